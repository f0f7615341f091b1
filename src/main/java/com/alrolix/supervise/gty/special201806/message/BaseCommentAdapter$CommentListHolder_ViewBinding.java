/*
 * Fills the three text views of a BaseCommentAdapter.CommentListHolder from its item view and
 * clears them again on unbind; construction must come before unbind, and unbind can run once only.
 */
package com.alrolix.supervise.gty.special201806.message;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolix.supervise.gty.special201806.R;

public class BaseCommentAdapter$CommentListHolder_ViewBinding implements Unbinder {
  private BaseCommentAdapter.CommentListHolder target;

  public BaseCommentAdapter$CommentListHolder_ViewBinding(BaseCommentAdapter.CommentListHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType looks up each id under source and casts the result to TextView. The
    // quoted field name is used only in the error Butterknife raises when the view is missing or
    // has another type.
    target.commentName = Utils.findRequiredViewAsType(source, R.id.comment_name, "field 'commentName'", TextView.class);
    target.commentContent = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'commentContent'", TextView.class);
    target.commentDate = Utils.findRequiredViewAsType(source, R.id.comment_date, "field 'commentDate'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseCommentAdapter.CommentListHolder target = this.target;
    // A second call finds target already null and throws, so each binding is cleared at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentName = null;
    target.commentContent = null;
    target.commentDate = null;
  }
}
