/*
 * Binds the activity_yjcl_main layout to nine views under a LinearLayout root: a search container,
 * a keyword edit field, a query button, and TextViews lx, pfjd, rlzl, scrq, vin and xh. Both
 * inflate overloads produce the tree and hand it to bind, the only caller of the private
 * constructor. bind looks up the nine IDs in field-name order and stops at the first absent one
 * with a NullPointerException.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;
import com.fenrito.android.platform.view.BindableEditText;

public final class ActivityYjclMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BindableEditText keyWordEd;

  @NonNull
  public final TextView lx;

  @NonNull
  public final TextView pfjd;

  @NonNull
  public final Button queryOne;

  @NonNull
  public final TextView rlzl;

  @NonNull
  public final TextView scrq;

  @NonNull
  public final RelativeLayout searchContainer;

  @NonNull
  public final TextView vin;

  @NonNull
  public final TextView xh;

  /**
   * Receives views that bind has already confirmed are non-null, so callers can use the public
   * fields without null checks.
   */
  private ActivityYjclMainBinding(@NonNull LinearLayout rootView,
      @NonNull BindableEditText keyWordEd, @NonNull TextView lx, @NonNull TextView pfjd,
      @NonNull Button queryOne, @NonNull TextView rlzl, @NonNull TextView scrq,
      @NonNull RelativeLayout searchContainer, @NonNull TextView vin, @NonNull TextView xh) {
    this.rootView = rootView;
    this.keyWordEd = keyWordEd;
    this.lx = lx;
    this.pfjd = pfjd;
    this.queryOne = queryOne;
    this.rlzl = rlzl;
    this.scrq = scrq;
    this.searchContainer = searchContainer;
    this.vin = vin;
    this.xh = xh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYjclMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYjclMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the returned view is the layout root, not the parent;
    // attaching happens separately below and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_yjcl_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYjclMainBinding bind(@NonNull View rootView) {
    // Holds the name of the lookup in progress. Of the nine checks, scrq comes sixth and vin
    // eighth, so a layout lacking both reports scrq.
    String missingId;
    missingId: {
      missingId = "keyWordEd";
      BindableEditText keyWordEd = rootView.findViewById(R.id.key_word_ed);
      if (keyWordEd == null) {
        break missingId;
      }

      missingId = "lx";
      TextView lx = rootView.findViewById(R.id.lx);
      if (lx == null) {
        break missingId;
      }

      missingId = "pfjd";
      TextView pfjd = rootView.findViewById(R.id.pfjd);
      if (pfjd == null) {
        break missingId;
      }

      missingId = "queryOne";
      Button queryOne = rootView.findViewById(R.id.query_one);
      if (queryOne == null) {
        break missingId;
      }

      missingId = "rlzl";
      TextView rlzl = rootView.findViewById(R.id.rlzl);
      if (rlzl == null) {
        break missingId;
      }

      missingId = "scrq";
      TextView scrq = rootView.findViewById(R.id.scrq);
      if (scrq == null) {
        break missingId;
      }

      missingId = "searchContainer";
      // Required like the others: bind fails if search_container is removed from the layout.
      RelativeLayout searchContainer = rootView.findViewById(R.id.search_container);
      if (searchContainer == null) {
        break missingId;
      }

      missingId = "vin";
      TextView vin = rootView.findViewById(R.id.vin);
      if (vin == null) {
        break missingId;
      }

      missingId = "xh";
      TextView xh = rootView.findViewById(R.id.xh);
      if (xh == null) {
        break missingId;
      }

      // The root cast fails with a ClassCastException unless the layout's top element is a
      // LinearLayout.
      return new ActivityYjclMainBinding((LinearLayout) rootView, keyWordEd, lx, pfjd, queryOne,
          rlzl, scrq, searchContainer, vin, xh);
    }
    // Reached only after a break, so missingId always names a field whose view was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
