/*
 * Binds seven views of GLChildInspectActivity by id into its fields and releases them through
 * ButterKnife's Unbinder contract. The constructor fills every field at once; unbind nulls each
 * field and drops the target, so the binding can be cleared only once.
 */
package com.alrolix.supervise.gty.special201806.glzhzz;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.view.LabelBindableEdit;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.fenrito.android.platform.view.AutoLineFeedLayout;

public final class GLChildInspectActivity_ViewBinding implements Unbinder {
  private GLChildInspectActivity target;

  public GLChildInspectActivity_ViewBinding(GLChildInspectActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public GLChildInspectActivity_ViewBinding(GLChildInspectActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and names the
    // field in the message.
    target.rllx = Utils.findRequiredViewAsType(source, R.id.rllx, "field 'rllx'", SingleSelectElement.class);
    target.zzqrllx = Utils.findRequiredViewAsType(source, R.id.zzqrllx, "field 'zzqrllx'", LabelBindableEdit.class);
    target.glyt = Utils.findRequiredViewAsType(source, R.id.glyt, "field 'glyt'", SingleSelectElement.class);
    target.zllx = Utils.findRequiredViewAsType(source, R.id.zllx, "field 'zllx'", SingleSelectElement.class);
    target.sfwczl = Utils.findRequiredViewAsType(source, R.id.sfwczl, "field 'sfwczl'", SingleSelectElement.class);
    target.jcqk = Utils.findRequiredViewAsType(source, R.id.jcqk, "field 'jcqk'", SingleSelectElement.class);
    target.mCzEvidenceContainer = Utils.findRequiredViewAsType(source, R.id.evidences_container_xz, "field 'mCzEvidenceContainer'", AutoLineFeedLayout.class);
  }

  @Override
  public void unbind() {
    GLChildInspectActivity target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rllx = null;
    target.zzqrllx = null;
    target.glyt = null;
    target.zllx = null;
    target.sfwczl = null;
    target.jcqk = null;
    target.mCzEvidenceContainer = null;
  }
}
