/*
 * Connects the views declared in the activity_inspect_zwr layout to typed fields, so callers reach
 * each view by field instead of by resource ID. A caller either inflates the layout through one of
 * the two inflate methods or hands an already inflated root to bind; both paths end in bind. bind
 * looks up every required ID under the root and builds the object only once all of them are found.
 * The result holds final references that never change, and getRoot hands back the top ScrollView,
 * for example to pass to setContentView.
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
import com.alrolix.supervise.gty.special201806.view.LabelBindableEdit;
import com.alrolix.supervise.gty.special201806.view.PropertyView;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.fenrito.android.platform.view.AutoLineFeedLayout;
import com.fenrito.android.platform.view.BindableTextView;
import com.fenrito.android.platform.view.PureColorButton;

/**
 * Instances come only from bind, so every public field is set and non-null for the life of the
 * object; the class keeps no other state.
 */
public final class ActivityInspectZwrBinding implements ViewBinding {
  /**
   * The view the layout was inflated into or bound from; it is exposed only through getRoot, as
   * the ScrollView type bind casts it to.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Like every public field below, this is found by its resource ID under the root and assigned
   * once in the constructor.
   */
  @NonNull
  public final LinearLayout czclWrapper;

  @NonNull
  public final SingleSelectElement deadlineTaskType;

  @NonNull
  public final SingleSelectElement dfzgfs;

  @NonNull
  public final AutoLineFeedLayout evidencesContainer;

  @NonNull
  public final AutoLineFeedLayout evidencesContainerXz;

  @NonNull
  public final PropertyView hylb;

  @NonNull
  public final ImageView hylxMatch;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final BindableEditText jd;

  @NonNull
  public final BindableTextView jhwcsjn;

  @NonNull
  public final BindableTextView jhwcsjy;

  @NonNull
  public final LabelBindableEdit jzsscgqk;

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
  public final BindableTextView qx;

  @NonNull
  public final BindableTextView region;

  @NonNull
  public final PureColorButton selectProcessor;

  @NonNull
  public final SingleSelectElement sfwczg;

  @NonNull
  public final SingleSelectElement sfytsyz;

  @NonNull
  public final PropertyView ssxz;

  @NonNull
  public final BindableTextView taskProcessor;

  @NonNull
  public final BindableEditText wd;

  @NonNull
  public final BindableEditText wrybh;

  @NonNull
  public final PropertyView wrymc;

  @NonNull
  public final BindableTextView yjwcsjn;

  @NonNull
  public final BindableTextView yjwcsjy;

  @NonNull
  public final SingleSelectElement zgfs;

