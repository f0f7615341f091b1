/*
 * Binds the ImageView with id image in a MessageImageHolder row and fails when that view is
 * missing or of another type. unbind nulls the field and releases the holder; unbinding twice
 * throws IllegalStateException.
 */
package com.alrolix.supervise.gty.special201806.message;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolix.supervise.gty.special201806.R;

public class MessageDetailAdapter$MessageImageHolder_ViewBinding implements Unbinder {
  private MessageDetailAdapter.MessageImageHolder target;

  public MessageDetailAdapter$MessageImageHolder_ViewBinding(MessageDetailAdapter.MessageImageHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    MessageDetailAdapter.MessageImageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
