/*
 * Binds the inspection layout activity_inspect_mgq to an object with one final, typed field per
 * named child view. Callers get it from inflate, which creates the view tree and may add it to a
 * parent, or from bind, which takes a tree that already exists; inflate always hands off to bind.
 * bind resolves the views by resource ID one after another and gives up at the first ID it cannot
 * find, so a successfully built instance never holds a null reference. Alongside its location,
 * list and evidence-container views, this layout has several single-select elements paired with
 * labeled edit fields. getRoot returns the ScrollView that contains everything.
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
import com.alrolix.supervise.gty.special201806.view.LabelBindableEdit;
import com.alrolix.supervise.gty.special201806.view.PropertyView;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.fenrito.android.platform.view.AutoLineFeedLayout;
import com.fenrito.android.platform.view.BindableEditText;
import com.fenrito.android.platform.view.BindableTextView;
import com.fenrito.android.platform.view.PureColorButton;

/**
 * Satisfies the ViewBinding interface through getRoot; an instance keeps only the references it
 * receives once at construction and never changes them.
 */
public final class ActivityInspectMgqBinding implements ViewBinding {
  /**
   * Same object as the view given to bind, which casts it to ScrollView when building the
   * instance.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * IDs written in capitals, such as YBNYQYGZWCHS, keep their spelling as field names, while
   * underscored IDs are camel-cased: R.id.yl_list_container becomes ylListContainer.
   */
  @NonNull
  public final PropertyView YBNYQYGZWCHS;

  @NonNull
  public final PropertyView YJNJHGZHS;

  @NonNull
  public final PropertyView ZHS;

  @NonNull
  public final TextView addYl;

  @NonNull
  public final LabelBindableEdit bnwcyy;

  @NonNull
  public final LabelBindableEdit ccsm;

  @NonNull
  public final AutoLineFeedLayout evidencesContainerXz;

  @NonNull
  public final PropertyView gzqdhs;

  @NonNull
  public final SingleSelectElement hngcsfwc;

  @NonNull
  public final LabelBindableEdit hngcwgzyy;

  @NonNull
  public final SingleSelectElement hnyysbsfcc;

  @NonNull
  public final SingleSelectElement hwgzsfwc;

  @NonNull
  public final LabelBindableEdit hwgzwgzyy;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final BindableEditText jd;

  @NonNull
  public final TextView locationAddress;

  @NonNull
  public final ImageView locationIndicator;

  @NonNull
  public final RelativeLayout locationWrapper;

  @NonNull
  public final LabelBindableEdit ncqqnfs;

  @NonNull
  public final PropertyView qlbzsj;

  @NonNull
  public final PropertyView qnsbqx;

  @NonNull
  public final BindableTextView region;

  @NonNull
  public final PureColorButton selectProcessor;

  @NonNull
  public final SingleSelectElement sfcxqlbz;

  @NonNull
  public final PropertyView sscz;

  @NonNull
  public final PropertyView ssxz;

  @NonNull
  public final BindableTextView taskProcessor;

  @NonNull
  public final BindableEditText wd;

  @NonNull
  public final PropertyView wwcycchs;

  @NonNull
  public final PropertyView xxdz;

  @NonNull
  public final SingleSelectElement yjsfnwcrw;

  @NonNull
  public final LinearLayout ylListContainer;

