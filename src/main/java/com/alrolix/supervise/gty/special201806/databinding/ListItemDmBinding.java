/*
 * Binds the list_item_dm layout: a TextView, an ImageView and a nested RelativeLayout, held in
 * final fields alongside the RelativeLayout root. Both inflate overloads lead to bind. bind looks
 * the three views up by ID and throws with the first missing field's name; otherwise it builds the
 * binding.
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

public final class ListItemDmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dmnr;

  @NonNull
  public final ImageView imStatus;

  /**
   * Found with findViewById, which also checks the root itself, so this can be the same object as
   * rootView if the root carries the list_item_root ID.
   */
  @NonNull
  public final RelativeLayout listItemRoot;

  private ListItemDmBinding(@NonNull RelativeLayout rootView, @NonNull TextView dmnr,
      @NonNull ImageView imStatus, @NonNull RelativeLayout listItemRoot) {
    this.rootView = rootView;
    this.dmnr = dmnr;
    this.imStatus = imStatus;
    this.listItemRoot = listItemRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemDmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater apply the root's layout attributes, while attachment is
    // done by addView so bind still receives the inflated root. parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_dm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDmBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if that view is missing.
    String missingId;
    missingId: {
      missingId = "dmnr";
      TextView dmnr = rootView.findViewById(R.id.dmnr);
      if (dmnr == null) {
        break missingId;
      }

      missingId = "imStatus";
      ImageView imStatus = rootView.findViewById(R.id.im_status);
      if (imStatus == null) {
        break missingId;
      }

      missingId = "listItemRoot";
      RelativeLayout listItemRoot = rootView.findViewById(R.id.list_item_root);
      if (listItemRoot == null) {
        break missingId;
      }

      return new ListItemDmBinding((RelativeLayout) rootView, dmnr, imStatus, listItemRoot);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
