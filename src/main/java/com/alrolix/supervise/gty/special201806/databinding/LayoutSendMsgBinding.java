/*
 * Binds the layout_send_msg layout: a RelativeLayout root with the btnFabuPl and title text views
 * and the edComment edit field. inflate builds the tree and hands it to bind, and bind can also
 * wrap a tree inflated elsewhere. bind verifies all three IDs before creating the binding and
 * throws for the first missing one.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;

public final class LayoutSendMsgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnFabuPl;

  @NonNull
  public final EditText edComment;

  @NonNull
  public final TextView title;

  private LayoutSendMsgBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnFabuPl,
      @NonNull EditText edComment, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnFabuPl = btnFabuPl;
    this.edComment = edComment;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSendMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSendMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; attaching happens below, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_send_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSendMsgBinding bind(@NonNull View rootView) {
    // Field name of the view being looked up, reported if it is missing.
    String missingName;
    missingId: {
      missingName = "btnFabuPl";
      TextView btnFabuPl = rootView.findViewById(R.id.btn_fabu_pl);
      if (btnFabuPl == null) {
        break missingId;
      }

      missingName = "edComment";
      // The generic findViewById result is assigned straight to EditText, so a view with
      // ed_comment of another type causes ClassCastException here rather than a null.
      EditText edComment = rootView.findViewById(R.id.ed_comment);
      if (edComment == null) {
        break missingId;
      }

      missingName = "title";
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      return new LayoutSendMsgBinding((RelativeLayout) rootView, btnFabuPl, edComment, title);
    }
    // Reached only via break; the text holds the field name, such as edComment, rather than the
    // resource name ed_comment.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
