/*
 * Gives typed access to the views of the activity_msg_detail layout. Both inflate methods build
 * the view tree and hand it to bind, and bind can also be given a tree inflated elsewhere. bind
 * resolves every child by ID before constructing, so a returned instance always has all its
 * references set.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;
import com.fenrito.android.platform.view.AutoLineFeedLayout;

public final class ActivityMsgDetailBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView msgContent;

  @NonNull
  public final TextView msgDate;

  @NonNull
  public final AutoLineFeedLayout msgPicContainer;

  @NonNull
  public final LinearLayout msgPicMain;

  @NonNull
  public final TextView msgTitle;

  private ActivityMsgDetailBinding(@NonNull ScrollView rootView, @NonNull TextView msgContent,
      @NonNull TextView msgDate, @NonNull AutoLineFeedLayout msgPicContainer,
      @NonNull LinearLayout msgPicMain, @NonNull TextView msgTitle) {
    this.rootView = rootView;
    this.msgContent = msgContent;
    this.msgDate = msgDate;
    this.msgPicContainer = msgPicContainer;
    this.msgPicMain = msgPicMain;
    this.msgTitle = msgTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMsgDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMsgDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so parent only supplies layout params; the addView
    // below does the attaching and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_msg_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMsgDetailBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The first null lookup stores its field name in missingId and breaks to the throw, skipping
    // later IDs: a layout lacking msg_date finds msgContent, then fails with Missing required view
    // with ID: msgDate.
    missingId: {
      id = R.id.msg_content;
      TextView msgContent = rootView.findViewById(id);
      if (msgContent == null) {
        missingId = "msgContent";
        break missingId;
      }

      id = R.id.msg_date;
      TextView msgDate = rootView.findViewById(id);
      if (msgDate == null) {
        missingId = "msgDate";
        break missingId;
      }

      id = R.id.msg_pic_container;
      AutoLineFeedLayout msgPicContainer = rootView.findViewById(id);
      if (msgPicContainer == null) {
        missingId = "msgPicContainer";
        break missingId;
      }

      id = R.id.msg_pic_main;
      LinearLayout msgPicMain = rootView.findViewById(id);
      if (msgPicMain == null) {
        missingId = "msgPicMain";
        break missingId;
      }

      id = R.id.msg_title;
      TextView msgTitle = rootView.findViewById(id);
      if (msgTitle == null) {
        missingId = "msgTitle";
        break missingId;
      }

      // The cast runs only after every child was found; a root that is not a ScrollView throws
      // ClassCastException rather than the missing-ID exception.
      return new ActivityMsgDetailBinding((ScrollView) rootView, msgContent, msgDate,
          msgPicContainer, msgPicMain, msgTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
