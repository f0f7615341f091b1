/*
 * Binds the activity_yjcl_detail layout, a FrameLayout root with six TextViews named fzsj, qydz,
 * qymc, scjycs, xkzbm and yxqx after their IDs. The inflate overloads inflate that layout and pass
 * it to bind, which finds each view by ID and builds the instance only when all six exist.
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

public final class ActivityYjclDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView fzsj;

  @NonNull
  public final TextView qydz;

  @NonNull
  public final TextView qymc;

  @NonNull
  public final TextView scjycs;

  @NonNull
  public final TextView xkzbm;

  @NonNull
  public final TextView yxqx;

  private ActivityYjclDetailBinding(@NonNull FrameLayout rootView, @NonNull TextView fzsj,
      @NonNull TextView qydz, @NonNull TextView qymc, @NonNull TextView scjycs,
      @NonNull TextView xkzbm, @NonNull TextView yxqx) {
    this.rootView = rootView;
    this.fzsj = fzsj;
    this.qydz = qydz;
    this.qymc = qymc;
    this.scjycs = scjycs;
    this.xkzbm = xkzbm;
    this.yxqx = yxqx;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Typed as FrameLayout because bind casts the root to that class.
    return rootView;
  }

  @NonNull
  public static ActivityYjclDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, so the root's XML layout parameters are
    // not applied against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYjclDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_yjcl_detail, parent, false);
    // addView is called on parent with no null check, so attachToParent true requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYjclDetailBinding bind(@NonNull View rootView) {
    String missingId;
    // A null lookup breaks out of this block to the throw below. Every lookup searches only
    // rootView and its descendants, so an ID placed outside this layout counts as missing.
    missingId: {
      missingId = "fzsj";
      TextView fzsj = rootView.findViewById(R.id.fzsj);
      if (fzsj == null) {
        break missingId;
      }

      missingId = "qydz";
      TextView qydz = rootView.findViewById(R.id.qydz);
      if (qydz == null) {
        break missingId;
      }

      missingId = "qymc";
      TextView qymc = rootView.findViewById(R.id.qymc);
      if (qymc == null) {
        break missingId;
      }

      missingId = "scjycs";
      TextView scjycs = rootView.findViewById(R.id.scjycs);
      if (scjycs == null) {
        break missingId;
      }

      missingId = "xkzbm";
      TextView xkzbm = rootView.findViewById(R.id.xkzbm);
      if (xkzbm == null) {
        break missingId;
      }

      missingId = "yxqx";
      TextView yxqx = rootView.findViewById(R.id.yxqx);
      if (yxqx == null) {
        break missingId;
      }

      return new ActivityYjclDetailBinding((FrameLayout) rootView, fzsj, qydz, qymc, scjycs, xkzbm,
          yxqx);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
