/*
 * Butter Knife binding for the MgdMainActivity in the mgd1 package, a separate class from the one
 * in the mgd package. It fills four count text views and the supervise button by id, checking each
 * type. unbind clears all five fields, and it can run only once.
 */
package com.alrolix.supervise.gty.special201806.mgd1;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolix.supervise.gty.special201806.R;

public final class MgdMainActivity_ViewBinding implements Unbinder {
    private MgdMainActivity target;

    public MgdMainActivity_ViewBinding(MgdMainActivity target) {
        // Searches the decor view, so setContentView must have run first.
        this(target, target.getWindow().getDecorView());
    }

    public MgdMainActivity_ViewBinding(MgdMainActivity target, View source) {
        this.target = target;

        target.djcTv = Utils.findRequiredViewAsType(source, R.id.slw_count_djc, "field 'djcTv'", TextView.class);
        target.dqrTv = Utils.findRequiredViewAsType(source, R.id.slw_count_dqr, "field 'dqrTv'", TextView.class);
        target.ythTv = Utils.findRequiredViewAsType(source, R.id.slw_count_yth, "field 'ythTv'", TextView.class);
        target.yjcTv = Utils.findRequiredViewAsType(source, R.id.slw_count_yjc, "field 'yjcTv'", TextView.class);
        // Checked as a Button, so the layout's supervise view must be a Button or a subclass of
        // it.
        target.supervise = Utils.findRequiredViewAsType(source, R.id.supervise, "field 'supervise'", Button.class);
    }

    @Override
    public void unbind() {
        MgdMainActivity target = this.target;
        // Guards against a second unbind; the field was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.djcTv = null;
        target.dqrTv = null;
        target.ythTv = null;
        target.yjcTv = null;
        target.supervise = null;
    }
}
