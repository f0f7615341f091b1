/*
 * Binds the views of GytzhyInspectFragment's layout to the fragment's fields and clears them
 * again, following the ButterKnife Unbinder pattern. The constructor finds each view in the given
 * root by resource id, checks its type and stores it in the matching fragment field. unbind sets
 * every one of those fields back to null. The constructor needs an inflated layout containing each
 * id, and unbind may be called only once per binding.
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

public class GytzhyInspectFragment_ViewBinding implements Unbinder {
  private GytzhyInspectFragment target;

  /**
   * source must be the inflated root holding every id below. findRequiredViewAsType throws when a
   * view is missing or has another type, and the quoted field description is used in that error
   * message.
   */
  public GytzhyInspectFragment_ViewBinding(GytzhyInspectFragment target, View source) {
    this.target = target;

    target.cpsffhxlbz = Utils.findRequiredViewAsType(source, R.id.cpsffhxlbz, "field 'cpsffhxlbz'", SingleSelectElement.class);
    // The field sfkzfpjc is filled from the view with id rqsfmbsy, so here the field name and the
    // layout id differ; the other SingleSelectElement fields use ids of their own names.
    target.sfkzfpjc = Utils.findRequiredViewAsType(source, R.id.rqsfmbsy, "field 'sfkzfpjc'", SingleSelectElement.class);
    target.wlzysfmb = Utils.findRequiredViewAsType(source, R.id.wlzysfmb, "field 'wlzysfmb'", SingleSelectElement.class);
    target.fqsfsj = Utils.findRequiredViewAsType(source, R.id.fqsfsj, "field 'fqsfsj'", SingleSelectElement.class);
    // fqwsjhjmc is the only PropertyView in this binding.
    target.fqwsjhjmc = Utils.findRequiredViewAsType(source, R.id.fqwsjhjmc, "field 'fqwsjhjmc'", PropertyView.class);
    target.sfsywsjhjzbdybz = Utils.findRequiredViewAsType(source, R.id.sfsywsjhjzbdybz, "field 'sfsywsjhjzbdybz'", SingleSelectElement.class);
    target.fqsssfmzyq = Utils.findRequiredViewAsType(source, R.id.fqsssfmzyq, "field 'fqsssfmzyq'", SingleSelectElement.class);
    // fsjsxtsffhgd and fsccsffhgd appear in this binding and not in the two other inspect bindings
    // in this package.
    target.fsjsxtsffhgd = Utils.findRequiredViewAsType(source, R.id.fsjsxtsffhgd, "field 'fsjsxtsffhgd'", SingleSelectElement.class);
    target.fsccsffhgd = Utils.findRequiredViewAsType(source, R.id.fsccsffhgd, "field 'fsccsffhgd'", SingleSelectElement.class);
    target.sfczyzzpfhj = Utils.findRequiredViewAsType(source, R.id.sfczyzzpfhj, "field 'sfczyzzpfhj'", SingleSelectElement.class);
    target.sfjltzjl = Utils.findRequiredViewAsType(source, R.id.sfjltzjl, "field 'sfjltzjl'", SingleSelectElement.class);
    target.tzjlsfgf = Utils.findRequiredViewAsType(source, R.id.tzjlsfgf, "field 'tzjlsfgf'", SingleSelectElement.class);
    // The list title uses id zlcs_list_title, while its container and add button use yzzpf ids.
    target.listTitle = Utils.findRequiredViewAsType(source, R.id.zlcs_list_title, "field 'listTitle'", TextView.class);
    target.yzzpfContainer = Utils.findRequiredViewAsType(source, R.id.yzzpf_list_container, "field 'yzzpfContainer'", LinearLayout.class);
    target.addYzzpfClcs = Utils.findRequiredViewAsType(source, R.id.add_yzzpf_clcs, "field 'addYzzpfClcs'", TextView.class);
    // Groups One, Two and Six each take a LabelBindableEdit, a LinearLayout container and an
    // AutoLineFeedLayout, bound from ids ending in _one, _two and _six.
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
    GytzhyInspectFragment target = this.target;
    // A second call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first is what makes the check above fail on any later call.
    this.target = null;

    // Each field set in the constructor is nulled here, in any order, so the fragment keeps no
    // view references after unbinding; a field added to the constructor needs a matching line
    // below.
    target.cpsffhxlbz = null;
    target.sfkzfpjc = null;
    target.wlzysfmb = null;
    target.fqsfsj = null;
    target.fqwsjhjmc = null;
    target.sfsywsjhjzbdybz = null;
    target.fqsssfmzyq = null;
    target.fsjsxtsffhgd = null;
    target.fsccsffhgd = null;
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
