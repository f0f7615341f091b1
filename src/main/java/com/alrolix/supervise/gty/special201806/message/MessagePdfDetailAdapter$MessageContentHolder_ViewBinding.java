/*
 * Binds the root_view container of the PDF content row into MessageContentHolder, where the
 * adapter later places the reader view, and nulls it on unbind.
 */
package com.alrolix.supervise.gty.special201806.message;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolix.supervise.gty.special201806.R;

public class MessagePdfDetailAdapter$MessageContentHolder_ViewBinding implements Unbinder {
  private MessagePdfDetailAdapter.MessageContentHolder target;

  @UiThread
  public MessagePdfDetailAdapter$MessageContentHolder_ViewBinding(
      MessagePdfDetailAdapter.MessageContentHolder target, View source) {
    this.target = target;

    // The found view is cast to RelativeLayout, so the row layout must declare root_view as one; a
    // missing id throws naming the field.
    target.msgContent = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'msgContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessagePdfDetailAdapter.MessageContentHolder target = this.target;
    // Clearing target first makes any later unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgContent = null;
  }
}
