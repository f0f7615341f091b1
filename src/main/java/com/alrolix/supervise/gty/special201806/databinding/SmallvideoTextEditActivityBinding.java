/*
 * Binds the smallvideo_text_edit_activity layout. It holds a RelativeLayout root and seven views
 * found by id: an EditText, an ImageView, a plain View, two RelativeLayouts and two TextViews.
 * inflate builds the tree and passes it to bind. bind returns a binding only when all seven views
 * exist; otherwise it throws a NullPointerException naming the first missing field in declaration
 * order.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;

public final class SmallvideoTextEditActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etSendContent;

  @NonNull
  public final ImageView ivVideoScreenshot;

  /**
   * Typed as a plain View, so this field offers only View methods, and any widget carrying the
   * line id satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSend;

  private SmallvideoTextEditActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etSendContent, @NonNull ImageView ivVideoScreenshot, @NonNull View line,
      @NonNull RelativeLayout rlRoot, @NonNull RelativeLayout rlTitle, @NonNull TextView tvCancel,
      @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.etSendContent = etSendContent;
    this.ivVideoScreenshot = ivVideoScreenshot;
    this.line = line;
    this.rlRoot = rlRoot;
    this.rlTitle = rlTitle;
    this.tvCancel = tvCancel;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallvideoTextEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallvideoTextEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that its own root is returned. Attaching is done
    // separately through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.smallvideo_text_edit_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallvideoTextEditActivityBinding bind(@NonNull View rootView) {
    // Holds the field name of the first required view that is missing.
    String missingId;
    // Lookups run in the order etSendContent, ivVideoScreenshot, line, rlRoot, rlTitle, tvCancel,
    // tvSend, and each one sets missingId first. If only tv_cancel and tv_send are absent, the
    // first five checks pass and the message ends in "tvCancel".
    missingId: {
      missingId = "etSendContent";
      EditText etSendContent = rootView.findViewById(R.id.et_send_content);
      if (etSendContent == null) {
        break missingId;
      }

      missingId = "ivVideoScreenshot";
      ImageView ivVideoScreenshot = rootView.findViewById(R.id.iv_video_screenshot);
      if (ivVideoScreenshot == null) {
        break missingId;
      }

      missingId = "line";
      // Because the target type is View, this assignment cannot fail on type; only a missing id
      // triggers the break.
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingId;
      }

      missingId = "rlRoot";
      // rlRoot is found by id like any other child and is kept in its own field, separate from the
      // rootView that getRoot returns.
      RelativeLayout rlRoot = rootView.findViewById(R.id.rl_root);
      if (rlRoot == null) {
        break missingId;
      }

      missingId = "rlTitle";
      RelativeLayout rlTitle = rootView.findViewById(R.id.rl_title);
      if (rlTitle == null) {
        break missingId;
      }

      missingId = "tvCancel";
      TextView tvCancel = rootView.findViewById(R.id.tv_cancel);
      if (tvCancel == null) {
        break missingId;
      }

      missingId = "tvSend";
      TextView tvSend = rootView.findViewById(R.id.tv_send);
      if (tvSend == null) {
        break missingId;
      }

      // The RelativeLayout cast on the root runs only after all seven lookups have passed, so a
      // root of another type fails here with a ClassCastException.
      return new SmallvideoTextEditActivityBinding((RelativeLayout) rootView, etSendContent,
          ivVideoScreenshot, line, rlRoot, rlTitle, tvCancel, tvSend);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