  /**
   * Only bind calls this constructor, after confirming every view exists; the constructor assigns
   * the references in parameter order and does no validation.
   */
  private ActivityInspectMgqBinding(@NonNull ScrollView rootView,
      @NonNull PropertyView YBNYQYGZWCHS, @NonNull PropertyView YJNJHGZHS,
      @NonNull PropertyView ZHS, @NonNull TextView addYl, @NonNull LabelBindableEdit bnwcyy,
      @NonNull LabelBindableEdit ccsm, @NonNull AutoLineFeedLayout evidencesContainerXz,
      @NonNull PropertyView gzqdhs, @NonNull SingleSelectElement hngcsfwc,
      @NonNull LabelBindableEdit hngcwgzyy, @NonNull SingleSelectElement hnyysbsfcc,
      @NonNull SingleSelectElement hwgzsfwc, @NonNull LabelBindableEdit hwgzwgzyy,
      @NonNull ImageView indicator, @NonNull BindableEditText jd, @NonNull TextView locationAddress,
      @NonNull ImageView locationIndicator, @NonNull RelativeLayout locationWrapper,
      @NonNull LabelBindableEdit ncqqnfs, @NonNull PropertyView qlbzsj,
      @NonNull PropertyView qnsbqx, @NonNull BindableTextView region,
      @NonNull PureColorButton selectProcessor, @NonNull SingleSelectElement sfcxqlbz,
      @NonNull PropertyView sscz, @NonNull PropertyView ssxz,
      @NonNull BindableTextView taskProcessor, @NonNull BindableEditText wd,
      @NonNull PropertyView wwcycchs, @NonNull PropertyView xxdz,
      @NonNull SingleSelectElement yjsfnwcrw, @NonNull LinearLayout ylListContainer) {
    this.rootView = rootView;
    this.YBNYQYGZWCHS = YBNYQYGZWCHS;
    this.YJNJHGZHS = YJNJHGZHS;
    this.ZHS = ZHS;
    this.addYl = addYl;
    this.bnwcyy = bnwcyy;
    this.ccsm = ccsm;
    this.evidencesContainerXz = evidencesContainerXz;
    this.gzqdhs = gzqdhs;
    this.hngcsfwc = hngcsfwc;
    this.hngcwgzyy = hngcwgzyy;
    this.hnyysbsfcc = hnyysbsfcc;
    this.hwgzsfwc = hwgzsfwc;
    this.hwgzwgzyy = hwgzwgzyy;
    this.indicator = indicator;
    this.jd = jd;
    this.locationAddress = locationAddress;
    this.locationIndicator = locationIndicator;
    this.locationWrapper = locationWrapper;
    this.ncqqnfs = ncqqnfs;
    this.qlbzsj = qlbzsj;
    this.qnsbqx = qnsbqx;
    this.region = region;
    this.selectProcessor = selectProcessor;
    this.sfcxqlbz = sfcxqlbz;
    this.sscz = sscz;
    this.ssxz = ssxz;
    this.taskProcessor = taskProcessor;
    this.wd = wd;
    this.wwcycchs = wwcycchs;
    this.xxdz = xxdz;
    this.yjsfnwcrw = yjsfnwcrw;
    this.ylListContainer = ylListContainer;
  }

