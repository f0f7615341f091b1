/*
 * Gives typed access to two views of the activity_inspect_issues layout, whose root is a
 * ScrollView. Both inflate overloads inflate the layout and hand the result to bind. bind looks up
 * evidencesContainer, then inspectEnvironmentType, and throws a NullPointerException naming the
 * first one absent. Otherwise it builds an instance whose final fields are all non-null.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.fenrito.android.platform.view.AutoLineFeedLayout;

public final class ActivityInspectIssuesBinding implements ViewBinding {
  private final ScrollView rootView;

  public final AutoLineFeedLayout evidencesContainer;

  public final SingleSelectElement inspectEnvironmentType;

  private ActivityInspectIssuesBinding(ScrollView rootView,
      AutoLineFeedLayout evidencesContainer,
      SingleSelectElement inspectEnvironmentType) {
    this.rootView = rootView;
    this.evidencesContainer = evidencesContainer;
    this.inspectEnvironmentType = inspectEnvironmentType;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static ActivityInspectIssuesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityInspectIssuesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Passing attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_inspect_issues, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityInspectIssuesBinding bind(View rootView) {
    // Name of the first required view that could not be found
    String missingId;
    // Same labeled-block scheme: a missing R.id.inspect_environment_type produces a message ending
    // in "inspectEnvironmentType", the field name rather than the resource name.
    missingId: {
      missingId = "evidencesContainer";
      AutoLineFeedLayout evidencesContainer = (AutoLineFeedLayout) rootView.findViewById(R.id.evidences_container);
      if (evidencesContainer == null) {
        break missingId;
      }

      missingId = "inspectEnvironmentType";
      SingleSelectElement inspectEnvironmentType = (SingleSelectElement) rootView.findViewById(R.id.inspect_environment_type);
      if (inspectEnvironmentType == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a ScrollView.
      return new ActivityInspectIssuesBinding((ScrollView) rootView, evidencesContainer,
          inspectEnvironmentType);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
