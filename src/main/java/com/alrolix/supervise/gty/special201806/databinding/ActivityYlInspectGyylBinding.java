/*
 * Binds the views of the activity_yl_inspect_gyyl layout to typed, non-null fields, so callers can
 * reach each form control without doing their own lookups. A caller either inflates the layout
 * through one of the inflate overloads, which hand the new root to bind, or passes an
 * already-inflated root straight to bind. bind looks up every expected view by resource id in a
 * fixed order and throws at the first one that is absent. Otherwise it builds one immutable
 * instance holding all the views. The root must be a ScrollView, and the instance keeps it for
 * getRoot.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.view.LabelBindableEdit;
import com.alrolix.supervise.gty.special201806.view.MultiSelectElement;
import com.alrolix.supervise.gty.special201806.view.PropertyView;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.fenrito.android.platform.view.AutoLineFeedLayout;
import com.fenrito.android.platform.view.BindableTextView;

/**
 * Instances can only come from bind, because the constructor is private. Each one holds the views
 * found under one root, and its final fields are not updated if that hierarchy later changes.
 */
public final class ActivityYlInspectGyylBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, returned by getRoot. bind casts the view it was given to
   * ScrollView, so a root of any other type fails with ClassCastException rather than a
   * missing-view error.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Every public field below is final and set once from a bind lookup that was already checked for
   * null, which is why each can carry NonNull. The field name, not the resource id, is what the
   * missing-view error reports.
   */
  @NonNull
  public final PropertyView CPMC;

  @NonNull
  public final TextView DFQD;

  @NonNull
  public final PropertyView LTZGWD;

  @NonNull
  public final PropertyView LYGM;

  @NonNull
  public final SingleSelectElement LYLB;

  @NonNull
  public final SingleSelectElement LYZL;

  @NonNull
  public final PropertyView LYZLQT;

  @NonNull
  public final SingleSelectElement RLLX;

  @NonNull
  public final SingleSelectElement SFAZZDJKSS;

  @NonNull
  public final SingleSelectElement SFDB;

  @NonNull
  public final PropertyView SSCJ;

  @NonNull
  public final BindableTextView TCSJN;

  @NonNull
  public final BindableTextView TCSJY;

  @NonNull
  public final LabelBindableEdit XCQK;

  @NonNull
  public final PropertyView YCGD;

  @NonNull
  public final SingleSelectElement YXZT;

  @NonNull
  public final SingleSelectElement ZDJKSSAZQK;

  @NonNull
  public final PropertyView ZDJKSSAZQKQT;

  @NonNull
  public final SingleSelectElement ZLCSCC;

  @NonNull
  public final SingleSelectElement ZLCSTL;

  @NonNull
  public final SingleSelectElement ZLCSTX;

  @NonNull
  public final MultiSelectElement ZLCSVOCS;

  @NonNull
  public final SingleSelectElement ZLCSWZZPFLYSCGYCCD;

  @NonNull
  public final SingleSelectElement ZLCSWZZPFWLCC;

  @NonNull
  public final SingleSelectElement ZLCSWZZPFWLSS;

  @NonNull
  public final SingleSelectElement ZLCSWZZPFWLSSCCD;

  @NonNull
  public final PropertyView ZLWCBZ;

  /**
   * evidencesContainerHj and evidencesContainerXz come from the ids evidences_container_hj and
   * evidences_container_xz. The second id is also looked up by the binding for
   * activity_yl_inspect_mgd_new.
   */
  @NonNull
  public final AutoLineFeedLayout evidencesContainerHj;

  @NonNull
  public final AutoLineFeedLayout evidencesContainerXz;

  @NonNull
  public final TextView ewpqd;

  @NonNull
  public final MultiSelectElement lxwwcrw;

  @NonNull
  public final SingleSelectElement sfczhjwt;

  @NonNull
  public final SingleSelectElement sfwcdbrw;

  @NonNull
  public final SingleSelectElement sfzlwc;

  @NonNull
  public final LinearLayout subContainer;

  @NonNull
  public final MultiSelectElement wtlx;

  @NonNull
  public final LabelBindableEdit wtxx;

  @NonNull
  public final BindableTextView zllx;

  @NonNull
  public final BindableTextView zlwcsx;

  @NonNull
  public final BindableTextView zlyq;

  /**
   * Only stores the references and does no lookup or checking, so the non-null guarantee comes
   * entirely from bind, its sole caller.
   */
  private ActivityYlInspectGyylBinding(@NonNull ScrollView rootView, @NonNull PropertyView CPMC,
      @NonNull TextView DFQD, @NonNull PropertyView LTZGWD, @NonNull PropertyView LYGM,
      @NonNull SingleSelectElement LYLB, @NonNull SingleSelectElement LYZL,
      @NonNull PropertyView LYZLQT, @NonNull SingleSelectElement RLLX,
      @NonNull SingleSelectElement SFAZZDJKSS, @NonNull SingleSelectElement SFDB,
      @NonNull PropertyView SSCJ, @NonNull BindableTextView TCSJN, @NonNull BindableTextView TCSJY,
      @NonNull LabelBindableEdit XCQK, @NonNull PropertyView YCGD, @NonNull SingleSelectElement YXZT,
      @NonNull SingleSelectElement ZDJKSSAZQK, @NonNull PropertyView ZDJKSSAZQKQT,
      @NonNull SingleSelectElement ZLCSCC, @NonNull SingleSelectElement ZLCSTL,
      @NonNull SingleSelectElement ZLCSTX, @NonNull MultiSelectElement ZLCSVOCS,
      @NonNull SingleSelectElement ZLCSWZZPFLYSCGYCCD, @NonNull SingleSelectElement ZLCSWZZPFWLCC,
      @NonNull SingleSelectElement ZLCSWZZPFWLSS, @NonNull SingleSelectElement ZLCSWZZPFWLSSCCD,
      @NonNull PropertyView ZLWCBZ, @NonNull AutoLineFeedLayout evidencesContainerHj,
      @NonNull AutoLineFeedLayout evidencesContainerXz, @NonNull TextView ewpqd,
      @NonNull MultiSelectElement lxwwcrw, @NonNull SingleSelectElement sfczhjwt,
      @NonNull SingleSelectElement sfwcdbrw, @NonNull SingleSelectElement sfzlwc,
      @NonNull LinearLayout subContainer, @NonNull MultiSelectElement wtlx,
      @NonNull LabelBindableEdit wtxx, @NonNull BindableTextView zllx,
      @NonNull BindableTextView zlwcsx, @NonNull BindableTextView zlyq) {
    this.rootView = rootView;
    this.CPMC = CPMC;
    this.DFQD = DFQD;
    this.LTZGWD = LTZGWD;
    this.LYGM = LYGM;
    this.LYLB = LYLB;
    this.LYZL = LYZL;
    this.LYZLQT = LYZLQT;
    this.RLLX = RLLX;
    this.SFAZZDJKSS = SFAZZDJKSS;
    this.SFDB = SFDB;
    this.SSCJ = SSCJ;
    this.TCSJN = TCSJN;
    this.TCSJY = TCSJY;
    this.XCQK = XCQK;
    this.YCGD = YCGD;
    this.YXZT = YXZT;
    this.ZDJKSSAZQK = ZDJKSSAZQK;
    this.ZDJKSSAZQKQT = ZDJKSSAZQKQT;
    this.ZLCSCC = ZLCSCC;
    this.ZLCSTL = ZLCSTL;
    this.ZLCSTX = ZLCSTX;
    this.ZLCSVOCS = ZLCSVOCS;
    this.ZLCSWZZPFLYSCGYCCD = ZLCSWZZPFLYSCGYCCD;
    this.ZLCSWZZPFWLCC = ZLCSWZZPFWLCC;
    this.ZLCSWZZPFWLSS = ZLCSWZZPFWLSS;
    this.ZLCSWZZPFWLSSCCD = ZLCSWZZPFWLSSCCD;
    this.ZLWCBZ = ZLWCBZ;
    this.evidencesContainerHj = evidencesContainerHj;
    this.evidencesContainerXz = evidencesContainerXz;
    this.ewpqd = ewpqd;
    this.lxwwcrw = lxwwcrw;
    this.sfczhjwt = sfczhjwt;
    this.sfwcdbrw = sfwcdbrw;
    this.sfzlwc = sfzlwc;
    this.subContainer = subContainer;
    this.wtlx = wtlx;
    this.wtxx = wtxx;
    this.zllx = zllx;
    this.zlwcsx = zlwcsx;
    this.zlyq = zlyq;
  }

  /**
   * Returns the same ScrollView that was passed to bind, which a caller adds to a window or parent
   * to show the whole form.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout_ attributes on the layout's root are not turned into LayoutParams,
   * so the caller must supply them when attaching the returned root.
   */
  @NonNull
  public static ActivityYlInspectGyylBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because with true it is dereferenced for
   * addView.
   */
  @NonNull
  public static ActivityYlInspectGyylBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams suited to parent while still
    // returning the layout's own root. Had the inflater attached it, the return value would be
    // parent itself, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_yl_inspect_gyyl, parent, false);
    // Attaching afterwards with addView keeps root as the value handed to bind in both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the expected ids, including one inflated elsewhere.
   * rootView itself must be a ScrollView for the cast at the end to succeed.
   */
  @NonNull
  public static ActivityYlInspectGyylBinding bind(@NonNull View rootView) {
    // Name of the field whose view was looked up last; reported if that view is missing.
    String missingView;
    // Each lookup records its field name before searching, so a break out of this labelled block
    // leaves missingView naming exactly the view that was not found. The block never falls
    // through, because its last statement returns.
    missingId: {
      missingView = "CPMC";
      // findViewById searches rootView and its descendants and returns null when no view has the
      // id. If the view found is not a PropertyView, the generic assignment throws
      // ClassCastException before the null check is reached.
      PropertyView CPMC = rootView.findViewById(R.id.CPMC);
      // A missing view ends the search at once and later views are not checked, so when several
      // are absent only the first in this order is reported.
      if (CPMC == null) {
        break missingId;
      }

      missingView = "DFQD";
      TextView DFQD = rootView.findViewById(R.id.DFQD);
      if (DFQD == null) {
        break missingId;
      }

      missingView = "LTZGWD";
      PropertyView LTZGWD = rootView.findViewById(R.id.LTZGWD);
      if (LTZGWD == null) {
        break missingId;
      }

      missingView = "LYGM";
      PropertyView LYGM = rootView.findViewById(R.id.LYGM);
      if (LYGM == null) {
        break missingId;
      }

      missingView = "LYLB";
      SingleSelectElement LYLB = rootView.findViewById(R.id.LYLB);
      if (LYLB == null) {
        break missingId;
      }

      missingView = "LYZL";
      SingleSelectElement LYZL = rootView.findViewById(R.id.LYZL);
      if (LYZL == null) {
        break missingId;
      }

      missingView = "LYZLQT";
      PropertyView LYZLQT = rootView.findViewById(R.id.LYZLQT);
      if (LYZLQT == null) {
        break missingId;
      }

      missingView = "RLLX";
      SingleSelectElement RLLX = rootView.findViewById(R.id.RLLX);
      if (RLLX == null) {
        break missingId;
      }

      missingView = "SFAZZDJKSS";
      SingleSelectElement SFAZZDJKSS = rootView.findViewById(R.id.SFAZZDJKSS);
      if (SFAZZDJKSS == null) {
        break missingId;
      }

      missingView = "SFDB";
      SingleSelectElement SFDB = rootView.findViewById(R.id.SFDB);
      if (SFDB == null) {
        break missingId;
      }

      missingView = "SSCJ";
      PropertyView SSCJ = rootView.findViewById(R.id.SSCJ);
      if (SSCJ == null) {
        break missingId;
      }

      missingView = "TCSJN";
      // Example: if the TCSJ_N id is absent, missingView is already "TCSJN" and the break skips
      // every later lookup. The exception then reads "Missing required view with ID: TCSJN",
      // without the underscore the resource id has.
      BindableTextView TCSJN = rootView.findViewById(R.id.TCSJ_N);
      if (TCSJN == null) {
        break missingId;
      }

      missingView = "TCSJY";
      BindableTextView TCSJY = rootView.findViewById(R.id.TCSJ_Y);
      if (TCSJY == null) {
        break missingId;
      }

      missingView = "XCQK";
      LabelBindableEdit XCQK = rootView.findViewById(R.id.XCQK);
      if (XCQK == null) {
        break missingId;
      }

      missingView = "YCGD";
      PropertyView YCGD = rootView.findViewById(R.id.YCGD);
      if (YCGD == null) {
        break missingId;
      }

      missingView = "YXZT";
      SingleSelectElement YXZT = rootView.findViewById(R.id.YXZT);
      if (YXZT == null) {
        break missingId;
      }

      missingView = "ZDJKSSAZQK";
      SingleSelectElement ZDJKSSAZQK = rootView.findViewById(R.id.ZDJKSSAZQK);
      if (ZDJKSSAZQK == null) {
        break missingId;
      }

      missingView = "ZDJKSSAZQKQT";
      PropertyView ZDJKSSAZQKQT = rootView.findViewById(R.id.ZDJKSSAZQKQT);
      if (ZDJKSSAZQKQT == null) {
        break missingId;
      }

      missingView = "ZLCSCC";
      SingleSelectElement ZLCSCC = rootView.findViewById(R.id.ZLCS_CC);
      if (ZLCSCC == null) {
        break missingId;
      }

      missingView = "ZLCSTL";
      SingleSelectElement ZLCSTL = rootView.findViewById(R.id.ZLCS_TL);
      if (ZLCSTL == null) {
        break missingId;
      }

      missingView = "ZLCSTX";
      SingleSelectElement ZLCSTX = rootView.findViewById(R.id.ZLCS_TX);
      if (ZLCSTX == null) {
        break missingId;
      }

      missingView = "ZLCSVOCS";
      MultiSelectElement ZLCSVOCS = rootView.findViewById(R.id.ZLCS_VOCS);
      if (ZLCSVOCS == null) {
        break missingId;
      }

      missingView = "ZLCSWZZPFLYSCGYCCD";
      SingleSelectElement ZLCSWZZPFLYSCGYCCD = rootView.findViewById(R.id.ZLCS_WZZPF_LYSCGYCCD);
      if (ZLCSWZZPFLYSCGYCCD == null) {
        break missingId;
      }

      missingView = "ZLCSWZZPFWLCC";
      SingleSelectElement ZLCSWZZPFWLCC = rootView.findViewById(R.id.ZLCS_WZZPF_WLCC);
      if (ZLCSWZZPFWLCC == null) {
        break missingId;
      }

      missingView = "ZLCSWZZPFWLSS";
      SingleSelectElement ZLCSWZZPFWLSS = rootView.findViewById(R.id.ZLCS_WZZPF_WLSS);
      if (ZLCSWZZPFWLSS == null) {
        break missingId;
      }

      missingView = "ZLCSWZZPFWLSSCCD";
      SingleSelectElement ZLCSWZZPFWLSSCCD = rootView.findViewById(R.id.ZLCS_WZZPF_WLSSCCD);
      if (ZLCSWZZPFWLSSCCD == null) {
        break missingId;
      }

      missingView = "ZLWCBZ";
      PropertyView ZLWCBZ = rootView.findViewById(R.id.ZLWCBZ);
      if (ZLWCBZ == null) {
        break missingId;
      }

      missingView = "evidencesContainerHj";
      AutoLineFeedLayout evidencesContainerHj = rootView.findViewById(R.id.evidences_container_hj);
      if (evidencesContainerHj == null) {
        break missingId;
      }

      missingView = "evidencesContainerXz";
      AutoLineFeedLayout evidencesContainerXz = rootView.findViewById(R.id.evidences_container_xz);
      if (evidencesContainerXz == null) {
        break missingId;
      }

      missingView = "ewpqd";
      TextView ewpqd = rootView.findViewById(R.id.ewpqd);
      if (ewpqd == null) {
        break missingId;
      }

      missingView = "lxwwcrw";
      MultiSelectElement lxwwcrw = rootView.findViewById(R.id.lxwwcrw);
      if (lxwwcrw == null) {
        break missingId;
      }

      missingView = "sfczhjwt";
      SingleSelectElement sfczhjwt = rootView.findViewById(R.id.sfczhjwt);
      if (sfczhjwt == null) {
        break missingId;
      }

      missingView = "sfwcdbrw";
      SingleSelectElement sfwcdbrw = rootView.findViewById(R.id.sfwcdbrw);
      if (sfwcdbrw == null) {
        break missingId;
      }

      missingView = "sfzlwc";
      SingleSelectElement sfzlwc = rootView.findViewById(R.id.sfzlwc);
      if (sfzlwc == null) {
        break missingId;
      }

      missingView = "subContainer";
      LinearLayout subContainer = rootView.findViewById(R.id.sub_container);
      if (subContainer == null) {
        break missingId;
      }

      missingView = "wtlx";
      MultiSelectElement wtlx = rootView.findViewById(R.id.wtlx);
      if (wtlx == null) {
        break missingId;
      }

      missingView = "wtxx";
      LabelBindableEdit wtxx = rootView.findViewById(R.id.wtxx);
      if (wtxx == null) {
        break missingId;
      }

      missingView = "zllx";
      BindableTextView zllx = rootView.findViewById(R.id.zllx);
      if (zllx == null) {
        break missingId;
      }

      missingView = "zlwcsx";
      BindableTextView zlwcsx = rootView.findViewById(R.id.zlwcsx);
      if (zlwcsx == null) {
        break missingId;
      }

      missingView = "zlyq";
      BindableTextView zlyq = rootView.findViewById(R.id.zlyq);
      if (zlyq == null) {
        break missingId;
      }

      // Reached only when all 40 lookups returned a view. The cast of rootView happens here, after
      // the lookups, so a non-ScrollView root that holds every id still fails, with
      // ClassCastException.
      return new ActivityYlInspectGyylBinding((ScrollView) rootView, CPMC, DFQD, LTZGWD, LYGM, LYLB,
          LYZL, LYZLQT, RLLX, SFAZZDJKSS, SFDB, SSCJ, TCSJN, TCSJY, XCQK, YCGD, YXZT, ZDJKSSAZQK,
          ZDJKSSAZQKQT, ZLCSCC, ZLCSTL, ZLCSTX, ZLCSVOCS, ZLCSWZZPFLYSCGYCCD, ZLCSWZZPFWLCC,
          ZLCSWZZPFWLSS, ZLCSWZZPFWLSSCCD, ZLWCBZ, evidencesContainerHj, evidencesContainerXz, ewpqd,
          lxwwcrw, sfczhjwt, sfwcdbrw, sfzlwc, subContainer, wtlx, wtxx, zllx, zlwcsx, zlyq);
    }
    // Only a break reaches this line, so missingView is always assigned here. Throwing instead of
    // returning null means bind never hands out a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
