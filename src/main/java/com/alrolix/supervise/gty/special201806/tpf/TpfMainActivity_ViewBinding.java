/*
 * Binds the main screen's four count text views and its supervise button into the activity's
 * fields by id. unbind nulls them and throws if called again.
 */
package com.alrolix.supervise.gty.special201806.tpf;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolix.supervise.gty.special201806.R;

public final class TpfMainActivity_ViewBinding implements Unbinder {
  private TpfMainActivity target;

  public TpfMainActivity_ViewBinding(TpfMainActivity target) {
    // The decor view is the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public TpfMainActivity_ViewBinding(TpfMainActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong class.
    target.djcTv = Utils.findRequiredViewAsType(source, R.id.slw_count_djc, "field 'djcTv'", TextView.class);
    target.dqrTv = Utils.findRequiredViewAsType(source, R.id.slw_count_dqr, "field 'dqrTv'", TextView.class);
    target.ythTv = Utils.findRequiredViewAsType(source, R.id.slw_count_yth, "field 'ythTv'", TextView.class);
    target.yjcTv = Utils.findRequiredViewAsType(source, R.id.slw_count_yjc, "field 'yjcTv'", TextView.class);
    target.supervise = Utils.findRequiredViewAsType(source, R.id.supervise, "field 'supervise'", Button.class);
  }

  @Override
  public void unbind() {
    TpfMainActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared so the activity no longer references these views.
    target.djcTv = null;
    target.dqrTv = null;
    target.ythTv = null;
    target.yjcTv = null;
    target.supervise = null;
  }
}
