/*
 * Holds typed references to the views of the activity_inspect_gyyl layout, so callers can reach
 * them without repeated lookups. Both inflate overloads inflate the layout and pass it to bind; a
 * tree that is already inflated can go to bind directly. bind looks up all 27 child views by id
 * and stops with a NullPointerException naming the first one it cannot find. If every lookup
 * succeeds, it builds the binding through the private constructor. An instance keeps no other
 * state: every reference is final and is fixed when the object is built.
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

import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;
import com.fenrito.android.platform.view.BindableEditText;
import com.alrolix.supervise.gty.special201806.view.PropertyView;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.fenrito.android.platform.view.AutoLineFeedLayout;
import com.fenrito.android.platform.view.BindableTextView;
import com.fenrito.android.platform.view.PureColorButton;

/**
 * Every public field is non-null in a built instance, because bind only calls the constructor
 * after all 27 lookups return a view.
 */
public final class ActivityInspectGyylBinding implements ViewBinding {
  /**
   * Kept as a ScrollView rather than a plain View, so getRoot can return the narrower type without
   * a cast.
   */
  private final ScrollView rootView;

  public final SingleSelectElement QDLY;

  public final TextView addYl;

  public final AutoLineFeedLayout evidencesContainerXz;

  public final PropertyView hydm;

  public final PropertyView hylb;

  public final ImageView indicator;

  public final BindableEditText jd;

  public final TextView locationAddress;

  public final ImageView locationIndicator;

  public final RelativeLayout locationWrapper;

  public final PropertyView lxdh;

  public final PropertyView lxr;

  public final TextView noCode;

  public final TextView queryHistory;

  public final SingleSelectElement qysfbzyjjpya;

  public final SingleSelectElement qysfnrdfjpqd;

  public final BindableTextView region;

  public final PureColorButton selectProcessor;

  public final PropertyView sscz;

  public final PropertyView ssxz;

  public final BindableTextView taskProcessor;

  public final BindableEditText wd;

  public final BindableEditText wrybh;

  public final PropertyView wrydz;

  public final PropertyView wrymc;

  public final LinearLayout ylListContainer;

  public final PropertyView zhy;

  /**
   * Only bind calls this constructor, so every instance has passed the null checks. Adding or
   * removing a view means changing the field, this parameter list and the constructor call in bind
   * together, in the same order.
   */
  private ActivityInspectGyylBinding(ScrollView rootView, SingleSelectElement QDLY,
      TextView addYl, AutoLineFeedLayout evidencesContainerXz,
      PropertyView hydm, PropertyView hylb, ImageView indicator,
      BindableEditText jd, TextView locationAddress,
      ImageView locationIndicator, RelativeLayout locationWrapper,
      PropertyView lxdh, PropertyView lxr, TextView noCode,
      TextView queryHistory, SingleSelectElement qysfbzyjjpya,
      SingleSelectElement qysfnrdfjpqd, BindableTextView region,
      PureColorButton selectProcessor, PropertyView sscz,
      PropertyView ssxz, BindableTextView taskProcessor,
      BindableEditText wd, BindableEditText wrybh,
      PropertyView wrydz, PropertyView wrymc, LinearLayout ylListContainer,
      PropertyView zhy) {
    this.rootView = rootView;
    this.QDLY = QDLY;
    this.addYl = addYl;
    this.evidencesContainerXz = evidencesContainerXz;
    this.hydm = hydm;
    this.hylb = hylb;
    this.indicator = indicator;
    this.jd = jd;
    this.locationAddress = locationAddress;
    this.locationIndicator = locationIndicator;
    this.locationWrapper = locationWrapper;
    this.lxdh = lxdh;
    this.lxr = lxr;
    this.noCode = noCode;
    this.queryHistory = queryHistory;
    this.qysfbzyjjpya = qysfbzyjjpya;
    this.qysfnrdfjpqd = qysfnrdfjpqd;
    this.region = region;
    this.selectProcessor = selectProcessor;
    this.sscz = sscz;
    this.ssxz = ssxz;
    this.taskProcessor = taskProcessor;
    this.wd = wd;
    this.wrybh = wrybh;
    this.wrydz = wrydz;
    this.wrymc = wrymc;
    this.ylListContainer = ylListContainer;
    this.zhy = zhy;
  }

