/*
 * Butter Knife binding that wires five views of ZwrMainActivity by resource id. Construction looks
 * up each view and assigns it to the activity's field. unbind nulls those fields and drops the
 * activity reference, so it can succeed only once.
 */
package com.alrolix.supervise.gty.special201806.zwr20;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolix.supervise.gty.special201806.R;

public final class ZwrMainActivity_ViewBinding implements Unbinder {
  private ZwrMainActivity target;

  /**
   * With no source view given, the lookup searches the whole window's decor view.
   */
  public ZwrMainActivity_ViewBinding(ZwrMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZwrMainActivity_ViewBinding(ZwrMainActivity target, View source) {
    this.target = target;

    // Throws if the id is absent under source or the view is not a TextView.
    target.djcTv = Utils.findRequiredViewAsType(source, R.id.slw_count_djc, "field 'djcTv'", TextView.class);
    target.dqrTv = Utils.findRequiredViewAsType(source, R.id.slw_count_dqr, "field 'dqrTv'", TextView.class);
    target.ythTv = Utils.findRequiredViewAsType(source, R.id.slw_count_yth, "field 'ythTv'", TextView.class);
    target.yjcTv = Utils.findRequiredViewAsType(source, R.id.slw_count_yjc, "field 'yjcTv'", TextView.class);
    target.supervise = Utils.findRequiredViewAsType(source, R.id.supervise, "field 'supervise'", Button.class);
  }

  @Override
  public void unbind() {
    ZwrMainActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.djcTv = null;
    target.dqrTv = null;
    target.ythTv = null;
    target.yjcTv = null;
    target.supervise = null;
  }
}
