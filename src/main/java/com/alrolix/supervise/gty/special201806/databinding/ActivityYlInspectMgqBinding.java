/*
 * Looks up the nine child views of the ScrollView-rooted R.layout.activity_yl_inspect_mgq once and
 * keeps them in final fields, so callers never need findViewById. Either inflate method builds the
 * tree and hands its root to bind. bind searches for each view by ID and calls the private
 * constructor only when all of them are found; otherwise it throws an exception that names the
 * first view it could not find.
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

public final class ActivityYlInspectMgqBinding implements ViewBinding {
  /**
   * This is the view bind was given, cast to ScrollView, and getRoot returns it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AutoLineFeedLayout evidencesContainerXz;

  @NonNull
  public final SingleSelectElement gznd;

  @NonNull
  public final SingleSelectElement gzqqnfs;

  @NonNull
  public final PropertyView gzqqnfssm;

  @NonNull
  public final PropertyView hzmc;

  @NonNull
  public final SingleSelectElement sfczxphl;

  @NonNull
  public final SingleSelectElement sjsfwcgz;

  @NonNull
  public final LabelBindableEdit wwcyy;

  @NonNull
  public final LabelBindableEdit xphlyy;

  /**
   * Only bind calls this constructor, and bind has already checked every argument for null, so
   * each field is non-null from construction on.
   */
  private ActivityYlInspectMgqBinding(@NonNull ScrollView rootView,
      @NonNull AutoLineFeedLayout evidencesContainerXz, @NonNull SingleSelectElement gznd,
      @NonNull SingleSelectElement gzqqnfs, @NonNull PropertyView gzqqnfssm,
      @NonNull PropertyView hzmc, @NonNull SingleSelectElement sfczxphl,
      @NonNull SingleSelectElement sjsfwcgz, @NonNull LabelBindableEdit wwcyy,
      @NonNull LabelBindableEdit xphlyy) {
    this.rootView = rootView;
    this.evidencesContainerXz = evidencesContainerXz;
    this.gznd = gznd;
    this.gzqqnfs = gzqqnfs;
    this.gzqqnfssm = gzqqnfssm;
    this.hzmc = hzmc;
    this.sfczxphl = sfczxphl;
    this.sjsfwcgz = sjsfwcgz;
    this.wwcyy = wwcyy;
    this.xphlyy = xphlyy;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYlInspectMgqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYlInspectMgqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the inflated layout itself, because LayoutInflater returns the
    // parent when it attaches and bind needs the layout root. A non-null parent still supplies the
    // root's layout parameters.
    View root = inflater.inflate(R.layout.activity_yl_inspect_mgq, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYlInspectMgqBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each failed lookup breaks out of this labeled block to the throw below, with missingId
    // already set to that view's field name, so the block's only normal exit is the return.
    missingId: {
      id = R.id.evidences_container_xz;
      missingId = "evidencesContainerXz";
      // findViewById casts its result to the declared type at this assignment, so a view of
      // another class under this ID throws ClassCastException rather than being reported as
      // missing.
      AutoLineFeedLayout evidencesContainerXz = rootView.findViewById(id);
      if (evidencesContainerXz == null) {
        break missingId;
      }

      id = R.id.gznd;
      missingId = "gznd";
      SingleSelectElement gznd = rootView.findViewById(id);
      if (gznd == null) {
        break missingId;
      }

      id = R.id.gzqqnfs;
      missingId = "gzqqnfs";
      SingleSelectElement gzqqnfs = rootView.findViewById(id);
      if (gzqqnfs == null) {
        break missingId;
      }

      id = R.id.gzqqnfssm;
      missingId = "gzqqnfssm";
      PropertyView gzqqnfssm = rootView.findViewById(id);
      if (gzqqnfssm == null) {
        break missingId;
      }

      id = R.id.hzmc;
      missingId = "hzmc";
      PropertyView hzmc = rootView.findViewById(id);
      if (hzmc == null) {
        break missingId;
      }

      id = R.id.sfczxphl;
      missingId = "sfczxphl";
      SingleSelectElement sfczxphl = rootView.findViewById(id);
      if (sfczxphl == null) {
        break missingId;
      }

      id = R.id.sjsfwcgz;
      missingId = "sjsfwcgz";
      SingleSelectElement sjsfwcgz = rootView.findViewById(id);
      if (sjsfwcgz == null) {
        break missingId;
      }

      id = R.id.wwcyy;
      missingId = "wwcyy";
      LabelBindableEdit wwcyy = rootView.findViewById(id);
      if (wwcyy == null) {
        break missingId;
      }

      id = R.id.xphlyy;
      missingId = "xphlyy";
      LabelBindableEdit xphlyy = rootView.findViewById(id);
      if (xphlyy == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView, and it runs only after all nine
      // lookups succeed.
      return new ActivityYlInspectMgqBinding((ScrollView) rootView, evidencesContainerXz, gznd,
          gzqqnfs, gzqqnfssm, hzmc, sfczxphl, sjsfwcgz, wwcyy, xphlyy);
    }
    // Lookups run in field order, so if both gznd and hzmc are absent the message names gznd, and
    // hzmc is never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
