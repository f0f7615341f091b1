/*
 * Binds the activity_company_info layout, whose LinearLayout root holds one expandable list found
 * by id. The inflate overloads build the tree and pass its root to bind. bind checks for that
 * single child before creating the object, and getRoot returns the root unchanged.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;

public final class ActivityCompanyInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableListView tackExpandableList;

  private ActivityCompanyInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListView tackExpandableList) {
    this.rootView = rootView;
    this.tackExpandableList = tackExpandableList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompanyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompanyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets a parent supply layout parameters without adding
    // the view. Attaching happens on the next line when requested, and a null parent there throws.
    View root = inflater.inflate(R.layout.activity_company_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompanyInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first required view that is missing.
    String missingId;
    missing: {
      missingId = "tackExpandableList";
      // findViewById searches the root and its descendants. A view with this id but of another
      // class fails the cast with ClassCastException.
      ExpandableListView tackExpandableList = (ExpandableListView) rootView.findViewById(R.id.tack_expandable_list);
      if (tackExpandableList == null) {
        break missing;
      }

      return new ActivityCompanyInfoBinding((LinearLayout) rootView, tackExpandableList);
    }
    // This line is reached only when the one lookup returned null, so the message always names
    // tackExpandableList.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
