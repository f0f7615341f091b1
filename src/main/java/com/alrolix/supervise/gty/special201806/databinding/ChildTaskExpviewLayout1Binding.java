/*
 * Binds child_task_expview_layout1, a LinearLayout whose single required child is a FixedListView
 * under clq_list. It uses the same path as the other bindings: inflate creates the tree, and bind
 * finds the child and builds the instance.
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

public final class ChildTaskExpviewLayout1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as FixedListView, so the view under clq_list must be that class or a subclass, or the
   * cast in bind throws ClassCastException.
   */
  @NonNull
  public final FixedListView clqList;

  private ChildTaskExpviewLayout1Binding(@NonNull LinearLayout rootView,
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
  public static ChildTaskExpviewLayout1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildTaskExpviewLayout1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout parameters. Attachment happens afterwards, when
    // requested, and requires a non-null parent.
    View root = inflater.inflate(R.layout.child_task_expview_layout1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildTaskExpviewLayout1Binding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // There is only one lookup. If clq_list is absent, bind throws with the message ending in
    // "clqList".
    missingId: {
      id = R.id.clq_list;
      missingId = "clqList";
      FixedListView clqList = (FixedListView) rootView.findViewById(id);
      if (clqList == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ChildTaskExpviewLayout1Binding((LinearLayout) rootView, clqList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
