/*
 * Connects MgqMainActivity's five view fields to views found by id under a root view, and clears
 * them again on unbind. The one-argument constructor uses the activity window's decor view as that
 * root.
 */
package com.alrolix.supervise.gty.special201806.mgq;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolix.supervise.gty.special201806.R;

public class MgqMainActivity_ViewBinding implements Unbinder {
  private MgqMainActivity target;

  public MgqMainActivity_ViewBinding(MgqMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MgqMainActivity_ViewBinding(MgqMainActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.djcTv = Utils.findRequiredViewAsType(source, R.id.slw_count_djc, "field 'djcTv'", TextView.class);
    target.dqrTv = Utils.findRequiredViewAsType(source, R.id.slw_count_dqr, "field 'dqrTv'", TextView.class);
    target.ythTv = Utils.findRequiredViewAsType(source, R.id.slw_count_yth, "field 'ythTv'", TextView.class);
    target.yjcTv = Utils.findRequiredViewAsType(source, R.id.slw_count_yjc, "field 'yjcTv'", TextView.class);
    target.supervise = Utils.findRequiredViewAsType(source, R.id.supervise, "field 'supervise'", Button.class);
  }

  @Override
  public void unbind() {
    MgqMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind fails at the check above instead
    // of running twice.
    this.target = null;

    target.djcTv = null;
    target.dqrTv = null;
    target.ythTv = null;
    target.yjcTv = null;
    target.supervise = null;
  }
}
