/*
 * Binds the views of the activity_pwxk_main layout resource: a LinearLayout root holding a
 * BindableEditText, five CardViews and a RelativeLayout. Either inflate overload creates the view
 * tree and hands it to bind. bind looks up each child by resource ID and stores it in a final
 * field, so callers reach views through the fields instead of repeated lookups. bind throws
 * NullPointerException naming the first child it cannot find, so a binding object only exists with
 * every field set.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;
import com.fenrito.android.platform.view.BindableEditText;

public final class ActivityPwxkMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BindableEditText keyWordEd;

  @NonNull
  public final CardView queryFive;

  @NonNull
  public final CardView queryFour;

  @NonNull
  public final CardView queryOne;

  @NonNull
  public final CardView queryThree;

  @NonNull
  public final CardView queryTwo;

  @NonNull
  public final RelativeLayout searchContainer;

  /**
   * Private, so bind is the only caller, and it calls this only after every lookup has succeeded;
   * no field is ever null.
   */
  private ActivityPwxkMainBinding(@NonNull LinearLayout rootView,
      @NonNull BindableEditText keyWordEd, @NonNull CardView queryFive,
      @NonNull CardView queryFour, @NonNull CardView queryOne, @NonNull CardView queryThree,
      @NonNull CardView queryTwo, @NonNull RelativeLayout searchContainer) {
    this.rootView = rootView;
    this.keyWordEd = keyWordEd;
    this.queryFive = queryFive;
    this.queryFour = queryFour;
    this.queryOne = queryOne;
    this.queryThree = queryThree;
    this.queryTwo = queryTwo;
    this.searchContainer = searchContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPwxkMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPwxkMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot still lets the parent supply layout params. It also makes
    // inflate return the new root rather than the parent, so bind gets the right view; attaching
    // is done by hand below. If attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.activity_pwxk_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPwxkMainBinding bind(@NonNull View rootView) {
    // Each step records the field name so the error names the first missing view.
    int id;
    String missingName;
    // Each failed lookup breaks out of this labelled block to the throw, so reaching the return
    // means all seven children were found. For example, if key_word_ed and query_five resolve but
    // query_four does not, the message ends in queryFour and the later IDs are never searched.
    missingId: {
      id = R.id.key_word_ed;
      missingName = "keyWordEd";
      BindableEditText keyWordEd = rootView.findViewById(id);
      if (keyWordEd == null) {
        break missingId;
      }

      id = R.id.query_five;
      missingName = "queryFive";
      CardView queryFive = rootView.findViewById(id);
      if (queryFive == null) {
        break missingId;
      }

      id = R.id.query_four;
      missingName = "queryFour";
      CardView queryFour = rootView.findViewById(id);
      if (queryFour == null) {
        break missingId;
      }

      id = R.id.query_one;
      missingName = "queryOne";
      CardView queryOne = rootView.findViewById(id);
      if (queryOne == null) {
        break missingId;
      }

      id = R.id.query_three;
      missingName = "queryThree";
      CardView queryThree = rootView.findViewById(id);
      if (queryThree == null) {
        break missingId;
      }

      id = R.id.query_two;
      missingName = "queryTwo";
      CardView queryTwo = rootView.findViewById(id);
      if (queryTwo == null) {
        break missingId;
      }

      id = R.id.search_container;
      missingName = "searchContainer";
      RelativeLayout searchContainer = rootView.findViewById(id);
      if (searchContainer == null) {
        break missingId;
      }

      // The layout's top view must be a LinearLayout or this cast throws ClassCastException.
      return new ActivityPwxkMainBinding((LinearLayout) rootView, keyWordEd, queryFive, queryFour,
          queryOne, queryThree, queryTwo, searchContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
