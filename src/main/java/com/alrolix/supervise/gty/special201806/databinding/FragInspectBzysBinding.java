/*
 * Holds typed references to the views of the frag_inspect_bzys layout so callers can reach them
 * without repeated lookups. Both inflate overloads end in bind, and callers holding an existing
 * tree can call bind directly. bind looks up every required ID under the root and builds the
 * instance only when all of them are found. Once built, every field is final and non-null, and
 * getRoot returns the LinearLayout at the top of the tree. A missing view makes bind throw
 * NullPointerException naming the first absent field.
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

public final class FragInspectBzysBinding implements ViewBinding {
  /**
   * The top of the tree, kept private and reached through getRoot. bind casts the View it is given
   * to LinearLayout, so the layout's root element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields are in alphabetical order, and the constructor parameters and the lookups in bind
   * follow that same order.
   */
  @NonNull
  public final TextView addYzzpfClcs;

  @NonNull
  public final SingleSelectElement cpsffhxlbz;

  /**
   * The One, Two and Six suffixes form three parallel groups. Each group has a LinearLayout
   * container, an AutoLineFeedLayout and a LabelBindableEdit, and each view is looked up by its
   * own ID.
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

  @NonNull
  public final SingleSelectElement fqsfsj;

  @NonNull
  public final SingleSelectElement fqsssfmzyq;

  @NonNull
  public final PropertyView fqwsjhjmc;

  @NonNull
  public final SingleSelectElement rqsfmbsy;

  @NonNull
  public final SingleSelectElement sfczyzzpfhj;

  @NonNull
  public final SingleSelectElement sfjltzjl;

  @NonNull
  public final SingleSelectElement sfsywsjhjzbdybz;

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
  public final LinearLayout yzzpfListContainer;

  @NonNull
  public final TextView zlcsListTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * Many parameters share the type SingleSelectElement, so a view added at the wrong position
   * still compiles and is silently stored in the wrong field.
   */
  private FragInspectBzysBinding(@NonNull LinearLayout rootView, @NonNull TextView addYzzpfClcs,
      @NonNull SingleSelectElement cpsffhxlbz, @NonNull LinearLayout evidencesContainerOne,
      @NonNull LinearLayout evidencesContainerSix, @NonNull LinearLayout evidencesContainerTwo,
      @NonNull AutoLineFeedLayout evidencesOne, @NonNull AutoLineFeedLayout evidencesSix,
      @NonNull AutoLineFeedLayout evidencesTwo, @NonNull SingleSelectElement fqsfsj,
      @NonNull SingleSelectElement fqsssfmzyq, @NonNull PropertyView fqwsjhjmc,
      @NonNull SingleSelectElement rqsfmbsy, @NonNull SingleSelectElement sfczyzzpfhj,
      @NonNull SingleSelectElement sfjltzjl, @NonNull SingleSelectElement sfsywsjhjzbdybz,
      @NonNull SingleSelectElement tzjlsfgf, @NonNull SingleSelectElement wlzysfmb,
      @NonNull LabelBindableEdit wtmsOne, @NonNull LabelBindableEdit wtmsSix,
      @NonNull LabelBindableEdit wtmsTwo, @NonNull LinearLayout yzzpfListContainer,
      @NonNull TextView zlcsListTitle) {
    this.rootView = rootView;
    this.addYzzpfClcs = addYzzpfClcs;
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
    this.rqsfmbsy = rqsfmbsy;
    this.sfczyzzpfhj = sfczyzzpfhj;
    this.sfjltzjl = sfjltzjl;
    this.sfsywsjhjzbdybz = sfsywsjhjzbdybz;
    this.tzjlsfgf = tzjlsfgf;
    this.wlzysfmb = wlzysfmb;
    this.wtmsOne = wtmsOne;
    this.wtmsSix = wtmsSix;
    this.wtmsTwo = wtmsTwo;
    this.yzzpfListContainer = yzzpfListContainer;
    this.zlcsListTitle = zlcsListTitle;
  }

  /**
   * Returns the LinearLayout that bind received, narrowing the View return type declared by
   * ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the root gets no LayoutParams generated
   * from a parent. The caller places getRoot() in a hierarchy itself.
   */
  @NonNull
  public static FragInspectBzysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragInspectBzysBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because with true LayoutInflater returns the parent
    // rather than the new tree, and bind needs the layout's own root. Passing parent still lets
    // the root's layout params be built from it.
    View root = inflater.inflate(R.layout.frag_inspect_bzys, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // A freshly inflated tree goes through the same lookups and checks as a view handed to bind by
    // a caller.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the layout's IDs. If every lookup succeeds but rootView
   * itself is not a LinearLayout, the cast at the return throws ClassCastException instead.
   */
  @NonNull
  public static FragInspectBzysBinding bind(@NonNull View rootView) {
    // Each view's field name is recorded before its lookup so a missing one can be reported.
    String missingId;
    // The labeled block lets any failed lookup jump straight to the throw below, and only a run
    // with no null result reaches the return inside it. Checks run in field order, so if both
    // cpsffhxlbz and fqsfsj are absent, the message names cpsffhxlbz.
    missingId: {
      missingId = "addYzzpfClcs";
      // findViewById checks rootView and its descendants and returns null when no view carries the
      // ID.
      TextView addYzzpfClcs = rootView.findViewById(R.id.add_yzzpf_clcs);
      if (addYzzpfClcs == null) {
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

      missingId = "rqsfmbsy";
      SingleSelectElement rqsfmbsy = rootView.findViewById(R.id.rqsfmbsy);
      if (rqsfmbsy == null) {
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

      missingId = "sfsywsjhjzbdybz";
      SingleSelectElement sfsywsjhjzbdybz = rootView.findViewById(R.id.sfsywsjhjzbdybz);
      if (sfsywsjhjzbdybz == null) {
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

      // Runs only after all 21 lookups returned non-null views. The arguments are positional and
      // must match the constructor's order.
      return new FragInspectBzysBinding((LinearLayout) rootView, addYzzpfClcs, cpsffhxlbz,
          evidencesContainerOne, evidencesContainerSix, evidencesContainerTwo, evidencesOne,
          evidencesSix, evidencesTwo, fqsfsj, fqsssfmzyq, fqwsjhjmc, rqsfmbsy, sfczyzzpfhj, sfjltzjl,
          sfsywsjhjzbdybz, tzjlsfgf, wlzysfmb, wtmsOne, wtmsSix, wtmsTwo, yzzpfListContainer,
          zlcsListTitle);
    }
    // Reached only through a break. missingId holds the field name, not the resource name, so an
    // absent R.id.evidences_container_one yields "Missing required view with ID:
    // evidencesContainerOne".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
