/*
 * Binds the frag_supervised layout into one holder of final fields: a RelativeLayout root holding
 * a BindableEditText, a TextView, a nested RelativeLayout and a MyXListView. The inflate overloads
 * produce the root view and delegate to bind. bind resolves each child by ID and either returns
 * the holder or throws on the first absent child.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.view.MyXListView;
import com.fenrito.android.platform.view.BindableEditText;

public final class FragSupervisedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BindableEditText keyWordEd;

  @NonNull
  public final TextView noData;

  @NonNull
  public final RelativeLayout searchContainer;

  @NonNull
  public final MyXListView supervisedListView;

  private FragSupervisedBinding(@NonNull RelativeLayout rootView,
      @NonNull BindableEditText keyWordEd, @NonNull TextView noData,
      @NonNull RelativeLayout searchContainer, @NonNull MyXListView supervisedListView) {
    this.rootView = rootView;
    this.keyWordEd = keyWordEd;
    this.noData = noData;
    this.searchContainer = searchContainer;
    this.supervisedListView = supervisedListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragSupervisedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragSupervisedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after inflating rather than passed to the inflater, so bind always
    // receives the layout root itself. With attachToParent true the parent must not be null.
    View root = inflater.inflate(R.layout.frag_supervised, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragSupervisedBinding bind(@NonNull View rootView) {
    String missingId;
    // Children are looked up in the order keyWordEd, noData, searchContainer, supervisedListView.
    // The break carries the field name, not the XML ID, so a missing supervised_list_view is
    // reported as "supervisedListView".
    missingId: {
      BindableEditText keyWordEd = rootView.findViewById(R.id.key_word_ed);
      if (keyWordEd == null) {
        missingId = "keyWordEd";
        break missingId;
      }
      TextView noData = rootView.findViewById(R.id.no_data);
      if (noData == null) {
        missingId = "noData";
        break missingId;
      }
      RelativeLayout searchContainer = rootView.findViewById(R.id.search_container);
      if (searchContainer == null) {
        missingId = "searchContainer";
        break missingId;
      }
      MyXListView supervisedListView = rootView.findViewById(R.id.supervised_list_view);
      if (supervisedListView == null) {
        missingId = "supervisedListView";
        break missingId;
      }
      // The cast assumes the view passed to bind is a RelativeLayout; any other root type makes it
      // throw ClassCastException.
      return new FragSupervisedBinding((RelativeLayout) rootView, keyWordEd, noData, searchContainer,
          supervisedListView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
