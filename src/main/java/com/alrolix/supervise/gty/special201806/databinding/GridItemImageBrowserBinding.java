/*
 * Binds the grid_item_image_browser layout: a RelativeLayout root holding two ImageViews, a
 * TextView and a plain View. The inflate overloads inflate the layout and delegate to bind, which
 * resolves the four children in order. It returns a holder whose fields are all non-null, or
 * throws naming the first child it could not find.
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

public final class GridItemImageBrowserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView checkSign;

  @NonNull
  public final TextView imageCamera;

  /**
   * Declared as a plain View, so bind accepts any view type that carries the pic_checked_mask ID.
   */
  @NonNull
  public final View picCheckedMask;

  @NonNull
  public final ImageView picThumb;

  private GridItemImageBrowserBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView checkSign, @NonNull TextView imageCamera, @NonNull View picCheckedMask,
      @NonNull ImageView picThumb) {
    this.rootView = rootView;
    this.checkSign = checkSign;
    this.imageCamera = imageCamera;
    this.picCheckedMask = picCheckedMask;
    this.picThumb = picThumb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridItemImageBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridItemImageBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false at the inflater, so the returned View is the RelativeLayout root. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.grid_item_image_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridItemImageBrowserBinding bind(@NonNull View rootView) {
    String missingId;
    // With check_sign and image_camera present but pic_checked_mask absent, the block breaks with
    // "picCheckedMask" and pic_thumb is never looked up.
    missingId: {
      ImageView checkSign = rootView.findViewById(R.id.check_sign);
      if (checkSign == null) {
        missingId = "checkSign";
        break missingId;
      }
      TextView imageCamera = rootView.findViewById(R.id.image_camera);
      if (imageCamera == null) {
        missingId = "imageCamera";
        break missingId;
      }
      View picCheckedMask = rootView.findViewById(R.id.pic_checked_mask);
      if (picCheckedMask == null) {
        missingId = "picCheckedMask";
        break missingId;
      }
      ImageView picThumb = rootView.findViewById(R.id.pic_thumb);
      if (picThumb == null) {
        missingId = "picThumb";
        break missingId;
      }
      return new GridItemImageBrowserBinding((RelativeLayout) rootView, checkSign, imageCamera,
          picCheckedMask, picThumb);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
