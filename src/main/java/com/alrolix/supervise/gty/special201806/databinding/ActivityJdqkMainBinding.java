/*
 * Wraps the inflated main layout and gives typed references to its nine child views. Each inflate
 * method inflates the layout and hands the root to bind. bind resolves every view by id in a fixed
 * order and calls the private constructor only when all are found. Otherwise it throws with the
 * name of the first missing view. getRoot returns the LinearLayout that bind received.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;

/**
 * Its final fields are set once, so a binding always refers to one view tree.
 */
public final class ActivityJdqkMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dcConfirmContainer;

  @NonNull
  public final FrameLayout hcBtnContainer;

  @NonNull
  public final TextView statisticCount;

  @NonNull
  public final TextView statisticCountConfirm;

  @NonNull
  public final LinearLayout statisticDcContainer;

  @NonNull
  public final TextView statisticTitle;

  @NonNull
  public final TextView statisticTitleT;

  @NonNull
  public final TextView taskNews;

  @NonNull
  public final TextView taskNumTv;

  /**
   * Only bind calls it, and only with non-null views. The argument order must match this parameter
   * list, because seven parameters share the type TextView or LinearLayout and a swap would still
   * compile.
   */
  private ActivityJdqkMainBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dcConfirmContainer, @NonNull FrameLayout hcBtnContainer,
      @NonNull TextView statisticCount, @NonNull TextView statisticCountConfirm,
      @NonNull LinearLayout statisticDcContainer, @NonNull TextView statisticTitle,
      @NonNull TextView statisticTitleT, @NonNull TextView taskNews, @NonNull TextView taskNumTv) {
    this.rootView = rootView;
    this.dcConfirmContainer = dcConfirmContainer;
    this.hcBtnContainer = hcBtnContainer;
    this.statisticCount = statisticCount;
    this.statisticCountConfirm = statisticCountConfirm;
    this.statisticDcContainer = statisticDcContainer;
    this.statisticTitle = statisticTitle;
    this.statisticTitleT = statisticTitleT;
    this.taskNews = taskNews;
    this.taskNumTv = taskNumTv;
  }

  /**
   * Returns the root view given to bind, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root is not attached and gets no parent-derived layout params.
   */
  @NonNull
  public static ActivityJdqkMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJdqkMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its LayoutParams apply to the root. Attaching happens
    // separately below, and only on request.
    View root = inflater.inflate(R.layout.activity_jdqk_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJdqkMainBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing from the layout
    String missingId;
    // Each name is stored before its lookup, so on a break missingId names the view that failed.
    // For example, if statistic_title_t and task_news are both absent, the message ends in
    // "statisticTitleT", because lookups stop at the first one that fails.
    missingId: {
      missingId = "dcConfirmContainer";
      LinearLayout dcConfirmContainer = rootView.findViewById(R.id.dc_confirm_container);
      if (dcConfirmContainer == null) {
        break missingId;
      }

      missingId = "hcBtnContainer";
      FrameLayout hcBtnContainer = rootView.findViewById(R.id.hc_btn_container);
      if (hcBtnContainer == null) {
        break missingId;
      }

      missingId = "statisticCount";
      TextView statisticCount = rootView.findViewById(R.id.statistic_count);
      if (statisticCount == null) {
        break missingId;
      }

      missingId = "statisticCountConfirm";
      TextView statisticCountConfirm = rootView.findViewById(R.id.statistic_count_confirm);
      if (statisticCountConfirm == null) {
        break missingId;
      }

      missingId = "statisticDcContainer";
      LinearLayout statisticDcContainer = rootView.findViewById(R.id.statistic_dc_container);
      if (statisticDcContainer == null) {
        break missingId;
      }

      missingId = "statisticTitle";
      TextView statisticTitle = rootView.findViewById(R.id.statistic_title);
      if (statisticTitle == null) {
        break missingId;
      }

      missingId = "statisticTitleT";
      TextView statisticTitleT = rootView.findViewById(R.id.statistic_title_t);
      if (statisticTitleT == null) {
        break missingId;
      }

      missingId = "taskNews";
      TextView taskNews = rootView.findViewById(R.id.task_news);
      if (taskNews == null) {
        break missingId;
      }

      missingId = "taskNumTv";
      TextView taskNumTv = rootView.findViewById(R.id.task_num_tv);
      if (taskNumTv == null) {
        break missingId;
      }

      // Requires the layout's root element to be a LinearLayout; otherwise the cast throws
      // ClassCastException.
      return new ActivityJdqkMainBinding((LinearLayout) rootView, dcConfirmContainer,
          hcBtnContainer, statisticCount, statisticCountConfirm, statisticDcContainer,
          statisticTitle, statisticTitleT, taskNews, taskNumTv);
    }
    // Reached only after a break. The message uses the field name, not the resource id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
