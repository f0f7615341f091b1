/*
 * Butter Knife binding for ZwryjInspectActivity. Construction looks up 22 views by resource id
 * under the source view and stores them in the activity's fields, typed as text views, edit
 * fields, single or multi select elements, three AutoLineFeedLayout containers or plain views.
 * unbind reverses this by clearing every field and the activity reference, and it can succeed only
 * once.
 */
package com.alrolix.supervise.gty.special201806.zwr20;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.view.LabelBindableEdit;
import com.alrolix.supervise.gty.special201806.view.MultiSelectElement;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.fenrito.android.platform.view.AutoLineFeedLayout;
import com.fenrito.android.platform.view.BindableTextView;

public final class ZwryjInspectActivity_ViewBinding implements Unbinder {
  private ZwryjInspectActivity target;

  /**
   * Searches the window's decor view, so the activity's content view must already be set, or the
   * first required lookup throws.
   */
  public ZwryjInspectActivity_ViewBinding(ZwryjInspectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each typed lookup throws IllegalStateException naming the field if the id is absent under
   * source or the view has another type. A layout that lacks any of these ids therefore fails
   * here, not later through a null field.
   */
  public ZwryjInspectActivity_ViewBinding(ZwryjInspectActivity target, View source) {
    this.target = target;

    target.editProcessor = Utils.findRequiredViewAsType(source, R.id.task_processor, "field 'editProcessor'", BindableTextView.class);
    target.mRegion = Utils.findRequiredViewAsType(source, R.id.region, "field 'mRegion'", TextView.class);
    target.mTxtAddress = Utils.findRequiredViewAsType(source, R.id.location_address, "field 'mTxtAddress'", TextView.class);
    target.mEditID = Utils.findRequiredViewAsType(source, R.id.wrybh, "field 'mEditID'", TextView.class);
    target.mTxtJd = Utils.findRequiredViewAsType(source, R.id.jd, "field 'mTxtJd'", TextView.class);
    target.mTxtWd = Utils.findRequiredViewAsType(source, R.id.wd, "field 'mTxtWd'", TextView.class);
    target.mEditName = Utils.findRequiredViewAsType(source, R.id.wrymc, "field 'mEditName'", EditText.class);
    target.mEditAddress = Utils.findRequiredViewAsType(source, R.id.wrydz, "field 'mEditAddress'", EditText.class);
    target.bzlqysm = Utils.findRequiredViewAsType(source, R.id.bzlqysm, "field 'bzlqysm'", LabelBindableEdit.class);
    target.query = Utils.findRequiredViewAsType(source, R.id.query, "field 'query'", TextView.class);
    // sczt, yjqdjb, sfsy39hy, sfazzxyqxdycyc, sfsybzlqy and sfczhjwt are single select elements;
    // sfls below is the only multi select one.
    target.sczt = Utils.findRequiredViewAsType(source, R.id.sczt, "field 'sczt'", SingleSelectElement.class);
    target.yjqdjb = Utils.findRequiredViewAsType(source, R.id.yjqdjb, "field 'yjqdjb'", SingleSelectElement.class);
    target.sfsy39hy = Utils.findRequiredViewAsType(source, R.id.sfsy39hy, "field 'sfsy39hy'", SingleSelectElement.class);
    target.sfazzxyqxdycyc = Utils.findRequiredViewAsType(source, R.id.sfazzxyqxdycyc, "field 'sfazzxyqxdycyc'", SingleSelectElement.class);
    target.sfsybzlqy = Utils.findRequiredViewAsType(source, R.id.sfsybzlqy, "field 'sfsybzlqy'", SingleSelectElement.class);
    target.sfls = Utils.findRequiredViewAsType(source, R.id.sfls, "field 'sfls'", MultiSelectElement.class);
    target.sfczhjwt = Utils.findRequiredViewAsType(source, R.id.sfczhjwt, "field 'sfczhjwt'", SingleSelectElement.class);
    // The three containers share one type but have distinct ids, so swapping ids here would still
    // pass the type check and put content into the wrong container without any error.
    target.mQyyaEvidenceContainer = Utils.findRequiredViewAsType(source, R.id.evidences_container_qyyacs, "field 'mQyyaEvidenceContainer'", AutoLineFeedLayout.class);
    target.mZxqkEvidenceContainer = Utils.findRequiredViewAsType(source, R.id.evidences_container_qy, "field 'mZxqkEvidenceContainer'", AutoLineFeedLayout.class);
    target.mSignatureContainer = Utils.findRequiredViewAsType(source, R.id.evidences_qz, "field 'mSignatureContainer'", AutoLineFeedLayout.class);
    // These two use findRequiredView, which checks only that the view is present, so the fields
    // hold plain View instances with no type check.
    target.signingBtn = Utils.findRequiredView(source, R.id.signature, "field 'signingBtn'");
    target.deleteSignatureBtn = Utils.findRequiredView(source, R.id.delete_signature, "field 'deleteSignatureBtn'");
  }

  @Override
  public void unbind() {
    ZwryjInspectActivity target = this.target;
    // target is cleared before the fields, so any repeat call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 22 fields are nulled so the activity no longer holds its views after unbinding; any
    // later access to them yields null.
    target.editProcessor = null;
    target.mRegion = null;
    target.mTxtAddress = null;
    target.mEditID = null;
    target.mTxtJd = null;
    target.mTxtWd = null;
    target.mEditName = null;
    target.mEditAddress = null;
    target.bzlqysm = null;
    target.query = null;
    target.sczt = null;
    target.yjqdjb = null;
    target.sfsy39hy = null;
    target.sfazzxyqxdycyc = null;
    target.sfsybzlqy = null;
    target.sfls = null;
    target.sfczhjwt = null;
    target.mQyyaEvidenceContainer = null;
    target.mZxqkEvidenceContainer = null;
    target.mSignatureContainer = null;
    target.signingBtn = null;
    target.deleteSignatureBtn = null;
  }
}
