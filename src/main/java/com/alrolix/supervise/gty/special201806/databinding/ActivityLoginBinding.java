/*
 * Binds the login screen's layout to direct references for its twelve child views, so callers read
 * public final fields instead of calling findViewById. A binding is made in one of two ways: one
 * of the two inflate methods builds the layout and passes its root to bind, or the caller passes
 * an existing view tree to bind directly. bind looks up every required child by resource ID in a
 * fixed order. It throws at the first one it cannot find, so any binding it returns has every
 * field set.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;
import com.fenrito.android.platform.view.PureColorButton;

/**
 * Fixed once built: every field is final and is assigned only in the private constructor, and that
 * constructor is reached only from bind after all lookups have passed.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appName;

  @NonNull
  public final ImageView historyIv;

  @NonNull
  public final ImageView iconClear;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final ImageView iconKey;

  @NonNull
  public final ImageView iconUser;

  @NonNull
  public final PureColorButton loginBtn;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ConstraintLayout oprationBlock;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final EditText phoneNumInput;

  @NonNull
  public final ImageView wholeBgImage;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appName,
      @NonNull ImageView historyIv, @NonNull ImageView iconClear, @NonNull ImageView iconClose,
      @NonNull ImageView iconKey, @NonNull ImageView iconUser, @NonNull PureColorButton loginBtn,
      @NonNull ImageView logoImage, @NonNull ConstraintLayout oprationBlock,
      @NonNull EditText passwordInput, @NonNull EditText phoneNumInput,
      @NonNull ImageView wholeBgImage) {
    this.rootView = rootView;
    this.appName = appName;
    this.historyIv = historyIv;
    this.iconClear = iconClear;
    this.iconClose = iconClose;
    this.iconKey = iconKey;
    this.iconUser = iconUser;
    this.loginBtn = loginBtn;
    this.logoImage = logoImage;
    this.oprationBlock = oprationBlock;
    this.passwordInput = passwordInput;
    this.phoneNumInput = phoneNumInput;
    this.wholeBgImage = wholeBgImage;
  }

  /**
   * Meets the ViewBinding contract by returning the same root view that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left false here and done explicitly below, so the root is added at most once.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // When attachToParent is true, the caller must supply a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The field name of each view is recorded before its lookup, for the error message.
    int id;
    String missingId;
    // A break leaves this block, skips the return and lands on the throw, carrying the name set
    // just before the failed lookup. For example, if app_name is found but history_iv is not,
    // missingId is "historyIv".
    missingId: {
      id = R.id.app_name;
      missingId = "appName";
      TextView appName = rootView.findViewById(id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.history_iv;
      missingId = "historyIv";
      ImageView historyIv = rootView.findViewById(id);
      if (historyIv == null) {
        break missingId;
      }

      id = R.id.icon_clear;
      missingId = "iconClear";
      ImageView iconClear = rootView.findViewById(id);
      if (iconClear == null) {
        break missingId;
      }

      id = R.id.icon_close;
      missingId = "iconClose";
      ImageView iconClose = rootView.findViewById(id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.icon_key;
      missingId = "iconKey";
      ImageView iconKey = rootView.findViewById(id);
      if (iconKey == null) {
        break missingId;
      }

      id = R.id.icon_user;
      missingId = "iconUser";
      ImageView iconUser = rootView.findViewById(id);
      if (iconUser == null) {
        break missingId;
      }

      id = R.id.login_btn;
      missingId = "loginBtn";
      PureColorButton loginBtn = rootView.findViewById(id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.logo_image;
      missingId = "logoImage";
      ImageView logoImage = rootView.findViewById(id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.opration_block;
      missingId = "oprationBlock";
      ConstraintLayout oprationBlock = rootView.findViewById(id);
      if (oprationBlock == null) {
        break missingId;
      }

      id = R.id.password_input;
      missingId = "passwordInput";
      EditText passwordInput = rootView.findViewById(id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.phone_num_input;
      missingId = "phoneNumInput";
      EditText phoneNumInput = rootView.findViewById(id);
      if (phoneNumInput == null) {
        break missingId;
      }

      id = R.id.whole_bg_image;
      missingId = "wholeBgImage";
      ImageView wholeBgImage = rootView.findViewById(id);
      if (wholeBgImage == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null views.
      return new ActivityLoginBinding((ConstraintLayout) rootView, appName, historyIv, iconClear,
          iconClose, iconKey, iconUser, loginBtn, logoImage, oprationBlock, passwordInput,
          phoneNumInput, wholeBgImage);
    }
    // Reached only through a break, so missingId always holds one of the names assigned above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
