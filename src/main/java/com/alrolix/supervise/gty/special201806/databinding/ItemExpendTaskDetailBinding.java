/*
 * Binds the item_expend_task_detail layout: a RelativeLayout root holding one text view and one
 * image view. The inflate overloads produce the view and route it into bind. bind resolves both
 * children and throws, naming the first one that is absent.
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

public final class ItemExpendTaskDetailBinding implements ViewBinding {
  /**
   * Item root; bind's cast needs the layout's top element to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView groupTv;

  @NonNull
  public final ImageView ivArrow;

  /**
   * Reached only from bind once both views are found.
   */
  private ItemExpendTaskDetailBinding(@NonNull RelativeLayout rootView, @NonNull TextView groupTv,
      @NonNull ImageView ivArrow) {
    this.rootView = rootView;
    this.groupTv = groupTv;
    this.ivArrow = ivArrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a parent and nothing is
   * attached.
   */
  @NonNull
  public static ItemExpendTaskDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpendTaskDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the item root instead of the parent, and bind
    // depends on that.
    View root = inflater.inflate(R.layout.item_expend_task_detail, parent, false);
    // Appends the item as the parent's last child; the parent must be non-null on this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Two lookups, group_tv first, then iv_arrow; the first failure ends the method.
   */
  @NonNull
  public static ItemExpendTaskDetailBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if that view is missing.
    String missingId;
    // A break reaches the throw with missingId naming the failed lookup; otherwise the block
    // returns.
    missingId: {
      missingId = "groupTv";
      TextView groupTv = rootView.findViewById(R.id.group_tv);
      if (groupTv == null) {
        break missingId;
      }

      missingId = "ivArrow";
      ImageView ivArrow = rootView.findViewById(R.id.iv_arrow);
      if (ivArrow == null) {
        break missingId;
      }

      return new ItemExpendTaskDetailBinding((RelativeLayout) rootView, groupTv, ivArrow);
    }
    // Example: if group_tv is present but iv_arrow is not, the message ends in "ivArrow".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
