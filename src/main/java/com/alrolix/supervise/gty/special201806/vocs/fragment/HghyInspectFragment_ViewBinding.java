/*
 * Looks up each view the HghyInspectFragment form needs in an inflated layout, stores it in a
 * field of the fragment, and clears those fields again on unbind. The constructor must run against
 * a view tree that holds every listed id. Unbind may run only once per binding. The target
 * reference links the two calls and also serves as the already-unbound flag.
 */
package com.alrolix.supervise.gty.special201806.vocs.fragment;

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

public class HghyInspectFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled; it is non-null from construction until unbind sets it to
   * null, which is how a second unbind is detected.
   */
  private HghyInspectFragment target;

  /**
   * source is the root of the fragment's inflated layout, and each lookup searches it by resource
   * id. A missing id, or a view of another class, makes the call throw, so the layout and these
   * field types must stay in step.
   */
  public HghyInspectFragment_ViewBinding(HghyInspectFragment target, View source) {
    this.target = target;

    // The quoted text only names the field in the error message when the lookup fails; the class
    // argument decides the cast.
    target.cpsffhxlbz = Utils.findRequiredViewAsType(source, R.id.cpsffhxlbz, "field 'cpsffhxlbz'", SingleSelectElement.class);
    target.cglx = Utils.findRequiredViewAsType(source, R.id.cglx, "field 'cglx'", SingleSelectElement.class);
    target.cksfmb = Utils.findRequiredViewAsType(source, R.id.cksfmb, "field 'cksfmb'", SingleSelectElement.class);
    target.sfkzfpjc = Utils.findRequiredViewAsType(source, R.id.rqsfmbsy, "field 'sfkzfpjc'", SingleSelectElement.class);
    target.wlzysfmb = Utils.findRequiredViewAsType(source, R.id.wlzysfmb, "field 'wlzysfmb'", SingleSelectElement.class);
    target.sfayqjxzz = Utils.findRequiredViewAsType(source, R.id.sfayqjxzz, "field 'sfayqjxzz'", SingleSelectElement.class);
    target.sfkzldar = Utils.findRequiredViewAsType(source, R.id.sfkzldar, "field 'sfkzldar'", SingleSelectElement.class);
    target.sfayqkzldar = Utils.findRequiredViewAsType(source, R.id.sfayqkzldar, "field 'sfayqkzldar'", SingleSelectElement.class);
    target.schjsfmb = Utils.findRequiredViewAsType(source, R.id.schjsfmb, "field 'schjsfmb'", SingleSelectElement.class);
    // Unlike the SingleSelectElement fields around it, this id is read as a PropertyView, so the
    // layout must use that view class here.
    target.wmbczhjmc = Utils.findRequiredViewAsType(source, R.id.wmbczhjmc, "field 'wmbczhjmc'", PropertyView.class);
    target.fqsfsj = Utils.findRequiredViewAsType(source, R.id.fqsfsj, "field 'fqsfsj'", SingleSelectElement.class);
    target.sfsywsjhjzbdybz = Utils.findRequiredViewAsType(source, R.id.sfsywsjhjzbdybz, "field 'sfsywsjhjzbdybz'", SingleSelectElement.class);
    target.fqwsjhjmc = Utils.findRequiredViewAsType(source, R.id.fqwsjhjmc, "field 'fqwsjhjmc'", PropertyView.class);
    target.fqsssfmzyq = Utils.findRequiredViewAsType(source, R.id.fqsssfmzyq, "field 'fqsssfmzyq'", SingleSelectElement.class);
    target.fsjsxtsffhgd = Utils.findRequiredViewAsType(source, R.id.fsjsxtsffhgd, "field 'fsjsxtsffhgd'", SingleSelectElement.class);
    target.fsccsffhgd = Utils.findRequiredViewAsType(source, R.id.fsccsffhgd, "field 'fsccsffhgd'", SingleSelectElement.class);
    target.shsjcsfdw = Utils.findRequiredViewAsType(source, R.id.shsjcsfdw, "field 'shsjcsfdw'", SingleSelectElement.class);
    target.sfczyzzpfhj = Utils.findRequiredViewAsType(source, R.id.sfczyzzpfhj, "field 'sfczyzzpfhj'", SingleSelectElement.class);
    target.sfjltzjl = Utils.findRequiredViewAsType(source, R.id.sfjltzjl, "field 'sfjltzjl'", SingleSelectElement.class);
    target.tzjlsfgf = Utils.findRequiredViewAsType(source, R.id.tzjlsfgf, "field 'tzjlsfgf'", SingleSelectElement.class);
    // From here on the field names differ from the ids, so renaming an id in the layout means
    // changing it here, not the field.
    target.listTitle = Utils.findRequiredViewAsType(source, R.id.zlcs_list_title, "field 'listTitle'", TextView.class);
    target.yzzpfContainer = Utils.findRequiredViewAsType(source, R.id.yzzpf_list_container, "field 'yzzpfContainer'", LinearLayout.class);
    target.addYzzpfClcs = Utils.findRequiredViewAsType(source, R.id.add_yzzpf_clcs, "field 'addYzzpfClcs'", TextView.class);
    // Three parallel groups follow, numbered One, Two and Six, each binding a LabelBindableEdit, a
    // LinearLayout container and an AutoLineFeedLayout. Adding a group means one lookup line here
    // and one null line in unbind.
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

  /**
   * Releases the fragment's view references so the old view tree is not kept reachable through
   * them; it must be called at most once per binding.
   */
  @Override
  public void unbind() {
    // Copied to a local so that this.target can be cleared first while the fields are still
    // reached through the local.
    HghyInspectFragment target = this.target;
    // A second call finds null here and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here; a field added there but not here would
    // keep its view referenced after unbind.
    target.cpsffhxlbz = null;
    target.cglx = null;
    target.cksfmb = null;
    target.sfkzfpjc = null;
    target.wlzysfmb = null;
    target.sfayqjxzz = null;
    target.sfkzldar = null;
    target.sfayqkzldar = null;
    target.schjsfmb = null;
    target.wmbczhjmc = null;
    target.fqsfsj = null;
    target.sfsywsjhjzbdybz = null;
    target.fqwsjhjmc = null;
    target.fqsssfmzyq = null;
    target.fsjsxtsffhgd = null;
    target.fsccsffhgd = null;
    target.shsjcsfdw = null;
    target.sfczyzzpfhj = null;
    target.sfjltzjl = null;
    target.tzjlsfgf = null;
    target.listTitle = null;
    target.yzzpfContainer = null;
    target.addYzzpfClcs = null;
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
