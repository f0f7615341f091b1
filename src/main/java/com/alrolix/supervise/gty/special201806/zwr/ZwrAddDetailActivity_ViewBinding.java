/*
 * Binds five views of ZwrAddDetailActivity to its fields with Butter Knife and clears them again.
 * The constructor finds each view by id under a root view and casts it to the field's type, and
 * throws if a view is absent or of another type. unbind nulls the fields and drops the target, so
 * a second call throws.
 */
package com.alrolix.supervise.gty.special201806.zwr;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.fenrito.android.platform.view.AutoLineFeedLayout;

public class ZwrAddDetailActivity_ViewBinding implements Unbinder {
  private ZwrAddDetailActivity target;

  public ZwrAddDetailActivity_ViewBinding(ZwrAddDetailActivity target) {
    // Uses the window's decor view as the root, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public ZwrAddDetailActivity_ViewBinding(ZwrAddDetailActivity target, View source) {
    this.target = target;

    target.mZgfs = Utils.findRequiredViewAsType(source, R.id.zgfs, "field 'mZgfs'", SingleSelectElement.class);
    target.mQyxz = Utils.findRequiredViewAsType(source, R.id.qyxz, "field 'mQyxz'", SingleSelectElement.class);
    target.qyxzContainer = Utils.findRequiredViewAsType(source, R.id.module_qyxz, "field 'qyxzContainer'", LinearLayout.class);
    target.mEvidenceContainerXz = Utils.findRequiredViewAsType(source, R.id.evidences_container_xz, "field 'mEvidenceContainerXz'", AutoLineFeedLayout.class);
    target.mSfwczg = Utils.findRequiredViewAsType(source, R.id.sfwczg, "field 'mSfwczg'", SingleSelectElement.class);
  }

  @Override
  public void unbind() {
    ZwrAddDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mZgfs = null;
    target.mQyxz = null;
    target.qyxzContainer = null;
    target.mEvidenceContainerXz = null;
    target.mSfwczg = null;
  }
}
