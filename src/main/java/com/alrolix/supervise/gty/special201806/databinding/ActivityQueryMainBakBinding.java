/*
 * Binds the activity_query_main_bak layout resource, whose root is a NestedScrollView holding nine
 * TextViews and three Space views. The inflate overloads create the view tree and pass it to bind.
 * bind looks up all twelve children by resource ID in a fixed order and wraps them with the root
 * in a new binding. A missing child stops the lookup at once and raises a NullPointerException
 * carrying that child's field name, so no binding is ever built with a null field.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;

public final class ActivityQueryMainBakBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView company;

  @NonNull
  public final TextView companyQueryMain;

  @NonNull
  public final TextView fixedPollutionQuery;

  /**
   * The three Space fields are looked up and held like the text views, so the layout must still
   * contain left_space, middle_space and right_space or bind fails.
   */
  @NonNull
  public final Space leftSpace;

  @NonNull
  public final TextView lsjlcx;

  @NonNull
  public final Space middleSpace;

  @NonNull
  public final TextView personal;

  @NonNull
  public final TextView pm;

  @NonNull
  public final TextView pwxk;

  @NonNull
  public final Space rightSpace;

  @NonNull
  public final TextView whiteListQuery;

  @NonNull
  public final TextView yjclcx;

  /**
   * Private, so bind is the only way to build an instance, and the non-null rule on every field
   * rests on its checks.
   */
  private ActivityQueryMainBakBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView company, @NonNull TextView companyQueryMain,
      @NonNull TextView fixedPollutionQuery, @NonNull Space leftSpace, @NonNull TextView lsjlcx,
      @NonNull Space middleSpace, @NonNull TextView personal, @NonNull TextView pm,
      @NonNull TextView pwxk, @NonNull Space rightSpace, @NonNull TextView whiteListQuery,
      @NonNull TextView yjclcx) {
    this.rootView = rootView;
    this.company = company;
    this.companyQueryMain = companyQueryMain;
    this.fixedPollutionQuery = fixedPollutionQuery;
    this.leftSpace = leftSpace;
    this.lsjlcx = lsjlcx;
    this.middleSpace = middleSpace;
    this.personal = personal;
    this.pm = pm;
    this.pwxk = pwxk;
    this.rightSpace = rightSpace;
    this.whiteListQuery = whiteListQuery;
    this.yjclcx = yjclcx;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQueryMainBakBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root is left unattached, and the inflater does not apply the
    // root's own layout params from the resource.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQueryMainBakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so inflate returns the new root and not
    // the parent. The explicit addView that follows then needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_query_main_bak, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQueryMainBakBinding bind(@NonNull View rootView) {
    // Each step records the field name so the error names the first missing view.
    int id;
    String missingName;
    // The order of lookups decides which name is reported. If both pm and yjclcx are missing, the
    // exception reads Missing required view with ID: pm, because pm is checked first.
    missingId: {
      id = R.id.company;
      missingName = "company";
      TextView company = rootView.findViewById(id);
      if (company == null) {
        break missingId;
      }

      id = R.id.company_query_main;
      missingName = "companyQueryMain";
      TextView companyQueryMain = rootView.findViewById(id);
      if (companyQueryMain == null) {
        break missingId;
      }

      id = R.id.fixed_pollution_query;
      missingName = "fixedPollutionQuery";
      TextView fixedPollutionQuery = rootView.findViewById(id);
      if (fixedPollutionQuery == null) {
        break missingId;
      }

      id = R.id.left_space;
      missingName = "leftSpace";
      Space leftSpace = rootView.findViewById(id);
      if (leftSpace == null) {
        break missingId;
      }

      id = R.id.lsjlcx;
      missingName = "lsjlcx";
      TextView lsjlcx = rootView.findViewById(id);
      if (lsjlcx == null) {
        break missingId;
      }

      id = R.id.middle_space;
      missingName = "middleSpace";
      Space middleSpace = rootView.findViewById(id);
      if (middleSpace == null) {
        break missingId;
      }

      id = R.id.personal;
      missingName = "personal";
      TextView personal = rootView.findViewById(id);
      if (personal == null) {
        break missingId;
      }

      id = R.id.pm;
      missingName = "pm";
      TextView pm = rootView.findViewById(id);
      if (pm == null) {
        break missingId;
      }

      id = R.id.pwxk;
      missingName = "pwxk";
      TextView pwxk = rootView.findViewById(id);
      if (pwxk == null) {
        break missingId;
      }

      id = R.id.right_space;
      missingName = "rightSpace";
      Space rightSpace = rootView.findViewById(id);
      if (rightSpace == null) {
        break missingId;
      }

      id = R.id.white_list_query;
      missingName = "whiteListQuery";
      TextView whiteListQuery = rootView.findViewById(id);
      if (whiteListQuery == null) {
        break missingId;
      }

      id = R.id.yjclcx;
      missingName = "yjclcx";
      TextView yjclcx = rootView.findViewById(id);
      if (yjclcx == null) {
        break missingId;
      }

      // Requires the layout's top view to be a NestedScrollView; any other root type fails this
      // cast with ClassCastException.
      return new ActivityQueryMainBakBinding((NestedScrollView) rootView, company,
          companyQueryMain, fixedPollutionQuery, leftSpace, lsjlcx, middleSpace, personal, pm, pwxk,
          rightSpace, whiteListQuery, yjclcx);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
