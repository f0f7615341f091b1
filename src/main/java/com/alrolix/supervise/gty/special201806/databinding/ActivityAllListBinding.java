/*
 * Binds the list screen's layout: a dropdown button, a text label, a keyword edit field, an
 * empty-data text, a search container and a custom list view. The inflate overloads create the
 * layout and hand the root to bind. bind resolves the six children in field-name order. It
 * constructs the binding only when none is null, and otherwise throws with the name of the first
 * missing field. The resulting object is immutable and only exposes the views; it attaches no
 * listeners and sets no state.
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

@SuppressWarnings("all")
public final class ActivityAllListBinding implements ViewBinding {
  /**
   * This is the root that the inflater produced or the caller passed to bind, returned unchanged
   * by getRoot.
   */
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
   * The constructor is only reachable through bind, so every argument has already been checked for
   * null.
   */
  private ActivityAllListBinding(@NonNull RelativeLayout rootView,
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
  public static ActivityAllListBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload is for callers that set the view as content themselves; it inflates with no
    // parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below rather than to the inflater. The parent only shapes
    // the layout params, and a null parent with attachToParent true cannot be attached.
    View root = inflater.inflate(R.layout.activity_all_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllListBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so a missing view can be reported by it.
    int id;
    String name;
    // Breaking out of this labelled block skips the return and lands on the throw, which is how a
    // missing child aborts the whole bind.
    missingId: {
      id = R.id.btn_screen;
      name = "btnScreen";
      // findViewById infers its type from the variable. If a view with this id exists but is not a
      // DropdownButton, the assignment throws ClassCastException instead of reaching the null
      // check.
      DropdownButton btnScreen = rootView.findViewById(id);
      if (btnScreen == null) {
        break missingId;
      }

      id = R.id.btn_screen_ms;
      name = "btnScreenMs";
      TextView btnScreenMs = rootView.findViewById(id);
      if (btnScreenMs == null) {
        break missingId;
      }

      id = R.id.key_word_ed;
      name = "keyWordEd";
      BindableEditText keyWordEd = rootView.findViewById(id);
      if (keyWordEd == null) {
        break missingId;
      }

      id = R.id.no_data;
      name = "noData";
      TextView noData = rootView.findViewById(id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.search_container;
      name = "searchContainer";
      RelativeLayout searchContainer = rootView.findViewById(id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.supervised_list_view;
      name = "supervisedListView";
      MyXListView supervisedListView = rootView.findViewById(id);
      if (supervisedListView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed. The argument order matches the
      // constructor's parameter list.
      return new ActivityAllListBinding((RelativeLayout) rootView, btnScreen, btnScreenMs,
          keyWordEd, noData, searchContainer, supervisedListView);
    }
    // The message carries the camel-case field name, not the resource name. For example, a missing
    // search_container is reported as searchContainer.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
