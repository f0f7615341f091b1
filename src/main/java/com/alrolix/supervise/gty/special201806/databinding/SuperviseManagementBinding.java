/*
 * Binds the supervise_management layout, which exposes only its LinearLayout root. With no child
 * views to find, bind just checks the root and casts it, and inflate feeds it a freshly inflated
 * tree.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;

public final class SuperviseManagementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SuperviseManagementBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuperviseManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuperviseManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is unattached so that the LinearLayout root is returned. Passing true for
    // attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.supervise_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuperviseManagementBinding bind(@NonNull View rootView) {
    // No findViewById call dereferences rootView here, so this check is what makes a null argument
    // fail fast with the message "rootView". Without it, the cast below would pass null through
    // into the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws a ClassCastException at this cast.
    return new SuperviseManagementBinding((LinearLayout) rootView);
  }
}
