/*
 * Holds typed references to the views of the activity_tpfzghc_inspect1 layout so callers can reach
 * them without repeated lookups. Either inflate overload builds the view tree from that layout and
 * hands its root to bind. bind looks up thirty-two child views by resource ID in a fixed order and
 * passes them, with the root cast to ScrollView, to the private constructor. A missing view stops
 * the lookups and raises a NullPointerException naming the field, so a binding that is returned
 * has every child field non-null. All fields are final, so one binding stays tied to one view tree
 * for its whole life.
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
import com.alrolix.supervise.gty.special201806.view.RadioElement;
import com.fenrito.android.platform.view.AutoLineFeedLayout;
import com.fenrito.android.platform.view.BindableTextView;
import com.fenrito.android.platform.view.PureColorButton;

/**
 * Instances are created only through bind, directly or via inflate, because the constructor is
 * private.
 */
public final class ActivityTpfzghcInspect1Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed from View to
   * ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field below refers to a view inside the tree under rootView. The resource ID it is
   * matched by can be spelled differently from the field name; for example, SFGCGZ comes from
   * R.id.SF_GCGZ.
   */
  @NonNull
  public final PropertyView CFJE;

  @NonNull
  public final RadioElement SFCZBZQ;

  @NonNull
  public final RadioElement SFCZNXZJ;

  @NonNull
  public final RadioElement SFGCGZ;

  @NonNull
  public final RadioElement SFLACF;

  @NonNull
  public final RadioElement SFZLZG;

  @NonNull
  public final RadioElement SFZSJSFWJGZR;

  @NonNull
  public final LabelBindableEdit ZSJSFWJGZRMS;

  @NonNull
  public final TextView addWt1;

  @NonNull
  public final TextView addWt2;

  @NonNull
  public final AutoLineFeedLayout evidencesContainerPehs;

  @NonNull
  public final AutoLineFeedLayout evidencesContainerTpfWtzgfjXX;

  @NonNull
  public final LabelBindableEdit fxwtms;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final BindableEditText jd;

  /**
   * 定位地址
   */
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
  public final BindableTextView region;

  /**
   * Found through R.id.root_scroll, separately from rootView. findViewById also tests the view it
   * is called on, so this is the same object as rootView if the root itself carries that ID.
   */
  @NonNull
  public final ScrollView rootScroll;

  @NonNull
  public final PureColorButton selectProcessor;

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
  public final TextView wtLabel1;

  @NonNull
  public final TextView wtLabel2;

  @NonNull
  public final LinearLayout wtListContainer1;

  @NonNull
  public final LinearLayout wtListContainer2;

  /**
   * Only stores the references and performs no checks, so the non-null guarantee on every field
   * rests entirely on bind.
   */
  private ActivityTpfzghcInspect1Binding(@NonNull ScrollView rootView, @NonNull PropertyView CFJE,
      @NonNull RadioElement SFCZBZQ, @NonNull RadioElement SFCZNXZJ,
      @NonNull RadioElement SFGCGZ, @NonNull RadioElement SFLACF,
      @NonNull RadioElement SFZLZG, @NonNull RadioElement SFZSJSFWJGZR,
      @NonNull LabelBindableEdit ZSJSFWJGZRMS, @NonNull TextView addWt1, @NonNull TextView addWt2,
      @NonNull AutoLineFeedLayout evidencesContainerPehs,
      @NonNull AutoLineFeedLayout evidencesContainerTpfWtzgfjXX,
      @NonNull LabelBindableEdit fxwtms, @NonNull ImageView indicator,
      @NonNull BindableEditText jd, @NonNull TextView locationAddress,
      @NonNull ImageView locationIndicator, @NonNull RelativeLayout locationWrapper,
      @NonNull TextView noCode, @NonNull TextView queryHistory, @NonNull BindableTextView region,
      @NonNull ScrollView rootScroll, @NonNull PureColorButton selectProcessor,
      @NonNull BindableTextView taskProcessor, @NonNull BindableEditText wd,
      @NonNull BindableEditText wrybh, @NonNull PropertyView wrydz, @NonNull PropertyView wrymc,
      @NonNull TextView wtLabel1, @NonNull TextView wtLabel2,
      @NonNull LinearLayout wtListContainer1, @NonNull LinearLayout wtListContainer2) {
    this.rootView = rootView;
    this.CFJE = CFJE;
    this.SFCZBZQ = SFCZBZQ;
    this.SFCZNXZJ = SFCZNXZJ;
    this.SFGCGZ = SFGCGZ;
    this.SFLACF = SFLACF;
    this.SFZLZG = SFZLZG;
    this.SFZSJSFWJGZR = SFZSJSFWJGZR;
    this.ZSJSFWJGZRMS = ZSJSFWJGZRMS;
    this.addWt1 = addWt1;
    this.addWt2 = addWt2;
    this.evidencesContainerPehs = evidencesContainerPehs;
    this.evidencesContainerTpfWtzgfjXX = evidencesContainerTpfWtzgfjXX;
    this.fxwtms = fxwtms;
    this.indicator = indicator;
    this.jd = jd;
    this.locationAddress = locationAddress;
    this.locationIndicator = locationIndicator;
    this.locationWrapper = locationWrapper;
    this.noCode = noCode;
    this.queryHistory = queryHistory;
    this.region = region;
    this.rootScroll = rootScroll;
    this.selectProcessor = selectProcessor;
    this.taskProcessor = taskProcessor;
    this.wd = wd;
    this.wrybh = wrybh;
    this.wrydz = wrydz;
    this.wrymc = wrymc;
    this.wtLabel1 = wtLabel1;
    this.wtLabel2 = wtLabel2;
    this.wtListContainer1 = wtListContainer1;
    this.wtListContainer2 = wtListContainer2;
  }

  /**
   * Returns the exact view that bind received, which is the view inflate created when the binding
   * came from inflate.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and gets no layout parameters from a
   * parent.
   */
  @NonNull
  public static ActivityTpfzghcInspect1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent requires a non-null parent, because parent.addView is then
   * called on it directly.
   */
  @NonNull
  public static ActivityTpfzghcInspect1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the root is added by hand below. The parent
    // is still passed so that the root's layout parameters are built for that parent's type.
    View root = inflater.inflate(R.layout.activity_tpfzghc_inspect1, parent, false);
    // The root is added before bind runs, so if a required view is missing, the exception is
    // thrown after the root is already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that holds the required IDs, not only one from inflate. rootView itself
   * must be a ScrollView, or the cast in the return throws ClassCastException.
   */
  @NonNull
  public static ActivityTpfzghcInspect1Binding bind(@NonNull View rootView) {
    // Each lookup first records the field name reported when that view is missing.
    String missingId;
    // The labeled block lets each failed lookup jump straight to the throw after it. Control
    // cannot fall off the end of the block normally, because its last statement returns.
    missingId: {
      missingId = "CFJE";
      // findViewById searches rootView and all of its descendants and returns the first match, so
      // a duplicate ID anywhere in the tree can satisfy a lookup. The cast throws
      // ClassCastException if the matched view has another type.
      PropertyView CFJE = (PropertyView) rootView.findViewById(R.id.CFJE);
      if (CFJE == null) {
        break missingId;
      }

      // Lookups run in this fixed order and stop at the first null, so when several views are
      // missing only the earliest is reported; with CFJE present and both SFCZBZQ and SFGCGZ
      // absent, the message names SFCZBZQ.
      missingId = "SFCZBZQ";
      RadioElement SFCZBZQ = (RadioElement) rootView.findViewById(R.id.SFCZBZQ);
      if (SFCZBZQ == null) {
        break missingId;
      }

      missingId = "SFCZNXZJ";
      RadioElement SFCZNXZJ = (RadioElement) rootView.findViewById(R.id.SFCZNXZJ);
      if (SFCZNXZJ == null) {
        break missingId;
      }

      missingId = "SFGCGZ";
      // The message uses the field name, not the resource name: if R.id.SF_GCGZ is absent, the
      // text is "Missing required view with ID: SFGCGZ".
      RadioElement SFGCGZ = (RadioElement) rootView.findViewById(R.id.SF_GCGZ);
      if (SFGCGZ == null) {
        break missingId;
      }

      missingId = "SFLACF";
      RadioElement SFLACF = (RadioElement) rootView.findViewById(R.id.SF_LACF);
      if (SFLACF == null) {
        break missingId;
      }

      missingId = "SFZLZG";
      RadioElement SFZLZG = (RadioElement) rootView.findViewById(R.id.SF_ZLZG);
      if (SFZLZG == null) {
        break missingId;
      }

      missingId = "SFZSJSFWJGZR";
      RadioElement SFZSJSFWJGZR = (RadioElement) rootView.findViewById(R.id.SFZSJSFWJGZR);
      if (SFZSJSFWJGZR == null) {
        break missingId;
      }

      missingId = "ZSJSFWJGZRMS";
      LabelBindableEdit ZSJSFWJGZRMS = (LabelBindableEdit) rootView.findViewById(R.id.ZSJSFWJGZRMS);
      if (ZSJSFWJGZRMS == null) {
        break missingId;
      }

      missingId = "addWt1";
      // Underscored resource names are reported in their camel-case field form, so a missing
      // R.id.add_wt1 appears in the message as addWt1.
      TextView addWt1 = (TextView) rootView.findViewById(R.id.add_wt1);
      if (addWt1 == null) {
        break missingId;
      }

      missingId = "addWt2";
      TextView addWt2 = (TextView) rootView.findViewById(R.id.add_wt2);
      if (addWt2 == null) {
        break missingId;
      }

      missingId = "evidencesContainerPehs";
      AutoLineFeedLayout evidencesContainerPehs = (AutoLineFeedLayout) rootView.findViewById(R.id.evidences_container_pehs);
      if (evidencesContainerPehs == null) {
        break missingId;
      }

      missingId = "evidencesContainerTpfWtzgfjXX";
      AutoLineFeedLayout evidencesContainerTpfWtzgfjXX = (AutoLineFeedLayout) rootView.findViewById(R.id.evidences_container_TpfWtzgfjXX);
      if (evidencesContainerTpfWtzgfjXX == null) {
        break missingId;
      }

      missingId = "fxwtms";
      LabelBindableEdit fxwtms = (LabelBindableEdit) rootView.findViewById(R.id.fxwtms);
      if (fxwtms == null) {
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

      missingId = "region";
      BindableTextView region = (BindableTextView) rootView.findViewById(R.id.region);
      if (region == null) {
        break missingId;
      }

      missingId = "rootScroll";
      // This lookup can return rootView itself, as noted at the field, and it still passes the
      // null check.
      ScrollView rootScroll = (ScrollView) rootView.findViewById(R.id.root_scroll);
      if (rootScroll == null) {
        break missingId;
      }

      missingId = "selectProcessor";
      PureColorButton selectProcessor = (PureColorButton) rootView.findViewById(R.id.select_processor);
      if (selectProcessor == null) {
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

      missingId = "wtLabel1";
      TextView wtLabel1 = (TextView) rootView.findViewById(R.id.wt_label1);
      if (wtLabel1 == null) {
        break missingId;
      }

      missingId = "wtLabel2";
      TextView wtLabel2 = (TextView) rootView.findViewById(R.id.wt_label2);
      if (wtLabel2 == null) {
        break missingId;
      }

      missingId = "wtListContainer1";
      LinearLayout wtListContainer1 = (LinearLayout) rootView.findViewById(R.id.wt_list_container1);
      if (wtListContainer1 == null) {
        break missingId;
      }

      missingId = "wtListContainer2";
      LinearLayout wtListContainer2 = (LinearLayout) rootView.findViewById(R.id.wt_list_container2);
      if (wtListContainer2 == null) {
        break missingId;
      }

      // Reached only when all thirty-two lookups succeeded. The root is cast only here, so a root
      // of the wrong type fails with ClassCastException only after every child has been found.
      return new ActivityTpfzghcInspect1Binding((ScrollView) rootView, CFJE, SFCZBZQ, SFCZNXZJ,
          SFGCGZ, SFLACF, SFZLZG, SFZSJSFWJGZR, ZSJSFWJGZRMS, addWt1, addWt2, evidencesContainerPehs,
          evidencesContainerTpfWtzgfjXX, fxwtms, indicator, jd, locationAddress, locationIndicator,
          locationWrapper, noCode, queryHistory, region, rootScroll, selectProcessor, taskProcessor,
          wd, wrybh, wrydz, wrymc, wtLabel1, wtLabel2, wtListContainer1, wtListContainer2);
    }
    // Reached only through a break, with missingId holding the field name of the one view that was
    // not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
