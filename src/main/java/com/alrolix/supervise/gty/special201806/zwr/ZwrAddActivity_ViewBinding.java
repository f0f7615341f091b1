/*
 * Wires the views of a ZwrAddActivity layout into that activity's fields and clears them again
 * later. The constructor looks up each view by id under a source view and assigns it to its field,
 * failing at once if a view is absent or of the wrong type. unbind nulls the same fields and can
 * run only once per binding.
 */
package com.alrolix.supervise.gty.special201806.zwr;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.view.PropertyView;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.fenrito.android.platform.view.AutoLineFeedLayout;
import com.fenrito.android.platform.view.BindableTextView;

public class ZwrAddActivity_ViewBinding implements Unbinder {
    private ZwrAddActivity target;

    /**
     * Uses the activity window's decor view as the root, so every id is searched across the whole
     * window.
     */
    public ZwrAddActivity_ViewBinding(ZwrAddActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ZwrAddActivity_ViewBinding(ZwrAddActivity target, View source) {
        this.target = target;

        // Each lookup needs the view to exist under source and to be of the given class, otherwise
        // Butterknife throws an exception whose message includes the quoted field name. Lookups
        // run in order, so a failure leaves the earlier fields assigned and the later ones
        // untouched.
        target.editProcessor = Utils.findRequiredViewAsType(source, R.id.task_processor, "field 'editProcessor'", BindableTextView.class);
        target.mRegion = Utils.findRequiredViewAsType(source, R.id.region, "field 'mRegion'", TextView.class);
        target.mQxRegion = Utils.findRequiredViewAsType(source, R.id.qx, "field 'mQxRegion'", TextView.class);
        target.mTxtAddress = Utils.findRequiredViewAsType(source, R.id.location_address, "field 'mTxtAddress'", TextView.class);
        target.mEditID = Utils.findRequiredViewAsType(source, R.id.wrybh, "field 'mEditID'", TextView.class);
        target.mTxtJd = Utils.findRequiredViewAsType(source, R.id.jd, "field 'mTxtJd'", TextView.class);
        target.mTxtWd = Utils.findRequiredViewAsType(source, R.id.wd, "field 'mTxtWd'", TextView.class);
        target.mEditName = Utils.findRequiredViewAsType(source, R.id.wrymc, "field 'mEditName'", EditText.class);
        target.mEditAddress = Utils.findRequiredViewAsType(source, R.id.ssxz, "field 'mEditAddress'", EditText.class);
        target.mZgfs = Utils.findRequiredViewAsType(source, R.id.zgfs, "field 'mZgfs'", SingleSelectElement.class);
        target.mDeadlineTaskType = Utils.findRequiredViewAsType(source, R.id.deadline_task_type, "field 'mDeadlineTaskType'", SingleSelectElement.class);
        target.mQyxz = Utils.findRequiredViewAsType(source, R.id.qyxz, "field 'mQyxz'", SingleSelectElement.class);
        // qyxzContainer is held as a LinearLayout, so the layout's module_qyxz view must be a
        // LinearLayout or a subclass of it.
        target.qyxzContainer = Utils.findRequiredViewAsType(source, R.id.module_qyxz, "field 'qyxzContainer'", LinearLayout.class);
        target.jhwcsjn = Utils.findRequiredViewAsType(source, R.id.jhwcsjn, "field 'jhwcsjn'", BindableTextView.class);
        target.jhwcsjy = Utils.findRequiredViewAsType(source, R.id.jhwcsjy, "field 'jhwcsjy'", BindableTextView.class);
        target.yjwcsjn = Utils.findRequiredViewAsType(source, R.id.yjwcsjn, "field 'yjwcsjn'", BindableTextView.class);
        target.yjwcsjy = Utils.findRequiredViewAsType(source, R.id.yjwcsjy, "field 'yjwcsjy'", BindableTextView.class);
        target.mEvidenceContainerXz = Utils.findRequiredViewAsType(source, R.id.evidences_container_xz, "field 'mEvidenceContainerXz'", AutoLineFeedLayout.class);
        target.mSfwczg = Utils.findRequiredViewAsType(source, R.id.sfwczg, "field 'mSfwczg'", SingleSelectElement.class);
        target.hylb = Utils.findRequiredViewAsType(source, R.id.hylb, "field 'hylb'", PropertyView.class);
    }

    @Override
    public void unbind() {
        // The target is copied and the field cleared before the views are released. A second
        // unbind therefore finds null and throws instead of clearing again.
        ZwrAddActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting every bound field to null drops the activity's references to its views. This
        // list matches the constructor's assignments one for one, so any field added there must
        // also be cleared here.
        target.editProcessor = null;
        target.mRegion = null;
        target.mQxRegion = null;
        target.mTxtAddress = null;
        target.mEditID = null;
        target.mTxtJd = null;
        target.mTxtWd = null;
        target.mEditName = null;
        target.mEditAddress = null;
        target.mZgfs = null;
        target.mDeadlineTaskType = null;
        target.mQyxz = null;
        target.qyxzContainer = null;
        target.jhwcsjn = null;
        target.jhwcsjy = null;
        target.yjwcsjn = null;
        target.yjwcsjy = null;
        target.mEvidenceContainerXz = null;
        target.mSfwczg = null;
        target.hylb = null;
    }
}
