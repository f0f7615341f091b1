/*
 * Binds fourteen fields of GyylInspectDetailActivity to views looked up by id inside a source
 * view, and clears them again in unbind. The constructor fills every field at once, so the
 * activity can use them right after binding. unbind nulls the same fields, and a second call
 * throws.
 */
package com.alrolix.supervise.gty.special201806.gyyl;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.view.PropertyView;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.fenrito.android.platform.view.AutoLineFeedLayout;
import com.fenrito.android.platform.view.BindableTextView;

public class GyylInspectDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null means the bindings were already cleared.
   */
  private GyylInspectDetailActivity target;

  public GyylInspectDetailActivity_ViewBinding(GyylInspectDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public GyylInspectDetailActivity_ViewBinding(GyylInspectDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required: findRequiredViewAsType throws, naming the quoted field, when the id
    // is absent or the view has another type, so one missing view in the layout stops the whole
    // binding.
    target.editProcessor = Utils.findRequiredViewAsType(source, R.id.task_processor, "field 'editProcessor'", BindableTextView.class);
    target.mRegion = Utils.findRequiredViewAsType(source, R.id.region, "field 'mRegion'", TextView.class);
    target.mTxtAddress = Utils.findRequiredViewAsType(source, R.id.location_address, "field 'mTxtAddress'", TextView.class);
    target.mEditID = Utils.findRequiredViewAsType(source, R.id.wrybh, "field 'mEditID'", TextView.class);
    target.mTxtJd = Utils.findRequiredViewAsType(source, R.id.jd, "field 'mTxtJd'", TextView.class);
    target.mTxtWd = Utils.findRequiredViewAsType(source, R.id.wd, "field 'mTxtWd'", TextView.class);
    target.mEditName = Utils.findRequiredViewAsType(source, R.id.wrymc, "field 'mEditName'", EditText.class);
    target.mEditAddress = Utils.findRequiredViewAsType(source, R.id.ssxz, "field 'mEditAddress'", EditText.class);
    target.ylContainer = Utils.findRequiredViewAsType(source, R.id.yl_list_container, "field 'ylContainer'", LinearLayout.class);
    target.zhy = Utils.findRequiredViewAsType(source, R.id.zhy, "field 'zhy'", PropertyView.class);
    target.qysfnrdfjpqd = Utils.findRequiredViewAsType(source, R.id.qysfnrdfjpqd, "field 'qysfnrdfjpqd'", SingleSelectElement.class);
    target.qysfbzyjjpya = Utils.findRequiredViewAsType(source, R.id.qysfbzyjjpya, "field 'qysfbzyjjpya'", SingleSelectElement.class);
    target.mCzEvidenceContainer = Utils.findRequiredViewAsType(source, R.id.evidences_container_xz, "field 'mCzEvidenceContainer'", AutoLineFeedLayout.class);
    target.mQDLY = Utils.findRequiredViewAsType(source, R.id.QDLY, "field 'mQDLY'", SingleSelectElement.class);
  }

  @Override
  public void unbind() {
    GyylInspectDetailActivity target = this.target;
    // A second unbind call fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is cleared first, so the binding no longer keeps the activity
    // reachable.
    this.target = null;

    // Nulling each field drops the activity's references to its views after unbinding.
    target.editProcessor = null;
    target.mRegion = null;
    target.mTxtAddress = null;
    target.mEditID = null;
    target.mTxtJd = null;
    target.mTxtWd = null;
    target.mEditName = null;
    target.mEditAddress = null;
    target.ylContainer = null;
    target.zhy = null;
    target.qysfnrdfjpqd = null;
    target.qysfbzyjjpya = null;
    target.mCzEvidenceContainer = null;
    target.mQDLY = null;
  }
}
