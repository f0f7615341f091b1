/*
 * Binds the item_improve_info layout, whose LinearLayout root holds a single LabelBindableEdit. It
 * has the same shape as the first-review-issue binding but inflates a different layout. Both
 * inflate overloads end in bind, which finds label_no or throws.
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

public final class ItemImproveInfoBinding implements ViewBinding {
  /**
   * The cast in bind requires this layout's root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LabelBindableEdit labelNo;

  /**
   * Reached only from bind after label_no is found.
   */
  private ItemImproveInfoBinding(@NonNull LinearLayout rootView,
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
   * With no parent, the root gets no LayoutParams from a parent and stays detached.
   */
  @NonNull
  public static ItemImproveInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImproveInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the item root, not the parent, so bind sees
    // the right view.
    View root = inflater.inflate(R.layout.item_improve_info, parent, false);
    // Appends the root as the parent's last child; the parent must be non-null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImproveInfoBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if that view is missing.
    String missingId;
    // If label_no is absent, the break leaves missingId as "labelNo" and the throw below reports
    // it.
    missingId: {
      missingId = "labelNo";
      LabelBindableEdit labelNo = rootView.findViewById(R.id.label_no);
      if (labelNo == null) {
        break missingId;
      }

      return new ItemImproveInfoBinding((LinearLayout) rootView, labelNo);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
