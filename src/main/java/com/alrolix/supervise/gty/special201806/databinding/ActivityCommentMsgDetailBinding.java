/*
 * Wraps the activity_comment_msg_detail layout in a holder of its RelativeLayout root, a TextView
 * and a VerticalRecyclerView. Both inflate methods end in bind, which finds the two children in
 * order and throws on the first that is missing, so callers never receive a partly filled holder.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.view.VerticalRecyclerView;

public final class ActivityCommentMsgDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView comment;

  @NonNull
  public final VerticalRecyclerView recyclerView;

  private ActivityCommentMsgDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView comment, @NonNull VerticalRecyclerView recyclerView) {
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
  public static ActivityCommentMsgDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentMsgDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_comment_msg_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentMsgDetailBinding bind(@NonNull View rootView) {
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
      // The lookup is typed as VerticalRecyclerView, so if the view under recycler_view is of
      // another class the assignment fails with ClassCastException rather than the missing-view
      // error.
      VerticalRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityCommentMsgDetailBinding((RelativeLayout) rootView, comment, recyclerView);
    }
    // With comment found and recycler_view absent, missingName was last set to recyclerView, which
    // becomes the message suffix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
