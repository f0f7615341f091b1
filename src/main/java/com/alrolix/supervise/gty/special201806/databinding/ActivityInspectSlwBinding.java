/*
 * Holds typed references to the views of the activity_inspect_slw layout, whose root is a
 * ScrollView. Callers either inflate the layout through one of the two inflate methods, which both
 * end in bind, or pass an already inflated root to bind directly. bind looks up each required view
 * by its resource ID in a fixed order. Only if every lookup succeeds does it pass them all to the
 * private constructor, which stores them in public final fields. If any view is absent, no
 * instance is created and a NullPointerException names the first missing view.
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
import com.alrolix.supervise.gty.special201806.view.MultiSelectElement;
import com.alrolix.supervise.gty.special201806.view.PropertyView;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.fenrito.android.platform.view.AutoLineFeedLayout;
import com.fenrito.android.platform.view.BindableTextView;
import com.fenrito.android.platform.view.PureColorButton;

/**
 * Instances come only from bind, because the constructor is private, so every instance holds a
 * complete set of views from one inflated layout.
 */
public final class ActivityInspectSlwBinding implements ViewBinding {
  /**
   * The inflated layout root itself, returned by getRoot; bind casts the passed root to
   * ScrollView, so the layout's top element must be one.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field below is final and assigned once in the constructor. bind calls the
   * constructor only after every lookup has returned non-null, so none of these fields is ever
   * null.
   */
  @NonNull
  public final PropertyView bqhgyymc;

  @NonNull
  public final PropertyView bqhqydz;

  @NonNull
  public final SingleSelectElement bqhqyjz;

  @NonNull
  public final PropertyView bqhqymc;

  @NonNull
  public final PropertyView dfsblx;

  @NonNull
  public final AutoLineFeedLayout evidencesContainer;

  @NonNull
  public final AutoLineFeedLayout evidencesContainerSchd;

  @NonNull
  public final AutoLineFeedLayout evidencesContainerXz;

  @NonNull
  public final SingleSelectElement hbssws;

  @NonNull
  public final SingleSelectElement hbsszcyx;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final SingleSelectElement isyrkwj;

  @NonNull
  public final SingleSelectElement iszgwc;

  @NonNull
  public final BindableEditText jd;

  @NonNull
  public final TextView locationAddress;

  @NonNull
  public final ImageView locationIndicator;

  @NonNull
  public final RelativeLayout locationWrapper;

  @NonNull
  public final TextView noCode;

  @NonNull
  public final TextView queryHistory;

  @NonNull
  public final SingleSelectElement qyzt;

  @NonNull
  public final BindableTextView region;

  /**
   * Same BindableEditText type as jd, wd and wrybh, only written with its fully qualified name.
   */
  @NonNull
  public final com.fenrito.android.platform.view.BindableEditText schdms;

  @NonNull
  public final PureColorButton selectProcessor;

  @NonNull
  public final SingleSelectElement sfczhjwr;

  @NonNull
  public final SingleSelectElement sfczhjwt;

  @NonNull
  public final SingleSelectElement sfyqthd;

  @NonNull
  public final SingleSelectElement sfyysjc;

  @NonNull
  public final SingleSelectElement sfzs;

  @NonNull
  public final SingleSelectElement sjzglx;

  @NonNull
  public final PropertyView ssgq;

  @NonNull
  public final PropertyView ssxz;

  @NonNull
  public final LinearLayout subContainer;

  @NonNull
  public final BindableTextView taskProcessor;

  @NonNull
  public final BindableEditText wd;

  @NonNull
  public final BindableEditText wrybh;

  @NonNull
  public final PropertyView wrydz;

  @NonNull
  public final PropertyView wrymc;

  @NonNull
  public final com.fenrito.android.platform.view.BindableEditText yqyqkms;

  /**
   * The only MultiSelectElement among the fields; the other selection fields are
   * SingleSelectElement.
   */
  @NonNull
  public final MultiSelectElement yqyzgqk;

  @NonNull
  public final SingleSelectElement zxyyzk;

