/*
 * Binds the list_item_nearby layout by holding its RelativeLayout root and two TextViews found by
 * id. The inflate overloads build the view tree and hand it to bind. bind can also be called on a
 * tree inflated elsewhere, and it either returns a complete binding or throws a
 * NullPointerException naming the first required child it could not find.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;

public final class ListItemNearbyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView distance;

  @NonNull
  public final TextView title;

  private ListItemNearbyBinding(@NonNull RelativeLayout rootView, @NonNull TextView distance,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.distance = distance;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemNearbyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so parent only supplies layout params and the inflated root
    // comes back rather than parent. Attaching is done afterwards through addView, which means
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_nearby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemNearbyBinding bind(@NonNull View rootView) {
    // Holds the field name of the first required view that is missing.
    String missingId;
    // Each lookup sets missingId before it runs, so a break carries the name of the view that
    // failed. For example, if distance is found but title is not, the exception message ends in
    // "title".
    missingId: {
      missingId = "distance";
      TextView distance = rootView.findViewById(R.id.distance);
      if (distance == null) {
        break missingId;
      }

      missingId = "title";
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root that is not a RelativeLayout
      // throws a ClassCastException here instead.
      return new ListItemNearbyBinding((RelativeLayout) rootView, distance, title);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
