/*
 * Gives typed access to the layout_drop_down layout: inflate loads it and passes the root to bind,
 * which finds the single required ViewPager or throws naming it, and getRoot returns the outer
 * LinearLayout.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.alrolix.supervise.gty.special201806.R;

public final class LayoutDropDownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager viewpager;

  private LayoutDropDownBinding(@NonNull LinearLayout rootView, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDropDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDropDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for LayoutParams; attaching happens in addView, which requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_drop_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDropDownBinding bind(@NonNull View rootView) {
    String missingId;
    int id;
    missingId: {
      id = R.id.viewpager;
      missingId = "viewpager";
      // missingId is already set, so a null result reaches the throw with a message ending in
      // viewpager.
      ViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The outer view must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutDropDownBinding((LinearLayout) rootView, viewpager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
