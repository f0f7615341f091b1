/*
 * Binds the tpfzghc_confirm_list_item_company layout. It exposes a RelativeLayout root and seven
 * children found by id: five TextViews, one LinearLayout and one ImageView. inflate builds the
 * tree and hands it to bind. bind also accepts an existing view, and it returns a binding only
 * when all seven children exist; otherwise it throws a NullPointerException naming the first
 * missing field.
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

public final class TpfzghcConfirmListItemCompanyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView companyAddress;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final TextView confirmStatus;

  @NonNull
  public final TextView confirmTip;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView nextLevelIndicator;

  @NonNull
  public final TextView statusCheckDate;

  private TpfzghcConfirmListItemCompanyBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView companyAddress, @NonNull TextView companyName,
      @NonNull TextView confirmStatus, @NonNull TextView confirmTip,
      @NonNull LinearLayout container, @NonNull ImageView nextLevelIndicator,
      @NonNull TextView statusCheckDate) {
    this.rootView = rootView;
    this.companyAddress = companyAddress;
    this.companyName = companyName;
    this.confirmStatus = confirmStatus;
    this.confirmTip = confirmTip;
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
  public static TpfzghcConfirmListItemCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TpfzghcConfirmListItemCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached so that its own root is returned. addView then
    // attaches it only on request, which requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.tpfzghc_confirm_list_item_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TpfzghcConfirmListItemCompanyBinding bind(@NonNull View rootView) {
    // Holds the field name of the first required view that is missing.
    String missingId;
    // Checks run in field order from companyAddress to statusCheckDate, and each sets missingId
    // before its lookup. For example, if confirm_tip and status_check_date are both absent, the
    // first three pass and the message ends in "confirmTip", since the block exits at the first
    // failure.
    missingId: {
      missingId = "companyAddress";
      // Resource ids are global to the app, so this is the same R.id.company_address constant used
      // by PwxkListItemBinding. It is resolved here against this layout's tree only.
      TextView companyAddress = rootView.findViewById(R.id.company_address);
      if (companyAddress == null) {
        break missingId;
      }

      missingId = "companyName";
      TextView companyName = rootView.findViewById(R.id.company_name);
      if (companyName == null) {
        break missingId;
      }

      missingId = "confirmStatus";
      TextView confirmStatus = rootView.findViewById(R.id.confirm_status);
      if (confirmStatus == null) {
        break missingId;
      }

      missingId = "confirmTip";
      TextView confirmTip = rootView.findViewById(R.id.confirm_tip);
      if (confirmTip == null) {
        break missingId;
      }

      missingId = "container";
      // The result is cast to LinearLayout on assignment, so a view of another type under the
      // container id throws a ClassCastException instead of breaking out.
      LinearLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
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

      // The root is cast to RelativeLayout only after every child lookup succeeds, so a wrong root
      // type fails at this point rather than earlier.
      return new TpfzghcConfirmListItemCompanyBinding((RelativeLayout) rootView, companyAddress,
          companyName, confirmStatus, confirmTip, container, nextLevelIndicator, statusCheckDate);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
