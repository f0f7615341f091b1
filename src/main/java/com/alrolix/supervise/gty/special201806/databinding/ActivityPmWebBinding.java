/*
 * Maps the activity_pm_web layout, a LinearLayout root with three TextViews and an inner
 * LinearLayout, onto public final fields. The inflate overloads create the tree and delegate to
 * bind, which finds all four children before building the object, or else throws naming the first
 * one missing.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;

public final class ActivityPmWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textviewEndTime;

  @NonNull
  public final TextView textviewQuery;

  @NonNull
  public final TextView textviewStartTime;

  @NonNull
  public final LinearLayout webContainer;

  /**
   * Private and reached only from bind, so each field holds a view that was found under the root.
   */
  private ActivityPmWebBinding(@NonNull LinearLayout rootView, @NonNull TextView textviewEndTime,
      @NonNull TextView textviewQuery, @NonNull TextView textviewStartTime,
      @NonNull LinearLayout webContainer) {
    this.rootView = rootView;
    this.textviewEndTime = textviewEndTime;
    this.textviewQuery = textviewQuery;
    this.textviewStartTime = textviewStartTime;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPmWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPmWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; addView below does, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pm_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPmWebBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Lookups run in field-name order and break to the throw on the first null: without
    // R.id.textview_query, textviewEndTime is found and the message names textviewQuery, leaving
    // textviewStartTime and webContainer unsearched.
    missingId: {
      id = R.id.textview_end_time;
      TextView textviewEndTime = rootView.findViewById(id);
      if (textviewEndTime == null) {
        missingId = "textviewEndTime";
        break missingId;
      }

      id = R.id.textview_query;
      TextView textviewQuery = rootView.findViewById(id);
      if (textviewQuery == null) {
        missingId = "textviewQuery";
        break missingId;
      }

      id = R.id.textview_start_time;
      TextView textviewStartTime = rootView.findViewById(id);
      if (textviewStartTime == null) {
        missingId = "textviewStartTime";
        break missingId;
      }

      id = R.id.web_container;
      LinearLayout webContainer = rootView.findViewById(id);
      if (webContainer == null) {
        missingId = "webContainer";
        break missingId;
      }

      // The root is cast to LinearLayout only after all four children exist; another root type
      // throws ClassCastException.
      return new ActivityPmWebBinding((LinearLayout) rootView, textviewEndTime, textviewQuery,
          textviewStartTime, webContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
