/*
 * Binds the activity_web_main layout: a ConstraintLayout root holding a ProgressBar and a
 * DWebView. inflate creates the tree and delegates to bind, which finds both views by ID and
 * throws a NullPointerException naming the first one it cannot find.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;

import wendu.dsbridge.DWebView;

public final class ActivityWebMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final DWebView webview;

  private ActivityWebMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progress, @NonNull DWebView webview) {
    this.rootView = rootView;
    this.progress = progress;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_web_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebMainBinding bind(@NonNull View rootView) {
    // Each lookup first records the field name reported when that view is missing.
    String missingId;
    missingId: {
      // findViewById searches rootView and its descendants, so these views can sit at any depth.
      // If both are missing, only progress is reported because it is checked first.
      missingId = "progress";
      ProgressBar progress = (ProgressBar) rootView.findViewById(R.id.progress);
      if (progress == null) {
        break missingId;
      }

      missingId = "webview";
      DWebView webview = (DWebView) rootView.findViewById(R.id.webview);
      if (webview == null) {
        break missingId;
      }

      // Runs only after both lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ActivityWebMainBinding((ConstraintLayout) rootView, progress, webview);
    }
    // Reached only through a break, with missingId set to progress or webview.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
