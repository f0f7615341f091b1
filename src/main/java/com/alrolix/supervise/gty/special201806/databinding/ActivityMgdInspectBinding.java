/*
 * Holds typed references to the 37 views of the activity_mgd_inspect layout, whose root is a
 * ScrollView. The inflate overloads inflate that layout and hand its root to bind. bind looks the
 * views up one at a time and builds the holder only when every lookup succeeds. The first absent
 * view stops it with a NullPointerException that names its field. Fields, constructor parameters
 * and lookups all follow the same alphabetical order of IDs, and the constructor only copies each
 * argument into its field.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.fenrito.android.platform.view.PureColorButton;

public final class ActivityMgdInspectBinding implements ViewBinding {
  /**
   * Private and returned by getRoot. The ScrollView type is fixed by the cast in bind.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The fields use nine view types: thirteen SingleSelectElement, thirteen PropertyView, three
   * BindableEditText, two BindableTextView, two ImageView, and one each of TextView,
   * RelativeLayout, AutoLineFeedLayout and PureColorButton.
   */
  @NonNull
  public final SingleSelectElement btsfdw;

  @NonNull
  public final SingleSelectElement dwgdqk;

  @NonNull
  public final AutoLineFeedLayout evidencesContainer;

  @NonNull
  public final SingleSelectElement gzhcfynqk;

  @NonNull
  public final PropertyView gzhcfynqksm;

  @NonNull
  public final SingleSelectElement gzhrmqk;

  @NonNull
  public final PropertyView gzhs;

  @NonNull
  public final SingleSelectElement gzhsfnmzqnyq;

  @NonNull
  public final SingleSelectElement gzjd;

  @NonNull
  public final PropertyView gzjdsm;

  @NonNull
  public final SingleSelectElement gznd;

  @NonNull
  public final SingleSelectElement gzqcfynqk;

  @NonNull
  public final PropertyView gzqcfynqksm;

  @NonNull
  public final SingleSelectElement gzqqnfs;

  @NonNull
  public final PropertyView gzqqnfssm;

  @NonNull
  public final PropertyView gzqrml;

  @NonNull
  public final SingleSelectElement gzsblx;

  @NonNull
  public final PropertyView gzsblxsm;

  @NonNull
  public final PropertyView hzmc;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final BindableEditText jd;

  @NonNull
  public final TextView locationAddress;

  @NonNull
  public final RelativeLayout locationContainer;

  @NonNull
  public final ImageView locationIndicator;

  @NonNull
  public final SingleSelectElement myd;

  @NonNull
  public final PropertyView mydsm;

  @NonNull
  public final BindableEditText qt;

  @NonNull
  public final BindableTextView region;

  @NonNull
  public final PropertyView sbgzbtje;

  @NonNull
  public final PureColorButton selectProcessor;

  @NonNull
  public final SingleSelectElement sfqczcbtbz;

  @NonNull
  public final PropertyView sscz;

  @NonNull
  public final PropertyView ssxz;

  @NonNull
  public final BindableTextView taskProcessor;

  @NonNull
  public final BindableEditText wd;

  @NonNull
  public final PropertyView ydbtbz;

  @NonNull
  public final SingleSelectElement yycnsbczqk;

  /**
   * Most parameters share a type with several others. Swapping two SingleSelectElement or two
   * PropertyView arguments still compiles but binds the wrong views, so the argument order in bind
   * must match this list exactly.
   */
  private ActivityMgdInspectBinding(@NonNull ScrollView rootView,
      @NonNull SingleSelectElement btsfdw, @NonNull SingleSelectElement dwgdqk,
      @NonNull AutoLineFeedLayout evidencesContainer, @NonNull SingleSelectElement gzhcfynqk,
      @NonNull PropertyView gzhcfynqksm, @NonNull SingleSelectElement gzhrmqk,
      @NonNull PropertyView gzhs, @NonNull SingleSelectElement gzhsfnmzqnyq,
      @NonNull SingleSelectElement gzjd, @NonNull PropertyView gzjdsm,
      @NonNull SingleSelectElement gznd, @NonNull SingleSelectElement gzqcfynqk,
      @NonNull PropertyView gzqcfynqksm, @NonNull SingleSelectElement gzqqnfs,
      @NonNull PropertyView gzqqnfssm, @NonNull PropertyView gzqrml,
      @NonNull SingleSelectElement gzsblx, @NonNull PropertyView gzsblxsm,
      @NonNull PropertyView hzmc, @NonNull ImageView indicator, @NonNull BindableEditText jd,
      @NonNull TextView locationAddress, @NonNull RelativeLayout locationContainer,
      @NonNull ImageView locationIndicator, @NonNull SingleSelectElement myd,
      @NonNull PropertyView mydsm, @NonNull BindableEditText qt, @NonNull BindableTextView region,
      @NonNull PropertyView sbgzbtje, @NonNull PureColorButton selectProcessor,
      @NonNull SingleSelectElement sfqczcbtbz, @NonNull PropertyView sscz,
      @NonNull PropertyView ssxz, @NonNull BindableTextView taskProcessor,
      @NonNull BindableEditText wd, @NonNull PropertyView ydbtbz,
      @NonNull SingleSelectElement yycnsbczqk) {
    this.rootView = rootView;
    this.btsfdw = btsfdw;
    this.dwgdqk = dwgdqk;
    this.evidencesContainer = evidencesContainer;
    this.gzhcfynqk = gzhcfynqk;
    this.gzhcfynqksm = gzhcfynqksm;
    this.gzhrmqk = gzhrmqk;
    this.gzhs = gzhs;
    this.gzhsfnmzqnyq = gzhsfnmzqnyq;
    this.gzjd = gzjd;
    this.gzjdsm = gzjdsm;
    this.gznd = gznd;
    this.gzqcfynqk = gzqcfynqk;
    this.gzqcfynqksm = gzqcfynqksm;
    this.gzqqnfs = gzqqnfs;
    this.gzqqnfssm = gzqqnfssm;
    this.gzqrml = gzqrml;
    this.gzsblx = gzsblx;
    this.gzsblxsm = gzsblxsm;
    this.hzmc = hzmc;
    this.indicator = indicator;
    this.jd = jd;
    this.locationAddress = locationAddress;
    this.locationContainer = locationContainer;
    this.locationIndicator = locationIndicator;
    this.myd = myd;
    this.mydsm = mydsm;
    this.qt = qt;
    this.region = region;
    this.sbgzbtje = sbgzbtje;
    this.selectProcessor = selectProcessor;
    this.sfqczcbtbz = sfqczcbtbz;
    this.sscz = sscz;
    this.ssxz = ssxz;
    this.taskProcessor = taskProcessor;
    this.wd = wd;
    this.ydbtbz = ydbtbz;
    this.yycnsbczqk = yycnsbczqk;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMgdInspectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and its layout parameters are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMgdInspectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the ScrollView itself, while a non-null
    // parent still supplies layout parameters. attachToParent then decides separately whether to
    // add it.
    View root = inflater.inflate(R.layout.activity_mgd_inspect, parent, false);
    // parent is used only here, so passing null with attachToParent true is not supported.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs all 37 lookups on every call, so callers should keep the returned holder rather than
   * calling bind again to reach a view.
   */
  @NonNull
  public static ActivityMgdInspectBinding bind(@NonNull View rootView) {
    // Looks up each view in turn; the first one missing is reported by its field name.
    int id;
    String missingId;
    // Lookups run in field order, so when several views are absent only the first is reported. If
    // both gzhs and myd are missing, the message names gzhs, and nothing after it is looked up.
    missingId: {
      id = R.id.btsfdw;
      missingId = "btsfdw";
      // findViewById is generic, and the declared local type sets the cast. A view with this ID
      // but a different class throws ClassCastException here, not the NullPointerException below.
      SingleSelectElement btsfdw = rootView.findViewById(id);
      if (btsfdw == null) {
        break missingId;
      }

      id = R.id.dwgdqk;
      missingId = "dwgdqk";
      SingleSelectElement dwgdqk = rootView.findViewById(id);
      if (dwgdqk == null) {
        break missingId;
      }

      // missingId holds the camelCase field name rather than the resource name. For
      // evidences_container a failure reads "Missing required view with ID: evidencesContainer".
      id = R.id.evidences_container;
      missingId = "evidencesContainer";
      AutoLineFeedLayout evidencesContainer = rootView.findViewById(id);
      if (evidencesContainer == null) {
        break missingId;
      }

      id = R.id.gzhcfynqk;
      missingId = "gzhcfynqk";
      SingleSelectElement gzhcfynqk = rootView.findViewById(id);
      if (gzhcfynqk == null) {
        break missingId;
      }

      id = R.id.gzhcfynqksm;
      missingId = "gzhcfynqksm";
      PropertyView gzhcfynqksm = rootView.findViewById(id);
      if (gzhcfynqksm == null) {
        break missingId;
      }

      id = R.id.gzhrmqk;
      missingId = "gzhrmqk";
      SingleSelectElement gzhrmqk = rootView.findViewById(id);
      if (gzhrmqk == null) {
        break missingId;
      }

      id = R.id.gzhs;
      missingId = "gzhs";
      PropertyView gzhs = rootView.findViewById(id);
      if (gzhs == null) {
        break missingId;
      }

      id = R.id.gzhsfnmzqnyq;
      missingId = "gzhsfnmzqnyq";
      SingleSelectElement gzhsfnmzqnyq = rootView.findViewById(id);
      if (gzhsfnmzqnyq == null) {
        break missingId;
      }

      id = R.id.gzjd;
      missingId = "gzjd";
      SingleSelectElement gzjd = rootView.findViewById(id);
      if (gzjd == null) {
        break missingId;
      }

      id = R.id.gzjdsm;
      missingId = "gzjdsm";
      PropertyView gzjdsm = rootView.findViewById(id);
      if (gzjdsm == null) {
        break missingId;
      }

      id = R.id.gznd;
      missingId = "gznd";
      SingleSelectElement gznd = rootView.findViewById(id);
      if (gznd == null) {
        break missingId;
      }

      id = R.id.gzqcfynqk;
      missingId = "gzqcfynqk";
      SingleSelectElement gzqcfynqk = rootView.findViewById(id);
      if (gzqcfynqk == null) {
        break missingId;
      }

      id = R.id.gzqcfynqksm;
      missingId = "gzqcfynqksm";
      PropertyView gzqcfynqksm = rootView.findViewById(id);
      if (gzqcfynqksm == null) {
        break missingId;
      }

      id = R.id.gzqqnfs;
      missingId = "gzqqnfs";
      SingleSelectElement gzqqnfs = rootView.findViewById(id);
      if (gzqqnfs == null) {
        break missingId;
      }

      id = R.id.gzqqnfssm;
      missingId = "gzqqnfssm";
      PropertyView gzqqnfssm = rootView.findViewById(id);
      if (gzqqnfssm == null) {
        break missingId;
      }

      id = R.id.gzqrml;
      missingId = "gzqrml";
      PropertyView gzqrml = rootView.findViewById(id);
      if (gzqrml == null) {
        break missingId;
      }

      id = R.id.gzsblx;
      missingId = "gzsblx";
      SingleSelectElement gzsblx = rootView.findViewById(id);
      if (gzsblx == null) {
        break missingId;
      }

      id = R.id.gzsblxsm;
      missingId = "gzsblxsm";
      PropertyView gzsblxsm = rootView.findViewById(id);
      if (gzsblxsm == null) {
        break missingId;
      }

      id = R.id.hzmc;
      missingId = "hzmc";
      PropertyView hzmc = rootView.findViewById(id);
      if (hzmc == null) {
        break missingId;
      }

      // findViewById searches the whole subtree under rootView, so a view may sit at any depth. If
      // two views share an ID, the first one the search reaches is bound.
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

      id = R.id.location_container;
      missingId = "locationContainer";
      RelativeLayout locationContainer = rootView.findViewById(id);
      if (locationContainer == null) {
        break missingId;
      }

      id = R.id.location_indicator;
      missingId = "locationIndicator";
      ImageView locationIndicator = rootView.findViewById(id);
      if (locationIndicator == null) {
        break missingId;
      }

      id = R.id.myd;
      missingId = "myd";
      SingleSelectElement myd = rootView.findViewById(id);
      if (myd == null) {
        break missingId;
      }

      id = R.id.mydsm;
      missingId = "mydsm";
      PropertyView mydsm = rootView.findViewById(id);
      if (mydsm == null) {
        break missingId;
      }

      id = R.id.qt;
      missingId = "qt";
      BindableEditText qt = rootView.findViewById(id);
      if (qt == null) {
        break missingId;
      }

      id = R.id.region;
      missingId = "region";
      BindableTextView region = rootView.findViewById(id);
      if (region == null) {
        break missingId;
      }

      id = R.id.sbgzbtje;
      missingId = "sbgzbtje";
      PropertyView sbgzbtje = rootView.findViewById(id);
      if (sbgzbtje == null) {
        break missingId;
      }

      // The message text comes from missingId, not id, so a failure here names selectProcessor
      // even though the ID resource is select_processor.
      id = R.id.select_processor;
      missingId = "selectProcessor";
      PureColorButton selectProcessor = rootView.findViewById(id);
      if (selectProcessor == null) {
        break missingId;
      }

      id = R.id.sfqczcbtbz;
      missingId = "sfqczcbtbz";
      SingleSelectElement sfqczcbtbz = rootView.findViewById(id);
      if (sfqczcbtbz == null) {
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

      id = R.id.ydbtbz;
      missingId = "ydbtbz";
      PropertyView ydbtbz = rootView.findViewById(id);
      if (ydbtbz == null) {
        break missingId;
      }

      // Last lookup. Only if it succeeds does control fall through to the constructor call below
      // instead of reaching the throw.
      id = R.id.yycnsbczqk;
      missingId = "yycnsbczqk";
      SingleSelectElement yycnsbczqk = rootView.findViewById(id);
      if (yycnsbczqk == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. The cast throws ClassCastException if the
      // layout's root is not a ScrollView.
      return new ActivityMgdInspectBinding((ScrollView) rootView, btsfdw, dwgdqk,
          evidencesContainer, gzhcfynqk, gzhcfynqksm, gzhrmqk, gzhs, gzhsfnmzqnyq, gzjd, gzjdsm,
          gznd, gzqcfynqk, gzqcfynqksm, gzqqnfs, gzqqnfssm, gzqrml, gzsblx, gzsblxsm, hzmc,
          indicator, jd, locationAddress, locationContainer, locationIndicator, myd, mydsm, qt,
          region, sbgzbtje, selectProcessor, sfqczcbtbz, sscz, ssxz, taskProcessor, wd, ydbtbz,
          yycnsbczqk);
    }
    // Reached only by a break from one of the lookups above, so missingId always names the failed
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
