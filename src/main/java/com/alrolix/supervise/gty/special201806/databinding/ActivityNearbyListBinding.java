/*
 * Wraps the activity_nearby_list layout, whose RelativeLayout root holds a DropdownButton, a
 * BindableEditText, a MyXListView, two TextViews and a nested RelativeLayout. inflate builds the
 * tree and delegates to bind, which looks each child up under the root and only then creates the
 * object. Callers read the public final fields and use getRoot as the view to show.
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
import com.alrolix.supervise.gty.special201806.view.DropdownButton;
import com.alrolix.supervise.gty.special201806.view.MyXListView;
import com.fenrito.android.platform.view.BindableEditText;

public final class ActivityNearbyListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DropdownButton btnScreen;

  @NonNull
  public final TextView btnScreenMs;

  @NonNull
  public final BindableEditText keyWordEd;

  @NonNull
  public final TextView noData;

  @NonNull
  public final RelativeLayout searchContainer;

  @NonNull
  public final MyXListView supervisedListView;

  /**
   * Only bind calls this, after checking every argument, so none of the fields is ever null.
   */
  private ActivityNearbyListBinding(@NonNull RelativeLayout rootView,
      @NonNull DropdownButton btnScreen, @NonNull TextView btnScreenMs,
      @NonNull BindableEditText keyWordEd, @NonNull TextView noData,
      @NonNull RelativeLayout searchContainer, @NonNull MyXListView supervisedListView) {
    this.rootView = rootView;
    this.btnScreen = btnScreen;
    this.btnScreenMs = btnScreenMs;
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
  public static ActivityNearbyListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no layout params are built for the root and its layout_ attributes
    // from the XML have no effect until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNearbyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; attaching is done separately below, which requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_nearby_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNearbyListBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // IDs are searched in field-name order and the first missing one ends the block: without
    // R.id.key_word_ed, btnScreen and btnScreenMs are found, then the throw reports keyWordEd and
    // noData onward is never looked up.
    missingId: {
      id = R.id.btn_screen;
      DropdownButton btnScreen = rootView.findViewById(id);
      if (btnScreen == null) {
        missingId = "btnScreen";
        break missingId;
      }

      id = R.id.btn_screen_ms;
      TextView btnScreenMs = rootView.findViewById(id);
      if (btnScreenMs == null) {
        missingId = "btnScreenMs";
        break missingId;
      }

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

      id = R.id.search_container;
      RelativeLayout searchContainer = rootView.findViewById(id);
      if (searchContainer == null) {
        missingId = "searchContainer";
        break missingId;
      }

      id = R.id.supervised_list_view;
      MyXListView supervisedListView = rootView.findViewById(id);
      if (supervisedListView == null) {
        missingId = "supervisedListView";
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new ActivityNearbyListBinding((RelativeLayout) rootView, btnScreen, btnScreenMs,
          keyWordEd, noData, searchContainer, supervisedListView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
