/*
 * Assigns eight view fields of the activity from views found by id under a source view, and nulls
 * them again on unbind. Without an explicit source the window's decor view is searched, which
 * requires the content layout to be in place already. A missing id or a view of the wrong class
 * makes the lookup throw, so layout mismatches show up when binding rather than later as null
 * fields. Each binding can be unbound only once.
 */
package com.alrolix.supervise.gty.special201806.tpfzg;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolix.supervise.gty.special201806.R;
import com.fenrito.android.platform.view.BindableTextView;

public final class TpfzghcInspectActivity_ViewBinding implements Unbinder {
  private TpfzghcInspectActivity target;

  /**
   * Delegates with the decor view, the window's root, so every view in the content layout is
   * reachable.
   */
  public TpfzghcInspectActivity_ViewBinding(TpfzghcInspectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TpfzghcInspectActivity_ViewBinding(TpfzghcInspectActivity target, View source) {
    this.target = target;

    // This is the only field bound as BindableTextView; the view at this id must be of that class.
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
    TpfzghcInspectActivity target = this.target;
    // A repeated unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means any later unbind hits the guard above.
    this.target = null;

    // Releases the activity's references to each bound view.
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
