/*
 * Binds the simple_textview layout. Its root is a TextView, and its single field, title, is looked
 * up by id. inflate inflates the layout and delegates to bind, which throws if title cannot be
 * found.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;

public final class SimpleTextviewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView title;

  private SimpleTextviewBinding(@NonNull TextView rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the TextView root itself. Attaching afterwards via addView
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.simple_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleTextviewBinding bind(@NonNull View rootView) {
    // A TextView has no children, so findViewById can match only the root itself. bind therefore
    // succeeds only when the root carries the title id, and then title and getRoot() return the
    // same object.
    TextView title = rootView.findViewById(R.id.title);
    if (title == null) {
      // With only one lookup, the field name is written straight into the message instead of being
      // tracked in a missingId variable.
      throw new NullPointerException("Missing required view with ID: ".concat("title"));
    }

    return new SimpleTextviewBinding((TextView) rootView, title);
  }
}
