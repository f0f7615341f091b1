/*
 * Connects VocsMainActivity's five view fields to their widgets by resource id, and sets them back
 * to null in unbind. ButterKnife.bind(this) in the activity builds this object through the
 * one-argument constructor, so the window's decor view is the search root. A missing or mistyped
 * view makes the lookup throw.
 */
package com.alrolix.supervise.gty.special201806.vocs;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolix.supervise.gty.special201806.R;

public class VocsMainActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after the first unbind, which is what blocks a second one.
   */
  private VocsMainActivity target;

  public VocsMainActivity_ViewBinding(VocsMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VocsMainActivity_ViewBinding(VocsMainActivity target, View source) {
    this.target = target;

    target.djcTv = Utils.findRequiredViewAsType(source, R.id.slw_count_djc, "field 'djcTv'", TextView.class);
    target.dqrTv = Utils.findRequiredViewAsType(source, R.id.slw_count_dqr, "field 'dqrTv'", TextView.class);
    target.ythTv = Utils.findRequiredViewAsType(source, R.id.slw_count_yth, "field 'ythTv'", TextView.class);
    target.yjcTv = Utils.findRequiredViewAsType(source, R.id.slw_count_yjc, "field 'yjcTv'", TextView.class);
    target.supervise = Utils.findRequiredViewAsType(source, R.id.supervise, "field 'supervise'", Button.class);
  }

  @Override
  public void unbind() {
    VocsMainActivity target = this.target;
    // A second unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.djcTv = null;
    target.dqrTv = null;
    target.ythTv = null;
    target.yjcTv = null;
    target.supervise = null;
  }
}
