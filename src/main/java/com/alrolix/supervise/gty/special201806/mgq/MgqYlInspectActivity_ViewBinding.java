/*
 * Connects MgqYlInspectActivity's eight form fields to views found by id under a root view, and
 * sets them back to null on unbind. It binds four SingleSelectElement choices, one PropertyView,
 * two LabelBindableEdit inputs and one AutoLineFeedLayout that holds evidence items. The activity
 * can use these fields only between construction of this binding and its unbind.
 */
package com.alrolix.supervise.gty.special201806.mgq;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.view.LabelBindableEdit;
import com.alrolix.supervise.gty.special201806.view.PropertyView;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.fenrito.android.platform.view.AutoLineFeedLayout;

public class MgqYlInspectActivity_ViewBinding implements Unbinder {
    private MgqYlInspectActivity target;

    public MgqYlInspectActivity_ViewBinding(MgqYlInspectActivity target) {
        // With only the activity given, the window's decor view is the root that every id is
        // searched under.
        this(target, target.getWindow().getDecorView());
    }

    public MgqYlInspectActivity_ViewBinding(MgqYlInspectActivity target, View source) {
        this.target = target;
        // Each field is looked up under the same-named id, except where noted below. A missing id
        // or a view of another class throws, and the quoted text names the field in that error.
        target.gzqqnfs= Utils.findRequiredViewAsType(source, R.id.gzqqnfs, "field 'gzqqnfs'", SingleSelectElement.class);
        target.gzqqnfssm= Utils.findRequiredViewAsType(source, R.id.gzqqnfssm, "field 'gzqqnfssm'", PropertyView.class);
        target.sjsfwcgz= Utils.findRequiredViewAsType(source, R.id.sjsfwcgz, "field 'sjsfwcgz'", SingleSelectElement.class);
        target.wwcyy= Utils.findRequiredViewAsType(source, R.id.wwcyy, "field 'wwcyy'", LabelBindableEdit.class);
        target.sfczxphl= Utils.findRequiredViewAsType(source, R.id.sfczxphl, "field 'sfczxphl'", SingleSelectElement.class);
        target.xphlyy= Utils.findRequiredViewAsType(source, R.id.xphlyy, "field 'xphlyy'", LabelBindableEdit.class);
        // This field's name differs from its id, evidences_container_xz, so a change to the layout
        // must keep that id.
        target.mCzEvidenceContainer = Utils.findRequiredViewAsType(source, R.id.evidences_container_xz, "field 'mCzEvidenceContainer'", AutoLineFeedLayout.class);
        target.gznd= Utils.findRequiredViewAsType(source, R.id.gznd, "field 'gznd'", SingleSelectElement.class);
    }

    @Override
    public void unbind() {
        MgqYlInspectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a second unbind fails at the check above.
        this.target = null;
        target.gzqqnfs=null;
        target.gzqqnfssm=null;
        target.sjsfwcgz=null;
        target.wwcyy=null;
        target.sfczxphl=null;
        target.xphlyy=null;
        target.mCzEvidenceContainer=null;
        target.gznd=null;
    }
}
