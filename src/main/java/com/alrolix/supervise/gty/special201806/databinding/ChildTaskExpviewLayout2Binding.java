/*
 * Gives typed access to the child_task_expview_layout2 layout. The inflate overloads build the
 * view tree and hand it to bind, which looks up the single FixedListView and wraps it together
 * with the LinearLayout root. Callers can either inflate a new tree or bind an existing one. Both
 * paths end in bind, so a missing clq_list fails the same way in either case.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.view.FixedListView;

public final class ChildTaskExpviewLayout2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FixedListView clqList;

  private ChildTaskExpviewLayout2Binding(@NonNull LinearLayout rootView,
      @NonNull FixedListView clqList) {
    this.rootView = rootView;
    this.clqList = clqList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildTaskExpviewLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildTaskExpviewLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only supplies layout parameters.
    // Attaching is done by the explicit addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.child_task_expview_layout2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildTaskExpviewLayout2Binding bind(@NonNull View rootView) {
    // Each lookup records the field name so a missing view can be reported by name.
    int id;
    String missingId;
    missingId: {
      id = R.id.clq_list;
      missingId = "clqList";
      FixedListView clqList = rootView.findViewById(id);
      if (clqList == null) {
        break missingId;
      }

      return new ChildTaskExpviewLayout2Binding((LinearLayout) rootView, clqList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
