/*
 * Looks up the name and content text views of a CommentAdapter.CommentListHolder in its item view
 * and clears them on unbind. No date view is bound for this holder.
 */
package com.alrolix.supervise.gty.special201806.message;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolix.supervise.gty.special201806.R;

public class CommentAdapter$CommentListHolder_ViewBinding implements Unbinder {
  private CommentAdapter.CommentListHolder target;

  public CommentAdapter$CommentListHolder_ViewBinding(CommentAdapter.CommentListHolder target,
      View source) {
    this.target = target;

    target.commentName = Utils.findRequiredViewAsType(source, R.id.comment_name, "field 'commentName'", TextView.class);
    target.commentContent = Utils.findRequiredViewAsType(source, R.id.comment_content, "field 'commentContent'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentAdapter.CommentListHolder target = this.target;
    // Throws on a second call, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentName = null;
    target.commentContent = null;
  }
}
