/*
 * Connects VocsInspectActivity's view fields to the views of its layout and releases them again.
 * The constructor looks up each id under a root view, which is the window's decor view when only
 * the activity is given. It casts each view to the field's type and writes it straight into the
 * activity's fields, so those fields cannot be private. unbind may be called once: it drops the
 * activity reference first and then nulls every field, so the activity no longer holds its views.
 */
package com.alrolix.supervise.gty.special201806.vocs;

import android.view.View;
import android.widget.EditText;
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

public class VocsInspectActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared marker.
   */
  private VocsInspectActivity target;

  public VocsInspectActivity_ViewBinding(VocsInspectActivity target) {
    // The decor view is the root of the whole window, so every id below is looked up in the
    // activity's full layout.
    this(target, target.getWindow().getDecorView());
  }

  public VocsInspectActivity_ViewBinding(VocsInspectActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the id is missing or the view has a
    // different type, so a layout without any one of these ids fails at bind time.
    target.editProcessor = Utils.findRequiredViewAsType(source, R.id.task_processor, "field 'editProcessor'", BindableTextView.class);
    target.mRegion = Utils.findRequiredViewAsType(source, R.id.region, "field 'mRegion'", TextView.class);
    target.mTxtAddress = Utils.findRequiredViewAsType(source, R.id.location_address, "field 'mTxtAddress'", TextView.class);
    target.mEditID = Utils.findRequiredViewAsType(source, R.id.wrybh, "field 'mEditID'", TextView.class);
    target.mTxtJd = Utils.findRequiredViewAsType(source, R.id.jd, "field 'mTxtJd'", TextView.class);
    target.mTxtWd = Utils.findRequiredViewAsType(source, R.id.wd, "field 'mTxtWd'", TextView.class);
    target.mEditName = Utils.findRequiredViewAsType(source, R.id.wrymc, "field 'mEditName'", EditText.class);
    target.mEditAddress = Utils.findRequiredViewAsType(source, R.id.wrydz, "field 'mEditAddress'", EditText.class);
    target.hylb = Utils.findRequiredViewAsType(source, R.id.hylb, "field 'hylb'", PropertyView.class);
    target.xhylb = Utils.findRequiredViewAsType(source, R.id.xhylb, "field 'xhylb'", PropertyView.class);
    target.xhydm = Utils.findRequiredViewAsType(source, R.id.xhydm, "field 'xhydm'", PropertyView.class);
    target.sfczhjwt = Utils.findRequiredViewAsType(source, R.id.sfczhjwt, "field 'sfczhjwt'", SingleSelectElement.class);
    target.wtlx = Utils.findRequiredViewAsType(source, R.id.wtlx, "field 'wtlx'", SingleSelectElement.class);
    target.qtwtms = Utils.findRequiredViewAsType(source, R.id.qtwtms, "field 'qtwtms'", LabelBindableEdit.class);
    target.sczt = Utils.findRequiredViewAsType(source, R.id.sczt, "field 'sczt'", SingleSelectElement.class);
    target.sectionFiveTitle = Utils.findRequiredViewAsType(source, R.id.section_five_title, "field 'sectionFiveTitle'", TextView.class);
    target.sectionSixTitle = Utils.findRequiredViewAsType(source, R.id.section_six_title, "field 'sectionSixTitle'", TextView.class);
    target.xcqkms = Utils.findRequiredViewAsType(source, R.id.xcqkms, "field 'xcqkms'", LabelBindableEdit.class);
    target.xczpContainer = Utils.findRequiredViewAsType(source, R.id.xczp_container, "field 'xczpContainer'", LinearLayout.class);
    target.mHjEvidenceContainer = Utils.findRequiredViewAsType(source, R.id.evidences_container_hj, "field 'mHjEvidenceContainer'", AutoLineFeedLayout.class);
  }

  @Override
  public void unbind() {
    VocsInspectActivity target = this.target;
    // A second unbind call fails here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated call is rejected by the check
    // above.
    this.target = null;

    target.editProcessor = null;
    target.mRegion = null;
    target.mTxtAddress = null;
    target.mEditID = null;
    target.mTxtJd = null;
    target.mTxtWd = null;
    target.mEditName = null;
    target.mEditAddress = null;
    target.hylb = null;
    target.xhylb = null;
    target.xhydm = null;
    target.sfczhjwt = null;
    target.wtlx = null;
    target.qtwtms = null;
    target.sczt = null;
    target.sectionFiveTitle = null;
    target.sectionSixTitle = null;
    target.xcqkms = null;
    target.xczpContainer = null;
    target.mHjEvidenceContainer = null;
  }
}
