/*
 * Wraps the activity_feedback layout, whose root is a ScrollView, and exposes its
 * SingleSelectElement child; both inflate methods pass the inflated root to bind, which finds the
 * child by ID and builds the binding or throws if it is absent.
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

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SingleSelectElement commentType;

  private ActivityFeedbackBinding(@NonNull ScrollView rootView,
      @NonNull SingleSelectElement commentType) {
    this.rootView = rootView;
    this.commentType = commentType;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the root unattached so bind gets it directly; a non-null parent still supplies
    // layout params, and addView attaches only on request, needing parent to be non-null.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    String missingName;
    missingId: {
      missingName = "commentType";
      // A view under R.id.comment_type that is not a SingleSelectElement makes this cast throw
      // ClassCastException, not the missing-view exception.
      SingleSelectElement commentType = (SingleSelectElement) rootView.findViewById(R.id.comment_type);
      if (commentType == null) {
        break missingId;
      }

      // The cast needs rootView to be the layout's ScrollView root.
      return new ActivityFeedbackBinding((ScrollView) rootView, commentType);
    }
    // Reached only through the break, producing "Missing required view with ID: commentType".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
