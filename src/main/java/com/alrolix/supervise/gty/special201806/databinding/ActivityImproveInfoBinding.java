/*
 * Binds the activity_improve_info layout, rooted in a ScrollView, to the single LinearLayout with
 * id wrapper. inflate builds the tree and passes its root to bind, which throws a
 * NullPointerException naming wrapper if that view is missing.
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

public final class ActivityImproveInfoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout wrapper;

  private ActivityImproveInfoBinding(@NonNull ScrollView rootView, @NonNull LinearLayout wrapper) {
    this.rootView = rootView;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImproveInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent adds the root with addView, so parent must be non-null; otherwise parent
   * only shapes the root's LayoutParams.
   */
  @NonNull
  public static ActivityImproveInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_improve_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImproveInfoBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found
    String missingId;
    missingId: {
      missingId = "wrapper";
      LinearLayout wrapper = rootView.findViewById(R.id.wrapper);
      if (wrapper == null) {
        break missingId;
      }

      // The cast needs the root to be a ScrollView; any other type throws a ClassCastException
      // after wrapper is found.
      return new ActivityImproveInfoBinding((ScrollView) rootView, wrapper);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
