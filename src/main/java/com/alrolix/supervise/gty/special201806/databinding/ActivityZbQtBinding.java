/*
 * Gives typed access to every required child view of the activity_zb_qt layout, so callers do not
 * look views up one by one. Callers either inflate the layout through one of the two inflate
 * overloads or hand an already inflated root to bind. Both paths end in bind, which finds each
 * child by its resource ID and passes them all to the private constructor. The fields never change
 * after construction, so a binding stays tied to the one root it was built from. If any child is
 * absent, bind throws rather than returning a partly filled object.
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
 * Each public field is non-null once an instance exists, because bind calls the constructor only
 * after every lookup has succeeded.
 */
public final class ActivityZbQtBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so the ViewBinding contract returns the root already
   * typed as a LinearLayout.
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
   * Only bind calls this, so every argument has already passed its null check; the constructor
   * does no lookups of its own and only stores the references.
   */
  private ActivityZbQtBinding(@NonNull LinearLayout rootView,
      @NonNull AutoLineFeedLayout evidencesContainer, @NonNull ImageView indicator,
      @NonNull BindableEditText jd, @NonNull TextView locationAddress,
      @NonNull ImageView locationIndicator, @NonNull BindableEditText wd,
      @NonNull PropertyView zbBh, @NonNull PropertyView zbGgdw, @NonNull BindableTextView zbMc,
      @NonNull TextView zbSave, @NonNull PropertyView zbSbgg, @NonNull PropertyView zbScnl,
      @NonNull SingleSelectElement zbSczk, @NonNull BindableTextView zbTcsj,
      @NonNull BindableTextView zbTcsk, @NonNull LinearLayout zbTcskLayout,
      @NonNull LinearLayout zbZwLayout, @NonNull PropertyView zbZwP1, @NonNull PropertyView zbZwP2,
      @NonNull PropertyView zbZwP3, @NonNull SingleSelectElement zbZwS1,
      @NonNull SingleSelectElement zbZwS2, @NonNull SingleSelectElement zbZwS3,
      @NonNull PropertyView zbZwYs1, @NonNull PropertyView zbZwYs2,
      @NonNull PropertyView zbZwYs3) {
    this.rootView = rootView;
    this.evidencesContainer = evidencesContainer;
    this.indicator = indicator;
    this.jd = jd;
    this.locationAddress = locationAddress;
    this.locationIndicator = locationIndicator;
    this.wd = wd;
    this.zbBh = zbBh;
    this.zbGgdw = zbGgdw;
    this.zbMc = zbMc;
    this.zbSave = zbSave;
    this.zbSbgg = zbSbgg;
    this.zbScnl = zbScnl;
    this.zbSczk = zbSczk;
    this.zbTcsj = zbTcsj;
    this.zbTcsk = zbTcsk;
    this.zbTcskLayout = zbTcskLayout;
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
   * Returns the same object that bind received, after bind cast it to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static ActivityZbQtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, but it still receives parent so that the root's
   * layout params come from it; attaching is done separately below, and only on request.
   */
  @NonNull
  public static ActivityZbQtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_zb_qt, parent, false);
    // When attachToParent is true, the root is added as the last child of parent before its
    // children are bound.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks a fixed list of child IDs in field order; the final cast of rootView to LinearLayout
   * means a root of any other type fails with ClassCastException even when every child is present.
   */
  @NonNull
  public static ActivityZbQtBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by field name.
    int id;
    // Holds the field name of the lookup in progress, so that after a break the exception names
    // the first view that was missing.
    String missingName;
    // Any break leaves this labeled block past the return and lands on the throw, so reaching the
    // return proves all lookups found a view.
    missingId: {
      id = R.id.evidences_container;
      missingName = "evidencesContainer";
      AutoLineFeedLayout evidencesContainer = rootView.findViewById(id);
      // findViewById searches rootView and all its descendants; null means no view in that tree
      // carries this ID.
      if (evidencesContainer == null) {
        break missingId;
      }

      id = R.id.indicator;
      missingName = "indicator";
      ImageView indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.jd;
      missingName = "jd";
      BindableEditText jd = rootView.findViewById(id);
      if (jd == null) {
        break missingId;
      }

      id = R.id.location_address;
      missingName = "locationAddress";
      TextView locationAddress = rootView.findViewById(id);
      if (locationAddress == null) {
        break missingId;
      }

      id = R.id.location_indicator;
      missingName = "locationIndicator";
      ImageView locationIndicator = rootView.findViewById(id);
      if (locationIndicator == null) {
        break missingId;
      }

      id = R.id.wd;
      missingName = "wd";
      BindableEditText wd = rootView.findViewById(id);
      if (wd == null) {
        break missingId;
      }

      id = R.id.zb_bh;
      missingName = "zbBh";
      PropertyView zbBh = rootView.findViewById(id);
      if (zbBh == null) {
        break missingId;
      }

      id = R.id.zb_ggdw;
      missingName = "zbGgdw";
      PropertyView zbGgdw = rootView.findViewById(id);
      if (zbGgdw == null) {
        break missingId;
      }

      id = R.id.zb_mc;
      missingName = "zbMc";
      BindableTextView zbMc = rootView.findViewById(id);
      if (zbMc == null) {
        break missingId;
      }

      id = R.id.zb_save;
      missingName = "zbSave";
      TextView zbSave = rootView.findViewById(id);
      if (zbSave == null) {
        break missingId;
      }

      id = R.id.zb_sbgg;
      missingName = "zbSbgg";
      PropertyView zbSbgg = rootView.findViewById(id);
      if (zbSbgg == null) {
        break missingId;
      }

      id = R.id.zb_scnl;
      missingName = "zbScnl";
      PropertyView zbScnl = rootView.findViewById(id);
      if (zbScnl == null) {
        break missingId;
      }

      id = R.id.zb_sczk;
      missingName = "zbSczk";
      SingleSelectElement zbSczk = rootView.findViewById(id);
      if (zbSczk == null) {
        break missingId;
      }

      id = R.id.zb_tcsj;
      missingName = "zbTcsj";
      BindableTextView zbTcsj = rootView.findViewById(id);
      if (zbTcsj == null) {
        break missingId;
      }

      id = R.id.zb_tcsk;
      missingName = "zbTcsk";
      BindableTextView zbTcsk = rootView.findViewById(id);
      if (zbTcsk == null) {
        break missingId;
      }

      id = R.id.zb_tcsk_layout;
      missingName = "zbTcskLayout";
      LinearLayout zbTcskLayout = rootView.findViewById(id);
      if (zbTcskLayout == null) {
        break missingId;
      }

      id = R.id.zb_zw_layout;
      missingName = "zbZwLayout";
      LinearLayout zbZwLayout = rootView.findViewById(id);
      if (zbZwLayout == null) {
        break missingId;
      }

      id = R.id.zb_zw_p1;
      missingName = "zbZwP1";
      PropertyView zbZwP1 = rootView.findViewById(id);
      if (zbZwP1 == null) {
        break missingId;
      }

      id = R.id.zb_zw_p2;
      missingName = "zbZwP2";
      PropertyView zbZwP2 = rootView.findViewById(id);
      if (zbZwP2 == null) {
        break missingId;
      }

      id = R.id.zb_zw_p3;
      missingName = "zbZwP3";
      PropertyView zbZwP3 = rootView.findViewById(id);
      if (zbZwP3 == null) {
        break missingId;
      }

      id = R.id.zb_zw_s1;
      missingName = "zbZwS1";
      SingleSelectElement zbZwS1 = rootView.findViewById(id);
      if (zbZwS1 == null) {
        break missingId;
      }

      id = R.id.zb_zw_s2;
      missingName = "zbZwS2";
      SingleSelectElement zbZwS2 = rootView.findViewById(id);
      if (zbZwS2 == null) {
        break missingId;
      }

      id = R.id.zb_zw_s3;
      missingName = "zbZwS3";
      SingleSelectElement zbZwS3 = rootView.findViewById(id);
      if (zbZwS3 == null) {
        break missingId;
      }

      id = R.id.zb_zw_ys1;
      missingName = "zbZwYs1";
      PropertyView zbZwYs1 = rootView.findViewById(id);
      if (zbZwYs1 == null) {
        break missingId;
      }

      id = R.id.zb_zw_ys2;
      missingName = "zbZwYs2";
      PropertyView zbZwYs2 = rootView.findViewById(id);
      if (zbZwYs2 == null) {
        break missingId;
      }

      id = R.id.zb_zw_ys3;
      missingName = "zbZwYs3";
      PropertyView zbZwYs3 = rootView.findViewById(id);
      if (zbZwYs3 == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly; many parameters share a
      // type, such as the eleven PropertyView ones, so a swap would still compile and silently
      // misassign fields.
      return new ActivityZbQtBinding((LinearLayout) rootView, evidencesContainer, indicator, jd,
          locationAddress, locationIndicator, wd, zbBh, zbGgdw, zbMc, zbSave, zbSbgg, zbScnl, zbSczk,
          zbTcsj, zbTcsk, zbTcskLayout, zbZwLayout, zbZwP1, zbZwP2, zbZwP3, zbZwS1, zbZwS2, zbZwS3,
          zbZwYs1, zbZwYs2, zbZwYs3);
    }
    // For example, if zb_sbgg were absent, the lookups up to zbSave succeed, missingName becomes
    // zbSbgg, the break fires, and the message reads Missing required view with ID: zbSbgg; the
    // views after it are never looked up. The message carries the field name, not the numeric ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
