/*
 * Holds typed references to four views of the layout_rywz_info layout: an ImageView, a nested
 * RelativeLayout and two TextViews, all under a RelativeLayout root. Callers get an instance
 * either from inflate, which inflates the layout and then calls bind, or by passing an existing
 * tree to bind. bind resolves the IDs in a fixed order and throws NullPointerException on the
 * first missing one, so no field of a returned binding is null.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;

public final class LayoutRywzInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imagvInfo;

  @NonNull
  public final RelativeLayout relativeInfo;

  @NonNull
  public final TextView textviewMarkInfo;

  @NonNull
  public final TextView textviewMarkInfo1;

  private LayoutRywzInfoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imagvInfo,
      @NonNull RelativeLayout relativeInfo, @NonNull TextView textviewMarkInfo,
      @NonNull TextView textviewMarkInfo1) {
    this.rootView = rootView;
    this.imagvInfo = imagvInfo;
    this.relativeInfo = relativeInfo;
    this.textviewMarkInfo = textviewMarkInfo;
    this.textviewMarkInfo1 = textviewMarkInfo1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRywzInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRywzInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that
    // container without adding the view; the later addView dereferences parent, so it must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_rywz_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRywzInfoBinding bind(@NonNull View rootView) {
    // Field name of the view being looked up, reported if it is missing.
    String missingName;
    // Lookup order is imagv_info, relative_info, textview_mark_info, textview_mark_info1;
    // missingName is set before each, so the throw reports the one that failed, for example
    // textviewMarkInfo1 if only the last is absent.
    missingId: {
      missingName = "imagvInfo";
      ImageView imagvInfo = rootView.findViewById(R.id.imagv_info);
      if (imagvInfo == null) {
        break missingId;
      }

      missingName = "relativeInfo";
      RelativeLayout relativeInfo = rootView.findViewById(R.id.relative_info);
      if (relativeInfo == null) {
        break missingId;
      }

      missingName = "textviewMarkInfo";
      TextView textviewMarkInfo = rootView.findViewById(R.id.textview_mark_info);
      if (textviewMarkInfo == null) {
        break missingId;
      }

      missingName = "textviewMarkInfo1";
      TextView textviewMarkInfo1 = rootView.findViewById(R.id.textview_mark_info1);
      if (textviewMarkInfo1 == null) {
        break missingId;
      }

      return new LayoutRywzInfoBinding((RelativeLayout) rootView, imagvInfo, relativeInfo,
          textviewMarkInfo, textviewMarkInfo1);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
