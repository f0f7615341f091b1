/*
 * Binds the area layout, whose LinearLayout root contains one LinearLayout child with id liner.
 * Inflation goes through bind, which throws if that child is absent and otherwise returns an
 * immutable pair of root and child.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;

@SuppressWarnings("all")
public final class ActivityAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout liner;

  /**
   * The constructor is private, so instances come only from bind, after liner has been found.
   */
  private ActivityAreaBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout liner) {
    this.rootView = rootView;
    this.liner = liner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAreaBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so a missing view can be reported by it.
    int id;
    String name;
    missingId: {
      // This is the only required lookup. If it fails, the break lands on the throw and no binding
      // is created.
      id = R.id.liner;
      name = "liner";
      LinearLayout liner = rootView.findViewById(id);
      if (liner == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. findViewById also matches the root
      // itself, so liner could be the same object if the root carried that id.
      return new ActivityAreaBinding((LinearLayout) rootView, liner);
    }
    // With a single lookup, name is always liner when this line is reached.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
