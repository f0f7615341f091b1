/*
 * Binds the activity_zwr20_inspect layout, whose root is a ScrollView, to one public field per
 * required child view. inflate builds the tree from that layout and always hands its root to bind.
 * bind looks the children up in alphabetical order of their field names and stops at the first
 * absent one by throwing. Otherwise it passes all of them, with the cast root, to the private
 * constructor. Each field's declared type has to match the class the layout uses for that ID,
 * because every lookup result is cast on assignment.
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
import com.alrolix.supervise.gty.special201806.view.MultiSelectElement;
import com.alrolix.supervise.gty.special201806.view.PropertyView;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.fenrito.android.platform.view.AutoLineFeedLayout;
import com.fenrito.android.platform.view.BindableTextView;
import com.fenrito.android.platform.view.PureColorButton;

public final class ActivityZwr20InspectBinding implements ViewBinding {
  /**
   * The layout's root, exposed only through getRoot. bind casts it to ScrollView, so a layout with
   * any other root fails with ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * addWt, deleteSignature, locationAddress, noCode, query, queryHistory, signature and wtLabel
   * are plain TextView fields, each taken from the snake-case form of its own name as ID.
   */
  @NonNull
  public final TextView addWt;

  /**
   * bzlqysm and xcqkms are the two LabelBindableEdit fields; their IDs match their names exactly.
   */
  @NonNull
  public final LabelBindableEdit bzlqysm;

  @NonNull
  public final TextView deleteSignature;

  /**
   * Three AutoLineFeedLayout containers, from evidences_container_qy, evidences_container_qyyacs
   * and evidences_qz; this class only keeps them and adds no children itself.
   */
  @NonNull
  public final AutoLineFeedLayout evidencesContainerQy;

  @NonNull
  public final AutoLineFeedLayout evidencesContainerQyyacs;

  @NonNull
  public final AutoLineFeedLayout evidencesQz;

  /**
   * hylb, pwxkgllbType, rwly, sczt, sfazzxyqxdycyc, sfczhjwt, sfsy39hy, sfsybzlqy and yjqdjb all
   * share the SingleSelectElement type, so the compiler cannot catch two of them being swapped in
   * the constructor call.
   */
  @NonNull
  public final SingleSelectElement hylb;

  /**
   * indicator and locationIndicator are the only ImageView fields.
   */
  @NonNull
  public final ImageView indicator;

  /**
   * jd, wd, wrybh and wqzyy are all the same BindableEditText class from the platform view
   * package, even though wqzyy spells out the full class name.
   */
  @NonNull
  public final BindableEditText jd;

  @NonNull
  public final TextView locationAddress;

  @NonNull
  public final ImageView locationIndicator;

  /**
   * The only RelativeLayout field, taken from location_wrapper.
   */
  @NonNull
  public final RelativeLayout locationWrapper;

  @NonNull
  public final TextView noCode;

  /**
   * permitCertId, qzrydh, qzryzw, rwbh, ssxz, wrydz, wrymc and xsxxms share the PropertyView type,
   * so their order in the constructor call also matters.
   */
  @NonNull
  public final PropertyView permitCertId;

  @NonNull
  public final SingleSelectElement pwxkgllbType;

  @NonNull
  public final TextView query;

  @NonNull
  public final TextView queryHistory;

  @NonNull
  public final PropertyView qzrydh;

  @NonNull
  public final PropertyView qzryzw;

  /**
   * region and taskProcessor are the two BindableTextView fields.
   */
  @NonNull
  public final BindableTextView region;

  /**
   * Looked up by root_scroll. findViewById checks rootView itself before its children, so if the
   * root carries that ID, this field and rootView hold the same ScrollView.
   */
  @NonNull
  public final ScrollView rootScroll;

  @NonNull
  public final PropertyView rwbh;

  @NonNull
  public final SingleSelectElement rwly;

  @NonNull
  public final SingleSelectElement sczt;

  /**
   * The only PureColorButton field, taken from select_processor.
   */
  @NonNull
  public final PureColorButton selectProcessor;

  @NonNull
  public final SingleSelectElement sfazzxyqxdycyc;

  @NonNull
  public final SingleSelectElement sfczhjwt;

  /**
   * The only MultiSelectElement field; every other selection field in this class is a
   * SingleSelectElement.
   */
  @NonNull
  public final MultiSelectElement sfls;

  @NonNull
  public final SingleSelectElement sfsy39hy;

  @NonNull
  public final SingleSelectElement sfsybzlqy;

  @NonNull
  public final TextView signature;

  @NonNull
  public final PropertyView ssxz;

  @NonNull
  public final BindableTextView taskProcessor;

  @NonNull
  public final BindableEditText wd;

  @NonNull
  public final com.fenrito.android.platform.view.BindableEditText wqzyy;

  @NonNull
  public final BindableEditText wrybh;

  @NonNull
  public final PropertyView wrydz;

  @NonNull
  public final PropertyView wrymc;

  @NonNull
  public final TextView wtLabel;

  /**
   * The only LinearLayout field, taken from wt_list_container.
   */
  @NonNull
  public final LinearLayout wtListContainer;

  @NonNull
  public final LabelBindableEdit xcqkms;

  @NonNull
  public final PropertyView xsxxms;

  @NonNull
  public final SingleSelectElement yjqdjb;

  /**
   * Private, so that instances come only from bind, which has already checked every argument for
   * null. Parameters follow the same alphabetical order as the lookups. The argument list in bind
   * must stay in step with them because many parameters share a type.
   */
  private ActivityZwr20InspectBinding(@NonNull ScrollView rootView, @NonNull TextView addWt,
      @NonNull LabelBindableEdit bzlqysm, @NonNull TextView deleteSignature,
      @NonNull AutoLineFeedLayout evidencesContainerQy,
      @NonNull AutoLineFeedLayout evidencesContainerQyyacs,
      @NonNull AutoLineFeedLayout evidencesQz, @NonNull SingleSelectElement hylb,
      @NonNull ImageView indicator, @NonNull BindableEditText jd, @NonNull TextView locationAddress,
      @NonNull ImageView locationIndicator, @NonNull RelativeLayout locationWrapper,
      @NonNull TextView noCode, @NonNull PropertyView permitCertId,
      @NonNull SingleSelectElement pwxkgllbType, @NonNull TextView query,
      @NonNull TextView queryHistory, @NonNull PropertyView qzrydh, @NonNull PropertyView qzryzw,
      @NonNull BindableTextView region, @NonNull ScrollView rootScroll, @NonNull PropertyView rwbh,
      @NonNull SingleSelectElement rwly, @NonNull SingleSelectElement sczt,
      @NonNull PureColorButton selectProcessor, @NonNull SingleSelectElement sfazzxyqxdycyc,
      @NonNull SingleSelectElement sfczhjwt, @NonNull MultiSelectElement sfls,
      @NonNull SingleSelectElement sfsy39hy, @NonNull SingleSelectElement sfsybzlqy,
      @NonNull TextView signature, @NonNull PropertyView ssxz,
      @NonNull BindableTextView taskProcessor, @NonNull BindableEditText wd,
      @NonNull com.fenrito.android.platform.view.BindableEditText wqzyy,
      @NonNull BindableEditText wrybh,
      @NonNull PropertyView wrydz, @NonNull PropertyView wrymc, @NonNull TextView wtLabel,
      @NonNull LinearLayout wtListContainer, @NonNull LabelBindableEdit xcqkms,
      @NonNull PropertyView xsxxms, @NonNull SingleSelectElement yjqdjb) {
    this.rootView = rootView;
    this.addWt = addWt;
    this.bzlqysm = bzlqysm;
    this.deleteSignature = deleteSignature;
    this.evidencesContainerQy = evidencesContainerQy;
    this.evidencesContainerQyyacs = evidencesContainerQyyacs;
    this.evidencesQz = evidencesQz;
    this.hylb = hylb;
    this.indicator = indicator;
    this.jd = jd;
    this.locationAddress = locationAddress;
    this.locationIndicator = locationIndicator;
    this.locationWrapper = locationWrapper;
    this.noCode = noCode;
    this.permitCertId = permitCertId;
    this.pwxkgllbType = pwxkgllbType;
    this.query = query;
    this.queryHistory = queryHistory;
    this.qzrydh = qzrydh;
    this.qzryzw = qzryzw;
    this.region = region;
    this.rootScroll = rootScroll;
    this.rwbh = rwbh;
    this.rwly = rwly;
    this.sczt = sczt;
    this.selectProcessor = selectProcessor;
    this.sfazzxyqxdycyc = sfazzxyqxdycyc;
    this.sfczhjwt = sfczhjwt;
    this.sfls = sfls;
    this.sfsy39hy = sfsy39hy;
    this.sfsybzlqy = sfsybzlqy;
    this.signature = signature;
    this.ssxz = ssxz;
    this.taskProcessor = taskProcessor;
    this.wd = wd;
    this.wqzyy = wqzyy;
    this.wrybh = wrybh;
    this.wrydz = wrydz;
    this.wrymc = wrymc;
    this.wtLabel = wtLabel;
    this.wtListContainer = wtListContainer;
    this.xcqkms = xcqkms;
    this.xsxxms = xsxxms;
    this.yjqdjb = yjqdjb;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView given to bind; no new lookup is made.
    return rootView;
  }

  @NonNull
  public static ActivityZwr20InspectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so root layout attributes that depend on a parent are not applied and
    // the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZwr20InspectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets it supply layout parameters while the returned view
    // stays the inflated root. Attaching follows by hand and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_zwr20_inspect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing, the root has already been added to the
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityZwr20InspectBinding bind(@NonNull View rootView) {
    // Each view's field name is recorded before its lookup so a missing view can be reported.
    String missingId;
    // Labelled block: a null lookup breaks out with missingId naming that view, while success
    // returns from inside, so the throw below runs only on failure.
    missingId: {
      missingId = "addWt";
      // findViewById searches rootView and its descendants; the result is cast to the variable's
      // type, so a view with this ID but another class throws ClassCastException rather than
      // reaching the null check.
      TextView addWt = rootView.findViewById(R.id.add_wt);
      if (addWt == null) {
        break missingId;
      }

      missingId = "bzlqysm";
      LabelBindableEdit bzlqysm = rootView.findViewById(R.id.bzlqysm);
      if (bzlqysm == null) {
        break missingId;
      }

      missingId = "deleteSignature";
      TextView deleteSignature = rootView.findViewById(R.id.delete_signature);
      if (deleteSignature == null) {
        break missingId;
      }

      missingId = "evidencesContainerQy";
      AutoLineFeedLayout evidencesContainerQy = rootView.findViewById(R.id.evidences_container_qy);
      if (evidencesContainerQy == null) {
        break missingId;
      }

      missingId = "evidencesContainerQyyacs";
      // Same lookup pattern, only split over two lines.
      AutoLineFeedLayout evidencesContainerQyyacs =
          rootView.findViewById(R.id.evidences_container_qyyacs);
      if (evidencesContainerQyyacs == null) {
        break missingId;
      }

      missingId = "evidencesQz";
      AutoLineFeedLayout evidencesQz = rootView.findViewById(R.id.evidences_qz);
      if (evidencesQz == null) {
        break missingId;
      }

      missingId = "hylb";
      SingleSelectElement hylb = rootView.findViewById(R.id.hylb);
      if (hylb == null) {
        break missingId;
      }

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

      missingId = "locationWrapper";
      RelativeLayout locationWrapper = rootView.findViewById(R.id.location_wrapper);
      if (locationWrapper == null) {
        break missingId;
      }

      missingId = "noCode";
      TextView noCode = rootView.findViewById(R.id.no_code);
      if (noCode == null) {
        break missingId;
      }

      missingId = "permitCertId";
      PropertyView permitCertId = rootView.findViewById(R.id.permit_cert_id);
      if (permitCertId == null) {
        break missingId;
      }

      missingId = "pwxkgllbType";
      SingleSelectElement pwxkgllbType = rootView.findViewById(R.id.pwxkgllb_type);
      if (pwxkgllbType == null) {
        break missingId;
      }

      missingId = "query";
      TextView query = rootView.findViewById(R.id.query);
      if (query == null) {
        break missingId;
      }

      missingId = "queryHistory";
      TextView queryHistory = rootView.findViewById(R.id.query_history);
      if (queryHistory == null) {
        break missingId;
      }

      missingId = "qzrydh";
      PropertyView qzrydh = rootView.findViewById(R.id.qzrydh);
      if (qzrydh == null) {
        break missingId;
      }

      missingId = "qzryzw";
      PropertyView qzryzw = rootView.findViewById(R.id.qzryzw);
      if (qzryzw == null) {
        break missingId;
      }

      missingId = "region";
      BindableTextView region = rootView.findViewById(R.id.region);
      if (region == null) {
        break missingId;
      }

      missingId = "rootScroll";
      // Succeeds even when the matching view is rootView itself.
      ScrollView rootScroll = rootView.findViewById(R.id.root_scroll);
      if (rootScroll == null) {
        break missingId;
      }

      missingId = "rwbh";
      PropertyView rwbh = rootView.findViewById(R.id.rwbh);
      if (rwbh == null) {
        break missingId;
      }

      missingId = "rwly";
      SingleSelectElement rwly = rootView.findViewById(R.id.rwly);
      if (rwly == null) {
        break missingId;
      }

      missingId = "sczt";
      SingleSelectElement sczt = rootView.findViewById(R.id.sczt);
      if (sczt == null) {
        break missingId;
      }

      missingId = "selectProcessor";
      PureColorButton selectProcessor = rootView.findViewById(R.id.select_processor);
      if (selectProcessor == null) {
        break missingId;
      }

      missingId = "sfazzxyqxdycyc";
      SingleSelectElement sfazzxyqxdycyc = rootView.findViewById(R.id.sfazzxyqxdycyc);
      if (sfazzxyqxdycyc == null) {
        break missingId;
      }

      missingId = "sfczhjwt";
      SingleSelectElement sfczhjwt = rootView.findViewById(R.id.sfczhjwt);
      if (sfczhjwt == null) {
        break missingId;
      }

      missingId = "sfls";
      MultiSelectElement sfls = rootView.findViewById(R.id.sfls);
      if (sfls == null) {
        break missingId;
      }

      missingId = "sfsy39hy";
      SingleSelectElement sfsy39hy = rootView.findViewById(R.id.sfsy39hy);
      if (sfsy39hy == null) {
        break missingId;
      }

      missingId = "sfsybzlqy";
      SingleSelectElement sfsybzlqy = rootView.findViewById(R.id.sfsybzlqy);
      if (sfsybzlqy == null) {
        break missingId;
      }

      missingId = "signature";
      TextView signature = rootView.findViewById(R.id.signature);
      if (signature == null) {
        break missingId;
      }

      missingId = "ssxz";
      PropertyView ssxz = rootView.findViewById(R.id.ssxz);
      if (ssxz == null) {
        break missingId;
      }

      missingId = "taskProcessor";
      BindableTextView taskProcessor = rootView.findViewById(R.id.task_processor);
      if (taskProcessor == null) {
        break missingId;
      }

      missingId = "wd";
      BindableEditText wd = rootView.findViewById(R.id.wd);
      if (wd == null) {
        break missingId;
      }

      missingId = "wqzyy";
      // The full class name is written out, but this is the same type as the imported
      // BindableEditText used for jd, wd and wrybh.
      com.fenrito.android.platform.view.BindableEditText wqzyy =
          rootView.findViewById(R.id.wqzyy);
      if (wqzyy == null) {
        break missingId;
      }

      missingId = "wrybh";
      BindableEditText wrybh = rootView.findViewById(R.id.wrybh);
      if (wrybh == null) {
        break missingId;
      }

      missingId = "wrydz";
      PropertyView wrydz = rootView.findViewById(R.id.wrydz);
      if (wrydz == null) {
        break missingId;
      }

      missingId = "wrymc";
      PropertyView wrymc = rootView.findViewById(R.id.wrymc);
      if (wrymc == null) {
        break missingId;
      }

      missingId = "wtLabel";
      TextView wtLabel = rootView.findViewById(R.id.wt_label);
      if (wtLabel == null) {
        break missingId;
      }

      missingId = "wtListContainer";
      LinearLayout wtListContainer = rootView.findViewById(R.id.wt_list_container);
      if (wtListContainer == null) {
        break missingId;
      }

      missingId = "xcqkms";
      LabelBindableEdit xcqkms = rootView.findViewById(R.id.xcqkms);
      if (xcqkms == null) {
        break missingId;
      }

      missingId = "xsxxms";
      PropertyView xsxxms = rootView.findViewById(R.id.xsxxms);
      if (xsxxms == null) {
        break missingId;
      }

      missingId = "yjqdjb";
      SingleSelectElement yjqdjb = rootView.findViewById(R.id.yjqdjb);
      if (yjqdjb == null) {
        break missingId;
      }

      // Reached only after every lookup returned a view. The cast of rootView is the last check
      // and fails if the root is not a ScrollView.
      return new ActivityZwr20InspectBinding((ScrollView) rootView, addWt, bzlqysm,
          deleteSignature, evidencesContainerQy, evidencesContainerQyyacs, evidencesQz, hylb,
          indicator, jd, locationAddress, locationIndicator, locationWrapper, noCode,
          permitCertId, pwxkgllbType, query, queryHistory, qzrydh, qzryzw, region,
          rootScroll, rwbh, rwly, sczt, selectProcessor, sfazzxyqxdycyc, sfczhjwt, sfls,
          sfsy39hy, sfsybzlqy, signature, ssxz, taskProcessor, wd, wqzyy, wrybh, wrydz,
          wrymc, wtLabel, wtListContainer, xcqkms, xsxxms, yjqdjb);
    }
    // Only the first absent view is named, by field name rather than resource name. If both
    // signature and wd are missing, lookups stop at signature and the message ends in signature.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
