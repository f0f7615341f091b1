/*
 * Wraps one inflated Android layout, R.layout.activity_supervise2, in an object whose final public
 * fields hold its child views, so callers reach each view through a field instead of repeating ID
 * lookups. Control runs from either inflate overload into bind, which looks up every child by
 * resource ID in a fixed sequence and hands the results to the private constructor. An instance is
 * built only when every listed ID resolves; the first one that does not stops the lookups and
 * produces a NullPointerException naming that field. Nothing changes after construction, since
 * every field is final and assigned exactly once.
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
import com.alrolix.supervise.gty.special201806.view.PropertyView;
import com.alrolix.supervise.gty.special201806.view.RadioElement;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.fenrito.android.platform.view.AutoLineFeedLayout;
import com.fenrito.android.platform.view.BindableTextView;
import com.fenrito.android.platform.view.PureColorButton;

/**
 * Implements ViewBinding, so code that only knows that interface can still reach the top view
 * through getRoot. The class is final and its constructor private, so bind is the only way to
 * obtain an instance, and every instance has passed all of bind's checks.
 */
public final class ActivitySupervise2Binding implements ViewBinding {
  /**
   * Top of the bound hierarchy and the value getRoot returns; bind fills it by casting the view it
   * was given, so that view must itself be a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each of the 57 public view fields is non-null once construction finishes, because bind builds
   * no instance while any lookup has returned null. They are declared in the same sequence that
   * bind looks them up, which is also the sequence that decides which name a failure reports.
   */
  @NonNull
  public final TextView addWt;

  @NonNull
  public final SingleSelectElement czqkType;

  @NonNull
  public final PropertyView czqkxqEdit;

  @NonNull
  public final TextView deleteSignature;

  @NonNull
  public final PropertyView djbhEdit;

  /**
   * This field, evidencesContainerQy and evidencesQz share the AutoLineFeedLayout type but come
   * from three distinct IDs, evidences_container, evidences_container_qy and evidences_qz;
   * removing or renaming any one of them in the layout makes bind fail at that field alone.
   */
  @NonNull
  public final AutoLineFeedLayout evidencesContainer;

  @NonNull
  public final AutoLineFeedLayout evidencesContainerQy;

  @NonNull
  public final AutoLineFeedLayout evidencesQz;

  @NonNull
  public final SingleSelectElement hylb;

  @NonNull
  public final LinearLayout includeManagement;

  @NonNull
  public final RadioElement isExistEnvironmentProblem;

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
  public final SingleSelectElement pfkxxType;

  @NonNull
  public final PropertyView pfkxxxqEdit;

  /**
   * Declared with its fully qualified name, yet this is the same BindableEditText class imported
   * above and used for jd, wd and wrybh; wqzyy is declared the same way, and the qualified form
   * changes nothing about its type.
   */
  @NonNull
  public final com.fenrito.android.platform.view.BindableEditText problemAdjust;

  @NonNull
  public final SingleSelectElement pwxkgllbType;

  @NonNull
  public final TextView queryHistory;

  @NonNull
  public final PropertyView qzrydh;

  @NonNull
  public final PropertyView qzryzw;

  @NonNull
  public final BindableTextView region;

  @NonNull
  public final PropertyView rwbh;

  @NonNull
  public final SingleSelectElement sczt;

  @NonNull
  public final PureColorButton selectProcessor;

  @NonNull
  public final TextView signature;

  @NonNull
  public final PropertyView ssgq;

  @NonNull
  public final PropertyView ssxz;

  @NonNull
  public final BindableTextView taskProcessor;

  @NonNull
  public final SingleSelectElement taskType;

  @NonNull
  public final SingleSelectElement tzjlType;

  @NonNull
  public final PropertyView tzjlxqEdit;

  @NonNull
  public final BindableEditText wd;

  @NonNull
  public final com.fenrito.android.platform.view.BindableEditText wqzyy;

