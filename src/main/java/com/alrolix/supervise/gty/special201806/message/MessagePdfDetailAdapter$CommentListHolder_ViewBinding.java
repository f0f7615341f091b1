/*
 * Fills the three text views of a comment row from its item view and clears them again on unbind;
 * ButterKnife.bind in CommentListHolder finds this class by its name.
 */
package com.alrolix.supervise.gty.special201806.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolix.supervise.gty.special201806.R;

public class MessagePdfDetailAdapter$CommentListHolder_ViewBinding implements Unbinder {
  private MessagePdfDetailAdapter.CommentListHolder target;

  @UiThread
  public MessagePdfDetailAdapter$CommentListHolder_ViewBinding(
      MessagePdfDetailAdapter.CommentListHolder target, View source) {
    this.target = target;

    // Each lookup requires the id to exist in the row view and to be a TextView; otherwise it
    // throws an error that names the quoted field.
    target.commentName = Utils.findRequiredViewAsType(source, R.id.comment_name, "field 'commentName'", TextView.class);
    target.commentContent = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'commentContent'", TextView.class);
    target.commentDate = Utils.findRequiredViewAsType(source, R.id.comment_date, "field 'commentDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessagePdfDetailAdapter.CommentListHolder target = this.target;
    // A second unbind throws, because the first one dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentName = null;
    target.commentContent = null;
    target.commentDate = null;
  }
}
