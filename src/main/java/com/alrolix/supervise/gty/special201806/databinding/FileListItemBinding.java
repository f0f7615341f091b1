/*
 * Binds the file_list_item layout, a RelativeLayout row with arrow and image ImageViews and a
 * title TextView. The inflate overloads create the row, optionally attach it, and pass it to bind.
 * bind resolves the three children in the order arrow, image, title and fails on the first one
 * missing.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;

public final class FileListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  private FileListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull ImageView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, though parent still supplies layout parameters.
    // Attachment is left to addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.file_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileListItemBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so a missing view can be reported by name.
    int id;
    String missingId;
    // A break from this labeled block means a lookup failed. For example, an absent image gives
    // "Missing required view with ID: image", and title is never searched.
    missingId: {
      id = R.id.arrow;
      missingId = "arrow";
      ImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.image;
      missingId = "image";
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      missingId = "title";
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // All three children are non-null here; the cast throws ClassCastException if the root is
      // not a RelativeLayout.
      return new FileListItemBinding((RelativeLayout) rootView, arrow, image, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
