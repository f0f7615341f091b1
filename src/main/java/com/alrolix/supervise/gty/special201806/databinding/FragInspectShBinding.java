/*
 * Binds the views of the frag_inspect_sh layout to typed public fields, following the same
 * inflate-then-bind path as FragInspectQtBinding. inflate builds the hierarchy and always
 * delegates to bind, which looks up each child by id in declaration order and passes the results
 * to the private constructor. The first missing view stops binding with a NullPointerException
 * naming its field, so a returned instance never holds a null field. Its field set differs from
 * FragInspectQtBinding: cgListContainer and addCgClcs stand in place of the yzzpf views, and
 * several SingleSelectElement ids exist only here.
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

/**
 * Implements ViewBinding; the private constructor leaves bind and the two inflate overloads as the
 * only ways to create an instance.
 */
public final class FragInspectShBinding implements ViewBinding {
  /**
   * Root of the hierarchy, returned by getRoot; bind casts the view it is given to LinearLayout,
   * so the layout's root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addCgClcs;

  /**
   * LinearLayout found by id beside addCgClcs and zlcsListTitle; the binding only holds the
   * reference and adds no children.
   */
  @NonNull
  public final LinearLayout cgListContainer;

  @NonNull
  public final SingleSelectElement cglx;

  @NonNull
  public final SingleSelectElement cksfmb;

  /**
   * The One, Six and Two suffixes each pair a LinearLayout container with an AutoLineFeedLayout
   * and, further down, a LabelBindableEdit, each looked up by its own id.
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
  public final TextView zlcsListTitle;

  /**
   * Assigns references without checks; bind calls it only after every lookup has succeeded.
   */
  private FragInspectShBinding(@NonNull LinearLayout rootView, @NonNull TextView addCgClcs,
      @NonNull LinearLayout cgListContainer, @NonNull SingleSelectElement cglx,
      @NonNull SingleSelectElement cksfmb, @NonNull LinearLayout evidencesContainerOne,
      @NonNull LinearLayout evidencesContainerSix, @NonNull LinearLayout evidencesContainerTwo,
      @NonNull AutoLineFeedLayout evidencesOne, @NonNull AutoLineFeedLayout evidencesSix,
      @NonNull AutoLineFeedLayout evidencesTwo, @NonNull SingleSelectElement fsccsfjg,
      @NonNull SingleSelectElement fssfmbss, @NonNull SingleSelectElement sfayqjxzz,
      @NonNull SingleSelectElement sfayqkzldar, @NonNull SingleSelectElement sfczyzzpfhj,
      @NonNull SingleSelectElement sfjltzjl, @NonNull SingleSelectElement sfkzfpjc,
      @NonNull SingleSelectElement sfkzldar, @NonNull SingleSelectElement shsjcsfdw,
      @NonNull SingleSelectElement tzjlsfgf, @NonNull SingleSelectElement wlzysfmb,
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
    this.shsjcsfdw = shsjcsfdw;
    this.tzjlsfgf = tzjlsfgf;
    this.wlzysfmb = wlzysfmb;
    this.wtmsOne = wtmsOne;
    this.wtmsSix = wtmsSix;
    this.wtmsTwo = wtmsTwo;
    this.zlcsListTitle = zlcsListTitle;
  }

  /**
   * Returns the view originally passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's declared layout params are not applied until some
   * container adds it.
   */
  @NonNull
  public static FragInspectShBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragInspectShBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the layout's root instead of parent,
    // which is the view bind needs to search.
    View root = inflater.inflate(R.layout.frag_inspect_sh, parent, false);
    // Adds the root to parent by hand; attachToParent true requires parent to be non-null, because
    // this line dereferences it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only if every id resolves under rootView; the first lookup that returns null
   * ends the search, and a non-LinearLayout rootView fails at the cast in the return.
   */
  @NonNull
  public static FragInspectShBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if that view is missing.
    int id;
    String missingId;
    // Any break exits this block to the throw, skipping the constructor call at its end.
    missingId: {
      id = R.id.add_cg_clcs;
      missingId = "addCgClcs";
      // findViewById returns null for an absent id, which triggers the break; a view of another
      // class under that id throws ClassCastException here instead.
      TextView addCgClcs = rootView.findViewById(id);
      if (addCgClcs == null) {
        break missingId;
      }

      id = R.id.cg_list_container;
      missingId = "cgListContainer";
      LinearLayout cgListContainer = rootView.findViewById(id);
      if (cgListContainer == null) {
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

      id = R.id.fsccsfjg;
      missingId = "fsccsfjg";
      SingleSelectElement fsccsfjg = rootView.findViewById(id);
      if (fsccsfjg == null) {
        break missingId;
      }

      id = R.id.fssfmbss;
      missingId = "fssfmbss";
      SingleSelectElement fssfmbss = rootView.findViewById(id);
      if (fssfmbss == null) {
        break missingId;
      }

      id = R.id.sfayqjxzz;
      missingId = "sfayqjxzz";
      SingleSelectElement sfayqjxzz = rootView.findViewById(id);
      if (sfayqjxzz == null) {
        break missingId;
      }

      id = R.id.sfayqkzldar;
      missingId = "sfayqkzldar";
      SingleSelectElement sfayqkzldar = rootView.findViewById(id);
      if (sfayqkzldar == null) {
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

      id = R.id.sfkzfpjc;
      missingId = "sfkzfpjc";
      SingleSelectElement sfkzfpjc = rootView.findViewById(id);
      if (sfkzfpjc == null) {
        break missingId;
      }

      // sfkzldar is looked up after sfkzfpjc, so if both are missing only sfkzfpjc is reported.
      id = R.id.sfkzldar;
      missingId = "sfkzldar";
      SingleSelectElement sfkzldar = rootView.findViewById(id);
      if (sfkzldar == null) {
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

      // Last lookup; once it succeeds, control falls through to the constructor.
      id = R.id.zlcs_list_title;
      missingId = "zlcsListTitle";
      TextView zlcsListTitle = rootView.findViewById(id);
      if (zlcsListTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor parameters; many share the type
      // SingleSelectElement, so a swapped pair would compile and bind the wrong widget.
      return new FragInspectShBinding((LinearLayout) rootView, addCgClcs, cgListContainer, cglx,
          cksfmb, evidencesContainerOne, evidencesContainerSix, evidencesContainerTwo,
          evidencesOne, evidencesSix, evidencesTwo, fsccsfjg, fssfmbss, sfayqjxzz, sfayqkzldar,
          sfczyzzpfhj, sfjltzjl, sfkzfpjc, sfkzldar, shsjcsfdw, tzjlsfgf, wlzysfmb, wtmsOne,
          wtmsSix, wtmsTwo, zlcsListTitle);
    }
    // Reports the most recently assigned field name, e.g. a missing R.id.cg_list_container after
    // add_cg_clcs was found gives "Missing required view with ID: cgListContainer".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
