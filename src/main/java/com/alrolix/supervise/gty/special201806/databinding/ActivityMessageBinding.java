/*
 * Inflates or wraps the activity_message layout and exposes its keyword field, no-data view and
 * list as typed fields. Both inflate overloads end in bind, which looks each view up by id once
 * and either returns a complete binding or throws, so a binding never holds a null view.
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
import com.fenrito.android.platform.view.BindableEditText;

/**
 * Holds the views of activity_message: the keyword field, the message list and its no-data view.
 */
public final class ActivityMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BindableEditText keyWordEd;

  @NonNull
  public final TextView noData;

  @NonNull
  public final MyXListView supervisedListView;

  private ActivityMessageBinding(@NonNull LinearLayout rootView,
      @NonNull BindableEditText keyWordEd, @NonNull TextView noData,
      @NonNull MyXListView supervisedListView) {
    this.rootView = rootView;
    this.keyWordEd = keyWordEd;
    this.noData = noData;
    this.supervisedListView = supervisedListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the parent only supplies layout params; when
    // attachToParent is true the parent must be non-null, since it is added to it here.
    View root = inflater.inflate(R.layout.activity_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Lookups run in field order and the first one that fails breaks out with its name; e.g. a
    // layout lacking no_data throws "Missing required view with ID: noData" without checking the
    // list.
    missingId: {
      id = R.id.key_word_ed;
      BindableEditText keyWordEd = rootView.findViewById(id);
      if (keyWordEd == null) {
        missingId = "keyWordEd";
        break missingId;
      }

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

      // The root must be a LinearLayout or the cast fails.
      return new ActivityMessageBinding((LinearLayout) rootView, keyWordEd, noData,
          supervisedListView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
