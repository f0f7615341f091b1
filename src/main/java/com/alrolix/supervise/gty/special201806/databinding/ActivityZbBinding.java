/*
 * Binds the LinearLayout-rooted R.layout.activity_zb to 38 typed view references held in final
 * public fields. Either inflate method inflates the layout and passes its root to bind. bind looks
 * up every view by resource ID in a fixed order and builds the binding only after every lookup
 * succeeds. The first view it cannot find stops the lookups and raises a NullPointerException that
 * names that view, so a binding is either complete or never created. Callers then reach the tree
 * through getRoot and the fields without further lookups.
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

public final class ActivityZbBinding implements ViewBinding {
  /**
   * This is the same object bind received, cast to LinearLayout, and getRoot exposes it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every view field here, this is public and final: callers may change the view's state but
   * cannot change which view the field refers to.
   */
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
  public final BindableEditText zbBhqkjwtxs;

  @NonNull
  public final PropertyView zbCnttzhqk;

  /**
   * zbCs1 through zbCs8 are eight separate lookups, and bind does not relate them to zbCsLayout,
   * so each needs its own ID somewhere under the root.
   */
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
  public final PropertyView zbCs6;

  @NonNull
  public final PropertyView zbCs7;

  @NonNull
  public final PropertyView zbCs8;

  @NonNull
  public final LinearLayout zbCsLayout;

  @NonNull
  public final BindableEditText zbGgdw;

  @NonNull
  public final BindableTextView zbMc;

  @NonNull
  public final TextView zbSave;

  @NonNull
  public final BindableEditText zbSbgg;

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
   * Only bind calls this constructor, and it passes arguments in field order. Many arguments share
   * a type, for example the eight PropertyView arguments zbCs1 to zbCs8 in a row, so swapping two
   * would still compile but assign views to the wrong fields.
   */
  private ActivityZbBinding(@NonNull LinearLayout rootView,
      @NonNull AutoLineFeedLayout evidencesContainer, @NonNull ImageView indicator,
      @NonNull BindableEditText jd, @NonNull TextView locationAddress,
      @NonNull ImageView locationIndicator, @NonNull BindableEditText wd, @NonNull PropertyView zbBh,
      @NonNull BindableEditText zbBhqkjwtxs, @NonNull PropertyView zbCnttzhqk,
      @NonNull PropertyView zbCs1, @NonNull PropertyView zbCs2, @NonNull PropertyView zbCs3,
      @NonNull PropertyView zbCs4, @NonNull PropertyView zbCs5, @NonNull PropertyView zbCs6,
      @NonNull PropertyView zbCs7, @NonNull PropertyView zbCs8, @NonNull LinearLayout zbCsLayout,
      @NonNull BindableEditText zbGgdw, @NonNull BindableTextView zbMc, @NonNull TextView zbSave,
      @NonNull BindableEditText zbSbgg, @NonNull PropertyView zbScnl,
      @NonNull SingleSelectElement zbSczk, @NonNull BindableTextView zbTcsj,
      @NonNull BindableTextView zbTcsk, @NonNull LinearLayout zbTcskLayout,
      @NonNull SingleSelectElement zbYxzsfyz, @NonNull LinearLayout zbZwLayout,
      @NonNull PropertyView zbZwP1, @NonNull PropertyView zbZwP2, @NonNull PropertyView zbZwP3,
      @NonNull SingleSelectElement zbZwS1, @NonNull SingleSelectElement zbZwS2,
      @NonNull SingleSelectElement zbZwS3, @NonNull PropertyView zbZwYs1,
      @NonNull PropertyView zbZwYs2, @NonNull PropertyView zbZwYs3) {
    // These assignments do no checking; the non-null guarantee comes entirely from the lookups in
    // bind.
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
    this.zbCs6 = zbCs6;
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

  /**
   * The narrowed return type lets callers use LinearLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the returned root is detached and has no
   * layout parameters from a container.
   */
  @NonNull
  public static ActivityZbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root; LayoutInflater would return parent
    // when attaching, and bind must receive the root it casts and searches.
    View root = inflater.inflate(R.layout.activity_zb, parent, false);
    // Attaching afterwards gives the same tree as inflating attached. With attachToParent true, a
    // null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout holding all 38 IDs with matching view classes. It is only
   * searched, never modified.
   */
  @NonNull
  public static ActivityZbBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each failed lookup breaks past the return to the throw at the end. Because missingId is set
    // just before each search, it always names the lookup that failed.
    missingId: {
      // The reported name is the field name, not the resource name: a missing evidences_container
      // is reported as evidencesContainer.
      id = R.id.evidences_container;
      missingId = "evidencesContainer";
      // findViewById casts to AutoLineFeedLayout at this assignment, so a view of a different
      // class under this ID throws ClassCastException instead of the missing-view error.
      AutoLineFeedLayout evidencesContainer = rootView.findViewById(id);
      if (evidencesContainer == null) {
        break missingId;
      }

      id = R.id.indicator;
      missingId = "indicator";
      ImageView indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.jd;
      missingId = "jd";
      BindableEditText jd = rootView.findViewById(id);
      if (jd == null) {
        break missingId;
      }

      id = R.id.location_address;
      missingId = "locationAddress";
      TextView locationAddress = rootView.findViewById(id);
      if (locationAddress == null) {
        break missingId;
      }

      id = R.id.location_indicator;
      missingId = "locationIndicator";
      ImageView locationIndicator = rootView.findViewById(id);
      if (locationIndicator == null) {
        break missingId;
      }

      id = R.id.wd;
      missingId = "wd";
      BindableEditText wd = rootView.findViewById(id);
      if (wd == null) {
        break missingId;
      }

      id = R.id.zb_bh;
      missingId = "zbBh";
      PropertyView zbBh = rootView.findViewById(id);
      if (zbBh == null) {
        break missingId;
      }

      id = R.id.zb_bhqkjwtxs;
      missingId = "zbBhqkjwtxs";
      BindableEditText zbBhqkjwtxs = rootView.findViewById(id);
      if (zbBhqkjwtxs == null) {
        break missingId;
      }

      id = R.id.zb_cnttzhqk;
      missingId = "zbCnttzhqk";
      PropertyView zbCnttzhqk = rootView.findViewById(id);
      if (zbCnttzhqk == null) {
        break missingId;
      }

      id = R.id.zb_cs1;
      missingId = "zbCs1";
      PropertyView zbCs1 = rootView.findViewById(id);
      if (zbCs1 == null) {
        break missingId;
      }

      id = R.id.zb_cs2;
      missingId = "zbCs2";
      PropertyView zbCs2 = rootView.findViewById(id);
      if (zbCs2 == null) {
        break missingId;
      }

      id = R.id.zb_cs3;
      missingId = "zbCs3";
      PropertyView zbCs3 = rootView.findViewById(id);
      if (zbCs3 == null) {
        break missingId;
      }

      id = R.id.zb_cs4;
      missingId = "zbCs4";
      PropertyView zbCs4 = rootView.findViewById(id);
      if (zbCs4 == null) {
        break missingId;
      }

      id = R.id.zb_cs5;
      missingId = "zbCs5";
      PropertyView zbCs5 = rootView.findViewById(id);
      if (zbCs5 == null) {
        break missingId;
      }

      id = R.id.zb_cs6;
      missingId = "zbCs6";
      PropertyView zbCs6 = rootView.findViewById(id);
      if (zbCs6 == null) {
        break missingId;
      }

      id = R.id.zb_cs7;
      missingId = "zbCs7";
      PropertyView zbCs7 = rootView.findViewById(id);
      if (zbCs7 == null) {
        break missingId;
      }

      id = R.id.zb_cs8;
      missingId = "zbCs8";
      PropertyView zbCs8 = rootView.findViewById(id);
      if (zbCs8 == null) {
        break missingId;
      }

      // zbCsLayout is looked up after zbCs8 and independently of it, so a layout that lacks only
      // zb_cs_layout fails after all eight zb_cs views have been found.
      id = R.id.zb_cs_layout;
      missingId = "zbCsLayout";
      LinearLayout zbCsLayout = rootView.findViewById(id);
      if (zbCsLayout == null) {
        break missingId;
      }

      id = R.id.zb_ggdw;
      missingId = "zbGgdw";
      BindableEditText zbGgdw = rootView.findViewById(id);
      if (zbGgdw == null) {
        break missingId;
      }

      id = R.id.zb_mc;
      missingId = "zbMc";
      BindableTextView zbMc = rootView.findViewById(id);
      if (zbMc == null) {
        break missingId;
      }

      id = R.id.zb_save;
      missingId = "zbSave";
      TextView zbSave = rootView.findViewById(id);
      if (zbSave == null) {
        break missingId;
      }

      id = R.id.zb_sbgg;
      missingId = "zbSbgg";
      BindableEditText zbSbgg = rootView.findViewById(id);
      if (zbSbgg == null) {
        break missingId;
      }

      id = R.id.zb_scnl;
      missingId = "zbScnl";
      PropertyView zbScnl = rootView.findViewById(id);
      if (zbScnl == null) {
        break missingId;
      }

      id = R.id.zb_sczk;
      missingId = "zbSczk";
      SingleSelectElement zbSczk = rootView.findViewById(id);
      if (zbSczk == null) {
        break missingId;
      }

      id = R.id.zb_tcsj;
      missingId = "zbTcsj";
      BindableTextView zbTcsj = rootView.findViewById(id);
      if (zbTcsj == null) {
        break missingId;
      }

      id = R.id.zb_tcsk;
      missingId = "zbTcsk";
      BindableTextView zbTcsk = rootView.findViewById(id);
      if (zbTcsk == null) {
        break missingId;
      }

      id = R.id.zb_tcsk_layout;
      missingId = "zbTcskLayout";
      LinearLayout zbTcskLayout = rootView.findViewById(id);
      if (zbTcskLayout == null) {
        break missingId;
      }

      id = R.id.zb_yxzsfyz;
      missingId = "zbYxzsfyz";
      SingleSelectElement zbYxzsfyz = rootView.findViewById(id);
      if (zbYxzsfyz == null) {
        break missingId;
      }

      id = R.id.zb_zw_layout;
      missingId = "zbZwLayout";
      LinearLayout zbZwLayout = rootView.findViewById(id);
      if (zbZwLayout == null) {
        break missingId;
      }

      // The zb_zw views form three groups searched in this order: P1–P3, then S1–S3, then Ys1–Ys3.
      // Reordering these blocks changes which name is reported when several are absent.
      id = R.id.zb_zw_p1;
      missingId = "zbZwP1";
      PropertyView zbZwP1 = rootView.findViewById(id);
      if (zbZwP1 == null) {
        break missingId;
      }

      id = R.id.zb_zw_p2;
      missingId = "zbZwP2";
      PropertyView zbZwP2 = rootView.findViewById(id);
      if (zbZwP2 == null) {
        break missingId;
      }

      id = R.id.zb_zw_p3;
      missingId = "zbZwP3";
      PropertyView zbZwP3 = rootView.findViewById(id);
      if (zbZwP3 == null) {
        break missingId;
      }

      id = R.id.zb_zw_s1;
      missingId = "zbZwS1";
      SingleSelectElement zbZwS1 = rootView.findViewById(id);
      if (zbZwS1 == null) {
        break missingId;
      }

      id = R.id.zb_zw_s2;
      missingId = "zbZwS2";
      SingleSelectElement zbZwS2 = rootView.findViewById(id);
      if (zbZwS2 == null) {
        break missingId;
      }

      id = R.id.zb_zw_s3;
      missingId = "zbZwS3";
      SingleSelectElement zbZwS3 = rootView.findViewById(id);
      if (zbZwS3 == null) {
        break missingId;
      }

      id = R.id.zb_zw_ys1;
      missingId = "zbZwYs1";
      PropertyView zbZwYs1 = rootView.findViewById(id);
      if (zbZwYs1 == null) {
        break missingId;
      }

      id = R.id.zb_zw_ys2;
      missingId = "zbZwYs2";
      PropertyView zbZwYs2 = rootView.findViewById(id);
      if (zbZwYs2 == null) {
        break missingId;
      }

      id = R.id.zb_zw_ys3;
      missingId = "zbZwYs3";
      PropertyView zbZwYs3 = rootView.findViewById(id);
      if (zbZwYs3 == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list. The LinearLayout cast
      // throws ClassCastException for any other root class, and only after every lookup has
      // passed.
      return new ActivityZbBinding((LinearLayout) rootView, evidencesContainer, indicator, jd,
          locationAddress, locationIndicator, wd, zbBh, zbBhqkjwtxs, zbCnttzhqk, zbCs1, zbCs2,
          zbCs3, zbCs4, zbCs5, zbCs6, zbCs7, zbCs8, zbCsLayout, zbGgdw, zbMc, zbSave, zbSbgg, zbScnl,
          zbSczk, zbTcsj, zbTcsk, zbTcskLayout, zbYxzsfyz, zbZwLayout, zbZwP1, zbZwP2, zbZwP3,
          zbZwS1, zbZwS2, zbZwS3, zbZwYs1, zbZwYs2, zbZwYs3);
    }
    // Reached only through a break. For example, if zb_tcsj is absent the message is "Missing
    // required view with ID: zbTcsj", and zb_tcsk through zb_zw_ys3 are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
