/*
 * Binds the activity_grid_map layout, whose root must be a FrameLayout, to the one WebView it
 * needs. inflate produces the tree and bind checks for grid_map_view, throwing a
 * NullPointerException that names gridMapView if it is missing.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;

/**
 * 网格地图
 */
public final class ActivityGridMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView gridMapView;

  private ActivityGridMapBinding(@NonNull FrameLayout rootView, @NonNull WebView gridMapView) {
    this.rootView = rootView;
    this.gridMapView = gridMapView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGridMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the layout; a true attachToParent adds it with addView, so parent
   * must not be null in that case.
   */
  @NonNull
  public static ActivityGridMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_grid_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGridMapBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found
    String missingId;
    missingId: {
      missingId = "gridMapView";
      WebView gridMapView = rootView.findViewById(R.id.grid_map_view);
      if (gridMapView == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if bind is handed a root of any other type, even
      // when the WebView is present.
      return new ActivityGridMapBinding((FrameLayout) rootView, gridMapView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
