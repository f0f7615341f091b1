/*
 * Gives typed access to the layout_msg_comment_list layout, whose outer view is a RelativeLayout.
 * inflate loads it and passes the root to bind, which finds five required views in order. bind
 * then either builds the binding or throws naming the first one missing. getRoot returns that
 * RelativeLayout, and the fields reach the image, three text views and the inner LinearLayout.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;

public final class LayoutMsgCommentListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avater;

  @NonNull
  public final TextView commentContent;

  @NonNull
  public final TextView commentDate;

  @NonNull
  public final TextView commentName;

  @NonNull
  public final LinearLayout contentContainer;

  /**
   * Private, so every instance comes from bind with all five views present.
   */
  private LayoutMsgCommentListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avater,
      @NonNull TextView commentContent, @NonNull TextView commentDate,
      @NonNull TextView commentName, @NonNull LinearLayout contentContainer) {
    this.rootView = rootView;
    this.avater = avater;
    this.commentContent = commentContent;
    this.commentDate = commentDate;
    this.commentName = commentName;
    this.contentContainer = contentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMsgCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsgCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for LayoutParams; addView attaches, and it needs parent non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_msg_comment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMsgCommentListBinding bind(@NonNull View rootView) {
    String missingId;
    int id;
    // missingId names the view about to be looked up, so a break reports the first absent one. If
    // comment_date is missing, the message ends in commentDate and the last two lookups are
    // skipped.
    missingId: {
      id = R.id.avater;
      missingId = "avater";
      ImageView avater = rootView.findViewById(id);
      if (avater == null) {
        break missingId;
      }

      id = R.id.comment_content;
      missingId = "commentContent";
      TextView commentContent = rootView.findViewById(id);
      if (commentContent == null) {
        break missingId;
      }

      id = R.id.comment_date;
      missingId = "commentDate";
      TextView commentDate = rootView.findViewById(id);
      if (commentDate == null) {
        break missingId;
      }

      id = R.id.comment_name;
      missingId = "commentName";
      TextView commentName = rootView.findViewById(id);
      if (commentName == null) {
        break missingId;
      }

      id = R.id.content_container;
      missingId = "contentContainer";
      LinearLayout contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      // The cast needs the outer view to be a RelativeLayout; any other class throws
      // ClassCastException.
      return new LayoutMsgCommentListBinding((RelativeLayout) rootView, avater, commentContent,
          commentDate, commentName, contentContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
