/*
 * Wraps the inflated activity_inspect_zlcs_vocs_cyk layout with typed, non-null references to its
 * ScrollView root and twenty-one child views: containers, single- and multi-select elements,
 * property views and one editable field. Callers either inflate the layout through one of the
 * inflate overloads or hand an existing view tree to bind. Both paths end in bind, which looks up
 * every child by ID and builds the object through the private constructor. The references are
 * final and resolved once, so they stay tied to that one view tree, and a fresh inflation needs a
 * new binding object.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.view.LabelBindableEdit;
import com.alrolix.supervise.gty.special201806.view.MultiSelectElement;
import com.alrolix.supervise.gty.special201806.view.PropertyView;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.fenrito.android.platform.view.AutoLineFeedLayout;

public final class ActivityInspectZlcsVocsCykBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout evidencesContainer;

  @NonNull
  public final AutoLineFeedLayout evidencesContainerHj;

  @NonNull
  public final SingleSelectElement fqpfslsfmzyq;

  @NonNull
  public final SingleSelectElement pfndsfdb;

  @NonNull
  public final SingleSelectElement qcxlsfdb;

  @NonNull
  public final SingleSelectElement sfaxkkzdqjc;

  @NonNull
  public final SingleSelectElement sfazyxjkss;

  @NonNull
  public final SingleSelectElement sfazzlcs;

  @NonNull
  public final SingleSelectElement sfazzxjcss;

  @NonNull
  public final SingleSelectElement sfzcyx;

  @NonNull
  public final LinearLayout subContainer;

  @NonNull
  public final LabelBindableEdit wtms;

  @NonNull
  public final MultiSelectElement yxjkss;

  @NonNull
  public final PropertyView yxjkssbc;

  @NonNull
  public final SingleSelectElement yxjksssfzcsy;

  @NonNull
  public final PropertyView yzzpfhjmc;

  @NonNull
  public final PropertyView zlcsbh;

  @NonNull
  public final MultiSelectElement zlcsmc;

  @NonNull
  public final PropertyView zlcsmcbc;

  @NonNull
  public final SingleSelectElement zlcssfyx;

  @NonNull
  public final SingleSelectElement zxjcsfgf;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each field is non-null
   * from construction onward. The argument order must match the call at the end of bind: many
   * parameters share a type, so a swap would still compile but would wire the wrong view to a
   * field.
   */
  private ActivityInspectZlcsVocsCykBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout evidencesContainer, @NonNull AutoLineFeedLayout evidencesContainerHj,
      @NonNull SingleSelectElement fqpfslsfmzyq, @NonNull SingleSelectElement pfndsfdb,
      @NonNull SingleSelectElement qcxlsfdb, @NonNull SingleSelectElement sfaxkkzdqjc,
      @NonNull SingleSelectElement sfazyxjkss, @NonNull SingleSelectElement sfazzlcs,
      @NonNull SingleSelectElement sfazzxjcss, @NonNull SingleSelectElement sfzcyx,
      @NonNull LinearLayout subContainer, @NonNull LabelBindableEdit wtms,
      @NonNull MultiSelectElement yxjkss, @NonNull PropertyView yxjkssbc,
      @NonNull SingleSelectElement yxjksssfzcsy, @NonNull PropertyView yzzpfhjmc,
      @NonNull PropertyView zlcsbh, @NonNull MultiSelectElement zlcsmc,
      @NonNull PropertyView zlcsmcbc, @NonNull SingleSelectElement zlcssfyx,
      @NonNull SingleSelectElement zxjcsfgf) {
    this.rootView = rootView;
    this.evidencesContainer = evidencesContainer;
    this.evidencesContainerHj = evidencesContainerHj;
    this.fqpfslsfmzyq = fqpfslsfmzyq;
    this.pfndsfdb = pfndsfdb;
    this.qcxlsfdb = qcxlsfdb;
    this.sfaxkkzdqjc = sfaxkkzdqjc;
    this.sfazyxjkss = sfazyxjkss;
    this.sfazzlcs = sfazzlcs;
    this.sfazzxjcss = sfazzxjcss;
    this.sfzcyx = sfzcyx;
    this.subContainer = subContainer;
    this.wtms = wtms;
    this.yxjkss = yxjkss;
    this.yxjkssbc = yxjkssbc;
    this.yxjksssfzcsy = yxjksssfzcsy;
    this.yzzpfhjmc = yzzpfhjmc;
    this.zlcsbh = zlcsbh;
    this.zlcsmc = zlcsmc;
    this.zlcsmcbc = zlcsmcbc;
    this.zlcssfyx = zlcssfyx;
    this.zxjcsfgf = zxjcsfgf;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView, so callers get the root without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached; the caller must add getRoot() to a window or container itself.
   */
  @NonNull
  public static ActivityInspectZlcsVocsCykBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, otherwise parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static ActivityInspectZlcsVocsCykBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added below rather than by the inflater so that root stays the inflated
    // ScrollView. With attachToRoot true, inflate would return the parent instead, and bind would
    // then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_inspect_zlcs_vocs_cyk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view tree inflated elsewhere, as long as it holds every required ID;
   * findViewById searches rootView and its descendants.
   */
  @NonNull
  public static ActivityInspectZlcsVocsCykBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each lookup below either succeeds or records the field name and breaks out of this labelled
    // block, which skips the remaining lookups and the return, so only the first missing view is
    // reported. For example, if wtms is absent, the block exits at that check and the throw
    // reports "Missing required view with ID: wtms", even if zlcsmc is also absent.
    missingId: {
      id = R.id.evidences_container;
      // A view that has the right ID but an incompatible class fails here with ClassCastException
      // at the assignment, not through the missingId path.
      LinearLayout evidencesContainer = rootView.findViewById(id);
      if (evidencesContainer == null) {
        missingId = "evidencesContainer";
        break missingId;
      }

      id = R.id.evidences_container_hj;
      AutoLineFeedLayout evidencesContainerHj = rootView.findViewById(id);
      if (evidencesContainerHj == null) {
        missingId = "evidencesContainerHj";
        break missingId;
      }

      id = R.id.fqpfslsfmzyq;
      SingleSelectElement fqpfslsfmzyq = rootView.findViewById(id);
      if (fqpfslsfmzyq == null) {
        missingId = "fqpfslsfmzyq";
        break missingId;
      }

      id = R.id.pfndsfdb;
      SingleSelectElement pfndsfdb = rootView.findViewById(id);
      if (pfndsfdb == null) {
        missingId = "pfndsfdb";
        break missingId;
      }

      id = R.id.qcxlsfdb;
      SingleSelectElement qcxlsfdb = rootView.findViewById(id);
      if (qcxlsfdb == null) {
        missingId = "qcxlsfdb";
        break missingId;
      }

      id = R.id.sfaxkkzdqjc;
      SingleSelectElement sfaxkkzdqjc = rootView.findViewById(id);
      if (sfaxkkzdqjc == null) {
        missingId = "sfaxkkzdqjc";
        break missingId;
      }

      id = R.id.sfazyxjkss;
      SingleSelectElement sfazyxjkss = rootView.findViewById(id);
      if (sfazyxjkss == null) {
        missingId = "sfazyxjkss";
        break missingId;
      }

      id = R.id.sfazzlcs;
      SingleSelectElement sfazzlcs = rootView.findViewById(id);
      if (sfazzlcs == null) {
        missingId = "sfazzlcs";
        break missingId;
      }

      id = R.id.sfazzxjcss;
      SingleSelectElement sfazzxjcss = rootView.findViewById(id);
      if (sfazzxjcss == null) {
        missingId = "sfazzxjcss";
        break missingId;
      }

      id = R.id.sfzcyx;
      SingleSelectElement sfzcyx = rootView.findViewById(id);
      if (sfzcyx == null) {
        missingId = "sfzcyx";
        break missingId;
      }

      id = R.id.sub_container;
      LinearLayout subContainer = rootView.findViewById(id);
      if (subContainer == null) {
        missingId = "subContainer";
        break missingId;
      }

      id = R.id.wtms;
      LabelBindableEdit wtms = rootView.findViewById(id);
      if (wtms == null) {
        missingId = "wtms";
        break missingId;
      }

      id = R.id.yxjkss;
      MultiSelectElement yxjkss = rootView.findViewById(id);
      if (yxjkss == null) {
        missingId = "yxjkss";
        break missingId;
      }

      id = R.id.yxjkssbc;
      PropertyView yxjkssbc = rootView.findViewById(id);
      if (yxjkssbc == null) {
        missingId = "yxjkssbc";
        break missingId;
      }

      id = R.id.yxjksssfzcsy;
      SingleSelectElement yxjksssfzcsy = rootView.findViewById(id);
      if (yxjksssfzcsy == null) {
        missingId = "yxjksssfzcsy";
        break missingId;
      }

      id = R.id.yzzpfhjmc;
      PropertyView yzzpfhjmc = rootView.findViewById(id);
      if (yzzpfhjmc == null) {
        missingId = "yzzpfhjmc";
        break missingId;
      }

      id = R.id.zlcsbh;
      PropertyView zlcsbh = rootView.findViewById(id);
      if (zlcsbh == null) {
        missingId = "zlcsbh";
        break missingId;
      }

      id = R.id.zlcsmc;
      MultiSelectElement zlcsmc = rootView.findViewById(id);
      if (zlcsmc == null) {
        missingId = "zlcsmc";
        break missingId;
      }

      id = R.id.zlcsmcbc;
      PropertyView zlcsmcbc = rootView.findViewById(id);
      if (zlcsmcbc == null) {
        missingId = "zlcsmcbc";
        break missingId;
      }

      id = R.id.zlcssfyx;
      SingleSelectElement zlcssfyx = rootView.findViewById(id);
      if (zlcssfyx == null) {
        missingId = "zlcssfyx";
        break missingId;
      }

      id = R.id.zxjcsfgf;
      SingleSelectElement zxjcsfgf = rootView.findViewById(id);
      if (zxjcsfgf == null) {
        missingId = "zxjcsfgf";
        break missingId;
      }

      // Reached only when all twenty-one lookups returned non-null; the cast throws
      // ClassCastException if the layout's root is not a ScrollView.
      return new ActivityInspectZlcsVocsCykBinding((ScrollView) rootView, evidencesContainer,
          evidencesContainerHj, fqpfslsfmzyq, pfndsfdb, qcxlsfdb, sfaxkkzdqjc, sfazyxjkss,
          sfazzlcs, sfazzxjcss, sfzcyx, subContainer, wtms, yxjkss, yxjkssbc, yxjksssfzcsy,
          yzzpfhjmc, zlcsbh, zlcsmc, zlcsmcbc, zlcssfyx, zxjcsfgf);
    }
    // Reached only through a break, so missingId is always assigned by this point.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
