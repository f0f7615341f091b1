/*
 * Binds the activity_signature layout resource: a RelativeLayout root holding a PureColorButton
 * and a FrameLayout. inflate builds the tree, and bind finds confirmBtn and then root by ID. bind
 * throws a NullPointerException naming the first one that is missing.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;
import com.fenrito.android.platform.view.PureColorButton;

public final class ActivitySignatureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PureColorButton confirmBtn;

  /**
   * This root is the FrameLayout child with ID root, distinct from the RelativeLayout returned by
   * getRoot.
   */
  @NonNull
  public final FrameLayout root;

  private ActivitySignatureBinding(@NonNull RelativeLayout rootView,
      @NonNull PureColorButton confirmBtn, @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The local root here is the inflated RelativeLayout, not the FrameLayout field of the same
    // name. A true attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignatureBinding bind(@NonNull View rootView) {
    // Each step records the field name so the error names the first missing view.
    int id;
    String missingName;
    missingId: {
      id = R.id.confirm_btn;
      missingName = "confirmBtn";
      PureColorButton confirmBtn = rootView.findViewById(id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.root;
      missingName = "root";
      FrameLayout root = rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }

      // The top view must be a RelativeLayout or this cast throws ClassCastException.
      return new ActivitySignatureBinding((RelativeLayout) rootView, confirmBtn, root);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
