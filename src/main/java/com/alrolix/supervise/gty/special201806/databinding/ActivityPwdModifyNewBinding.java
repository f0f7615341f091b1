/*
 * Binds the activity_pwd_modify_new layout, rooted in a LinearLayout, to eight typed children: a
 * PureColorButton, two ImageButtons, AppCompat check-box and text-view types, a TextView and two
 * EditTexts. The inflate overloads inflate without attaching, optionally add the root to a parent,
 * and hand it to bind. bind verifies each id in a fixed order and throws on the first one it
 * cannot find.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;
import com.fenrito.android.platform.view.PureColorButton;

public final class ActivityPwdModifyNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PureColorButton btnConfirm;

  @NonNull
  public final ImageButton btnDeleteNew;

  @NonNull
  public final ImageButton btnDeleteOld;

  /**
   * Typed as AppCompatCheckBox rather than CheckBox, so the layout must supply that class, or a
   * subclass, under check_password_decrypt.
   */
  @NonNull
  public final AppCompatCheckBox checkPasswordDecrypt;

  /**
   * Typed as AppCompatTextView while msgOldPasswordError is a plain TextView. Each lookup must
   * find the exact declared type or a subclass of it.
   */
  @NonNull
  public final AppCompatTextView msgNewPasswordError;

  @NonNull
  public final TextView msgOldPasswordError;

  @NonNull
  public final EditText newPassword;

  @NonNull
  public final EditText oldPassword;

  /**
   * Private so that only bind, after checking every view, can construct the object.
   */
  private ActivityPwdModifyNewBinding(@NonNull LinearLayout rootView,
      @NonNull PureColorButton btnConfirm, @NonNull ImageButton btnDeleteNew,
      @NonNull ImageButton btnDeleteOld, @NonNull AppCompatCheckBox checkPasswordDecrypt,
      @NonNull AppCompatTextView msgNewPasswordError, @NonNull TextView msgOldPasswordError,
      @NonNull EditText newPassword, @NonNull EditText oldPassword) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnDeleteNew = btnDeleteNew;
    this.btnDeleteOld = btnDeleteOld;
    this.checkPasswordDecrypt = checkPasswordDecrypt;
    this.msgNewPasswordError = msgNewPasswordError;
    this.msgOldPasswordError = msgOldPasswordError;
    this.newPassword = newPassword;
    this.oldPassword = oldPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPwdModifyNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPwdModifyNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself. The parent is used only
    // for layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pwd_modify_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPwdModifyNewBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The labeled block ends at the first null lookup, so later ids are not looked up.
    missingId: {
      id = R.id.btn_confirm;
      PureColorButton btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        missingId = "btnConfirm";
        break missingId;
      }

      // btnDeleteNew and btnDeleteOld share the ImageButton type but have separate ids, and each
      // is checked on its own.
      id = R.id.btn_delete_new;
      ImageButton btnDeleteNew = rootView.findViewById(id);
      if (btnDeleteNew == null) {
        missingId = "btnDeleteNew";
        break missingId;
      }

      id = R.id.btn_delete_old;
      ImageButton btnDeleteOld = rootView.findViewById(id);
      if (btnDeleteOld == null) {
        missingId = "btnDeleteOld";
        break missingId;
      }

      id = R.id.check_password_decrypt;
      AppCompatCheckBox checkPasswordDecrypt = rootView.findViewById(id);
      if (checkPasswordDecrypt == null) {
        missingId = "checkPasswordDecrypt";
        break missingId;
      }

      id = R.id.msg_new_password_error;
      AppCompatTextView msgNewPasswordError = rootView.findViewById(id);
      if (msgNewPasswordError == null) {
        missingId = "msgNewPasswordError";
        break missingId;
      }

      id = R.id.msg_old_password_error;
      TextView msgOldPasswordError = rootView.findViewById(id);
      if (msgOldPasswordError == null) {
        missingId = "msgOldPasswordError";
        break missingId;
      }

      id = R.id.new_password;
      EditText newPassword = rootView.findViewById(id);
      if (newPassword == null) {
        missingId = "newPassword";
        break missingId;
      }

      id = R.id.old_password;
      EditText oldPassword = rootView.findViewById(id);
      if (oldPassword == null) {
        missingId = "oldPassword";
        break missingId;
      }

      // Runs only when no lookup returned null. The cast assumes the root declared in the layout
      // is a LinearLayout.
      return new ActivityPwdModifyNewBinding((LinearLayout) rootView, btnConfirm, btnDeleteNew,
          btnDeleteOld, checkPasswordDecrypt, msgNewPasswordError, msgOldPasswordError, newPassword,
          oldPassword);
    }
    // For example, with every view present except old_password, all eight lookups run, and the
    // message ends with "oldPassword", the last name checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
