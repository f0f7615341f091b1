/*
 * Connects thirteen fields of GlInspectActivity to views found by id and clears them through
 * ButterKnife's Unbinder. The views are a mix of TextViews, EditTexts, SingleSelectElement
 * pickers, a LinearLayout, a BindableTextView and an AutoLineFeedLayout. All binding happens in
 * the constructor. unbind nulls the same fields and drops the target, after which the fields read
 * as null.
 */
package com.alrolix.supervise.gty.special201806.glzhzz;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.fenrito.android.platform.view.AutoLineFeedLayout;
import com.fenrito.android.platform.view.BindableTextView;

public final class GlInspectActivity_ViewBinding implements Unbinder {
  private GlInspectActivity target;

  public GlInspectActivity_ViewBinding(GlInspectActivity target) {
    // Searches from the decor view, so the activity's layout has to be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public GlInspectActivity_ViewBinding(GlInspectActivity target, View source) {
    this.target = target;

    // These are required lookups: a missing id or a view of the wrong type throws an
    // IllegalStateException naming the field.
    target.editProcessor = Utils.findRequiredViewAsType(source, R.id.task_processor, "field 'editProcessor'", BindableTextView.class);
    target.mRegion = Utils.findRequiredViewAsType(source, R.id.region, "field 'mRegion'", TextView.class);
    target.mTxtAddress = Utils.findRequiredViewAsType(source, R.id.location_address, "field 'mTxtAddress'", TextView.class);
    // mEditID is looked up as a TextView, so the wrybh view only needs to be a TextView or a
    // subclass.
    target.mEditID = Utils.findRequiredViewAsType(source, R.id.wrybh, "field 'mEditID'", TextView.class);
    target.mTxtJd = Utils.findRequiredViewAsType(source, R.id.jd, "field 'mTxtJd'", TextView.class);
    target.mTxtWd = Utils.findRequiredViewAsType(source, R.id.wd, "field 'mTxtWd'", TextView.class);
    target.mEditName = Utils.findRequiredViewAsType(source, R.id.wrymc, "field 'mEditName'", EditText.class);
    target.mEditAddress = Utils.findRequiredViewAsType(source, R.id.wrydz, "field 'mEditAddress'", EditText.class);
    target.sczt = Utils.findRequiredViewAsType(source, R.id.sczt, "field 'sczt'", SingleSelectElement.class);
    target.ylContainer = Utils.findRequiredViewAsType(source, R.id.yl_list_container, "field 'ylContainer'", LinearLayout.class);
    target.sfczhjwt = Utils.findRequiredViewAsType(source, R.id.sfczhjwt, "field 'sfczhjwt'", SingleSelectElement.class);
    target.wtlx = Utils.findRequiredViewAsType(source, R.id.wtlx, "field 'wtlx'", SingleSelectElement.class);
    target.mXcqkEvidenceContainer = Utils.findRequiredViewAsType(source, R.id.evidences_container_xcqk, "field 'mXcqkEvidenceContainer'", AutoLineFeedLayout.class);
  }

  @Override
  public void unbind() {
    GlInspectActivity target = this.target;
    // Guards against clearing twice; the target reference is dropped before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editProcessor = null;
    target.mRegion = null;
    target.mTxtAddress = null;
    target.mEditID = null;
    target.mTxtJd = null;
    target.mTxtWd = null;
    target.mEditName = null;
    target.mEditAddress = null;
    target.sczt = null;
    target.ylContainer = null;
    target.sfczhjwt = null;
    target.wtlx = null;
    target.mXcqkEvidenceContainer = null;
  }
}