  /**
   * Many parameters share a type, for example the ten PropertyView ones, so swapping two arguments
   * would still compile but bind the wrong views; the call in bind must follow this exact
   * parameter order.
   */
  private ActivityInspectSlwBinding(@NonNull ScrollView rootView, @NonNull PropertyView bqhgyymc,
      @NonNull PropertyView bqhqydz, @NonNull SingleSelectElement bqhqyjz,
      @NonNull PropertyView bqhqymc, @NonNull PropertyView dfsblx,
      @NonNull AutoLineFeedLayout evidencesContainer,
      @NonNull AutoLineFeedLayout evidencesContainerSchd,
      @NonNull AutoLineFeedLayout evidencesContainerXz, @NonNull SingleSelectElement hbssws,
      @NonNull SingleSelectElement hbsszcyx, @NonNull ImageView indicator,
      @NonNull SingleSelectElement isyrkwj, @NonNull SingleSelectElement iszgwc,
      @NonNull BindableEditText jd, @NonNull TextView locationAddress,
      @NonNull ImageView locationIndicator, @NonNull RelativeLayout locationWrapper,
      @NonNull TextView noCode, @NonNull TextView queryHistory, @NonNull SingleSelectElement qyzt,
      @NonNull BindableTextView region,
      @NonNull com.fenrito.android.platform.view.BindableEditText schdms,
      @NonNull PureColorButton selectProcessor, @NonNull SingleSelectElement sfczhjwr,
      @NonNull SingleSelectElement sfczhjwt, @NonNull SingleSelectElement sfyqthd,
      @NonNull SingleSelectElement sfyysjc, @NonNull SingleSelectElement sfzs,
      @NonNull SingleSelectElement sjzglx, @NonNull PropertyView ssgq,
      @NonNull PropertyView ssxz, @NonNull LinearLayout subContainer,
      @NonNull BindableTextView taskProcessor, @NonNull BindableEditText wd,
      @NonNull BindableEditText wrybh, @NonNull PropertyView wrydz, @NonNull PropertyView wrymc,
      @NonNull com.fenrito.android.platform.view.BindableEditText yqyqkms,
      @NonNull MultiSelectElement yqyzgqk, @NonNull SingleSelectElement zxyyzk) {
    // Pure assignment with no checks; the non-null guarantee rests entirely on bind having checked
    // each view first.
    this.rootView = rootView;
    this.bqhgyymc = bqhgyymc;
    this.bqhqydz = bqhqydz;
    this.bqhqyjz = bqhqyjz;
    this.bqhqymc = bqhqymc;
    this.dfsblx = dfsblx;
    this.evidencesContainer = evidencesContainer;
    this.evidencesContainerSchd = evidencesContainerSchd;
    this.evidencesContainerXz = evidencesContainerXz;
    this.hbssws = hbssws;
    this.hbsszcyx = hbsszcyx;
    this.indicator = indicator;
    this.isyrkwj = isyrkwj;
    this.iszgwc = iszgwc;
    this.jd = jd;
    this.locationAddress = locationAddress;
    this.locationIndicator = locationIndicator;
    this.locationWrapper = locationWrapper;
    this.noCode = noCode;
    this.queryHistory = queryHistory;
    this.qyzt = qyzt;
    this.region = region;
    this.schdms = schdms;
    this.selectProcessor = selectProcessor;
    this.sfczhjwr = sfczhjwr;
    this.sfczhjwt = sfczhjwt;
    this.sfyqthd = sfyqthd;
    this.sfyysjc = sfyysjc;
    this.sfzs = sfzs;
    this.sjzglx = sjzglx;
    this.ssgq = ssgq;
    this.ssxz = ssxz;
    this.subContainer = subContainer;
    this.taskProcessor = taskProcessor;
    this.wd = wd;
    this.wrybh = wrybh;
    this.wrydz = wrydz;
    this.wrymc = wrymc;
    this.yqyqkms = yqyqkms;
    this.yqyzgqk = yqyzgqk;
    this.zxyyzk = zxyyzk;
  }

  /**
   * Satisfies the ViewBinding contract, narrowing the return type to ScrollView so callers can use
   * it without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * container; the caller is expected to set or attach it later.
   */
  @NonNull
  public static ActivityInspectSlwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInspectSlwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from attaching the view itself, while a non-null
    // parent still supplies layout parameters for the root. Attachment, if requested, is then done
    // explicitly below.
    View root = inflater.inflate(R.layout.activity_inspect_slw, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The new root goes through the same lookup as an externally inflated view, so a layout
    // missing any required ID fails here with a NullPointerException instead of returning a
    // partial binding.
    return bind(root);
  }

