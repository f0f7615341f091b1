/*
 * Binds the activity_video_player layout: a RelativeLayout root holding a progress bar, a status
 * image, a nested RelativeLayout, a text view and a SurfaceVideoView. inflate builds the tree and
 * delegates to bind, which finds the five children by ID and throws a NullPointerException naming
 * the first one it cannot find.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.video.views.SurfaceVideoView;

public final class ActivityVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ImageView playStatus;

  /**
   * Found through R.id.root. Since findViewById also tests the view it is called on, this can be
   * the same object as rootView when the root carries that ID.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView txtRight;

  @NonNull
  public final SurfaceVideoView videoview;

  private ActivityVideoPlayerBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar loading,
      @NonNull ImageView playStatus, @NonNull RelativeLayout root, @NonNull TextView txtRight,
      @NonNull SurfaceVideoView videoview) {
    this.rootView = rootView;
    this.loading = loading;
    this.playStatus = playStatus;
    this.root = root;
    this.txtRight = txtRight;
    this.videoview = videoview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here, and attaching is done below; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
    // Each lookup first records the field name reported when that view is missing.
    String missingId;
    missingId: {
      // Lookups stop at the first null, so only the earliest missing view in this order is
      // reported; a missing R.id.play_status is reported as playStatus.
      missingId = "loading";
      ProgressBar loading = (ProgressBar) rootView.findViewById(R.id.loading);
      if (loading == null) {
        break missingId;
      }

      missingId = "playStatus";
      ImageView playStatus = (ImageView) rootView.findViewById(R.id.play_status);
      if (playStatus == null) {
        break missingId;
      }

      missingId = "root";
      RelativeLayout root = (RelativeLayout) rootView.findViewById(R.id.root);
      if (root == null) {
        break missingId;
      }

      missingId = "txtRight";
      TextView txtRight = (TextView) rootView.findViewById(R.id.txt_right);
      if (txtRight == null) {
        break missingId;
      }

      missingId = "videoview";
      SurfaceVideoView videoview = (SurfaceVideoView) rootView.findViewById(R.id.videoview);
      if (videoview == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a non-RelativeLayout root throws
      // ClassCastException at this point.
      return new ActivityVideoPlayerBinding((RelativeLayout) rootView, loading, playStatus, root,
          txtRight, videoview);
    }
    // Reached only through a break, with missingId holding the missing field's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