  @NonNull
  public final ImageView wryMatch;

  @NonNull
  public final BindableEditText wrybh;

  @NonNull
  public final PropertyView wrydz;

  @NonNull
  public final PropertyView wrymc;

  @NonNull
  public final TextView wtLabel;

  @NonNull
  public final LinearLayout wtListContainer;

  @NonNull
  public final SingleSelectElement wzzpfqkType;

  @NonNull
  public final PropertyView wzzpfqkxqEdit;

  @NonNull
  public final SingleSelectElement xcjcjgType;

  @NonNull
  public final PropertyView xcjcjgxqEdit;

  @NonNull
  public final SingleSelectElement xkzhdgfxType;

  @NonNull
  public final PropertyView xkzhdgfxxqEdit;

  @NonNull
  public final SingleSelectElement xkzjcxxType;

  @NonNull
  public final PropertyView xkzjcxxxqEdit;

  @NonNull
  public final PropertyView xsxxms;

  @NonNull
  public final SingleSelectElement zwssyxqkType;

  @NonNull
  public final PropertyView zwssyxqkxqEdit;

  @NonNull
  public final SingleSelectElement zxbgType;

  @NonNull
  public final PropertyView zxbgxqEdit;

  @NonNull
  public final SingleSelectElement zxjcType;

  @NonNull
  public final PropertyView zxjcxqEdit;

