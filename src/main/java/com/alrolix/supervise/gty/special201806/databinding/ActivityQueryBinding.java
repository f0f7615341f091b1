/*
 * Binds the activity_query layout resource, a LinearLayout root with one LinearLayout child named
 * webContainer. inflate creates the tree and passes it to bind. bind finds webContainer by ID and
 * throws NullPointerException naming it if it is absent.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;

public final class ActivityQueryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout webContainer;

  private ActivityQueryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout webContainer) {
    this.rootView = rootView;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQueryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQueryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching is done by the next
    // step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_query, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQueryBinding bind(@NonNull View rootView) {
    // Each step records the field name so the error names the first missing view.
    int id;
    String missingName;
    missingId: {
      id = R.id.web_container;
      missingName = "webContainer";
      LinearLayout webContainer = rootView.findViewById(id);
      if (webContainer == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout requires the layout's top view to be one; otherwise it
      // throws ClassCastException.
      return new ActivityQueryBinding((LinearLayout) rootView, webContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
