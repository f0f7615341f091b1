/*
 * Wraps the activity_comment layout in a holder of its RelativeLayout root, a TextView and a
 * RecyclerView. Both inflate methods hand the new view to bind, which resolves comment first and
 * recycler_view second and throws naming the first absent one.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;

public final class ActivityCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView comment;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityCommentBinding(@NonNull RelativeLayout rootView, @NonNull TextView comment,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.comment = comment;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only supplies layout parameters during inflation; the root joins it
   * through addView afterwards and only if attachToParent is true.
   */
  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentBinding bind(@NonNull View rootView) {
    // Each lookup records its binding name so the first missing view can be reported.
    int id;
    String missingName;
    missingId: {
      id = R.id.comment;
      missingName = "comment";
      TextView comment = rootView.findViewById(id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      missingName = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after both
      // lookups succeed.
      return new ActivityCommentBinding((RelativeLayout) rootView, comment, recyclerView);
    }
    // If neither child exists the message names comment, since that lookup fails first and
    // recycler_view is never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
