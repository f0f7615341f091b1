/*
 * Holds the FrameLayout root of activity_car_info_list together with its list and text child
 * views. Every creation path funnels into bind, which resolves the two ids in turn and refuses to
 * build a holder unless both are present.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.view.MyXListView;

public final class ActivityCarInfoListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MyXListView listView;

  @NonNull
  public final TextView noData;

  private ActivityCarInfoListBinding(@NonNull FrameLayout rootView, @NonNull MyXListView listView,
      @NonNull TextView noData) {
    this.rootView = rootView;
    this.listView = listView;
    this.noData = noData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates without a parent and without attaching, leaving the caller to place the
   * returned root.
   */
  @NonNull
  public static ActivityCarInfoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarInfoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_car_info_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarInfoListBinding bind(@NonNull View rootView) {
    // Each lookup records its binding name so the first missing view can be reported.
    int id;
    String missingName;
    missingId: {
      id = R.id.listView;
      missingName = "listView";
      MyXListView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.no_data;
      missingName = "noData";
      TextView noData = rootView.findViewById(id);
      if (noData == null) {
        break missingId;
      }

      // The root must itself be a FrameLayout for this cast to succeed; otherwise
      // ClassCastException is raised after both children were found.
      return new ActivityCarInfoListBinding((FrameLayout) rootView, listView, noData);
    }
    // Example: a layout containing no_data but not listView breaks out at the first check, so the
    // exception names listView and no_data is never searched for.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
