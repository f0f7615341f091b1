/*
 * Gives typed access to the layout_map_gzq layout, made of text views plus a nested LinearLayout.
 * inflate loads the layout and passes the root to bind. bind finds eleven required views in a
 * fixed order, then either builds the binding or throws naming the first missing view. getRoot
 * returns the outer LinearLayout, and the final public fields reach each view.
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

public final class LayoutMapGzqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addr;

  @NonNull
  public final TextView cityCountry;

  @NonNull
  public final TextView industry;

  @NonNull
  public final TextView industryCode;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView pwxk;

  @NonNull
  public final TextView registerAddr;

  /**
   * Found by R.id.root like any other view. findViewById also checks the view it is called on, so
   * this is rootView itself if the outer view carries that id; otherwise it is an inner
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView toGaode;

  @NonNull
  public final TextView wg;

  @NonNull
  public final TextView xydm;

  /**
   * Private, so instances exist only after bind has found all eleven views.
   */
  private LayoutMapGzqBinding(@NonNull LinearLayout rootView, @NonNull TextView addr,
      @NonNull TextView cityCountry, @NonNull TextView industry, @NonNull TextView industryCode,
      @NonNull TextView name, @NonNull TextView pwxk, @NonNull TextView registerAddr,
      @NonNull LinearLayout root, @NonNull TextView toGaode, @NonNull TextView wg,
      @NonNull TextView xydm) {
    this.rootView = rootView;
    this.addr = addr;
    this.cityCountry = cityCountry;
    this.industry = industry;
    this.industryCode = industryCode;
    this.name = name;
    this.pwxk = pwxk;
    this.registerAddr = registerAddr;
    this.root = root;
    this.toGaode = toGaode;
    this.wg = wg;
    this.xydm = xydm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMapGzqBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater makes no LayoutParams for the root, and the result is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMapGzqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for LayoutParams; attaching is done by addView, which needs parent
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_map_gzq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMapGzqBinding bind(@NonNull View rootView) {
    String missingId;
    int id;
    // Lookups run in this order, and missingId is updated before each one, so a break names the
    // first absent view. If pwxk is missing, the exception ends in pwxk and the remaining five
    // lookups are skipped.
    missingId: {
      id = R.id.addr;
      missingId = "addr";
      TextView addr = rootView.findViewById(id);
      if (addr == null) {
        break missingId;
      }

      id = R.id.city_country;
      missingId = "cityCountry";
      TextView cityCountry = rootView.findViewById(id);
      if (cityCountry == null) {
        break missingId;
      }

      id = R.id.industry;
      missingId = "industry";
      TextView industry = rootView.findViewById(id);
      if (industry == null) {
        break missingId;
      }

      id = R.id.industry_code;
      missingId = "industryCode";
      TextView industryCode = rootView.findViewById(id);
      if (industryCode == null) {
        break missingId;
      }

      id = R.id.name;
      missingId = "name";
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.pwxk;
      missingId = "pwxk";
      TextView pwxk = rootView.findViewById(id);
      if (pwxk == null) {
        break missingId;
      }

      id = R.id.register_addr;
      missingId = "registerAddr";
      TextView registerAddr = rootView.findViewById(id);
      if (registerAddr == null) {
        break missingId;
      }

      id = R.id.root;
      missingId = "root";
      // This local is a view found by id and has nothing to do with the local of the same name in
      // inflate.
      LinearLayout root = rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }

      id = R.id.to_gaode;
      missingId = "toGaode";
      TextView toGaode = rootView.findViewById(id);
      if (toGaode == null) {
        break missingId;
      }

      id = R.id.wg;
      missingId = "wg";
      TextView wg = rootView.findViewById(id);
      if (wg == null) {
        break missingId;
      }

      id = R.id.xydm;
      missingId = "xydm";
      TextView xydm = rootView.findViewById(id);
      if (xydm == null) {
        break missingId;
      }

      // The outer view must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutMapGzqBinding((LinearLayout) rootView, addr, cityCountry, industry,
          industryCode, name, pwxk, registerAddr, root, toGaode, wg, xydm);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
