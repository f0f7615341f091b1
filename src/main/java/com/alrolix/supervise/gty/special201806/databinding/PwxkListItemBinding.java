/*
 * Binds the pwxk_list_item layout. It exposes a RelativeLayout root plus six children found by id:
 * three TextViews, one LinearLayout and two ImageViews. inflate builds the tree and hands it to
 * bind. bind can also wrap an existing view, and it returns a binding only when all six children
 * exist, otherwise throwing a NullPointerException that names the first missing one.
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

public final class PwxkListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView companyAddress;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final ImageView nextLevelIndicator;

  @NonNull
  public final TextView pwxzzh;

  @NonNull
  public final ImageView qyIcon;

  private PwxkListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView companyAddress, @NonNull TextView companyName,
      @NonNull LinearLayout mainContent, @NonNull ImageView nextLevelIndicator,
      @NonNull TextView pwxzzh, @NonNull ImageView qyIcon) {
    this.rootView = rootView;
    this.companyAddress = companyAddress;
    this.companyName = companyName;
    this.mainContent = mainContent;
    this.nextLevelIndicator = nextLevelIndicator;
    this.pwxzzh = pwxzzh;
    this.qyIcon = qyIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PwxkListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PwxkListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the item root while still using parent
    // for layout params. Attaching is done by addView below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.pwxk_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PwxkListItemBinding bind(@NonNull View rootView) {
    // Holds the field name of the first required view that is missing.
    String missingId;
    // The six lookups run in field order, and missingId is updated before each one, so the break
    // reports exactly one name. For example, with company_name and qy_icon both absent, the
    // message ends in "companyName" because that check comes first.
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

      missingId = "mainContent";
      // The lookup result is cast to LinearLayout on assignment, so a view of another type under
      // main_content throws a ClassCastException instead of reaching the null check.
      LinearLayout mainContent = rootView.findViewById(R.id.main_content);
      if (mainContent == null) {
        break missingId;
      }

      missingId = "nextLevelIndicator";
      ImageView nextLevelIndicator = rootView.findViewById(R.id.next_level_indicator);
      if (nextLevelIndicator == null) {
        break missingId;
      }

      missingId = "pwxzzh";
      TextView pwxzzh = rootView.findViewById(R.id.pwxzzh);
      if (pwxzzh == null) {
        break missingId;
      }

      missingId = "qyIcon";
      ImageView qyIcon = rootView.findViewById(R.id.qy_icon);
      if (qyIcon == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all six children are found, so a root of
      // another type fails here.
      return new PwxkListItemBinding((RelativeLayout) rootView, companyAddress, companyName,
          mainContent, nextLevelIndicator, pwxzzh, qyIcon);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
