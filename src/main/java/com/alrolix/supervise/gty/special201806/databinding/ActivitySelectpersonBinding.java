/*
 * Binds the activity_selectperson layout resource: a LinearLayout root with a BindableEditText and
 * a MyXListView. inflate builds the tree and hands it to bind. bind finds both children by
 * resource ID, keyWordEd first, and returns a binding that holds them together with the root.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.view.MyXListView;
import com.fenrito.android.platform.view.BindableEditText;

public final class ActivitySelectpersonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BindableEditText keyWordEd;

  @NonNull
  public final MyXListView lawManualList;

  private ActivitySelectpersonBinding(@NonNull LinearLayout rootView,
      @NonNull BindableEditText keyWordEd, @NonNull MyXListView lawManualList) {
    this.rootView = rootView;
    this.keyWordEd = keyWordEd;
    this.lawManualList = lawManualList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectpersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectpersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching happens by hand
    // afterwards so the inflated root, not the parent, reaches bind; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_selectperson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectpersonBinding bind(@NonNull View rootView) {
    // Each step records the field name so the error names the first missing view.
    int id;
    String missingName;
    // If both IDs are missing, only keyWordEd is reported: its check runs first, and the break
    // skips the law_manual_list lookup.
    missingId: {
      id = R.id.key_word_ed;
      missingName = "keyWordEd";
      BindableEditText keyWordEd = rootView.findViewById(id);
      if (keyWordEd == null) {
        break missingId;
      }

      id = R.id.law_manual_list;
      missingName = "lawManualList";
      MyXListView lawManualList = rootView.findViewById(id);
      if (lawManualList == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new ActivitySelectpersonBinding((LinearLayout) rootView, keyWordEd, lawManualList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
