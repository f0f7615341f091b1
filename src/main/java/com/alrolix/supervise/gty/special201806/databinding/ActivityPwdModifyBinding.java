/*
 * Binds the activity_pwd_modify layout, whose root must be a LinearLayout, to eight typed child
 * views: a CheckBox, three TextViews, three EditTexts and a PureColorButton. The inflate overloads
 * inflate the layout, optionally attach it, and delegate to bind. bind checks each id in turn and
 * throws at the first one that is absent.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;
import com.fenrito.android.platform.view.PureColorButton;

public final class ActivityPwdModifyBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot. bind's cast makes a non-LinearLayout root fail with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkPasswordDecrypt;

  @NonNull
  public final TextView msgNewPasswordError;

  @NonNull
  public final TextView msgNewPasswordError2;

  @NonNull
  public final TextView msgOldPasswordError;

  /**
   * PureColorButton is a custom view class rather than an android.widget type, so the view found
   * under set_keyword_btn must be an instance of it, or the assignment in bind fails.
   */
  @NonNull
  public final PureColorButton setKeywordBtn;

  @NonNull
  public final EditText setKeywordNew1;

  @NonNull
  public final EditText setKeywordNew2;

  @NonNull
  public final EditText setKeywordOld;

  /**
   * Reachable only through bind, so every argument has been found and all public fields are
   * non-null.
   */
  private ActivityPwdModifyBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkPasswordDecrypt, @NonNull TextView msgNewPasswordError,
      @NonNull TextView msgNewPasswordError2, @NonNull TextView msgOldPasswordError,
      @NonNull PureColorButton setKeywordBtn, @NonNull EditText setKeywordNew1,
      @NonNull EditText setKeywordNew2, @NonNull EditText setKeywordOld) {
    this.rootView = rootView;
    this.checkPasswordDecrypt = checkPasswordDecrypt;
    this.msgNewPasswordError = msgNewPasswordError;
    this.msgNewPasswordError2 = msgNewPasswordError2;
    this.msgOldPasswordError = msgOldPasswordError;
    this.setKeywordBtn = setKeywordBtn;
    this.setKeywordNew1 = setKeywordNew1;
    this.setKeywordNew2 = setKeywordNew2;
    this.setKeywordOld = setKeywordOld;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPwdModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPwdModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view equal to the layout root; the parent only supplies layout
    // params. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_pwd_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPwdModifyBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each failed lookup breaks out of this block, so the later lookups are skipped and control
    // falls through to the throw.
    missingId: {
      id = R.id.check_password_decrypt;
      CheckBox checkPasswordDecrypt = rootView.findViewById(id);
      if (checkPasswordDecrypt == null) {
        missingId = "checkPasswordDecrypt";
        break missingId;
      }

      id = R.id.msg_new_password_error;
      TextView msgNewPasswordError = rootView.findViewById(id);
      if (msgNewPasswordError == null) {
        missingId = "msgNewPasswordError";
        break missingId;
      }

      id = R.id.msg_new_password_error2;
      TextView msgNewPasswordError2 = rootView.findViewById(id);
      if (msgNewPasswordError2 == null) {
        missingId = "msgNewPasswordError2";
        break missingId;
      }

      id = R.id.msg_old_password_error;
      TextView msgOldPasswordError = rootView.findViewById(id);
      if (msgOldPasswordError == null) {
        missingId = "msgOldPasswordError";
        break missingId;
      }

      id = R.id.set_keyword_btn;
      PureColorButton setKeywordBtn = rootView.findViewById(id);
      if (setKeywordBtn == null) {
        missingId = "setKeywordBtn";
        break missingId;
      }

      // setKeywordNew1 and setKeywordNew2 are separate EditTexts with separate ids, and each one
      // is checked on its own.
      id = R.id.set_keyword_new1;
      EditText setKeywordNew1 = rootView.findViewById(id);
      if (setKeywordNew1 == null) {
        missingId = "setKeywordNew1";
        break missingId;
      }

      id = R.id.set_keyword_new2;
      EditText setKeywordNew2 = rootView.findViewById(id);
      if (setKeywordNew2 == null) {
        missingId = "setKeywordNew2";
        break missingId;
      }

      id = R.id.set_keyword_old;
      EditText setKeywordOld = rootView.findViewById(id);
      if (setKeywordOld == null) {
        missingId = "setKeywordOld";
        break missingId;
      }

      // Reached only when all eight lookups returned views. The cast assumes the layout root is a
      // LinearLayout.
      return new ActivityPwdModifyBinding((LinearLayout) rootView, checkPasswordDecrypt,
          msgNewPasswordError, msgNewPasswordError2, msgOldPasswordError, setKeywordBtn,
          setKeywordNew1, setKeywordNew2, setKeywordOld);
    }
    // For example, if check_password_decrypt is present but msg_new_password_error is missing,
    // only two lookups run, and the message ends with "msgNewPasswordError".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
