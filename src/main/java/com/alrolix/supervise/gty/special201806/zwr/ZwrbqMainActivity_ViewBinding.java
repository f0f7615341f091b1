/*
 * Binds the activity's four count TextViews and its supervise Button by id, failing through
 * Utils.findRequiredViewAsType when a view is missing or of the wrong type. The one-argument
 * constructor looks the views up in the window's decor view. unbind nulls those fields and the
 * stored target.
 */
package com.alrolix.supervise.gty.special201806.zwr;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolix.supervise.gty.special201806.R;

public class ZwrbqMainActivity_ViewBinding implements Unbinder {
  private ZwrbqMainActivity target;

  public ZwrbqMainActivity_ViewBinding(ZwrbqMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZwrbqMainActivity_ViewBinding(ZwrbqMainActivity target, View source) {
    this.target = target;

    target.djcTv = Utils.findRequiredViewAsType(source, R.id.slw_count_djc, "field 'djcTv'", TextView.class);
    target.dqrTv = Utils.findRequiredViewAsType(source, R.id.slw_count_dqr, "field 'dqrTv'", TextView.class);
    target.ythTv = Utils.findRequiredViewAsType(source, R.id.slw_count_yth, "field 'ythTv'", TextView.class);
    target.yjcTv = Utils.findRequiredViewAsType(source, R.id.slw_count_yjc, "field 'yjcTv'", TextView.class);
    target.supervise = Utils.findRequiredViewAsType(source, R.id.supervise, "field 'supervise'", Button.class);
  }

  @Override
  public void unbind() {
    ZwrbqMainActivity target = this.target;
    // Because the stored target is cleared below, a second unbind call reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.djcTv = null;
    target.dqrTv = null;
    target.ythTv = null;
    target.yjcTv = null;
    target.supervise = null;
  }
}
