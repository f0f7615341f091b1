/*
 * Wraps the activity_company_detail layout in a holder of its ScrollView root and fifteen child
 * views: a TextView, two LinearLayouts, an AutoLineFeedLayout and eleven PropertyView instances.
 * Callers obtain a holder from either inflate method or by passing an already inflated view to
 * bind, and both inflate methods finish by calling bind. bind resolves the fifteen ids one after
 * another in a fixed order and throws on the first absent view, so a returned holder has all
 * fields non-null. The fields are final and public, so callers read the child views directly and
 * cannot reassign them.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.view.PropertyView;
import com.fenrito.android.platform.view.AutoLineFeedLayout;

public final class ActivityCompanyDetailBinding implements ViewBinding {
  /**
   * The root is kept private and exposed through getRoot, which returns it typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView appeal;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout environmentProblemContainer;

  @NonNull
  public final AutoLineFeedLayout evidencesContainer;

  @NonNull
  public final PropertyView inspectEnvironmentSjType;

  @NonNull
  public final PropertyView inspectEnvironmentType;

  @NonNull
  public final PropertyView isExistEnvironmentProblem;

  @NonNull
  public final PropertyView jd;

  @NonNull
  public final PropertyView problemAdjust;

  @NonNull
  public final PropertyView region;

  @NonNull
  public final PropertyView ssxz;

  @NonNull
  public final PropertyView taskType;

  @NonNull
  public final PropertyView wd;

  @NonNull
  public final PropertyView wrydz;

  @NonNull
  public final PropertyView zfry;

  /**
   * Argument order follows the field order used by bind; since eleven parameters share the
   * PropertyView type, swapping two would still compile but store views under the wrong names.
   */
  private ActivityCompanyDetailBinding(@NonNull ScrollView rootView, @NonNull TextView appeal,
      @NonNull LinearLayout container, @NonNull LinearLayout environmentProblemContainer,
      @NonNull AutoLineFeedLayout evidencesContainer,
      @NonNull PropertyView inspectEnvironmentSjType,
      @NonNull PropertyView inspectEnvironmentType,
      @NonNull PropertyView isExistEnvironmentProblem, @NonNull PropertyView jd,
      @NonNull PropertyView problemAdjust, @NonNull PropertyView region,
      @NonNull PropertyView ssxz, @NonNull PropertyView taskType, @NonNull PropertyView wd,
      @NonNull PropertyView wrydz, @NonNull PropertyView zfry) {
    this.rootView = rootView;
    this.appeal = appeal;
    this.container = container;
    this.environmentProblemContainer = environmentProblemContainer;
    this.evidencesContainer = evidencesContainer;
    this.inspectEnvironmentSjType = inspectEnvironmentSjType;
    this.inspectEnvironmentType = inspectEnvironmentType;
    this.isExistEnvironmentProblem = isExistEnvironmentProblem;
    this.jd = jd;
    this.problemAdjust = problemAdjust;
    this.region = region;
    this.ssxz = ssxz;
    this.taskType = taskType;
    this.wd = wd;
    this.wrydz = wrydz;
    this.zfry = zfry;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add getRoot to a container
   * itself.
   */
  @NonNull
  public static ActivityCompanyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompanyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false and handled by the addView below, letting a non-null parent supply
    // layout parameters without attaching twice; attachToParent true with a null parent fails at
    // parent.addView.
    View root = inflater.inflate(R.layout.activity_company_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the view was attached and searches only within root.
    return bind(root);
  }

  @NonNull
  public static ActivityCompanyDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its binding name so the first missing view can be reported.
    int id;
    String missingName;
    // The block label is the target of every break below; code after the block runs only when a
    // lookup returned null.
    missingId: {
      id = R.id.appeal;
      missingName = "appeal";
      TextView appeal = rootView.findViewById(id);
      if (appeal == null) {
        break missingId;
      }

      id = R.id.container;
      missingName = "container";
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.environment_problem_container;
      missingName = "environmentProblemContainer";
      LinearLayout environmentProblemContainer = rootView.findViewById(id);
      if (environmentProblemContainer == null) {
        break missingId;
      }

      // evidencesContainer is the only AutoLineFeedLayout here, so a view under
      // evidences_container of another class fails at this assignment with ClassCastException.
      id = R.id.evidences_container;
      missingName = "evidencesContainer";
      AutoLineFeedLayout evidencesContainer = rootView.findViewById(id);
      if (evidencesContainer == null) {
        break missingId;
      }

      id = R.id.inspect_environment_sj_type;
      missingName = "inspectEnvironmentSjType";
      PropertyView inspectEnvironmentSjType = rootView.findViewById(id);
      if (inspectEnvironmentSjType == null) {
        break missingId;
      }

      id = R.id.inspect_environment_type;
      missingName = "inspectEnvironmentType";
      PropertyView inspectEnvironmentType = rootView.findViewById(id);
      if (inspectEnvironmentType == null) {
        break missingId;
      }

      // Ids with underscores map to camel-case binding names, so a failure on
      // is_exist_environment_problem is reported as isExistEnvironmentProblem.
      id = R.id.is_exist_environment_problem;
      missingName = "isExistEnvironmentProblem";
      PropertyView isExistEnvironmentProblem = rootView.findViewById(id);
      if (isExistEnvironmentProblem == null) {
        break missingId;
      }

      id = R.id.jd;
      missingName = "jd";
      PropertyView jd = rootView.findViewById(id);
      if (jd == null) {
        break missingId;
      }

      id = R.id.problem_adjust;
      missingName = "problemAdjust";
      PropertyView problemAdjust = rootView.findViewById(id);
      if (problemAdjust == null) {
        break missingId;
      }

      id = R.id.region;
      missingName = "region";
      PropertyView region = rootView.findViewById(id);
      if (region == null) {
        break missingId;
      }

      id = R.id.ssxz;
      missingName = "ssxz";
      PropertyView ssxz = rootView.findViewById(id);
      if (ssxz == null) {
        break missingId;
      }

      id = R.id.task_type;
      missingName = "taskType";
      PropertyView taskType = rootView.findViewById(id);
      if (taskType == null) {
        break missingId;
      }

      id = R.id.wd;
      missingName = "wd";
      PropertyView wd = rootView.findViewById(id);
      if (wd == null) {
        break missingId;
      }

      id = R.id.wrydz;
      missingName = "wrydz";
      PropertyView wrydz = rootView.findViewById(id);
      if (wrydz == null) {
        break missingId;
      }

      id = R.id.zfry;
      missingName = "zfry";
      PropertyView zfry = rootView.findViewById(id);
      if (zfry == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ScrollView; any other root type throws
      // ClassCastException after all fifteen lookups succeed.
      return new ActivityCompanyDetailBinding((ScrollView) rootView, appeal, container,
          environmentProblemContainer, evidencesContainer, inspectEnvironmentSjType,
          inspectEnvironmentType, isExistEnvironmentProblem, jd, problemAdjust, region, ssxz,
          taskType, wd, wrydz, zfry);
    }
    // missingName names the first absent view in lookup order; a layout lacking both task_type and
    // zfry reports taskType, because task_type is searched earlier and the block is left at once.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
