/*
 * Attaches the views of a VocsZlcsCykActivity's layout to the activity's fields and detaches them
 * again, using the same lookup-then-null scheme as the other activity bindings. It binds the same
 * ids, with the same widget classes, as VocsZlcsActivity_ViewBinding, apart from sfflfhgd and
 * sub_container_one. Its layout therefore needs only the 21 ids listed here. Construction must
 * follow the activity's setContentView, and unbind may run only once.
 */
package com.alrolix.supervise.gty.special201806.vocs.zlcs;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.view.LabelBindableEdit;
import com.alrolix.supervise.gty.special201806.view.MultiSelectElement;
import com.alrolix.supervise.gty.special201806.view.PropertyView;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.fenrito.android.platform.view.AutoLineFeedLayout;

public class VocsZlcsCykActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. Its null value is the only guard against unbinding twice.
   */
  private VocsZlcsCykActivity target;

  /**
   * Uses the decor view as the search root, so the content view must already be set, or the first
   * lookup throws.
   */
  public VocsZlcsCykActivity_ViewBinding(VocsZlcsCykActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws an IllegalStateException, naming the quoted field, when the id is absent
   * under source or its view is not of the requested class.
   */
  public VocsZlcsCykActivity_ViewBinding(VocsZlcsCykActivity target, View source) {
    this.target = target;

    // The first two fields are PropertyView instances here. A layout that declares either id with
    // another widget class fails at this point.
    target.zlcsbh = Utils.findRequiredViewAsType(source, R.id.zlcsbh, "field 'zlcsbh'", PropertyView.class);
    target.yzzpfhjmc = Utils.findRequiredViewAsType(source, R.id.yzzpfhjmc, "field 'yzzpfhjmc'", PropertyView.class);
    target.sfazzlcs = Utils.findRequiredViewAsType(source, R.id.sfazzlcs, "field 'sfazzlcs'", SingleSelectElement.class);
    target.fqpfslsfmzyq = Utils.findRequiredViewAsType(source, R.id.fqpfslsfmzyq, "field 'fqpfslsfmzyq'", SingleSelectElement.class);
    // Only one sub container is bound in this activity.
    target.subContainer = Utils.findRequiredViewAsType(source, R.id.sub_container, "field 'subContainer'", LinearLayout.class);
    target.zlcsmc = Utils.findRequiredViewAsType(source, R.id.zlcsmc, "field 'zlcsmc'", MultiSelectElement.class);
    target.zlcsmcbc = Utils.findRequiredViewAsType(source, R.id.zlcsmcbc, "field 'zlcsmcbc'", PropertyView.class);
    target.sfazyxjkss = Utils.findRequiredViewAsType(source, R.id.sfazyxjkss, "field 'sfazyxjkss'", SingleSelectElement.class);
    target.yxjkss = Utils.findRequiredViewAsType(source, R.id.yxjkss, "field 'yxjkss'", MultiSelectElement.class);
    target.yxjkssbc = Utils.findRequiredViewAsType(source, R.id.yxjkssbc, "field 'yxjkssbc'", PropertyView.class);
    target.yxjksssfzcsy = Utils.findRequiredViewAsType(source, R.id.yxjksssfzcsy, "field 'yxjksssfzcsy'", SingleSelectElement.class);
    target.zlcssfyx = Utils.findRequiredViewAsType(source, R.id.zlcssfyx, "field 'zlcssfyx'", SingleSelectElement.class);
    target.sfazzxjcss = Utils.findRequiredViewAsType(source, R.id.sfazzxjcss, "field 'sfazzxjcss'", SingleSelectElement.class);
    target.zxjcsfgf = Utils.findRequiredViewAsType(source, R.id.zxjcsfgf, "field 'zxjcsfgf'", SingleSelectElement.class);
    target.sfaxkkzdqjc = Utils.findRequiredViewAsType(source, R.id.sfaxkkzdqjc, "field 'sfaxkkzdqjc'", SingleSelectElement.class);
    target.pfndsfdb = Utils.findRequiredViewAsType(source, R.id.pfndsfdb, "field 'pfndsfdb'", SingleSelectElement.class);
    target.qcxlsfdb = Utils.findRequiredViewAsType(source, R.id.qcxlsfdb, "field 'qcxlsfdb'", SingleSelectElement.class);
    target.sfzcyx = Utils.findRequiredViewAsType(source, R.id.sfzcyx, "field 'sfzcyx'", SingleSelectElement.class);
    target.wtms = Utils.findRequiredViewAsType(source, R.id.wtms, "field 'wtms'", LabelBindableEdit.class);
    // The two evidence holders differ in class: a LinearLayout and an AutoLineFeedLayout.
    target.evidenceContainer = Utils.findRequiredViewAsType(source, R.id.evidences_container, "field 'evidenceContainer'", LinearLayout.class);
    target.mHjEvidenceContainer = Utils.findRequiredViewAsType(source, R.id.evidences_container_hj, "field 'mHjEvidenceContainer'", AutoLineFeedLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps the activity reachable for the nulling below once the guard field is
    // null.
    VocsZlcsCykActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 21 fields bound in the constructor are released here. Adding a lookup above without a
    // matching line here leaves that view referenced after unbind.
    target.zlcsbh = null;
    target.yzzpfhjmc = null;
    target.sfazzlcs = null;
    target.fqpfslsfmzyq = null;
    target.subContainer = null;
    target.zlcsmc = null;
    target.zlcsmcbc = null;
    target.sfazyxjkss = null;
    target.yxjkss = null;
    target.yxjkssbc = null;
    target.yxjksssfzcsy = null;
    target.zlcssfyx = null;
    target.sfazzxjcss = null;
    target.zxjcsfgf = null;
    target.sfaxkkzdqjc = null;
    target.pfndsfdb = null;
    target.qcxlsfdb = null;
    target.sfzcyx = null;
    target.wtms = null;
    target.evidenceContainer = null;
    target.mHjEvidenceContainer = null;
  }
}
