/*
 * Binds the activity_tab_main2 layout: a LinearLayout root holding a TabLayout and a ViewPager. It
 * differs from ActivityTabMainBinding only in the layout it inflates and resolves the same
 * tabLayout and viewPager ids. bind checks both, in that order, and throws a NullPointerException
 * naming the first one missing, so the two public fields are never null.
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
import com.google.android.material.tabs.TabLayout;

public final class ActivityTabMain2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private ActivityTabMain2Binding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTabMain2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root receives no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTabMain2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself, which bind requires.
    View root = inflater.inflate(R.layout.activity_tab_main2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTabMain2Binding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is missing.
    String missingId;
    missingId: {
      missingId = "tabLayout";
      // With both views missing, only tabLayout is reported.
      TabLayout tabLayout = rootView.findViewById(R.id.tabLayout);
      if (tabLayout == null) {
        break missingId;
      }

      missingId = "viewPager";
      ViewPager viewPager = rootView.findViewById(R.id.viewPager);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout.
      return new ActivityTabMain2Binding((LinearLayout) rootView, tabLayout, viewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
