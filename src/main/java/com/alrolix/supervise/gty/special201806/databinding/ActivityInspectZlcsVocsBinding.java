/*
 * Holds typed references to the child views of the activity_inspect_zlcs_vocs layout, whose root
 * must be a ScrollView. The inflate overloads build the view tree from that resource and pass its
 * root to bind. bind looks up every child id in a fixed order and constructs the object only when
 * all of them are found; the first missing view ends the lookups with a NullPointerException
 * naming its field. Most children are selection elements, plus a few containers, text fields and
 * property views. No field changes after construction.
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

/**
 * Implements ViewBinding, so getRoot can be used through the interface. Because the constructor is
 * private, the static factories are the only way to get an instance.
 */
public final class ActivityInspectZlcsVocsBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot and never replaced.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Both evidencesContainer and evidencesContainerHj are required, and they use separate ids and
   * separate view classes: LinearLayout here, AutoLineFeedLayout for the other.
   */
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
  public final SingleSelectElement sfflfhgd;

  @NonNull
  public final SingleSelectElement sfzcyx;

  /**
   * subContainer and subContainerOne are two distinct LinearLayout lookups. Neither may be absent
   * from the layout, or bind throws.
   */
  @NonNull
  public final LinearLayout subContainer;

  @NonNull
  public final LinearLayout subContainerOne;

  @NonNull
  public final LabelBindableEdit wtms;

  /**
   * This is one of two MultiSelectElement fields; zlcsmc is the other. Every other selection field
   * is a SingleSelectElement, and bind's implicit cast requires the layout to declare each id with
   * the matching class.
   */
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
   * Copies each argument into its field without checks. bind, its only caller, has already
   * confirmed every argument is non-null.
   */
  private ActivityInspectZlcsVocsBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout evidencesContainer,
      @NonNull AutoLineFeedLayout evidencesContainerHj,
      @NonNull SingleSelectElement fqpfslsfmzyq, @NonNull SingleSelectElement pfndsfdb,
      @NonNull SingleSelectElement qcxlsfdb, @NonNull SingleSelectElement sfaxkkzdqjc,
      @NonNull SingleSelectElement sfazyxjkss, @NonNull SingleSelectElement sfazzlcs,
      @NonNull SingleSelectElement sfazzxjcss, @NonNull SingleSelectElement sfflfhgd,
      @NonNull SingleSelectElement sfzcyx, @NonNull LinearLayout subContainer,
      @NonNull LinearLayout subContainerOne, @NonNull LabelBindableEdit wtms,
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
    this.sfflfhgd = sfflfhgd;
    this.sfzcyx = sfzcyx;
    this.subContainer = subContainer;
    this.subContainerOne = subContainerOne;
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
   * Always returns the same ScrollView, the container that holds every child field.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach. The root therefore gets no LayoutParams from a
   * container until one adds it.
   */
  @NonNull
  public static ActivityInspectZlcsVocsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Accepts a null parent only when attachToParent is false, because attaching calls addView on
   * parent.
   */
  @NonNull
  public static ActivityInspectZlcsVocsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, while a non-null parent
    // still supplies suitable LayoutParams.
    View root = inflater.inflate(R.layout.activity_inspect_zlcs_vocs, parent, false);
    // Attaching is done here rather than by the inflater, so the returned root is always the
    // layout's top view and never parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView and its descendants for each required id. The root itself must be a
   * ScrollView because of the cast at construction.
   */
  @NonNull
  public static ActivityInspectZlcsVocsBinding bind(@NonNull View rootView) {
    // Holds the id being searched. It is kept current before every lookup, though only missingView
    // reaches the exception.
    int id;
    // Field name of the first required view that was not found
    String missingView;
    // Each miss breaks out of this block to the throw below. The block can only end by returning,
    // so falling out of it always means a view was missing.
    missingId: {
      // Order matters only for error reporting. If both zlcsbh and wtms are absent, wtms is
      // reported, because its lookup comes first.
      id = R.id.evidences_container;
      LinearLayout evidencesContainer = rootView.findViewById(id);
      if (evidencesContainer == null) {
        missingView = "evidencesContainer";
        break missingId;
      }

      id = R.id.evidences_container_hj;
      AutoLineFeedLayout evidencesContainerHj = rootView.findViewById(id);
      if (evidencesContainerHj == null) {
        missingView = "evidencesContainerHj";
        break missingId;
      }

      id = R.id.fqpfslsfmzyq;
      SingleSelectElement fqpfslsfmzyq = rootView.findViewById(id);
      if (fqpfslsfmzyq == null) {
        missingView = "fqpfslsfmzyq";
        break missingId;
      }

      id = R.id.pfndsfdb;
      SingleSelectElement pfndsfdb = rootView.findViewById(id);
      if (pfndsfdb == null) {
        missingView = "pfndsfdb";
        break missingId;
      }

      id = R.id.qcxlsfdb;
      SingleSelectElement qcxlsfdb = rootView.findViewById(id);
      if (qcxlsfdb == null) {
        missingView = "qcxlsfdb";
        break missingId;
      }

      id = R.id.sfaxkkzdqjc;
      SingleSelectElement sfaxkkzdqjc = rootView.findViewById(id);
      if (sfaxkkzdqjc == null) {
        missingView = "sfaxkkzdqjc";
        break missingId;
      }

      id = R.id.sfazyxjkss;
      SingleSelectElement sfazyxjkss = rootView.findViewById(id);
      if (sfazyxjkss == null) {
        missingView = "sfazyxjkss";
        break missingId;
      }

      id = R.id.sfazzlcs;
      SingleSelectElement sfazzlcs = rootView.findViewById(id);
      if (sfazzlcs == null) {
        missingView = "sfazzlcs";
        break missingId;
      }

      id = R.id.sfazzxjcss;
      SingleSelectElement sfazzxjcss = rootView.findViewById(id);
      if (sfazzxjcss == null) {
        missingView = "sfazzxjcss";
        break missingId;
      }

      id = R.id.sfflfhgd;
      SingleSelectElement sfflfhgd = rootView.findViewById(id);
      if (sfflfhgd == null) {
        missingView = "sfflfhgd";
        break missingId;
      }

      id = R.id.sfzcyx;
      SingleSelectElement sfzcyx = rootView.findViewById(id);
      if (sfzcyx == null) {
        missingView = "sfzcyx";
        break missingId;
      }

      id = R.id.sub_container;
      LinearLayout subContainer = rootView.findViewById(id);
      if (subContainer == null) {
        missingView = "subContainer";
        break missingId;
      }

      id = R.id.sub_container_one;
      LinearLayout subContainerOne = rootView.findViewById(id);
      if (subContainerOne == null) {
        missingView = "subContainerOne";
        break missingId;
      }

      id = R.id.wtms;
      LabelBindableEdit wtms = rootView.findViewById(id);
      if (wtms == null) {
        missingView = "wtms";
        break missingId;
      }

      // A view found under this id that is not a MultiSelectElement causes a ClassCastException
      // here, not the missing-view exception.
      id = R.id.yxjkss;
      MultiSelectElement yxjkss = rootView.findViewById(id);
      if (yxjkss == null) {
        missingView = "yxjkss";
        break missingId;
      }

      id = R.id.yxjkssbc;
      PropertyView yxjkssbc = rootView.findViewById(id);
      if (yxjkssbc == null) {
        missingView = "yxjkssbc";
        break missingId;
      }

      id = R.id.yxjksssfzcsy;
      SingleSelectElement yxjksssfzcsy = rootView.findViewById(id);
      if (yxjksssfzcsy == null) {
        missingView = "yxjksssfzcsy";
        break missingId;
      }

      id = R.id.yzzpfhjmc;
      PropertyView yzzpfhjmc = rootView.findViewById(id);
      if (yzzpfhjmc == null) {
        missingView = "yzzpfhjmc";
        break missingId;
      }

      id = R.id.zlcsbh;
      PropertyView zlcsbh = rootView.findViewById(id);
      if (zlcsbh == null) {
        missingView = "zlcsbh";
        break missingId;
      }

      id = R.id.zlcsmc;
      MultiSelectElement zlcsmc = rootView.findViewById(id);
      if (zlcsmc == null) {
        missingView = "zlcsmc";
        break missingId;
      }

      id = R.id.zlcsmcbc;
      PropertyView zlcsmcbc = rootView.findViewById(id);
      if (zlcsmcbc == null) {
        missingView = "zlcsmcbc";
        break missingId;
      }

      id = R.id.zlcssfyx;
      SingleSelectElement zlcssfyx = rootView.findViewById(id);
      if (zlcssfyx == null) {
        missingView = "zlcssfyx";
        break missingId;
      }

      // This is the final lookup; once it succeeds, construction follows.
      id = R.id.zxjcsfgf;
      SingleSelectElement zxjcsfgf = rootView.findViewById(id);
      if (zxjcsfgf == null) {
        missingView = "zxjcsfgf";
        break missingId;
      }

      // A root that is not a ScrollView fails this cast even after every child was found.
      // Arguments are passed in the constructor's exact parameter order, which matters because
      // many neighbouring parameters share the SingleSelectElement type.
      return new ActivityInspectZlcsVocsBinding((ScrollView) rootView, evidencesContainer,
          evidencesContainerHj, fqpfslsfmzyq, pfndsfdb, qcxlsfdb, sfaxkkzdqjc, sfazyxjkss,
          sfazzlcs, sfazzxjcss, sfflfhgd, sfzcyx, subContainer, subContainerOne, wtms, yxjkss,
          yxjkssbc, yxjksssfzcsy, yzzpfhjmc, zlcsbh, zlcsmc, zlcsmcbc, zlcssfyx, zxjcsfgf);
    }
    // missingView is always assigned when control gets here. A missing wtms view, for example,
    // produces "Missing required view with ID: wtms".
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
