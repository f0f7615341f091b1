/*
 * Binds the dropdown_content layout, exposing a LinearLayout named content and a ListView named
 * list under a LinearLayout root. Inflating and binding are separate steps, so an existing tree
 * can be bound without inflating it again.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;

public final class DropdownContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ListView list;

  private DropdownContentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull ListView list) {
    this.rootView = rootView;
    this.content = content;
    this.list = list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DropdownContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DropdownContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the explicit addView, so when attachToParent is false the parent
    // passed here only shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.dropdown_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DropdownContentBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so a missing view can be reported by name.
    int id;
    String missingId;
    missingId: {
      // content is checked before list, so if both are absent the exception names content.
      id = R.id.content;
      missingId = "content";
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.list;
      missingId = "list";
      ListView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root cast throws ClassCastException for any
      // other root type.
      return new DropdownContentBinding((LinearLayout) rootView, content, list);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
