/*
 * Binds the views of the layout_zwr_all layout to typed, final fields so callers can reach each
 * one without their own ID lookups. Both inflate overloads turn the layout resource into a view
 * tree and hand its root to bind. bind walks a fixed list of IDs, stops at the first one it cannot
 * find and throws. Otherwise it builds an instance through the private constructor. An instance
 * therefore exists only when every listed view was found, and its fields keep pointing at those
 * views for as long as the caller holds the binding.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.view.LabelBindableEdit;
import com.alrolix.supervise.gty.special201806.view.MultiSelectElement;
import com.alrolix.supervise.gty.special201806.view.PropertyView;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.fenrito.android.platform.view.AutoLineFeedLayout;

public final class LayoutZwrAllBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind supplies it cast to LinearLayout, and getRoot returns it typed as
   * LinearLayout rather than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LabelBindableEdit bz;

  @NonNull
  public final LabelBindableEdit cfjzwcqqk;

  @NonNull
  public final LabelBindableEdit cnzhfams;

  /**
   * Every public field is final and non-null once an instance exists. Each holds a view found by
   * ID anywhere below the root, so moving a view into another nested group in the layout does not
   * affect this class as long as its ID and type stay the same.
   */
  @NonNull
  public final AutoLineFeedLayout evidencesContainerPzsx;

  @NonNull
  public final LabelBindableEdit gysscqqk;

  /**
   * The binding only stores references; it sets no text, images, listeners or state on any of
   * these views.
   */
  @NonNull
  public final PropertyView gyymc;

  @NonNull
  public final LabelBindableEdit gzjz;

  @NonNull
  public final PropertyView gzyjhcn;

  @NonNull
  public final LabelBindableEdit jsjz;

  @NonNull
  public final LabelBindableEdit jzsscgqk;

  /**
   * The LinearLayout and RelativeLayout fields are containers inside the tree, giving callers one
   * reference per group of child views.
   */
  @NonNull
  public final LinearLayout moduleQjxm;

  @NonNull
  public final LinearLayout moduleQyxz;

  @NonNull
  public final LinearLayout moduleZxxm;

  @NonNull
  public final LinearLayout pzsxWrapper;

  @NonNull
  public final LabelBindableEdit qdqk;

  @NonNull
  public final ImageView qjhylxMatch;

  @NonNull
  public final PropertyView qjxmhylb;

  @NonNull
  public final RelativeLayout qjxmhylbWrapper;

  @NonNull
  public final PropertyView qjxmmc;

  @NonNull
  public final SingleSelectElement qjxmxz;

  @NonNull
  public final LabelBindableEdit qjyyzk;

  @NonNull
  public final PropertyView qycn;

  @NonNull
  public final SingleSelectElement qyxz;

  @NonNull
  public final SingleSelectElement sfwsdyxfs;

  @NonNull
  public final SingleSelectElement sfys;

  @NonNull
  public final LabelBindableEdit sjgznr;

  @NonNull
  public final SingleSelectElement sjgzsfws;

  @NonNull
  public final MultiSelectElement sjgzxm;

  @NonNull
  public final LabelBindableEdit ssptyxjwrpfqk;

  @NonNull
  public final LinearLayout subContainer;

  @NonNull
  public final LabelBindableEdit wfssyx;

  @NonNull
  public final LabelBindableEdit wrwpfqk;

  @NonNull
  public final PropertyView xzszd;

  @NonNull
  public final LabelBindableEdit ylcpqyccqk;

  @NonNull
  public final LabelBindableEdit yy;

  @NonNull
  public final LabelBindableEdit zlhwryqk;

  @NonNull
  public final ImageView zxhylxMatch;

  @NonNull
  public final LabelBindableEdit zxjsjz;

  @NonNull
  public final PropertyView zxxmhylb;

  @NonNull
  public final RelativeLayout zxxmhylbWrapper;

  @NonNull
  public final PropertyView zxxmmc;

  @NonNull
  public final SingleSelectElement zxxmxz;

  @NonNull
  public final LabelBindableEdit zxyyzk;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already passed a
   * null check there. Parameters follow the same alphabetical order as the lookups in bind. Many
   * share a type, so swapping two of them in the call at the end of bind would still compile and
   * silently bind the wrong views.
   */
  private LayoutZwrAllBinding(@NonNull LinearLayout rootView, @NonNull LabelBindableEdit bz,
      @NonNull LabelBindableEdit cfjzwcqqk, @NonNull LabelBindableEdit cnzhfams,
      @NonNull AutoLineFeedLayout evidencesContainerPzsx, @NonNull LabelBindableEdit gysscqqk,
      @NonNull PropertyView gyymc, @NonNull LabelBindableEdit gzjz, @NonNull PropertyView gzyjhcn,
      @NonNull LabelBindableEdit jsjz, @NonNull LabelBindableEdit jzsscgqk,
      @NonNull LinearLayout moduleQjxm, @NonNull LinearLayout moduleQyxz,
      @NonNull LinearLayout moduleZxxm, @NonNull LinearLayout pzsxWrapper,
      @NonNull LabelBindableEdit qdqk, @NonNull ImageView qjhylxMatch,
      @NonNull PropertyView qjxmhylb, @NonNull RelativeLayout qjxmhylbWrapper,
      @NonNull PropertyView qjxmmc, @NonNull SingleSelectElement qjxmxz,
      @NonNull LabelBindableEdit qjyyzk, @NonNull PropertyView qycn,
      @NonNull SingleSelectElement qyxz, @NonNull SingleSelectElement sfwsdyxfs,
      @NonNull SingleSelectElement sfys, @NonNull LabelBindableEdit sjgznr,
      @NonNull SingleSelectElement sjgzsfws, @NonNull MultiSelectElement sjgzxm,
      @NonNull LabelBindableEdit ssptyxjwrpfqk, @NonNull LinearLayout subContainer,
      @NonNull LabelBindableEdit wfssyx, @NonNull LabelBindableEdit wrwpfqk,
      @NonNull PropertyView xzszd, @NonNull LabelBindableEdit ylcpqyccqk,
      @NonNull LabelBindableEdit yy, @NonNull LabelBindableEdit zlhwryqk,
      @NonNull ImageView zxhylxMatch, @NonNull LabelBindableEdit zxjsjz,
      @NonNull PropertyView zxxmhylb, @NonNull RelativeLayout zxxmhylbWrapper,
      @NonNull PropertyView zxxmmc, @NonNull SingleSelectElement zxxmxz,
      @NonNull LabelBindableEdit zxyyzk) {
    this.rootView = rootView;
    this.bz = bz;
    this.cfjzwcqqk = cfjzwcqqk;
    this.cnzhfams = cnzhfams;
    this.evidencesContainerPzsx = evidencesContainerPzsx;
    this.gysscqqk = gysscqqk;
    this.gyymc = gyymc;
    this.gzjz = gzjz;
    this.gzyjhcn = gzyjhcn;
    this.jsjz = jsjz;
    this.jzsscgqk = jzsscgqk;
    this.moduleQjxm = moduleQjxm;
    this.moduleQyxz = moduleQyxz;
    this.moduleZxxm = moduleZxxm;
    this.pzsxWrapper = pzsxWrapper;
    this.qdqk = qdqk;
    this.qjhylxMatch = qjhylxMatch;
    this.qjxmhylb = qjxmhylb;
    this.qjxmhylbWrapper = qjxmhylbWrapper;
    this.qjxmmc = qjxmmc;
    this.qjxmxz = qjxmxz;
    this.qjyyzk = qjyyzk;
    this.qycn = qycn;
    this.qyxz = qyxz;
    this.sfwsdyxfs = sfwsdyxfs;
    this.sfys = sfys;
    this.sjgznr = sjgznr;
    this.sjgzsfws = sjgzsfws;
    this.sjgzxm = sjgzxm;
    this.ssptyxjwrpfqk = ssptyxjwrpfqk;
    this.subContainer = subContainer;
    this.wfssyx = wfssyx;
    this.wrwpfqk = wrwpfqk;
    this.xzszd = xzszd;
    this.ylcpqyccqk = ylcpqyccqk;
    this.yy = yy;
    this.zlhwryqk = zlhwryqk;
    this.zxhylxMatch = zxhylxMatch;
    this.zxjsjz = zxjsjz;
    this.zxxmhylb = zxxmhylb;
    this.zxxmhylbWrapper = zxxmhylbWrapper;
    this.zxxmmc = zxxmmc;
    this.zxxmxz = zxxmxz;
    this.zxyyzk = zxyyzk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout attributes on the layout's root element get no parent to
   * build layout parameters from, and the result is left detached.
   */
  @NonNull
  public static LayoutZwrAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutZwrAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent but is told not to attach. The parent lets it build layout
    // parameters from the root's layout attributes, and not attaching keeps the return value as
    // the inflated root instead of the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.layout_zwr_all, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException. The view is added after inflation so the same root still reaches bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can bind any view tree built from this layout, including one inflated elsewhere. It looks up
   * each view by ID in a fixed order, and the first lookup that returns null ends the search and
   * leads to the exception below. A layout missing several IDs therefore reports only the earliest
   * one in this list, not the earliest in layout order.
   */
  @NonNull
  public static LayoutZwrAllBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if that view is missing.
    String missingId;
    // Labelled block: a break skips the constructor call and lands on the throw after the block,
    // leaving missingId set to the name of the view that was not found.
    missingId: {
      missingId = "bz";
      // findViewById also matches the root itself, and its result is cast to the declared type on
      // assignment. A view with the right ID but another class therefore fails here with
      // ClassCastException rather than the missing-view error.
      LabelBindableEdit bz = rootView.findViewById(R.id.bz);
      if (bz == null) {
        break missingId;
      }

      missingId = "cfjzwcqqk";
      LabelBindableEdit cfjzwcqqk = rootView.findViewById(R.id.cfjzwcqqk);
      if (cfjzwcqqk == null) {
        break missingId;
      }

      missingId = "cnzhfams";
      LabelBindableEdit cnzhfams = rootView.findViewById(R.id.cnzhfams);
      if (cnzhfams == null) {
        break missingId;
      }

      // The reported name is the field name, not the resource name: if
      // R.id.evidences_container_pzsx is absent, the message ends with evidencesContainerPzsx.
      missingId = "evidencesContainerPzsx";
      AutoLineFeedLayout evidencesContainerPzsx = rootView.findViewById(R.id.evidences_container_pzsx);
      if (evidencesContainerPzsx == null) {
        break missingId;
      }

      missingId = "gysscqqk";
      LabelBindableEdit gysscqqk = rootView.findViewById(R.id.gysscqqk);
      if (gysscqqk == null) {
        break missingId;
      }

      missingId = "gyymc";
      PropertyView gyymc = rootView.findViewById(R.id.gyymc);
      if (gyymc == null) {
        break missingId;
      }

      missingId = "gzjz";
      LabelBindableEdit gzjz = rootView.findViewById(R.id.gzjz);
      if (gzjz == null) {
        break missingId;
      }

      missingId = "gzyjhcn";
      PropertyView gzyjhcn = rootView.findViewById(R.id.gzyjhcn);
      if (gzyjhcn == null) {
        break missingId;
      }

      missingId = "jsjz";
      LabelBindableEdit jsjz = rootView.findViewById(R.id.jsjz);
      if (jsjz == null) {
        break missingId;
      }

      missingId = "jzsscgqk";
      LabelBindableEdit jzsscgqk = rootView.findViewById(R.id.jzsscgqk);
      if (jzsscgqk == null) {
        break missingId;
      }

      // The three module_ containers are checked one after another; if module_qyxz is missing, the
      // moduleQjxm already found is discarded along with every other local when the block is left.
      missingId = "moduleQjxm";
      LinearLayout moduleQjxm = rootView.findViewById(R.id.module_qjxm);
      if (moduleQjxm == null) {
        break missingId;
      }

      missingId = "moduleQyxz";
      LinearLayout moduleQyxz = rootView.findViewById(R.id.module_qyxz);
      if (moduleQyxz == null) {
        break missingId;
      }

      missingId = "moduleZxxm";
      LinearLayout moduleZxxm = rootView.findViewById(R.id.module_zxxm);
      if (moduleZxxm == null) {
        break missingId;
      }

      missingId = "pzsxWrapper";
      LinearLayout pzsxWrapper = rootView.findViewById(R.id.pzsx_wrapper);
      if (pzsxWrapper == null) {
        break missingId;
      }

      missingId = "qdqk";
      LabelBindableEdit qdqk = rootView.findViewById(R.id.qdqk);
      if (qdqk == null) {
        break missingId;
      }

      missingId = "qjhylxMatch";
      ImageView qjhylxMatch = rootView.findViewById(R.id.qjhylx_match);
      if (qjhylxMatch == null) {
        break missingId;
      }

      missingId = "qjxmhylb";
      PropertyView qjxmhylb = rootView.findViewById(R.id.qjxmhylb);
      if (qjxmhylb == null) {
        break missingId;
      }

      missingId = "qjxmhylbWrapper";
      RelativeLayout qjxmhylbWrapper = rootView.findViewById(R.id.qjxmhylb_wrapper);
      if (qjxmhylbWrapper == null) {
        break missingId;
      }

      missingId = "qjxmmc";
      PropertyView qjxmmc = rootView.findViewById(R.id.qjxmmc);
      if (qjxmmc == null) {
        break missingId;
      }

      missingId = "qjxmxz";
      SingleSelectElement qjxmxz = rootView.findViewById(R.id.qjxmxz);
      if (qjxmxz == null) {
        break missingId;
      }

      missingId = "qjyyzk";
      LabelBindableEdit qjyyzk = rootView.findViewById(R.id.qjyyzk);
      if (qjyyzk == null) {
        break missingId;
      }

      missingId = "qycn";
      PropertyView qycn = rootView.findViewById(R.id.qycn);
      if (qycn == null) {
        break missingId;
      }

      missingId = "qyxz";
      SingleSelectElement qyxz = rootView.findViewById(R.id.qyxz);
      if (qyxz == null) {
        break missingId;
      }

      missingId = "sfwsdyxfs";
      SingleSelectElement sfwsdyxfs = rootView.findViewById(R.id.sfwsdyxfs);
      if (sfwsdyxfs == null) {
        break missingId;
      }

      missingId = "sfys";
      SingleSelectElement sfys = rootView.findViewById(R.id.sfys);
      if (sfys == null) {
        break missingId;
      }

      missingId = "sjgznr";
      LabelBindableEdit sjgznr = rootView.findViewById(R.id.sjgznr);
      if (sjgznr == null) {
        break missingId;
      }

      missingId = "sjgzsfws";
      SingleSelectElement sjgzsfws = rootView.findViewById(R.id.sjgzsfws);
      if (sjgzsfws == null) {
        break missingId;
      }

      missingId = "sjgzxm";
      MultiSelectElement sjgzxm = rootView.findViewById(R.id.sjgzxm);
      if (sjgzxm == null) {
        break missingId;
      }

      missingId = "ssptyxjwrpfqk";
      LabelBindableEdit ssptyxjwrpfqk = rootView.findViewById(R.id.ssptyxjwrpfqk);
      if (ssptyxjwrpfqk == null) {
        break missingId;
      }

      missingId = "subContainer";
      LinearLayout subContainer = rootView.findViewById(R.id.sub_container);
      if (subContainer == null) {
        break missingId;
      }

      missingId = "wfssyx";
      LabelBindableEdit wfssyx = rootView.findViewById(R.id.wfssyx);
      if (wfssyx == null) {
        break missingId;
      }

      missingId = "wrwpfqk";
      LabelBindableEdit wrwpfqk = rootView.findViewById(R.id.wrwpfqk);
      if (wrwpfqk == null) {
        break missingId;
      }

      missingId = "xzszd";
      PropertyView xzszd = rootView.findViewById(R.id.xzszd);
      if (xzszd == null) {
        break missingId;
      }

      missingId = "ylcpqyccqk";
      LabelBindableEdit ylcpqyccqk = rootView.findViewById(R.id.ylcpqyccqk);
      if (ylcpqyccqk == null) {
        break missingId;
      }

      missingId = "yy";
      LabelBindableEdit yy = rootView.findViewById(R.id.yy);
      if (yy == null) {
        break missingId;
      }

      missingId = "zlhwryqk";
      LabelBindableEdit zlhwryqk = rootView.findViewById(R.id.zlhwryqk);
      if (zlhwryqk == null) {
        break missingId;
      }

      missingId = "zxhylxMatch";
      ImageView zxhylxMatch = rootView.findViewById(R.id.zxhylx_match);
      if (zxhylxMatch == null) {
        break missingId;
      }

      missingId = "zxjsjz";
      LabelBindableEdit zxjsjz = rootView.findViewById(R.id.zxjsjz);
      if (zxjsjz == null) {
        break missingId;
      }

      missingId = "zxxmhylb";
      PropertyView zxxmhylb = rootView.findViewById(R.id.zxxmhylb);
      if (zxxmhylb == null) {
        break missingId;
      }

      missingId = "zxxmhylbWrapper";
      RelativeLayout zxxmhylbWrapper = rootView.findViewById(R.id.zxxmhylb_wrapper);
      if (zxxmhylbWrapper == null) {
        break missingId;
      }

      missingId = "zxxmmc";
      PropertyView zxxmmc = rootView.findViewById(R.id.zxxmmc);
      if (zxxmmc == null) {
        break missingId;
      }

      missingId = "zxxmxz";
      SingleSelectElement zxxmxz = rootView.findViewById(R.id.zxxmxz);
      if (zxxmxz == null) {
        break missingId;
      }

      // Last check; reaching the return below means every lookup in the block succeeded.
      missingId = "zxyyzk";
      LabelBindableEdit zxyyzk = rootView.findViewById(R.id.zxyyzk);
      if (zxyyzk == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so binding a tree whose root is another
      // kind of view throws ClassCastException even when every ID was found.
      return new LayoutZwrAllBinding((LinearLayout) rootView, bz, cfjzwcqqk, cnzhfams,
          evidencesContainerPzsx, gysscqqk, gyymc, gzjz, gzyjhcn, jsjz, jzsscgqk, moduleQjxm,
          moduleQyxz, moduleZxxm, pzsxWrapper, qdqk, qjhylxMatch, qjxmhylb, qjxmhylbWrapper, qjxmmc,
          qjxmxz, qjyyzk, qycn, qyxz, sfwsdyxfs, sfys, sjgznr, sjgzsfws, sjgzxm, ssptyxjwrpfqk,
          subContainer, wfssyx, wrwpfqk, xzszd, ylcpqyccqk, yy, zlhwryqk, zxhylxMatch, zxjsjz,
          zxxmhylb, zxxmhylbWrapper, zxxmmc, zxxmxz, zxyyzk);
    }
    // Reached only through a break. For example, a tree that has every view up to R.id.qjyyzk but
    // lacks R.id.qjxmxz produces the message "Missing required view with ID: qjxmxz".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
