/*
 * Binds the activity_slw_main layout by keeping fourteen views found by ID as final fields beside
 * the root LinearLayout: four LinearLayout containers, eight TextViews, a FrameLayout and a
 * Button. inflate creates the tree from the layout resource and hands it to bind. bind looks up
 * every view in a fixed order and either builds the binding or throws before any instance exists.
 * Callers that already have an inflated tree can call bind directly.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;

public final class ActivitySlwMainBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout djcSlwContainer;

  @NonNull
  public final TextView djcSlwTitle;

  @NonNull
  public final TextView dqrTitleSlw;

  @NonNull
  public final FrameLayout hcBtnContainer;

  @NonNull
  public final LinearLayout slwConfirmContainer;

  @NonNull
  public final LinearLayout slwContainerYth;

  @NonNull
  public final TextView slwCountDjc;

  @NonNull
  public final TextView slwCountDqr;

  @NonNull
  public final TextView slwCountYjc;

  @NonNull
  public final TextView slwCountYth;

  @NonNull
  public final TextView slwTitleYjc;

  @NonNull
  public final TextView slwTitleYth;

  @NonNull
  public final Button supervise;

  @NonNull
  public final LinearLayout swlContainerYjc;

  /**
   * Only bind calls this, after confirming that each of the fourteen views was found, so every
   * field is non-null once set.
   */
  private ActivitySlwMainBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout djcSlwContainer, @NonNull TextView djcSlwTitle,
      @NonNull TextView dqrTitleSlw, @NonNull FrameLayout hcBtnContainer,
      @NonNull LinearLayout slwConfirmContainer, @NonNull LinearLayout slwContainerYth,
      @NonNull TextView slwCountDjc, @NonNull TextView slwCountDqr, @NonNull TextView slwCountYjc,
      @NonNull TextView slwCountYth, @NonNull TextView slwTitleYjc, @NonNull TextView slwTitleYth,
      @NonNull Button supervise, @NonNull LinearLayout swlContainerYjc) {
    this.rootView = rootView;
    this.djcSlwContainer = djcSlwContainer;
    this.djcSlwTitle = djcSlwTitle;
    this.dqrTitleSlw = dqrTitleSlw;
    this.hcBtnContainer = hcBtnContainer;
    this.slwConfirmContainer = slwConfirmContainer;
    this.slwContainerYth = slwContainerYth;
    this.slwCountDjc = slwCountDjc;
    this.slwCountDqr = slwCountDqr;
    this.slwCountYjc = slwCountYjc;
    this.slwCountYth = slwCountYth;
    this.slwTitleYjc = slwTitleYjc;
    this.slwTitleYth = slwTitleYth;
    this.supervise = supervise;
    this.swlContainerYjc = swlContainerYjc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySlwMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySlwMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; passing the parent still lets the inflater apply its
    // layout parameters, and the addView below does the attaching. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_slw_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySlwMainBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // Lookups run top to bottom and stop at the first null; the break skips the constructor and
    // lands on the throw, carrying the name set just before it.
    missingId: {
      missingId = "djcSlwContainer";
      LinearLayout djcSlwContainer = rootView.findViewById(R.id.djc_slw_container);
      if (djcSlwContainer == null) {
        break missingId;
      }

      missingId = "djcSlwTitle";
      TextView djcSlwTitle = rootView.findViewById(R.id.djc_slw_title);
      if (djcSlwTitle == null) {
        break missingId;
      }

      missingId = "dqrTitleSlw";
      TextView dqrTitleSlw = rootView.findViewById(R.id.dqr_title_slw);
      if (dqrTitleSlw == null) {
        break missingId;
      }

      missingId = "hcBtnContainer";
      // A view of another type under this ID would fail the cast implied by the FrameLayout
      // variable with ClassCastException, not with the missing-view error below.
      FrameLayout hcBtnContainer = rootView.findViewById(R.id.hc_btn_container);
      if (hcBtnContainer == null) {
        break missingId;
      }

      missingId = "slwConfirmContainer";
      LinearLayout slwConfirmContainer = rootView.findViewById(R.id.slw_confirm_container);
      if (slwConfirmContainer == null) {
        break missingId;
      }

      missingId = "slwContainerYth";
      LinearLayout slwContainerYth = rootView.findViewById(R.id.slw_container_yth);
      if (slwContainerYth == null) {
        break missingId;
      }

      missingId = "slwCountDjc";
      TextView slwCountDjc = rootView.findViewById(R.id.slw_count_djc);
      if (slwCountDjc == null) {
        break missingId;
      }

      missingId = "slwCountDqr";
      TextView slwCountDqr = rootView.findViewById(R.id.slw_count_dqr);
      if (slwCountDqr == null) {
        break missingId;
      }

      missingId = "slwCountYjc";
      TextView slwCountYjc = rootView.findViewById(R.id.slw_count_yjc);
      if (slwCountYjc == null) {
        break missingId;
      }

      missingId = "slwCountYth";
      TextView slwCountYth = rootView.findViewById(R.id.slw_count_yth);
      if (slwCountYth == null) {
        break missingId;
      }

      missingId = "slwTitleYjc";
      TextView slwTitleYjc = rootView.findViewById(R.id.slw_title_yjc);
      if (slwTitleYjc == null) {
        break missingId;
      }

      missingId = "slwTitleYth";
      TextView slwTitleYth = rootView.findViewById(R.id.slw_title_yth);
      if (slwTitleYth == null) {
        break missingId;
      }

      missingId = "supervise";
      Button supervise = rootView.findViewById(R.id.supervise);
      if (supervise == null) {
        break missingId;
      }

      missingId = "swlContainerYjc";
      LinearLayout swlContainerYjc = rootView.findViewById(R.id.swl_container_yjc);
      if (swlContainerYjc == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, the type getRoot returns; a different root type fails here
      // with ClassCastException even though all fourteen children were found.
      return new ActivitySlwMainBinding((LinearLayout) rootView, djcSlwContainer, djcSlwTitle,
          dqrTitleSlw, hcBtnContainer, slwConfirmContainer, slwContainerYth, slwCountDjc,
          slwCountDqr, slwCountYjc, slwCountYth, slwTitleYjc, slwTitleYth, supervise,
          swlContainerYjc);
    }
    // For example, a layout without slw_count_yth reaches here with missingId set to slwCountYth
    // after the nine earlier lookups succeeded, and the four later views are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
