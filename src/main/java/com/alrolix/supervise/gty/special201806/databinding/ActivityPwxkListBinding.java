/*
 * Gives typed access to the activity_pwxk_list layout: inflate builds the view tree and bind
 * resolves the no-data view and the list by id, returning a binding only when both exist.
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
import com.alrolix.supervise.gty.special201806.view.MyXListView;

/**
 * Holds the views of activity_pwxk_list: the enterprise list and its no-data view.
 */
public final class ActivityPwxkListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noData;

  @NonNull
  public final MyXListView supervisedListView;

  private ActivityPwxkListBinding(@NonNull LinearLayout rootView, @NonNull TextView noData,
      @NonNull MyXListView supervisedListView) {
    this.rootView = rootView;
    this.noData = noData;
    this.supervisedListView = supervisedListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPwxkListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPwxkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added by hand if requested; a true attachToParent therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pwxk_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPwxkListBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // noData is checked before supervisedListView, so when both ids are missing the exception
    // names noData.
    missingId: {
      id = R.id.no_data;
      TextView noData = rootView.findViewById(id);
      if (noData == null) {
        missingId = "noData";
        break missingId;
      }

      id = R.id.supervised_list_view;
      MyXListView supervisedListView = rootView.findViewById(id);
      if (supervisedListView == null) {
        missingId = "supervisedListView";
        break missingId;
      }

      // Casting the root requires the layout's top view to be a LinearLayout.
      return new ActivityPwxkListBinding((LinearLayout) rootView, noData, supervisedListView);
    }
    // Reached only through a break, with missingId holding the field name of the absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
