/*
 * Assigns MgqInspectActivity's view fields from views looked up by id under a root view, and
 * clears them again in unbind. Each assignment goes through Butter Knife's findRequiredViewAsType,
 * which throws if the id is absent from the root or the view is not of the stated class. The
 * layout must therefore contain every one of these ids when the binding is built. unbind nulls
 * each field it set and may be called only once per instance.
 */
package com.alrolix.supervise.gty.special201806.mgq;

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

/**
 * The fields of MgqInspectActivity set here are assigned directly from this class, so they must
 * not be private.
 */
public class MgqInspectActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. A null value afterwards marks the binding as already cleared.
   */
  private MgqInspectActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this constructor runs.
   */
  public MgqInspectActivity_ViewBinding(MgqInspectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any root view can be passed here. Lookups search only beneath that view.
   */
  public MgqInspectActivity_ViewBinding(MgqInspectActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the exception message when the view is missing or has
    // another type.
    target.editProcessor = Utils.findRequiredViewAsType(source, R.id.task_processor, "field 'editProcessor'", BindableTextView.class);
    target.mRegion = Utils.findRequiredViewAsType(source, R.id.region, "field 'mRegion'", TextView.class);
    target.xxdz = Utils.findRequiredViewAsType(source, R.id.xxdz, "field 'xxdz'", PropertyView.class);
    target.sscz = Utils.findRequiredViewAsType(source, R.id.sscz, "field 'sscz'", PropertyView.class);
    target.mTxtJd = Utils.findRequiredViewAsType(source, R.id.jd, "field 'mTxtJd'", TextView.class);
    target.mTxtWd = Utils.findRequiredViewAsType(source, R.id.wd, "field 'mTxtWd'", TextView.class);
    target.ssxz = Utils.findRequiredViewAsType(source, R.id.ssxz, "field 'ssxz'", PropertyView.class);
    target.hwgzsfwc = Utils.findRequiredViewAsType(source, R.id.hwgzsfwc, "field 'hwgzsfwc'", SingleSelectElement.class);
    target.hwgzwgzyy = Utils.findRequiredViewAsType(source, R.id.hwgzwgzyy, "field 'hwgzwgzyy'", LabelBindableEdit.class);
    target.hngcsfwc = Utils.findRequiredViewAsType(source, R.id.hngcsfwc, "field 'hngcsfwc'", SingleSelectElement.class);
    target.hngcwgzyy = Utils.findRequiredViewAsType(source, R.id.hngcwgzyy, "field 'hngcwgzyy'", LabelBindableEdit.class);
    target.hnyysbsfcc = Utils.findRequiredViewAsType(source, R.id.hnyysbsfcc, "field 'hnyysbsfcc'", SingleSelectElement.class);
    target.wwcycchs = Utils.findRequiredViewAsType(source, R.id.wwcycchs, "field 'wwcycchs'", PropertyView.class);
    target.qnsbqx = Utils.findRequiredViewAsType(source, R.id.qnsbqx, "field 'qnsbqx'", PropertyView.class);
    target.yjsfnwcrw = Utils.findRequiredViewAsType(source, R.id.yjsfnwcrw, "field 'yjsfnwcrw'", SingleSelectElement.class);
    target.bnwcyy = Utils.findRequiredViewAsType(source, R.id.bnwcyy, "field 'bnwcyy'", LabelBindableEdit.class);
    target.sfcxqlbz = Utils.findRequiredViewAsType(source, R.id.sfcxqlbz, "field 'sfcxqlbz'", SingleSelectElement.class);
    target.qlbzsj = Utils.findRequiredViewAsType(source, R.id.qlbzsj, "field 'qlbzsj'", PropertyView.class);
    target.ncqqnfs = Utils.findRequiredViewAsType(source, R.id.ncqqnfs, "field 'ncqqnfs'", LabelBindableEdit.class);
    target.ylContainer = Utils.findRequiredViewAsType(source, R.id.yl_list_container, "field 'ylContainer'", LinearLayout.class);
    target.mTxtAddress = Utils.findRequiredViewAsType(source, R.id.location_address, "field 'mTxtAddress'", TextView.class);
    target.mCzEvidenceContainer = Utils.findRequiredViewAsType(source, R.id.evidences_container_xz, "field 'mCzEvidenceContainer'", AutoLineFeedLayout.class);
    target.zhs = Utils.findRequiredViewAsType(source, R.id.ZHS, "field 'zhs'", PropertyView.class);
    target.YBNYQYGZWCHS = Utils.findRequiredViewAsType(source, R.id.YBNYQYGZWCHS, "field 'YBNYQYGZWCHS'", PropertyView.class);
    target.YJNJHGZHS = Utils.findRequiredViewAsType(source, R.id.YJNJHGZHS, "field 'YJNJHGZHS'", PropertyView.class);
  }

  @Override
  public void unbind() {
    MgqInspectActivity target = this.target;
    // A second call throws instead of quietly nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so this binding counts as unbound even though the
    // field resets follow.
    this.target = null;

    // The nulls are written through the local copy, because this.target is already null at this
    // point.
    target.editProcessor = null;
    target.mRegion = null;
    target.xxdz = null;
    target.sscz = null;
    target.mTxtJd = null;
    target.mTxtWd = null;
    target.ssxz = null;
    target.hwgzsfwc = null;
    target.hwgzwgzyy = null;
    target.hngcsfwc = null;
    target.hngcwgzyy = null;
    target.hnyysbsfcc = null;
    target.wwcycchs = null;
    target.qnsbqx = null;
    target.yjsfnwcrw = null;
    target.bnwcyy = null;
    target.sfcxqlbz = null;
    target.qlbzsj = null;
    target.ncqqnfs = null;
    target.ylContainer = null;
    target.mTxtAddress = null;
    target.mCzEvidenceContainer = null;
    target.zhs = null;
    target.YBNYQYGZWCHS = null;
    target.YJNJHGZHS = null;
  }
}
