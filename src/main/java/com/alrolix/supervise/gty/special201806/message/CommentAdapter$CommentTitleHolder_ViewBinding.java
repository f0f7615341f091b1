/*
 * Fills the title TextView of a CommentAdapter.CommentTitleHolder from the item view with id
 * comment_title, and nulls it again on unbind.
 */
package com.alrolix.supervise.gty.special201806.message;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolix.supervise.gty.special201806.R;

public class CommentAdapter$CommentTitleHolder_ViewBinding implements Unbinder {
  private CommentAdapter.CommentTitleHolder target;

  public CommentAdapter$CommentTitleHolder_ViewBinding(CommentAdapter.CommentTitleHolder target,
      View source) {
    this.target = target;

    // Fails at bind time if the layout has no comment_title TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.comment_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentAdapter.CommentTitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
