/*
 * Wraps the views of the activity_company_history layout in an object with typed, non-null fields,
 * so callers reach the no-data text view and the MyXListView without repeated lookups. Either
 * inflate overload builds the view tree and hands its root to bind. bind looks up each required
 * child once and throws if one is absent. getRoot then returns that same root.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.view.MyXListView;

public final class ActivityCompanyHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView noData;

  @NonNull
  public final MyXListView supervisedListView;

  private ActivityCompanyHistoryBinding(@NonNull FrameLayout rootView, @NonNull TextView noData,
      @NonNull MyXListView supervisedListView) {
    this.rootView = rootView;
    this.noData = noData;
    this.supervisedListView = supervisedListView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompanyHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompanyHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while a non-null parent still
    // supplies the root's layout parameters; attaching, when asked for, is done explicitly on the
    // next line.
    View root = inflater.inflate(R.layout.activity_company_history, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompanyHistoryBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first required view that is missing.
    String missingId;
    missing: {
      missingId = "noData";
      TextView noData = (TextView) rootView.findViewById(R.id.no_data);
      if (noData == null) {
        break missing;
      }

      missingId = "supervisedListView";
      MyXListView supervisedListView = (MyXListView) rootView.findViewById(R.id.supervised_list_view);
      if (supervisedListView == null) {
        break missing;
      }

      // The cast assumes the layout root is a FrameLayout; a root of any other type throws
      // ClassCastException here.
      return new ActivityCompanyHistoryBinding((FrameLayout) rootView, noData, supervisedListView);
    }
    // If both views are missing, the message names noData, because missingId last held that name
    // before the break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