  @NonNull
  public static ActivityInspectSlwBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so each lookup can reuse it; it holds the resource ID of
    // the view currently being looked up.
    int id;
    // Name of the first required view that is missing, reported in the exception.
    String missingId;
    // Labeled block: each failed lookup breaks out of it, skipping the return and falling to the
    // throw after it. Because the block ends in a return, the throw is reached only through a
    // break.
    missingId: {
      // Each step sets id and missingId before the lookup, so when a break happens missingId
      // already names the view that was not found.
      id = R.id.bqhgyymc;
      missingId = "bqhgyymc";
      // findViewById searches rootView and its descendants and casts the result to the declared
      // type at this assignment. A view with this ID but another class would throw
      // ClassCastException here rather than break.
      PropertyView bqhgyymc = rootView.findViewById(id);
      if (bqhgyymc == null) {
        break missingId;
      }

      id = R.id.bqhqydz;
      missingId = "bqhqydz";
      PropertyView bqhqydz = rootView.findViewById(id);
      if (bqhqydz == null) {
        break missingId;
      }

      id = R.id.bqhqyjz;
      missingId = "bqhqyjz";
      SingleSelectElement bqhqyjz = rootView.findViewById(id);
      if (bqhqyjz == null) {
        break missingId;
      }

      id = R.id.bqhqymc;
      missingId = "bqhqymc";
      PropertyView bqhqymc = rootView.findViewById(id);
      if (bqhqymc == null) {
        break missingId;
      }

      id = R.id.dfsblx;
      missingId = "dfsblx";
      PropertyView dfsblx = rootView.findViewById(id);
      if (dfsblx == null) {
        break missingId;
      }

      // The ID name is in snake_case, but the reported name matches the camelCase field: a missing
      // evidences_container is reported as "evidencesContainer".
      id = R.id.evidences_container;
      missingId = "evidencesContainer";
      AutoLineFeedLayout evidencesContainer = rootView.findViewById(id);
      if (evidencesContainer == null) {
        break missingId;
      }

      id = R.id.evidences_container_schd;
      missingId = "evidencesContainerSchd";
      AutoLineFeedLayout evidencesContainerSchd = rootView.findViewById(id);
      if (evidencesContainerSchd == null) {
        break missingId;
      }

      id = R.id.evidences_container_xz;
      missingId = "evidencesContainerXz";
      AutoLineFeedLayout evidencesContainerXz = rootView.findViewById(id);
      if (evidencesContainerXz == null) {
        break missingId;
      }

      id = R.id.hbssws;
      missingId = "hbssws";
      SingleSelectElement hbssws = rootView.findViewById(id);
      if (hbssws == null) {
        break missingId;
      }

      id = R.id.hbsszcyx;
      missingId = "hbsszcyx";
      SingleSelectElement hbsszcyx = rootView.findViewById(id);
      if (hbsszcyx == null) {
        break missingId;
      }

      // Lookups run in the order written here, so if both indicator and jd are missing only
      // "indicator" is reported.
      id = R.id.indicator;
      missingId = "indicator";
      ImageView indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.isyrkwj;
      missingId = "isyrkwj";
      SingleSelectElement isyrkwj = rootView.findViewById(id);
      if (isyrkwj == null) {
        break missingId;
      }

      id = R.id.iszgwc;
      missingId = "iszgwc";
      SingleSelectElement iszgwc = rootView.findViewById(id);
      if (iszgwc == null) {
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

      // noCode and queryHistory are plain TextViews, unlike region and taskProcessor, which are
      // BindableTextView.
      id = R.id.no_code;
      missingId = "noCode";
      TextView noCode = rootView.findViewById(id);
      if (noCode == null) {
        break missingId;
      }

      id = R.id.query_history;
      missingId = "queryHistory";
      TextView queryHistory = rootView.findViewById(id);
      if (queryHistory == null) {
        break missingId;
      }

      id = R.id.qyzt;
      missingId = "qyzt";
      SingleSelectElement qyzt = rootView.findViewById(id);
      if (qyzt == null) {
        break missingId;
      }

      id = R.id.region;
      missingId = "region";
      BindableTextView region = rootView.findViewById(id);
      if (region == null) {
        break missingId;
      }

      id = R.id.schdms;
      missingId = "schdms";
      // Declared with the fully qualified name to match the field type; it is the same class as
      // the imported BindableEditText.
      com.fenrito.android.platform.view.BindableEditText schdms = rootView.findViewById(id);
      if (schdms == null) {
        break missingId;
      }

      id = R.id.select_processor;
      missingId = "selectProcessor";
      PureColorButton selectProcessor = rootView.findViewById(id);
      if (selectProcessor == null) {
        break missingId;
      }

      id = R.id.sfczhjwr;
      missingId = "sfczhjwr";
      SingleSelectElement sfczhjwr = rootView.findViewById(id);
      if (sfczhjwr == null) {
        break missingId;
      }

      id = R.id.sfczhjwt;
      missingId = "sfczhjwt";
      SingleSelectElement sfczhjwt = rootView.findViewById(id);
      if (sfczhjwt == null) {
        break missingId;
      }

      id = R.id.sfyqthd;
      missingId = "sfyqthd";
      SingleSelectElement sfyqthd = rootView.findViewById(id);
      if (sfyqthd == null) {
        break missingId;
      }

      id = R.id.sfyysjc;
      missingId = "sfyysjc";
      SingleSelectElement sfyysjc = rootView.findViewById(id);
      if (sfyysjc == null) {
        break missingId;
      }

      id = R.id.sfzs;
      missingId = "sfzs";
      SingleSelectElement sfzs = rootView.findViewById(id);
      if (sfzs == null) {
        break missingId;
      }

      id = R.id.sjzglx;
      missingId = "sjzglx";
      SingleSelectElement sjzglx = rootView.findViewById(id);
      if (sjzglx == null) {
        break missingId;
      }

      id = R.id.ssgq;
      missingId = "ssgq";
      PropertyView ssgq = rootView.findViewById(id);
      if (ssgq == null) {
        break missingId;
      }

      id = R.id.ssxz;
      missingId = "ssxz";
      PropertyView ssxz = rootView.findViewById(id);
      if (ssxz == null) {
        break missingId;
      }

      // subContainer is the only LinearLayout and locationWrapper the only RelativeLayout among
      // the bound views.
      id = R.id.sub_container;
      missingId = "subContainer";
      LinearLayout subContainer = rootView.findViewById(id);
      if (subContainer == null) {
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

      id = R.id.wrybh;
      missingId = "wrybh";
      BindableEditText wrybh = rootView.findViewById(id);
      if (wrybh == null) {
        break missingId;
      }

      id = R.id.wrydz;
      missingId = "wrydz";
      PropertyView wrydz = rootView.findViewById(id);
      if (wrydz == null) {
        break missingId;
      }

      id = R.id.wrymc;
      missingId = "wrymc";
      PropertyView wrymc = rootView.findViewById(id);
      if (wrymc == null) {
        break missingId;
      }

      id = R.id.yqyqkms;
      missingId = "yqyqkms";
      com.fenrito.android.platform.view.BindableEditText yqyqkms = rootView.findViewById(id);
      if (yqyqkms == null) {
        break missingId;
      }

      id = R.id.yqyzgqk;
      missingId = "yqyzgqk";
      MultiSelectElement yqyzgqk = rootView.findViewById(id);
      if (yqyzgqk == null) {
        break missingId;
      }

      // Last of the forty-one lookups; reaching past this check means every field value is
      // non-null.
      id = R.id.zxyyzk;
      missingId = "zxyyzk";
      SingleSelectElement zxyyzk = rootView.findViewById(id);
      if (zxyyzk == null) {
        break missingId;
      }

      // The cast to ScrollView happens only after all lookups succeed, so a root of another type
      // throws ClassCastException here, not the missing-view exception.
      return new ActivityInspectSlwBinding((ScrollView) rootView, bqhgyymc, bqhqydz, bqhqyjz,
          bqhqymc, dfsblx, evidencesContainer, evidencesContainerSchd, evidencesContainerXz,
          hbssws, hbsszcyx, indicator, isyrkwj, iszgwc, jd, locationAddress, locationIndicator,
          locationWrapper, noCode, queryHistory, qyzt, region, schdms, selectProcessor, sfczhjwr,
          sfczhjwt, sfyqthd, sfyysjc, sfzs, sjzglx, ssgq, ssxz, subContainer, taskProcessor, wd,
          wrybh, wrydz, wrymc, yqyqkms, yqyzgqk, zxyyzk);
    }
    // Reached only through a break; for example, if R.id.jd is absent the message reads "Missing
    // required view with ID: jd". All views looked up before it are discarded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
