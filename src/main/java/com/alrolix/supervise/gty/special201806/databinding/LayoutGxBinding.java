/*
 * Gives typed access to the layout_gx layout. inflate loads it and hands the root to bind, which
 * finds four required views in order, then either builds the binding or throws naming the first
 * one missing. getRoot returns the outer LinearLayout, while the fields reach the nested layouts,
 * the title and the arrow image.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;

public final class LayoutGxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView gxArrow;

  @NonNull
  public final RelativeLayout gxLayout;

  @NonNull
  public final TextView gxTitle;

  @NonNull
  public final LinearLayout zbLayout;

  private LayoutGxBinding(@NonNull LinearLayout rootView, @NonNull ImageView gxArrow,
      @NonNull RelativeLayout gxLayout, @NonNull TextView gxTitle,
      @NonNull LinearLayout zbLayout) {
    this.rootView = rootView;
    this.gxArrow = gxArrow;
    this.gxLayout = gxLayout;
    this.gxTitle = gxTitle;
    this.zbLayout = zbLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies LayoutParams only; addView below does the attaching and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_gx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGxBinding bind(@NonNull View rootView) {
    String missingId;
    int id;
    // missingId is set before each lookup, so a break reports the first absent view. With gx_title
    // missing, the message ends in gxTitle and zb_layout is never looked up.
    missingId: {
      id = R.id.gx_arrow;
      missingId = "gxArrow";
      // A view under this id that is not an ImageView throws ClassCastException here rather than
      // returning null.
      ImageView gxArrow = rootView.findViewById(id);
      if (gxArrow == null) {
        break missingId;
      }

      id = R.id.gx_layout;
      missingId = "gxLayout";
      RelativeLayout gxLayout = rootView.findViewById(id);
      if (gxLayout == null) {
        break missingId;
      }

      id = R.id.gx_title;
      missingId = "gxTitle";
      TextView gxTitle = rootView.findViewById(id);
      if (gxTitle == null) {
        break missingId;
      }

      id = R.id.zb_layout;
      missingId = "zbLayout";
      LinearLayout zbLayout = rootView.findViewById(id);
      if (zbLayout == null) {
        break missingId;
      }

      // Casting requires the layout's outer view to be a LinearLayout.
      return new LayoutGxBinding((LinearLayout) rootView, gxArrow, gxLayout, gxTitle, zbLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
