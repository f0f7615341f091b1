/*
 * Binds the three views of the list_item_album_folders layout, two ImageViews and a TextView under
 * a RelativeLayout root, to final fields. inflate turns the layout into a view tree and passes its
 * root to bind. bind looks each view up by ID and throws on the first one missing; otherwise it
 * returns a binding holding all three.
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

public final class ListItemAlbumFoldersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView aheadFolderIdentify;

  @NonNull
  public final ImageView firstPicIcon;

  @NonNull
  public final TextView folderName;

  private ListItemAlbumFoldersBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView aheadFolderIdentify, @NonNull ImageView firstPicIcon,
      @NonNull TextView folderName) {
    this.rootView = rootView;
    this.aheadFolderIdentify = aheadFolderIdentify;
    this.firstPicIcon = firstPicIcon;
    this.folderName = folderName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAlbumFoldersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemAlbumFoldersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_album_folders, parent, false);
    // parent must be non-null when attachToParent is true. Inflating with attach off and calling
    // addView afterwards keeps the inflated root, not the parent, as the view handed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAlbumFoldersBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if that view is missing.
    String missingId;
    missingId: {
      missingId = "aheadFolderIdentify";
      ImageView aheadFolderIdentify = rootView.findViewById(R.id.ahead_folder_identify);
      if (aheadFolderIdentify == null) {
        break missingId;
      }

      missingId = "firstPicIcon";
      ImageView firstPicIcon = rootView.findViewById(R.id.first_pic_icon);
      if (firstPicIcon == null) {
        break missingId;
      }

      missingId = "folderName";
      TextView folderName = rootView.findViewById(R.id.folder_name);
      if (folderName == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the unchecked cast throws ClassCastException
      // if the given root is not a RelativeLayout.
      return new ListItemAlbumFoldersBinding((RelativeLayout) rootView, aheadFolderIdentify,
          firstPicIcon, folderName);
    }
    // The message names the field, not the resource ID: for example, firstPicIcon when
    // R.id.first_pic_icon is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
