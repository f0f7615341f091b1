/*
 * Binds the views of the activity_inspect_revise layout to typed fields. An inflate overload
 * builds the tree and passes its root to bind. bind finds eight children by resource id in field
 * order, then either constructs the binding or throws, naming the first field whose view was
 * absent. getRoot returns the top ScrollView, and the submit field, also typed ScrollView, is
 * found by its own id.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.view.PropertyView;
import com.alrolix.supervise.gty.special201806.view.SpinnerElement;
import com.fenrito.android.platform.view.AutoLineFeedLayout;
import com.fenrito.android.platform.view.BindableEditText;
import com.fenrito.android.platform.view.BindableTextView;
import com.fenrito.android.platform.view.PureColorButton;

/**
 * Instances only hold view references. Nothing here reads or changes the state of those views.
 */
public final class ActivityInspectReviseBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AutoLineFeedLayout evidencesContainer;

  @NonNull
  public final SpinnerElement inspectReform;

  @NonNull
  public final BindableEditText problemAdjust;

  @NonNull
  public final PureColorButton selectProcessor;

  @NonNull
  public final ScrollView submit;

  @NonNull
  public final PropertyView wrydz;

  @NonNull
  public final PropertyView wrymc;

  @NonNull
  public final BindableTextView xcr;

  /**
   * Private; only bind calls it, after confirming every argument is non-null.
   */
  private ActivityInspectReviseBinding(@NonNull ScrollView rootView,
      @NonNull AutoLineFeedLayout evidencesContainer, @NonNull SpinnerElement inspectReform,
      @NonNull BindableEditText problemAdjust, @NonNull PureColorButton selectProcessor,
      @NonNull ScrollView submit, @NonNull PropertyView wrydz, @NonNull PropertyView wrymc,
      @NonNull BindableTextView xcr) {
    this.rootView = rootView;
    this.evidencesContainer = evidencesContainer;
    this.inspectReform = inspectReform;
    this.problemAdjust = problemAdjust;
    this.selectProcessor = selectProcessor;
    this.submit = submit;
    this.wrydz = wrydz;
    this.wrymc = wrymc;
    this.xcr = xcr;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Leaves the inflated root detached, with no layout params taken from a parent.
   */
  @NonNull
  public static ActivityInspectReviseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInspectReviseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for its layout params but never attaches here. The addView below
    // adds the root only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_inspect_revise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's ScrollView root. Any other type can pass the lookups but fails
   * the cast at construction with ClassCastException.
   */
  @NonNull
  public static ActivityInspectReviseBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // Breaking out of this block skips the return and lands on the throw. The throw cannot be
    // reached any other way.
    missingId: {
      // Assigned before each lookup, so the exception names the field that failed, for example
      // inspectReform rather than the resource name inspect_reform.
      missingId = "evidencesContainer";
      AutoLineFeedLayout evidencesContainer = rootView.findViewById(R.id.evidences_container);
      if (evidencesContainer == null) {
        break missingId;
      }

      missingId = "inspectReform";
      SpinnerElement inspectReform = rootView.findViewById(R.id.inspect_reform);
      if (inspectReform == null) {
        break missingId;
      }

      missingId = "problemAdjust";
      BindableEditText problemAdjust = rootView.findViewById(R.id.problem_adjust);
      if (problemAdjust == null) {
        break missingId;
      }

      missingId = "selectProcessor";
      PureColorButton selectProcessor = rootView.findViewById(R.id.select_processor);
      if (selectProcessor == null) {
        break missingId;
      }

      missingId = "submit";
      ScrollView submit = rootView.findViewById(R.id.submit);
      if (submit == null) {
        break missingId;
      }

      missingId = "wrydz";
      PropertyView wrydz = rootView.findViewById(R.id.wrydz);
      if (wrydz == null) {
        break missingId;
      }

      missingId = "wrymc";
      PropertyView wrymc = rootView.findViewById(R.id.wrymc);
      if (wrymc == null) {
        break missingId;
      }

      missingId = "xcr";
      BindableTextView xcr = rootView.findViewById(R.id.xcr);
      if (xcr == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed.
      return new ActivityInspectReviseBinding((ScrollView) rootView, evidencesContainer,
          inspectReform, problemAdjust, selectProcessor, submit, wrydz, wrymc, xcr);
    }
    // Reports only the first missing view; the lookups after it do not run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
