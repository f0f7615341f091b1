/*
 * Binds the inspected_list_item_company layout: a RelativeLayout root with four text views and one
 * image view. It has the same fields as the vocs item binding, minus the tag view. Inflation goes
 * through either inflate overload and then into bind. bind resolves the five children in order and
 * throws if any is missing.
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

public final class InspectedListItemCompanyBinding implements ViewBinding {
  /**
   * Root view; bind casts whatever it receives to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView companyAddress;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final ImageView nextLevelIndicator;

  @NonNull
  public final TextView ssqx;

  @NonNull
  public final TextView statusCheckDate;

  /**
   * Only bind constructs instances, and only after every lookup returned a view.
   */
  private InspectedListItemCompanyBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView companyAddress, @NonNull TextView companyName,
      @NonNull ImageView nextLevelIndicator, @NonNull TextView ssqx,
      @NonNull TextView statusCheckDate) {
    this.rootView = rootView;
    this.companyAddress = companyAddress;
    this.companyName = companyName;
    this.nextLevelIndicator = nextLevelIndicator;
    this.ssqx = ssqx;
    this.statusCheckDate = statusCheckDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent: no LayoutParams from a parent, and nothing attached.
   */
  @NonNull
  public static InspectedListItemCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InspectedListItemCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with attachToRoot false returns the item root, not the parent, which keeps bind
    // working on the right view.
    View root = inflater.inflate(R.layout.inspected_list_item_company, parent, false);
    // Attaching after inflation adds the root as the last child; the parent must be non-null when
    // this branch runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Five lookups, run in alphabetical field order; the search halts at the first null.
   */
  @NonNull
  public static InspectedListItemCompanyBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if that view is missing.
    String missingId;
    // A null lookup breaks to the throw with missingId naming that field; a full pass returns
    // inside the block.
    missingId: {
      missingId = "companyAddress";
      TextView companyAddress = rootView.findViewById(R.id.company_address);
      if (companyAddress == null) {
        break missingId;
      }

      missingId = "companyName";
      TextView companyName = rootView.findViewById(R.id.company_name);
      if (companyName == null) {
        break missingId;
      }

      missingId = "nextLevelIndicator";
      ImageView nextLevelIndicator = rootView.findViewById(R.id.next_level_indicator);
      if (nextLevelIndicator == null) {
        break missingId;
      }

      missingId = "ssqx";
      TextView ssqx = rootView.findViewById(R.id.ssqx);
      if (ssqx == null) {
        break missingId;
      }

      // Example: if status_check_date is the only absent id, the four earlier lookups succeed, and
      // the exception names "statusCheckDate".
      missingId = "statusCheckDate";
      TextView statusCheckDate = rootView.findViewById(R.id.status_check_date);
      if (statusCheckDate == null) {
        break missingId;
      }

      return new InspectedListItemCompanyBinding((RelativeLayout) rootView, companyAddress,
          companyName, nextLevelIndicator, ssqx, statusCheckDate);
    }
    // The text carries the field name, not the resource id name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
