/*
 * Wraps the inspection screen layout activity_inspect_mgd_new in an object that holds a typed,
 * final reference to each named child view, so callers reach those views through fields instead of
 * repeated lookups. An instance comes either from inflate, which builds the view tree and can
 * attach it to a parent, or from bind, which works on a tree that already exists; both paths end
 * in bind. bind looks up every view by resource ID in a fixed order and stops at the first one
 * absent. An instance therefore only exists when every reference is non-null. The root is a
 * ScrollView, handed out by getRoot for use as the screen's content.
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
 * Implements ViewBinding so code that only knows the interface can still reach the root; beyond
 * the references set once in the constructor, an instance keeps no state.
 */
public final class ActivityInspectMgdNewBinding implements ViewBinding {
  /**
   * Outermost view of the layout; bind casts the view it receives to ScrollView, so this is the
   * same object that was passed to bind.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final PropertyView ZHS;

  /**
   * Field names are the camel-cased layout IDs: R.id.add_yl becomes addYl and
   * R.id.location_wrapper becomes locationWrapper, while IDs such as ZHS or jd stay as they are.
   */
  @NonNull
  public final TextView addYl;

  @NonNull
  public final LabelBindableEdit bnwcyy;

  @NonNull
  public final LabelBindableEdit ccsm;

  @NonNull
  public final PropertyView elnjhgzhs;

  @NonNull
  public final PropertyView elnywcgzhs;

  @NonNull
  public final AutoLineFeedLayout evidencesContainerXz;

  @NonNull
  public final PropertyView gzqdhs;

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
  public final PropertyView qnsbqx;

  @NonNull
  public final BindableTextView region;

  @NonNull
  public final PureColorButton selectProcessor;

  @NonNull
  public final PropertyView sscz;

  @NonNull
  public final PropertyView ssxz;

  @NonNull
  public final BindableTextView taskProcessor;

  @NonNull
  public final BindableEditText wd;

  @NonNull
  public final PropertyView wgzwcdyccsbdhs;

  @NonNull
  public final PropertyView xxdz;

  @NonNull
  public final PropertyView yjnyqygzwchs;

  @NonNull
  public final SingleSelectElement yjsfnwcrw;

  @NonNull
  public final LinearLayout ylListContainer;

  @NonNull
  public final SingleSelectElement yyqnsbsfcc;

  /**
   * Private so that instances only come from bind, which has already checked every argument; the
   * constructor just stores the references and checks nothing itself.
   */
  private ActivityInspectMgdNewBinding(@NonNull ScrollView rootView, @NonNull PropertyView ZHS,
      @NonNull TextView addYl, @NonNull LabelBindableEdit bnwcyy, @NonNull LabelBindableEdit ccsm,
      @NonNull PropertyView elnjhgzhs, @NonNull PropertyView elnywcgzhs,
      @NonNull AutoLineFeedLayout evidencesContainerXz, @NonNull PropertyView gzqdhs,
      @NonNull ImageView indicator, @NonNull BindableEditText jd, @NonNull TextView locationAddress,
      @NonNull ImageView locationIndicator, @NonNull RelativeLayout locationWrapper,
      @NonNull LabelBindableEdit ncqqnfs, @NonNull PropertyView qnsbqx,
      @NonNull BindableTextView region, @NonNull PureColorButton selectProcessor,
      @NonNull PropertyView sscz, @NonNull PropertyView ssxz,
      @NonNull BindableTextView taskProcessor, @NonNull BindableEditText wd,
      @NonNull PropertyView wgzwcdyccsbdhs, @NonNull PropertyView xxdz,
      @NonNull PropertyView yjnyqygzwchs, @NonNull SingleSelectElement yjsfnwcrw,
      @NonNull LinearLayout ylListContainer, @NonNull SingleSelectElement yyqnsbsfcc) {
    this.rootView = rootView;
    this.ZHS = ZHS;
    this.addYl = addYl;
    this.bnwcyy = bnwcyy;
    this.ccsm = ccsm;
    this.elnjhgzhs = elnjhgzhs;
    this.elnywcgzhs = elnywcgzhs;
    this.evidencesContainerXz = evidencesContainerXz;
    this.gzqdhs = gzqdhs;
    this.indicator = indicator;
    this.jd = jd;
    this.locationAddress = locationAddress;
    this.locationIndicator = locationIndicator;
    this.locationWrapper = locationWrapper;
    this.ncqqnfs = ncqqnfs;
    this.qnsbqx = qnsbqx;
    this.region = region;
    this.selectProcessor = selectProcessor;
    this.sscz = sscz;
    this.ssxz = ssxz;
    this.taskProcessor = taskProcessor;
    this.wd = wd;
    this.wgzwcdyccsbdhs = wgzwcdyccsbdhs;
    this.xxdz = xxdz;
    this.yjnyqygzwchs = yjnyqygzwchs;
    this.yjsfnwcrw = yjsfnwcrw;
    this.ylListContainer = ylListContainer;
    this.yyqnsbsfcc = yyqnsbsfcc;
  }

