/*
 * Gives typed access to the empty-state text view and the list view of the activity_inspect_list
 * layout, whose root is a FrameLayout. Both inflate overloads inflate the layout and pass the
 * result to bind. bind looks up noData, then supervisedListView, throws a NullPointerException
 * naming the first absent view, and otherwise builds an instance with final, non-null references.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.view.MyXListView;

public final class ActivityInspectListBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView noData;

  public final MyXListView supervisedListView;

  private ActivityInspectListBinding(FrameLayout rootView, TextView noData,
      MyXListView supervisedListView) {
    this.rootView = rootView;
    this.noData = noData;
    this.supervisedListView = supervisedListView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityInspectListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityInspectListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent lends only layout params. Attaching happens through addView, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_inspect_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityInspectListBinding bind(View rootView) {
    // Name of the first required view that could not be found
    String missingId;
    // When both views are absent, only "noData" is reported, because it is looked up first.
    missingId: {
      missingId = "noData";
      TextView noData = (TextView) rootView.findViewById(R.id.no_data);
      if (noData == null) {
        break missingId;
      }

      missingId = "supervisedListView";
      MyXListView supervisedListView = (MyXListView) rootView.findViewById(R.id.supervised_list_view);
      if (supervisedListView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout, or if supervised_list_view is
      // not a MyXListView.
      return new ActivityInspectListBinding((FrameLayout) rootView, noData, supervisedListView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
