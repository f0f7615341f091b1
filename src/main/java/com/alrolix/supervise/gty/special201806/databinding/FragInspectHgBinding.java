/*
 * Gives typed access to the views of the frag_inspect_hg layout through one object whose final
 * fields point at views inside a single tree. Control runs from either inflate overload, which
 * builds that tree from the layout resource and may add it to a parent, into bind, which finds
 * each required view by id under the root. bind throws NullPointerException naming the first view
 * it cannot find; when all are found it hands them to the private constructor, so a returned
 * binding has every field set. The binding keeps no state beyond these references, and getRoot
 * returns the tree's top LinearLayout.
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
 * The constructor is private, so bind is the only way to create an instance, and each instance is
 * tied to a tree in which every lookup succeeded.
 */
public final class FragInspectHgBinding implements ViewBinding {
  /**
   * Top of the tree handed to bind, exposed only through getRoot; when the binding came from
   * inflate it is the inflated layout root.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field is found in bind under the snake-case id that matches its name, for example
   * addYzzpfClcs under add_yzzpf_clcs and evidencesContainerOne under evidences_container_one; if
   * a layout id and its lookup fall out of step, bind finds nothing and throws.
   */
  @NonNull
  public final TextView addYzzpfClcs;

  @NonNull
  public final SingleSelectElement cglx;

  @NonNull
  public final SingleSelectElement cksfmb;

  @NonNull
  public final SingleSelectElement cpsffhxlbz;

  @NonNull
  public final LinearLayout evidencesContainerOne;

  @NonNull
  public final LinearLayout evidencesContainerSix;

  @NonNull
  public final LinearLayout evidencesContainerTwo;

  /**
   * The evidence views come in three parallel sets suffixed One, Two and Six, each made of a
   * LinearLayout container, an AutoLineFeedLayout and a LabelBindableEdit named wtms, and every
   * member of a set has its own id.
   */
  @NonNull
  public final AutoLineFeedLayout evidencesOne;

  @NonNull
  public final AutoLineFeedLayout evidencesSix;

  @NonNull
  public final AutoLineFeedLayout evidencesTwo;

  @NonNull
  public final SingleSelectElement fqsfsj;

  @NonNull
  public final SingleSelectElement fqsssfmzyq;

  /**
   * fqwsjhjmc and wmbczhjmc are PropertyView rather than SingleSelectElement; a declared type must
   * match the class of the view under that id, because bind's typed assignment casts the lookup
   * result.
   */
  @NonNull
  public final PropertyView fqwsjhjmc;

  @NonNull
  public final SingleSelectElement fsccsffhgd;

  @NonNull
  public final SingleSelectElement fsjsxtsffhgd;

  @NonNull
  public final SingleSelectElement rqsfmbsy;

  @NonNull
  public final SingleSelectElement schjsfmb;

  @NonNull
  public final SingleSelectElement sfayqjxzz;

  @NonNull
  public final SingleSelectElement sfayqkzldar;

  @NonNull
  public final SingleSelectElement sfczyzzpfhj;

  @NonNull
  public final SingleSelectElement sfjltzjl;

  @NonNull
  public final SingleSelectElement sfkzldar;

  @NonNull
  public final SingleSelectElement sfsywsjhjzbdybz;

  @NonNull
  public final SingleSelectElement shsjcsfdw;

  @NonNull
  public final SingleSelectElement tzjlsfgf;

  @NonNull
  public final SingleSelectElement wlzysfmb;

  @NonNull
  public final PropertyView wmbczhjmc;

  @NonNull
  public final LabelBindableEdit wtmsOne;

  @NonNull
  public final LabelBindableEdit wtmsSix;

  @NonNull
  public final LabelBindableEdit wtmsTwo;

  @NonNull
  public final LinearLayout yzzpfListContainer;

  @NonNull
  public final TextView zlcsListTitle;

