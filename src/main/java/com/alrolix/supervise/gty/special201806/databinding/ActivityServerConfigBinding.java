/*
 * Binds the activity_server_config layout resource: a LinearLayout root holding a Button, a
 * ListView and an EditText. inflate creates the view tree and passes it to bind. bind looks up the
 * three children by ID in the order configConfirm, serverList, serverUrl and builds the binding
 * only when all are found. Otherwise it throws NullPointerException naming the first one missing.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;

public final class ActivityServerConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button configConfirm;

  @NonNull
  public final ListView serverList;

  @NonNull
  public final EditText serverUrl;

  private ActivityServerConfigBinding(@NonNull LinearLayout rootView,
      @NonNull Button configConfirm, @NonNull ListView serverList, @NonNull EditText serverUrl) {
    this.rootView = rootView;
    this.configConfirm = configConfirm;
    this.serverList = serverList;
    this.serverUrl = serverUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServerConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServerConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot keeps the inflated root as the returned view. The manual
    // addView after it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_server_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServerConfigBinding bind(@NonNull View rootView) {
    // Each step records the field name so the error names the first missing view.
    int id;
    String missingName;
    missingId: {
      id = R.id.config_confirm;
      missingName = "configConfirm";
      Button configConfirm = rootView.findViewById(id);
      if (configConfirm == null) {
        break missingId;
      }

      id = R.id.server_list;
      missingName = "serverList";
      ListView serverList = rootView.findViewById(id);
      if (serverList == null) {
        break missingId;
      }

      id = R.id.server_url;
      missingName = "serverUrl";
      // serverUrl is typed as a plain EditText, so the view behind server_url must be an EditText
      // or a subclass, or this assignment throws ClassCastException.
      EditText serverUrl = rootView.findViewById(id);
      if (serverUrl == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other type throws ClassCastException.
      return new ActivityServerConfigBinding((LinearLayout) rootView, configConfirm, serverList,
          serverUrl);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
