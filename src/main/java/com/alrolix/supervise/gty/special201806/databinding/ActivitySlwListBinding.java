/*
 * Looks up the four child views of the activity_slw_list layout by ID and keeps them in final
 * fields next to the root RelativeLayout, so callers can reach them without their own findViewById
 * calls. Both inflate overloads build the view tree and pass it to bind. bind checks every lookup
 * before it constructs the object, and it can also be called alone on a tree inflated elsewhere.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.view.MyXListView;
import com.fenrito.android.platform.view.BindableEditText;

public final class ActivitySlwListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BindableEditText keyWordEd;

  @NonNull
  public final TextView noData;

  @NonNull
  public final RelativeLayout searchContainer;

  @NonNull
  public final MyXListView supervisedListView;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private ActivitySlwListBinding(@NonNull RelativeLayout rootView,
      @NonNull BindableEditText keyWordEd, @NonNull TextView noData,
      @NonNull RelativeLayout searchContainer, @NonNull MyXListView supervisedListView) {
    this.rootView = rootView;
    this.keyWordEd = keyWordEd;
    this.noData = noData;
    this.searchContainer = searchContainer;
    this.supervisedListView = supervisedListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySlwListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySlwListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can still produce layout
    // parameters suited to it, while the addView below does the attaching; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_slw_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySlwListBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // Each failed lookup breaks out of this labelled block to the throw, so only the first absent
    // view is reported; a tree lacking no_data yields "Missing required view with ID: noData".
    missingId: {
      missingId = "keyWordEd";
      BindableEditText keyWordEd = rootView.findViewById(R.id.key_word_ed);
      if (keyWordEd == null) {
        break missingId;
      }

      missingId = "noData";
      TextView noData = rootView.findViewById(R.id.no_data);
      if (noData == null) {
        break missingId;
      }

      missingId = "searchContainer";
      RelativeLayout searchContainer = rootView.findViewById(R.id.search_container);
      if (searchContainer == null) {
        break missingId;
      }

      missingId = "supervisedListView";
      MyXListView supervisedListView = rootView.findViewById(R.id.supervised_list_view);
      if (supervisedListView == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout, or this cast fails with ClassCastException.
      return new ActivitySlwListBinding((RelativeLayout) rootView, keyWordEd, noData,
          searchContainer, supervisedListView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
