/*
 * Holds typed references to the eight views of the activity_mgd_main layout, whose root is a
 * LinearLayout. The inflate overloads inflate that layout and pass the root to bind. bind finds
 * the views in alphabetical order of their IDs and either builds the holder or throws at the first
 * one missing. getRoot hands back the same root.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;

public final class ActivityMgdMainBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. The LinearLayout type depends on the cast in bind.
   */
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
  public final Button supervise;

  /**
   * Four TextView parameters sit among these. Swapping any two of them compiles silently but binds
   * the wrong text views, so bind must pass them in this order.
   */
  private ActivityMgdMainBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dcConfirmContainer, @NonNull FrameLayout hcBtnContainer,
      @NonNull TextView statisticCount, @NonNull TextView statisticCountConfirm,
      @NonNull LinearLayout statisticDcContainer, @NonNull TextView statisticTitle,
      @NonNull TextView statisticTitleT, @NonNull Button supervise) {
    this.rootView = rootView;
    this.dcConfirmContainer = dcConfirmContainer;
    this.hcBtnContainer = hcBtnContainer;
    this.statisticCount = statisticCount;
    this.statisticCountConfirm = statisticCountConfirm;
    this.statisticDcContainer = statisticDcContainer;
    this.statisticTitle = statisticTitle;
    this.statisticTitleT = statisticTitleT;
    this.supervise = supervise;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMgdMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root comes back detached and without layout parameters from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMgdMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the LinearLayout, not the parent.
    // Attaching, when requested, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_mgd_main, parent, false);
    // parent is dereferenced only here, so a null parent is valid only with attachToParent false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMgdMainBinding bind(@NonNull View rootView) {
    // Looks up each view in turn; the first one missing is reported by its field name.
    int id;
    String missingId;
    // If statistic_title is missing, the first five lookups succeed and the sixth breaks. The
    // exception then reads "Missing required view with ID: statisticTitle", and statistic_title_t
    // and supervise are never looked up.
    missingId: {
      id = R.id.dc_confirm_container;
      missingId = "dcConfirmContainer";
      LinearLayout dcConfirmContainer = rootView.findViewById(id);
      if (dcConfirmContainer == null) {
        break missingId;
      }

      id = R.id.hc_btn_container;
      missingId = "hcBtnContainer";
      FrameLayout hcBtnContainer = rootView.findViewById(id);
      if (hcBtnContainer == null) {
        break missingId;
      }

      id = R.id.statistic_count;
      missingId = "statisticCount";
      TextView statisticCount = rootView.findViewById(id);
      if (statisticCount == null) {
        break missingId;
      }

      id = R.id.statistic_count_confirm;
      missingId = "statisticCountConfirm";
      TextView statisticCountConfirm = rootView.findViewById(id);
      if (statisticCountConfirm == null) {
        break missingId;
      }

      id = R.id.statistic_dc_container;
      missingId = "statisticDcContainer";
      LinearLayout statisticDcContainer = rootView.findViewById(id);
      if (statisticDcContainer == null) {
        break missingId;
      }

      id = R.id.statistic_title;
      missingId = "statisticTitle";
      TextView statisticTitle = rootView.findViewById(id);
      if (statisticTitle == null) {
        break missingId;
      }

      id = R.id.statistic_title_t;
      missingId = "statisticTitleT";
      TextView statisticTitleT = rootView.findViewById(id);
      if (statisticTitleT == null) {
        break missingId;
      }

      id = R.id.supervise;
      missingId = "supervise";
      Button supervise = rootView.findViewById(id);
      if (supervise == null) {
        break missingId;
      }

      // Reached only when all eight views were found. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityMgdMainBinding((LinearLayout) rootView, dcConfirmContainer, hcBtnContainer,
          statisticCount, statisticCountConfirm, statisticDcContainer, statisticTitle,
          statisticTitleT, supervise);
    }
    // Reached only through a break, with missingId naming the first absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
