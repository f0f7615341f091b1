/*
 * Binds the inflated list layout to its single list view. inflate creates the tree and passes it
 * to bind, and bind builds the binding only if the one required id resolves.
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

public final class ActivityLawManualListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyXListView lawManualList;

  /**
   * Private, so instances come only from bind, which passes a list view it has already checked is
   * not null.
   */
  private ActivityLawManualListBinding(@NonNull LinearLayout rootView,
      @NonNull MyXListView lawManualList) {
    this.rootView = rootView;
    this.lawManualList = lawManualList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLawManualListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLawManualListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, using the parent only for layout params, and attaches the root only when
    // asked.
    View root = inflater.inflate(R.layout.activity_law_manual_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLawManualListBinding bind(@NonNull View rootView) {
    // Name of the first required view that is missing from the layout
    String missingId;
    // Even with one view, the labeled block keeps the same pattern: a failed lookup breaks out to
    // the throw with missingId set.
    missingId: {
      missingId = "lawManualList";
      MyXListView lawManualList = rootView.findViewById(R.id.law_manual_list);
      if (lawManualList == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ActivityLawManualListBinding((LinearLayout) rootView, lawManualList);
    }
    // Reached only when law_manual_list is not found. The message ends in "lawManualList".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
