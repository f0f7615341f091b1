/*
 * Binds the title text view of the comment header row into CommentTitleHolder when
 * ButterKnife.bind runs in that holder, and releases it on unbind.
 */
package com.alrolix.supervise.gty.special201806.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolix.supervise.gty.special201806.R;

public class MessagePdfDetailAdapter$CommentTitleHolder_ViewBinding implements Unbinder {
  private MessagePdfDetailAdapter.CommentTitleHolder target;

  @UiThread
  public MessagePdfDetailAdapter$CommentTitleHolder_ViewBinding(
      MessagePdfDetailAdapter.CommentTitleHolder target, View source) {
    this.target = target;

    // Requires comment_title to be present in the header view and to be a TextView, or the lookup
    // throws naming the field.
    target.title = Utils.findRequiredViewAsType(source, R.id.comment_title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessagePdfDetailAdapter.CommentTitleHolder target = this.target;
    // Unbind works once; calling it again throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
