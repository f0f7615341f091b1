/*
 * Binds the layout_msg_pdf_content layout, whose RelativeLayout root contains a RelativeLayout
 * with ID root_view. The private root field is what getRoot returns, while the public rootView
 * field is the looked-up child. Both come from bind, which the inflate overloads call after
 * inflating.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;

public final class LayoutMsgPdfContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RelativeLayout rootView;

  private LayoutMsgPdfContentBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout rootView) {
    this.root = root;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutMsgPdfContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMsgPdfContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_msg_pdf_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMsgPdfContentBinding bind(@NonNull View rootView) {
    // Field name of the view being looked up, reported if it is missing.
    String missingName;
    missingId: {
      missingName = "rootView";
      // findViewById also tests the view it is called on, so if the top element itself carries
      // root_view, both fields end up pointing at the same object.
      RelativeLayout rootLayout = rootView.findViewById(R.id.root_view);
      if (rootLayout == null) {
        break missingId;
      }

      // The parameter rootView becomes the root field and the found child becomes the rootView
      // field.
      return new LayoutMsgPdfContentBinding((RelativeLayout) rootView, rootLayout);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
