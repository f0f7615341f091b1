/*
 * Binds the item_enterprse_frag layout, whose LinearLayout root holds two text views. inflate
 * creates the view and passes it to bind, which finds both children and throws if either is
 * missing. Unlike most of the neighbouring item bindings, the root here is a LinearLayout.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;

public final class ItemEnterprseFragBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView wrymc;

  @NonNull
  public final TextView xydm;

  /**
   * Only bind calls this, after both lookups succeed.
   */
  private ItemEnterprseFragBinding(@NonNull LinearLayout rootView,
      @NonNull TextView wrymc, @NonNull TextView xydm) {
    this.rootView = rootView;
    this.wrymc = wrymc;
    this.xydm = xydm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no LayoutParams from a parent and is returned unattached.
   */
  @NonNull
  public static ItemEnterprseFragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnterprseFragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; attachToRoot false makes inflate return the item
    // root, which bind needs.
    View root = inflater.inflate(R.layout.item_enterprse_frag, parent, false);
    // Adds the root as the parent's last child; the parent cannot be null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnterprseFragBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if that view is missing.
    String missingId;
    // A null lookup breaks to the throw with missingId set to that field; success returns inside
    // the block.
    missingId: {
      missingId = "wrymc";
      TextView wrymc = rootView.findViewById(R.id.wrymc);
      if (wrymc == null) {
        break missingId;
      }

      missingId = "xydm";
      TextView xydm = rootView.findViewById(R.id.xydm);
      if (xydm == null) {
        break missingId;
      }

      return new ItemEnterprseFragBinding((LinearLayout) rootView, wrymc, xydm);
    }
    // Example: if xydm is missing but wrymc is present, the message ends in "xydm".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
