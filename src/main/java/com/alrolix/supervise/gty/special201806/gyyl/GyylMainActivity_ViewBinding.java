/*
 * Binds GyylMainActivity's four count TextViews and its supervise Button to views found by id in a
 * source view, and clears these fields in unbind. The single-argument constructor searches the
 * activity's decor view. Each lookup is required and throws, naming the field, when the view is
 * missing or has another type. A second unbind throws IllegalStateException.
 */
package com.alrolix.supervise.gty.special201806.gyyl;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolix.supervise.gty.special201806.R;

public class GyylMainActivity_ViewBinding implements Unbinder {
  private GyylMainActivity target;

  public GyylMainActivity_ViewBinding(GyylMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GyylMainActivity_ViewBinding(GyylMainActivity target, View source) {
    this.target = target;

    target.djcTv = Utils.findRequiredViewAsType(source, R.id.slw_count_djc, "field 'djcTv'", TextView.class);
    target.dqrTv = Utils.findRequiredViewAsType(source, R.id.slw_count_dqr, "field 'dqrTv'", TextView.class);
    target.ythTv = Utils.findRequiredViewAsType(source, R.id.slw_count_yth, "field 'ythTv'", TextView.class);
    target.yjcTv = Utils.findRequiredViewAsType(source, R.id.slw_count_yjc, "field 'yjcTv'", TextView.class);
    target.supervise = Utils.findRequiredViewAsType(source, R.id.supervise, "field 'supervise'", Button.class);
  }

  @Override
  public void unbind() {
    GyylMainActivity target = this.target;
    // Repeated unbinding fails here because the target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.djcTv = null;
    target.dqrTv = null;
    target.ythTv = null;
    target.yjcTv = null;
    target.supervise = null;
  }
}
