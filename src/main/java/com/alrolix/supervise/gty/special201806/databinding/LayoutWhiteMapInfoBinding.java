/*
 * Gives typed access to the views of the layout_white_map_info layout: the TextViews distance,
 * toDetail, wrydz, wrymc and xydm and a nested LinearLayout root, all under a LinearLayout top
 * view. The inflate overloads build the tree and call bind, which checks six IDs in a fixed order
 * and throws on the first absent one. The private rootView, not the public root, is what getRoot
 * returns.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;

public final class LayoutWhiteMapInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView distance;

  /**
   * A child found by R.id.root, separate from the private rootView that getRoot returns; it is the
   * same object only if the top element itself has that ID, since findViewById also checks the
   * view it is called on.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView toDetail;

  @NonNull
  public final TextView wrydz;

  @NonNull
  public final TextView wrymc;

  @NonNull
  public final TextView xydm;

  private LayoutWhiteMapInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView distance,
      @NonNull LinearLayout root, @NonNull TextView toDetail, @NonNull TextView wrydz,
      @NonNull TextView wrymc, @NonNull TextView xydm) {
    this.rootView = rootView;
    this.distance = distance;
    this.root = root;
    this.toDetail = toDetail;
    this.wrydz = wrydz;
    this.wrymc = wrymc;
    this.xydm = xydm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWhiteMapInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWhiteMapInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_white_map_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWhiteMapInfoBinding bind(@NonNull View rootView) {
    // Field name of the view being looked up, reported if it is missing.
    String missingName;
    // missingName is updated before each of the six lookups, so with both to_detail and xydm
    // absent the message names toDetail.
    missingId: {
      missingName = "distance";
      TextView distance = rootView.findViewById(R.id.distance);
      if (distance == null) {
        break missingId;
      }

      missingName = "root";
      LinearLayout root = rootView.findViewById(R.id.root);
      if (root == null) {
        break missingId;
      }

      missingName = "toDetail";
      TextView toDetail = rootView.findViewById(R.id.to_detail);
      if (toDetail == null) {
        break missingId;
      }

      missingName = "wrydz";
      TextView wrydz = rootView.findViewById(R.id.wrydz);
      if (wrydz == null) {
        break missingId;
      }

      missingName = "wrymc";
      TextView wrymc = rootView.findViewById(R.id.wrymc);
      if (wrymc == null) {
        break missingId;
      }

      missingName = "xydm";
      TextView xydm = rootView.findViewById(R.id.xydm);
      if (xydm == null) {
        break missingId;
      }

      // The parameter rootView, cast to LinearLayout, fills the private field, and the local root
      // fills the public root field.
      return new LayoutWhiteMapInfoBinding((LinearLayout) rootView, distance, root, toDetail, wrydz,
          wrymc, xydm);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
