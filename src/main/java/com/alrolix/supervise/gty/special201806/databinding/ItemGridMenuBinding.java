/*
 * Binds the item_grid_menu layout: a ConstraintLayout root with two text views. The inflate
 * overloads create the view and hand it to bind. bind finds both children by id and throws, naming
 * the first one it cannot find.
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

public final class ItemGridMenuBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout, so the layout's top element must be that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView menuName;

  @NonNull
  public final TextView menuNum;

  /**
   * Called only by bind after both lookups succeed.
   */
  private ItemGridMenuBinding(@NonNull ConstraintLayout rootView, @NonNull TextView menuName,
      @NonNull TextView menuNum) {
    this.rootView = rootView;
    this.menuName = menuName;
    this.menuNum = menuNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent, so the root gets no LayoutParams from a parent and is not attached.
   */
  @NonNull
  public static ItemGridMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false: inflate returns the item root rather than the parent. The parent only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.item_grid_menu, parent, false);
    // Adds the item as the parent's last child; this branch needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridMenuBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if that view is missing.
    String missingId;
    // A null lookup breaks to the throw with missingId naming it; success returns inside the
    // block.
    missingId: {
      missingId = "menuName";
      TextView menuName = rootView.findViewById(R.id.menu_name);
      if (menuName == null) {
        break missingId;
      }

      missingId = "menuNum";
      TextView menuNum = rootView.findViewById(R.id.menu_num);
      if (menuNum == null) {
        break missingId;
      }

      return new ItemGridMenuBinding((ConstraintLayout) rootView, menuName, menuNum);
    }
    // Example: if menu_name is found but menu_num is not, the message ends in "menuNum".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
