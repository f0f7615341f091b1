/*
 * Wraps the view tree of the activity_detail_nots layout, whose root is a ScrollView, and exposes
 * thirteen of its child views as public final fields. Both inflate methods build the tree and then
 * hand its root to bind, which looks up each child by ID and constructs the binding, so bind is
 * the single place where the tree is checked. The fields are set once in the private constructor
 * and never reassigned, so a binding always refers to the views of the one tree it was built from.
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
import com.fenrito.android.platform.view.BindableTextView;

public final class ActivityDetailNotsBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it under its ScrollView type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AutoLineFeedLayout evidencesContainer;

  @NonNull
  public final PropertyView inspectEnvironmentType;

  @NonNull
  public final PropertyView isExistEnvironmentProblem;

  @NonNull
  public final BindableTextView jd;

  @NonNull
  public final PropertyView problemAdjust;

  @NonNull
  public final PropertyView region;

  @NonNull
  public final PropertyView ssgq;

  @NonNull
  public final PropertyView ssxz;

  @NonNull
  public final PropertyView taskType;

  @NonNull
  public final BindableTextView wd;

  @NonNull
  public final PropertyView wrydz;

  @NonNull
  public final PropertyView zfry;

  /**
   * Private so that bind is the only caller, and bind calls it only after every lookup returned a
   * non-null view, which is why each field can be marked non-null.
   */
  private ActivityDetailNotsBinding(@NonNull ScrollView rootView, @NonNull LinearLayout container,
      @NonNull AutoLineFeedLayout evidencesContainer,
      @NonNull PropertyView inspectEnvironmentType,
      @NonNull PropertyView isExistEnvironmentProblem, @NonNull BindableTextView jd,
      @NonNull PropertyView problemAdjust, @NonNull PropertyView region, @NonNull PropertyView ssgq,
      @NonNull PropertyView ssxz, @NonNull PropertyView taskType, @NonNull BindableTextView wd,
      @NonNull PropertyView wrydz, @NonNull PropertyView zfry) {
    this.rootView = rootView;
    this.container = container;
    this.evidencesContainer = evidencesContainer;
    this.inspectEnvironmentType = inspectEnvironmentType;
    this.isExistEnvironmentProblem = isExistEnvironmentProblem;
    this.jd = jd;
    this.problemAdjust = problemAdjust;
    this.region = region;
    this.ssgq = ssgq;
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
  public static ActivityDetailNotsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailNotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching: a non-null parent still supplies layout params for the
    // root, while attaching is left to addView below, so bind always receives the layout's own
    // root rather than the parent.
    View root = inflater.inflate(R.layout.activity_detail_nots, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailNotsBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view it needs, so a missing view can be reported.
    String missingName;
    // A break out of this labeled block skips the return and falls through to the throw. Lookups
    // run in field order and stop at the first miss, so only one name is reported: with container
    // present but evidences_container absent, missingName is still "evidencesContainer" when the
    // break happens.
    missingId: {
      missingName = "container";
      // findViewById searches rootView and all its descendants; a view found under this ID but of
      // another class makes the cast throw ClassCastException, not the missing-view exception
      // below.
      LinearLayout container = (LinearLayout) rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

      missingName = "evidencesContainer";
      AutoLineFeedLayout evidencesContainer = (AutoLineFeedLayout) rootView.findViewById(R.id.evidences_container);
      if (evidencesContainer == null) {
        break missingId;
      }

      missingName = "inspectEnvironmentType";
      PropertyView inspectEnvironmentType = (PropertyView) rootView.findViewById(R.id.inspect_environment_type);
      if (inspectEnvironmentType == null) {
        break missingId;
      }

      missingName = "isExistEnvironmentProblem";
      PropertyView isExistEnvironmentProblem = (PropertyView) rootView.findViewById(R.id.is_exist_environment_problem);
      if (isExistEnvironmentProblem == null) {
        break missingId;
      }

      missingName = "jd";
      BindableTextView jd = (BindableTextView) rootView.findViewById(R.id.jd);
      if (jd == null) {
        break missingId;
      }

      missingName = "problemAdjust";
      PropertyView problemAdjust = (PropertyView) rootView.findViewById(R.id.problem_adjust);
      if (problemAdjust == null) {
        break missingId;
      }

      missingName = "region";
      PropertyView region = (PropertyView) rootView.findViewById(R.id.region);
      if (region == null) {
        break missingId;
      }

      missingName = "ssgq";
      PropertyView ssgq = (PropertyView) rootView.findViewById(R.id.ssgq);
      if (ssgq == null) {
        break missingId;
      }

      missingName = "ssxz";
      PropertyView ssxz = (PropertyView) rootView.findViewById(R.id.ssxz);
      if (ssxz == null) {
        break missingId;
      }

      missingName = "taskType";
      PropertyView taskType = (PropertyView) rootView.findViewById(R.id.task_type);
      if (taskType == null) {
        break missingId;
      }

      missingName = "wd";
      BindableTextView wd = (BindableTextView) rootView.findViewById(R.id.wd);
      if (wd == null) {
        break missingId;
      }

      missingName = "wrydz";
      PropertyView wrydz = (PropertyView) rootView.findViewById(R.id.wrydz);
      if (wrydz == null) {
        break missingId;
      }

      missingName = "zfry";
      PropertyView zfry = (PropertyView) rootView.findViewById(R.id.zfry);
      if (zfry == null) {
        break missingId;
      }

      // The cast needs rootView to be a ScrollView, so bind must be given the layout's root; any
      // other root type fails here after all lookups have passed.
      return new ActivityDetailNotsBinding((ScrollView) rootView, container, evidencesContainer,
          inspectEnvironmentType, isExistEnvironmentProblem, jd, problemAdjust, region, ssgq, ssxz,
          taskType, wd, wrydz, zfry);
    }
    // The message carries the field name, not the resource name, for example "Missing required
    // view with ID: evidencesContainer" for R.id.evidences_container.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