  /**
   * Called only from bind, after every lookup has returned a view, so no argument arrives as null.
   * The parameter sequence must match the argument sequence in bind exactly: many neighbouring
   * parameters share a type, such as the PropertyView and SingleSelectElement runs, so swapping
   * two of them would still compile and silently bind the wrong views.
   */
  private ActivitySupervise2Binding(@NonNull ScrollView rootView, @NonNull TextView addWt,
      @NonNull SingleSelectElement czqkType, @NonNull PropertyView czqkxqEdit,
      @NonNull TextView deleteSignature, @NonNull PropertyView djbhEdit,
      @NonNull AutoLineFeedLayout evidencesContainer,
      @NonNull AutoLineFeedLayout evidencesContainerQy, @NonNull AutoLineFeedLayout evidencesQz,
      @NonNull SingleSelectElement hylb, @NonNull LinearLayout includeManagement,
      @NonNull RadioElement isExistEnvironmentProblem, @NonNull BindableEditText jd,
      @NonNull TextView locationAddress, @NonNull ImageView locationIndicator,
      @NonNull RelativeLayout locationWrapper, @NonNull TextView noCode,
      @NonNull SingleSelectElement pfkxxType, @NonNull PropertyView pfkxxxqEdit,
      @NonNull com.fenrito.android.platform.view.BindableEditText problemAdjust,
      @NonNull SingleSelectElement pwxkgllbType,
      @NonNull TextView queryHistory, @NonNull PropertyView qzrydh, @NonNull PropertyView qzryzw,
      @NonNull BindableTextView region, @NonNull PropertyView rwbh, @NonNull SingleSelectElement sczt,
      @NonNull PureColorButton selectProcessor, @NonNull TextView signature,
      @NonNull PropertyView ssgq, @NonNull PropertyView ssxz,
      @NonNull BindableTextView taskProcessor, @NonNull SingleSelectElement taskType,
      @NonNull SingleSelectElement tzjlType, @NonNull PropertyView tzjlxqEdit,
      @NonNull BindableEditText wd,
      @NonNull com.fenrito.android.platform.view.BindableEditText wqzyy,
      @NonNull ImageView wryMatch,
      @NonNull BindableEditText wrybh, @NonNull PropertyView wrydz, @NonNull PropertyView wrymc,
      @NonNull TextView wtLabel, @NonNull LinearLayout wtListContainer,
      @NonNull SingleSelectElement wzzpfqkType, @NonNull PropertyView wzzpfqkxqEdit,
      @NonNull SingleSelectElement xcjcjgType, @NonNull PropertyView xcjcjgxqEdit,
      @NonNull SingleSelectElement xkzhdgfxType, @NonNull PropertyView xkzhdgfxxqEdit,
      @NonNull SingleSelectElement xkzjcxxType, @NonNull PropertyView xkzjcxxxqEdit,
      @NonNull PropertyView xsxxms, @NonNull SingleSelectElement zwssyxqkType,
      @NonNull PropertyView zwssyxqkxqEdit, @NonNull SingleSelectElement zxbgType,
      @NonNull PropertyView zxbgxqEdit, @NonNull SingleSelectElement zxjcType,
      @NonNull PropertyView zxjcxqEdit) {
    // Plain field stores with no side effects, so their relative order carries no meaning; each
    // field must still be assigned here because all of them are final.
    this.rootView = rootView;
    this.addWt = addWt;
    this.czqkType = czqkType;
    this.czqkxqEdit = czqkxqEdit;
    this.deleteSignature = deleteSignature;
    this.djbhEdit = djbhEdit;
    this.evidencesContainer = evidencesContainer;
    this.evidencesContainerQy = evidencesContainerQy;
    this.evidencesQz = evidencesQz;
    this.hylb = hylb;
    this.includeManagement = includeManagement;
    this.isExistEnvironmentProblem = isExistEnvironmentProblem;
    this.jd = jd;
    this.locationAddress = locationAddress;
    this.locationIndicator = locationIndicator;
    this.locationWrapper = locationWrapper;
    this.noCode = noCode;
    this.pfkxxType = pfkxxType;
    this.pfkxxxqEdit = pfkxxxqEdit;
    this.problemAdjust = problemAdjust;
    this.pwxkgllbType = pwxkgllbType;
    this.queryHistory = queryHistory;
    this.qzrydh = qzrydh;
    this.qzryzw = qzryzw;
    this.region = region;
    this.rwbh = rwbh;
    this.sczt = sczt;
    this.selectProcessor = selectProcessor;
    this.signature = signature;
    this.ssgq = ssgq;
    this.ssxz = ssxz;
    this.taskProcessor = taskProcessor;
    this.taskType = taskType;
    this.tzjlType = tzjlType;
    this.tzjlxqEdit = tzjlxqEdit;
    this.wd = wd;
    this.wqzyy = wqzyy;
    this.wryMatch = wryMatch;
    this.wrybh = wrybh;
    this.wrydz = wrydz;
    this.wrymc = wrymc;
    this.wtLabel = wtLabel;
    this.wtListContainer = wtListContainer;
    this.wzzpfqkType = wzzpfqkType;
    this.wzzpfqkxqEdit = wzzpfqkxqEdit;
    this.xcjcjgType = xcjcjgType;
    this.xcjcjgxqEdit = xcjcjgxqEdit;
    this.xkzhdgfxType = xkzhdgfxType;
    this.xkzhdgfxxqEdit = xkzhdgfxxqEdit;
    this.xkzjcxxType = xkzjcxxType;
    this.xkzjcxxxqEdit = xkzjcxxxqEdit;
    this.xsxxms = xsxxms;
    this.zwssyxqkType = zwssyxqkType;
    this.zwssyxqkxqEdit = zwssyxqkxqEdit;
    this.zxbgType = zxbgType;
    this.zxbgxqEdit = zxbgxqEdit;
    this.zxjcType = zxjcType;
    this.zxjcxqEdit = zxjcxqEdit;
  }