  /**
   * Stores the references without checking them; bind calls this only after rejecting every null
   * lookup, which is what makes the NonNull annotations hold.
   */
  private FragInspectHgBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addYzzpfClcs,
      @NonNull SingleSelectElement cglx,
      @NonNull SingleSelectElement cksfmb,
      @NonNull SingleSelectElement cpsffhxlbz,
      @NonNull LinearLayout evidencesContainerOne,
      @NonNull LinearLayout evidencesContainerSix,
      @NonNull LinearLayout evidencesContainerTwo,
      @NonNull AutoLineFeedLayout evidencesOne,
      @NonNull AutoLineFeedLayout evidencesSix,
      @NonNull AutoLineFeedLayout evidencesTwo,
      @NonNull SingleSelectElement fqsfsj,
      @NonNull SingleSelectElement fqsssfmzyq,
      @NonNull PropertyView fqwsjhjmc,
      @NonNull SingleSelectElement fsccsffhgd,
      @NonNull SingleSelectElement fsjsxtsffhgd,
      @NonNull SingleSelectElement rqsfmbsy,
      @NonNull SingleSelectElement schjsfmb,
      @NonNull SingleSelectElement sfayqjxzz,
      @NonNull SingleSelectElement sfayqkzldar,
      @NonNull SingleSelectElement sfczyzzpfhj,
      @NonNull SingleSelectElement sfjltzjl,
      @NonNull SingleSelectElement sfkzldar,
      @NonNull SingleSelectElement sfsywsjhjzbdybz,
      @NonNull SingleSelectElement shsjcsfdw,
      @NonNull SingleSelectElement tzjlsfgf,
      @NonNull SingleSelectElement wlzysfmb,
      @NonNull PropertyView wmbczhjmc,
      @NonNull LabelBindableEdit wtmsOne,
      @NonNull LabelBindableEdit wtmsSix,
      @NonNull LabelBindableEdit wtmsTwo,
      @NonNull LinearLayout yzzpfListContainer,
      @NonNull TextView zlcsListTitle) {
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
    this.schjsfmb = schjsfmb;
    this.sfayqjxzz = sfayqjxzz;
    this.sfayqkzldar = sfayqkzldar;
    this.sfczyzzpfhj = sfczyzzpfhj;
    this.sfjltzjl = sfjltzjl;
    this.sfkzldar = sfkzldar;
    this.sfsywsjhjzbdybz = sfsywsjhjzbdybz;
    this.shsjcsfdw = shsjcsfdw;
    this.tzjlsfgf = tzjlsfgf;
    this.wlzysfmb = wlzysfmb;
    this.wmbczhjmc = wmbczhjmc;
    this.wtmsOne = wtmsOne;
    this.wtmsSix = wtmsSix;
    this.wtmsTwo = wtmsTwo;
    this.yzzpfListContainer = yzzpfListContainer;
    this.zlcsListTitle = zlcsListTitle;
  }

  /**
   * Returns the root given to bind; after inflate with a parent this is still the layout root, not
   * the parent it was added to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout parameters from a parent
   * and the caller must add getRoot to a container itself.
   */
  @NonNull
  public static FragInspectHgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragInspectHgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false: with true, LayoutInflater would return the parent
    // instead of the layout root, and bind would then cast and search the wrong view. A given
    // parent still supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.frag_inspect_hg, parent, false);
    if (attachToParent) {
      // Attaching is done here instead, so a non-null parent must be passed whenever
      // attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    // Lookups run after attaching, so a missing view throws with the root already inside the
    // parent.
    return bind(root);
  }

  /**
   * Binds an existing tree, which may have been inflated elsewhere; rootView must be a
   * LinearLayout containing every required id, and the tree is only searched, never changed.
   */
  @NonNull
  public static FragInspectHgBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // Each lookup sets missingId before searching and breaks out of this labelled block on null,
    // skipping the remaining lookups and the constructor, so only the first missing view is named.
    // If both cglx and fqsfsj were missing, missingId would be "cglx" at the break and the message
    // would end in cglx. The reported name is the field name, not the resource id: a missing
    // add_yzzpf_clcs is reported as addYzzpfClcs.
    missingId: {
      missingId = "addYzzpfClcs";
      // findViewById searches rootView and all its descendants and returns null when no view has
      // the id; assigning the result to a typed local casts it, so a view of another class under
      // this id throws ClassCastException instead of taking the missing path.
      TextView addYzzpfClcs = rootView.findViewById(R.id.add_yzzpf_clcs);
      if (addYzzpfClcs == null) {
        break missingId;
      }

      missingId = "cglx";
      SingleSelectElement cglx = rootView.findViewById(R.id.cglx);
      if (cglx == null) {
        break missingId;
      }

      missingId = "cksfmb";
      SingleSelectElement cksfmb = rootView.findViewById(R.id.cksfmb);
      if (cksfmb == null) {
        break missingId;
      }

      missingId = "cpsffhxlbz";
      SingleSelectElement cpsffhxlbz = rootView.findViewById(R.id.cpsffhxlbz);
      if (cpsffhxlbz == null) {
        break missingId;
      }

      missingId = "evidencesContainerOne";
      LinearLayout evidencesContainerOne = rootView.findViewById(R.id.evidences_container_one);
      if (evidencesContainerOne == null) {
        break missingId;
      }

      missingId = "evidencesContainerSix";
      LinearLayout evidencesContainerSix = rootView.findViewById(R.id.evidences_container_six);
      if (evidencesContainerSix == null) {
        break missingId;
      }

      missingId = "evidencesContainerTwo";
      LinearLayout evidencesContainerTwo = rootView.findViewById(R.id.evidences_container_two);
      if (evidencesContainerTwo == null) {
        break missingId;
      }

      missingId = "evidencesOne";
      AutoLineFeedLayout evidencesOne = rootView.findViewById(R.id.evidences_one);
      if (evidencesOne == null) {
        break missingId;
      }

      missingId = "evidencesSix";
      AutoLineFeedLayout evidencesSix = rootView.findViewById(R.id.evidences_six);
      if (evidencesSix == null) {
        break missingId;
      }

      missingId = "evidencesTwo";
      AutoLineFeedLayout evidencesTwo = rootView.findViewById(R.id.evidences_two);
      if (evidencesTwo == null) {
        break missingId;
      }

      missingId = "fqsfsj";
      SingleSelectElement fqsfsj = rootView.findViewById(R.id.fqsfsj);
      if (fqsfsj == null) {
        break missingId;
      }

      missingId = "fqsssfmzyq";
      SingleSelectElement fqsssfmzyq = rootView.findViewById(R.id.fqsssfmzyq);
      if (fqsssfmzyq == null) {
        break missingId;
      }

      missingId = "fqwsjhjmc";
      PropertyView fqwsjhjmc = rootView.findViewById(R.id.fqwsjhjmc);
      if (fqwsjhjmc == null) {
        break missingId;
      }

      missingId = "fsccsffhgd";
      SingleSelectElement fsccsffhgd = rootView.findViewById(R.id.fsccsffhgd);
      if (fsccsffhgd == null) {
        break missingId;
      }

      missingId = "fsjsxtsffhgd";
      SingleSelectElement fsjsxtsffhgd = rootView.findViewById(R.id.fsjsxtsffhgd);
      if (fsjsxtsffhgd == null) {
        break missingId;
      }

      missingId = "rqsfmbsy";
      SingleSelectElement rqsfmbsy = rootView.findViewById(R.id.rqsfmbsy);
      if (rqsfmbsy == null) {
        break missingId;
      }

      missingId = "schjsfmb";
      SingleSelectElement schjsfmb = rootView.findViewById(R.id.schjsfmb);
      if (schjsfmb == null) {
        break missingId;
      }

      missingId = "sfayqjxzz";
      SingleSelectElement sfayqjxzz = rootView.findViewById(R.id.sfayqjxzz);
      if (sfayqjxzz == null) {
        break missingId;
      }

      missingId = "sfayqkzldar";
      SingleSelectElement sfayqkzldar = rootView.findViewById(R.id.sfayqkzldar);
      if (sfayqkzldar == null) {
        break missingId;
      }

      missingId = "sfczyzzpfhj";
      SingleSelectElement sfczyzzpfhj = rootView.findViewById(R.id.sfczyzzpfhj);
      if (sfczyzzpfhj == null) {
        break missingId;
      }

      missingId = "sfjltzjl";
      SingleSelectElement sfjltzjl = rootView.findViewById(R.id.sfjltzjl);
      if (sfjltzjl == null) {
        break missingId;
      }

      missingId = "sfkzldar";
      SingleSelectElement sfkzldar = rootView.findViewById(R.id.sfkzldar);
      if (sfkzldar == null) {
        break missingId;
      }

      missingId = "sfsywsjhjzbdybz";
      SingleSelectElement sfsywsjhjzbdybz = rootView.findViewById(R.id.sfsywsjhjzbdybz);
      if (sfsywsjhjzbdybz == null) {
        break missingId;
      }

      missingId = "shsjcsfdw";
      SingleSelectElement shsjcsfdw = rootView.findViewById(R.id.shsjcsfdw);
      if (shsjcsfdw == null) {
        break missingId;
      }

      missingId = "tzjlsfgf";
      SingleSelectElement tzjlsfgf = rootView.findViewById(R.id.tzjlsfgf);
      if (tzjlsfgf == null) {
        break missingId;
      }

      missingId = "wlzysfmb";
      SingleSelectElement wlzysfmb = rootView.findViewById(R.id.wlzysfmb);
      if (wlzysfmb == null) {
        break missingId;
      }

      missingId = "wmbczhjmc";
      PropertyView wmbczhjmc = rootView.findViewById(R.id.wmbczhjmc);
      if (wmbczhjmc == null) {
        break missingId;
      }

      missingId = "wtmsOne";
      LabelBindableEdit wtmsOne = rootView.findViewById(R.id.wtms_one);
      if (wtmsOne == null) {
        break missingId;
      }

      missingId = "wtmsSix";
      LabelBindableEdit wtmsSix = rootView.findViewById(R.id.wtms_six);
      if (wtmsSix == null) {
        break missingId;
      }

      missingId = "wtmsTwo";
      LabelBindableEdit wtmsTwo = rootView.findViewById(R.id.wtms_two);
      if (wtmsTwo == null) {
        break missingId;
      }

      missingId = "yzzpfListContainer";
      LinearLayout yzzpfListContainer = rootView.findViewById(R.id.yzzpf_list_container);
      if (yzzpfListContainer == null) {
        break missingId;
      }

      missingId = "zlcsListTitle";
      TextView zlcsListTitle = rootView.findViewById(R.id.zlcs_list_title);
      if (zlcsListTitle == null) {
        break missingId;
      }

      // Reached only when all 32 lookups succeeded; the cast requires the root itself to be a
      // LinearLayout. Arguments must follow the constructor's order, and because many share a
      // type, swapping two SingleSelectElement arguments would still compile but wire the wrong
      // views to the fields.
      return new FragInspectHgBinding((LinearLayout) rootView, addYzzpfClcs, cglx, cksfmb,
          cpsffhxlbz, evidencesContainerOne, evidencesContainerSix, evidencesContainerTwo,
          evidencesOne, evidencesSix, evidencesTwo, fqsfsj, fqsssfmzyq, fqwsjhjmc, fsccsffhgd,
          fsjsxtsffhgd, rqsfmbsy, schjsfmb, sfayqjxzz, sfayqkzldar, sfczyzzpfhj, sfjltzjl, sfkzldar,
          sfsywsjhjzbdybz, shsjcsfdw, tzjlsfgf, wlzysfmb, wmbczhjmc, wtmsOne, wtmsSix, wtmsTwo,
          yzzpfListContainer, zlcsListTitle);
    }
    // Only a break reaches this line, with missingId naming the view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
