/*
 * Binds one ydjl_item row: a LinearLayout root with five text views. inflate creates the row,
 * optionally adds it to a parent, and passes the root to bind. bind finds isweidu, lc, name, phone
 * and zubie once and keeps them, so callers set text through the fields.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;

public final class YdjlItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView isweidu;

  @NonNull
  public final TextView lc;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView zubie;

  private YdjlItemBinding(@NonNull LinearLayout rootView, @NonNull TextView isweidu,
      @NonNull TextView lc, @NonNull TextView name, @NonNull TextView phone,
      @NonNull TextView zubie) {
    this.rootView = rootView;
    this.isweidu = isweidu;
    this.lc = lc;
    this.name = name;
    this.phone = phone;
    this.zubie = zubie;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YdjlItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached row with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YdjlItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the row itself; the parent, if given, only
    // supplies layout params until addView below. attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.ydjl_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YdjlItemBinding bind(@NonNull View rootView) {
    // Look up each required child view; report the first one that is missing.
    String missingId;
    // Each lookup is tried in field order, and the first null one breaks out to the throw; for
    // example, a row missing both phone and zubie reports phone.
    missingId: {
      TextView isweidu = rootView.findViewById(R.id.isweidu);
      if (isweidu == null) {
        missingId = "isweidu";
        break missingId;
      }
      TextView lc = rootView.findViewById(R.id.lc);
      if (lc == null) {
        missingId = "lc";
        break missingId;
      }
      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        missingId = "name";
        break missingId;
      }
      TextView phone = rootView.findViewById(R.id.phone);
      if (phone == null) {
        missingId = "phone";
        break missingId;
      }
      TextView zubie = rootView.findViewById(R.id.zubie);
      if (zubie == null) {
        missingId = "zubie";
        break missingId;
      }
      // Reached only when all five are found. A root that is not a LinearLayout throws
      // ClassCastException.
      return new YdjlItemBinding((LinearLayout) rootView, isweidu, lc, name, phone, zubie);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
