/*
 * Holds the indicator_bar layout, a LinearLayout root with two RadioButtons, as typed fields. An
 * instance comes from inflate or bind. bind finds both buttons by ID and fails with
 * NullPointerException on the first one that is absent.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;

public final class IndicatorBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton indicatorLeft;

  @NonNull
  public final RadioButton indicatorRight;

  private IndicatorBarBinding(@NonNull LinearLayout rootView, @NonNull RadioButton indicatorLeft,
      @NonNull RadioButton indicatorRight) {
    this.rootView = rootView;
    this.indicatorLeft = indicatorLeft;
    this.indicatorRight = indicatorRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IndicatorBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndicatorBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the result is the LinearLayout root that bind
    // casts. Attaching is done afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.indicator_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndicatorBarBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // Left is resolved before right, so a layout missing both reports indicatorLeft.
      RadioButton indicatorLeft = rootView.findViewById(R.id.indicator_left);
      if (indicatorLeft == null) {
        missingId = "indicatorLeft";
        break missingId;
      }
      RadioButton indicatorRight = rootView.findViewById(R.id.indicator_right);
      if (indicatorRight == null) {
        missingId = "indicatorRight";
        break missingId;
      }
      // The root must be a LinearLayout for this cast to succeed; otherwise ClassCastException is
      // thrown.
      return new IndicatorBarBinding((LinearLayout) rootView, indicatorLeft, indicatorRight);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
