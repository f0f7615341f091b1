/*
 * Gives typed access to the views of the activity_zb_lg3 layout, so callers do not have to call
 * findViewById themselves. A caller either inflates the layout through one of the inflate
 * overloads or passes an already inflated tree to bind. bind looks up every required child by id
 * in a fixed order and stops at the first one that is absent. Only after all lookups succeed does
 * it build an instance, whose fields then refer to the live views in that tree.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.view.PropertyView;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.fenrito.android.platform.view.AutoLineFeedLayout;
import com.fenrito.android.platform.view.BindableEditText;
import com.fenrito.android.platform.view.BindableTextView;

/**
 * Each instance is built only by bind, through the private constructor, so every public field
 * refers to a view that was found in the tree. The views are not copies, so changes made through a
 * field show on screen.
 */
public final class ActivityZbLg3Binding implements ViewBinding {
  /**
   * Holds the top of the tree. It is a LinearLayout because bind casts the view it is given to
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoLineFeedLayout evidencesContainer;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final BindableEditText jd;

  @NonNull
  public final TextView locationAddress;

  @NonNull
  public final ImageView locationIndicator;

  @NonNull
  public final BindableEditText wd;

  @NonNull
  public final PropertyView zbBh;

  @NonNull
  public final PropertyView zbBhqkjwtxs;

  @NonNull
  public final PropertyView zbCnttzhqk;

  @NonNull
  public final PropertyView zbGgdw;

  @NonNull
  public final BindableTextView zbMc;

  @NonNull
  public final TextView zbSave;

  @NonNull
  public final PropertyView zbSbgg;

  @NonNull
  public final PropertyView zbScnl;

  @NonNull
  public final SingleSelectElement zbSczk;

  @NonNull
  public final BindableTextView zbTcsj;

  @NonNull
  public final BindableTextView zbTcsk;

  @NonNull
  public final LinearLayout zbTcskLayout;

  @NonNull
  public final SingleSelectElement zbYxzsfyz;

  /**
   * Groups the three numbered P, S and Ys views looked up later in bind. The numbering is kept
   * only by the names and ids; the code does not link the views to each other.
   */
  @NonNull
  public final LinearLayout zbZwLayout;

  @NonNull
  public final PropertyView zbZwP1;

  @NonNull
  public final PropertyView zbZwP2;

  @NonNull
  public final PropertyView zbZwP3;

  @NonNull
  public final SingleSelectElement zbZwS1;

  @NonNull
  public final SingleSelectElement zbZwS2;

  @NonNull
  public final SingleSelectElement zbZwS3;

  @NonNull
  public final PropertyView zbZwYs1;

  @NonNull
  public final PropertyView zbZwYs2;

  @NonNull
  public final PropertyView zbZwYs3;

  /**
   * Private so the null checks in bind cannot be skipped. It stores each argument as given and
   * checks nothing itself, so its argument order must match the order of the call in bind.
   */
  private ActivityZbLg3Binding(@NonNull LinearLayout rootView,
      @NonNull AutoLineFeedLayout evidencesContainer, @NonNull ImageView indicator,
      @NonNull BindableEditText jd, @NonNull TextView locationAddress,
      @NonNull ImageView locationIndicator, @NonNull BindableEditText wd,
      @NonNull PropertyView zbBh, @NonNull PropertyView zbBhqkjwtxs,
      @NonNull PropertyView zbCnttzhqk, @NonNull PropertyView zbGgdw, @NonNull BindableTextView zbMc,
      @NonNull TextView zbSave, @NonNull PropertyView zbSbgg, @NonNull PropertyView zbScnl,
      @NonNull SingleSelectElement zbSczk, @NonNull BindableTextView zbTcsj,
      @NonNull BindableTextView zbTcsk, @NonNull LinearLayout zbTcskLayout,
      @NonNull SingleSelectElement zbYxzsfyz, @NonNull LinearLayout zbZwLayout,
      @NonNull PropertyView zbZwP1, @NonNull PropertyView zbZwP2, @NonNull PropertyView zbZwP3,
      @NonNull SingleSelectElement zbZwS1, @NonNull SingleSelectElement zbZwS2,
      @NonNull SingleSelectElement zbZwS3, @NonNull PropertyView zbZwYs1,
      @NonNull PropertyView zbZwYs2, @NonNull PropertyView zbZwYs3) {
    this.rootView = rootView;
    this.evidencesContainer = evidencesContainer;
    this.indicator = indicator;
    this.jd = jd;
    this.locationAddress = locationAddress;
    this.locationIndicator = locationIndicator;
    this.wd = wd;
    this.zbBh = zbBh;
    this.zbBhqkjwtxs = zbBhqkjwtxs;
    this.zbCnttzhqk = zbCnttzhqk;
    this.zbGgdw = zbGgdw;
    this.zbMc = zbMc;
    this.zbSave = zbSave;
    this.zbSbgg = zbSbgg;
    this.zbScnl = zbScnl;
    this.zbSczk = zbSczk;
    this.zbTcsj = zbTcsj;
    this.zbTcsk = zbTcsk;
    this.zbTcskLayout = zbTcskLayout;
    this.zbYxzsfyz = zbYxzsfyz;
    this.zbZwLayout = zbZwLayout;
    this.zbZwP1 = zbZwP1;
    this.zbZwP2 = zbZwP2;
    this.zbZwP3 = zbZwP3;
    this.zbZwS1 = zbZwS1;
    this.zbZwS2 = zbZwS2;
    this.zbZwS3 = zbZwS3;
    this.zbZwYs1 = zbZwYs1;
    this.zbZwYs2 = zbZwYs2;
    this.zbZwYs3 = zbZwYs3;
  }

