/*
 * Fills the view fields of GyylInspectActivity by id and clears them again. The one-argument
 * constructor uses the window's decor view as the lookup root, and the two-argument one looks up
 * each required view and casts it to the field's type. unbind sets every bound field to null
 * exactly once, and a second call throws IllegalStateException.
 */
package com.alrolix.supervise.gty.special201806.gyyl;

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

public class GyylInspectActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the views are bound; unbind sets it to null to mark them as released.
   */
  private GyylInspectActivity target;

  public GyylInspectActivity_ViewBinding(GyylInspectActivity target) {
    // The decor view is the lookup root, so this needs the activity's content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  public GyylInspectActivity_ViewBinding(GyylInspectActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is missing or the view
    // has a different type.
    target.editProcessor = Utils.findRequiredViewAsType(source, R.id.task_processor, "field 'editProcessor'", BindableTextView.class);
    target.mRegion = Utils.findRequiredViewAsType(source, R.id.region, "field 'mRegion'", TextView.class);
    target.mTxtAddress = Utils.findRequiredViewAsType(source, R.id.location_address, "field 'mTxtAddress'", TextView.class);
    target.mEditID = Utils.findRequiredViewAsType(source, R.id.wrybh, "field 'mEditID'", TextView.class);
    target.mTxtJd = Utils.findRequiredViewAsType(source, R.id.jd, "field 'mTxtJd'", TextView.class);
    target.mTxtWd = Utils.findRequiredViewAsType(source, R.id.wd, "field 'mTxtWd'", TextView.class);
    target.mEditName = Utils.findRequiredViewAsType(source, R.id.wrymc, "field 'mEditName'", EditText.class);
    target.mEditAddress = Utils.findRequiredViewAsType(source, R.id.wrydz, "field 'mEditAddress'", EditText.class);
    target.ylContainer = Utils.findRequiredViewAsType(source, R.id.yl_list_container, "field 'ylContainer'", LinearLayout.class);
    target.qysfnrdfjpqd = Utils.findRequiredViewAsType(source, R.id.qysfnrdfjpqd, "field 'qysfnrdfjpqd'", SingleSelectElement.class);
    target.qysfbzyjjpya = Utils.findRequiredViewAsType(source, R.id.qysfbzyjjpya, "field 'qysfbzyjjpya'", SingleSelectElement.class);
    target.mQyEvidenceContainer = Utils.findRequiredViewAsType(source, R.id.evidences_container_xz, "field 'mQyEvidenceContainer'", AutoLineFeedLayout.class);
    target.zhy = Utils.findRequiredViewAsType(source, R.id.zhy, "field 'zhy'", PropertyView.class);
  }

  @Override
  public void unbind() {
    GyylInspectActivity target = this.target;
    // Guards against a second unbind after the fields were cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call hits the guard above.
    this.target = null;

    target.editProcessor = null;
    target.mRegion = null;
    target.mTxtAddress = null;
    target.mEditID = null;
    target.mTxtJd = null;
    target.mTxtWd = null;
    target.mEditName = null;
    target.mEditAddress = null;
    target.ylContainer = null;
    target.qysfnrdfjpqd = null;
    target.qysfbzyjjpya = null;
    target.mQyEvidenceContainer = null;
    target.zhy = null;
  }
}