  /**
   * Returns the same ScrollView on every call; bind creates no new view after the instance exists.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With a null parent, LayoutInflater does not
   * turn the root element's layout_ attributes into LayoutParams, so a caller that later adds this
   * root to a container must supply suitable params itself.
   */
  @NonNull
  public static ActivitySupervise2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the new root is then passed to
   * parent.addView.
   */
  @NonNull
  public static ActivitySupervise2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching is requested: LayoutInflater
    // returns the parent rather than the new root when it attaches the view itself, and bind needs
    // the layout's own top view. Passing parent still lets the root's LayoutParams be generated
    // from its layout_ attributes.
    View root = inflater.inflate(R.layout.activity_supervise2, parent, false);
    if (attachToParent) {
      // Adding the root after inflation gives the attaching behaviour asked for by attachToParent
      // while root still refers to the layout's top view.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each required child of rootView by resource ID in a fixed sequence and returns a
   * binding only when all of them are present. On the first missing view it stops and throws a
   * NullPointerException whose message ends with that field's name; later IDs are never looked up,
   * so only one missing view is reported per call even when several are absent.
   */
  @NonNull
  public static ActivitySupervise2Binding bind(@NonNull View rootView) {
    // Field name of the first required view that could not be found.
    String missingId;
    // Labeled block: a failed lookup breaks out to the throw after the block, while a complete run
    // returns from inside it, so the throw is reached only when some view is missing.
    missingId: {
      // The name is stored before each lookup so that, at any break, missingId already holds the
      // field that failed rather than the previous one.
      missingId = "addWt";
      // findViewById searches rootView itself and its descendants and returns the first match it
      // meets, or null. The result is cast to the declared type on assignment, so a view with this
      // ID but an unrelated class throws ClassCastException here instead of taking the
      // missing-view path.
      TextView addWt = rootView.findViewById(R.id.add_wt);
      if (addWt == null) {
        break missingId;
      }

      // Example trace: if add_wt is found but czqk_type is not, the break below leaves "czqkType"
      // in missingId, and the exception message reads "Missing required view with ID: czqkType".
      missingId = "czqkType";
      SingleSelectElement czqkType = rootView.findViewById(R.id.czqk_type);
      if (czqkType == null) {
        break missingId;
      }

      missingId = "czqkxqEdit";
      PropertyView czqkxqEdit = rootView.findViewById(R.id.czqkxq_edit);
      if (czqkxqEdit == null) {
        break missingId;
      }

      missingId = "deleteSignature";
      TextView deleteSignature = rootView.findViewById(R.id.delete_signature);
      if (deleteSignature == null) {
        break missingId;
      }

      missingId = "djbhEdit";
      PropertyView djbhEdit = rootView.findViewById(R.id.djbh_edit);
      if (djbhEdit == null) {
        break missingId;
      }

      missingId = "evidencesContainer";
      AutoLineFeedLayout evidencesContainer = rootView.findViewById(R.id.evidences_container);
      if (evidencesContainer == null) {
        break missingId;
      }

      missingId = "evidencesContainerQy";
      AutoLineFeedLayout evidencesContainerQy = rootView.findViewById(R.id.evidences_container_qy);
      if (evidencesContainerQy == null) {
        break missingId;
      }

      missingId = "evidencesQz";
      AutoLineFeedLayout evidencesQz = rootView.findViewById(R.id.evidences_qz);
      if (evidencesQz == null) {
        break missingId;
      }

      missingId = "hylb";
      // Here the ID and the field share one spelling, while most lookups pair a snake_case ID with
      // a camelCase field; the name stored in missingId is the field name in every case, not the
      // resource name.
      SingleSelectElement hylb = rootView.findViewById(R.id.hylb);
      if (hylb == null) {
        break missingId;
      }

      missingId = "includeManagement";
      LinearLayout includeManagement = rootView.findViewById(R.id.include_management);
      if (includeManagement == null) {
        break missingId;
      }

      missingId = "isExistEnvironmentProblem";
      RadioElement isExistEnvironmentProblem = rootView.findViewById(R.id.is_exist_environment_problem);
      if (isExistEnvironmentProblem == null) {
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

      missingId = "pfkxxType";
      SingleSelectElement pfkxxType = rootView.findViewById(R.id.pfkxx_type);
      if (pfkxxType == null) {
        break missingId;
      }

      missingId = "pfkxxxqEdit";
      PropertyView pfkxxxqEdit = rootView.findViewById(R.id.pfkxxxq_edit);
      if (pfkxxxqEdit == null) {
        break missingId;
      }

      missingId = "problemAdjust";
      // Same class as the imported BindableEditText; the qualified name affects neither the lookup
      // nor the cast.
      com.fenrito.android.platform.view.BindableEditText problemAdjust = rootView.findViewById(R.id.problem_adjust);
      if (problemAdjust == null) {
        break missingId;
      }

      missingId = "pwxkgllbType";
      SingleSelectElement pwxkgllbType = rootView.findViewById(R.id.pwxkgllb_type);
      if (pwxkgllbType == null) {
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
      // A view that extends TextView under this ID is still not enough: the cast on assignment
      // requires a BindableTextView or a subclass of it.
      BindableTextView region = rootView.findViewById(R.id.region);
      if (region == null) {
        break missingId;
      }

      missingId = "rwbh";
      PropertyView rwbh = rootView.findViewById(R.id.rwbh);
      if (rwbh == null) {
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

      missingId = "signature";
      TextView signature = rootView.findViewById(R.id.signature);
      if (signature == null) {
        break missingId;
      }

      missingId = "ssgq";
      PropertyView ssgq = rootView.findViewById(R.id.ssgq);
      if (ssgq == null) {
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

      missingId = "taskType";
      SingleSelectElement taskType = rootView.findViewById(R.id.task_type);
      if (taskType == null) {
        break missingId;
      }

      missingId = "tzjlType";
      SingleSelectElement tzjlType = rootView.findViewById(R.id.tzjl_type);
      if (tzjlType == null) {
        break missingId;
      }

      missingId = "tzjlxqEdit";
      PropertyView tzjlxqEdit = rootView.findViewById(R.id.tzjlxq_edit);
      if (tzjlxqEdit == null) {
        break missingId;
      }

      missingId = "wd";
      BindableEditText wd = rootView.findViewById(R.id.wd);
      if (wd == null) {
        break missingId;
      }

      missingId = "wqzyy";
      // Declared with the qualified name like problemAdjust; it is the same type as wd and wrybh
      // and is checked in the same way.
      com.fenrito.android.platform.view.BindableEditText wqzyy = rootView.findViewById(R.id.wqzyy);
      if (wqzyy == null) {
        break missingId;
      }

      missingId = "wryMatch";
      // wryMatch is looked up before wrybh, matching the field declarations, so a layout missing
      // both reports wryMatch.
      ImageView wryMatch = rootView.findViewById(R.id.wry_match);
      if (wryMatch == null) {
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
      // A missing wt_list_container ends bind here with "wtListContainer" in the message, even if
      // every earlier view was found.
      if (wtListContainer == null) {
        break missingId;
      }

      missingId = "wzzpfqkType";
      SingleSelectElement wzzpfqkType = rootView.findViewById(R.id.wzzpfqk_type);
      if (wzzpfqkType == null) {
        break missingId;
      }

      missingId = "wzzpfqkxqEdit";
      PropertyView wzzpfqkxqEdit = rootView.findViewById(R.id.wzzpfqkxq_edit);
      if (wzzpfqkxqEdit == null) {
        break missingId;
      }

      missingId = "xcjcjgType";
      SingleSelectElement xcjcjgType = rootView.findViewById(R.id.xcjcjg_type);
      if (xcjcjgType == null) {
        break missingId;
      }

      missingId = "xcjcjgxqEdit";
      PropertyView xcjcjgxqEdit = rootView.findViewById(R.id.xcjcjgxq_edit);
      if (xcjcjgxqEdit == null) {
        break missingId;
      }

      missingId = "xkzhdgfxType";
      SingleSelectElement xkzhdgfxType = rootView.findViewById(R.id.xkzhdgfx_type);
      if (xkzhdgfxType == null) {
        break missingId;
      }

      missingId = "xkzhdgfxxqEdit";
      PropertyView xkzhdgfxxqEdit = rootView.findViewById(R.id.xkzhdgfxxq_edit);
      if (xkzhdgfxxqEdit == null) {
        break missingId;
      }

      missingId = "xkzjcxxType";
      SingleSelectElement xkzjcxxType = rootView.findViewById(R.id.xkzjcxx_type);
      if (xkzjcxxType == null) {
        break missingId;
      }

      missingId = "xkzjcxxxqEdit";
      PropertyView xkzjcxxxqEdit = rootView.findViewById(R.id.xkzjcxxxq_edit);
      if (xkzjcxxxqEdit == null) {
        break missingId;
      }

      missingId = "xsxxms";
      PropertyView xsxxms = rootView.findViewById(R.id.xsxxms);
      if (xsxxms == null) {
        break missingId;
      }

      missingId = "zwssyxqkType";
      SingleSelectElement zwssyxqkType = rootView.findViewById(R.id.zwssyxqk_type);
      if (zwssyxqkType == null) {
        break missingId;
      }

      missingId = "zwssyxqkxqEdit";
      PropertyView zwssyxqkxqEdit = rootView.findViewById(R.id.zwssyxqkxq_edit);
      if (zwssyxqkxqEdit == null) {
        break missingId;
      }

      missingId = "zxbgType";
      SingleSelectElement zxbgType = rootView.findViewById(R.id.zxbg_type);
      if (zxbgType == null) {
        break missingId;
      }

      missingId = "zxbgxqEdit";
      PropertyView zxbgxqEdit = rootView.findViewById(R.id.zxbgxq_edit);
      if (zxbgxqEdit == null) {
        break missingId;
      }

      missingId = "zxjcType";
      SingleSelectElement zxjcType = rootView.findViewById(R.id.zxjc_type);
      if (zxjcType == null) {
        break missingId;
      }

      // Last lookup in the sequence; getting past this check means every listed ID resolved to a
      // view of the declared type.
      missingId = "zxjcxqEdit";
      PropertyView zxjcxqEdit = rootView.findViewById(R.id.zxjcxq_edit);
      if (zxjcxqEdit == null) {
        break missingId;
      }

      // The ScrollView cast is applied only after all lookups pass, so a root of another class
      // fails with ClassCastException rather than the missing-view exception. The argument
      // sequence mirrors the constructor's parameter list one to one.
      return new ActivitySupervise2Binding((ScrollView) rootView, addWt, czqkType, czqkxqEdit,
          deleteSignature, djbhEdit, evidencesContainer, evidencesContainerQy, evidencesQz, hylb,
          includeManagement, isExistEnvironmentProblem, jd, locationAddress, locationIndicator,
          locationWrapper, noCode, pfkxxType, pfkxxxqEdit, problemAdjust, pwxkgllbType, queryHistory,
          qzrydh, qzryzw, region, rwbh, sczt, selectProcessor, signature, ssgq, ssxz, taskProcessor,
          taskType, tzjlType, tzjlxqEdit, wd, wqzyy, wryMatch, wrybh, wrydz, wrymc, wtLabel,
          wtListContainer, wzzpfqkType, wzzpfqkxqEdit, xcjcjgType, xcjcjgxqEdit, xkzhdgfxType,
          xkzhdgfxxqEdit, xkzjcxxType, xkzjcxxxqEdit, xsxxms, zwssyxqkType, zwssyxqkxqEdit, zxbgType,
          zxbgxqEdit, zxjcType, zxjcxqEdit);
    }
    // Reached only by a break from the labeled block; missingId then holds a field name, not a
    // resource ID name, despite the wording of the message. For example, a layout lacking
    // zxjcxq_edit yields "Missing required view with ID: zxjcxqEdit".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
