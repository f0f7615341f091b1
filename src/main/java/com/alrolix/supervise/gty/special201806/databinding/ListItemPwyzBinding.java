/*
 * Binds the list_item_pwyz layout, holding its RelativeLayout root, an ImageView, an inner
 * RelativeLayout and a TextView found by id. inflate creates the tree and passes it to bind. bind
 * returns a complete binding or throws a NullPointerException that names the first field whose
 * view is absent.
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

public final class ListItemPwyzBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imStatus;

  @NonNull
  public final RelativeLayout searchItemRoot;

  @NonNull
  public final TextView tvPwyzMc;

  private ListItemPwyzBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imStatus,
      @NonNull RelativeLayout searchItemRoot, @NonNull TextView tvPwyzMc) {
    this.rootView = rootView;
    this.imStatus = imStatus;
    this.searchItemRoot = searchItemRoot;
    this.tvPwyzMc = tvPwyzMc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPwyzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPwyzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so that its own root is returned, and attaching is
    // done separately. A true attachToParent therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_pwyz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPwyzBinding bind(@NonNull View rootView) {
    // Holds the field name of the first required view that is missing.
    String missingId;
    // Checks follow field order: imStatus, then searchItemRoot, then tvPwyzMc. If only tv_pwyz_mc
    // is missing, the first two lookups pass and the message ends in "tvPwyzMc".
    missingId: {
      missingId = "imStatus";
      ImageView imStatus = rootView.findViewById(R.id.im_status);
      if (imStatus == null) {
        break missingId;
      }

      missingId = "searchItemRoot";
      RelativeLayout searchItemRoot = rootView.findViewById(R.id.search_item_root);
      if (searchItemRoot == null) {
        break missingId;
      }

      missingId = "tvPwyzMc";
      TextView tvPwyzMc = rootView.findViewById(R.id.tv_pwyz_mc);
      if (tvPwyzMc == null) {
        break missingId;
      }

      // The cast on the root happens after every lookup has passed, so a non-RelativeLayout root
      // throws a ClassCastException at this point.
      return new ListItemPwyzBinding((RelativeLayout) rootView, imStatus, searchItemRoot,
          tvPwyzMc);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
