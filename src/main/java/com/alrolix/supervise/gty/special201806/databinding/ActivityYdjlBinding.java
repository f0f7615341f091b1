/*
 * Binds the activity_ydjl layout: a LinearLayout root holding a search container, a keyword edit
 * field, a no-data text and a list. Inflation goes through bind, which finds the four children by
 * ID in the order keyWordEd, noData, searchContainer, supervisedListView, and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.view.MyXListView;
import com.fenrito.android.platform.view.BindableEditText;

public final class ActivityYdjlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BindableEditText keyWordEd;

  @NonNull
  public final TextView noData;

  @NonNull
  public final RelativeLayout searchContainer;

  @NonNull
  public final MyXListView supervisedListView;

  /**
   * Every argument has already been checked by bind, so the fields can be used without null
   * checks.
   */
  private ActivityYdjlBinding(@NonNull LinearLayout rootView, @NonNull BindableEditText keyWordEd,
      @NonNull TextView noData, @NonNull RelativeLayout searchContainer,
      @NonNull MyXListView supervisedListView) {
    this.rootView = rootView;
    this.keyWordEd = keyWordEd;
    this.noData = noData;
    this.searchContainer = searchContainer;
    this.supervisedListView = supervisedListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYdjlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYdjlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps the returned view as the
    // layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_ydjl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYdjlBinding bind(@NonNull View rootView) {
    // Because the name is set before each lookup, a layout missing both search_container and
    // supervised_list_view reports searchContainer, the earlier of the two.
    String missingId;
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

      // This cast succeeds only if the root is a LinearLayout.
      return new ActivityYdjlBinding((LinearLayout) rootView, keyWordEd, noData, searchContainer,
          supervisedListView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
