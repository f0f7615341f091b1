/*
 * Wraps the frag_supervised_list layout: a LinearLayout root containing a ViewPager and a
 * PagerSlidingTabStrip, exposed as final fields. Callers get an instance through either inflate
 * overload, or by passing an already inflated root to bind. The constructor is private, so bind is
 * the only place that creates one.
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
import com.fenrito.android.platform.view.PagerSlidingTabStrip;

public final class FragSupervisedListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager superviseContainer;

  @NonNull
  public final PagerSlidingTabStrip tab;

  private FragSupervisedListBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager superviseContainer, @NonNull PagerSlidingTabStrip tab) {
    this.rootView = rootView;
    this.superviseContainer = superviseContainer;
    this.tab = tab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSupervisedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSupervisedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned View is the LinearLayout root that bind casts.
    // The parent, when given, still supplies layout parameters.
    View root = inflater.inflate(R.layout.frag_supervised_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSupervisedListBinding bind(@NonNull View rootView) {
    String missingId;
    // The ViewPager is resolved before the tab strip, so if both are absent the exception names
    // superviseContainer.
    missingId: {
      ViewPager superviseContainer = rootView.findViewById(R.id.supervise_container);
      if (superviseContainer == null) {
        missingId = "superviseContainer";
        break missingId;
      }
      PagerSlidingTabStrip tab = rootView.findViewById(R.id.tab);
      if (tab == null) {
        missingId = "tab";
        break missingId;
      }
      return new FragSupervisedListBinding((LinearLayout) rootView, superviseContainer, tab);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
