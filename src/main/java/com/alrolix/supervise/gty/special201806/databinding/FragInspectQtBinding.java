/*
 * Binds the views of the frag_inspect_qt layout to typed public fields so callers reach them
 * without repeated lookups. A caller either lets inflate build the hierarchy from that layout or
 * passes an already inflated view to bind. Both paths end in bind, which looks up each child by
 * resource id and hands the results to the private constructor. Binding fails with a
 * NullPointerException naming the first field whose view is absent, so any returned instance holds
 * a non-null reference in every field. The binding keeps no state beyond these references into the
 * hierarchy under getRoot.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.view.LabelBindableEdit;
import com.alrolix.supervise.gty.special201806.view.PropertyView;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.fenrito.android.platform.view.AutoLineFeedLayout;

/**
 * Implements ViewBinding so generic code can get the root through getRoot; instances come only
 * from the static factories, because the constructor is private.
 */
public final class FragInspectQtBinding implements ViewBinding {
  /**
   * Top of the inflated hierarchy, kept private and exposed as a LinearLayout through getRoot;
   * bind casts to this type, so the layout's root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addYzzpfClcs;

  @NonNull
  public final SingleSelectElement cglx;

  @NonNull
  public final SingleSelectElement cksfmb;

  @NonNull
  public final SingleSelectElement cpsffhxlbz;

  /**
   * Each of the One, Six and Two suffixes names one LinearLayout container here, one
   * AutoLineFeedLayout below and one LabelBindableEdit further down, and bind finds each by its
   * own id.
   */
  @NonNull
  public final LinearLayout evidencesContainerOne;

  @NonNull
  public final LinearLayout evidencesContainerSix;

  @NonNull
  public final LinearLayout evidencesContainerTwo;

  @NonNull
  public final AutoLineFeedLayout evidencesOne;

  @NonNull
  public final AutoLineFeedLayout evidencesSix;

  @NonNull
  public final AutoLineFeedLayout evidencesTwo;

  /**
   * From here on most fields are SingleSelectElement widgets; fqwsjhjmc is a PropertyView and the
   * wtms fields are LabelBindableEdit, so callers must use the methods of the declared type.
   */
  @NonNull
  public final SingleSelectElement fqsfsj;

  @NonNull
  public final SingleSelectElement fqsssfmzyq;

  @NonNull
  public final PropertyView fqwsjhjmc;

  @NonNull
  public final SingleSelectElement fsccsffhgd;

  @NonNull
  public final SingleSelectElement fsjsxtsffhgd;

  @NonNull
  public final SingleSelectElement rqsfmbsy;

  @NonNull
  public final SingleSelectElement sbgxsfmxxl;

  @NonNull
  public final SingleSelectElement schjsfmb;

  @NonNull
  public final SingleSelectElement sfayqjxzz;

  @NonNull
  public final SingleSelectElement sfczyzzpfhj;

  @NonNull
  public final SingleSelectElement sfjltzjl;

  @NonNull
  public final SingleSelectElement sfsywsjhjzbdybz;

  @NonNull
  public final SingleSelectElement shsjcsfdw;

  @NonNull
  public final SingleSelectElement tzjlsfgf;

  @NonNull
  public final SingleSelectElement wlzysfmb;

  @NonNull
  public final LabelBindableEdit wtmsOne;

  @NonNull
  public final LabelBindableEdit wtmsSix;

  @NonNull
  public final LabelBindableEdit wtmsTwo;

  @NonNull
  public final SingleSelectElement yjfqsfxl;

  @NonNull
  public final LinearLayout yzzpfListContainer;

  @NonNull
  public final TextView zlcsListTitle;

