/*
 * Wraps the window_add_zb layout, a LinearLayout root holding an ImageView and a nested
 * LinearLayout. inflate creates the tree and passes its root to bind, which looks up both children
 * once and stores them. It fails fast when either child is absent.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;

public final class WindowAddZbBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addZbBack;

  @NonNull
  public final LinearLayout addZbContainer;

  private WindowAddZbBinding(@NonNull LinearLayout rootView, @NonNull ImageView addZbBack,
      @NonNull LinearLayout addZbContainer) {
    this.rootView = rootView;
    this.addZbBack = addZbBack;
    this.addZbContainer = addZbContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowAddZbBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowAddZbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so root stays the layout's top view. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.window_add_zb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowAddZbBinding bind(@NonNull View rootView) {
    // Look up each required child view; report the first one that is missing.
    String missingId;
    // add_zb_back is looked up before add_zb_container, so if both are missing the message names
    // addZbBack.
    missingId: {
      ImageView addZbBack = rootView.findViewById(R.id.add_zb_back);
      if (addZbBack == null) {
        missingId = "addZbBack";
        break missingId;
      }
      LinearLayout addZbContainer = rootView.findViewById(R.id.add_zb_container);
      if (addZbContainer == null) {
        missingId = "addZbContainer";
        break missingId;
      }
      // Both lookups have succeeded here; the root cast requires a LinearLayout.
      return new WindowAddZbBinding((LinearLayout) rootView, addZbBack, addZbContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
