/*
 * Looks up each view of the activity_zb_lg2 layout by ID once and keeps it in a final field, so
 * callers reach the views without calling findViewById themselves. Control runs from the
 * one-argument inflate, to the three-argument inflate, to bind, and then to the private
 * constructor, which only bind calls. bind checks the IDs in a fixed order and returns an instance
 * only when all of them resolve. Otherwise it throws a NullPointerException naming the first view
 * it could not find. The root view handed to bind must be a LinearLayout, because bind casts it
 * before building the instance.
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
 * Implementing ViewBinding lets code that only knows the ViewBinding interface get the root
 * through getRoot.
 */
public final class ActivityZbLg2Binding implements ViewBinding {
  /**
   * Holds the same object that was passed to bind, cast to LinearLayout. It is reachable only
   * through getRoot, while every child view is a public field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoLineFeedLayout evidencesContainer;

  @NonNull
  public final ImageView indicator;

  /**
   * jd and wd share the type BindableEditText, so the compiler cannot catch it if the two are
   * swapped in the constructor call.
   */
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
  public final PropertyView zbCs1;

  @NonNull
  public final PropertyView zbCs2;

  @NonNull
  public final PropertyView zbCs3;

  @NonNull
  public final PropertyView zbCs4;

  @NonNull
  public final PropertyView zbCs5;

  @NonNull
  public final PropertyView zbCs7;

  @NonNull
  public final PropertyView zbCs8;

  /**
   * The three LinearLayout fields are looked up like any leaf view, so an ID placed on a nested
   * group must still exist in the layout.
   */
  @NonNull
  public final LinearLayout zbCsLayout;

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
   * Private, so bind is the only way to get an instance, and every instance has passed the null
   * checks. The parameter order must match the argument list in bind. Many neighbours share a
   * type, such as zbCs1 and zbCs2 as PropertyView, so a swap would compile and silently wire the
   * wrong views.
   */
  private ActivityZbLg2Binding(@NonNull LinearLayout rootView,
      @NonNull AutoLineFeedLayout evidencesContainer, @NonNull ImageView indicator,
      @NonNull BindableEditText jd, @NonNull TextView locationAddress,
      @NonNull ImageView locationIndicator, @NonNull BindableEditText wd,
      @NonNull PropertyView zbBh, @NonNull PropertyView zbBhqkjwtxs,
      @NonNull PropertyView zbCnttzhqk, @NonNull PropertyView zbCs1, @NonNull PropertyView zbCs2,
      @NonNull PropertyView zbCs3, @NonNull PropertyView zbCs4, @NonNull PropertyView zbCs5,
      @NonNull PropertyView zbCs7, @NonNull PropertyView zbCs8, @NonNull LinearLayout zbCsLayout,
      @NonNull PropertyView zbGgdw, @NonNull BindableTextView zbMc, @NonNull TextView zbSave,
      @NonNull PropertyView zbSbgg, @NonNull PropertyView zbScnl,
      @NonNull SingleSelectElement zbSczk, @NonNull BindableTextView zbTcsj,
      @NonNull BindableTextView zbTcsk, @NonNull LinearLayout zbTcskLayout,
      @NonNull SingleSelectElement zbYxzsfyz, @NonNull LinearLayout zbZwLayout,
      @NonNull PropertyView zbZwP1, @NonNull PropertyView zbZwP2, @NonNull PropertyView zbZwP3,
      @NonNull SingleSelectElement zbZwS1, @NonNull SingleSelectElement zbZwS2,
      @NonNull SingleSelectElement zbZwS3, @NonNull PropertyView zbZwYs1,
      @NonNull PropertyView zbZwYs2, @NonNull PropertyView zbZwYs3) {
    // Plain reference stores: the binding keeps pointers to views that already exist in the
    // inflated tree and creates none of its own.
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
    this.zbCs1 = zbCs1;
    this.zbCs2 = zbCs2;
    this.zbCs3 = zbCs3;
    this.zbCs4 = zbCs4;
    this.zbCs5 = zbCs5;
    this.zbCs7 = zbCs7;
    this.zbCs8 = zbCs8;
    this.zbCsLayout = zbCsLayout;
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the top of the bound layout, the object to attach to a window or a parent when
    // inflate was called without attaching.
    return rootView;
  }