  /**
   * Covariant override of ViewBinding.getRoot; it returns the same view that was passed to bind.
   */
  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  public static ActivityInspectGyylBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityInspectGyylBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for it; attaching is left
    // to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_inspect_gyyl, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a lookup fails, the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  /**
   * rootView must itself be a ScrollView and must contain every required id. findViewById searches
   * rootView and all of its descendants. Each cast throws ClassCastException if an id belongs to a
   * view of another type.
   */
  public static ActivityInspectGyylBinding bind(View rootView) {
    // Name of the first required view that could not be found
    String missingId;
    // A break jumps past the return to the throw below, and missingId still holds the name set
    // just before the failed lookup.
    missingId: {
      missingId = "QDLY";
      SingleSelectElement QDLY = (SingleSelectElement) rootView.findViewById(R.id.QDLY);
      if (QDLY == null) {
        break missingId;
      }

      // The reported name is the field name, not the resource name: if R.id.add_yl is absent, the
      // message reads "Missing required view with ID: addYl".
      missingId = "addYl";
      TextView addYl = (TextView) rootView.findViewById(R.id.add_yl);
      if (addYl == null) {
        break missingId;
      }

      missingId = "evidencesContainerXz";
      AutoLineFeedLayout evidencesContainerXz = (AutoLineFeedLayout) rootView.findViewById(R.id.evidences_container_xz);
      if (evidencesContainerXz == null) {
        break missingId;
      }

      missingId = "hydm";
      PropertyView hydm = (PropertyView) rootView.findViewById(R.id.hydm);
      if (hydm == null) {
        break missingId;
      }

      missingId = "hylb";
      PropertyView hylb = (PropertyView) rootView.findViewById(R.id.hylb);
      if (hylb == null) {
        break missingId;
      }

      missingId = "indicator";
      ImageView indicator = (ImageView) rootView.findViewById(R.id.indicator);
      if (indicator == null) {
        break missingId;
      }

      missingId = "jd";
      BindableEditText jd = (BindableEditText) rootView.findViewById(R.id.jd);
      if (jd == null) {
        break missingId;
      }

      missingId = "locationAddress";
      TextView locationAddress = (TextView) rootView.findViewById(R.id.location_address);
      if (locationAddress == null) {
        break missingId;
      }

      missingId = "locationIndicator";
      ImageView locationIndicator = (ImageView) rootView.findViewById(R.id.location_indicator);
      if (locationIndicator == null) {
        break missingId;
      }

      missingId = "locationWrapper";
      RelativeLayout locationWrapper = (RelativeLayout) rootView.findViewById(R.id.location_wrapper);
      if (locationWrapper == null) {
        break missingId;
      }

      missingId = "lxdh";
      PropertyView lxdh = (PropertyView) rootView.findViewById(R.id.lxdh);
      if (lxdh == null) {
        break missingId;
      }

      missingId = "lxr";
      PropertyView lxr = (PropertyView) rootView.findViewById(R.id.lxr);
      if (lxr == null) {
        break missingId;
      }

      missingId = "noCode";
      TextView noCode = (TextView) rootView.findViewById(R.id.no_code);
      if (noCode == null) {
        break missingId;
      }

      missingId = "queryHistory";
      TextView queryHistory = (TextView) rootView.findViewById(R.id.query_history);
      if (queryHistory == null) {
        break missingId;
      }

      missingId = "qysfbzyjjpya";
      SingleSelectElement qysfbzyjjpya = (SingleSelectElement) rootView.findViewById(R.id.qysfbzyjjpya);
      if (qysfbzyjjpya == null) {
        break missingId;
      }

      missingId = "qysfnrdfjpqd";
      SingleSelectElement qysfnrdfjpqd = (SingleSelectElement) rootView.findViewById(R.id.qysfnrdfjpqd);
      if (qysfnrdfjpqd == null) {
        break missingId;
      }

      missingId = "region";
      BindableTextView region = (BindableTextView) rootView.findViewById(R.id.region);
      if (region == null) {
        break missingId;
      }

      missingId = "selectProcessor";
      PureColorButton selectProcessor = (PureColorButton) rootView.findViewById(R.id.select_processor);
      if (selectProcessor == null) {
        break missingId;
      }

      missingId = "sscz";
      PropertyView sscz = (PropertyView) rootView.findViewById(R.id.sscz);
      if (sscz == null) {
        break missingId;
      }

      missingId = "ssxz";
      PropertyView ssxz = (PropertyView) rootView.findViewById(R.id.ssxz);
      if (ssxz == null) {
        break missingId;
      }

      missingId = "taskProcessor";
      BindableTextView taskProcessor = (BindableTextView) rootView.findViewById(R.id.task_processor);
      if (taskProcessor == null) {
        break missingId;
      }

      missingId = "wd";
      BindableEditText wd = (BindableEditText) rootView.findViewById(R.id.wd);
      if (wd == null) {
        break missingId;
      }

      missingId = "wrybh";
      BindableEditText wrybh = (BindableEditText) rootView.findViewById(R.id.wrybh);
      if (wrybh == null) {
        break missingId;
      }

      missingId = "wrydz";
      PropertyView wrydz = (PropertyView) rootView.findViewById(R.id.wrydz);
      if (wrydz == null) {
        break missingId;
      }

      missingId = "wrymc";
      PropertyView wrymc = (PropertyView) rootView.findViewById(R.id.wrymc);
      if (wrymc == null) {
        break missingId;
      }

      missingId = "ylListContainer";
      LinearLayout ylListContainer = (LinearLayout) rootView.findViewById(R.id.yl_list_container);
      if (ylListContainer == null) {
        break missingId;
      }

      missingId = "zhy";
      PropertyView zhy = (PropertyView) rootView.findViewById(R.id.zhy);
      if (zhy == null) {
        break missingId;
      }

      // Reached only when all 27 lookups returned a view. The cast of rootView throws
      // ClassCastException if the root is some other layout type.
      return new ActivityInspectGyylBinding((ScrollView) rootView, QDLY, addYl,
          evidencesContainerXz, hydm, hylb, indicator, jd, locationAddress, locationIndicator,
          locationWrapper, lxdh, lxr, noCode, queryHistory, qysfbzyjjpya, qysfnrdfjpqd, region,
          selectProcessor, sscz, ssxz, taskProcessor, wd, wrybh, wrydz, wrymc, ylListContainer,
          zhy);
    }
    // The lookup order decides which name is reported when several views are absent. For example,
    // with both jd and wd missing, only "jd" appears, since jd is checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
