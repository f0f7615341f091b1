/*
 * Gives typed access to the three children of the activity_tpf_jz layout under its ScrollView
 * root. The inflate overloads feed bind, which checks each child by id and throws a
 * NullPointerException naming the first one absent.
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
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.fenrito.android.platform.view.AutoLineFeedLayout;

public final class ActivityTpfJzBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AutoLineFeedLayout evidencesContainer;

  @NonNull
  public final SingleSelectElement jzlx;

  @NonNull
  public final SingleSelectElement rllx;

  private ActivityTpfJzBinding(@NonNull ScrollView rootView,
      @NonNull AutoLineFeedLayout evidencesContainer, @NonNull SingleSelectElement jzlx,
      @NonNull SingleSelectElement rllx) {
    this.rootView = rootView;
    this.evidencesContainer = evidencesContainer;
    this.jzlx = jzlx;
    this.rllx = rllx;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTpfJzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTpfJzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned, not parent. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_tpf_jz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTpfJzBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by field name.
    String missingId;
    // For example, if the rllx id is absent, evidencesContainer and jzlx are found, missingId is
    // "rllx" at the break, and the throw reports that name.
    missingId: {
      missingId = "evidencesContainer";
      AutoLineFeedLayout evidencesContainer = rootView.findViewById(R.id.evidences_container);
      if (evidencesContainer == null) {
        break missingId;
      }

      missingId = "jzlx";
      SingleSelectElement jzlx = rootView.findViewById(R.id.jzlx);
      if (jzlx == null) {
        break missingId;
      }

      missingId = "rllx";
      SingleSelectElement rllx = rootView.findViewById(R.id.rllx);
      if (rllx == null) {
        break missingId;
      }

      // A root that is not a ScrollView fails this cast with ClassCastException.
      return new ActivityTpfJzBinding((ScrollView) rootView, evidencesContainer, jzlx, rllx);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
