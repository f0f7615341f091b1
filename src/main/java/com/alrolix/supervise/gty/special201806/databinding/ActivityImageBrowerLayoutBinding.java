/*
 * Binds the activity_image_brower_layout layout, rooted in a RelativeLayout, to five child views:
 * a ListView, a GridView, a nested RelativeLayout and two PureColorButton instances. Either
 * inflate overload builds the tree and hands the root to bind, which searches the ids in order and
 * returns an instance only when all five are found.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;
import com.fenrito.android.platform.view.PureColorButton;

public final class ActivityImageBrowerLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView albumFolderList;

  @NonNull
  public final PureColorButton complete;

  @NonNull
  public final GridView imageGrid;

  @NonNull
  public final RelativeLayout oprationLinear;

  @NonNull
  public final PureColorButton previewImage;

  private ActivityImageBrowerLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView albumFolderList, @NonNull PureColorButton complete,
      @NonNull GridView imageGrid, @NonNull RelativeLayout oprationLinear,
      @NonNull PureColorButton previewImage) {
    this.rootView = rootView;
    this.albumFolderList = albumFolderList;
    this.complete = complete;
    this.imageGrid = imageGrid;
    this.oprationLinear = oprationLinear;
    this.previewImage = previewImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageBrowerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false the parent only supplies LayoutParams for the root; with true the
   * root is also added through addView, which needs a non-null parent.
   */
  @NonNull
  public static ActivityImageBrowerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_image_brower_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageBrowerLayoutBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found
    String missingId;
    // Each step stores its name before looking up; for example, if opration_linear is missing, the
    // first three lookups succeed, the break leaves "oprationLinear" in missingId, and
    // preview_image is never searched.
    missingId: {
      missingId = "albumFolderList";
      ListView albumFolderList = rootView.findViewById(R.id.album_folder_list);
      if (albumFolderList == null) {
        break missingId;
      }

      missingId = "complete";
      PureColorButton complete = rootView.findViewById(R.id.complete);
      if (complete == null) {
        break missingId;
      }

      missingId = "imageGrid";
      GridView imageGrid = rootView.findViewById(R.id.image_grid);
      if (imageGrid == null) {
        break missingId;
      }

      missingId = "oprationLinear";
      RelativeLayout oprationLinear = rootView.findViewById(R.id.opration_linear);
      if (oprationLinear == null) {
        break missingId;
      }

      missingId = "previewImage";
      PureColorButton previewImage = rootView.findViewById(R.id.preview_image);
      if (previewImage == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all lookups succeed, so a wrong root type
      // shows up as a ClassCastException rather than a missing-view error.
      return new ActivityImageBrowerLayoutBinding((RelativeLayout) rootView, albumFolderList,
          complete, imageGrid, oprationLinear, previewImage);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
