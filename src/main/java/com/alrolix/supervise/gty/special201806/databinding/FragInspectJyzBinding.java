/*
 * Gives typed access to the views of the frag_inspect_jyz layout, following the same path as the
 * other binding here: inflate builds the tree, may add it to a parent, and passes the root to
 * bind. bind looks up 16 required views by id and either throws NullPointerException naming the
 * first one missing or builds the binding. Several ids, such as evidences_one, wtms_two, sfjltzjl
 * and tzjlsfgf, are the same R.id constants the other binding uses, but each lookup searches only
 * the root it is given, so the views found belong to this tree.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.view.LabelBindableEdit;
import com.alrolix.supervise.gty.special201806.view.PropertyView;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.fenrito.android.platform.view.AutoLineFeedLayout;

/**
 * Only bind creates instances, so each field refers to a view found under this binding's root.
 */
public final class FragInspectJyzBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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
  public final SingleSelectElement hsxjyqxlsfmzyq;

  @NonNull
  public final SingleSelectElement jyzcysfmb;

  /**
   * qynxsl is the one PropertyView among the selectable fields; as with every field, its declared
   * type must match the view under its id, or bind's typed assignment throws ClassCastException.
   */
  @NonNull
  public final PropertyView qynxsl;

  @NonNull
  public final SingleSelectElement sfazhsxjyq;

  @NonNull
  public final SingleSelectElement sfazyqhssb;

  @NonNull
  public final SingleSelectElement sfjltzjl;

  @NonNull
  public final SingleSelectElement tzjlsfgf;

  @NonNull
  public final LabelBindableEdit wtmsOne;

  @NonNull
  public final LabelBindableEdit wtmsSix;

  @NonNull
  public final LabelBindableEdit wtmsTwo;

  /**
   * Stores references unchecked; bind has already ensured that none is null before calling.
   */
  private FragInspectJyzBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout evidencesContainerOne,
      @NonNull LinearLayout evidencesContainerSix,
      @NonNull LinearLayout evidencesContainerTwo,
      @NonNull AutoLineFeedLayout evidencesOne,
      @NonNull AutoLineFeedLayout evidencesSix,
      @NonNull AutoLineFeedLayout evidencesTwo,
      @NonNull SingleSelectElement hsxjyqxlsfmzyq,
      @NonNull SingleSelectElement jyzcysfmb,
      @NonNull PropertyView qynxsl,
      @NonNull SingleSelectElement sfazhsxjyq,
      @NonNull SingleSelectElement sfazyqhssb,
      @NonNull SingleSelectElement sfjltzjl,
      @NonNull SingleSelectElement tzjlsfgf,
      @NonNull LabelBindableEdit wtmsOne,
      @NonNull LabelBindableEdit wtmsSix,
      @NonNull LabelBindableEdit wtmsTwo) {
    this.rootView = rootView;
    this.evidencesContainerOne = evidencesContainerOne;
    this.evidencesContainerSix = evidencesContainerSix;
    this.evidencesContainerTwo = evidencesContainerTwo;
    this.evidencesOne = evidencesOne;
    this.evidencesSix = evidencesSix;
    this.evidencesTwo = evidencesTwo;
    this.hsxjyqxlsfmzyq = hsxjyqxlsfmzyq;
    this.jyzcysfmb = jyzcysfmb;
    this.qynxsl = qynxsl;
    this.sfazhsxjyq = sfazhsxjyq;
    this.sfazyqhssb = sfazyqhssb;
    this.sfjltzjl = sfjltzjl;
    this.tzjlsfgf = tzjlsfgf;
    this.wtmsOne = wtmsOne;
    this.wtmsSix = wtmsSix;
    this.wtmsTwo = wtmsTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout root gets no parent-derived layout parameters and is left
   * unattached.
   */
  @NonNull
  public static FragInspectJyzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragInspectJyzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the returned view is the layout root; with true,
    // LayoutInflater would return the parent, which bind would then cast and search instead.
    View root = inflater.inflate(R.layout.frag_inspect_jyz, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout that contains all 16 ids; the tree is only searched, never
   * changed.
   */
  @NonNull
  public static FragInspectJyzBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // A null lookup breaks out with missingId still holding that field's name, so only the first
    // missing view in this order is reported. For example, with wtms_one absent the message ends
    // in wtmsOne, the field name rather than the id.
    missingId: {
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

      missingId = "hsxjyqxlsfmzyq";
      SingleSelectElement hsxjyqxlsfmzyq = rootView.findViewById(R.id.hsxjyqxlsfmzyq);
      if (hsxjyqxlsfmzyq == null) {
        break missingId;
      }

      missingId = "jyzcysfmb";
      SingleSelectElement jyzcysfmb = rootView.findViewById(R.id.jyzcysfmb);
      if (jyzcysfmb == null) {
        break missingId;
      }

      missingId = "qynxsl";
      PropertyView qynxsl = rootView.findViewById(R.id.qynxsl);
      if (qynxsl == null) {
        break missingId;
      }

      missingId = "sfazhsxjyq";
      SingleSelectElement sfazhsxjyq = rootView.findViewById(R.id.sfazhsxjyq);
      if (sfazhsxjyq == null) {
        break missingId;
      }

      missingId = "sfazyqhssb";
      SingleSelectElement sfazyqhssb = rootView.findViewById(R.id.sfazyqhssb);
      if (sfazyqhssb == null) {
        break missingId;
      }

      missingId = "sfjltzjl";
      SingleSelectElement sfjltzjl = rootView.findViewById(R.id.sfjltzjl);
      if (sfjltzjl == null) {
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

      // The cast needs the root itself to be a LinearLayout, and the arguments must follow the
      // constructor's order; swapping two LinearLayout or SingleSelectElement arguments would
      // still compile but bind the wrong views.
      return new FragInspectJyzBinding((LinearLayout) rootView, evidencesContainerOne,
          evidencesContainerSix, evidencesContainerTwo, evidencesOne, evidencesSix, evidencesTwo,
          hsxjyqxlsfmzyq, jyzcysfmb, qynxsl, sfazhsxjyq, sfazyqhssb, sfjltzjl, tzjlsfgf, wtmsOne,
          wtmsSix, wtmsTwo);
    }
    // Reached only through a break, with missingId naming the view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
