/*
 * Wraps the item_query_main layout, whose root is a ConstraintLayout holding one TextView. inflate
 * builds the tree and bind checks that the single child exists before it builds the binding.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;

public final class ItemQueryMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemName;

  private ItemQueryMainBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemName) {
    this.rootView = rootView;
    this.itemName = itemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQueryMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQueryMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false gives the root layout params from parent
    // but keeps it detached until the optional addView below.
    View root = inflater.inflate(R.layout.item_query_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQueryMainBinding bind(@NonNull View rootView) {
    // Reports the binding field name of the first required view that is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.item_name;
      TextView itemName = rootView.findViewById(id);
      if (itemName == null) {
        missingId = "itemName";
        break missingId;
      }

      // Unlike the LinearLayout-rooted bindings, this one casts the root to ConstraintLayout, and
      // getRoot returns that type.
      return new ItemQueryMainBinding((ConstraintLayout) rootView, itemName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
