/*
 * Binds a layout with a LinearLayout root to its two children: a TextView and a list view of type
 * MyXListView. The inflate methods build the view tree and pass its root to bind. bind checks that
 * both children exist and, if one does not, throws with the first missing name.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.view.MyXListView;

public final class ActivityLsjlMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noData;

  @NonNull
  public final MyXListView supervisedListView;

  private ActivityLsjlMainBinding(@NonNull LinearLayout rootView, @NonNull TextView noData,
      @NonNull MyXListView supervisedListView) {
    this.rootView = rootView;
    this.noData = noData;
    this.supervisedListView = supervisedListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLsjlMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLsjlMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attachment is done below, and only when asked
    // for.
    View root = inflater.inflate(R.layout.activity_lsjl_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLsjlMainBinding bind(@NonNull View rootView) {
    // The field name of each view is recorded before its lookup, for the error message.
    int id;
    String missingId;
    // Lookups run noData first, then supervisedListView. If both are missing, the message names
    // only "noData", because the first failure breaks out.
    missingId: {
      id = R.id.no_data;
      missingId = "noData";
      TextView noData = rootView.findViewById(id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.supervised_list_view;
      missingId = "supervisedListView";
      MyXListView supervisedListView = rootView.findViewById(id);
      if (supervisedListView == null) {
        break missingId;
      }

      // Both children were found, so no field of the new binding is null.
      return new ActivityLsjlMainBinding((LinearLayout) rootView, noData, supervisedListView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
