/*
 * Gives typed access to the tvCopy and tvSelectAll text views in the layout_operate_windows
 * layout, under a LinearLayout root. Both inflate overloads create the tree without letting the
 * inflater attach it and then defer to bind. bind checks the two IDs in order and throws on the
 * first one missing.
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

public final class LayoutOperateWindowsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvSelectAll;

  private LayoutOperateWindowsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCopy,
      @NonNull TextView tvSelectAll) {
    this.rootView = rootView;
    this.tvCopy = tvCopy;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOperateWindowsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root receives no layout params from a container and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOperateWindowsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_operate_windows, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOperateWindowsBinding bind(@NonNull View rootView) {
    // Field name of the view being looked up, reported if it is missing.
    String missingName;
    missingId: {
      // tv_copy is checked before tv_select_all, so if both are absent the exception names tvCopy.
      missingName = "tvCopy";
      TextView tvCopy = rootView.findViewById(R.id.tv_copy);
      if (tvCopy == null) {
        break missingId;
      }

      missingName = "tvSelectAll";
      TextView tvSelectAll = rootView.findViewById(R.id.tv_select_all);
      if (tvSelectAll == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast fail with ClassCastException.
      return new LayoutOperateWindowsBinding((LinearLayout) rootView, tvCopy, tvSelectAll);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
