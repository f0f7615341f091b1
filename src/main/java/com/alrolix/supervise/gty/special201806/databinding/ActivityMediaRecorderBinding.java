/*
 * Holds typed references to the ten views of the activity_media_recorder layout, whose root must
 * be a RelativeLayout. Either inflate overload inflates that layout and passes its root to bind.
 * bind finds each view by ID under that root and calls the private constructor only when every
 * lookup succeeds, so a finished holder never has a null field. getRoot returns the same view that
 * bind received.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.video.views.ProgressView;

public final class ActivityMediaRecorderBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, so callers cannot reach the root through a
   * separately named field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final CheckBox recordCameraLed;

  @NonNull
  public final CheckBox recordCameraSwitcher;

  @NonNull
  public final TextView recordController;

  @NonNull
  public final CheckedTextView recordDelete;

  @NonNull
  public final SurfaceView recordPreview;

  @NonNull
  public final ProgressView recordProgress;

  @NonNull
  public final ImageView titleBack;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final ImageView titleNext;

  /**
   * Private, so every instance comes from bind after all ten views were found non-null.
   */
  private ActivityMediaRecorderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomLayout, @NonNull CheckBox recordCameraLed,
      @NonNull CheckBox recordCameraSwitcher, @NonNull TextView recordController,
      @NonNull CheckedTextView recordDelete, @NonNull SurfaceView recordPreview,
      @NonNull ProgressView recordProgress, @NonNull ImageView titleBack,
      @NonNull RelativeLayout titleLayout, @NonNull ImageView titleNext) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.recordCameraLed = recordCameraLed;
    this.recordCameraSwitcher = recordCameraSwitcher;
    this.recordController = recordController;
    this.recordDelete = recordDelete;
    this.recordPreview = recordPreview;
    this.recordProgress = recordProgress;
    this.titleBack = titleBack;
    this.titleLayout = titleLayout;
    this.titleNext = titleNext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root stays detached and its layout parameters are not resolved
   * against any container.
   */
  @NonNull
  public static ActivityMediaRecorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent still supplies layout
    // parameters, and attaching happens below, so this call returns the layout's own root instead
    // of the parent.
    View root = inflater.inflate(R.layout.activity_media_recorder, parent, false);
    // parent is dereferenced only on this branch, so a null parent works only together with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view that already holds this layout, whether inflated here or elsewhere.
   * findViewById checks rootView itself before its descendants.
   */
  @NonNull
  public static ActivityMediaRecorderBinding bind(@NonNull View rootView) {
    // Looks up each view in turn; the first one missing is reported by its field name.
    int id;
    String missingId;
    // id and missingId are set before each lookup, so a break leaves them naming the view that
    // failed. If record_delete is absent, the first four lookups succeed, the fifth breaks, and
    // the message reads "Missing required view with ID: recordDelete".
    missingId: {
      id = R.id.bottom_layout;
      missingId = "bottomLayout";
      RelativeLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.record_camera_led;
      missingId = "recordCameraLed";
      CheckBox recordCameraLed = rootView.findViewById(id);
      if (recordCameraLed == null) {
        break missingId;
      }

      id = R.id.record_camera_switcher;
      missingId = "recordCameraSwitcher";
      CheckBox recordCameraSwitcher = rootView.findViewById(id);
      if (recordCameraSwitcher == null) {
        break missingId;
      }

      id = R.id.record_controller;
      missingId = "recordController";
      TextView recordController = rootView.findViewById(id);
      if (recordController == null) {
        break missingId;
      }

      id = R.id.record_delete;
      missingId = "recordDelete";
      CheckedTextView recordDelete = rootView.findViewById(id);
      if (recordDelete == null) {
        break missingId;
      }

      id = R.id.record_preview;
      missingId = "recordPreview";
      SurfaceView recordPreview = rootView.findViewById(id);
      if (recordPreview == null) {
        break missingId;
      }

      id = R.id.record_progress;
      missingId = "recordProgress";
      ProgressView recordProgress = rootView.findViewById(id);
      if (recordProgress == null) {
        break missingId;
      }

      id = R.id.title_back;
      missingId = "titleBack";
      ImageView titleBack = rootView.findViewById(id);
      if (titleBack == null) {
        break missingId;
      }

      id = R.id.title_layout;
      missingId = "titleLayout";
      RelativeLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_next;
      missingId = "titleNext";
      ImageView titleNext = rootView.findViewById(id);
      if (titleNext == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null. The cast throws ClassCastException
      // if the root is not a RelativeLayout.
      return new ActivityMediaRecorderBinding((RelativeLayout) rootView, bottomLayout,
          recordCameraLed, recordCameraSwitcher, recordController, recordDelete, recordPreview,
          recordProgress, titleBack, titleLayout, titleNext);
    }
    // Reached only through a break, so missingId is always set here, and the lookups after the
    // failing one never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
