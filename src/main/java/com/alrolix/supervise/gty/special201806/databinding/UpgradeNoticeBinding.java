/*
 * Holds the views of the upgrade_notice layout: a RelativeLayout root with one icon and two text
 * views. inflate creates the tree and hands it to bind, which finds the children once so callers
 * can use the fields directly.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;

public final class UpgradeNoticeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView noticeIcon;

  @NonNull
  public final TextView noticeSummary;

  @NonNull
  public final TextView noticeTitle;

  private UpgradeNoticeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView noticeIcon,
      @NonNull TextView noticeSummary, @NonNull TextView noticeTitle) {
    this.rootView = rootView;
    this.noticeIcon = noticeIcon;
    this.noticeSummary = noticeSummary;
    this.noticeTitle = noticeTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradeNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradeNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching is done by addView below, so bind always
    // receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.upgrade_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradeNoticeBinding bind(@NonNull View rootView) {
    // Look up each required child view; report the first one that is missing.
    String missingId;
    // Lookups run in field order: icon, then summary, then title. The first null one sets
    // missingId and breaks to the throw, so a layout lacking both notice_summary and notice_title
    // reports only noticeSummary.
    missingId: {
      ImageView noticeIcon = rootView.findViewById(R.id.notice_icon);
      if (noticeIcon == null) {
        missingId = "noticeIcon";
        break missingId;
      }
      TextView noticeSummary = rootView.findViewById(R.id.notice_summary);
      if (noticeSummary == null) {
        missingId = "noticeSummary";
        break missingId;
      }
      TextView noticeTitle = rootView.findViewById(R.id.notice_title);
      if (noticeTitle == null) {
        missingId = "noticeTitle";
        break missingId;
      }
      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new UpgradeNoticeBinding((RelativeLayout) rootView, noticeIcon, noticeSummary,
          noticeTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
