/*
 * Butter Knife binding for MgdYlInspectActivity that fills thirteen view fields from the layout.
 * Most of them are SingleSelectElement, PropertyView or LabelBindableEdit inputs, plus one
 * AutoLineFeedLayout evidence container. The constructor resolves each field by id and checks its
 * type, so a missing or mismatched view throws. unbind releases the activity and nulls the same
 * thirteen fields, and it can run only once per binding.
 */
package com.alrolix.supervise.gty.special201806.mgd1;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.view.LabelBindableEdit;
import com.alrolix.supervise.gty.special201806.view.PropertyView;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.fenrito.android.platform.view.AutoLineFeedLayout;

public final class MgdYlInspectActivity_ViewBinding implements Unbinder {
    private MgdYlInspectActivity target;

    /**
     * Searches the window's decor view, so the activity must have set its content view before this
     * binding is built.
     */
    public MgdYlInspectActivity_ViewBinding(MgdYlInspectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required; the quoted field name is used in the exception message when the id
     * is absent from source or the view is of another class.
     */
    public MgdYlInspectActivity_ViewBinding(MgdYlInspectActivity target, View source) {
        this.target = target;

        target.gzqqnfs = Utils.findRequiredViewAsType(source, R.id.gzqqnfs, "field 'gzqqnfs'", SingleSelectElement.class);
        target.gzqqnfssm = Utils.findRequiredViewAsType(source, R.id.gzqqnfssm, "field 'gzqqnfssm'", PropertyView.class);
        target.sjsfwcgz = Utils.findRequiredViewAsType(source, R.id.sjsfwcgz, "field 'sjsfwcgz'", SingleSelectElement.class);
        target.wwcgzjtqx = Utils.findRequiredViewAsType(source, R.id.wwcgzjtqx, "field 'wwcgzjtqx'", LabelBindableEdit.class);
        target.sfyccyycnsb = Utils.findRequiredViewAsType(source, R.id.sfyccyycnsb, "field 'sfyccyycnsb'", SingleSelectElement.class);
        target.gzhqnfsjsblx = Utils.findRequiredViewAsType(source, R.id.gzhqnfsjsblx, "field 'gzhqnfsjsblx'", SingleSelectElement.class);
        target.gzhqnfsjsblxqt = Utils.findRequiredViewAsType(source, R.id.gzhqnfsjsblxqt, "field 'gzhqnfsjsblxqt'", PropertyView.class);
        target.dwgdqk = Utils.findRequiredViewAsType(source, R.id.dwgdqk, "field 'dwgdqk'", SingleSelectElement.class);
        target.dfbtzcjlsqk = Utils.findRequiredViewAsType(source, R.id.dfbtzcjlsqk, "field 'dfbtzcjlsqk'", SingleSelectElement.class);
        target.jtqxjncqcs = Utils.findRequiredViewAsType(source, R.id.jtqxjncqcs, "field 'jtqxjncqcs'", LabelBindableEdit.class);
        target.gzmyd = Utils.findRequiredViewAsType(source, R.id.gzmyd, "field 'gzmyd'", LabelBindableEdit.class);
        // Shares the evidences_container_xz id and field name with MgdInspectActivity_ViewBinding.
        target.mCzEvidenceContainer = Utils.findRequiredViewAsType(source, R.id.evidences_container_xz, "field 'mCzEvidenceContainer'", AutoLineFeedLayout.class);
        target.gznd = Utils.findRequiredViewAsType(source, R.id.gznd, "field 'gznd'", SingleSelectElement.class);
    }

    @Override
    public void unbind() {
        // Reads the target into a local first, so the fields can still be cleared after
        // this.target is set to null.
        MgdYlInspectActivity target = this.target;
        // A null target means unbind already ran, so a repeat call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field set in the constructor so the activity stops referencing the views.
        target.gzqqnfs = null;
        target.gzqqnfssm = null;
        target.sjsfwcgz = null;
        target.wwcgzjtqx = null;
        target.sfyccyycnsb = null;
        target.gzhqnfsjsblx = null;
        target.gzhqnfsjsblxqt = null;
        target.dwgdqk = null;
        target.dfbtzcjlsqk = null;
        target.jtqxjncqcs = null;
        target.gzmyd = null;
        target.mCzEvidenceContainer = null;
        target.gznd = null;
    }
}
