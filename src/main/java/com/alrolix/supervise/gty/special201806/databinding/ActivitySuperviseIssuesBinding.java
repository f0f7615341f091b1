/*
 * Inflates or wraps the activity_supervise_issues layout and keeps typed references to its
 * ScrollView root and four child views: an evidence container, two single-select elements and the
 * problemAdjust edit text. Both inflate overloads end in bind, and bind is the only caller of the
 * private constructor. A binding therefore exists only after every lookup has found its view.
 * Otherwise bind throws a NullPointerException that names the first missing field.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.fenrito.android.platform.view.AutoLineFeedLayout;
import com.fenrito.android.platform.view.BindableEditText;

public final class ActivitySuperviseIssuesBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AutoLineFeedLayout evidencesContainer;

  @NonNull
  public final SingleSelectElement inspectEnvironmentClassify;

  @NonNull
  public final SingleSelectElement inspectEnvironmentType;

  @NonNull
  public final BindableEditText problemAdjust;

  /**
   * Private, so every instance comes from bind, which has already checked each argument against
   * null; the fields are final and never reassigned.
   */
  private ActivitySuperviseIssuesBinding(@NonNull ScrollView rootView,
      @NonNull AutoLineFeedLayout evidencesContainer,
      @NonNull SingleSelectElement inspectEnvironmentClassify,
      @NonNull SingleSelectElement inspectEnvironmentType,
      @NonNull BindableEditText problemAdjust) {
    this.rootView = rootView;
    this.evidencesContainer = evidencesContainer;
    this.inspectEnvironmentClassify = inspectEnvironmentClassify;
    this.inspectEnvironmentType = inspectEnvironmentType;
    this.problemAdjust = problemAdjust;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuperviseIssuesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the parent only supplies layout parameters, then adds the
   * root itself when asked; attachToParent true with a null parent fails at addView with a
   * NullPointerException.
   */
  @NonNull
  public static ActivitySuperviseIssuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_supervise_issues, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuperviseIssuesBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is missing.
    String missingId;
    missingId: {
      // The name is set before each lookup, so a break leaves it holding the field whose view was
      // just found missing; if inspect_environment_type is absent, the message ends in
      // inspectEnvironmentType and problem_adjust is never searched.
      missingId = "evidencesContainer";
      AutoLineFeedLayout evidencesContainer = rootView.findViewById(R.id.evidences_container);
      if (evidencesContainer == null) {
        break missingId;
      }

      missingId = "inspectEnvironmentClassify";
      SingleSelectElement inspectEnvironmentClassify = rootView.findViewById(R.id.inspect_environment_classify);
      if (inspectEnvironmentClassify == null) {
        break missingId;
      }

      missingId = "inspectEnvironmentType";
      SingleSelectElement inspectEnvironmentType = rootView.findViewById(R.id.inspect_environment_type);
      if (inspectEnvironmentType == null) {
        break missingId;
      }

      missingId = "problemAdjust";
      BindableEditText problemAdjust = rootView.findViewById(R.id.problem_adjust);
      if (problemAdjust == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ScrollView.
      return new ActivitySuperviseIssuesBinding((ScrollView) rootView, evidencesContainer,
          inspectEnvironmentClassify, inspectEnvironmentType, problemAdjust);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