  /**
   * Returns the LinearLayout that was passed to bind, the same object on every call. Callers such
   * as an activity can hand it to setContentView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach. With a null parent, LayoutInflater builds no layout
   * parameters for the root, so whatever later adds the root decides its size.
   */
  @NonNull
  public static ActivityZbLg3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because the code calls addView on it
   * directly. When parent is given but attachToParent is false, the parent is used only to build
   * layout parameters for the root.
   */
  @NonNull
  public static ActivityZbLg3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here. LayoutInflater then returns the layout's own root rather than the
    // parent, which is the view bind needs to search and cast.
    View root = inflater.inflate(R.layout.activity_zb_lg3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Even the views just inflated go through the same null checks, so a layout missing an id
    // fails here rather than later at a field access.
    return bind(root);
  }

  /**
   * Searches rootView and its descendants for 29 ids, one by one. findViewById also matches
   * rootView itself. If zb_mc were absent, the ten lookups before it would succeed, missingName
   * would be "zbMc", and the call would throw with that name without looking up any later id.
   */
  @NonNull
  public static ActivityZbLg3Binding bind(@NonNull View rootView) {
    // Each lookup records the field name first, so a missing view can be reported by name.
    String missingName;
    // A labelled block lets each failed check jump straight past the return to the throw. Code
    // reaches the throw only through a break, and missingName then holds the name of the view that
    // was not found.
    missingId: {
      missingName = "evidencesContainer";
      // findViewById is generic, so the result is cast to the declared type. A view with this id
      // but an incompatible class fails with ClassCastException, not with the missing-view
      // exception.
      AutoLineFeedLayout evidencesContainer = rootView.findViewById(R.id.evidences_container);
      if (evidencesContainer == null) {
        break missingId;
      }

      missingName = "indicator";
      ImageView indicator = rootView.findViewById(R.id.indicator);
      if (indicator == null) {
        break missingId;
      }

      missingName = "jd";
      BindableEditText jd = rootView.findViewById(R.id.jd);
      if (jd == null) {
        break missingId;
      }

      missingName = "locationAddress";
      TextView locationAddress = rootView.findViewById(R.id.location_address);
      if (locationAddress == null) {
        break missingId;
      }

      missingName = "locationIndicator";
      ImageView locationIndicator = rootView.findViewById(R.id.location_indicator);
      if (locationIndicator == null) {
        break missingId;
      }

      missingName = "wd";
      BindableEditText wd = rootView.findViewById(R.id.wd);
      if (wd == null) {
        break missingId;
      }

      missingName = "zbBh";
      PropertyView zbBh = rootView.findViewById(R.id.zb_bh);
      if (zbBh == null) {
        break missingId;
      }

      missingName = "zbBhqkjwtxs";
      PropertyView zbBhqkjwtxs = rootView.findViewById(R.id.zb_bhqkjwtxs);
      if (zbBhqkjwtxs == null) {
        break missingId;
      }

      missingName = "zbCnttzhqk";
      PropertyView zbCnttzhqk = rootView.findViewById(R.id.zb_cnttzhqk);
      if (zbCnttzhqk == null) {
        break missingId;
      }

      missingName = "zbGgdw";
      PropertyView zbGgdw = rootView.findViewById(R.id.zb_ggdw);
      if (zbGgdw == null) {
        break missingId;
      }

      missingName = "zbMc";
      BindableTextView zbMc = rootView.findViewById(R.id.zb_mc);
      if (zbMc == null) {
        break missingId;
      }

      missingName = "zbSave";
      TextView zbSave = rootView.findViewById(R.id.zb_save);
      if (zbSave == null) {
        break missingId;
      }

      missingName = "zbSbgg";
      PropertyView zbSbgg = rootView.findViewById(R.id.zb_sbgg);
      if (zbSbgg == null) {
        break missingId;
      }

      missingName = "zbScnl";
      PropertyView zbScnl = rootView.findViewById(R.id.zb_scnl);
      if (zbScnl == null) {
        break missingId;
      }

      missingName = "zbSczk";
      SingleSelectElement zbSczk = rootView.findViewById(R.id.zb_sczk);
      if (zbSczk == null) {
        break missingId;
      }

      missingName = "zbTcsj";
      BindableTextView zbTcsj = rootView.findViewById(R.id.zb_tcsj);
      if (zbTcsj == null) {
        break missingId;
      }

      missingName = "zbTcsk";
      BindableTextView zbTcsk = rootView.findViewById(R.id.zb_tcsk);
      if (zbTcsk == null) {
        break missingId;
      }

      missingName = "zbTcskLayout";
      LinearLayout zbTcskLayout = rootView.findViewById(R.id.zb_tcsk_layout);
      if (zbTcskLayout == null) {
        break missingId;
      }

      missingName = "zbYxzsfyz";
      SingleSelectElement zbYxzsfyz = rootView.findViewById(R.id.zb_yxzsfyz);
      if (zbYxzsfyz == null) {
        break missingId;
      }

      // The containers zbTcskLayout and zbZwLayout are looked up like any other view. Their
      // children are found through rootView as well, not through them.
      missingName = "zbZwLayout";
      LinearLayout zbZwLayout = rootView.findViewById(R.id.zb_zw_layout);
      if (zbZwLayout == null) {
        break missingId;
      }

      // The three P, S and Ys lookups run in index order within each type, so with several ids
      // missing, the lowest-numbered one in the first group is the one reported.
      missingName = "zbZwP1";
      PropertyView zbZwP1 = rootView.findViewById(R.id.zb_zw_p1);
      if (zbZwP1 == null) {
        break missingId;
      }

      missingName = "zbZwP2";
      PropertyView zbZwP2 = rootView.findViewById(R.id.zb_zw_p2);
      if (zbZwP2 == null) {
        break missingId;
      }

      missingName = "zbZwP3";
      PropertyView zbZwP3 = rootView.findViewById(R.id.zb_zw_p3);
      if (zbZwP3 == null) {
        break missingId;
      }

      missingName = "zbZwS1";
      SingleSelectElement zbZwS1 = rootView.findViewById(R.id.zb_zw_s1);
      if (zbZwS1 == null) {
        break missingId;
      }

      missingName = "zbZwS2";
      SingleSelectElement zbZwS2 = rootView.findViewById(R.id.zb_zw_s2);
      if (zbZwS2 == null) {
        break missingId;
      }

      missingName = "zbZwS3";
      SingleSelectElement zbZwS3 = rootView.findViewById(R.id.zb_zw_s3);
      if (zbZwS3 == null) {
        break missingId;
      }

      missingName = "zbZwYs1";
      PropertyView zbZwYs1 = rootView.findViewById(R.id.zb_zw_ys1);
      if (zbZwYs1 == null) {
        break missingId;
      }

      missingName = "zbZwYs2";
      PropertyView zbZwYs2 = rootView.findViewById(R.id.zb_zw_ys2);
      if (zbZwYs2 == null) {
        break missingId;
      }

      missingName = "zbZwYs3";
      PropertyView zbZwYs3 = rootView.findViewById(R.id.zb_zw_ys3);
      if (zbZwYs3 == null) {
        break missingId;
      }

      // Casts the given root to LinearLayout. A root of another class makes bind throw
      // ClassCastException here, after all 29 lookups have succeeded.
      return new ActivityZbLg3Binding((LinearLayout) rootView, evidencesContainer, indicator, jd,
          locationAddress, locationIndicator, wd, zbBh, zbBhqkjwtxs, zbCnttzhqk, zbGgdw, zbMc,
          zbSave, zbSbgg, zbScnl, zbSczk, zbTcsj, zbTcsk, zbTcskLayout, zbYxzsfyz, zbZwLayout,
          zbZwP1, zbZwP2, zbZwP3, zbZwS1, zbZwS2, zbZwS3, zbZwYs1, zbZwYs2, zbZwYs3);
    }
    // The message uses the field name, not the resource name. For example, a missing
    // zb_tcsk_layout is reported as "Missing required view with ID: zbTcskLayout".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
