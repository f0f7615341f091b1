/*
 * Binds the table_view layout, holding its LinearLayout root and one TextView found by id. inflate
 * builds the tree and passes it to bind. bind returns the binding or throws a NullPointerException
 * when the TextView is absent.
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

public final class TableViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tableItem;

  private TableViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tableItem) {
    this.rootView = rootView;
    this.tableItem = tableItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item root and lets parent supply only layout
    // params. attachToParent true therefore needs a non-null parent for the later addView.
    View root = inflater.inflate(R.layout.table_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableViewBinding bind(@NonNull View rootView) {
    // Holds the field name of the first required view that is missing.
    String missingId;
    // This uses the same labelled-block pattern even for a single lookup, so a missing table_item
    // id produces "Missing required view with ID: tableItem".
    missingId: {
      missingId = "tableItem";
      TextView tableItem = rootView.findViewById(R.id.table_item);
      if (tableItem == null) {
        break missingId;
      }

      // The LinearLayout cast on the root happens only after the child lookup succeeds; any other
      // root type fails here.
      return new TableViewBinding((LinearLayout) rootView, tableItem);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
