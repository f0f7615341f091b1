/*
 * Binds the inflated manual layout to its two views. inflate produces the view tree, and bind
 * checks both ids before the private constructor builds the instance.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;
import com.fenrito.android.platform.view.BindableEditText;

/**
 * keyWordEd is the platform BindableEditText from com.fenrito.android.platform.view, not this
 * app's class of the same simple name. The root is a ScrollView.
 */
public final class ActivityLawManualBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout hbscContentLayout;

  @NonNull
  public final BindableEditText keyWordEd;

  /**
   * Called only by bind after both lookups succeed, so neither field is null.
   */
  private ActivityLawManualBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout hbscContentLayout, @NonNull BindableEditText keyWordEd) {
    this.rootView = rootView;
    this.hbscContentLayout = hbscContentLayout;
    this.keyWordEd = keyWordEd;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLawManualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLawManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to the parent only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_law_manual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLawManualBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing from the layout
    String missingId;
    // Looks up hbscContentLayout first. If both views are absent, the message names
    // "hbscContentLayout" because the search stops there.
    missingId: {
      missingId = "hbscContentLayout";
      LinearLayout hbscContentLayout = rootView.findViewById(R.id.hbsc_content_layout);
      if (hbscContentLayout == null) {
        break missingId;
      }

      missingId = "keyWordEd";
      BindableEditText keyWordEd = rootView.findViewById(R.id.key_word_ed);
      if (keyWordEd == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a ScrollView.
      return new ActivityLawManualBinding((ScrollView) rootView, hbscContentLayout, keyWordEd);
    }
    // Reached only through a break. missingId then holds the field name of the first view that was
    // not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
