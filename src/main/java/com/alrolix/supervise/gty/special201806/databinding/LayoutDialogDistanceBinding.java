/*
 * Gives typed access to the views of the layout_dialog_distance layout. Either inflate overload
 * loads the layout and hands its root to bind. bind looks up eight required views in a fixed
 * order, then either builds the binding or throws, naming the first view that is absent. getRoot
 * returns the ConstraintLayout a caller shows, and the public fields reach the buttons, labels and
 * two EditText inputs.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;

public final class LayoutDialogDistanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button calcaulate;

  @NonNull
  public final Button cancel;

  @NonNull
  public final TextView distanceResult;

  @NonNull
  public final TextView distanceResultLabel;

  @NonNull
  public final TextView latLabel;

  @NonNull
  public final EditText latitude;

  @NonNull
  public final TextView lonLabel;

  @NonNull
  public final EditText longtitude;

  /**
   * Private, so instances come only from bind, after every view was found non-null.
   */
  private LayoutDialogDistanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button calcaulate, @NonNull Button cancel, @NonNull TextView distanceResult,
      @NonNull TextView distanceResultLabel, @NonNull TextView latLabel,
      @NonNull EditText latitude, @NonNull TextView lonLabel, @NonNull EditText longtitude) {
    this.rootView = rootView;
    this.calcaulate = calcaulate;
    this.cancel = cancel;
    this.distanceResult = distanceResult;
    this.distanceResultLabel = distanceResultLabel;
    this.latLabel = latLabel;
    this.latitude = latitude;
    this.lonLabel = lonLabel;
    this.longtitude = longtitude;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogDistanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater cannot build LayoutParams for the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to make matching LayoutParams. Attaching is left to addView below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dialog_distance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogDistanceBinding bind(@NonNull View rootView) {
    String missingId;
    int id;
    // Each step records the field name in missingId before its lookup, so a break lands on the
    // throw naming the first absent view. If latitude is missing, the message ends with latitude
    // and the last two lookups never run.
    missingId: {
      id = R.id.calcaulate;
      missingId = "calcaulate";
      // A view found under this id but of another class fails the assignment with
      // ClassCastException instead of yielding null.
      Button calcaulate = rootView.findViewById(id);
      if (calcaulate == null) {
        break missingId;
      }

      id = R.id.cancel;
      missingId = "cancel";
      Button cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.distance_result;
      missingId = "distanceResult";
      TextView distanceResult = rootView.findViewById(id);
      if (distanceResult == null) {
        break missingId;
      }

      id = R.id.distance_result_label;
      missingId = "distanceResultLabel";
      TextView distanceResultLabel = rootView.findViewById(id);
      if (distanceResultLabel == null) {
        break missingId;
      }

      id = R.id.lat_label;
      missingId = "latLabel";
      TextView latLabel = rootView.findViewById(id);
      if (latLabel == null) {
        break missingId;
      }

      id = R.id.latitude;
      missingId = "latitude";
      EditText latitude = rootView.findViewById(id);
      if (latitude == null) {
        break missingId;
      }

      id = R.id.lon_label;
      missingId = "lonLabel";
      TextView lonLabel = rootView.findViewById(id);
      if (lonLabel == null) {
        break missingId;
      }

      id = R.id.longtitude;
      missingId = "longtitude";
      EditText longtitude = rootView.findViewById(id);
      if (longtitude == null) {
        break missingId;
      }

      // The cast requires the layout's outer view to be a ConstraintLayout.
      return new LayoutDialogDistanceBinding((ConstraintLayout) rootView, calcaulate, cancel,
          distanceResult, distanceResultLabel, latLabel, latitude, lonLabel, longtitude);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
