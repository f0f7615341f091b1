/*
 * Gives typed access to the views of the activity_tpf_issues layout, whose root is a ScrollView.
 * Both inflate overloads funnel into bind, which finds each child by id in field order and only
 * then calls the private constructor. The first absent id ends the lookups with a
 * NullPointerException naming that field.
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
import com.alrolix.supervise.gty.special201806.view.PropertyView;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.fenrito.android.platform.view.AutoLineFeedLayout;
import com.fenrito.android.platform.view.BindableEditText;

public final class ActivityTpfIssuesBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final PropertyView HCJG;

  @NonNull
  public final PropertyView JCJG;

  @NonNull
  public final PropertyView ZXJG;

  @NonNull
  public final AutoLineFeedLayout evidencesContainer;

  @NonNull
  public final SingleSelectElement inspectEnvironmentType;

  @NonNull
  public final SingleSelectElement jtwt;

  @NonNull
  public final BindableEditText problemAdjust;

  @NonNull
  public final SingleSelectElement wtnd;

  /**
   * Private so that bind is the only way to build an instance, and bind passes only non-null
   * views.
   */
  private ActivityTpfIssuesBinding(@NonNull ScrollView rootView, @NonNull PropertyView HCJG,
      @NonNull PropertyView JCJG, @NonNull PropertyView ZXJG,
      @NonNull AutoLineFeedLayout evidencesContainer,
      @NonNull SingleSelectElement inspectEnvironmentType, @NonNull SingleSelectElement jtwt,
      @NonNull BindableEditText problemAdjust, @NonNull SingleSelectElement wtnd) {
    this.rootView = rootView;
    this.HCJG = HCJG;
    this.JCJG = JCJG;
    this.ZXJG = ZXJG;
    this.evidencesContainer = evidencesContainer;
    this.inspectEnvironmentType = inspectEnvironmentType;
    this.jtwt = jtwt;
    this.problemAdjust = problemAdjust;
    this.wtnd = wtnd;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTpfIssuesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTpfIssuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root rather than parent, while
    // parent still supplies layout params. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_tpf_issues, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTpfIssuesBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by field name.
    String missingId;
    // A failed check breaks to the throw with missingId holding the current name. For example, if
    // inspect_environment_type is absent, the first four lookups pass, the message ends with
    // "inspectEnvironmentType", and jtwt, problemAdjust and wtnd are never searched.
    missingId: {
      missingId = "HCJG";
      PropertyView HCJG = rootView.findViewById(R.id.HCJG);
      if (HCJG == null) {
        break missingId;
      }

      missingId = "JCJG";
      PropertyView JCJG = rootView.findViewById(R.id.JCJG);
      if (JCJG == null) {
        break missingId;
      }

      missingId = "ZXJG";
      PropertyView ZXJG = rootView.findViewById(R.id.ZXJG);
      if (ZXJG == null) {
        break missingId;
      }

      missingId = "evidencesContainer";
      // The search covers only this rootView's subtree, so other layouts that use the
      // evidences_container id cannot supply this view.
      AutoLineFeedLayout evidencesContainer = rootView.findViewById(R.id.evidences_container);
      if (evidencesContainer == null) {
        break missingId;
      }

      missingId = "inspectEnvironmentType";
      SingleSelectElement inspectEnvironmentType = rootView.findViewById(R.id.inspect_environment_type);
      if (inspectEnvironmentType == null) {
        break missingId;
      }

      missingId = "jtwt";
      SingleSelectElement jtwt = rootView.findViewById(R.id.jtwt);
      if (jtwt == null) {
        break missingId;
      }

      missingId = "problemAdjust";
      BindableEditText problemAdjust = rootView.findViewById(R.id.problem_adjust);
      if (problemAdjust == null) {
        break missingId;
      }

      missingId = "wtnd";
      SingleSelectElement wtnd = rootView.findViewById(R.id.wtnd);
      if (wtnd == null) {
        break missingId;
      }

      // The cast requires the root to be a ScrollView; any other root type fails here with
      // ClassCastException.
      return new ActivityTpfIssuesBinding((ScrollView) rootView, HCJG, JCJG, ZXJG,
          evidencesContainer, inspectEnvironmentType, jtwt, problemAdjust, wtnd);
    }
    // The message uses field names, which here match the resource ids except for case and
    // underscores, as in problemAdjust for problem_adjust.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
