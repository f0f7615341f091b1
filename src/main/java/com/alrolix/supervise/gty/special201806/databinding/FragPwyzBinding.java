/*
 * Holds typed references to the views of the frag_pwyz layout: a LinearLayout root with two
 * TextViews and a ListView. Both inflate overloads inflate the layout and hand the root to bind.
 * bind looks up each child by resource ID and builds the holder, so every instance has all three
 * children non-null.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;

public final class FragPwyzBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final ListView pwyzList;

  private FragPwyzBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull TextView confirm, @NonNull ListView pwyzList) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.pwyzList = pwyzList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragPwyzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragPwyzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false. This lets the inflater use the parent's
    // layout parameters without adding the view, and the attaching is done by hand below. That
    // step needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_pwyz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragPwyzBinding bind(@NonNull View rootView) {
    String missingId;
    // The labeled block lets each failed lookup jump straight to the throw with the name of the
    // first missing view. Lookups run in field order, so with cancel present and confirm absent
    // the message ends in "confirm".
    missingId: {
      TextView cancel = rootView.findViewById(R.id.cancel);
      if (cancel == null) {
        missingId = "cancel";
        break missingId;
      }
      TextView confirm = rootView.findViewById(R.id.confirm);
      if (confirm == null) {
        missingId = "confirm";
        break missingId;
      }
      ListView pwyzList = rootView.findViewById(R.id.pwyz_list);
      if (pwyzList == null) {
        missingId = "pwyzList";
        break missingId;
      }
      return new FragPwyzBinding((LinearLayout) rootView, cancel, confirm, pwyzList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
