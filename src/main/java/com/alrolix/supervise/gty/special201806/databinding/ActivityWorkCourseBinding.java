/*
 * Binds the activity_work_course layout, a LinearLayout holding four TextViews. The inflate
 * overloads create the tree and pass it to bind, which checks each ID in turn and builds the
 * instance only when all four are found; otherwise it throws a NullPointerException naming the
 * first one missing.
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

public final class ActivityWorkCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fourTv;

  @NonNull
  public final TextView oneTv;

  @NonNull
  public final TextView threeTv;

  @NonNull
  public final TextView twoTv;

  private ActivityWorkCourseBinding(@NonNull LinearLayout rootView, @NonNull TextView fourTv,
      @NonNull TextView oneTv, @NonNull TextView threeTv, @NonNull TextView twoTv) {
    this.rootView = rootView;
    this.fourTv = fourTv;
    this.oneTv = oneTv;
    this.threeTv = threeTv;
    this.twoTv = twoTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from XML are not resolved against a container;
    // use the three-argument form when they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_work_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkCourseBinding bind(@NonNull View rootView) {
    String missingId;
    // The labelled block lets any failed lookup jump straight to the throw. Lookups run four_tv,
    // one_tv, three_tv, two_tv, so if both one_tv and two_tv are absent the message names oneTv.
    missingId: {
      missingId = "fourTv";
      TextView fourTv = rootView.findViewById(R.id.four_tv);
      if (fourTv == null) {
        break missingId;
      }

      missingId = "oneTv";
      TextView oneTv = rootView.findViewById(R.id.one_tv);
      if (oneTv == null) {
        break missingId;
      }

      missingId = "threeTv";
      TextView threeTv = rootView.findViewById(R.id.three_tv);
      if (threeTv == null) {
        break missingId;
      }

      missingId = "twoTv";
      TextView twoTv = rootView.findViewById(R.id.two_tv);
      if (twoTv == null) {
        break missingId;
      }

      // The cast assumes the root element is a LinearLayout, matching getRoot's return type.
      return new ActivityWorkCourseBinding((LinearLayout) rootView, fourTv, oneTv, threeTv, twoTv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
