/*
 * Binds the views of an inflated layout into fields of a ShhyInspectFragment, and later lets go of
 * them so the fragment stops referencing those views. The constructor looks up each view by
 * resource id inside the given source view and stores it, cast to the field's widget type. unbind
 * reverses this by nulling the same fields. The layout must already be inflated when the binding
 * is built, and each binding may be unbound once only.
 */
package com.alrolix.supervise.gty.special201806.vocs.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.view.LabelBindableEdit;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.fenrito.android.platform.view.AutoLineFeedLayout;

public class ShhyInspectFragment_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the same fragment. It is null after unbind, which is what makes
   * a second unbind fail.
   */
  private ShhyInspectFragment target;

  /**
   * Source must be a view whose subtree holds every id below. If an id is absent, or its view is
   * of another class, the Butter Knife lookup throws an IllegalStateException whose message uses
   * the quoted field description, so this list and the layout must change together.
   */
  public ShhyInspectFragment_ViewBinding(ShhyInspectFragment target, View source) {
    this.target = target;

    // Thirteen single-select elements come first, and each field name matches its id.
    target.cglx = Utils.findRequiredViewAsType(source, R.id.cglx, "field 'cglx'", SingleSelectElement.class);
    target.cksfmb = Utils.findRequiredViewAsType(source, R.id.cksfmb, "field 'cksfmb'", SingleSelectElement.class);
    target.sfkzfpjc = Utils.findRequiredViewAsType(source, R.id.sfkzfpjc, "field 'sfkzfpjc'", SingleSelectElement.class);
    target.wlzysfmb = Utils.findRequiredViewAsType(source, R.id.wlzysfmb, "field 'wlzysfmb'", SingleSelectElement.class);
    target.sfayqjxzz = Utils.findRequiredViewAsType(source, R.id.sfayqjxzz, "field 'sfayqjxzz'", SingleSelectElement.class);
    target.sfkzldar = Utils.findRequiredViewAsType(source, R.id.sfkzldar, "field 'sfkzldar'", SingleSelectElement.class);
    target.sfayqkzldar = Utils.findRequiredViewAsType(source, R.id.sfayqkzldar, "field 'sfayqkzldar'", SingleSelectElement.class);
    target.fssfmbss = Utils.findRequiredViewAsType(source, R.id.fssfmbss, "field 'fssfmbss'", SingleSelectElement.class);
    target.fsccsfjg = Utils.findRequiredViewAsType(source, R.id.fsccsfjg, "field 'fsccsfjg'", SingleSelectElement.class);
    target.shsjcsfdw = Utils.findRequiredViewAsType(source, R.id.shsjcsfdw, "field 'shsjcsfdw'", SingleSelectElement.class);
    target.sfczyzzpfhj = Utils.findRequiredViewAsType(source, R.id.sfczyzzpfhj, "field 'sfczyzzpfhj'", SingleSelectElement.class);
    target.sfjltzjl = Utils.findRequiredViewAsType(source, R.id.sfjltzjl, "field 'sfjltzjl'", SingleSelectElement.class);
    target.tzjlsfgf = Utils.findRequiredViewAsType(source, R.id.tzjlsfgf, "field 'tzjlsfgf'", SingleSelectElement.class);
    // Here the field name differs from its id, so renaming the id in the layout means editing this
    // lookup, not just the field.
    target.listTitle = Utils.findRequiredViewAsType(source, R.id.zlcs_list_title, "field 'listTitle'", TextView.class);
    target.cgContainer = Utils.findRequiredViewAsType(source, R.id.cg_list_container, "field 'cgContainer'", LinearLayout.class);
    target.addCgClcs = Utils.findRequiredViewAsType(source, R.id.add_cg_clcs, "field 'addCgClcs'", TextView.class);
    // Three parallel groups follow: one, two and six. Each is a LabelBindableEdit, then a
    // LinearLayout container, then an AutoLineFeedLayout.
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
    // The local copy keeps the fragment reachable for the nulling below after this.target has been
    // cleared.
    ShhyInspectFragment target = this.target;
    // A repeated call ends here rather than clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 25 fields set in the constructor are nulled here. A field added there must be added here
    // too, or the fragment keeps holding that view after unbinding.
    target.cglx = null;
    target.cksfmb = null;
    target.sfkzfpjc = null;
    target.wlzysfmb = null;
    target.sfayqjxzz = null;
    target.sfkzldar = null;
    target.sfayqkzldar = null;
    target.fssfmbss = null;
    target.fsccsfjg = null;
    target.shsjcsfdw = null;
    target.sfczyzzpfhj = null;
    target.sfjltzjl = null;
    target.tzjlsfgf = null;
    target.listTitle = null;
    target.cgContainer = null;
    target.addCgClcs = null;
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