  /**
   * Stores references only and checks nothing; it is private and called solely from bind, after
   * every lookup has returned non-null.
   */
  private FragInspectQtBinding(@NonNull LinearLayout rootView, @NonNull TextView addYzzpfClcs,
      @NonNull SingleSelectElement cglx, @NonNull SingleSelectElement cksfmb,
      @NonNull SingleSelectElement cpsffhxlbz, @NonNull LinearLayout evidencesContainerOne,
      @NonNull LinearLayout evidencesContainerSix, @NonNull LinearLayout evidencesContainerTwo,
      @NonNull AutoLineFeedLayout evidencesOne, @NonNull AutoLineFeedLayout evidencesSix,
      @NonNull AutoLineFeedLayout evidencesTwo, @NonNull SingleSelectElement fqsfsj,
      @NonNull SingleSelectElement fqsssfmzyq, @NonNull PropertyView fqwsjhjmc,
      @NonNull SingleSelectElement fsccsffhgd, @NonNull SingleSelectElement fsjsxtsffhgd,
      @NonNull SingleSelectElement rqsfmbsy, @NonNull SingleSelectElement sbgxsfmxxl,
      @NonNull SingleSelectElement schjsfmb, @NonNull SingleSelectElement sfayqjxzz,
      @NonNull SingleSelectElement sfczyzzpfhj, @NonNull SingleSelectElement sfjltzjl,
      @NonNull SingleSelectElement sfsywsjhjzbdybz, @NonNull SingleSelectElement shsjcsfdw,
      @NonNull SingleSelectElement tzjlsfgf, @NonNull SingleSelectElement wlzysfmb,
      @NonNull LabelBindableEdit wtmsOne, @NonNull LabelBindableEdit wtmsSix,
      @NonNull LabelBindableEdit wtmsTwo, @NonNull SingleSelectElement yjfqsfxl,
      @NonNull LinearLayout yzzpfListContainer, @NonNull TextView zlcsListTitle) {
    this.rootView = rootView;
    this.addYzzpfClcs = addYzzpfClcs;
    this.cglx = cglx;
    this.cksfmb = cksfmb;
    this.cpsffhxlbz = cpsffhxlbz;
    this.evidencesContainerOne = evidencesContainerOne;
    this.evidencesContainerSix = evidencesContainerSix;
    this.evidencesContainerTwo = evidencesContainerTwo;
    this.evidencesOne = evidencesOne;
    this.evidencesSix = evidencesSix;
    this.evidencesTwo = evidencesTwo;
    this.fqsfsj = fqsfsj;
    this.fqsssfmzyq = fqsssfmzyq;
    this.fqwsjhjmc = fqwsjhjmc;
    this.fsccsffhgd = fsccsffhgd;
    this.fsjsxtsffhgd = fsjsxtsffhgd;
    this.rqsfmbsy = rqsfmbsy;
    this.sbgxsfmxxl = sbgxsfmxxl;
    this.schjsfmb = schjsfmb;
    this.sfayqjxzz = sfayqjxzz;
    this.sfczyzzpfhj = sfczyzzpfhj;
    this.sfjltzjl = sfjltzjl;
    this.sfsywsjhjzbdybz = sfsywsjhjzbdybz;
    this.shsjcsfdw = shsjcsfdw;
    this.tzjlsfgf = tzjlsfgf;
    this.wlzysfmb = wlzysfmb;
    this.wtmsOne = wtmsOne;
    this.wtmsSix = wtmsSix;
    this.wtmsTwo = wtmsTwo;
    this.yjfqsfxl = yjfqsfxl;
    this.yzzpfListContainer = yzzpfListContainer;
    this.zlcsListTitle = zlcsListTitle;
  }

