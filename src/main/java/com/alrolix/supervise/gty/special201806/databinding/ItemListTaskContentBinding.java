/*
 * Gives typed access to the two TextViews of the item_list_task_content layout, whose root is a
 * LinearLayout. Each inflate overload inflates the layout and delegates to bind. bind resolves the
 * children in a fixed order and throws on the first one it cannot find, so the private constructor
 * only ever receives non-null views.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;

public final class ItemListTaskContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView taskContentItemLab;

  @NonNull
  public final TextView taskContentItemNr;

  private ItemListTaskContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView taskContentItemLab, @NonNull TextView taskContentItemNr) {
    this.rootView = rootView;
    this.taskContentItemLab = taskContentItemLab;
    this.taskContentItemNr = taskContentItemNr;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemListTaskContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemListTaskContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to work out the root's layout params; attachToRoot stays false so
    // the returned view is the layout root itself, and attaching is left to the check below.
    View root = inflater.inflate(R.layout.item_list_task_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemListTaskContentBinding bind(@NonNull View rootView) {
    // Reports the binding field name of the first required view that is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.task_content_item_lab;
      TextView taskContentItemLab = rootView.findViewById(id);
      if (taskContentItemLab == null) {
        missingId = "taskContentItemLab";
        break missingId;
      }

      // This lookup runs only if task_content_item_lab was found. If this one fails, the message
      // ends with "taskContentItemNr".
      id = R.id.task_content_item_nr;
      TextView taskContentItemNr = rootView.findViewById(id);
      if (taskContentItemNr == null) {
        missingId = "taskContentItemNr";
        break missingId;
      }

      return new ItemListTaskContentBinding((LinearLayout) rootView, taskContentItemLab,
          taskContentItemNr);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
