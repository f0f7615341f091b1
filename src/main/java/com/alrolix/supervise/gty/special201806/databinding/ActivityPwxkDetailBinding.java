/*
 * Binds the activity_pwxk_detail layout, whose root must be a FrameLayout, to twelve TextViews
 * that callers can fill. The inflate overloads inflate the layout, optionally attach it, and pass
 * the root to bind. bind looks up each id in field order and either builds the object with every
 * view found or throws at the first id that is absent.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;

public final class ActivityPwxkDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot. Typed as FrameLayout because bind casts the root to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public field is a TextView and is non-null once bind returns.
   */
  @NonNull
  public final TextView fzsj;

  @NonNull
  public final TextView gllb;

  @NonNull
  public final TextView gyfb;

  @NonNull
  public final TextView hylb;

  @NonNull
  public final TextView hylbbm;

  /**
   * more is a TextView like the others; bind makes no distinction between it and the other fields.
   */
  @NonNull
  public final TextView more;

  @NonNull
  public final TextView qydz;

  @NonNull
  public final TextView qymc;

  @NonNull
  public final TextView scjycs;

  @NonNull
  public final TextView xkzbm;

  @NonNull
  public final TextView xxgksj;

  @NonNull
  public final TextView yxqx;

  /**
   * Private, so instances come only through bind, which has found every argument first.
   */
  private ActivityPwxkDetailBinding(@NonNull FrameLayout rootView, @NonNull TextView fzsj,
      @NonNull TextView gllb, @NonNull TextView gyfb, @NonNull TextView hylb,
      @NonNull TextView hylbbm, @NonNull TextView more, @NonNull TextView qydz,
      @NonNull TextView qymc, @NonNull TextView scjycs, @NonNull TextView xkzbm,
      @NonNull TextView xxgksj, @NonNull TextView yxqx) {
    this.rootView = rootView;
    this.fzsj = fzsj;
    this.gllb = gllb;
    this.gyfb = gyfb;
    this.hylb = hylb;
    this.hylbbm = hylbbm;
    this.more = more;
    this.qydz = qydz;
    this.qymc = qymc;
    this.scjycs = scjycs;
    this.xkzbm = xkzbm;
    this.xxgksj = xxgksj;
    this.yxqx = yxqx;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPwxkDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPwxkDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes LayoutInflater return this layout's root, not the parent. The parent only
    // supplies layout params, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pwxk_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPwxkDetailBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // missingId takes the field name of the lookup in progress, and break jumps to the throw,
    // skipping every remaining lookup.
    missingId: {
      id = R.id.fzsj;
      TextView fzsj = rootView.findViewById(id);
      if (fzsj == null) {
        missingId = "fzsj";
        break missingId;
      }

      id = R.id.gllb;
      TextView gllb = rootView.findViewById(id);
      if (gllb == null) {
        missingId = "gllb";
        break missingId;
      }

      id = R.id.gyfb;
      TextView gyfb = rootView.findViewById(id);
      if (gyfb == null) {
        missingId = "gyfb";
        break missingId;
      }

      id = R.id.hylb;
      TextView hylb = rootView.findViewById(id);
      if (hylb == null) {
        missingId = "hylb";
        break missingId;
      }

      id = R.id.hylbbm;
      TextView hylbbm = rootView.findViewById(id);
      if (hylbbm == null) {
        missingId = "hylbbm";
        break missingId;
      }

      // All twelve ids here share their Java field names, so the reported name is also the
      // resource id name.
      id = R.id.more;
      TextView more = rootView.findViewById(id);
      if (more == null) {
        missingId = "more";
        break missingId;
      }

      id = R.id.qydz;
      TextView qydz = rootView.findViewById(id);
      if (qydz == null) {
        missingId = "qydz";
        break missingId;
      }

      id = R.id.qymc;
      TextView qymc = rootView.findViewById(id);
      if (qymc == null) {
        missingId = "qymc";
        break missingId;
      }

      id = R.id.scjycs;
      TextView scjycs = rootView.findViewById(id);
      if (scjycs == null) {
        missingId = "scjycs";
        break missingId;
      }

      id = R.id.xkzbm;
      TextView xkzbm = rootView.findViewById(id);
      if (xkzbm == null) {
        missingId = "xkzbm";
        break missingId;
      }

      id = R.id.xxgksj;
      TextView xxgksj = rootView.findViewById(id);
      if (xxgksj == null) {
        missingId = "xxgksj";
        break missingId;
      }

      // Final check. Passing it means all twelve TextViews were found.
      id = R.id.yxqx;
      TextView yxqx = rootView.findViewById(id);
      if (yxqx == null) {
        missingId = "yxqx";
        break missingId;
      }

      // The FrameLayout cast fails with a ClassCastException if the layout root is of a different
      // class.
      return new ActivityPwxkDetailBinding((FrameLayout) rootView, fzsj, gllb, gyfb, hylb, hylbbm,
          more, qydz, qymc, scjycs, xkzbm, xxgksj, yxqx);
    }
    // For example, if fzsj, gllb and gyfb are found but hylb is not, four lookups run, and the
    // message ends with "hylb".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
