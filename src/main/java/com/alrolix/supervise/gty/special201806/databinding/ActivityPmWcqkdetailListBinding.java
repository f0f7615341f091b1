/*
 * Exposes a BindableEditText, a MyXListView, a TextView and a nested RelativeLayout from the
 * activity_pm_wcqkdetail_list layout under a RelativeLayout root. inflate builds the tree and
 * passes it to bind, which checks all four children and throws on the first one missing, so a
 * returned instance has every field set.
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

public final class ActivityPmWcqkdetailListBinding implements ViewBinding {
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
   * Only bind constructs this, after null-checking all four children.
   */
  private ActivityPmWcqkdetailListBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityPmWcqkdetailListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is inflated detached and its layout_ attributes get no
    // container to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPmWcqkdetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater; addView below does it and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pm_wcqkdetail_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPmWcqkdetailListBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Without R.id.no_data, keyWordEd is found, noData is null, and the exception reads Missing
    // required view with ID: noData; searchContainer and supervisedListView are not searched.
    missingId: {
      id = R.id.key_word_ed;
      BindableEditText keyWordEd = rootView.findViewById(id);
      if (keyWordEd == null) {
        missingId = "keyWordEd";
        break missingId;
      }

      id = R.id.no_data;
      TextView noData = rootView.findViewById(id);
      if (noData == null) {
        missingId = "noData";
        break missingId;
      }

      id = R.id.search_container;
      RelativeLayout searchContainer = rootView.findViewById(id);
      if (searchContainer == null) {
        missingId = "searchContainer";
        break missingId;
      }

      id = R.id.supervised_list_view;
      MyXListView supervisedListView = rootView.findViewById(id);
      if (supervisedListView == null) {
        missingId = "supervisedListView";
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException.
      return new ActivityPmWcqkdetailListBinding((RelativeLayout) rootView, keyWordEd, noData,
          searchContainer, supervisedListView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
