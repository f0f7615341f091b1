/*
 * Gives typed access to the views of the frag_inspect_cyk layout. One path inflates the layout and
 * passes the result to bind; the other binds a tree the caller already has. bind resolves each
 * required ID under the root and returns an instance only if none is missing, otherwise it throws
 * NullPointerException with the first missing field's name. Every field is final and non-null
 * after construction, and getRoot exposes the top LinearLayout.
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
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.fenrito.android.platform.view.AutoLineFeedLayout;

public final class FragInspectCykBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot. bind casts its argument to this type, so the layout's
   * outermost element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields are listed alphabetically, and the constructor and bind use the same sequence. A new
   * view has to be inserted at the matching point in all three.
   */
  @NonNull
  public final TextView addCgClcs;

  @NonNull
  public final LinearLayout cgListContainer;

  /**
   * Eleven of the fields, from cglx to tzjlsfgf, are SingleSelectElement. Several IDs such as
   * sfczyzzpfhj, sfjltzjl and tzjlsfgf also appear in frag_inspect_bzys, but each lookup searches
   * only this layout's tree.
   */
  @NonNull
  public final SingleSelectElement cglx;

  @NonNull
  public final SingleSelectElement cksfmb;

  /**
   * Three groups share the One, Two and Six suffixes, each holding a container LinearLayout, an
   * AutoLineFeedLayout and a LabelBindableEdit.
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
  public final SingleSelectElement fsccsfjg;

  @NonNull
  public final SingleSelectElement fssfmbss;

  @NonNull
  public final SingleSelectElement sfayqjxzz;

  @NonNull
  public final SingleSelectElement sfayqkzldar;

  @NonNull
  public final SingleSelectElement sfczyzzpfhj;

  @NonNull
  public final SingleSelectElement sfjltzjl;

  @NonNull
  public final SingleSelectElement sfkzfpjc;

  @NonNull
  public final SingleSelectElement sfkzldar;

  @NonNull
  public final SingleSelectElement tzjlsfgf;

  @NonNull
  public final LabelBindableEdit wtmsOne;

  @NonNull
  public final LabelBindableEdit wtmsSix;

  @NonNull
  public final LabelBindableEdit wtmsTwo;

  @NonNull
  public final TextView zlcsListTitle;

  /**
   * Only bind calls this, after confirming every view exists. Because most parameters have the
   * same type, a misplaced argument compiles but lands in the wrong field.
   */
  private FragInspectCykBinding(@NonNull LinearLayout rootView, @NonNull TextView addCgClcs,
      @NonNull LinearLayout cgListContainer, @NonNull SingleSelectElement cglx,
      @NonNull SingleSelectElement cksfmb, @NonNull LinearLayout evidencesContainerOne,
      @NonNull LinearLayout evidencesContainerSix, @NonNull LinearLayout evidencesContainerTwo,
      @NonNull AutoLineFeedLayout evidencesOne, @NonNull AutoLineFeedLayout evidencesSix,
      @NonNull AutoLineFeedLayout evidencesTwo, @NonNull SingleSelectElement fsccsfjg,
      @NonNull SingleSelectElement fssfmbss, @NonNull SingleSelectElement sfayqjxzz,
      @NonNull SingleSelectElement sfayqkzldar, @NonNull SingleSelectElement sfczyzzpfhj,
      @NonNull SingleSelectElement sfjltzjl, @NonNull SingleSelectElement sfkzfpjc,
      @NonNull SingleSelectElement sfkzldar, @NonNull SingleSelectElement tzjlsfgf,
      @NonNull LabelBindableEdit wtmsOne, @NonNull LabelBindableEdit wtmsSix,
      @NonNull LabelBindableEdit wtmsTwo, @NonNull TextView zlcsListTitle) {
    this.rootView = rootView;
    this.addCgClcs = addCgClcs;
    this.cgListContainer = cgListContainer;
    this.cglx = cglx;
    this.cksfmb = cksfmb;
    this.evidencesContainerOne = evidencesContainerOne;
    this.evidencesContainerSix = evidencesContainerSix;
    this.evidencesContainerTwo = evidencesContainerTwo;
    this.evidencesOne = evidencesOne;
    this.evidencesSix = evidencesSix;
    this.evidencesTwo = evidencesTwo;
    this.fsccsfjg = fsccsfjg;
    this.fssfmbss = fssfmbss;
    this.sfayqjxzz = sfayqjxzz;
    this.sfayqkzldar = sfayqkzldar;
    this.sfczyzzpfhj = sfczyzzpfhj;
    this.sfjltzjl = sfjltzjl;
    this.sfkzfpjc = sfkzfpjc;
    this.sfkzldar = sfkzldar;
    this.tzjlsfgf = tzjlsfgf;
    this.wtmsOne = wtmsOne;
    this.wtmsSix = wtmsSix;
    this.wtmsTwo = wtmsTwo;
    this.zlcsListTitle = zlcsListTitle;
  }

  /**
   * Returns the LinearLayout handed to bind, giving callers the concrete type rather than the
   * plain View of the ViewBinding contract.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent: nothing is attached, and no parent LayoutParams are applied to the
   * root until the caller adds it somewhere.
   */
  @NonNull
  public static FragInspectCykBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragInspectCykBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false because a true value would make LayoutInflater return parent
    // instead of the inflated root that bind must receive. The parent still supplies LayoutParams
    // for the root when present.
    View root = inflater.inflate(R.layout.frag_inspect_cyk, parent, false);
    // Attaching is done by hand, so a caller passing true must also pass a non-null parent for
    // addView to be called on.
    if (attachToParent) {
      parent.addView(root);
    }
    // Routes the new tree through the same validation used for any view given to bind.
    return bind(root);
  }

  /**
   * Works on any view containing this layout's IDs, whether inflated here or elsewhere. A
   * non-LinearLayout root fails at the final cast with ClassCastException even when all lookups
   * succeed.
   */
  @NonNull
  public static FragInspectCykBinding bind(@NonNull View rootView) {
    // Each view's field name is recorded before its lookup so a missing one can be reported.
    String missingId;
    // Any break leaves the block and falls to the throw, and only when all lookups succeed does
    // control reach the return inside the block. With cgListContainer and wtmsTwo both absent, the
    // earlier check stops first and the message names cgListContainer.
    missingId: {
      missingId = "addCgClcs";
      // findViewById searches rootView and its subtree and yields null when the ID is not present.
      TextView addCgClcs = rootView.findViewById(R.id.add_cg_clcs);
      if (addCgClcs == null) {
        break missingId;
      }

      missingId = "cgListContainer";
      LinearLayout cgListContainer = rootView.findViewById(R.id.cg_list_container);
      if (cgListContainer == null) {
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

      missingId = "fsccsfjg";
      SingleSelectElement fsccsfjg = rootView.findViewById(R.id.fsccsfjg);
      if (fsccsfjg == null) {
        break missingId;
      }

      missingId = "fssfmbss";
      SingleSelectElement fssfmbss = rootView.findViewById(R.id.fssfmbss);
      if (fssfmbss == null) {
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

      missingId = "sfkzfpjc";
      SingleSelectElement sfkzfpjc = rootView.findViewById(R.id.sfkzfpjc);
      if (sfkzfpjc == null) {
        break missingId;
      }

      missingId = "sfkzldar";
      SingleSelectElement sfkzldar = rootView.findViewById(R.id.sfkzldar);
      if (sfkzldar == null) {
        break missingId;
      }

      missingId = "tzjlsfgf";
      SingleSelectElement tzjlsfgf = rootView.findViewById(R.id.tzjlsfgf);
      if (tzjlsfgf == null) {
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

      missingId = "zlcsListTitle";
      TextView zlcsListTitle = rootView.findViewById(R.id.zlcs_list_title);
      if (zlcsListTitle == null) {
        break missingId;
      }

      // Reached only after all 23 lookups returned views. The argument order must match the
      // constructor's parameter order exactly.
      return new FragInspectCykBinding((LinearLayout) rootView, addCgClcs, cgListContainer, cglx,
          cksfmb, evidencesContainerOne, evidencesContainerSix, evidencesContainerTwo, evidencesOne,
          evidencesSix, evidencesTwo, fsccsfjg, fssfmbss, sfayqjxzz, sfayqkzldar, sfczyzzpfhj,
          sfjltzjl, sfkzfpjc, sfkzldar, tzjlsfgf, wtmsOne, wtmsSix, wtmsTwo, zlcsListTitle);
    }
    // Only a break reaches here. The message carries the field name rather than the resource name,
    // so a missing R.id.cg_list_container reports "Missing required view with ID:
    // cgListContainer".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