  /**
   * Private so that bind is the only way to build one, which keeps the rule that no field is null;
   * parameters follow the same order as the fields.
   */
  private ActivityInspectZwrBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout czclWrapper, @NonNull SingleSelectElement deadlineTaskType,
      @NonNull SingleSelectElement dfzgfs, @NonNull AutoLineFeedLayout evidencesContainer,
      @NonNull AutoLineFeedLayout evidencesContainerXz, @NonNull PropertyView hylb,
      @NonNull ImageView hylxMatch, @NonNull ImageView indicator, @NonNull BindableEditText jd,
      @NonNull BindableTextView jhwcsjn, @NonNull BindableTextView jhwcsjy,
      @NonNull LabelBindableEdit jzsscgqk, @NonNull TextView locationAddress,
      @NonNull ImageView locationIndicator, @NonNull RelativeLayout locationWrapper,
      @NonNull TextView noCode, @NonNull TextView queryHistory, @NonNull BindableTextView qx,
      @NonNull BindableTextView region, @NonNull PureColorButton selectProcessor,
      @NonNull SingleSelectElement sfwczg, @NonNull SingleSelectElement sfytsyz,
      @NonNull PropertyView ssxz, @NonNull BindableTextView taskProcessor,
      @NonNull BindableEditText wd, @NonNull BindableEditText wrybh, @NonNull PropertyView wrymc,
      @NonNull BindableTextView yjwcsjn, @NonNull BindableTextView yjwcsjy,
      @NonNull SingleSelectElement zgfs) {
    // Plain assignments with no checks; bind has already rejected any missing view before this
    // runs.
    this.rootView = rootView;
    this.czclWrapper = czclWrapper;
    this.deadlineTaskType = deadlineTaskType;
    this.dfzgfs = dfzgfs;
    this.evidencesContainer = evidencesContainer;
    this.evidencesContainerXz = evidencesContainerXz;
    this.hylb = hylb;
    this.hylxMatch = hylxMatch;
    this.indicator = indicator;
    this.jd = jd;
    this.jhwcsjn = jhwcsjn;
    this.jhwcsjy = jhwcsjy;
    this.jzsscgqk = jzsscgqk;
    this.locationAddress = locationAddress;
    this.locationIndicator = locationIndicator;
    this.locationWrapper = locationWrapper;
    this.noCode = noCode;
    this.queryHistory = queryHistory;
    this.qx = qx;
    this.region = region;
    this.selectProcessor = selectProcessor;
    this.sfwczg = sfwczg;
    this.sfytsyz = sfytsyz;
    this.ssxz = ssxz;
    this.taskProcessor = taskProcessor;
    this.wd = wd;
    this.wrybh = wrybh;
    this.wrymc = wrymc;
    this.yjwcsjn = yjwcsjn;
    this.yjwcsjy = yjwcsjy;
    this.zgfs = zgfs;
  }

  /**
   * Returns ScrollView rather than View, which the interface allows, so callers get the concrete
   * root type without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInspectZwrBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root element's layout_* attributes, and the
    // returned root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInspectZwrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while asking the inflater not to attach lets the parent resolve the
    // root's layout params; attaching is then done explicitly below.
    View root = inflater.inflate(R.layout.activity_inspect_zwr, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly; the null-parent
    // overload always passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    // The same lookup path as for a root inflated elsewhere, so a layout missing an ID fails here
    // with the field name in the message.
    return bind(root);
  }

  /**
   * rootView must be the layout's root ScrollView, not a child; findViewById searches the root and
   * its descendants for each ID.
   */
  @NonNull
  public static ActivityInspectZwrBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by field name.
    String name;
    // The labeled block lets any failed lookup jump straight to the throw after it, while a
    // complete lookup returns from inside the block.
    missingId: {
      // name is set before each lookup, so when a break happens it already holds the field whose
      // view was not found.
      name = "czclWrapper";
      // A view with the right ID but a different class fails this cast with ClassCastException
      // rather than the missing-view error below.
      LinearLayout czclWrapper = (LinearLayout) rootView.findViewById(R.id.czcl_wrapper);
      if (czclWrapper == null) {
        break missingId;
      }

      name = "deadlineTaskType";
      SingleSelectElement deadlineTaskType = (SingleSelectElement) rootView.findViewById(R.id.deadline_task_type);
      if (deadlineTaskType == null) {
        break missingId;
      }

      name = "dfzgfs";
      SingleSelectElement dfzgfs = (SingleSelectElement) rootView.findViewById(R.id.dfzgfs);
      if (dfzgfs == null) {
        break missingId;
      }

      name = "evidencesContainer";
      // The two evidence containers have separate IDs and separate fields; finding one does not
      // stand in for the other.
      AutoLineFeedLayout evidencesContainer = (AutoLineFeedLayout) rootView.findViewById(R.id.evidences_container);
      if (evidencesContainer == null) {
        break missingId;
      }

      name = "evidencesContainerXz";
      AutoLineFeedLayout evidencesContainerXz = (AutoLineFeedLayout) rootView.findViewById(R.id.evidences_container_xz);
      if (evidencesContainerXz == null) {
        break missingId;
      }

      name = "hylb";
      PropertyView hylb = (PropertyView) rootView.findViewById(R.id.hylb);
      if (hylb == null) {
        break missingId;
      }

      name = "hylxMatch";
      ImageView hylxMatch = (ImageView) rootView.findViewById(R.id.hylx_match);
      if (hylxMatch == null) {
        break missingId;
      }

      name = "indicator";
      ImageView indicator = (ImageView) rootView.findViewById(R.id.indicator);
      if (indicator == null) {
        break missingId;
      }

      name = "jd";
      // jd, wd and wrybh are all BindableEditText, each found by its own ID, so a swap between
      // them in the layout would not be caught here.
      BindableEditText jd = (BindableEditText) rootView.findViewById(R.id.jd);
      if (jd == null) {
        break missingId;
      }

      name = "jhwcsjn";
      BindableTextView jhwcsjn = (BindableTextView) rootView.findViewById(R.id.jhwcsjn);
      if (jhwcsjn == null) {
        break missingId;
      }

      name = "jhwcsjy";
      BindableTextView jhwcsjy = (BindableTextView) rootView.findViewById(R.id.jhwcsjy);
      if (jhwcsjy == null) {
        break missingId;
      }

      name = "jzsscgqk";
      LabelBindableEdit jzsscgqk = (LabelBindableEdit) rootView.findViewById(R.id.jzsscgqk);
      if (jzsscgqk == null) {
        break missingId;
      }

      name = "locationAddress";
      TextView locationAddress = (TextView) rootView.findViewById(R.id.location_address);
      if (locationAddress == null) {
        break missingId;
      }

      name = "locationIndicator";
      ImageView locationIndicator = (ImageView) rootView.findViewById(R.id.location_indicator);
      if (locationIndicator == null) {
        break missingId;
      }

      name = "locationWrapper";
      RelativeLayout locationWrapper = (RelativeLayout) rootView.findViewById(R.id.location_wrapper);
      if (locationWrapper == null) {
        break missingId;
      }

      name = "noCode";
      TextView noCode = (TextView) rootView.findViewById(R.id.no_code);
      if (noCode == null) {
        break missingId;
      }

      name = "queryHistory";
      TextView queryHistory = (TextView) rootView.findViewById(R.id.query_history);
      if (queryHistory == null) {
        break missingId;
      }

      name = "qx";
      BindableTextView qx = (BindableTextView) rootView.findViewById(R.id.qx);
      if (qx == null) {
        break missingId;
      }

      name = "region";
      BindableTextView region = (BindableTextView) rootView.findViewById(R.id.region);
      if (region == null) {
        break missingId;
      }

      name = "selectProcessor";
      PureColorButton selectProcessor = (PureColorButton) rootView.findViewById(R.id.select_processor);
      if (selectProcessor == null) {
        break missingId;
      }

      name = "sfwczg";
      SingleSelectElement sfwczg = (SingleSelectElement) rootView.findViewById(R.id.sfwczg);
      if (sfwczg == null) {
        break missingId;
      }

      name = "sfytsyz";
      SingleSelectElement sfytsyz = (SingleSelectElement) rootView.findViewById(R.id.sfytsyz);
      if (sfytsyz == null) {
        break missingId;
      }

      name = "ssxz";
      PropertyView ssxz = (PropertyView) rootView.findViewById(R.id.ssxz);
      if (ssxz == null) {
        break missingId;
      }

      name = "taskProcessor";
      BindableTextView taskProcessor = (BindableTextView) rootView.findViewById(R.id.task_processor);
      if (taskProcessor == null) {
        break missingId;
      }

      name = "wd";
      BindableEditText wd = (BindableEditText) rootView.findViewById(R.id.wd);
      if (wd == null) {
        break missingId;
      }

      name = "wrybh";
      BindableEditText wrybh = (BindableEditText) rootView.findViewById(R.id.wrybh);
      if (wrybh == null) {
        break missingId;
      }

      name = "wrymc";
      PropertyView wrymc = (PropertyView) rootView.findViewById(R.id.wrymc);
      if (wrymc == null) {
        break missingId;
      }

      name = "yjwcsjn";
      BindableTextView yjwcsjn = (BindableTextView) rootView.findViewById(R.id.yjwcsjn);
      if (yjwcsjn == null) {
        break missingId;
      }

      name = "yjwcsjy";
      BindableTextView yjwcsjy = (BindableTextView) rootView.findViewById(R.id.yjwcsjy);
      if (yjwcsjy == null) {
        break missingId;
      }

      // Last of the 31 lookups; reaching the return below means none of them came back null.
      name = "zgfs";
      SingleSelectElement zgfs = (SingleSelectElement) rootView.findViewById(R.id.zgfs);
      if (zgfs == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a ScrollView fails only after all the child
      // lookups succeed.
      return new ActivityInspectZwrBinding((ScrollView) rootView, czclWrapper, deadlineTaskType,
          dfzgfs, evidencesContainer, evidencesContainerXz, hylb, hylxMatch, indicator, jd, jhwcsjn,
          jhwcsjy, jzsscgqk, locationAddress, locationIndicator, locationWrapper, noCode,
          queryHistory, qx, region, selectProcessor, sfwczg, sfytsyz, ssxz, taskProcessor, wd,
          wrybh, wrymc, yjwcsjn, yjwcsjy, zgfs);
    }
    // For example, if czcl_wrapper is found but deadline_task_type is not, the message ends with
    // deadlineTaskType, the field name and not the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
