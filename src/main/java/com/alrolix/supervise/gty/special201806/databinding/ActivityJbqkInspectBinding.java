/*
 * Wraps the inflated inspection layout and gives typed references to its views. Either inflate
 * method inflates the layout and passes its root to bind. bind looks up each view by id and builds
 * the binding only when every lookup succeeds. If a view is missing, it throws an exception that
 * names the first missing view. After construction the fields are fixed, and getRoot returns the
 * ScrollView that bind received.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;
import com.fenrito.android.platform.view.BindableEditText;
import com.alrolix.supervise.gty.special201806.view.PropertyView;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.fenrito.android.platform.view.BindableTextView;

/**
 * Holds 32 public view references plus the private root. Every field is final and set once in the
 * constructor.
 */
public final class ActivityJbqkInspectBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView addZb;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final PropertyView jbqkDz;

  @NonNull
  public final PropertyView jbqkGcl;

  /**
   * The Jh, Lg, Lt, Qt and Sj groups share one shape: a RelativeLayout, an ImageView whose name
   * ends in Arrow, and a LinearLayout whose name ends in Zb. Each group's three views are looked
   * up one after another in bind.
   */
  @NonNull
  public final RelativeLayout jbqkGxJh;

  @NonNull
  public final ImageView jbqkGxJhArrow;

  @NonNull
  public final LinearLayout jbqkGxJhZb;

  @NonNull
  public final RelativeLayout jbqkGxLg;

  @NonNull
  public final ImageView jbqkGxLgArrow;

  @NonNull
  public final LinearLayout jbqkGxLgZb;

  @NonNull
  public final RelativeLayout jbqkGxLt;

  @NonNull
  public final ImageView jbqkGxLtArrow;

  @NonNull
  public final LinearLayout jbqkGxLtZb;

  @NonNull
  public final RelativeLayout jbqkGxQt;

  @NonNull
  public final ImageView jbqkGxQtArrow;

  @NonNull
  public final LinearLayout jbqkGxQtZb;

  @NonNull
  public final RelativeLayout jbqkGxSj;

  @NonNull
  public final ImageView jbqkGxSjArrow;

  @NonNull
  public final LinearLayout jbqkGxSjZb;

  @NonNull
  public final PropertyView jbqkQymc;

  /**
   * This is the platform BindableTextView from com.fenrito.android.platform.view, not a class of
   * this app.
   */
  @NonNull
  public final BindableTextView jbqkRegion;

  /**
   * This LinearLayout is found by id inside the tree. It is a different object from the ScrollView
   * that getRoot returns.
   */
  @NonNull
  public final LinearLayout jbqkRoot;

  @NonNull
  public final SingleSelectElement jbqkSfqdpwxkz;

  @NonNull
  public final PropertyView jbqkSjkcl;

  @NonNull
  public final PropertyView jbqkStcl;

  @NonNull
  public final PropertyView jbqkWgsjkcl;

  @NonNull
  public final PropertyView jbqkZzjgdm;

  @NonNull
  public final BindableEditText jd;

  @NonNull
  public final TextView locationAddress;

  @NonNull
  public final ImageView locationIndicator;

  @NonNull
  public final RelativeLayout locationLayout;

  @NonNull
  public final BindableEditText wd;

  private ActivityJbqkInspectBinding(@NonNull ScrollView rootView, @NonNull TextView addZb,
      @NonNull ImageView indicator, @NonNull PropertyView jbqkDz, @NonNull PropertyView jbqkGcl,
      @NonNull RelativeLayout jbqkGxJh, @NonNull ImageView jbqkGxJhArrow,
      @NonNull LinearLayout jbqkGxJhZb, @NonNull RelativeLayout jbqkGxLg,
      @NonNull ImageView jbqkGxLgArrow, @NonNull LinearLayout jbqkGxLgZb,
      @NonNull RelativeLayout jbqkGxLt, @NonNull ImageView jbqkGxLtArrow,
      @NonNull LinearLayout jbqkGxLtZb, @NonNull RelativeLayout jbqkGxQt,
      @NonNull ImageView jbqkGxQtArrow, @NonNull LinearLayout jbqkGxQtZb,
      @NonNull RelativeLayout jbqkGxSj, @NonNull ImageView jbqkGxSjArrow,
      @NonNull LinearLayout jbqkGxSjZb, @NonNull PropertyView jbqkQymc,
      @NonNull BindableTextView jbqkRegion, @NonNull LinearLayout jbqkRoot,
      @NonNull SingleSelectElement jbqkSfqdpwxkz, @NonNull PropertyView jbqkSjkcl,
      @NonNull PropertyView jbqkStcl, @NonNull PropertyView jbqkWgsjkcl,
      @NonNull PropertyView jbqkZzjgdm, @NonNull BindableEditText jd,
      @NonNull TextView locationAddress, @NonNull ImageView locationIndicator,
      @NonNull RelativeLayout locationLayout, @NonNull BindableEditText wd) {
    this.rootView = rootView;
    this.addZb = addZb;
    this.indicator = indicator;
    this.jbqkDz = jbqkDz;
    this.jbqkGcl = jbqkGcl;
    this.jbqkGxJh = jbqkGxJh;
    this.jbqkGxJhArrow = jbqkGxJhArrow;
    this.jbqkGxJhZb = jbqkGxJhZb;
    this.jbqkGxLg = jbqkGxLg;
    this.jbqkGxLgArrow = jbqkGxLgArrow;
    this.jbqkGxLgZb = jbqkGxLgZb;
    this.jbqkGxLt = jbqkGxLt;
    this.jbqkGxLtArrow = jbqkGxLtArrow;
    this.jbqkGxLtZb = jbqkGxLtZb;
    this.jbqkGxQt = jbqkGxQt;
    this.jbqkGxQtArrow = jbqkGxQtArrow;
    this.jbqkGxQtZb = jbqkGxQtZb;
    this.jbqkGxSj = jbqkGxSj;
    this.jbqkGxSjArrow = jbqkGxSjArrow;
    this.jbqkGxSjZb = jbqkGxSjZb;
    this.jbqkQymc = jbqkQymc;
    this.jbqkRegion = jbqkRegion;
    this.jbqkRoot = jbqkRoot;
    this.jbqkSfqdpwxkz = jbqkSfqdpwxkz;
    this.jbqkSjkcl = jbqkSjkcl;
    this.jbqkStcl = jbqkStcl;
    this.jbqkWgsjkcl = jbqkWgsjkcl;
    this.jbqkZzjgdm = jbqkZzjgdm;
    this.jd = jd;
    this.locationAddress = locationAddress;
    this.locationIndicator = locationIndicator;
    this.locationLayout = locationLayout;
    this.wd = wd;
  }

  /**
   * Returns the same ScrollView object that bind received, with no new view or copy.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root detached. The root therefore gets no layout params
   * from a parent.
   */
  @NonNull
  public static ActivityJbqkInspectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation and attaching are separate steps, so the new view tree goes through bind in the same
   * way whether or not it is attached.
   */
  @NonNull
  public static ActivityJbqkInspectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets LayoutInflater build the root's LayoutParams
    // from that parent without adding it. The addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_jbqk_inspect, parent, false);
    // Only when attachToParent is true is the root added, as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // Returns bind's result, so a layout that lacks a required id fails here with the same
    // exception bind throws.
    return bind(root);
  }

  /**
   * Resolves every required view under rootView in a fixed order and returns a complete binding,
   * or throws on the first id that is not found.
   */
  @NonNull
  public static ActivityJbqkInspectBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing from the layout
    String missingId;
    // Each step writes the field name into missingId before its lookup, so a break leaves the name
    // of the view that failed. Falling through every step reaches the return and skips the throw.
    // For example, if add_zb and indicator are found but jbqk_dz is not, the break happens with
    // missingId set to "jbqkDz".
    missingId: {
      missingId = "addZb";
      TextView addZb = rootView.findViewById(R.id.add_zb);
      if (addZb == null) {
        break missingId;
      }

      missingId = "indicator";
      ImageView indicator = rootView.findViewById(R.id.indicator);
      if (indicator == null) {
        break missingId;
      }

      missingId = "jbqkDz";
      PropertyView jbqkDz = rootView.findViewById(R.id.jbqk_dz);
      if (jbqkDz == null) {
        break missingId;
      }

      missingId = "jbqkGcl";
      PropertyView jbqkGcl = rootView.findViewById(R.id.jbqk_gcl);
      if (jbqkGcl == null) {
        break missingId;
      }

      missingId = "jbqkGxJh";
      RelativeLayout jbqkGxJh = rootView.findViewById(R.id.jbqk_gx_jh);
      if (jbqkGxJh == null) {
        break missingId;
      }

      missingId = "jbqkGxJhArrow";
      ImageView jbqkGxJhArrow = rootView.findViewById(R.id.jbqk_gx_jh_arrow);
      if (jbqkGxJhArrow == null) {
        break missingId;
      }

      missingId = "jbqkGxJhZb";
      LinearLayout jbqkGxJhZb = rootView.findViewById(R.id.jbqk_gx_jh_zb);
      if (jbqkGxJhZb == null) {
        break missingId;
      }

      missingId = "jbqkGxLg";
      RelativeLayout jbqkGxLg = rootView.findViewById(R.id.jbqk_gx_lg);
      if (jbqkGxLg == null) {
        break missingId;
      }

      missingId = "jbqkGxLgArrow";
      ImageView jbqkGxLgArrow = rootView.findViewById(R.id.jbqk_gx_lg_arrow);
      if (jbqkGxLgArrow == null) {
        break missingId;
      }

      missingId = "jbqkGxLgZb";
      LinearLayout jbqkGxLgZb = rootView.findViewById(R.id.jbqk_gx_lg_zb);
      if (jbqkGxLgZb == null) {
        break missingId;
      }

      missingId = "jbqkGxLt";
      RelativeLayout jbqkGxLt = rootView.findViewById(R.id.jbqk_gx_lt);
      if (jbqkGxLt == null) {
        break missingId;
      }

      missingId = "jbqkGxLtArrow";
      ImageView jbqkGxLtArrow = rootView.findViewById(R.id.jbqk_gx_lt_arrow);
      if (jbqkGxLtArrow == null) {
        break missingId;
      }

      missingId = "jbqkGxLtZb";
      LinearLayout jbqkGxLtZb = rootView.findViewById(R.id.jbqk_gx_lt_zb);
      if (jbqkGxLtZb == null) {
        break missingId;
      }

      missingId = "jbqkGxQt";
      RelativeLayout jbqkGxQt = rootView.findViewById(R.id.jbqk_gx_qt);
      if (jbqkGxQt == null) {
        break missingId;
      }

      missingId = "jbqkGxQtArrow";
      ImageView jbqkGxQtArrow = rootView.findViewById(R.id.jbqk_gx_qt_arrow);
      if (jbqkGxQtArrow == null) {
        break missingId;
      }

      missingId = "jbqkGxQtZb";
      LinearLayout jbqkGxQtZb = rootView.findViewById(R.id.jbqk_gx_qt_zb);
      if (jbqkGxQtZb == null) {
        break missingId;
      }

      missingId = "jbqkGxSj";
      RelativeLayout jbqkGxSj = rootView.findViewById(R.id.jbqk_gx_sj);
      if (jbqkGxSj == null) {
        break missingId;
      }

      missingId = "jbqkGxSjArrow";
      ImageView jbqkGxSjArrow = rootView.findViewById(R.id.jbqk_gx_sj_arrow);
      if (jbqkGxSjArrow == null) {
        break missingId;
      }

      missingId = "jbqkGxSjZb";
      LinearLayout jbqkGxSjZb = rootView.findViewById(R.id.jbqk_gx_sj_zb);
      if (jbqkGxSjZb == null) {
        break missingId;
      }

      missingId = "jbqkQymc";
      PropertyView jbqkQymc = rootView.findViewById(R.id.jbqk_qymc);
      if (jbqkQymc == null) {
        break missingId;
      }

      // The local variable must be declared as the platform BindableTextView so that it matches
      // the field and the constructor parameter.
      missingId = "jbqkRegion";
      BindableTextView jbqkRegion = rootView.findViewById(R.id.jbqk_region);
      if (jbqkRegion == null) {
        break missingId;
      }

      missingId = "jbqkRoot";
      LinearLayout jbqkRoot = rootView.findViewById(R.id.jbqk_root);
      if (jbqkRoot == null) {
        break missingId;
      }

      missingId = "jbqkSfqdpwxkz";
      SingleSelectElement jbqkSfqdpwxkz = rootView.findViewById(R.id.jbqk_sfqdpwxkz);
      if (jbqkSfqdpwxkz == null) {
        break missingId;
      }

      missingId = "jbqkSjkcl";
      PropertyView jbqkSjkcl = rootView.findViewById(R.id.jbqk_sjkcl);
      if (jbqkSjkcl == null) {
        break missingId;
      }

      missingId = "jbqkStcl";
      PropertyView jbqkStcl = rootView.findViewById(R.id.jbqk_stcl);
      if (jbqkStcl == null) {
        break missingId;
      }

      missingId = "jbqkWgsjkcl";
      PropertyView jbqkWgsjkcl = rootView.findViewById(R.id.jbqk_wgsjkcl);
      if (jbqkWgsjkcl == null) {
        break missingId;
      }

      missingId = "jbqkZzjgdm";
      PropertyView jbqkZzjgdm = rootView.findViewById(R.id.jbqk_zzjgdm);
      if (jbqkZzjgdm == null) {
        break missingId;
      }

      // From here the lookups run the same way through wd. A missing view at any step still stops
      // the search at that step.
      missingId = "jd";
      BindableEditText jd = rootView.findViewById(R.id.jd);
      if (jd == null) {
        break missingId;
      }

      missingId = "locationAddress";
      TextView locationAddress = rootView.findViewById(R.id.location_address);
      if (locationAddress == null) {
        break missingId;
      }

      missingId = "locationIndicator";
      ImageView locationIndicator = rootView.findViewById(R.id.location_indicator);
      if (locationIndicator == null) {
        break missingId;
      }

      missingId = "locationLayout";
      RelativeLayout locationLayout = rootView.findViewById(R.id.location_layout);
      if (locationLayout == null) {
        break missingId;
      }

      missingId = "wd";
      BindableEditText wd = rootView.findViewById(R.id.wd);
      if (wd == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ScrollView; any other type throws
      // ClassCastException here. Arguments follow the constructor's parameter order.
      return new ActivityJbqkInspectBinding((ScrollView) rootView, addZb, indicator, jbqkDz,
          jbqkGcl, jbqkGxJh, jbqkGxJhArrow, jbqkGxJhZb, jbqkGxLg, jbqkGxLgArrow, jbqkGxLgZb,
          jbqkGxLt, jbqkGxLtArrow, jbqkGxLtZb, jbqkGxQt, jbqkGxQtArrow, jbqkGxQtZb, jbqkGxSj,
          jbqkGxSjArrow, jbqkGxSjZb, jbqkQymc, jbqkRegion, jbqkRoot, jbqkSfqdpwxkz, jbqkSjkcl,
          jbqkStcl, jbqkWgsjkcl, jbqkZzjgdm, jd, locationAddress, locationIndicator, locationLayout,
          wd);
    }
    // Reached only through a break. The message carries the camel-case field name, such as
    // "jbqkGxLtZb", not the resource id jbqk_gx_lt_zb. When several views are missing, only the
    // first in lookup order is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
