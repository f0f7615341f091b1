/*
 * Binds the single title TextView of a BaseCommentAdapter.CommentTitleHolder from its item view
 * and releases it on unbind.
 */
package com.alrolix.supervise.gty.special201806.message;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolix.supervise.gty.special201806.R;

public class BaseCommentAdapter$CommentTitleHolder_ViewBinding implements Unbinder {
  private BaseCommentAdapter.CommentTitleHolder target;

  public BaseCommentAdapter$CommentTitleHolder_ViewBinding(BaseCommentAdapter.CommentTitleHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.comment_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseCommentAdapter.CommentTitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the view makes a repeat call fail at the check above.
    this.target = null;

    target.title = null;
  }
}
