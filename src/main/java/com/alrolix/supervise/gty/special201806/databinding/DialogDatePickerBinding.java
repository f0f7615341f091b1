/*
 * Exposes the DatePicker from the dialog_date_picker layout together with its LinearLayout root.
 * Inflation creates the tree and bind validates it, so a binding exists only when datePickerStart
 * was found.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;

public final class DialogDatePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DatePicker datePickerStart;

  private DialogDatePickerBinding(@NonNull LinearLayout rootView,
      @NonNull DatePicker datePickerStart) {
    this.rootView = rootView;
    this.datePickerStart = datePickerStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false here means the inflater never attaches. The following addView does, and that
    // call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDatePickerBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so a missing view can be reported by name.
    int id;
    String missingId;
    missingId: {
      id = R.id.datePickerStart;
      missingId = "datePickerStart";
      // findViewById searches rootView and its descendants, so any ancestor of the picker works as
      // the argument. A view without it yields null and ends in the exception below.
      DatePicker datePickerStart = rootView.findViewById(id);
      if (datePickerStart == null) {
        break missingId;
      }

      return new DialogDatePickerBinding((LinearLayout) rootView, datePickerStart);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
