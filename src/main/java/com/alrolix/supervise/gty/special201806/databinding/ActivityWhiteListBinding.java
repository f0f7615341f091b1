/*
 * Binds the activity_white_list layout to typed fields: a LinearLayout root, plus a search
 * container, a keyword edit field, a query button, a list and a no-data text. Both inflate
 * overloads build the view tree and pass it to bind, which finds each child by ID and only then
 * calls the private constructor. If a lookup finds nothing, bind ends with a NullPointerException
 * naming that field.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.view.MyXListView;
import com.fenrito.android.platform.view.BindableEditText;

public final class ActivityWhiteListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BindableEditText keyWordEd;

  @NonNull
  public final MyXListView listView;

  @NonNull
  public final TextView noData;

  @NonNull
  public final Button queryOne;

  @NonNull
  public final RelativeLayout searchContainer;

  /**
   * Only bind calls this, after all five lookups succeed, so none of the final fields is ever
   * null.
   */
  private ActivityWhiteListBinding(@NonNull LinearLayout rootView,
      @NonNull BindableEditText keyWordEd, @NonNull MyXListView listView,
      @NonNull TextView noData, @NonNull Button queryOne,
      @NonNull RelativeLayout searchContainer) {
    this.rootView = rootView;
    this.keyWordEd = keyWordEd;
    this.listView = listView;
    this.noData = noData;
    this.queryOne = queryOne;
    this.searchContainer = searchContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWhiteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWhiteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for the root, while attachToRoot
    // stays false so that attaching is done by addView below; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_white_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWhiteListBinding bind(@NonNull View rootView) {
    String missingId;
    // Each step records its field name before looking up, so on break that name belongs to the
    // first null lookup; for example, with only no_data absent the message ends in noData.
    missingId: {
      missingId = "keyWordEd";
      BindableEditText keyWordEd = rootView.findViewById(R.id.key_word_ed);
      if (keyWordEd == null) {
        break missingId;
      }

      missingId = "listView";
      MyXListView listView = rootView.findViewById(R.id.listView);
      if (listView == null) {
        break missingId;
      }

      missingId = "noData";
      TextView noData = rootView.findViewById(R.id.no_data);
      if (noData == null) {
        break missingId;
      }

      missingId = "queryOne";
      Button queryOne = rootView.findViewById(R.id.query_one);
      if (queryOne == null) {
        break missingId;
      }

      missingId = "searchContainer";
      RelativeLayout searchContainer = rootView.findViewById(R.id.search_container);
      if (searchContainer == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new ActivityWhiteListBinding((LinearLayout) rootView, keyWordEd, listView, noData,
          queryOne, searchContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
