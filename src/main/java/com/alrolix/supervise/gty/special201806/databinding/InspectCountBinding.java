/*
 * Binds the inspect_count layout: a RelativeLayout root containing two TextViews and an ImageView.
 * Either inflate overload produces the root and passes it to bind. bind resolves the three
 * children by ID and builds the holder, or throws naming the first absent child.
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

public final class InspectCountBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView companyAddress;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final ImageView nextLevelIndicator;

  private InspectCountBinding(@NonNull RelativeLayout rootView, @NonNull TextView companyAddress,
      @NonNull TextView companyName, @NonNull ImageView nextLevelIndicator) {
    this.rootView = rootView;
    this.companyAddress = companyAddress;
    this.companyName = companyName;
    this.nextLevelIndicator = nextLevelIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InspectCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InspectCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attach false, so its return value is the RelativeLayout root that bind
    // expects. The parent still supplies layout parameters, and addView below needs it non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.inspect_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InspectCountBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run companyAddress, companyName, nextLevelIndicator. The thrown message uses these
    // field names, so a missing next_level_indicator is reported as "nextLevelIndicator".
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
      ImageView nextLevelIndicator = rootView.findViewById(R.id.next_level_indicator);
      if (nextLevelIndicator == null) {
        missingId = "nextLevelIndicator";
        break missingId;
      }
      // Only reached once all three lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new InspectCountBinding((RelativeLayout) rootView, companyAddress, companyName,
          nextLevelIndicator);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
