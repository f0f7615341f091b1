/*
 * Wraps the activity_ewpweb_view layout, whose root is a RelativeLayout, and exposes its single
 * WebView child; both inflate methods pass the inflated root to bind, which finds the WebView and
 * builds the binding.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;

public final class ActivityEwpwebViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView webview;

  private ActivityEwpwebViewBinding(@NonNull RelativeLayout rootView, @NonNull WebView webview) {
    this.rootView = rootView;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEwpwebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEwpwebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the root unattached so bind receives it directly; a non-null parent still
    // supplies its layout params, and attaching happens in addView only when requested, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_ewpweb_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEwpwebViewBinding bind(@NonNull View rootView) {
    String missingName;
    missingId: {
      missingName = "webview";
      WebView webview = (WebView) rootView.findViewById(R.id.webview);
      if (webview == null) {
        break missingId;
      }

      // The cast needs the layout root itself; passing any view that is not a RelativeLayout
      // throws ClassCastException here.
      return new ActivityEwpwebViewBinding((RelativeLayout) rootView, webview);
    }
    // Reached only when the WebView lookup failed, giving "Missing required view with ID:
    // webview".
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
