/*
 * Butter Knife binding for MgdInspectActivity that fills twenty of its view fields from the layout
 * and later clears them. The constructor resolves each field by id and checks its type. unbind
 * releases the activity and nulls the same twenty fields, and it can run only once per binding.
 * The fields use several custom view types: PropertyView, SingleSelectElement, LabelBindableEdit,
 * BindableTextView and AutoLineFeedLayout.
 */
package com.alrolix.supervise.gty.special201806.mgd1;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.view.LabelBindableEdit;
import com.alrolix.supervise.gty.special201806.view.PropertyView;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.fenrito.android.platform.view.AutoLineFeedLayout;
import com.fenrito.android.platform.view.BindableTextView;

public final class MgdInspectActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; a null value here marks the binding as already cleared.
     */
    private MgdInspectActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity must already have set its
     * content view, or every required lookup fails.
     */
    public MgdInspectActivity_ViewBinding(MgdInspectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequiredViewAsType finds the id under source and checks the view's class; the
     * quoted field name appears in the exception thrown when the view is missing or of another
     * type, so the layout must contain all twenty ids.
     */
    public MgdInspectActivity_ViewBinding(MgdInspectActivity target, View source) {
        this.target = target;

        target.editProcessor = Utils.findRequiredViewAsType(source, R.id.task_processor, "field 'editProcessor'", BindableTextView.class);
        target.mRegion = Utils.findRequiredViewAsType(source, R.id.region, "field 'mRegion'", TextView.class);
        target.sscz = Utils.findRequiredViewAsType(source, R.id.sscz, "field 'sscz'", PropertyView.class);
        target.mTxtJd = Utils.findRequiredViewAsType(source, R.id.jd, "field 'mTxtJd'", TextView.class);
        target.mTxtWd = Utils.findRequiredViewAsType(source, R.id.wd, "field 'mTxtWd'", TextView.class);
        target.xxdz = Utils.findRequiredViewAsType(source, R.id.xxdz, "field 'xxdz'", PropertyView.class);
        target.ssxz = Utils.findRequiredViewAsType(source, R.id.ssxz, "field 'ssxz'", PropertyView.class);
        target.yjnyqygzwchs = Utils.findRequiredViewAsType(source, R.id.yjnyqygzwchs, "field 'yjnyqygzwchs'", PropertyView.class);
        target.elnjhgzhs = Utils.findRequiredViewAsType(source, R.id.elnjhgzhs, "field 'elnjhgzhs'", PropertyView.class);
        target.elnywcgzhs = Utils.findRequiredViewAsType(source, R.id.elnywcgzhs, "field 'elnywcgzhs'", PropertyView.class);
        target.yyqnsbsfcc = Utils.findRequiredViewAsType(source, R.id.yyqnsbsfcc, "field 'yyqnsbsfcc'", SingleSelectElement.class);
        target.wgzwcdyccsbdhs = Utils.findRequiredViewAsType(source, R.id.wgzwcdyccsbdhs, "field 'wgzwcdyccsbdhs'", PropertyView.class);
        target.qnsbqx = Utils.findRequiredViewAsType(source, R.id.qnsbqx, "field 'qnsbqx'", PropertyView.class);
        target.yjsfnwcrw = Utils.findRequiredViewAsType(source, R.id.yjsfnwcrw, "field 'yjsfnwcrw'", SingleSelectElement.class);
        target.bnwcyy = Utils.findRequiredViewAsType(source, R.id.bnwcyy, "field 'bnwcyy'", LabelBindableEdit.class);
        target.ncqqnfs = Utils.findRequiredViewAsType(source, R.id.ncqqnfs, "field 'ncqqnfs'", LabelBindableEdit.class);
        target.ylContainer = Utils.findRequiredViewAsType(source, R.id.yl_list_container, "field 'ylContainer'", LinearLayout.class);
        target.mTxtAddress = Utils.findRequiredViewAsType(source, R.id.location_address, "field 'mTxtAddress'", TextView.class);
        // The same evidences_container_xz id is bound as mCzEvidenceContainer in
        // MgdYlInspectActivity_ViewBinding, so both layouts use this id for their evidence
        // container.
        target.mCzEvidenceContainer = Utils.findRequiredViewAsType(source, R.id.evidences_container_xz, "field 'mCzEvidenceContainer'", AutoLineFeedLayout.class);
        // The id is looked up with its exact upper-case name, so the layout must declare it in
        // that same case.
        target.zhs = Utils.findRequiredViewAsType(source, R.id.ZHS, "field 'zhs'", PropertyView.class);
    }

    @Override
    public void unbind() {
        // Copies the target to a local before clearing the field, so the views can still be nulled
        // after the binding has let go of the activity.
        MgdInspectActivity target = this.target;
        // A second unbind call finds the field already null and throws, rather than silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field bound in the constructor, so the activity no longer holds references
        // to the views.
        target.editProcessor = null;
        target.mRegion = null;
        target.sscz = null;
        target.mTxtJd = null;
        target.mTxtWd = null;
        target.xxdz = null;
        target.ssxz = null;
        target.yjnyqygzwchs = null;
        target.elnjhgzhs = null;
        target.elnywcgzhs = null;
        target.yyqnsbsfcc = null;
        target.wgzwcdyccsbdhs = null;
        target.qnsbqx = null;
        target.yjsfnwcrw = null;
        target.bnwcyy = null;
        target.ncqqnfs = null;
        target.ylContainer = null;
        target.mTxtAddress = null;
        target.mCzEvidenceContainer = null;
        target.zhs = null;
    }
}
