/*
 * Binds the views of QthyInspectFragment's layout into its fields when constructed and clears them
 * on unbind, the same two-step cycle as the other inspection fragments but with its own set of
 * fields. The constructor must be given a view tree containing every listed id. Unbind must follow
 * at most once, and the target field, null after unbind, is what enforces that.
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

public class QthyInspectFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the views; it becomes null in unbind and is never set again, so one binding
   * serves one layout.
   */
  private QthyInspectFragment target;

  /**
   * Lookups run in order, and the first missing id or mismatched view class throws, leaving the
   * fields before it set and the ones after it untouched.
   */
  public QthyInspectFragment_ViewBinding(QthyInspectFragment target, View source) {
    this.target = target;

    target.cpsffhxlbz = Utils.findRequiredViewAsType(source, R.id.cpsffhxlbz, "field 'cpsffhxlbz'", SingleSelectElement.class);
    target.cglx = Utils.findRequiredViewAsType(source, R.id.cglx, "field 'cglx'", SingleSelectElement.class);
    target.cksfmb = Utils.findRequiredViewAsType(source, R.id.cksfmb, "field 'cksfmb'", SingleSelectElement.class);
    target.rqsfmbsy = Utils.findRequiredViewAsType(source, R.id.rqsfmbsy, "field 'rqsfmbsy'", SingleSelectElement.class);
    target.wlzysfmb = Utils.findRequiredViewAsType(source, R.id.wlzysfmb, "field 'wlzysfmb'", SingleSelectElement.class);
    target.sfayqjxzz = Utils.findRequiredViewAsType(source, R.id.sfayqjxzz, "field 'sfayqjxzz'", SingleSelectElement.class);
    target.sbgxsfmxxl = Utils.findRequiredViewAsType(source, R.id.sbgxsfmxxl, "field 'sbgxsfmxxl'", SingleSelectElement.class);
    target.yjfqsfxl = Utils.findRequiredViewAsType(source, R.id.yjfqsfxl, "field 'yjfqsfxl'", SingleSelectElement.class);
    target.schjsfmb = Utils.findRequiredViewAsType(source, R.id.schjsfmb, "field 'schjsfmb'", SingleSelectElement.class);
    target.fqsfsj = Utils.findRequiredViewAsType(source, R.id.fqsfsj, "field 'fqsfsj'", SingleSelectElement.class);
    target.sfsywsjhjzbdybz = Utils.findRequiredViewAsType(source, R.id.sfsywsjhjzbdybz, "field 'sfsywsjhjzbdybz'", SingleSelectElement.class);
    // fqwsjhjmc is looked up as a PropertyView, so the layout must use that view class for this id
    // or the cast inside the lookup throws.
    target.fqwsjhjmc = Utils.findRequiredViewAsType(source, R.id.fqwsjhjmc, "field 'fqwsjhjmc'", PropertyView.class);
    target.fqsssfmzyq = Utils.findRequiredViewAsType(source, R.id.fqsssfmzyq, "field 'fqsssfmzyq'", SingleSelectElement.class);
    target.fsjsxtsffhgd = Utils.findRequiredViewAsType(source, R.id.fsjsxtsffhgd, "field 'fsjsxtsffhgd'", SingleSelectElement.class);
    target.fsccsffhgd = Utils.findRequiredViewAsType(source, R.id.fsccsffhgd, "field 'fsccsffhgd'", SingleSelectElement.class);
    target.shsjcsfdw = Utils.findRequiredViewAsType(source, R.id.shsjcsfdw, "field 'shsjcsfdw'", SingleSelectElement.class);
    target.sfczyzzpfhj = Utils.findRequiredViewAsType(source, R.id.sfczyzzpfhj, "field 'sfczyzzpfhj'", SingleSelectElement.class);
    target.sfjltzjl = Utils.findRequiredViewAsType(source, R.id.sfjltzjl, "field 'sfjltzjl'", SingleSelectElement.class);
    target.tzjlsfgf = Utils.findRequiredViewAsType(source, R.id.tzjlsfgf, "field 'tzjlsfgf'", SingleSelectElement.class);
    // Field names stop matching ids from here: listTitle, yzzpfContainer and addYzzpfClcs come
    // from zlcs_list_title, yzzpf_list_container and add_yzzpf_clcs.
    target.listTitle = Utils.findRequiredViewAsType(source, R.id.zlcs_list_title, "field 'listTitle'", TextView.class);
    target.yzzpfContainer = Utils.findRequiredViewAsType(source, R.id.yzzpf_list_container, "field 'yzzpfContainer'", LinearLayout.class);
    target.addYzzpfClcs = Utils.findRequiredViewAsType(source, R.id.add_yzzpf_clcs, "field 'addYzzpfClcs'", TextView.class);
    // Groups One, Two and Six each bind a LabelBindableEdit, a LinearLayout container and an
    // AutoLineFeedLayout. The numbering skips three to five, so a new group needs its own ids in
    // the layout as well as lines here and in unbind.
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
   * Drops every view reference the constructor set, so the fragment does not keep its old view
   * tree reachable after it is unbound.
   */
  @Override
  public void unbind() {
    // Reading into a local lets this.target be cleared before the fields, so the guard is already
    // set while the nulling is in progress.
    QthyInspectFragment target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The order of these assignments does not matter, but the list must cover every field bound
    // above.
    target.cpsffhxlbz = null;
    target.cglx = null;
    target.cksfmb = null;
    target.rqsfmbsy = null;
    target.wlzysfmb = null;
    target.sfayqjxzz = null;
    target.sbgxsfmxxl = null;
    target.yjfqsfxl = null;
    target.schjsfmb = null;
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
