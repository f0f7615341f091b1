/*
 * Binds the activity_supervise_revise form: a ScrollView root and twenty-four child views. Among
 * the children are two evidence containers, single- and multi-select elements, radio elements,
 * property views, editable and bindable text fields and a PureColorButton. Callers obtain the
 * binding only through the inflate overloads or bind. bind looks the children up one by one in a
 * fixed order and either passes all twenty-four to the private constructor or throws a
 * NullPointerException naming the first absent field. Every public field is therefore non-null and
 * final for the life of the binding, and getRoot returns the same ScrollView that bind received.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.view.MultiSelectElement;
import com.alrolix.supervise.gty.special201806.view.PropertyView;
import com.alrolix.supervise.gty.special201806.view.RadioElement;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.fenrito.android.platform.view.AutoLineFeedLayout;
import com.fenrito.android.platform.view.BindableEditText;
import com.fenrito.android.platform.view.BindableTextView;
import com.fenrito.android.platform.view.PureColorButton;

public final class ActivitySuperviseReviseBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ScrollView; it is private and reachable only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AutoLineFeedLayout evidencesContainer;

  @NonNull
  public final AutoLineFeedLayout evidencesContainerQy;

  /**
   * Declared as MultiSelectElement, unlike inspectEnvironmentType; the view under
   * inspect_environment_sj_type must be of that type, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final MultiSelectElement inspectEnvironmentSjType;

  @NonNull
  public final SingleSelectElement inspectEnvironmentType;

  @NonNull
  public final RadioElement isExistEnvironmentProblem;

  @NonNull
  public final BindableEditText jd;

  /**
   * Typed as a plain TextView, so only TextView behaviour is reachable through it, while the view
   * under no_code may be any TextView subclass.
   */
  @NonNull
  public final TextView noCode;

  @NonNull
  public final BindableEditText problemAdjust;

  @NonNull
  public final BindableTextView region;

  /**
   * Held separately from rootView: it is whatever view carries the root_scroll id. findViewById
   * also matches the root itself, so if the root carries that id, both fields hold the same
   * ScrollView.
   */
  @NonNull
  public final ScrollView rootScroll;

  @NonNull
  public final SingleSelectElement sczt;

  @NonNull
  public final PureColorButton selectProcessor;

  @NonNull
  public final RadioElement sfrdwgrw;

  @NonNull
  public final RadioElement sfxdbxssb;

  @NonNull
  public final PropertyView ssxz;

  @NonNull
  public final BindableTextView taskProcessor;

  @NonNull
  public final SingleSelectElement taskType;

  @NonNull
  public final BindableEditText wd;

  @NonNull
  public final BindableEditText wrybh;

  @NonNull
  public final PropertyView wrydz;

  @NonNull
  public final PropertyView wrymc;

  @NonNull
  public final PropertyView xfbh;

  @NonNull
  public final SingleSelectElement xfsfss;

  @NonNull
  public final PropertyView xwgbh;

  /**
   * Arguments arrive in the same order as the lookups in bind. Many share a type (five
   * PropertyView, four SingleSelectElement, four BindableEditText, three RadioElement), so
   * swapping two of them in the call would still compile but assign views to the wrong fields.
   */
  private ActivitySuperviseReviseBinding(@NonNull ScrollView rootView,
      @NonNull AutoLineFeedLayout evidencesContainer,
      @NonNull AutoLineFeedLayout evidencesContainerQy,
      @NonNull MultiSelectElement inspectEnvironmentSjType,
      @NonNull SingleSelectElement inspectEnvironmentType,
      @NonNull RadioElement isExistEnvironmentProblem, @NonNull BindableEditText jd,
      @NonNull TextView noCode, @NonNull BindableEditText problemAdjust,
      @NonNull BindableTextView region, @NonNull ScrollView rootScroll,
      @NonNull SingleSelectElement sczt, @NonNull PureColorButton selectProcessor,
      @NonNull RadioElement sfrdwgrw, @NonNull RadioElement sfxdbxssb, @NonNull PropertyView ssxz,
      @NonNull BindableTextView taskProcessor, @NonNull SingleSelectElement taskType,
      @NonNull BindableEditText wd, @NonNull BindableEditText wrybh, @NonNull PropertyView wrydz,
      @NonNull PropertyView wrymc, @NonNull PropertyView xfbh, @NonNull SingleSelectElement xfsfss,
      @NonNull PropertyView xwgbh) {
    this.rootView = rootView;
    this.evidencesContainer = evidencesContainer;
    this.evidencesContainerQy = evidencesContainerQy;
    this.inspectEnvironmentSjType = inspectEnvironmentSjType;
    this.inspectEnvironmentType = inspectEnvironmentType;
    this.isExistEnvironmentProblem = isExistEnvironmentProblem;
    this.jd = jd;
    this.noCode = noCode;
    this.problemAdjust = problemAdjust;
    this.region = region;
    this.rootScroll = rootScroll;
    this.sczt = sczt;
    this.selectProcessor = selectProcessor;
    this.sfrdwgrw = sfrdwgrw;
    this.sfxdbxssb = sfxdbxssb;
    this.ssxz = ssxz;
    this.taskProcessor = taskProcessor;
    this.taskType = taskType;
    this.wd = wd;
    this.wrybh = wrybh;
    this.wrydz = wrydz;
    this.wrymc = wrymc;
    this.xfbh = xfbh;
    this.xfsfss = xfsfss;
    this.xwgbh = xwgbh;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuperviseReviseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached so the root, not the parent, comes back for bind. Attaching
   * happens through addView only when requested, which requires a non-null parent.
   */
  @NonNull
  public static ActivitySuperviseReviseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_supervise_revise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuperviseReviseBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is missing.
    String missingId;
    // A labeled block stands in for twenty-four nested ifs: any break jumps straight to the throw
    // below, skipping the remaining lookups and the constructor.
    missingId: {
      // Each name is assigned before its lookup. If jd and wd are both missing, the break after jd
      // leaves missingId as jd and wd is never searched, so the next missing view shows up only on
      // a later run.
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

      missingId = "inspectEnvironmentSjType";
      MultiSelectElement inspectEnvironmentSjType = rootView.findViewById(R.id.inspect_environment_sj_type);
      if (inspectEnvironmentSjType == null) {
        break missingId;
      }

      missingId = "inspectEnvironmentType";
      SingleSelectElement inspectEnvironmentType = rootView.findViewById(R.id.inspect_environment_type);
      if (inspectEnvironmentType == null) {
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

      missingId = "noCode";
      TextView noCode = rootView.findViewById(R.id.no_code);
      if (noCode == null) {
        break missingId;
      }

      missingId = "problemAdjust";
      BindableEditText problemAdjust = rootView.findViewById(R.id.problem_adjust);
      if (problemAdjust == null) {
        break missingId;
      }

      missingId = "region";
      BindableTextView region = rootView.findViewById(R.id.region);
      if (region == null) {
        break missingId;
      }

      missingId = "rootScroll";
      ScrollView rootScroll = rootView.findViewById(R.id.root_scroll);
      if (rootScroll == null) {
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

      missingId = "sfrdwgrw";
      RadioElement sfrdwgrw = rootView.findViewById(R.id.sfrdwgrw);
      if (sfrdwgrw == null) {
        break missingId;
      }

      missingId = "sfxdbxssb";
      RadioElement sfxdbxssb = rootView.findViewById(R.id.sfxdbxssb);
      if (sfxdbxssb == null) {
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

      missingId = "wd";
      BindableEditText wd = rootView.findViewById(R.id.wd);
      if (wd == null) {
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

      missingId = "xfbh";
      PropertyView xfbh = rootView.findViewById(R.id.xfbh);
      if (xfbh == null) {
        break missingId;
      }

      missingId = "xfsfss";
      SingleSelectElement xfsfss = rootView.findViewById(R.id.xfsfss);
      if (xfsfss == null) {
        break missingId;
      }

      missingId = "xwgbh";
      PropertyView xwgbh = rootView.findViewById(R.id.xwgbh);
      if (xwgbh == null) {
        break missingId;
      }

      // Only reached when all twenty-four lookups succeeded; the cast throws ClassCastException if
      // the bound root is not a ScrollView, which no null check above catches.
      return new ActivitySuperviseReviseBinding((ScrollView) rootView, evidencesContainer,
          evidencesContainerQy, inspectEnvironmentSjType, inspectEnvironmentType,
          isExistEnvironmentProblem, jd, noCode, problemAdjust, region, rootScroll, sczt,
          selectProcessor, sfrdwgrw, sfxdbxssb, ssxz, taskProcessor, taskType, wd, wrybh, wrydz,
          wrymc, xfbh, xfsfss, xwgbh);
    }
    // Reports the binding's field name, not the resource id name: a missing
    // is_exist_environment_problem shows up as isExistEnvironmentProblem.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
