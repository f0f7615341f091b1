/*
 * Binds the activity_test layout, a ScrollView root with one LabelFeedLayout under the
 * evidences_container id. inflate hands the root to bind. bind returns the binding, or throws a
 * NullPointerException with the message "Missing required view with ID: evidencesContainer".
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
import com.alrolix.supervise.gty.special201806.view.LabelFeedLayout;

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Same id as the evidence containers of the supervise bindings, but typed LabelFeedLayout; the
   * view under that id in activity_test must be a LabelFeedLayout, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final LabelFeedLayout evidencesContainer;

  private ActivityTestBinding(@NonNull ScrollView rootView,
      @NonNull LabelFeedLayout evidencesContainer) {
    this.rootView = rootView;
    this.evidencesContainer = evidencesContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    // Breaks out with the field name of the first view that is missing.
    String missingId;
    missingId: {
      missingId = "evidencesContainer";
      LabelFeedLayout evidencesContainer = rootView.findViewById(R.id.evidences_container);
      if (evidencesContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ScrollView.
      return new ActivityTestBinding((ScrollView) rootView, evidencesContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
