/*
 * Gives typed access to the layout_map_info layout. inflate loads it and passes the root to bind,
 * which looks up ten required views in a fixed order. bind then either builds the binding or
 * throws, naming the first view that is missing. getRoot returns the outer LinearLayout, and the
 * fields hold the text views and the inner layout found by R.id.root.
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

public final class LayoutMapInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView distanceCal;

  @NonNull
  public final TextView hylx;

  /**
   * Looked up by R.id.root. findViewById checks the view it is called on before its children, so
   * this is rootView itself when the outer view has that id.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView rwlx;

  @NonNull
  public final TextView toDetail;

  @NonNull
  public final TextView toGaode;

  @NonNull
  public final TextView wrydz;

  @NonNull
  public final TextView wrymc;

  @NonNull
  public final TextView xydm;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private LayoutMapInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView distance,
      @NonNull TextView distanceCal, @NonNull TextView hylx, @NonNull LinearLayout root,
      @NonNull TextView rwlx, @NonNull TextView toDetail, @NonNull TextView toGaode,
      @NonNull TextView wrydz, @NonNull TextView wrymc, @NonNull TextView xydm) {
    this.rootView = rootView;
    this.distance = distance;
    this.distanceCal = distanceCal;
    this.hylx = hylx;
    this.root = root;
    this.rwlx = rwlx;
    this.toDetail = toDetail;
    this.toGaode = toGaode;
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
  public static LayoutMapInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMapInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides LayoutParams here. addView attaches, and throws NullPointerException if
    // attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.layout_map_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMapInfoBinding bind(@NonNull View rootView) {
    String missingId;
    int id;
    // missingId names the view about to be looked up, so a break reaches the throw with the first
    // absent one. For instance, a missing to_detail view gives a message ending in toDetail, and
    // the four lookups after it are not run.
    missingId: {
      id = R.id.distance;
      missingId = "distance";
      TextView distance = rootView.findViewById(id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.distance_cal;
      missingId = "distanceCal";
      // A view with this id that is not a TextView throws ClassCastException at this assignment
      // rather than returning null.
      TextView distanceCal = rootView.findViewById(id);
      if (distanceCal == null) {
        break missingId;
      }

      id = R.id.hylx;
      missingId = "hylx";
      TextView hylx = rootView.findViewById(id);
      if (hylx == null) {
        break missingId;
      }

      id = R.id.root;
      missingId = "root";
      LinearLayout root = rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }

      id = R.id.rwlx;
      missingId = "rwlx";
      TextView rwlx = rootView.findViewById(id);
      if (rwlx == null) {
        break missingId;
      }

      id = R.id.to_detail;
      missingId = "toDetail";
      TextView toDetail = rootView.findViewById(id);
      if (toDetail == null) {
        break missingId;
      }

      id = R.id.to_gaode;
      missingId = "toGaode";
      TextView toGaode = rootView.findViewById(id);
      if (toGaode == null) {
        break missingId;
      }

      id = R.id.wrydz;
      missingId = "wrydz";
      TextView wrydz = rootView.findViewById(id);
      if (wrydz == null) {
        break missingId;
      }

      id = R.id.wrymc;
      missingId = "wrymc";
      TextView wrymc = rootView.findViewById(id);
      if (wrymc == null) {
        break missingId;
      }

      id = R.id.xydm;
      missingId = "xydm";
      TextView xydm = rootView.findViewById(id);
      if (xydm == null) {
        break missingId;
      }

      // The cast needs the outer view to be a LinearLayout.
      return new LayoutMapInfoBinding((LinearLayout) rootView, distance, distanceCal, hylx, root,
          rwlx, toDetail, toGaode, wrydz, wrymc, xydm);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
