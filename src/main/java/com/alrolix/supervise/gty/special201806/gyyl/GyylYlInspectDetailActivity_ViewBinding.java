/*
 * Ties each required view of GyylYlInspectDetailActivity to the field of the same role by resource
 * id when constructed, and unbind nulls those fields. No lookup is optional, so the layout must
 * contain every id with the matching view class or construction throws at the first gap. The
 * binding holds the activity in target from construction until unbind clears it, and a second
 * unbind throws.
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

public class GyylYlInspectDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound, which becomes null once unbind runs and so also shows whether the
   * binding is still live.
   */
  private GyylYlInspectDetailActivity target;

  /**
   * Delegates with the window's decor view as root, which is usable only after the activity's
   * content view is in place.
   */
  public GyylYlInspectDetailActivity_ViewBinding(GyylYlInspectDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All ids are searched under source, so a fragment or inflated subview can serve as root if it
   * holds every id.
   */
  public GyylYlInspectDetailActivity_ViewBinding(GyylYlInspectDetailActivity target, View source) {
    this.target = target;
    // Each lookup throws IllegalStateException if the id is missing or the view cannot be cast to
    // the class given. The quoted field name is used only for that message.
    target.YXZT = Utils.findRequiredViewAsType(source, R.id.YXZT, "field 'YXZT'", SingleSelectElement.class);
    target.LYLB = Utils.findRequiredViewAsType(source, R.id.LYLB, "field 'LYLB'", SingleSelectElement.class);
    target.LYZL = Utils.findRequiredViewAsType(source, R.id.LYZL, "field 'LYZL'", SingleSelectElement.class);
    target.RLLX = Utils.findRequiredViewAsType(source, R.id.RLLX, "field 'RLLX'", SingleSelectElement.class);
    target.ZLCS_CC = Utils.findRequiredViewAsType(source, R.id.ZLCS_CC, "field 'ZLCS_CC'", SingleSelectElement.class);
    target.ZLCS_TL = Utils.findRequiredViewAsType(source, R.id.ZLCS_TL, "field 'ZLCS_TL'", SingleSelectElement.class);
    target.ZLCS_TX = Utils.findRequiredViewAsType(source, R.id.ZLCS_TX, "field 'ZLCS_TX'", SingleSelectElement.class);
    // ZLCS_VOCS, lxwwcrw and wtlx expect MultiSelectElement, and most other selectors expect
    // SingleSelectElement, so the layout must use those classes.
    target.ZLCS_VOCS = Utils.findRequiredViewAsType(source, R.id.ZLCS_VOCS, "field 'ZLCS_VOCS'", MultiSelectElement.class);
    target.SFAZZDJKSS = Utils.findRequiredViewAsType(source, R.id.SFAZZDJKSS, "field 'SFAZZDJKSS'", SingleSelectElement.class);
    target.ZDJKSSAZQK = Utils.findRequiredViewAsType(source, R.id.ZDJKSSAZQK, "field 'ZDJKSSAZQK'", SingleSelectElement.class);
    target.SFDB = Utils.findRequiredViewAsType(source, R.id.SFDB, "field 'SFDB'", SingleSelectElement.class);
    target.TCSJ_N = Utils.findRequiredViewAsType(source, R.id.TCSJ_N, "field 'TCSJ_N'", BindableTextView.class);
    target.TCSJ_Y = Utils.findRequiredViewAsType(source, R.id.TCSJ_Y, "field 'TCSJ_Y'", BindableTextView.class);
    target.LYZLQT = Utils.findRequiredViewAsType(source, R.id.LYZLQT, "field 'LYZLQT'", PropertyView.class);
    target.ZDJKSSAZQKQT = Utils.findRequiredViewAsType(source, R.id.ZDJKSSAZQKQT, "field 'ZDJKSSAZQKQT'", PropertyView.class);
    // The evidence containers map xz to mCzEvidenceContainer and hj to mHjEvidenceContainer.
    // Exchanging the ids would compile and bind without error.
    target.mCzEvidenceContainer = Utils.findRequiredViewAsType(source, R.id.evidences_container_xz, "field 'mCzEvidenceContainer'", AutoLineFeedLayout.class);
    target.mHjEvidenceContainer = Utils.findRequiredViewAsType(source, R.id.evidences_container_hj, "field 'mHjEvidenceContainer'", AutoLineFeedLayout.class);
    target.subContainer = Utils.findRequiredViewAsType(source, R.id.sub_container, "field 'subContainer'", LinearLayout.class);
    target.mTextViewDFQD = Utils.findRequiredViewAsType(source, R.id.DFQD, "field 'mTextViewDFQD'", TextView.class);
    // The id is ewpqd and the field is mTextViewEWPQD in capitals, so the field name must match
    // the activity's declaration exactly.
    target.mTextViewEWPQD = Utils.findRequiredViewAsType(source, R.id.ewpqd, "field 'mTextViewEWPQD'", TextView.class);
    target.sfwcdbrw = Utils.findRequiredViewAsType(source, R.id.sfwcdbrw, "field 'sfwcdbrw'", SingleSelectElement.class);
    target.sfczhjwt = Utils.findRequiredViewAsType(source, R.id.sfczhjwt, "field 'sfczhjwt'", SingleSelectElement.class);
    target.mRWWCNR=Utils.findRequiredViewAsType(source,R.id.lxwwcrw,"field 'mRWWCNR'", MultiSelectElement.class);
    target.ZLWCBZ = Utils.findRequiredViewAsType(source, R.id.ZLWCBZ, "field 'ZLWCBZ'", PropertyView.class);
    target.wtlx=Utils.findRequiredViewAsType(source,R.id.wtlx,"field 'wtlx'", MultiSelectElement.class);
    target.wtxx=Utils.findRequiredViewAsType(source,R.id.wtxx,"field 'wtxx'", LabelBindableEdit.class);
    // These four ids carry a ZLCS_WZZPF_ prefix that the field names drop. Renaming a field or an
    // id must keep the pair together.
    target.mLYSCGYCCD = Utils.findRequiredViewAsType(source, R.id.ZLCS_WZZPF_LYSCGYCCD, "field 'mLYSCGYCCD'", SingleSelectElement.class);
    target.mWLCC = Utils.findRequiredViewAsType(source, R.id.ZLCS_WZZPF_WLCC, "field 'mWLCC'", SingleSelectElement.class);
    target.mWLSSCCD = Utils.findRequiredViewAsType(source, R.id.ZLCS_WZZPF_WLSSCCD, "field 'mWLSSCCD'", SingleSelectElement.class);
    target.mWLSS = Utils.findRequiredViewAsType(source, R.id.ZLCS_WZZPF_WLSS, "field 'mWLSS'", SingleSelectElement.class);
    target.mSFZLWC = Utils.findRequiredViewAsType(source, R.id.sfzlwc, "field 'mSFZLWC'", SingleSelectElement.class);
  }

  @Override
  public void unbind() {
    // Takes the target into a local so the member can be cleared before the fields are nulled.
    GyylYlInspectDetailActivity target = this.target;
    // Throws on a repeat call because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each view field the constructor set, in a different order but covering the same
    // fields.
    target.YXZT = null;
    target.LYLB = null;
    target.LYZL = null;
    target.RLLX = null;
    target.ZLCS_CC = null;
    target.ZLCS_TL = null;
    target.ZLCS_TX = null;
    target.ZLCS_VOCS = null;
    target.SFAZZDJKSS = null;
    target.ZDJKSSAZQK = null;
    target.SFDB = null;
    target.TCSJ_N = null;
    target.TCSJ_Y = null;
    target.LYZLQT = null;
    target.ZDJKSSAZQKQT = null;
    target.mCzEvidenceContainer = null;
    target.mHjEvidenceContainer = null;
    target.subContainer = null;
    target.mTextViewDFQD = null;
    target.mTextViewEWPQD = null;
    target.sfwcdbrw = null;
    target.sfczhjwt = null;
    target.mRWWCNR=null;
    target.ZLWCBZ = null;
    target.wtlx=null;
    target.wtxx=null;
    target.mLYSCGYCCD = null;
    target.mWLCC = null;
    target.mWLSSCCD = null;
    target.mWLSS = null;
    target.mSFZLWC = null;
  }
}
