/*
 * Binds a layout that exposes no child views, only its FrameLayout root, which bind checks and
 * wraps.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;

/**
 * Has no view fields, so getRoot is the only way to reach the inflated tree.
 */
public final class ActivityListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityListBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListBinding bind(@NonNull View rootView) {
    // With no ids to look up, the only check is on the root itself. A null root throws with the
    // message "rootView" instead of naming a missing view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root element of the layout must be a FrameLayout, or this cast throws
    // ClassCastException.
    return new ActivityListBinding((FrameLayout) rootView);
  }
}
