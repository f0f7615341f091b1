/*
 * Binds the four count TextViews and the supervise Button of GlMainActivity by id and nulls them
 * again on unbind, following ButterKnife's Unbinder contract. Binding happens in the constructor
 * and can be undone only once.
 */
package com.alrolix.supervise.gty.special201806.glzhzz;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolix.supervise.gty.special201806.R;

public final class GlMainActivity_ViewBinding implements Unbinder {
  private GlMainActivity target;

  public GlMainActivity_ViewBinding(GlMainActivity target) {
    // The decor view is the search root, so the activity layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public GlMainActivity_ViewBinding(GlMainActivity target, View source) {
    this.target = target;

    // A missing id or a mismatched type makes these required lookups throw.
    target.djcTv = Utils.findRequiredViewAsType(source, R.id.slw_count_djc, "field 'djcTv'", TextView.class);
    target.dqrTv = Utils.findRequiredViewAsType(source, R.id.slw_count_dqr, "field 'dqrTv'", TextView.class);
    target.ythTv = Utils.findRequiredViewAsType(source, R.id.slw_count_yth, "field 'ythTv'", TextView.class);
    target.yjcTv = Utils.findRequiredViewAsType(source, R.id.slw_count_yjc, "field 'yjcTv'", TextView.class);
    target.supervise = Utils.findRequiredViewAsType(source, R.id.supervise, "field 'supervise'", Button.class);
  }

  @Override
  public void unbind() {
    GlMainActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.djcTv = null;
    target.dqrTv = null;
    target.ythTv = null;
    target.yjcTv = null;
    target.supervise = null;
  }
}
