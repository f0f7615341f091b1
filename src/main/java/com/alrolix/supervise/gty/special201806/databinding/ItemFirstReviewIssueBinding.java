/*
 * Binds the item_first_review_issue layout, whose LinearLayout root holds one LabelBindableEdit
 * from the app's own view package. Either inflate overload produces the view and passes it to
 * bind. bind finds that single child or throws with its field name.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.view.LabelBindableEdit;

public final class ItemFirstReviewIssueBinding implements ViewBinding {
  /**
   * bind casts the given view to LinearLayout, so the layout root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LabelBindableEdit labelNo;

  /**
   * Only bind creates instances, after label_no is found.
   */
  private ItemFirstReviewIssueBinding(@NonNull LinearLayout rootView,
      @NonNull LabelBindableEdit labelNo) {
    this.rootView = rootView;
    this.labelNo = labelNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no LayoutParams from a parent and is not attached.
   */
  @NonNull
  public static ItemFirstReviewIssueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFirstReviewIssueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the item root rather than the parent, which is the
    // view bind expects.
    View root = inflater.inflate(R.layout.item_first_review_issue, parent, false);
    // Appends the root as the parent's last child; a null parent cannot take this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFirstReviewIssueBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if that view is missing.
    String missingId;
    // If label_no is missing, the break leaves missingId as "labelNo" and control falls to the
    // throw.
    missingId: {
      missingId = "labelNo";
      // findViewById infers LabelBindableEdit here; a view with this id but of another class fails
      // with a ClassCastException, not the NullPointerException below.
      LabelBindableEdit labelNo = rootView.findViewById(R.id.label_no);
      if (labelNo == null) {
        break missingId;
      }

      return new ItemFirstReviewIssueBinding((LinearLayout) rootView, labelNo);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
