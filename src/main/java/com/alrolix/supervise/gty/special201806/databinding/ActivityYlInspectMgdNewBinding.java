/*
 * Binds the views of the activity_yl_inspect_mgd_new layout to fourteen typed, non-null fields
 * under a ScrollView root. The inflate overloads create the hierarchy and pass its root to bind.
 * bind looks up each view by id in a fixed order and throws, naming the first one absent.
 * Otherwise it wraps the root and all found views in one immutable instance.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.view.LabelBindableEdit;
import com.alrolix.supervise.gty.special201806.view.PropertyView;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.fenrito.android.platform.view.AutoLineFeedLayout;

/**
 * The private constructor makes bind the only way to obtain an instance, so every field holds a
 * view that bind found and null-checked.
 */
public final class ActivityYlInspectMgdNewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SingleSelectElement dfbtzcjlsqk;

  @NonNull
  public final SingleSelectElement dwgdqk;

  @NonNull
  public final AutoLineFeedLayout evidencesContainerXz;

  @NonNull
  public final SingleSelectElement gzhqnfsjsblx;

  @NonNull
  public final PropertyView gzhqnfsjsblxqt;

  @NonNull
  public final LabelBindableEdit gzmyd;

  @NonNull
  public final SingleSelectElement gznd;

  @NonNull
  public final SingleSelectElement gzqqnfs;

  @NonNull
  public final PropertyView gzqqnfssm;

  @NonNull
  public final PropertyView hzmc;

  @NonNull
  public final LabelBindableEdit jtqxjncqcs;

  @NonNull
  public final SingleSelectElement sfyccyycnsb;

  @NonNull
  public final SingleSelectElement sjsfwcgz;

  @NonNull
  public final LabelBindableEdit wwcgzjtqx;

  /**
   * Stores references only. The NonNull annotations hold because bind checks each value before
   * calling here.
   */
  private ActivityYlInspectMgdNewBinding(@NonNull ScrollView rootView,
      @NonNull SingleSelectElement dfbtzcjlsqk, @NonNull SingleSelectElement dwgdqk,
      @NonNull AutoLineFeedLayout evidencesContainerXz,
      @NonNull SingleSelectElement gzhqnfsjsblx, @NonNull PropertyView gzhqnfsjsblxqt,
      @NonNull LabelBindableEdit gzmyd, @NonNull SingleSelectElement gznd,
      @NonNull SingleSelectElement gzqqnfs, @NonNull PropertyView gzqqnfssm,
      @NonNull PropertyView hzmc, @NonNull LabelBindableEdit jtqxjncqcs,
      @NonNull SingleSelectElement sfyccyycnsb, @NonNull SingleSelectElement sjsfwcgz,
      @NonNull LabelBindableEdit wwcgzjtqx) {
    this.rootView = rootView;
    this.dfbtzcjlsqk = dfbtzcjlsqk;
    this.dwgdqk = dwgdqk;
    this.evidencesContainerXz = evidencesContainerXz;
    this.gzhqnfsjsblx = gzhqnfsjsblx;
    this.gzhqnfsjsblxqt = gzhqnfsjsblxqt;
    this.gzmyd = gzmyd;
    this.gznd = gznd;
    this.gzqqnfs = gzqqnfs;
    this.gzqqnfssm = gzqqnfssm;
    this.hzmc = hzmc;
    this.jtqxjncqcs = jtqxjncqcs;
    this.sfyccyycnsb = sfyccyycnsb;
    this.sjsfwcgz = sjsfwcgz;
    this.wwcgzjtqx = wwcgzjtqx;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYlInspectMgdNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYlInspectMgdNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the layout root rather than parent, and that root is
    // what bind must receive. parent still supplies LayoutParams, and it must be non-null when
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_yl_inspect_mgd_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYlInspectMgdNewBinding bind(@NonNull View rootView) {
    // Name of the field whose view was looked up last; reported if that view is missing.
    String missingView;
    // Each step sets missingView to the field name before its lookup, so breaking out names the
    // view that was missing. The first absent view in this order ends the search.
    missingId: {
      missingView = "dfbtzcjlsqk";
      // findViewById returns null for an absent id. A view of another class under that id fails
      // the typed assignment with ClassCastException before the null check.
      SingleSelectElement dfbtzcjlsqk = rootView.findViewById(R.id.dfbtzcjlsqk);
      if (dfbtzcjlsqk == null) {
        break missingId;
      }

      missingView = "dwgdqk";
      SingleSelectElement dwgdqk = rootView.findViewById(R.id.dwgdqk);
      if (dwgdqk == null) {
        break missingId;
      }

      // Example: if evidences_container_xz is absent but the first two views exist, the break
      // leaves missingView as "evidencesContainerXz". The exception reads "Missing required view
      // with ID: evidencesContainerXz", using the field name rather than the id.
      missingView = "evidencesContainerXz";
      AutoLineFeedLayout evidencesContainerXz = rootView.findViewById(R.id.evidences_container_xz);
      if (evidencesContainerXz == null) {
        break missingId;
      }

      missingView = "gzhqnfsjsblx";
      SingleSelectElement gzhqnfsjsblx = rootView.findViewById(R.id.gzhqnfsjsblx);
      if (gzhqnfsjsblx == null) {
        break missingId;
      }

      missingView = "gzhqnfsjsblxqt";
      PropertyView gzhqnfsjsblxqt = rootView.findViewById(R.id.gzhqnfsjsblxqt);
      if (gzhqnfsjsblxqt == null) {
        break missingId;
      }

      missingView = "gzmyd";
      LabelBindableEdit gzmyd = rootView.findViewById(R.id.gzmyd);
      if (gzmyd == null) {
        break missingId;
      }

      missingView = "gznd";
      SingleSelectElement gznd = rootView.findViewById(R.id.gznd);
      if (gznd == null) {
        break missingId;
      }

      missingView = "gzqqnfs";
      SingleSelectElement gzqqnfs = rootView.findViewById(R.id.gzqqnfs);
      if (gzqqnfs == null) {
        break missingId;
      }

      missingView = "gzqqnfssm";
      PropertyView gzqqnfssm = rootView.findViewById(R.id.gzqqnfssm);
      if (gzqqnfssm == null) {
        break missingId;
      }

      missingView = "hzmc";
      PropertyView hzmc = rootView.findViewById(R.id.hzmc);
      if (hzmc == null) {
        break missingId;
      }

      missingView = "jtqxjncqcs";
      LabelBindableEdit jtqxjncqcs = rootView.findViewById(R.id.jtqxjncqcs);
      if (jtqxjncqcs == null) {
        break missingId;
      }

      missingView = "sfyccyycnsb";
      SingleSelectElement sfyccyycnsb = rootView.findViewById(R.id.sfyccyycnsb);
      if (sfyccyycnsb == null) {
        break missingId;
      }

      missingView = "sjsfwcgz";
      SingleSelectElement sjsfwcgz = rootView.findViewById(R.id.sjsfwcgz);
      if (sjsfwcgz == null) {
        break missingId;
      }

      missingView = "wwcgzjtqx";
      LabelBindableEdit wwcgzjtqx = rootView.findViewById(R.id.wwcgzjtqx);
      if (wwcgzjtqx == null) {
        break missingId;
      }

      // The ScrollView cast is applied only after all fourteen lookups succeed, so a root of
      // another type that contains every id throws ClassCastException here.
      return new ActivityYlInspectMgdNewBinding((ScrollView) rootView, dfbtzcjlsqk, dwgdqk,
          evidencesContainerXz, gzhqnfsjsblx, gzhqnfsjsblxqt, gzmyd, gznd, gzqqnfs, gzqqnfssm, hzmc,
          jtqxjncqcs, sfyccyycnsb, sjsfwcgz, wwcgzjtqx);
    }
    // Only a break reaches this line, so missingView is set, and callers get an exception instead
    // of a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
