/*
 * Binds the activity_work_main layout, whose root is a NestedScrollView, to five TextViews and
 * three Space views. Both inflate overloads inflate the layout and pass the root to bind, which
 * performs eight lookups in a fixed order and calls the private constructor only if every one
 * succeeds. The first missing ID stops bind with a NullPointerException carrying that field's
 * name.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;

public final class ActivityWorkMainBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView carEvaluation;

  @NonNull
  public final TextView carRegister;

  @NonNull
  public final TextView feedback;

  @NonNull
  public final Space leftSpace;

  @NonNull
  public final Space middleSpace;

  @NonNull
  public final Space rightSpace;

  @NonNull
  public final TextView workLog;

  @NonNull
  public final TextView zs;

  /**
   * Private, so bind is the only way to get an instance and every field is known to be non-null.
   */
  private ActivityWorkMainBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView carEvaluation, @NonNull TextView carRegister, @NonNull TextView feedback,
      @NonNull Space leftSpace, @NonNull Space middleSpace, @NonNull Space rightSpace,
      @NonNull TextView workLog, @NonNull TextView zs) {
    this.rootView = rootView;
    this.carEvaluation = carEvaluation;
    this.carRegister = carRegister;
    this.feedback = feedback;
    this.leftSpace = leftSpace;
    this.middleSpace = middleSpace;
    this.rightSpace = rightSpace;
    this.workLog = workLog;
    this.zs = zs;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; when attachToParent is true the root is added
    // with addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_work_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkMainBinding bind(@NonNull View rootView) {
    String missingId;
    // missingId always holds the name of the view being looked up, so the throw after the block
    // reports exactly the lookup that returned null.
    missingId: {
      missingId = "carEvaluation";
      TextView carEvaluation = rootView.findViewById(R.id.car_evaluation);
      if (carEvaluation == null) {
        break missingId;
      }

      missingId = "carRegister";
      TextView carRegister = rootView.findViewById(R.id.car_register);
      if (carRegister == null) {
        break missingId;
      }

      missingId = "feedback";
      TextView feedback = rootView.findViewById(R.id.feedback);
      if (feedback == null) {
        break missingId;
      }

      // The three Space views are required too: removing one from the layout makes bind fail even
      // though a Space draws nothing.
      missingId = "leftSpace";
      Space leftSpace = rootView.findViewById(R.id.left_space);
      if (leftSpace == null) {
        break missingId;
      }

      missingId = "middleSpace";
      Space middleSpace = rootView.findViewById(R.id.middle_space);
      if (middleSpace == null) {
        break missingId;
      }

      missingId = "rightSpace";
      Space rightSpace = rootView.findViewById(R.id.right_space);
      if (rightSpace == null) {
        break missingId;
      }

      missingId = "workLog";
      TextView workLog = rootView.findViewById(R.id.work_log);
      if (workLog == null) {
        break missingId;
      }

      missingId = "zs";
      TextView zs = rootView.findViewById(R.id.zs);
      if (zs == null) {
        break missingId;
      }

      // The cast means the layout's top element must stay a NestedScrollView; any other root type
      // gives a ClassCastException here.
      return new ActivityWorkMainBinding((NestedScrollView) rootView, carEvaluation, carRegister,
          feedback, leftSpace, middleSpace, rightSpace, workLog, zs);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
