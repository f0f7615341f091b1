/*
 * Binds the view_region layout, which holds three list views. Unlike the other bindings here,
 * inflate takes a required parent and lets the inflater add the layout's views into it. It then
 * binds against the parent, so getRoot returns that parent rather than a view created by the
 * layout.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;

public final class ViewRegionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final ListView listView2;

  @NonNull
  public final ListView listView3;

  private ViewRegionBinding(@NonNull View rootView, @NonNull ListView listView,
      @NonNull ListView listView2, @NonNull ListView listView3) {
    this.rootView = rootView;
    this.listView = listView;
    this.listView2 = listView2;
    this.listView3 = listView3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRegionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout is inflated straight into it and then searched.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the non-null parent. Its return value is not kept
    // because bind searches from the parent.
    inflater.inflate(R.layout.view_region, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewRegionBinding bind(@NonNull View rootView) {
    // Look up each required child view; report the first one that is missing.
    String missingId;
    missingId: {
      ListView listView = rootView.findViewById(R.id.listView);
      if (listView == null) {
        missingId = "listView";
        break missingId;
      }
      ListView listView2 = rootView.findViewById(R.id.listView2);
      if (listView2 == null) {
        missingId = "listView2";
        break missingId;
      }
      ListView listView3 = rootView.findViewById(R.id.listView3);
      if (listView3 == null) {
        missingId = "listView3";
        break missingId;
      }
      // The root is stored as a plain View without a cast, so any container type can be bound.
      return new ViewRegionBinding(rootView, listView, listView2, listView3);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
