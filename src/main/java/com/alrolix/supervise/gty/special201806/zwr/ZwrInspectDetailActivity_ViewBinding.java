/*
 * Binds 37 views, found by resource id in a root view, to fields of ZwrInspectDetailActivity and
 * releases them again in unbind(). It uses a subset of the ids bound for ZwrInspectActivity,
 * leaving out qjhylb, yy, gzjz, qycn, gzyjhcn and cnzhfams, so the detail layout needs only the
 * ids listed here. Each lookup is required, and a single absent id or mismatched type makes
 * construction throw.
 */
package com.alrolix.supervise.gty.special201806.zwr;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.view.LabelBindableEdit;
import com.alrolix.supervise.gty.special201806.view.MultiSelectElement;
import com.alrolix.supervise.gty.special201806.view.PropertyView;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.fenrito.android.platform.view.AutoLineFeedLayout;
import com.fenrito.android.platform.view.BindableTextView;

public class ZwrInspectDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind(). The null check in unbind() relies on this field
   * being cleared there.
   */
  private ZwrInspectDetailActivity target;

  /**
   * Binds against the window's decor view, so the content view must already be set. Otherwise the
   * first lookup, task_processor, throws.
   */
  public ZwrInspectDetailActivity_ViewBinding(ZwrInspectDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The given root's subtree is searched for each id in turn. Field assignment stops at the first
   * failure, and no cleanup of fields already set happens on that path.
   */
  public ZwrInspectDetailActivity_ViewBinding(ZwrInspectDetailActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException when the id is missing or the view cannot be treated as
    // BindableTextView. The quoted text names editProcessor in the error.
    target.editProcessor = Utils.findRequiredViewAsType(source, R.id.task_processor, "field 'editProcessor'", BindableTextView.class);
    target.subContainer = Utils.findRequiredViewAsType(source, R.id.sub_container, "field 'subContainer'", LinearLayout.class);
    target.mRegion = Utils.findRequiredViewAsType(source, R.id.region, "field 'mRegion'", TextView.class);
    target.mQxRegion = Utils.findRequiredViewAsType(source, R.id.qx, "field 'mQxRegion'", TextView.class);
    target.mTxtAddress = Utils.findRequiredViewAsType(source, R.id.location_address, "field 'mTxtAddress'", TextView.class);
    target.mEditID = Utils.findRequiredViewAsType(source, R.id.wrybh, "field 'mEditID'", TextView.class);
    target.mTxtJd = Utils.findRequiredViewAsType(source, R.id.jd, "field 'mTxtJd'", TextView.class);
    target.mTxtWd = Utils.findRequiredViewAsType(source, R.id.wd, "field 'mTxtWd'", TextView.class);
    // wrymc and ssxz must be EditText views in this layout too, even though other location fields
    // only need to be TextView.
    target.mEditName = Utils.findRequiredViewAsType(source, R.id.wrymc, "field 'mEditName'", EditText.class);
    target.mEditAddress = Utils.findRequiredViewAsType(source, R.id.ssxz, "field 'mEditAddress'", EditText.class);
    target.mZgfs = Utils.findRequiredViewAsType(source, R.id.zgfs, "field 'mZgfs'", SingleSelectElement.class);
    target.mQyxz = Utils.findRequiredViewAsType(source, R.id.qyxz, "field 'mQyxz'", SingleSelectElement.class);
    target.mQjxmxz = Utils.findRequiredViewAsType(source, R.id.qjxmxz, "field 'mQjxmxz'", SingleSelectElement.class);
    target.qyxzContainer = Utils.findRequiredViewAsType(source, R.id.module_qyxz, "field 'qyxzContainer'", LinearLayout.class);
    target.qjxmContainer = Utils.findRequiredViewAsType(source, R.id.module_qjxm, "field 'qjxmContainer'", LinearLayout.class);
    target.jhwcsjn = Utils.findRequiredViewAsType(source, R.id.jhwcsjn, "field 'jhwcsjn'", BindableTextView.class);
    target.jhwcsjy = Utils.findRequiredViewAsType(source, R.id.jhwcsjy, "field 'jhwcsjy'", BindableTextView.class);
    target.yjwcsjn = Utils.findRequiredViewAsType(source, R.id.yjwcsjn, "field 'yjwcsjn'", BindableTextView.class);
    target.yjwcsjy = Utils.findRequiredViewAsType(source, R.id.yjwcsjy, "field 'yjwcsjy'", BindableTextView.class);
    target.mSjgzxm = Utils.findRequiredViewAsType(source, R.id.sjgzxm, "field 'mSjgzxm'", MultiSelectElement.class);
    target.mZxxmxz = Utils.findRequiredViewAsType(source, R.id.zxxmxz, "field 'mZxxmxz'", SingleSelectElement.class);
    target.mSfys = Utils.findRequiredViewAsType(source, R.id.sfys, "field 'mSfys'", SingleSelectElement.class);
    // The layout id sfytsyz differs from the field name mSfyz. The id is what the layout has to
    // define.
    target.mSfyz = Utils.findRequiredViewAsType(source, R.id.sfytsyz, "field 'mSfyz'", SingleSelectElement.class);
    target.mCzclWrapper = Utils.findRequiredViewAsType(source, R.id.czcl_wrapper, "field 'mCzclWrapper'", LinearLayout.class);
    target.mZxxmmc = Utils.findRequiredViewAsType(source, R.id.zxxmmc, "field 'mZxxmmc'", PropertyView.class);
    target.mZxxmhylx = Utils.findRequiredViewAsType(source, R.id.zxxmhylb, "field 'mZxxmhylx'", PropertyView.class);
    target.mCzEvidenceContainer = Utils.findRequiredViewAsType(source, R.id.evidences_container, "field 'mCzEvidenceContainer'", AutoLineFeedLayout.class);
    target.mEvidenceContainerXz = Utils.findRequiredViewAsType(source, R.id.evidences_container_xz, "field 'mEvidenceContainerXz'", AutoLineFeedLayout.class);
    target.mEvidenceContainerPzsx = Utils.findRequiredViewAsType(source, R.id.evidences_container_pzsx, "field 'mEvidenceContainerPzsx'", AutoLineFeedLayout.class);
    target.mXzszd = Utils.findRequiredViewAsType(source, R.id.xzszd, "field 'mXzszd'", PropertyView.class);
    target.hylb = Utils.findRequiredViewAsType(source, R.id.hylb, "field 'hylb'", PropertyView.class);
    target.mSjgzsfws = Utils.findRequiredViewAsType(source, R.id.sjgzsfws, "field 'mSjgzsfws'", SingleSelectElement.class);
    target.mSfwczg = Utils.findRequiredViewAsType(source, R.id.sfwczg, "field 'mSfwczg'", SingleSelectElement.class);
    target.zxxmContainer = Utils.findRequiredViewAsType(source, R.id.module_zxxm, "field 'zxxmContainer'", LinearLayout.class);
    target.dfzgfs = Utils.findRequiredViewAsType(source, R.id.dfzgfs, "field 'dfzgfs'", SingleSelectElement.class);
    // mBz is the only LabelBindableEdit bound here, so the detail layout needs just the bz editor
    // among those views.
    target.mBz = Utils.findRequiredViewAsType(source, R.id.bz, "field 'mBz'", LabelBindableEdit.class);
    target.sfwsdyxfs = Utils.findRequiredViewAsType(source, R.id.sfwsdyxfs, "field 'sfwsdyxfs'", SingleSelectElement.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local and nulling the member first means a second call sees null and
    // throws rather than clearing twice.
    ZwrInspectDetailActivity target = this.target;
    // Throws on repeated unbinding, so callers must pair each binding with exactly one unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each assignment drops the activity's hold on one bound view. This list matches the
    // constructor's field for field, and a view bound there but not cleared here would stay
    // referenced after unbinding.
    target.editProcessor = null;
    target.subContainer = null;
    target.mRegion = null;
    target.mQxRegion = null;
    target.mTxtAddress = null;
    target.mEditID = null;
    target.mTxtJd = null;
    target.mTxtWd = null;
    target.mEditName = null;
    target.mEditAddress = null;
    target.mZgfs = null;
    target.mQyxz = null;
    target.mQjxmxz = null;
    target.qyxzContainer = null;
    target.qjxmContainer = null;
    target.jhwcsjn = null;
    target.jhwcsjy = null;
    target.yjwcsjn = null;
    target.yjwcsjy = null;
    target.mSjgzxm = null;
    target.mZxxmxz = null;
    target.mSfys = null;
    target.mSfyz = null;
    target.mCzclWrapper = null;
    target.mZxxmmc = null;
    target.mZxxmhylx = null;
    target.mCzEvidenceContainer = null;
    target.mEvidenceContainerXz = null;
    target.mEvidenceContainerPzsx = null;
    target.mXzszd = null;
    target.hylb = null;
    target.mSjgzsfws = null;
    target.mSfwczg = null;
    target.zxxmContainer = null;
    target.dfzgfs = null;
    target.mBz = null;
    target.sfwsdyxfs = null;
  }
}
