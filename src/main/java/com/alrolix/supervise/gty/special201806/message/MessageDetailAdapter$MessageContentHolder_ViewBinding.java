/*
 * Binds the title, date and body TextViews of a MessageContentHolder from a row view by id.
 * Utils.findRequiredViewAsType throws when a view is missing or has another type. unbind nulls all
 * three fields and releases the holder.
 */
package com.alrolix.supervise.gty.special201806.message;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolix.supervise.gty.special201806.R;

public class MessageDetailAdapter$MessageContentHolder_ViewBinding implements Unbinder {
  private MessageDetailAdapter.MessageContentHolder target;

  public MessageDetailAdapter$MessageContentHolder_ViewBinding(MessageDetailAdapter.MessageContentHolder target,
      View source) {
    this.target = target;

    target.msgTitle = Utils.findRequiredViewAsType(source, R.id.msg_title, "field 'msgTitle'", TextView.class);
    target.msgDate = Utils.findRequiredViewAsType(source, R.id.msg_date, "field 'msgDate'", TextView.class);
    target.msgContent = Utils.findRequiredViewAsType(source, R.id.msg_content, "field 'msgContent'", TextView.class);
  }

  @Override
  public void unbind() {
    MessageDetailAdapter.MessageContentHolder target = this.target;
    // A second unbind call finds the target already cleared and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgTitle = null;
    target.msgDate = null;
    target.msgContent = null;
  }
}
