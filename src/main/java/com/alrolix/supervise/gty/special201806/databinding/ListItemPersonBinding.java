/*
 * Binds the list_item_person layout. It exposes the RelativeLayout root, a status ImageView, an
 * inner RelativeLayout and two BindableTextViews, all found by id. inflate builds the tree and
 * delegates to bind. bind can also be called directly on an inflated view, and it either returns a
 * binding with every field set or throws.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;
import com.fenrito.android.platform.view.BindableTextView;

public final class ListItemPersonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imvStatus;

  @NonNull
  public final RelativeLayout searchItemRoot;

  @NonNull
  public final BindableTextView tvSummary;

  @NonNull
  public final BindableTextView tvTitle;

  private ListItemPersonBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imvStatus,
      @NonNull RelativeLayout searchItemRoot, @NonNull BindableTextView tvSummary,
      @NonNull BindableTextView tvTitle) {
    this.rootView = rootView;
    this.imvStatus = imvStatus;
    this.searchItemRoot = searchItemRoot;
    this.tvSummary = tvSummary;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent supply layout params while the item root is still
    // returned. When attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.list_item_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPersonBinding bind(@NonNull View rootView) {
    // Holds the field name of the first required view that is missing.
    String missingId;
    // The four checks run in declaration order and stop at the first null, so only one missing
    // view is reported even when several are absent. If imvStatus and tvSummary are both missing,
    // the message names imvStatus.
    missingId: {
      missingId = "imvStatus";
      ImageView imvStatus = rootView.findViewById(R.id.imv_status);
      if (imvStatus == null) {
        break missingId;
      }

      missingId = "searchItemRoot";
      RelativeLayout searchItemRoot = rootView.findViewById(R.id.search_item_root);
      if (searchItemRoot == null) {
        break missingId;
      }

      missingId = "tvSummary";
      // The generic findViewById result is cast to BindableTextView at this assignment, so a view
      // of another type under this id fails with a ClassCastException rather than being returned
      // as null.
      BindableTextView tvSummary = rootView.findViewById(R.id.tv_summary);
      if (tvSummary == null) {
        break missingId;
      }

      missingId = "tvTitle";
      BindableTextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all four children are found, so a wrong root
      // type surfaces here as a ClassCastException.
      return new ListItemPersonBinding((RelativeLayout) rootView, imvStatus, searchItemRoot,
          tvSummary, tvTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
