/*
 * Binds the activity_detail layout, a ScrollView whose descendants include fifteen required views:
 * two LinearLayouts, two AutoLineFeedLayouts and eleven PropertyViews. inflate builds the tree and
 * passes its root to bind. bind resolves each child by id in alphabetical order of field name and
 * stops at the first one absent, throwing NullPointerException with that field's name. Only when
 * all fifteen are found does the private constructor store them in final fields. getRoot then
 * returns the ScrollView.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.view.PropertyView;
import com.fenrito.android.platform.view.AutoLineFeedLayout;

/**
 * Each public field maps to exactly one layout id, and none can be null once an instance exists,
 * so callers use them without checks.
 */
public final class ActivityDetailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout environmentProblemContainer;

  /**
   * evidencesContainer and evidencesContainerQy share a type but come from the distinct ids
   * evidences_container and evidences_container_qy.
   */
  @NonNull
  public final AutoLineFeedLayout evidencesContainer;

  @NonNull
  public final AutoLineFeedLayout evidencesContainerQy;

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
   * The argument order must match the call in bind. Most parameters are PropertyViews, so two
   * swapped arguments would still compile and silently bind the wrong view to a field.
   */
  private ActivityDetailBinding(@NonNull ScrollView rootView, @NonNull LinearLayout container,
      @NonNull LinearLayout environmentProblemContainer,
      @NonNull AutoLineFeedLayout evidencesContainer,
      @NonNull AutoLineFeedLayout evidencesContainerQy,
      @NonNull PropertyView inspectEnvironmentSjType,
      @NonNull PropertyView inspectEnvironmentType,
      @NonNull PropertyView isExistEnvironmentProblem, @NonNull PropertyView jd,
      @NonNull PropertyView problemAdjust, @NonNull PropertyView region,
      @NonNull PropertyView ssxz, @NonNull PropertyView taskType, @NonNull PropertyView wd,
      @NonNull PropertyView wrydz, @NonNull PropertyView zfry) {
    this.rootView = rootView;
    this.container = container;
    this.environmentProblemContainer = environmentProblemContainer;
    this.evidencesContainer = evidencesContainer;
    this.evidencesContainerQy = evidencesContainerQy;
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

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached here. A non-null parent only supplies the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_detail, parent, false);
    if (attachToParent) {
      // When attachToParent is true, the view is added here, and a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first required view that is missing.
    String missingId;
    missing: {
      missingId = "container";
      // The lookup order sets which name is reported when several views are missing: the earliest
      // field alphabetically wins.
      LinearLayout container = (LinearLayout) rootView.findViewById(R.id.container);
      if (container == null) {
        break missing;
      }

      missingId = "environmentProblemContainer";
      LinearLayout environmentProblemContainer = (LinearLayout) rootView.findViewById(R.id.environment_problem_container);
      if (environmentProblemContainer == null) {
        break missing;
      }

      missingId = "evidencesContainer";
      AutoLineFeedLayout evidencesContainer = (AutoLineFeedLayout) rootView.findViewById(R.id.evidences_container);
      if (evidencesContainer == null) {
        break missing;
      }

      missingId = "evidencesContainerQy";
      // This is a separate lookup from evidences_container. Pointing both at one id would make the
      // two fields share a single view.
      AutoLineFeedLayout evidencesContainerQy = (AutoLineFeedLayout) rootView.findViewById(R.id.evidences_container_qy);
      if (evidencesContainerQy == null) {
        break missing;
      }

      missingId = "inspectEnvironmentSjType";
      PropertyView inspectEnvironmentSjType = (PropertyView) rootView.findViewById(R.id.inspect_environment_sj_type);
      if (inspectEnvironmentSjType == null) {
        break missing;
      }

      missingId = "inspectEnvironmentType";
      PropertyView inspectEnvironmentType = (PropertyView) rootView.findViewById(R.id.inspect_environment_type);
      if (inspectEnvironmentType == null) {
        break missing;
      }

      missingId = "isExistEnvironmentProblem";
      PropertyView isExistEnvironmentProblem = (PropertyView) rootView.findViewById(R.id.is_exist_environment_problem);
      if (isExistEnvironmentProblem == null) {
        break missing;
      }

      missingId = "jd";
      PropertyView jd = (PropertyView) rootView.findViewById(R.id.jd);
      if (jd == null) {
        break missing;
      }

      missingId = "problemAdjust";
      PropertyView problemAdjust = (PropertyView) rootView.findViewById(R.id.problem_adjust);
      if (problemAdjust == null) {
        break missing;
      }

      missingId = "region";
      PropertyView region = (PropertyView) rootView.findViewById(R.id.region);
      if (region == null) {
        break missing;
      }

      missingId = "ssxz";
      PropertyView ssxz = (PropertyView) rootView.findViewById(R.id.ssxz);
      if (ssxz == null) {
        break missing;
      }

      missingId = "taskType";
      PropertyView taskType = (PropertyView) rootView.findViewById(R.id.task_type);
      if (taskType == null) {
        break missing;
      }

      missingId = "wd";
      PropertyView wd = (PropertyView) rootView.findViewById(R.id.wd);
      if (wd == null) {
        break missing;
      }

      missingId = "wrydz";
      PropertyView wrydz = (PropertyView) rootView.findViewById(R.id.wrydz);
      if (wrydz == null) {
        break missing;
      }

      missingId = "zfry";
      PropertyView zfry = (PropertyView) rootView.findViewById(R.id.zfry);
      if (zfry == null) {
        break missing;
      }

      // The root must be the ScrollView itself; any other root type fails this cast after every
      // lookup has already succeeded.
      return new ActivityDetailBinding((ScrollView) rootView, container,
          environmentProblemContainer, evidencesContainer, evidencesContainerQy,
          inspectEnvironmentSjType, inspectEnvironmentType, isExistEnvironmentProblem, jd,
          problemAdjust, region, ssxz, taskType, wd, wrydz, zfry);
    }
    // For example, if zfry alone is missing, all fourteen earlier lookups succeed and the message
    // reads "Missing required view with ID: zfry".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
