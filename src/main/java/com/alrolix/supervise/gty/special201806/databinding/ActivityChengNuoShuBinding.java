/*
 * Wraps the activity_cheng_nuo_shu layout in a holder of its LinearLayout root plus a Button, an
 * ImageView and a TextView. Whichever inflate method is used, the view ends up in bind, which
 * finds the three children in the order cb_tongyi, img_qianming, tv_time and throws on the first
 * that is absent.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;

public final class ActivityChengNuoShuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cbTongyi;

  @NonNull
  public final ImageView imgQianming;

  @NonNull
  public final TextView tvTime;

  /**
   * Only bind calls this, and only once all three lookups have returned non-null views.
   */
  private ActivityChengNuoShuBinding(@NonNull LinearLayout rootView, @NonNull Button cbTongyi,
      @NonNull ImageView imgQianming, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.cbTongyi = cbTongyi;
    this.imgQianming = imgQianming;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChengNuoShuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChengNuoShuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching; when requested, attachment happens
    // next through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_cheng_nuo_shu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChengNuoShuBinding bind(@NonNull View rootView) {
    // Each lookup records its binding name so the first missing view can be reported.
    int id;
    String missingName;
    missingId: {
      id = R.id.cb_tongyi;
      missingName = "cbTongyi";
      Button cbTongyi = rootView.findViewById(id);
      if (cbTongyi == null) {
        break missingId;
      }

      id = R.id.img_qianming;
      missingName = "imgQianming";
      ImageView imgQianming = rootView.findViewById(id);
      if (imgQianming == null) {
        break missingId;
      }

      id = R.id.tv_time;
      missingName = "tvTime";
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Casting the root to LinearLayout means a layout whose top element is another view type
      // fails with ClassCastException instead.
      return new ActivityChengNuoShuBinding((LinearLayout) rootView, cbTongyi, imgQianming, tvTime);
    }
    // Only a break lands here, so missingName is one of cbTongyi, imgQianming or tvTime, matching
    // the first absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
