/*
 * Wraps the activity_fragment_container layout, whose root is a FrameLayout, and exposes a
 * FrameLayout child found under R.id.fragment_container; both inflate methods pass the inflated
 * root to bind, which looks that view up and builds the binding or throws if it is absent.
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

public final class ActivityFragmentContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * findViewById also checks rootView itself, so if the root carries R.id.fragment_container this
   * field and the root refer to the same FrameLayout.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityFragmentContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the root unattached so bind receives it directly; a non-null parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_fragment_container, parent, false);
    // Attaching requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFragmentContainerBinding bind(@NonNull View rootView) {
    String missingName;
    missingId: {
      missingName = "fragmentContainer";
      FrameLayout fragmentContainer = (FrameLayout) rootView.findViewById(R.id.fragment_container);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The cast needs rootView to be a FrameLayout; any other view passed to bind throws
      // ClassCastException here.
      return new ActivityFragmentContainerBinding((FrameLayout) rootView, fragmentContainer);
    }
    // Reached only through the break, giving "Missing required view with ID: fragmentContainer".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
