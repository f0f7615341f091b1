/*
 * Binds the list_item_file layout, a CheckBox, an ImageView and a TextView under a RelativeLayout
 * root, to final fields. inflate builds the tree and passes it to bind. bind finds each view by ID
 * in a fixed order and either returns a complete binding or throws naming the first field it could
 * not find.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;

public final class ListItemFileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only the view reference is kept; the binding stores no checked state of its own, so reading
   * through this field always reflects the box's current state.
   */
  @NonNull
  public final CheckBox fileCheckStatus;

  @NonNull
  public final ImageView fileIcon;

  @NonNull
  public final TextView fileName;

  private ListItemFileBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox fileCheckStatus, @NonNull ImageView fileIcon, @NonNull TextView fileName) {
    this.rootView = rootView;
    this.fileCheckStatus = fileCheckStatus;
    this.fileIcon = fileIcon;
    this.fileName = fileName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFileBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if that view is missing.
    String missingId;
    missingId: {
      // Lookups run in this order, so a tree missing both file_check_status and file_icon reports
      // fileCheckStatus.
      missingId = "fileCheckStatus";
      CheckBox fileCheckStatus = rootView.findViewById(R.id.file_check_status);
      if (fileCheckStatus == null) {
        break missingId;
      }

      missingId = "fileIcon";
      ImageView fileIcon = rootView.findViewById(R.id.file_icon);
      if (fileIcon == null) {
        break missingId;
      }

      missingId = "fileName";
      TextView fileName = rootView.findViewById(R.id.file_name);
      if (fileName == null) {
        break missingId;
      }

      // Reached only when all three views were found; the root is cast to RelativeLayout without a
      // check.
      return new ListItemFileBinding((RelativeLayout) rootView, fileCheckStatus, fileIcon,
          fileName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
