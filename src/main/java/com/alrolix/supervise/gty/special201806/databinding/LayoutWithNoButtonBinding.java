/*
 * Binds the layout_with_no_button layout, giving typed access to a BindableEditText and the noCode
 * TextView under a LinearLayout root. inflate creates the tree and calls bind. bind finds both
 * views by ID, editText first, and throws NullPointerException naming the first one that is
 * missing, so a returned binding has no null fields.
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
import com.fenrito.android.platform.view.BindableEditText;

public final class LayoutWithNoButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BindableEditText editText;

  @NonNull
  public final TextView noCode;

  private LayoutWithNoButtonBinding(@NonNull LinearLayout rootView,
      @NonNull BindableEditText editText, @NonNull TextView noCode) {
    this.rootView = rootView;
    this.editText = editText;
    this.noCode = noCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWithNoButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWithNoButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; when attachToParent is true the root is added here
    // instead, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_with_no_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWithNoButtonBinding bind(@NonNull View rootView) {
    // Field name of the view being looked up, reported if it is missing.
    String missingName;
    missingId: {
      missingName = "editText";
      // If a view with this ID exists but is not a BindableEditText, the typed assignment throws
      // ClassCastException instead of the missing-view error.
      BindableEditText editText = rootView.findViewById(R.id.editText);
      if (editText == null) {
        break missingId;
      }

      missingName = "noCode";
      TextView noCode = rootView.findViewById(R.id.no_code);
      if (noCode == null) {
        break missingId;
      }

      return new LayoutWithNoButtonBinding((LinearLayout) rootView, editText, noCode);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
