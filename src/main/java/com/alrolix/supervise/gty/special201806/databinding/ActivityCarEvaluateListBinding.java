/*
 * Wraps the activity_car_evaluate_list layout in a holder of its FrameLayout root and two child
 * views. Both inflate methods end in bind, which looks up each child by id and throws on the first
 * one absent, so a returned holder has every field non-null.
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

public final class ActivityCarEvaluateListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MyXListView listView;

  @NonNull
  public final TextView noData;

  private ActivityCarEvaluateListBinding(@NonNull FrameLayout rootView,
      @NonNull MyXListView listView, @NonNull TextView noData) {
    this.rootView = rootView;
    this.listView = listView;
    this.noData = noData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarEvaluateListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false for attach and adds the view by hand afterwards, so a non-null
   * parent still supplies layout parameters; attachToParent true with a null parent fails at
   * parent.addView.
   */
  @NonNull
  public static ActivityCarEvaluateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_car_evaluate_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarEvaluateListBinding bind(@NonNull View rootView) {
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

      return new ActivityCarEvaluateListBinding((FrameLayout) rootView, listView, noData);
    }
    // Reached only through a break, so missingName names the lookup that returned null: with
    // listView present but no_data absent the message ends in noData.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
