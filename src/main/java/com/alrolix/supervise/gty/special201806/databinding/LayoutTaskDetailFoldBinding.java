/*
 * Binds the layout_task_detail_fold layout: a LinearLayout root containing a RelativeLayout title
 * area, two ImageViews, a TextView and a LinearLayout content area. The inflate overloads create
 * the view tree and pass it to bind, which is also usable on a tree inflated elsewhere. bind looks
 * up five IDs in a fixed order and throws NullPointerException naming the first absent one, so any
 * binding it returns has all five fields set. The fields are public and final, so callers reach
 * the views directly.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;

public final class LayoutTaskDetailFoldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout foldTitleLayout;

  @NonNull
  public final ImageView taskDetailFoldArrow;

  @NonNull
  public final LinearLayout taskDetailFoldContent;

  @NonNull
  public final ImageView taskDetailFoldImg;

  @NonNull
  public final TextView taskDetailFoldTitle;

  private LayoutTaskDetailFoldBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout foldTitleLayout, @NonNull ImageView taskDetailFoldArrow,
      @NonNull LinearLayout taskDetailFoldContent, @NonNull ImageView taskDetailFoldImg,
      @NonNull TextView taskDetailFoldTitle) {
    this.rootView = rootView;
    this.foldTitleLayout = foldTitleLayout;
    this.taskDetailFoldArrow = taskDetailFoldArrow;
    this.taskDetailFoldContent = taskDetailFoldContent;
    this.taskDetailFoldImg = taskDetailFoldImg;
    this.taskDetailFoldTitle = taskDetailFoldTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTaskDetailFoldBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root gets no container layout params and stays detached until
    // the caller adds getRoot to a view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTaskDetailFoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as this layout's root; the optional attach below
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_task_detail_fold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTaskDetailFoldBinding bind(@NonNull View rootView) {
    // Field name of the view being looked up, reported if it is missing.
    String missingName;
    // Order is fold_title_layout, task_detail_fold_arrow, task_detail_fold_content,
    // task_detail_fold_img, task_detail_fold_title; for example a tree lacking only the last two
    // reports taskDetailFoldImg.
    missingId: {
      missingName = "foldTitleLayout";
      RelativeLayout foldTitleLayout = rootView.findViewById(R.id.fold_title_layout);
      if (foldTitleLayout == null) {
        break missingId;
      }

      missingName = "taskDetailFoldArrow";
      ImageView taskDetailFoldArrow = rootView.findViewById(R.id.task_detail_fold_arrow);
      if (taskDetailFoldArrow == null) {
        break missingId;
      }

      missingName = "taskDetailFoldContent";
      LinearLayout taskDetailFoldContent = rootView.findViewById(R.id.task_detail_fold_content);
      if (taskDetailFoldContent == null) {
        break missingId;
      }

      missingName = "taskDetailFoldImg";
      ImageView taskDetailFoldImg = rootView.findViewById(R.id.task_detail_fold_img);
      if (taskDetailFoldImg == null) {
        break missingId;
      }

      missingName = "taskDetailFoldTitle";
      TextView taskDetailFoldTitle = rootView.findViewById(R.id.task_detail_fold_title);
      if (taskDetailFoldTitle == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException unless the tree's top view is a LinearLayout.
      return new LayoutTaskDetailFoldBinding((LinearLayout) rootView, foldTitleLayout,
          taskDetailFoldArrow, taskDetailFoldContent, taskDetailFoldImg, taskDetailFoldTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
