/*
 * Wraps the activity_first_review layout, whose root is a ScrollView, and exposes the LinearLayout
 * issueWrapper; both inflate methods pass the inflated root to bind, which finds that child by ID
 * and builds the binding or throws if it is absent.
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

public final class ActivityFirstReviewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout issueWrapper;

  private ActivityFirstReviewBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout issueWrapper) {
    this.rootView = rootView;
    this.issueWrapper = issueWrapper;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirstReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirstReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the root unattached so bind gets the layout's own root; a non-null parent only
    // supplies layout params here.
    View root = inflater.inflate(R.layout.activity_first_review, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirstReviewBinding bind(@NonNull View rootView) {
    String missingName;
    missingId: {
      missingName = "issueWrapper";
      // A view found under R.id.issue_wrapper that is not a LinearLayout throws ClassCastException
      // here.
      LinearLayout issueWrapper = (LinearLayout) rootView.findViewById(R.id.issue_wrapper);
      if (issueWrapper == null) {
        break missingId;
      }

      // The cast needs the layout's ScrollView root; any other root type fails here.
      return new ActivityFirstReviewBinding((ScrollView) rootView, issueWrapper);
    }
    // Reached only through the break, giving "Missing required view with ID: issueWrapper".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
