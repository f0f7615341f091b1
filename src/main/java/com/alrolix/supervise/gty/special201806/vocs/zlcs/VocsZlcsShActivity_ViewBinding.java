/*
 * Attaches the views of a VocsZlcsShActivity's layout to the activity's fields and detaches them
 * again. Each constructor looks up 18 ids under a root view and casts each view to its field's
 * widget type. unbind nulls them and forgets the activity. Construction needs the content view set
 * first, and unbind may be called once only.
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

public class VocsZlcsShActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, and that is what rejects a second call.
   */
  private VocsZlcsShActivity target;

  /**
   * Searches the window's decor view, so call this only after the activity's layout is set.
   */
  public VocsZlcsShActivity_ViewBinding(VocsZlcsShActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id, or a view of the wrong class, makes the lookup throw an IllegalStateException
   * that names the quoted field.
   */
  public VocsZlcsShActivity_ViewBinding(VocsZlcsShActivity target, View source) {
    this.target = target;

    // Here yzzpfhjmc is read as a SingleSelectElement, whereas the other Vocs activity bindings
    // read the same id as a PropertyView. This activity's layout must declare it with this class.
    target.yzzpfhjmc = Utils.findRequiredViewAsType(source, R.id.yzzpfhjmc, "field 'yzzpfhjmc'", SingleSelectElement.class);
    // A PropertyView bound from its own id, yzzpfhjmcqt, separate from the select element above.
    target.yzzpfhjmcqt = Utils.findRequiredViewAsType(source, R.id.yzzpfhjmcqt, "field 'yzzpfhjmcqt'", PropertyView.class);
    target.sfazzlcs = Utils.findRequiredViewAsType(source, R.id.sfazzlcs, "field 'sfazzlcs'", SingleSelectElement.class);
    target.subContainer = Utils.findRequiredViewAsType(source, R.id.sub_container, "field 'subContainer'", LinearLayout.class);
    target.zlcsmc = Utils.findRequiredViewAsType(source, R.id.zlcsmc, "field 'zlcsmc'", MultiSelectElement.class);
    target.zlcsmcbc = Utils.findRequiredViewAsType(source, R.id.zlcsmcbc, "field 'zlcsmcbc'", PropertyView.class);
    target.sfazyxjkss = Utils.findRequiredViewAsType(source, R.id.sfazyxjkss, "field 'sfazyxjkss'", SingleSelectElement.class);
    target.yxjkss = Utils.findRequiredViewAsType(source, R.id.yxjkss, "field 'yxjkss'", MultiSelectElement.class);
    target.yxjkssbc = Utils.findRequiredViewAsType(source, R.id.yxjkssbc, "field 'yxjkssbc'", PropertyView.class);
    target.yxjksssfzcsy = Utils.findRequiredViewAsType(source, R.id.yxjksssfzcsy, "field 'yxjksssfzcsy'", SingleSelectElement.class);
    target.zlcssfyx = Utils.findRequiredViewAsType(source, R.id.zlcssfyx, "field 'zlcssfyx'", SingleSelectElement.class);
    target.sfazzxjcss = Utils.findRequiredViewAsType(source, R.id.sfazzxjcss, "field 'sfazzxjcss'", SingleSelectElement.class);
    target.sfaxkkzdqjc = Utils.findRequiredViewAsType(source, R.id.sfaxkkzdqjc, "field 'sfaxkkzdqjc'", SingleSelectElement.class);
    target.pfndsfdb = Utils.findRequiredViewAsType(source, R.id.pfndsfdb, "field 'pfndsfdb'", SingleSelectElement.class);
    target.qcxlsfdb = Utils.findRequiredViewAsType(source, R.id.qcxlsfdb, "field 'qcxlsfdb'", SingleSelectElement.class);
    target.wtms = Utils.findRequiredViewAsType(source, R.id.wtms, "field 'wtms'", LabelBindableEdit.class);
    target.evidenceContainer = Utils.findRequiredViewAsType(source, R.id.evidences_container, "field 'evidenceContainer'", LinearLayout.class);
    // The hj evidence holder is an AutoLineFeedLayout, unlike the LinearLayout container above it.
    target.mHjEvidenceContainer = Utils.findRequiredViewAsType(source, R.id.evidences_container_hj, "field 'mHjEvidenceContainer'", AutoLineFeedLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after the guard field is nulled.
    VocsZlcsShActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled here. Both lists must stay in step when a
    // view is added or removed.
    target.yzzpfhjmc = null;
    target.yzzpfhjmcqt = null;
    target.sfazzlcs = null;
    target.subContainer = null;
    target.zlcsmc = null;
    target.zlcsmcbc = null;
    target.sfazyxjkss = null;
    target.yxjkss = null;
    target.yxjkssbc = null;
    target.yxjksssfzcsy = null;
    target.zlcssfyx = null;
    target.sfazzxjcss = null;
    target.sfaxkkzdqjc = null;
    target.pfndsfdb = null;
    target.qcxlsfdb = null;
    target.wtms = null;
    target.evidenceContainer = null;
    target.mHjEvidenceContainer = null;
  }
}
