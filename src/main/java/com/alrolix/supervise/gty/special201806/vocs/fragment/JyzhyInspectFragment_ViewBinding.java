/*
 * Fills the view fields of JyzhyInspectFragment from its inflated layout in the constructor and
 * nulls them again in unbind, with the target field marking whether the binding is still live. The
 * constructor needs every listed id present in source, and unbind may only be called once.
 */
package com.alrolix.supervise.gty.special201806.vocs.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.view.LabelBindableEdit;
import com.alrolix.supervise.gty.special201806.view.PropertyView;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.fenrito.android.platform.view.AutoLineFeedLayout;

public class JyzhyInspectFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private JyzhyInspectFragment target;

  /**
   * Each lookup throws when the id is absent from source or the found view is not of the given
   * class, so a layout change that drops one of these ids fails here rather than later.
   */
  public JyzhyInspectFragment_ViewBinding(JyzhyInspectFragment target, View source) {
    this.target = target;

    target.sfazhsxjyq = Utils.findRequiredViewAsType(source, R.id.sfazhsxjyq, "field 'sfazhsxjyq'", SingleSelectElement.class);
    target.hsxjyqxlsfmzyq = Utils.findRequiredViewAsType(source, R.id.hsxjyqxlsfmzyq, "field 'hsxjyqxlsfmzyq'", SingleSelectElement.class);
    target.jyzcysfmb = Utils.findRequiredViewAsType(source, R.id.jyzcysfmb, "field 'jyzcysfmb'", SingleSelectElement.class);
    target.sfazyqhssb = Utils.findRequiredViewAsType(source, R.id.sfazyqhssb, "field 'sfazyqhssb'", SingleSelectElement.class);
    // The only PropertyView in this binding; the rest of the first block are SingleSelectElement
    // fields.
    target.qynxsl = Utils.findRequiredViewAsType(source, R.id.qynxsl, "field 'qynxsl'", PropertyView.class);
    target.sfjltzjl = Utils.findRequiredViewAsType(source, R.id.sfjltzjl, "field 'sfjltzjl'", SingleSelectElement.class);
    target.tzjlsfgf = Utils.findRequiredViewAsType(source, R.id.tzjlsfgf, "field 'tzjlsfgf'", SingleSelectElement.class);
    // Three groups numbered One, Two and Six follow, each pairing a LabelBindableEdit with a
    // LinearLayout container and an AutoLineFeedLayout.
    target.wtmsOne = Utils.findRequiredViewAsType(source, R.id.wtms_one, "field 'wtmsOne'", LabelBindableEdit.class);
    target.evidenceContainerOne = Utils.findRequiredViewAsType(source, R.id.evidences_container_one, "field 'evidenceContainerOne'", LinearLayout.class);
    target.oneEvidences = Utils.findRequiredViewAsType(source, R.id.evidences_one, "field 'oneEvidences'", AutoLineFeedLayout.class);
    target.wtmsTwo = Utils.findRequiredViewAsType(source, R.id.wtms_two, "field 'wtmsTwo'", LabelBindableEdit.class);
    target.evidenceContainerTwo = Utils.findRequiredViewAsType(source, R.id.evidences_container_two, "field 'evidenceContainerTwo'", LinearLayout.class);
    target.twoEvidences = Utils.findRequiredViewAsType(source, R.id.evidences_two, "field 'twoEvidences'", AutoLineFeedLayout.class);
    target.wtmsSix = Utils.findRequiredViewAsType(source, R.id.wtms_six, "field 'wtmsSix'", LabelBindableEdit.class);
    target.evidenceContainerSix = Utils.findRequiredViewAsType(source, R.id.evidences_container_six, "field 'evidenceContainerSix'", LinearLayout.class);
    target.sixEvidences = Utils.findRequiredViewAsType(source, R.id.evidences_six, "field 'sixEvidences'", AutoLineFeedLayout.class);
  }

  @Override
  public void unbind() {
    JyzhyInspectFragment target = this.target;
    // Guards against a second unbind, because this.target is cleared next and any later call lands
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The nulled fields must match the constructor's list one for one, or a view stays referenced
    // after unbind.
    target.sfazhsxjyq = null;
    target.hsxjyqxlsfmzyq = null;
    target.jyzcysfmb = null;
    target.sfazyqhssb = null;
    target.qynxsl = null;
    target.sfjltzjl = null;
    target.tzjlsfgf = null;
    target.wtmsOne = null;
    target.evidenceContainerOne = null;
    target.oneEvidences = null;
    target.wtmsTwo = null;
    target.evidenceContainerTwo = null;
    target.twoEvidences = null;
    target.wtmsSix = null;
    target.evidenceContainerSix = null;
    target.sixEvidences = null;
  }
}
