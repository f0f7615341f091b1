/*
 * Wraps the inflated activity_inspect_zlcs_vocs_sh layout with typed, non-null references to its
 * ScrollView root and eighteen child views. It follows the same inflate-then-bind path as the Cyk
 * binding: both inflate overloads end in bind, which resolves each child by ID and passes the
 * results to the private constructor. Compared with that binding, it drops fqpfslsfmzyq, sfzcyx,
 * zlcsbh and zxjcsfgf and adds yzzpfhjmcqt. It also types yzzpfhjmc as a SingleSelectElement
 * rather than a PropertyView, so code shared between the two screens cannot use that field the
 * same way.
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

public final class ActivityInspectZlcsVocsShBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout evidencesContainer;

  @NonNull
  public final AutoLineFeedLayout evidencesContainerHj;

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
  public final SingleSelectElement yzzpfhjmc;

  @NonNull
  public final PropertyView yzzpfhjmcqt;

  @NonNull
  public final MultiSelectElement zlcsmc;

  @NonNull
  public final PropertyView zlcsmcbc;

  @NonNull
  public final SingleSelectElement zlcssfyx;

  /**
   * Called only from bind after all eighteen lookups succeed. Several parameters share a type, so
   * the argument order in bind's return must be kept in step with this list; a swap would compile
   * and silently misassign views.
   */
  private ActivityInspectZlcsVocsShBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout evidencesContainer, @NonNull AutoLineFeedLayout evidencesContainerHj,
      @NonNull SingleSelectElement pfndsfdb, @NonNull SingleSelectElement qcxlsfdb,
      @NonNull SingleSelectElement sfaxkkzdqjc, @NonNull SingleSelectElement sfazyxjkss,
      @NonNull SingleSelectElement sfazzlcs, @NonNull SingleSelectElement sfazzxjcss,
      @NonNull LinearLayout subContainer, @NonNull LabelBindableEdit wtms,
      @NonNull MultiSelectElement yxjkss, @NonNull PropertyView yxjkssbc,
      @NonNull SingleSelectElement yxjksssfzcsy, @NonNull SingleSelectElement yzzpfhjmc,
      @NonNull PropertyView yzzpfhjmcqt, @NonNull MultiSelectElement zlcsmc,
      @NonNull PropertyView zlcsmcbc, @NonNull SingleSelectElement zlcssfyx) {
    this.rootView = rootView;
    this.evidencesContainer = evidencesContainer;
    this.evidencesContainerHj = evidencesContainerHj;
    this.pfndsfdb = pfndsfdb;
    this.qcxlsfdb = qcxlsfdb;
    this.sfaxkkzdqjc = sfaxkkzdqjc;
    this.sfazyxjkss = sfazyxjkss;
    this.sfazzlcs = sfazzlcs;
    this.sfazzxjcss = sfazzxjcss;
    this.subContainer = subContainer;
    this.wtms = wtms;
    this.yxjkss = yxjkss;
    this.yxjkssbc = yxjkssbc;
    this.yxjksssfzcsy = yxjksssfzcsy;
    this.yzzpfhjmc = yzzpfhjmc;
    this.yzzpfhjmcqt = yzzpfhjmcqt;
    this.zlcsmc = zlcsmc;
    this.zlcsmcbc = zlcsmcbc;
    this.zlcssfyx = zlcssfyx;
  }

  /**
   * Returns the ScrollView itself rather than a plain View, so no cast is needed by callers.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Leaves the root unattached and without parent layout params; the caller is responsible for
   * placing getRoot() on screen.
   */
  @NonNull
  public static ActivityInspectZlcsVocsShBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must not be null, or parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static ActivityInspectZlcsVocsShBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root; letting the
    // inflater attach it would return the parent, and bind would then fail its ScrollView cast or
    // lookups.
    View root = inflater.inflate(R.layout.activity_inspect_zlcs_vocs_sh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree that contains all required IDs, whether or not it came from the inflate
   * overloads here.
   */
  @NonNull
  public static ActivityInspectZlcsVocsShBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The first null lookup stores its field name and breaks out of this block, skipping every
    // later check. For example, a layout lacking yzzpfhjmcqt stops at that check and throws
    // "Missing required view with ID: yzzpfhjmcqt", and zlcsmc onward is never looked up.
    missingId: {
      id = R.id.evidences_container;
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

      // The result is assigned to a SingleSelectElement, so a view of another class under this ID
      // raises ClassCastException here instead of being reported as missing.
      id = R.id.yzzpfhjmc;
      SingleSelectElement yzzpfhjmc = rootView.findViewById(id);
      if (yzzpfhjmc == null) {
        missingId = "yzzpfhjmc";
        break missingId;
      }

      id = R.id.yzzpfhjmcqt;
      PropertyView yzzpfhjmcqt = rootView.findViewById(id);
      if (yzzpfhjmcqt == null) {
        missingId = "yzzpfhjmcqt";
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

      // Reached only when every lookup returned non-null; the cast throws ClassCastException if
      // the layout's root is not a ScrollView.
      return new ActivityInspectZlcsVocsShBinding((ScrollView) rootView, evidencesContainer,
          evidencesContainerHj, pfndsfdb, qcxlsfdb, sfaxkkzdqjc, sfazyxjkss, sfazzlcs, sfazzxjcss,
          subContainer, wtms, yxjkss, yxjkssbc, yxjksssfzcsy, yzzpfhjmc, yzzpfhjmcqt, zlcsmc,
          zlcsmcbc, zlcssfyx);
    }
    // Only a break reaches this line, so missingId has always been set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
