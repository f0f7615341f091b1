/*
 * Wraps the item_list_jc layout, a LinearLayout root holding an ImageView and a TextView, with one
 * final field per view. inflate builds the tree and hands it to bind, which resolves both children
 * by id before the private constructor runs, so a returned binding never holds a null child.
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

public final class ItemListJcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView nextLevelIndicator;

  @NonNull
  public final TextView recordName;

  private ItemListJcBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView nextLevelIndicator, @NonNull TextView recordName) {
    this.rootView = rootView;
    this.nextLevelIndicator = nextLevelIndicator;
    this.recordName = recordName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListJcBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListJcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_list_jc, parent, false);
    if (attachToParent) {
      // Attaching happens here rather than in the inflater, so the inflater keeps returning the
      // layout's root instead of parent. A true flag with a null parent fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListJcBinding bind(@NonNull View rootView) {
    // Reports the binding field name of the first required view that is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.next_level_indicator;
      ImageView nextLevelIndicator = rootView.findViewById(id);
      if (nextLevelIndicator == null) {
        missingId = "nextLevelIndicator";
        break missingId;
      }

      id = R.id.record_name;
      TextView recordName = rootView.findViewById(id);
      if (recordName == null) {
        missingId = "recordName";
        break missingId;
      }

      return new ItemListJcBinding((LinearLayout) rootView, nextLevelIndicator, recordName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