  @NonNull
  public static ActivityZbLg2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root is not attached anywhere. With no
    // parent, LayoutInflater cannot build LayoutParams for the root from its XML layout
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZbLg2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so parent is used only to build the root's
    // LayoutParams. Attaching is then done by hand, which means the returned root is the layout's
    // own top view and never the parent.
    View root = inflater.inflate(R.layout.activity_zb_lg2, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required view is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, whether it came from inflate or from elsewhere.
   * findViewById searches rootView and all its descendants. A view whose ID matches but whose type
   * differs from the local variable fails with a ClassCastException at that lookup rather than the
   * NullPointerException below.
   */
  @NonNull
  public static ActivityZbLg2Binding bind(@NonNull View rootView) {
    // Name of the first required view that is not found in the layout
    String missingId;
    // The labelled block acts as a single failure exit. Each break skips the return and lands on
    // the throw after the block. missingId is set just before each lookup so it always names the
    // lookup that broke out.
    missingId: {
      // Lookups run in a fixed order and stop at the first null. For example, if zb_cs3 is absent,
      // the lookups through zbCs2 succeed, missingId is "zbCs3", and any later missing views go
      // unreported.
      missingId = "evidencesContainer";
      AutoLineFeedLayout evidencesContainer = rootView.findViewById(R.id.evidences_container);
      if (evidencesContainer == null) {
        break missingId;
      }

      // The reported name is the field name, such as "locationIndicator", not the resource ID
      // location_indicator, so a message has to be mapped back through this method.
      missingId = "indicator";
      ImageView indicator = rootView.findViewById(R.id.indicator);
      if (indicator == null) {
        break missingId;
      }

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

      missingId = "wd";
      BindableEditText wd = rootView.findViewById(R.id.wd);
      if (wd == null) {
        break missingId;
      }

      missingId = "zbBh";
      PropertyView zbBh = rootView.findViewById(R.id.zb_bh);
      if (zbBh == null) {
        break missingId;
      }

      missingId = "zbBhqkjwtxs";
      PropertyView zbBhqkjwtxs = rootView.findViewById(R.id.zb_bhqkjwtxs);
      if (zbBhqkjwtxs == null) {
        break missingId;
      }

      missingId = "zbCnttzhqk";
      PropertyView zbCnttzhqk = rootView.findViewById(R.id.zb_cnttzhqk);
      if (zbCnttzhqk == null) {
        break missingId;
      }

      missingId = "zbCs1";
      PropertyView zbCs1 = rootView.findViewById(R.id.zb_cs1);
      if (zbCs1 == null) {
        break missingId;
      }

      missingId = "zbCs2";
      PropertyView zbCs2 = rootView.findViewById(R.id.zb_cs2);
      if (zbCs2 == null) {
        break missingId;
      }

      missingId = "zbCs3";
      PropertyView zbCs3 = rootView.findViewById(R.id.zb_cs3);
      if (zbCs3 == null) {
        break missingId;
      }

      missingId = "zbCs4";
      PropertyView zbCs4 = rootView.findViewById(R.id.zb_cs4);
      if (zbCs4 == null) {
        break missingId;
      }

      missingId = "zbCs5";
      PropertyView zbCs5 = rootView.findViewById(R.id.zb_cs5);
      if (zbCs5 == null) {
        break missingId;
      }

      missingId = "zbCs7";
      PropertyView zbCs7 = rootView.findViewById(R.id.zb_cs7);
      if (zbCs7 == null) {
        break missingId;
      }

      missingId = "zbCs8";
      PropertyView zbCs8 = rootView.findViewById(R.id.zb_cs8);
      if (zbCs8 == null) {
        break missingId;
      }

      // Adding a view to this binding takes four matching edits: a field, a constructor parameter
      // with its assignment, a step in this block, and a slot in the final argument list at the
      // same position.
      missingId = "zbCsLayout";
      LinearLayout zbCsLayout = rootView.findViewById(R.id.zb_cs_layout);
      if (zbCsLayout == null) {
        break missingId;
      }

      missingId = "zbGgdw";
      PropertyView zbGgdw = rootView.findViewById(R.id.zb_ggdw);
      if (zbGgdw == null) {
        break missingId;
      }

      missingId = "zbMc";
      BindableTextView zbMc = rootView.findViewById(R.id.zb_mc);
      if (zbMc == null) {
        break missingId;
      }

      missingId = "zbSave";
      TextView zbSave = rootView.findViewById(R.id.zb_save);
      if (zbSave == null) {
        break missingId;
      }

      missingId = "zbSbgg";
      PropertyView zbSbgg = rootView.findViewById(R.id.zb_sbgg);
      if (zbSbgg == null) {
        break missingId;
      }

      missingId = "zbScnl";
      PropertyView zbScnl = rootView.findViewById(R.id.zb_scnl);
      if (zbScnl == null) {
        break missingId;
      }

      missingId = "zbSczk";
      SingleSelectElement zbSczk = rootView.findViewById(R.id.zb_sczk);
      if (zbSczk == null) {
        break missingId;
      }

      missingId = "zbTcsj";
      BindableTextView zbTcsj = rootView.findViewById(R.id.zb_tcsj);
      if (zbTcsj == null) {
        break missingId;
      }

      missingId = "zbTcsk";
      BindableTextView zbTcsk = rootView.findViewById(R.id.zb_tcsk);
      if (zbTcsk == null) {
        break missingId;
      }

      missingId = "zbTcskLayout";
      LinearLayout zbTcskLayout = rootView.findViewById(R.id.zb_tcsk_layout);
      if (zbTcskLayout == null) {
        break missingId;
      }

      missingId = "zbYxzsfyz";
      SingleSelectElement zbYxzsfyz = rootView.findViewById(R.id.zb_yxzsfyz);
      if (zbYxzsfyz == null) {
        break missingId;
      }

      missingId = "zbZwLayout";
      LinearLayout zbZwLayout = rootView.findViewById(R.id.zb_zw_layout);
      if (zbZwLayout == null) {
        break missingId;
      }

      missingId = "zbZwP1";
      PropertyView zbZwP1 = rootView.findViewById(R.id.zb_zw_p1);
      if (zbZwP1 == null) {
        break missingId;
      }

      missingId = "zbZwP2";
      PropertyView zbZwP2 = rootView.findViewById(R.id.zb_zw_p2);
      if (zbZwP2 == null) {
        break missingId;
      }

      missingId = "zbZwP3";
      PropertyView zbZwP3 = rootView.findViewById(R.id.zb_zw_p3);
      if (zbZwP3 == null) {
        break missingId;
      }

      missingId = "zbZwS1";
      SingleSelectElement zbZwS1 = rootView.findViewById(R.id.zb_zw_s1);
      if (zbZwS1 == null) {
        break missingId;
      }

      missingId = "zbZwS2";
      SingleSelectElement zbZwS2 = rootView.findViewById(R.id.zb_zw_s2);
      if (zbZwS2 == null) {
        break missingId;
      }

      missingId = "zbZwS3";
      SingleSelectElement zbZwS3 = rootView.findViewById(R.id.zb_zw_s3);
      if (zbZwS3 == null) {
        break missingId;
      }

      missingId = "zbZwYs1";
      PropertyView zbZwYs1 = rootView.findViewById(R.id.zb_zw_ys1);
      if (zbZwYs1 == null) {
        break missingId;
      }

      missingId = "zbZwYs2";
      PropertyView zbZwYs2 = rootView.findViewById(R.id.zb_zw_ys2);
      if (zbZwYs2 == null) {
        break missingId;
      }

      missingId = "zbZwYs3";
      PropertyView zbZwYs3 = rootView.findViewById(R.id.zb_zw_ys3);
      if (zbZwYs3 == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast throws a ClassCastException if
      // the layout's top element is not a LinearLayout, and that check comes only after all
      // lookups have passed.
      return new ActivityZbLg2Binding((LinearLayout) rootView, evidencesContainer, indicator, jd,
          locationAddress, locationIndicator, wd, zbBh, zbBhqkjwtxs, zbCnttzhqk, zbCs1, zbCs2,
          zbCs3, zbCs4, zbCs5, zbCs7, zbCs8, zbCsLayout, zbGgdw, zbMc, zbSave, zbSbgg, zbScnl,
          zbSczk, zbTcsj, zbTcsk, zbTcskLayout, zbYxzsfyz, zbZwLayout, zbZwP1, zbZwP2, zbZwP3,
          zbZwS1, zbZwS2, zbZwS3, zbZwYs1, zbZwYs2, zbZwYs3);
    }
    // Reached only by a break from the block above, so missingId always holds a field name here
    // and concat has a non-null argument. For example, a missing zb_mc gives "Missing required
    // view with ID: zbMc".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
