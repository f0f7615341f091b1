/*
 * Binds the dropdown_item layout, a RelativeLayout root with an ImageView named check and a
 * TextView named name. inflate builds the row, and bind validates and wraps it, returning a
 * binding only when both children exist.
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

public final class DropdownItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView check;

  @NonNull
  public final TextView name;

  private DropdownItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView check,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.check = check;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because false is passed to the inflater, attachment happens only through addView below;
    // asking for it with a null parent throws there.
    View root = inflater.inflate(R.layout.dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropdownItemBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so a missing view can be reported by name.
    int id;
    String missingId;
    // Leaving this block by break skips the return, so control falls through to the throw with
    // missingId naming the view not found; check is tried before name.
    missingId: {
      id = R.id.check;
      missingId = "check";
      ImageView check = rootView.findViewById(id);
      if (check == null) {
        break missingId;
      }

      id = R.id.name;
      missingId = "name";
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; otherwise ClassCastException is thrown.
      return new DropdownItemBinding((RelativeLayout) rootView, check, name);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
