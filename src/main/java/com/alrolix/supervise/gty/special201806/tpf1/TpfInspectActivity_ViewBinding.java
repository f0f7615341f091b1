/*
 * Binds eight view fields of the activity to views looked up by id in a source view, and clears
 * them again on unbind. The one-argument constructor searches the window's decor view, so the
 * layout must already be set when it runs. Each lookup throws if the id is absent or the view is
 * not of the given type, so a layout missing any of these ids fails at bind time instead of
 * leaving a null field. unbind works once per binding object.
 */
package com.alrolix.supervise.gty.special201806.tpf1;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolix.supervise.gty.special201806.R;
import com.fenrito.android.platform.view.BindableTextView;

public final class TpfInspectActivity_ViewBinding implements Unbinder {
  private TpfInspectActivity target;

  /**
   * The decor view is the root of the whole window, so any view set through setContentView can be
   * found from it.
   */
  public TpfInspectActivity_ViewBinding(TpfInspectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TpfInspectActivity_ViewBinding(TpfInspectActivity target, View source) {
    this.target = target;

    // Typed as BindableTextView, unlike the plain TextView and EditText fields below, so the
    // layout's view at this id must be that class or a subclass.
    target.editProcessor = Utils.findRequiredViewAsType(source, R.id.task_processor, "field 'editProcessor'", BindableTextView.class);
    target.mRegion = Utils.findRequiredViewAsType(source, R.id.region, "field 'mRegion'", TextView.class);
    target.mTxtAddress = Utils.findRequiredViewAsType(source, R.id.location_address, "field 'mTxtAddress'", TextView.class);
    target.mEditID = Utils.findRequiredViewAsType(source, R.id.wrybh, "field 'mEditID'", TextView.class);
    target.mTxtJd = Utils.findRequiredViewAsType(source, R.id.jd, "field 'mTxtJd'", TextView.class);
    target.mTxtWd = Utils.findRequiredViewAsType(source, R.id.wd, "field 'mTxtWd'", TextView.class);
    target.mEditName = Utils.findRequiredViewAsType(source, R.id.wrymc, "field 'mEditName'", EditText.class);
    target.mEditAddress = Utils.findRequiredViewAsType(source, R.id.wrydz, "field 'mEditAddress'", EditText.class);
  }

  @Override
  public void unbind() {
    TpfInspectActivity target = this.target;
    // After the first unbind target is null, so a second call throws here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields is what makes the guard above catch repeated calls.
    this.target = null;

    // Dropping these references stops the activity from holding its views once the binding is
    // released.
    target.editProcessor = null;
    target.mRegion = null;
    target.mTxtAddress = null;
    target.mEditID = null;
    target.mTxtJd = null;
    target.mTxtWd = null;
    target.mEditName = null;
    target.mEditAddress = null;
  }
}
