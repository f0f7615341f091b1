/*
 * Binds the inspect_list_item_vocs layout: a RelativeLayout root holding five text views and one
 * image view. Both inflate methods create the item view and hand it to bind. bind looks each child
 * up by id and either builds the binding or throws, naming the first view it could not find. The
 * fields are final, and the constructor is reachable only through bind.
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

public final class InspectListItemVocsBinding implements ViewBinding {
  /**
   * Top element of the layout; bind casts the given view to RelativeLayout, so any other root type
   * fails with a ClassCastException.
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

  @NonNull
  public final TextView tagTv;

  /**
   * Called only by bind once all six views are found, so every field is set to a real view.
   */
  private InspectListItemVocsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView companyAddress, @NonNull TextView companyName,
      @NonNull ImageView nextLevelIndicator, @NonNull TextView ssqx,
      @NonNull TextView statusCheckDate, @NonNull TextView tagTv) {
    this.rootView = rootView;
    this.companyAddress = companyAddress;
    this.companyName = companyName;
    this.nextLevelIndicator = nextLevelIndicator;
    this.ssqx = ssqx;
    this.statusCheckDate = statusCheckDate;
    this.tagTv = tagTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no LayoutParams from a parent and is returned unattached.
   */
  @NonNull
  public static InspectListItemVocsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InspectListItemVocsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the item root, and that view is what bind
    // expects; the parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.inspect_list_item_vocs, parent, false);
    // A manual addView appends the item as the parent's last child; a null parent cannot be
    // combined with attachToParent true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Six lookups in alphabetical field order; the first one that fails ends the search.
   */
  @NonNull
  public static InspectListItemVocsBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if that view is missing.
    String missingId;
    // Every break leaves missingId holding the field whose lookup just returned null, and the
    // throw after the block uses it.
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

      missingId = "statusCheckDate";
      TextView statusCheckDate = rootView.findViewById(R.id.status_check_date);
      if (statusCheckDate == null) {
        break missingId;
      }

      missingId = "tagTv";
      // The id here is tagTv in camel case, unlike the other snake-case ids, but the reported name
      // is still the field name.
      TextView tagTv = rootView.findViewById(R.id.tagTv);
      if (tagTv == null) {
        break missingId;
      }

      return new InspectListItemVocsBinding((RelativeLayout) rootView, companyAddress, companyName,
          nextLevelIndicator, ssqx, statusCheckDate, tagTv);
    }
    // Example: if only status_check_date is absent, four lookups succeed, and the message ends in
    // "statusCheckDate".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
