/*
 * Gives typed access to the layout_msg layout. inflate loads it and hands the root to bind, which
 * finds five required views in order, then either builds the binding or throws naming the first
 * one absent. getRoot returns the outer LinearLayout, and the fields reach the title, content,
 * image, inner layout and a plain View.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;

public final class LayoutMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView msgContent;

  @NonNull
  public final ImageView msgTip;

  @NonNull
  public final TextView msgTitle;

  @NonNull
  public final LinearLayout msgWrap;

  /**
   * Typed as plain View, so bind accepts any view class carrying transparent_view.
   */
  @NonNull
  public final View transparentView;

  private LayoutMsgBinding(@NonNull LinearLayout rootView, @NonNull TextView msgContent,
      @NonNull ImageView msgTip, @NonNull TextView msgTitle, @NonNull LinearLayout msgWrap,
      @NonNull View transparentView) {
    this.rootView = rootView;
    this.msgContent = msgContent;
    this.msgTip = msgTip;
    this.msgTitle = msgTitle;
    this.msgWrap = msgWrap;
    this.transparentView = transparentView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives LayoutParams only; addView attaches, and it requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMsgBinding bind(@NonNull View rootView) {
    String missingId;
    int id;
    // missingId is updated before each lookup, so a break reports the first absent view. A missing
    // msg_title yields a message ending in msgTitle, and msg_wrap and transparent_view are not
    // searched.
    missingId: {
      id = R.id.msg_content;
      missingId = "msgContent";
      TextView msgContent = rootView.findViewById(id);
      if (msgContent == null) {
        break missingId;
      }

      id = R.id.msg_tip;
      missingId = "msgTip";
      // A match for this id that is not an ImageView throws ClassCastException here.
      ImageView msgTip = rootView.findViewById(id);
      if (msgTip == null) {
        break missingId;
      }

      id = R.id.msg_title;
      missingId = "msgTitle";
      TextView msgTitle = rootView.findViewById(id);
      if (msgTitle == null) {
        break missingId;
      }

      id = R.id.msg_wrap;
      missingId = "msgWrap";
      LinearLayout msgWrap = rootView.findViewById(id);
      if (msgWrap == null) {
        break missingId;
      }

      id = R.id.transparent_view;
      missingId = "transparentView";
      View transparentView = rootView.findViewById(id);
      if (transparentView == null) {
        break missingId;
      }

      // The cast requires the outer view to be a LinearLayout.
      return new LayoutMsgBinding((LinearLayout) rootView, msgContent, msgTip, msgTitle, msgWrap,
          transparentView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
