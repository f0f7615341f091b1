/*
 * Wraps the upgrade_dialog layout: inflate builds the view tree from R.layout.upgrade_dialog, and
 * bind finds the two buttons and two text views under its root and keeps them in final fields.
 * Callers then use the fields without further lookups. Both inflate overloads end in bind, so
 * every instance holds a LinearLayout root and four non-null children. A missing child, or a root
 * of another type, fails at bind time rather than later.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;

public final class UpgradeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnUpgrade;

  @NonNull
  public final TextView newVersionText;

  @NonNull
  public final TextView upgradDescription;

  private UpgradeDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnUpgrade, @NonNull TextView newVersionText,
      @NonNull TextView upgradDescription) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnUpgrade = btnUpgrade;
    this.newVersionText = newVersionText;
    this.upgradDescription = upgradDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned view is the layout's own root, not the parent;
    // the parent still supplies layout params. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.upgrade_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradeDialogBinding bind(@NonNull View rootView) {
    // Look up each required child view; report the first one that is missing.
    String missingId;
    missingId: {
      Button btnCancel = rootView.findViewById(R.id.btn_cancel);
      if (btnCancel == null) {
        missingId = "btnCancel";
        break missingId;
      }
      Button btnUpgrade = rootView.findViewById(R.id.btn_upgrade);
      if (btnUpgrade == null) {
        missingId = "btnUpgrade";
        break missingId;
      }
      TextView newVersionText = rootView.findViewById(R.id.new_version_text);
      if (newVersionText == null) {
        missingId = "newVersionText";
        break missingId;
      }
      TextView upgradDescription = rootView.findViewById(R.id.upgrad_description);
      if (upgradDescription == null) {
        missingId = "upgradDescription";
        break missingId;
      }
      return new UpgradeDialogBinding((LinearLayout) rootView, btnCancel, btnUpgrade,
          newVersionText, upgradDescription);
    }
    // For example, if btn_cancel is found but btn_upgrade is not, the message ends in btnUpgrade
    // and no binding is created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
