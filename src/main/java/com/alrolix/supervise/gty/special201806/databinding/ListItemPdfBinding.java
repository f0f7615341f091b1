/*
 * Binds the list_item_pdf layout: a RelativeLayout root with one ImageView and one TextView looked
 * up by id. inflate creates the tree and passes it to bind, which also works alone on an existing
 * view. bind returns a filled binding or throws a NullPointerException for the first missing
 * child.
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

public final class ListItemPdfBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView fileIcon;

  @NonNull
  public final TextView fileName;

  private ListItemPdfBinding(@NonNull RelativeLayout rootView, @NonNull ImageView fileIcon,
      @NonNull TextView fileName) {
    this.rootView = rootView;
    this.fileIcon = fileIcon;
    this.fileName = fileName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the item root itself and the parent only lends layout
    // params. Attachment happens next through addView, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPdfBinding bind(@NonNull View rootView) {
    // Holds the field name of the first required view that is missing.
    String missingId;
    // missingId records the field name, not the resource name. A missing R.id.file_icon is
    // reported as "Missing required view with ID: fileIcon".
    missingId: {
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

      // The RelativeLayout cast on the root runs last, after both children are found; any other
      // root type fails here with a ClassCastException.
      return new ListItemPdfBinding((RelativeLayout) rootView, fileIcon, fileName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
