/*
 * Gives typed access to the frag_tree_browser layout, whose LinearLayout root holds one ListView.
 * inflate creates the views and calls bind, which finds the ListView by ID and builds the holder
 * or throws.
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

public final class FragTreeBrowserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView treeListview;

  private FragTreeBrowserBinding(@NonNull LinearLayout rootView, @NonNull ListView treeListview) {
    this.rootView = rootView;
    this.treeListview = treeListview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragTreeBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragTreeBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honored only after inflating. Calling the three-argument form with true
    // and a null parent fails at addView.
    View root = inflater.inflate(R.layout.frag_tree_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragTreeBrowserBinding bind(@NonNull View rootView) {
    String missingId;
    // With a single lookup, the only possible message is "Missing required view with ID:
    // treeListview". findViewById searches the root's whole subtree, so the ListView need not be a
    // direct child.
    missingId: {
      ListView treeListview = rootView.findViewById(R.id.tree_listview);
      if (treeListview == null) {
        missingId = "treeListview";
        break missingId;
      }
      return new FragTreeBrowserBinding((LinearLayout) rootView, treeListview);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
