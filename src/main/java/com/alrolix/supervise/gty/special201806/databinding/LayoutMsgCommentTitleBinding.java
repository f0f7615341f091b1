/*
 * Gives typed access to the layout_msg_comment_title layout: inflate loads it and passes the root
 * to bind, which finds the one required TextView or throws, and getRoot returns the outer
 * LinearLayout.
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

public final class LayoutMsgCommentTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView commentTitle;

  private LayoutMsgCommentTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commentTitle) {
    this.rootView = rootView;
    this.commentTitle = commentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMsgCommentTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsgCommentTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams; addView attaches and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_msg_comment_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMsgCommentTitleBinding bind(@NonNull View rootView) {
    // With only one view there is no labeled block; a missing comment_title throws at once with a
    // message ending in commentTitle.
    int id = R.id.comment_title;
    TextView commentTitle = rootView.findViewById(id);
    if (commentTitle == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat("commentTitle"));
    }

    // Requires the outer view to be a LinearLayout, or the cast throws ClassCastException.
    return new LayoutMsgCommentTitleBinding((LinearLayout) rootView, commentTitle);
  }
}
