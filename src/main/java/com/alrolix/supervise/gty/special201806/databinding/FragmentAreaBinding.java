/*
 * Holds the views of the fragment_area layout, a FrameLayout root with one ListView. Either
 * inflate overload inflates the layout and passes the root to bind, which resolves the ListView by
 * ID.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;

public final class FragmentAreaBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView refreshListView;

  private FragmentAreaBinding(@NonNull FrameLayout rootView, @NonNull ListView refreshListView) {
    this.rootView = rootView;
    this.refreshListView = refreshListView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at the inflater, so bind gets the FrameLayout root. When
    // attachToParent is true, the parent must be non-null and receives the root through addView.
    View root = inflater.inflate(R.layout.fragment_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAreaBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      ListView refreshListView = rootView.findViewById(R.id.refresh_list_view);
      if (refreshListView == null) {
        missingId = "refreshListView";
        break missingId;
      }
      // The cast requires the view given to bind to be a FrameLayout; a view of another type
      // throws ClassCastException here.
      return new FragmentAreaBinding((FrameLayout) rootView, refreshListView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