  /**
   * Narrows the return type from View to ScrollView, which the interface allows through a
   * covariant return.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the tree gets no layout params from a parent and is
   * attached nowhere.
   */
  @NonNull
  public static ActivityInspectMgdNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot always false and attaches afterwards by hand, because with true the
   * inflater returns the parent rather than the layout root that bind needs. A non-null parent
   * still supplies LayoutParams during inflation. When attachToParent is true, parent must not be
   * null, since addView is called on it.
   */
  @NonNull
  public static ActivityInspectMgdNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_inspect_mgd_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so if a view is missing the exception is thrown after
    // the root has already been added to the parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds these IDs, but the constructor call needs rootView itself to
   * be a ScrollView, or a ClassCastException follows once every lookup has passed. findViewById
   * also checks rootView itself along with its descendants.
   */
  @NonNull
  public static ActivityInspectMgdNewBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if that view is missing.
    int id;
    String missingId;
    // The labeled block is the single failure exit: any lookup that returns null breaks out past
    // the return, and the throw after the block reports the name left in missingId.
    missingId: {
      id = R.id.ZHS;
      missingId = "ZHS";
      PropertyView ZHS = rootView.findViewById(id);
      if (ZHS == null) {
        break missingId;
      }

      // Example: if ZHS is found but add_yl is not, this step sets missingId to addYl and breaks,
      // and the message becomes Missing required view with ID: addYl.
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

      id = R.id.elnjhgzhs;
      missingId = "elnjhgzhs";
      PropertyView elnjhgzhs = rootView.findViewById(id);
      if (elnjhgzhs == null) {
        break missingId;
      }

      id = R.id.elnywcgzhs;
      missingId = "elnywcgzhs";
      PropertyView elnywcgzhs = rootView.findViewById(id);
      if (elnywcgzhs == null) {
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

      id = R.id.qnsbqx;
      missingId = "qnsbqx";
      PropertyView qnsbqx = rootView.findViewById(id);
      if (qnsbqx == null) {
        break missingId;
      }

      // The generic findViewById casts to the declared local type, so a view with this ID but
      // another class throws ClassCastException here instead of being reported as missing.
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

      id = R.id.wgzwcdyccsbdhs;
      missingId = "wgzwcdyccsbdhs";
      PropertyView wgzwcdyccsbdhs = rootView.findViewById(id);
      if (wgzwcdyccsbdhs == null) {
        break missingId;
      }

      id = R.id.xxdz;
      missingId = "xxdz";
      PropertyView xxdz = rootView.findViewById(id);
      if (xxdz == null) {
        break missingId;
      }

      id = R.id.yjnyqygzwchs;
      missingId = "yjnyqygzwchs";
      PropertyView yjnyqygzwchs = rootView.findViewById(id);
      if (yjnyqygzwchs == null) {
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

      id = R.id.yyqnsbsfcc;
      missingId = "yyqnsbsfcc";
      SingleSelectElement yyqnsbsfcc = rootView.findViewById(id);
      if (yyqnsbsfcc == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the ScrollView cast assumes the layout's
      // root element is a ScrollView.
      return new ActivityInspectMgdNewBinding((ScrollView) rootView, ZHS, addYl, bnwcyy, ccsm,
          elnjhgzhs, elnywcgzhs, evidencesContainerXz, gzqdhs, indicator, jd, locationAddress,
          locationIndicator, locationWrapper, ncqqnfs, qnsbqx, region, selectProcessor, sscz, ssxz,
          taskProcessor, wd, wgzwcdyccsbdhs, xxdz, yjnyqygzwchs, yjsfnwcrw, ylListContainer,
          yyqnsbsfcc);
    }
    // Only the first missing view in lookup order is named, because the views after it are never
    // looked up; the exception is unchecked, so callers are not forced to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
