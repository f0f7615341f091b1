/*
 * Holds the three Buttons btnCancel, btnDelete and btnRename of the layout_sheet layout under its
 * LinearLayout root. Instances come only from the static factories: inflate inflates the XML and
 * calls bind, while bind locates each button by ID in cancel, delete, rename order and throws on
 * the first one missing. The constructor is private, so every binding has passed those checks.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;

public final class LayoutSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnRename;

  private LayoutSheetBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnDelete, @NonNull Button btnRename) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.btnRename = btnRename;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent is dereferenced below, so a null parent is only valid when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.layout_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSheetBinding bind(@NonNull View rootView) {
    // Field name of the view being looked up, reported if it is missing.
    String missingName;
    missingId: {
      missingName = "btnCancel";
      Button btnCancel = rootView.findViewById(R.id.btn_cancel);
      if (btnCancel == null) {
        break missingId;
      }

      // If btn_delete and btn_rename are both missing, the exception names btnDelete, because
      // lookups stop at the first failure.
      missingName = "btnDelete";
      Button btnDelete = rootView.findViewById(R.id.btn_delete);
      if (btnDelete == null) {
        break missingId;
      }

      missingName = "btnRename";
      Button btnRename = rootView.findViewById(R.id.btn_rename);
      if (btnRename == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here; another root type raises ClassCastException.
      return new LayoutSheetBinding((LinearLayout) rootView, btnCancel, btnDelete, btnRename);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
