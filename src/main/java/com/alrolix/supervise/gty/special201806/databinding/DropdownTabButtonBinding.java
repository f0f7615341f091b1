/*
 * Unlike the other bindings, this one inflates dropdown_tab_button directly into a required parent
 * and binds the parent itself. As a result, getRoot returns the parent rather than a view taken
 * from the layout. Only one inflate overload exists, and it needs a parent.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;

public final class DropdownTabButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvInitText;

  private DropdownTabButtonBinding(@NonNull View rootView, @NonNull View bottomLine,
      @NonNull TextView textView, @NonNull TextView tvInitText) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.textView = textView;
    this.tvInitText = tvInitText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DropdownTabButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is both the attach target and the binding root, so null is rejected up front with the
    // message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, which is why bind receives
    // parent rather than the inflated result.
    inflater.inflate(R.layout.dropdown_tab_button, parent);
    return bind(parent);
  }

  @NonNull
  public static DropdownTabButtonBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so a missing view can be reported by name.
    int id;
    String missingId;
    missingId: {
      id = R.id.bottomLine;
      missingId = "bottomLine";
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.textView;
      missingId = "textView";
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_initText;
      missingId = "tvInitText";
      TextView tvInitText = rootView.findViewById(id);
      if (tvInitText == null) {
        break missingId;
      }

      // No cast is needed because the root field is a plain View; bottomLine, textView and
      // tvInitText may be found anywhere under it.
      return new DropdownTabButtonBinding(rootView, bottomLine, textView, tvInitText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
