/*
 * Binds the activity_detail_mgd layout, a ScrollView whose descendants include eleven required
 * views: one LinearLayout, one AutoLineFeedLayout and nine PropertyViews. It follows the detail
 * binding's pattern but drops four of its fields: environmentProblemContainer,
 * evidencesContainerQy, problemAdjust and ssxz. Each shared field is read from the same id.
 * inflate builds the tree and delegates to bind, which checks every child in alphabetical field
 * order and throws NullPointerException naming the first one missing. Only a complete set reaches
 * the private constructor.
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
 * Instances exist only through bind, so each final field holds a view found under the same root
 * that getRoot returns.
 */
public final class ActivityDetailMgdBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout container;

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
  public final PropertyView region;

  @NonNull
  public final PropertyView taskType;

  @NonNull
  public final PropertyView wd;

  @NonNull
  public final PropertyView wrydz;

  @NonNull
  public final PropertyView zfry;

  /**
   * Nine parameters share the PropertyView type, so the order in the call in bind is the only
   * thing that ties each view to its field.
   */
  private ActivityDetailMgdBinding(@NonNull ScrollView rootView, @NonNull LinearLayout container,
      @NonNull AutoLineFeedLayout evidencesContainer,
      @NonNull PropertyView inspectEnvironmentSjType,
      @NonNull PropertyView inspectEnvironmentType,
      @NonNull PropertyView isExistEnvironmentProblem, @NonNull PropertyView jd,
      @NonNull PropertyView region, @NonNull PropertyView taskType, @NonNull PropertyView wd,
      @NonNull PropertyView wrydz, @NonNull PropertyView zfry) {
    this.rootView = rootView;
    this.container = container;
    this.evidencesContainer = evidencesContainer;
    this.inspectEnvironmentSjType = inspectEnvironmentSjType;
    this.inspectEnvironmentType = inspectEnvironmentType;
    this.isExistEnvironmentProblem = isExistEnvironmentProblem;
    this.jd = jd;
    this.region = region;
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
  public static ActivityDetailMgdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailMgdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is detached here. A non-null parent supplies layout parameters, and attaching is
    // done on the next line only when requested.
    View root = inflater.inflate(R.layout.activity_detail_mgd, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailMgdBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first required view that is missing.
    String missingId;
    missing: {
      missingId = "container";
      // The lookups run in alphabetical order of field name, so the first missing name in that
      // order is the one reported.
      LinearLayout container = (LinearLayout) rootView.findViewById(R.id.container);
      if (container == null) {
        break missing;
      }

      missingId = "evidencesContainer";
      // Only the evidences_container id is read here. A layout that has evidences_container_qy but
      // not this id still fails at this check.
      AutoLineFeedLayout evidencesContainer = (AutoLineFeedLayout) rootView.findViewById(R.id.evidences_container);
      if (evidencesContainer == null) {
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

      missingId = "region";
      PropertyView region = (PropertyView) rootView.findViewById(R.id.region);
      if (region == null) {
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

      // A root that is not a ScrollView throws ClassCastException here, even though all eleven
      // children were found.
      return new ActivityDetailMgdBinding((ScrollView) rootView, container, evidencesContainer,
          inspectEnvironmentSjType, inspectEnvironmentType, isExistEnvironmentProblem, jd, region,
          taskType, wd, wrydz, zfry);
    }
    // For example, if both region and wd are missing, region is checked first, so the message
    // names region.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
