/*
 * Binds the activity_confirm layout, whose RelativeLayout root contains a keyword input, a search
 * container, a no-data text view and a MyXListView. It makes the same lookups, in the same order,
 * as the company main binding except for the query button. inflate builds the tree and delegates
 * to bind. bind throws NullPointerException naming the first absent child, so a binding that is
 * returned has every field set.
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

public final class ActivityConfirmBinding implements ViewBinding {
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

  private ActivityConfirmBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached; when attachToParent is true, the next line adds it and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first required view that is missing.
    String missingId;
    missing: {
      missingId = "keyWordEd";
      // Lookups go from keyWordEd to supervisedListView, and the first missing one ends the
      // search.
      BindableEditText keyWordEd = (BindableEditText) rootView.findViewById(R.id.key_word_ed);
      if (keyWordEd == null) {
        break missing;
      }

      missingId = "noData";
      TextView noData = (TextView) rootView.findViewById(R.id.no_data);
      if (noData == null) {
        break missing;
      }

      missingId = "searchContainer";
      // The search container and the root are both RelativeLayouts; only the root is cast from
      // rootView itself, and this one comes from the search_container id.
      RelativeLayout searchContainer = (RelativeLayout) rootView.findViewById(R.id.search_container);
      if (searchContainer == null) {
        break missing;
      }

      missingId = "supervisedListView";
      MyXListView supervisedListView = (MyXListView) rootView.findViewById(R.id.supervised_list_view);
      if (supervisedListView == null) {
        break missing;
      }

      // A root of any type other than RelativeLayout fails this cast with ClassCastException.
      return new ActivityConfirmBinding((RelativeLayout) rootView, keyWordEd, noData,
          searchContainer, supervisedListView);
    }
    // For example, if only supervised_list_view is missing, the three earlier lookups succeed and
    // the message names supervisedListView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
