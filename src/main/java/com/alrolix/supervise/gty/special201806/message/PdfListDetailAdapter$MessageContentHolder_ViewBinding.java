/*
 * Binds the icon and name views of the handbook file row into
 * PdfListDetailAdapter.MessageContentHolder when ButterKnife.bind runs there, and clears them on
 * unbind.
 */
package com.alrolix.supervise.gty.special201806.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolix.supervise.gty.special201806.R;

public class PdfListDetailAdapter$MessageContentHolder_ViewBinding implements Unbinder {
  private PdfListDetailAdapter.MessageContentHolder target;

  @UiThread
  public PdfListDetailAdapter$MessageContentHolder_ViewBinding(
      PdfListDetailAdapter.MessageContentHolder target, View source) {
    this.target = target;

    // Both ids must exist in the row view, as an ImageView and a TextView, or the lookup throws an
    // error naming the field.
    target.fileIcon = Utils.findRequiredViewAsType(source, R.id.file_icon, "field 'fileIcon'", ImageView.class);
    target.fileName = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'fileName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PdfListDetailAdapter.MessageContentHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first makes any further unbind throw instead of clearing the fields twice.
    this.target = null;

    target.fileIcon = null;
    target.fileName = null;
  }
}
