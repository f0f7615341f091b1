/*
 * Binds the activity_news_list layout to fields: a LinearLayout root containing two
 * DropdownButtons, a BindableEditText, a MyXListView, a TextView and a RelativeLayout. The inflate
 * methods create the view tree and always finish in bind, the single place instances are made.
 * bind fails fast with a NullPointerException naming the first field whose view it cannot find.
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

public final class ActivityNewsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DropdownButton btnIsCheck;

  @NonNull
  public final DropdownButton btnScreen;

  @NonNull
  public final BindableEditText keyWordEd;

  @NonNull
  public final TextView noData;

  @NonNull
  public final RelativeLayout searchContainer;

  @NonNull
  public final MyXListView supervisedListView;

  /**
   * Private and reached only from bind, which has null-checked all six children; rootView is the
   * same object as the view bind received.
   */
  private ActivityNewsListBinding(@NonNull LinearLayout rootView,
      @NonNull DropdownButton btnIsCheck, @NonNull DropdownButton btnScreen,
      @NonNull BindableEditText keyWordEd, @NonNull TextView noData,
      @NonNull RelativeLayout searchContainer, @NonNull MyXListView supervisedListView) {
    this.rootView = rootView;
    this.btnIsCheck = btnIsCheck;
    this.btnScreen = btnScreen;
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
  public static ActivityNewsListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; the addView below handles it, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_news_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsListBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The two DropdownButtons are looked up first, btnIsCheck then btnScreen. If the layout lacked
    // R.id.btn_screen, btnIsCheck would be found and the exception would read Missing required
    // view with ID: btnScreen, with the remaining four IDs never searched.
    missingId: {
      id = R.id.btn_is_check;
      DropdownButton btnIsCheck = rootView.findViewById(id);
      if (btnIsCheck == null) {
        missingId = "btnIsCheck";
        break missingId;
      }

      id = R.id.btn_screen;
      DropdownButton btnScreen = rootView.findViewById(id);
      if (btnScreen == null) {
        missingId = "btnScreen";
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

      // Casting the root to LinearLayout assumes the layout's top element is one; any other type
      // throws ClassCastException here.
      return new ActivityNewsListBinding((LinearLayout) rootView, btnIsCheck, btnScreen, keyWordEd,
          noData, searchContainer, supervisedListView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