  /**
   * Typed as ScrollView rather than View through a covariant override, so callers can use scroll
   * methods without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the tree is inflated without a parent's LayoutParams and stays
   * detached.
   */
  @NonNull
  public static ActivityInspectMgqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false so the returned view is the layout root; with true the
   * inflater would return the parent, and bind would search the wrong view and try to cast it.
   * Attaching is then done explicitly. A non-null parent still shapes the root's LayoutParams.
   * When attachToParent is true, parent must not be null, because addView is called on it.
   */
  @NonNull
  public static ActivityInspectMgqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_inspect_mgq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a failed lookup leaves the root already inside the
    // parent when the exception propagates.
    return bind(root);
  }

  /**
   * Can bind any tree that contains these IDs, but rootView itself must be a ScrollView for the
   * final cast to succeed. findViewById matches rootView itself as well as its descendants.
   */
  @NonNull
  public static ActivityInspectMgqBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if that view is missing.
    int id;
    String missingId;
    // All lookups sit inside this labeled block; a null result breaks out to the throw, which
    // reads missingId, so each lookup sets missingId before calling findViewById.
    missingId: {
      id = R.id.YBNYQYGZWCHS;
      missingId = "YBNYQYGZWCHS";
      PropertyView YBNYQYGZWCHS = rootView.findViewById(id);
      if (YBNYQYGZWCHS == null) {
        break missingId;
      }

      // Example: if YBNYQYGZWCHS is present but YJNJHGZHS is absent, missingId holds YJNJHGZHS
      // when the block is left, and the exception message is Missing required view with ID:
      // YJNJHGZHS.
      id = R.id.YJNJHGZHS;
      missingId = "YJNJHGZHS";
      PropertyView YJNJHGZHS = rootView.findViewById(id);
      if (YJNJHGZHS == null) {
        break missingId;
      }

      id = R.id.ZHS;
      missingId = "ZHS";
      PropertyView ZHS = rootView.findViewById(id);
      if (ZHS == null) {
        break missingId;
      }

      id = R.id.add_yl;
      missingId = "addYl";
      TextView addYl = rootView.findViewById(id);
      if (addYl == null) {
        break missingId;
      }

      id = R.id.bnwcyy;
      missingId = "bnwcyy";
      LabelBindableEdit bnwcyy = rootView.findViewById(id);
      if (bnwcyy == null) {
        break missingId;
      }

      id = R.id.ccsm;
      missingId = "ccsm";
      LabelBindableEdit ccsm = rootView.findViewById(id);
      if (ccsm == null) {
        break missingId;
      }

      id = R.id.evidences_container_xz;
      missingId = "evidencesContainerXz";
      AutoLineFeedLayout evidencesContainerXz = rootView.findViewById(id);
      if (evidencesContainerXz == null) {
        break missingId;
      }

      id = R.id.gzqdhs;
      missingId = "gzqdhs";
      PropertyView gzqdhs = rootView.findViewById(id);
      if (gzqdhs == null) {
        break missingId;
      }

      // findViewById is generic and casts to the local's declared type, so a view carrying this ID
      // but of a class other than SingleSelectElement fails here with ClassCastException rather
      // than being reported as missing.
      id = R.id.hngcsfwc;
      missingId = "hngcsfwc";
      SingleSelectElement hngcsfwc = rootView.findViewById(id);
      if (hngcsfwc == null) {
        break missingId;
      }

      id = R.id.hngcwgzyy;
      missingId = "hngcwgzyy";
      LabelBindableEdit hngcwgzyy = rootView.findViewById(id);
      if (hngcwgzyy == null) {
        break missingId;
      }

      id = R.id.hnyysbsfcc;
      missingId = "hnyysbsfcc";
      SingleSelectElement hnyysbsfcc = rootView.findViewById(id);
      if (hnyysbsfcc == null) {
        break missingId;
      }

      id = R.id.hwgzsfwc;
      missingId = "hwgzsfwc";
      SingleSelectElement hwgzsfwc = rootView.findViewById(id);
      if (hwgzsfwc == null) {
        break missingId;
      }

      id = R.id.hwgzwgzyy;
      missingId = "hwgzwgzyy";
      LabelBindableEdit hwgzwgzyy = rootView.findViewById(id);
      if (hwgzwgzyy == null) {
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

      id = R.id.location_wrapper;
      missingId = "locationWrapper";
      RelativeLayout locationWrapper = rootView.findViewById(id);
      if (locationWrapper == null) {
        break missingId;
      }

      id = R.id.ncqqnfs;
      missingId = "ncqqnfs";
      LabelBindableEdit ncqqnfs = rootView.findViewById(id);
      if (ncqqnfs == null) {
        break missingId;
      }

      id = R.id.qlbzsj;
      missingId = "qlbzsj";
      PropertyView qlbzsj = rootView.findViewById(id);
      if (qlbzsj == null) {
        break missingId;
      }

      id = R.id.qnsbqx;
      missingId = "qnsbqx";
      PropertyView qnsbqx = rootView.findViewById(id);
      if (qnsbqx == null) {
        break missingId;
      }

      id = R.id.region;
      missingId = "region";
      BindableTextView region = rootView.findViewById(id);
      if (region == null) {
        break missingId;
      }

      id = R.id.select_processor;
      missingId = "selectProcessor";
      PureColorButton selectProcessor = rootView.findViewById(id);
      if (selectProcessor == null) {
        break missingId;
      }

      // Like the other single-select lookups, a failure here means the views before it were all
      // found, because the checks run strictly in order.
      id = R.id.sfcxqlbz;
      missingId = "sfcxqlbz";
      SingleSelectElement sfcxqlbz = rootView.findViewById(id);
      if (sfcxqlbz == null) {
        break missingId;
      }

      id = R.id.sscz;
      missingId = "sscz";
      PropertyView sscz = rootView.findViewById(id);
      if (sscz == null) {
        break missingId;
      }

      id = R.id.ssxz;
      missingId = "ssxz";
      PropertyView ssxz = rootView.findViewById(id);
      if (ssxz == null) {
        break missingId;
      }

      id = R.id.task_processor;
      missingId = "taskProcessor";
      BindableTextView taskProcessor = rootView.findViewById(id);
      if (taskProcessor == null) {
        break missingId;
      }

      id = R.id.wd;
      missingId = "wd";
      BindableEditText wd = rootView.findViewById(id);
      if (wd == null) {
        break missingId;
      }

      id = R.id.wwcycchs;
      missingId = "wwcycchs";
      PropertyView wwcycchs = rootView.findViewById(id);
      if (wwcycchs == null) {
        break missingId;
      }

      id = R.id.xxdz;
      missingId = "xxdz";
      PropertyView xxdz = rootView.findViewById(id);
      if (xxdz == null) {
        break missingId;
      }

      id = R.id.yjsfnwcrw;
      missingId = "yjsfnwcrw";
      SingleSelectElement yjsfnwcrw = rootView.findViewById(id);
      if (yjsfnwcrw == null) {
        break missingId;
      }

      id = R.id.yl_list_container;
      missingId = "ylListContainer";
      LinearLayout ylListContainer = rootView.findViewById(id);
      if (ylListContainer == null) {
        break missingId;
      }

      // Runs only if every lookup succeeded; the ScrollView cast here is the one point that checks
      // the root's class.
      return new ActivityInspectMgqBinding((ScrollView) rootView, YBNYQYGZWCHS, YJNJHGZHS, ZHS,
          addYl, bnwcyy, ccsm, evidencesContainerXz, gzqdhs, hngcsfwc, hngcwgzyy, hnyysbsfcc,
          hwgzsfwc, hwgzwgzyy, indicator, jd, locationAddress, locationIndicator, locationWrapper,
          ncqqnfs, qlbzsj, qnsbqx, region, selectProcessor, sfcxqlbz, sscz, ssxz, taskProcessor, wd,
          wwcycchs, xxdz, yjsfnwcrw, ylListContainer);
    }
    // Names only the first missing view in lookup order, since the lookups after it never run;
    // NullPointerException is unchecked, so a layout mismatch surfaces at runtime rather than
    // forcing callers to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
