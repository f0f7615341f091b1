/*
 * Binds the item_company_history layout: a RelativeLayout root with four text views, a
 * LinearLayout and an image view. The inflate overloads produce the item view and pass it to bind,
 * which is also the entry point for a view inflated elsewhere. bind resolves six ids in a fixed
 * order and builds the binding only if every one of them is found.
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

public final class ItemCompanyHistoryBinding implements ViewBinding {
  /**
   * Layout root; bind's cast requires the top element to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView dataType;

  @NonNull
  public final ImageView nextLevelIndicator;

  @NonNull
  public final TextView statusCheckDate;

  /**
   * Private and called only from bind after all six lookups succeed, so no field is null.
   */
  private ItemCompanyHistoryBinding(@NonNull RelativeLayout rootView, @NonNull TextView address,
      @NonNull TextView companyName, @NonNull LinearLayout container, @NonNull TextView dataType,
      @NonNull ImageView nextLevelIndicator, @NonNull TextView statusCheckDate) {
    this.rootView = rootView;
    this.address = address;
    this.companyName = companyName;
    this.container = container;
    this.dataType = dataType;
    this.nextLevelIndicator = nextLevelIndicator;
    this.statusCheckDate = statusCheckDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent: the root gets no LayoutParams from a parent and is not attached.
   */
  @NonNull
  public static ItemCompanyHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompanyHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the item root rather than the parent. The parent,
    // when given, only lends LayoutParams.
    View root = inflater.inflate(R.layout.item_company_history, parent, false);
    // Appends the root as the parent's last child; this branch requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up six views in alphabetical field order and stops at the first one that is absent.
   */
  @NonNull
  public static ItemCompanyHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if that view is missing.
    String missingId;
    // A break carries control to the throw with missingId set to the failed field; otherwise the
    // return inside the block ends the method.
    missingId: {
      missingId = "address";
      TextView address = rootView.findViewById(R.id.address);
      if (address == null) {
        break missingId;
      }

      missingId = "companyName";
      TextView companyName = rootView.findViewById(R.id.company_name);
      if (companyName == null) {
        break missingId;
      }

      missingId = "container";
      // A LinearLayout field, unlike the text and image fields around it; the found view's class
      // must match or the assignment fails with a ClassCastException.
      LinearLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

      missingId = "dataType";
      TextView dataType = rootView.findViewById(R.id.data_type);
      if (dataType == null) {
        break missingId;
      }

      missingId = "nextLevelIndicator";
      ImageView nextLevelIndicator = rootView.findViewById(R.id.next_level_indicator);
      if (nextLevelIndicator == null) {
        break missingId;
      }

      missingId = "statusCheckDate";
      TextView statusCheckDate = rootView.findViewById(R.id.status_check_date);
      if (statusCheckDate == null) {
        break missingId;
      }

      return new ItemCompanyHistoryBinding((RelativeLayout) rootView, address, companyName,
          container, dataType, nextLevelIndicator, statusCheckDate);
    }
    // Example: with no view carrying the container id, address and companyName are found, and the
    // message ends in "container".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
