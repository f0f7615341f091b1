/*
 * Holds typed references to the three text views of the layout_msg_content layout, rooted at a
 * LinearLayout. The inflate overloads build the view tree and hand it to bind, and bind can also
 * be called directly on a tree inflated elsewhere. bind resolves every child by ID before
 * constructing anything, so a returned binding never holds a null field.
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

public final class LayoutMsgContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView msgContent;

  @NonNull
  public final TextView msgDate;

  @NonNull
  public final TextView msgTitle;

  private LayoutMsgContentBinding(@NonNull LinearLayout rootView, @NonNull TextView msgContent,
      @NonNull TextView msgDate, @NonNull TextView msgTitle) {
    this.rootView = rootView;
    this.msgContent = msgContent;
    this.msgDate = msgDate;
    this.msgTitle = msgTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMsgContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsgContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the inflater returns this layout's own root, not the
    // parent; attaching is done by hand below and then requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_msg_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMsgContentBinding bind(@NonNull View rootView) {
    // Field name of the view being looked up, reported if it is missing.
    String missingName;
    // Lookups run in field order inside a labeled block; the first null lookup breaks out to the
    // throw and skips the rest.
    missingId: {
      missingName = "msgContent";
      TextView msgContent = rootView.findViewById(R.id.msg_content);
      if (msgContent == null) {
        break missingId;
      }

      missingName = "msgDate";
      TextView msgDate = rootView.findViewById(R.id.msg_date);
      if (msgDate == null) {
        break missingId;
      }

      missingName = "msgTitle";
      TextView msgTitle = rootView.findViewById(R.id.msg_title);
      if (msgTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a LinearLayout.
      return new LayoutMsgContentBinding((LinearLayout) rootView, msgContent, msgDate, msgTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
