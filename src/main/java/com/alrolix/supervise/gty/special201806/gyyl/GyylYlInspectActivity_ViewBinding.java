/*
 * Looks up the selector, text and container views of GyylYlInspectActivity under a root view and
 * stores each in the activity's matching field, and unbind sets those fields back to null. The
 * constructor must run after the layout exists, because every lookup is required and stops at the
 * first view that is missing. The target reference lets unbind reach the fields, and unbind clears
 * it.
 */
package com.alrolix.supervise.gty.special201806.gyyl;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.view.LabelBindableEdit;
import com.alrolix.supervise.gty.special201806.view.MultiSelectElement;
import com.alrolix.supervise.gty.special201806.view.PropertyView;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.fenrito.android.platform.view.AutoLineFeedLayout;
import com.fenrito.android.platform.view.BindableTextView;

public class GyylYlInspectActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. The constructor sets it and unbind resets it, so null marks
   * a binding that has already been cleared.
   */
  private GyylYlInspectActivity target;

  /**
   * Searches the window's decor view, so the activity must already have set its content view or
   * the first required lookup throws.
   */
  public GyylYlInspectActivity_ViewBinding(GyylYlInspectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view given to it, and every id is searched only in the subtree under
   * source.
   */
  public GyylYlInspectActivity_ViewBinding(GyylYlInspectActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view by id and casts it to the class given, throwing
    // IllegalStateException if the id is absent or the view has another type. The quoted field
    // string only feeds that message.
    target.YXZT = Utils.findRequiredViewAsType(source, R.id.YXZT, "field 'YXZT'", SingleSelectElement.class);
    target.LYLB = Utils.findRequiredViewAsType(source, R.id.LYLB, "field 'LYLB'", SingleSelectElement.class);
    target.LYZL = Utils.findRequiredViewAsType(source, R.id.LYZL, "field 'LYZL'", SingleSelectElement.class);
    target.RLLX = Utils.findRequiredViewAsType(source, R.id.RLLX, "field 'RLLX'", SingleSelectElement.class);
    target.ZLCS_CC = Utils.findRequiredViewAsType(source, R.id.ZLCS_CC, "field 'ZLCS_CC'", SingleSelectElement.class);
    target.ZLCS_TL = Utils.findRequiredViewAsType(source, R.id.ZLCS_TL, "field 'ZLCS_TL'", SingleSelectElement.class);
    target.ZLCS_TX = Utils.findRequiredViewAsType(source, R.id.ZLCS_TX, "field 'ZLCS_TX'", SingleSelectElement.class);
    // This lookup, like the later mRWWCNR and wtlx, expects a MultiSelectElement, so the layout
    // view for this id must be of that class.
    target.ZLCS_VOCS = Utils.findRequiredViewAsType(source, R.id.ZLCS_VOCS, "field 'ZLCS_VOCS'", MultiSelectElement.class);
    // From here several field names differ from their ids, for example ZLCS_WZZPF_LYSCGYCCD fills
    // mLYSCGYCCD, sfzlwc fills mSFZLWC and lxwwcrw fills mRWWCNR. Renaming either side must keep
    // the pairs.
    target.mLYSCGYCCD = Utils.findRequiredViewAsType(source, R.id.ZLCS_WZZPF_LYSCGYCCD, "field 'mLYSCGYCCD'", SingleSelectElement.class);
    target.mWLCC = Utils.findRequiredViewAsType(source, R.id.ZLCS_WZZPF_WLCC, "field 'mWLCC'", SingleSelectElement.class);
    target.mWLSSCCD = Utils.findRequiredViewAsType(source, R.id.ZLCS_WZZPF_WLSSCCD, "field 'mWLSSCCD'", SingleSelectElement.class);
    target.mWLSS = Utils.findRequiredViewAsType(source, R.id.ZLCS_WZZPF_WLSS, "field 'mWLSS'", SingleSelectElement.class);
    target.mSFZLWC = Utils.findRequiredViewAsType(source, R.id.sfzlwc, "field 'mSFZLWC'", SingleSelectElement.class);
    target.SFAZZDJKSS = Utils.findRequiredViewAsType(source, R.id.SFAZZDJKSS, "field 'SFAZZDJKSS'", SingleSelectElement.class);
    target.ZDJKSSAZQK = Utils.findRequiredViewAsType(source, R.id.ZDJKSSAZQK, "field 'ZDJKSSAZQK'", SingleSelectElement.class);
    target.SFDB = Utils.findRequiredViewAsType(source, R.id.SFDB, "field 'SFDB'", SingleSelectElement.class);
    target.TCSJ_N = Utils.findRequiredViewAsType(source, R.id.TCSJ_N, "field 'TCSJ_N'", BindableTextView.class);
    target.TCSJ_Y = Utils.findRequiredViewAsType(source, R.id.TCSJ_Y, "field 'TCSJ_Y'", BindableTextView.class);
    target.LYZLQT = Utils.findRequiredViewAsType(source, R.id.LYZLQT, "field 'LYZLQT'", PropertyView.class);
    target.ZDJKSSAZQKQT = Utils.findRequiredViewAsType(source, R.id.ZDJKSSAZQKQT, "field 'ZDJKSSAZQKQT'", PropertyView.class);
    target.mRWWCNR=Utils.findRequiredViewAsType(source,R.id.lxwwcrw,"field 'mRWWCNR'", MultiSelectElement.class);
    target.ZLWCBZ = Utils.findRequiredViewAsType(source, R.id.ZLWCBZ, "field 'ZLWCBZ'", PropertyView.class);
    // evidences_container_xz fills mCzEvidenceContainer and evidences_container_hj fills
    // mHjEvidenceContainer. Both are AutoLineFeedLayout, so swapping the ids raises no error.
    target.mCzEvidenceContainer = Utils.findRequiredViewAsType(source, R.id.evidences_container_xz, "field 'mCzEvidenceContainer'", AutoLineFeedLayout.class);
    target.subContainer = Utils.findRequiredViewAsType(source, R.id.sub_container, "field 'subContainer'", LinearLayout.class);
    target.sfwcdbrw = Utils.findRequiredViewAsType(source, R.id.sfwcdbrw, "field 'sfwcdbrw'", SingleSelectElement.class);
    target.sfczhjwt = Utils.findRequiredViewAsType(source, R.id.sfczhjwt, "field 'sfczhjwt'", SingleSelectElement.class);
    target.wtlx=Utils.findRequiredViewAsType(source,R.id.wtlx,"field 'wtlx'", MultiSelectElement.class);
        target.wtxx=Utils.findRequiredViewAsType(source,R.id.wtxx,"field 'wtxx'", LabelBindableEdit.class);
    target.mHjEvidenceContainer = Utils.findRequiredViewAsType(source, R.id.evidences_container_hj, "field 'mHjEvidenceContainer'", AutoLineFeedLayout.class);
    target.mTextViewEwpQd = Utils.findRequiredViewAsType(source, R.id.ewpqd, "field 'mTextViewEwpQd'", TextView.class);
    target.mTextViewDFQD = Utils.findRequiredViewAsType(source, R.id.DFQD, "field 'mTextViewDFQD'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing the member, so the fields can still be nulled
    // after the binding drops the activity.
    GyylYlInspectActivity target = this.target;
    // A second call finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field the constructor set, so a field added above needs its own line here or its
    // view stays referenced.
    target.YXZT = null;
    target.LYLB = null;
    target.LYZL = null;
    target.RLLX = null;
    target.ZLCS_CC = null;
    target.ZLCS_TL = null;
    target.ZLCS_TX = null;
    target.ZLCS_VOCS = null;
    target.mLYSCGYCCD = null;
    target.mWLCC = null;
    target.mWLSSCCD = null;
    target.mWLSS = null;
    target.mSFZLWC = null;
    target.SFAZZDJKSS = null;
    target.ZDJKSSAZQK = null;
    target.SFDB = null;
    target.TCSJ_N = null;
    target.TCSJ_Y = null;
    target.LYZLQT = null;
    target.ZDJKSSAZQKQT = null;
    target.mRWWCNR=null;
    target.ZLWCBZ = null;
    target.mCzEvidenceContainer = null;
    target.subContainer = null;
    target.sfwcdbrw = null;
    target.sfczhjwt = null;
    target.wtlx=null;
    target.wtxx=null;
    target.mHjEvidenceContainer= null;
    target.mTextViewEwpQd = null;
    target.mTextViewDFQD = null;
  }
}
