/*
 * Binds the activity_gl_inspect_gl layout to seven typed fields, six of them SingleSelectElement
 * views and one LabelBindableEdit. inflate builds the tree and passes its root to bind; bind
 * searches the ids in declaration order and builds an instance only when all seven are present,
 * otherwise throwing with the name of the first one missing.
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
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.fenrito.android.platform.view.AutoLineFeedLayout;

public final class ActivityGlInspectGlBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AutoLineFeedLayout evidencesContainerXz;

  @NonNull
  public final SingleSelectElement glyt;

  @NonNull
  public final SingleSelectElement jcqk;

  @NonNull
  public final SingleSelectElement rllx;

  @NonNull
  public final SingleSelectElement sfwczl;

  @NonNull
  public final SingleSelectElement zllx;

  @NonNull
  public final LabelBindableEdit zzqrllx;

  private ActivityGlInspectGlBinding(@NonNull ScrollView rootView,
      @NonNull AutoLineFeedLayout evidencesContainerXz, @NonNull SingleSelectElement glyt,
      @NonNull SingleSelectElement jcqk, @NonNull SingleSelectElement rllx,
      @NonNull SingleSelectElement sfwczl, @NonNull SingleSelectElement zllx,
      @NonNull LabelBindableEdit zzqrllx) {
    this.rootView = rootView;
    this.evidencesContainerXz = evidencesContainerXz;
    this.glyt = glyt;
    this.jcqk = jcqk;
    this.rllx = rllx;
    this.sfwczl = sfwczl;
    this.zllx = zllx;
    this.zzqrllx = zzqrllx;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGlInspectGlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * As in the other overload, LayoutInflater never attaches the root itself; attachToParent
   * triggers a manual addView, which requires parent to be non-null.
   */
  @NonNull
  public static ActivityGlInspectGlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_gl_inspect_gl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root passed in must be a ScrollView for the cast at the end to succeed; the child views
   * may sit at any depth below it, since findViewById searches the whole subtree.
   */
  @NonNull
  public static ActivityGlInspectGlBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found
    String missingId;
    // missingId is overwritten before each lookup, so at a break it holds exactly the step that
    // failed; e.g. if only R.id.rllx is absent, glyt and jcqk pass, the rllx check breaks, and
    // sfwczl, zllx and zzqrllx are never searched.
    missingId: {
      missingId = "evidencesContainerXz";
      AutoLineFeedLayout evidencesContainerXz = rootView.findViewById(R.id.evidences_container_xz);
      if (evidencesContainerXz == null) {
        break missingId;
      }

      missingId = "glyt";
      SingleSelectElement glyt = rootView.findViewById(R.id.glyt);
      if (glyt == null) {
        break missingId;
      }

      missingId = "jcqk";
      SingleSelectElement jcqk = rootView.findViewById(R.id.jcqk);
      if (jcqk == null) {
        break missingId;
      }

      missingId = "rllx";
      SingleSelectElement rllx = rootView.findViewById(R.id.rllx);
      if (rllx == null) {
        break missingId;
      }

      missingId = "sfwczl";
      SingleSelectElement sfwczl = rootView.findViewById(R.id.sfwczl);
      if (sfwczl == null) {
        break missingId;
      }

      missingId = "zllx";
      SingleSelectElement zllx = rootView.findViewById(R.id.zllx);
      if (zllx == null) {
        break missingId;
      }

      missingId = "zzqrllx";
      LabelBindableEdit zzqrllx = rootView.findViewById(R.id.zzqrllx);
      if (zzqrllx == null) {
        break missingId;
      }

      return new ActivityGlInspectGlBinding((ScrollView) rootView, evidencesContainerXz, glyt, jcqk,
          rllx, sfwczl, zllx, zzqrllx);
    }
    // Reached only by break; the message names the field, such as "Missing required view with ID:
    // rllx".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
