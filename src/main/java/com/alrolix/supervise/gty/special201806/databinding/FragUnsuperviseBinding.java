/*
 * Binds the frag_unsupervise layout: a RelativeLayout root with two DropdownButtons, a
 * LinearLayout, a BindableEditText, a TextView, a nested RelativeLayout and a MyXListView. It
 * carries the same keyWordEd, noData, searchContainer and supervisedListView fields as
 * FragSupervisedBinding, with btnDs, btnQx and filterSelect added ahead of them. Instances come
 * only from bind, reached directly or through inflate, and every field is set once in the private
 * constructor.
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
import com.alrolix.supervise.gty.special201806.view.DropdownButton;
import com.alrolix.supervise.gty.special201806.view.MyXListView;
import com.fenrito.android.platform.view.BindableEditText;

public final class FragUnsuperviseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DropdownButton btnDs;

  @NonNull
  public final DropdownButton btnQx;

  @NonNull
  public final LinearLayout filterSelect;

  @NonNull
  public final BindableEditText keyWordEd;

  @NonNull
  public final TextView noData;

  @NonNull
  public final RelativeLayout searchContainer;

  @NonNull
  public final MyXListView supervisedListView;

  private FragUnsuperviseBinding(@NonNull RelativeLayout rootView,
      @NonNull DropdownButton btnDs, @NonNull DropdownButton btnQx,
      @NonNull LinearLayout filterSelect, @NonNull BindableEditText keyWordEd,
      @NonNull TextView noData, @NonNull RelativeLayout searchContainer,
      @NonNull MyXListView supervisedListView) {
    this.rootView = rootView;
    this.btnDs = btnDs;
    this.btnQx = btnQx;
    this.filterSelect = filterSelect;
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
  public static FragUnsuperviseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragUnsuperviseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root rather than the parent, which bind needs
    // for its cast. The manual addView afterwards requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.frag_unsupervise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragUnsuperviseBinding bind(@NonNull View rootView) {
    String missingId;
    // Seven lookups run in field order, and the first null stops the block. For example, with
    // btnDs and btnQx found but filter_select absent, missingId becomes "filterSelect" and no
    // later child is searched.
    missingId: {
      DropdownButton btnDs = rootView.findViewById(R.id.btn_ds);
      if (btnDs == null) {
        missingId = "btnDs";
        break missingId;
      }
      DropdownButton btnQx = rootView.findViewById(R.id.btn_qx);
      if (btnQx == null) {
        missingId = "btnQx";
        break missingId;
      }
      LinearLayout filterSelect = rootView.findViewById(R.id.filter_select);
      if (filterSelect == null) {
        missingId = "filterSelect";
        break missingId;
      }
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
      // Reached only when all seven children were found. The root is cast to RelativeLayout, so
      // binding a view of another type throws ClassCastException here.
      return new FragUnsuperviseBinding((RelativeLayout) rootView, btnDs, btnQx, filterSelect,
          keyWordEd, noData, searchContainer, supervisedListView);
    }
    // Reached only through a break, so missingId is always assigned here. The message uses the
    // camel-case field name, not the XML ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
