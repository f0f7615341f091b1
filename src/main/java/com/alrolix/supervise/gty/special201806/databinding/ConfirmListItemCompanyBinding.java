/*
 * Binds the confirm_list_item_company layout, a RelativeLayout holding company address, name,
 * confirm status, check date, a container and a next-level image. Both inflate overloads lead into
 * bind, which resolves the six children in a fixed order and stops at the first one it cannot
 * find. The resulting object keeps final references, so a caller reads the views directly instead
 * of repeating findViewById for each one.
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

public final class ConfirmListItemCompanyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView companyAddress;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final TextView confirmStatus;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView nextLevelIndicator;

  @NonNull
  public final TextView statusCheckDate;

  private ConfirmListItemCompanyBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView companyAddress, @NonNull TextView companyName,
      @NonNull TextView confirmStatus, @NonNull LinearLayout container,
      @NonNull ImageView nextLevelIndicator, @NonNull TextView statusCheckDate) {
    this.rootView = rootView;
    this.companyAddress = companyAddress;
    this.companyName = companyName;
    this.confirmStatus = confirmStatus;
    this.container = container;
    this.nextLevelIndicator = nextLevelIndicator;
    this.statusCheckDate = statusCheckDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmListItemCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmListItemCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent hard-wired to false, parent lends layout parameters without the inflater
    // adding the row; the explicit addView does that only when requested.
    View root = inflater.inflate(R.layout.confirm_list_item_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmListItemCompanyBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so a missing view can be reported by name.
    int id;
    String missingId;
    // A null lookup leaves this labeled block through break. Only the successful path reaches the
    // return inside it, so falling out of the block always means a view was missing.
    missingId: {
      id = R.id.company_address;
      missingId = "companyAddress";
      TextView companyAddress = rootView.findViewById(id);
      if (companyAddress == null) {
        break missingId;
      }

      id = R.id.company_name;
      missingId = "companyName";
      TextView companyName = rootView.findViewById(id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.confirm_status;
      missingId = "confirmStatus";
      TextView confirmStatus = rootView.findViewById(id);
      if (confirmStatus == null) {
        break missingId;
      }

      id = R.id.container;
      missingId = "container";
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.next_level_indicator;
      missingId = "nextLevelIndicator";
      ImageView nextLevelIndicator = rootView.findViewById(id);
      if (nextLevelIndicator == null) {
        break missingId;
      }

      id = R.id.status_check_date;
      missingId = "statusCheckDate";
      TextView statusCheckDate = rootView.findViewById(id);
      if (statusCheckDate == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here instead of a missing-view error.
      return new ConfirmListItemCompanyBinding((RelativeLayout) rootView, companyAddress,
          companyName, confirmStatus, container, nextLevelIndicator, statusCheckDate);
    }
    // missingId holds the field name of the last lookup attempted. If company_name is absent, the
    // message reads "Missing required view with ID: companyName" and the four views after it are
    // never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
