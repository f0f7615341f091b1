/*
 * Looks up each view that ZwrInspectActivity needs by resource id inside a root view and writes it
 * into the activity's fields, then later sets each of those fields back to null. Binding happens
 * once, in the constructor, and unbind() may run at most once after that. After unbind() the
 * activity must not touch these fields, because they are null. All 43 lookups are required, so a
 * missing id or a wrong view type in the layout stops construction at that lookup.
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

public class ZwrInspectActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so that unbind() knows which activity to clear. Null means unbind() has already run.
   */
  private ZwrInspectActivity target;

  /**
   * Searches the window's decor view, which holds the content view. The activity's layout
   * therefore has to be set before this constructor runs, or the first required lookup throws.
   */
  public ZwrInspectActivity_ViewBinding(ZwrInspectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source can be any view whose subtree holds every id below. Each lookup searches that subtree
   * by id and checks the result against the given class.
   */
  public ZwrInspectActivity_ViewBinding(ZwrInspectActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is not
    // of the given class. The quoted description names the field in that message, so a failure
    // points at the field that could not be bound.
    target.editProcessor = Utils.findRequiredViewAsType(source, R.id.task_processor, "field 'editProcessor'", BindableTextView.class);
    target.subContainer = Utils.findRequiredViewAsType(source, R.id.sub_container, "field 'subContainer'", LinearLayout.class);
    target.mRegion = Utils.findRequiredViewAsType(source, R.id.region, "field 'mRegion'", TextView.class);
    target.mQxRegion = Utils.findRequiredViewAsType(source, R.id.qx, "field 'mQxRegion'", TextView.class);
    target.mTxtAddress = Utils.findRequiredViewAsType(source, R.id.location_address, "field 'mTxtAddress'", TextView.class);
    target.mEditID = Utils.findRequiredViewAsType(source, R.id.wrybh, "field 'mEditID'", TextView.class);
    target.mTxtJd = Utils.findRequiredViewAsType(source, R.id.jd, "field 'mTxtJd'", TextView.class);
    target.mTxtWd = Utils.findRequiredViewAsType(source, R.id.wd, "field 'mTxtWd'", TextView.class);
    // Typed as EditText rather than TextView, so the wrymc and ssxz views in the layout must be
    // EditText or a subclass, or the type check throws.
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
    // Some ids differ from their field names; for example sfytsyz fills mSfyz and zxxmhylb fills
    // mZxxmhylx. The id, not the field name, is what must exist in the layout.
    target.mSfyz = Utils.findRequiredViewAsType(source, R.id.sfytsyz, "field 'mSfyz'", SingleSelectElement.class);
    target.mCzclWrapper = Utils.findRequiredViewAsType(source, R.id.czcl_wrapper, "field 'mCzclWrapper'", LinearLayout.class);
    target.mZxxmmc = Utils.findRequiredViewAsType(source, R.id.zxxmmc, "field 'mZxxmmc'", PropertyView.class);
    target.mZxxmhylx = Utils.findRequiredViewAsType(source, R.id.zxxmhylb, "field 'mZxxmhylx'", PropertyView.class);
    // The three evidence containers share the AutoLineFeedLayout type but use distinct ids, so
    // each field gets its own view.
    target.mCzEvidenceContainer = Utils.findRequiredViewAsType(source, R.id.evidences_container, "field 'mCzEvidenceContainer'", AutoLineFeedLayout.class);
    target.mEvidenceContainerXz = Utils.findRequiredViewAsType(source, R.id.evidences_container_xz, "field 'mEvidenceContainerXz'", AutoLineFeedLayout.class);
    target.mEvidenceContainerPzsx = Utils.findRequiredViewAsType(source, R.id.evidences_container_pzsx, "field 'mEvidenceContainerPzsx'", AutoLineFeedLayout.class);
    target.mXzszd = Utils.findRequiredViewAsType(source, R.id.xzszd, "field 'mXzszd'", PropertyView.class);
    target.hylb = Utils.findRequiredViewAsType(source, R.id.hylb, "field 'hylb'", PropertyView.class);
    target.qjhylb = Utils.findRequiredViewAsType(source, R.id.qjxmhylb, "field 'qjhylb'", PropertyView.class);
    target.mSjgzsfws = Utils.findRequiredViewAsType(source, R.id.sjgzsfws, "field 'mSjgzsfws'", SingleSelectElement.class);
    target.mSfwczg = Utils.findRequiredViewAsType(source, R.id.sfwczg, "field 'mSfwczg'", SingleSelectElement.class);
    target.zxxmContainer = Utils.findRequiredViewAsType(source, R.id.module_zxxm, "field 'zxxmContainer'", LinearLayout.class);
    target.dfzgfs = Utils.findRequiredViewAsType(source, R.id.dfzgfs, "field 'dfzgfs'", SingleSelectElement.class);
    // The LabelBindableEdit fields yy, gzjz, mBz and cnzhfams are bound like the rest. If the
    // layout lacks any one, binding aborts at that line. Fields bound earlier stay set and later
    // ones stay unset.
    target.yy = Utils.findRequiredViewAsType(source, R.id.yy, "field 'yy'", LabelBindableEdit.class);
    target.gzjz = Utils.findRequiredViewAsType(source, R.id.gzjz, "field 'gzjz'", LabelBindableEdit.class);
    target.mBz = Utils.findRequiredViewAsType(source, R.id.bz, "field 'mBz'", LabelBindableEdit.class);
    target.qycn = Utils.findRequiredViewAsType(source, R.id.qycn, "field 'qycn'", PropertyView.class);
    target.gzyjhcn = Utils.findRequiredViewAsType(source, R.id.gzyjhcn, "field 'gzyjhcn'", PropertyView.class);
    target.sfwsdyxfs = Utils.findRequiredViewAsType(source, R.id.sfwsdyxfs, "field 'sfwsdyxfs'", SingleSelectElement.class);
    target.cnzhfams = Utils.findRequiredViewAsType(source, R.id.cnzhfams, "field 'cnzhfams'", LabelBindableEdit.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local and clearing the field before nulling the views makes a second
    // call hit the null check instead of clearing again.
    ZwrInspectActivity target = this.target;
    // A repeated call throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views. Every field set in the
    // constructor is cleared here, so a field added to one list needs the matching line in the
    // other.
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
    target.qjhylb = null;
    target.mSjgzsfws = null;
    target.mSfwczg = null;
    target.zxxmContainer = null;
    target.dfzgfs = null;
    target.yy = null;
    target.gzjz = null;
    target.mBz = null;
    target.qycn = null;
    target.gzyjhcn = null;
    target.sfwsdyxfs = null;
    target.cnzhfams = null;
  }
}
