/*
 * Wraps the activity_supervise_replenish layout, a ScrollView root with an evidence container and
 * a problemAdjust edit text, in a binding whose fields are never null. inflate inflates the layout
 * and passes its root to bind. bind looks up the two children in order and either builds the
 * binding or throws a NullPointerException naming the missing one.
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
import com.fenrito.android.platform.view.AutoLineFeedLayout;
import com.fenrito.android.platform.view.BindableEditText;

public final class ActivitySuperviseReplenishBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AutoLineFeedLayout evidencesContainer;

  @NonNull
  public final BindableEditText problemAdjust;

  private ActivitySuperviseReplenishBinding(@NonNull ScrollView rootView,
      @NonNull AutoLineFeedLayout evidencesContainer,
      @NonNull BindableEditText problemAdjust) {
    this.rootView = rootView;
    this.evidencesContainer = evidencesContainer;
    this.problemAdjust = problemAdjust;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuperviseReplenishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuperviseReplenishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because inflating with true would return the parent instead of the
    // layout root, and bind needs the root; attaching is left to the addView below.
    View root = inflater.inflate(R.layout.activity_supervise_replenish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuperviseReplenishBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is missing.
    String missingId;
    missingId: {
      // Lookup order decides which name is reported: with both views absent, the message is
      // "Missing required view with ID: evidencesContainer".
      missingId = "evidencesContainer";
      AutoLineFeedLayout evidencesContainer = rootView.findViewById(R.id.evidences_container);
      if (evidencesContainer == null) {
        break missingId;
      }

      missingId = "problemAdjust";
      BindableEditText problemAdjust = rootView.findViewById(R.id.problem_adjust);
      if (problemAdjust == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the cast throws ClassCastException if the bound
      // root is not a ScrollView.
      return new ActivitySuperviseReplenishBinding((ScrollView) rootView, evidencesContainer,
          problemAdjust);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
