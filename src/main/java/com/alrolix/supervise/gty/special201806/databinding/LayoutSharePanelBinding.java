/*
 * Gives typed access to two LinearLayout children, shareToQq and shareToWebchat, of the
 * layout_share_panel layout, whose root is also a LinearLayout. The inflate overloads inflate the
 * layout and delegate to bind. bind checks both IDs in order before building the binding, so
 * callers receive either a fully populated instance or a NullPointerException naming the first
 * absent field.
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

public final class LayoutSharePanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout shareToQq;

  @NonNull
  public final LinearLayout shareToWebchat;

  private LayoutSharePanelBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout shareToQq,
      @NonNull LinearLayout shareToWebchat) {
    this.rootView = rootView;
    this.shareToQq = shareToQq;
    this.shareToWebchat = shareToWebchat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSharePanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSharePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with attachToRoot false returns the panel root itself; it joins
    // parent only via addView below.
    View root = inflater.inflate(R.layout.layout_share_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSharePanelBinding bind(@NonNull View rootView) {
    // Field name of the view being looked up, reported if it is missing.
    String missingName;
    missingId: {
      missingName = "shareToQq";
      LinearLayout shareToQq = rootView.findViewById(R.id.share_to_qq);
      if (shareToQq == null) {
        break missingId;
      }

      missingName = "shareToWebchat";
      LinearLayout shareToWebchat = rootView.findViewById(R.id.share_to_webchat);
      if (shareToWebchat == null) {
        break missingId;
      }

      // The root is cast and the children are looked up as LinearLayouts, so ClassCastException
      // follows if the XML uses other view types for them.
      return new LayoutSharePanelBinding((LinearLayout) rootView, shareToQq, shareToWebchat);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
