/*
 * Binds the frag_inspect layout: a LinearLayout root with a BindableEditText, a no-data TextView,
 * a RelativeLayout search container and a MyXListView. Inflate creates the tree, and bind checks
 * the four views in order. The result is either a binding holding all of them or a
 * NullPointerException naming the first one that is missing.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.view.MyXListView;
import com.fenrito.android.platform.view.BindableEditText;

public final class FragInspectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BindableEditText keyWordEd;

  @NonNull
  public final TextView noData;

  @NonNull
  public final RelativeLayout searchContainer;

  @NonNull
  public final MyXListView supervisedListView;

  /**
   * Private, so every instance passes through the null checks in bind, which is what backs the
   * NonNull annotations on the public fields.
   */
  private FragInspectBinding(@NonNull LinearLayout rootView, @NonNull BindableEditText keyWordEd,
      @NonNull TextView noData, @NonNull RelativeLayout searchContainer,
      @NonNull MyXListView supervisedListView) {
    this.rootView = rootView;
    this.keyWordEd = keyWordEd;
    this.noData = noData;
    this.searchContainer = searchContainer;
    this.supervisedListView = supervisedListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragInspectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragInspectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; parent only provides layout parameters unless attachToParent
    // asks for addView, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.frag_inspect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragInspectBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so a missing view can be reported by name.
    int id;
    String missingId;
    // Checks run in the order keyWordEd, noData, searchContainer, supervisedListView. If noData
    // and supervisedListView are both absent, the message ends in "noData", because the block is
    // left at the first failure.
    missingId: {
      id = R.id.key_word_ed;
      missingId = "keyWordEd";
      BindableEditText keyWordEd = rootView.findViewById(id);
      if (keyWordEd == null) {
        break missingId;
      }

      id = R.id.no_data;
      missingId = "noData";
      TextView noData = rootView.findViewById(id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.search_container;
      missingId = "searchContainer";
      RelativeLayout searchContainer = rootView.findViewById(id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.supervised_list_view;
      missingId = "supervisedListView";
      MyXListView supervisedListView = rootView.findViewById(id);
      if (supervisedListView == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root cast throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new FragInspectBinding((LinearLayout) rootView, keyWordEd, noData, searchContainer,
          supervisedListView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
