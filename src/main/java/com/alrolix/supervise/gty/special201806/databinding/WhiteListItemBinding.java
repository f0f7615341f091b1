/*
 * Exposes the five child views of the white_list_item layout under a RelativeLayout root. Callers
 * build it with inflate, which creates the row and can add it to a parent, or with bind on an
 * existing row. In both cases bind finds each child once and the binding keeps the references, so
 * repeated use of one row needs no new lookups.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;

public final class WhiteListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView companyAddress;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView nextLevelIndicator;

  @NonNull
  public final TextView xydm;

  private WhiteListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView companyAddress, @NonNull TextView companyName,
      @NonNull LinearLayout container, @NonNull ImageView nextLevelIndicator,
      @NonNull TextView xydm) {
    this.rootView = rootView;
    this.companyAddress = companyAddress;
    this.companyName = companyName;
    this.container = container;
    this.nextLevelIndicator = nextLevelIndicator;
    this.xydm = xydm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WhiteListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the row is created detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WhiteListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so root is always the row itself. With
    // attachToParent true, parent must not be null, since addView runs on it.
    View root = inflater.inflate(R.layout.white_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WhiteListItemBinding bind(@NonNull View rootView) {
    // Look up each required child view; report the first one that is missing.
    String missingId;
    // Children are checked in the order companyAddress, companyName, container,
    // nextLevelIndicator, xydm. The break skips the return, so only the first missing name reaches
    // the exception; for example, a row with everything but next_level_indicator reports
    // nextLevelIndicator.
    missingId: {
      TextView companyAddress = rootView.findViewById(R.id.company_address);
      if (companyAddress == null) {
        missingId = "companyAddress";
        break missingId;
      }
      TextView companyName = rootView.findViewById(R.id.company_name);
      if (companyName == null) {
        missingId = "companyName";
        break missingId;
      }
      LinearLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        missingId = "container";
        break missingId;
      }
      ImageView nextLevelIndicator = rootView.findViewById(R.id.next_level_indicator);
      if (nextLevelIndicator == null) {
        missingId = "nextLevelIndicator";
        break missingId;
      }
      TextView xydm = rootView.findViewById(R.id.xydm);
      if (xydm == null) {
        missingId = "xydm";
        break missingId;
      }
      // A root that is not a RelativeLayout fails here with ClassCastException, after all five
      // lookups have succeeded.
      return new WhiteListItemBinding((RelativeLayout) rootView, companyAddress, companyName,
          container, nextLevelIndicator, xydm);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