  /**
   * Returns the same view that was passed to bind, the ancestor of every bound field.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; with no parent, the layout params declared on the
   * layout's root are not applied.
   */
  @NonNull
  public static FragInspectQtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragInspectQtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent, while a given parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.frag_inspect_qt, parent, false);
    // Attaching is done by hand instead; this branch dereferences parent, so attachToParent true
    // requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a view is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Looks up the fields' views in declaration order beneath rootView and returns a binding only if
   * all are found; rootView must be this layout's LinearLayout root, or the cast in the final
   * return throws ClassCastException.
   */
  @NonNull
  public static FragInspectQtBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if that view is missing.
    int id;
    String missingId;
    // The labeled block lets each failed lookup jump straight to the throw below, skipping the
    // constructor; lookups after the first failure never run.
    missingId: {
      id = R.id.add_yzzpf_clcs;
      missingId = "addYzzpfClcs";
      // findViewById searches rootView and its descendants and returns null when no view has the
      // id; a view of another class under that id fails at this assignment with ClassCastException
      // instead.
      TextView addYzzpfClcs = rootView.findViewById(id);
      if (addYzzpfClcs == null) {
        break missingId;
      }

      id = R.id.cglx;
      missingId = "cglx";
      SingleSelectElement cglx = rootView.findViewById(id);
      if (cglx == null) {
        break missingId;
      }

      id = R.id.cksfmb;
      missingId = "cksfmb";
      SingleSelectElement cksfmb = rootView.findViewById(id);
      if (cksfmb == null) {
        break missingId;
      }

      id = R.id.cpsffhxlbz;
      missingId = "cpsffhxlbz";
      SingleSelectElement cpsffhxlbz = rootView.findViewById(id);
      if (cpsffhxlbz == null) {
        break missingId;
      }

      id = R.id.evidences_container_one;
      missingId = "evidencesContainerOne";
      LinearLayout evidencesContainerOne = rootView.findViewById(id);
      if (evidencesContainerOne == null) {
        break missingId;
      }

      id = R.id.evidences_container_six;
      missingId = "evidencesContainerSix";
      LinearLayout evidencesContainerSix = rootView.findViewById(id);
      if (evidencesContainerSix == null) {
        break missingId;
      }

      id = R.id.evidences_container_two;
      missingId = "evidencesContainerTwo";
      LinearLayout evidencesContainerTwo = rootView.findViewById(id);
      if (evidencesContainerTwo == null) {
        break missingId;
      }

      id = R.id.evidences_one;
      missingId = "evidencesOne";
      AutoLineFeedLayout evidencesOne = rootView.findViewById(id);
      if (evidencesOne == null) {
        break missingId;
      }

      id = R.id.evidences_six;
      missingId = "evidencesSix";
      AutoLineFeedLayout evidencesSix = rootView.findViewById(id);
      if (evidencesSix == null) {
        break missingId;
      }

      id = R.id.evidences_two;
      missingId = "evidencesTwo";
      AutoLineFeedLayout evidencesTwo = rootView.findViewById(id);
      if (evidencesTwo == null) {
        break missingId;
      }

      id = R.id.fqsfsj;
      missingId = "fqsfsj";
      SingleSelectElement fqsfsj = rootView.findViewById(id);
      if (fqsfsj == null) {
        break missingId;
      }

      id = R.id.fqsssfmzyq;
      missingId = "fqsssfmzyq";
      SingleSelectElement fqsssfmzyq = rootView.findViewById(id);
      if (fqsssfmzyq == null) {
        break missingId;
      }

      // Unlike its neighbours this view is a PropertyView, so a layout change that gives fqwsjhjmc
      // another widget class fails here at runtime.
      id = R.id.fqwsjhjmc;
      missingId = "fqwsjhjmc";
      PropertyView fqwsjhjmc = rootView.findViewById(id);
      if (fqwsjhjmc == null) {
        break missingId;
      }

      id = R.id.fsccsffhgd;
      missingId = "fsccsffhgd";
      SingleSelectElement fsccsffhgd = rootView.findViewById(id);
      if (fsccsffhgd == null) {
        break missingId;
      }

      id = R.id.fsjsxtsffhgd;
      missingId = "fsjsxtsffhgd";
      SingleSelectElement fsjsxtsffhgd = rootView.findViewById(id);
      if (fsjsxtsffhgd == null) {
        break missingId;
      }

      id = R.id.rqsfmbsy;
      missingId = "rqsfmbsy";
      SingleSelectElement rqsfmbsy = rootView.findViewById(id);
      if (rqsfmbsy == null) {
        break missingId;
      }

      id = R.id.sbgxsfmxxl;
      missingId = "sbgxsfmxxl";
      SingleSelectElement sbgxsfmxxl = rootView.findViewById(id);
      if (sbgxsfmxxl == null) {
        break missingId;
      }

      id = R.id.schjsfmb;
      missingId = "schjsfmb";
      SingleSelectElement schjsfmb = rootView.findViewById(id);
      if (schjsfmb == null) {
        break missingId;
      }

      id = R.id.sfayqjxzz;
      missingId = "sfayqjxzz";
      SingleSelectElement sfayqjxzz = rootView.findViewById(id);
      if (sfayqjxzz == null) {
        break missingId;
      }

      id = R.id.sfczyzzpfhj;
      missingId = "sfczyzzpfhj";
      SingleSelectElement sfczyzzpfhj = rootView.findViewById(id);
      if (sfczyzzpfhj == null) {
        break missingId;
      }

      id = R.id.sfjltzjl;
      missingId = "sfjltzjl";
      SingleSelectElement sfjltzjl = rootView.findViewById(id);
      if (sfjltzjl == null) {
        break missingId;
      }

      id = R.id.sfsywsjhjzbdybz;
      missingId = "sfsywsjhjzbdybz";
      SingleSelectElement sfsywsjhjzbdybz = rootView.findViewById(id);
      if (sfsywsjhjzbdybz == null) {
        break missingId;
      }

      id = R.id.shsjcsfdw;
      missingId = "shsjcsfdw";
      SingleSelectElement shsjcsfdw = rootView.findViewById(id);
      if (shsjcsfdw == null) {
        break missingId;
      }

      id = R.id.tzjlsfgf;
      missingId = "tzjlsfgf";
      SingleSelectElement tzjlsfgf = rootView.findViewById(id);
      if (tzjlsfgf == null) {
        break missingId;
      }

      id = R.id.wlzysfmb;
      missingId = "wlzysfmb";
      SingleSelectElement wlzysfmb = rootView.findViewById(id);
      if (wlzysfmb == null) {
        break missingId;
      }

      // The three wtms lookups use the suffixes One, Six and Two, matching the three evidences
      // containers found above.
      id = R.id.wtms_one;
      missingId = "wtmsOne";
      LabelBindableEdit wtmsOne = rootView.findViewById(id);
      if (wtmsOne == null) {
        break missingId;
      }

      id = R.id.wtms_six;
      missingId = "wtmsSix";
      LabelBindableEdit wtmsSix = rootView.findViewById(id);
      if (wtmsSix == null) {
        break missingId;
      }

      id = R.id.wtms_two;
      missingId = "wtmsTwo";
      LabelBindableEdit wtmsTwo = rootView.findViewById(id);
      if (wtmsTwo == null) {
        break missingId;
      }

      id = R.id.yjfqsfxl;
      missingId = "yjfqsfxl";
      SingleSelectElement yjfqsfxl = rootView.findViewById(id);
      if (yjfqsfxl == null) {
        break missingId;
      }

      // The LinearLayout bound here sits beside addYzzpfClcs and zlcsListTitle; bind only finds it
      // and leaves any children to callers.
      id = R.id.yzzpf_list_container;
      missingId = "yzzpfListContainer";
      LinearLayout yzzpfListContainer = rootView.findViewById(id);
      if (yzzpfListContainer == null) {
        break missingId;
      }

      id = R.id.zlcs_list_title;
      missingId = "zlcsListTitle";
      TextView zlcsListTitle = rootView.findViewById(id);
      if (zlcsListTitle == null) {
        break missingId;
      }

      // Reached only when no break fired, so every argument is non-null; the arguments must follow
      // the constructor's parameter order exactly, since many share the type SingleSelectElement
      // and a swap would still compile.
      return new FragInspectQtBinding((LinearLayout) rootView, addYzzpfClcs, cglx, cksfmb,
          cpsffhxlbz, evidencesContainerOne, evidencesContainerSix, evidencesContainerTwo,
          evidencesOne, evidencesSix, evidencesTwo, fqsfsj, fqsssfmzyq, fqwsjhjmc, fsccsffhgd,
          fsjsxtsffhgd, rqsfmbsy, sbgxsfmxxl, schjsfmb, sfayqjxzz, sfczyzzpfhj, sfjltzjl,
          sfsywsjhjzbdybz, shsjcsfdw, tzjlsfgf, wlzysfmb, wtmsOne, wtmsSix, wtmsTwo, yjfqsfxl,
          yzzpfListContainer, zlcsListTitle);
    }
    // missingId holds the last name assigned before the break: if add_yzzpf_clcs is found but cglx
    // is not, the message reads "Missing required view with ID: cglx". The reported name is the
    // Java field name, so a missing R.id.evidences_container_one reports evidencesContainerOne.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
