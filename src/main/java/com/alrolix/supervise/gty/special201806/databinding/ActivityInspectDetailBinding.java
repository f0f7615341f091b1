/*
 * Gives typed, named access to the views of the activity_inspect_detail layout: six PropertyViews,
 * two LinearLayouts and one AutoLineFeedLayout under a ScrollView root. inflate builds the layout
 * and passes its root to bind. bind finds all nine ids or throws, then hands the views to the
 * private constructor, so every field on an instance is set. getRoot returns the root that bind
 * cast to ScrollView.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.view.PropertyView;
import com.fenrito.android.platform.view.AutoLineFeedLayout;

public final class ActivityInspectDetailBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to ScrollView, so a layout with another top element makes
   * bind throw ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final AutoLineFeedLayout evidencesContainer;

  @NonNull
  public final PropertyView inspectEnvironmentType;

  @NonNull
  public final PropertyView inspectXfsfss;

  @NonNull
  public final PropertyView isExistEnvironmentProblem;

  @NonNull
  public final PropertyView problemAdjust;

  @NonNull
  public final LinearLayout superviseContainer;

  @NonNull
  public final PropertyView wrymc;

  @NonNull
  public final PropertyView zfry;

  /**
   * Reachable only from bind. Six of the arguments are PropertyView, so reordering them in bind's
   * call still compiles but binds the wrong views.
   */
  private ActivityInspectDetailBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout container, @NonNull AutoLineFeedLayout evidencesContainer,
      @NonNull PropertyView inspectEnvironmentType, @NonNull PropertyView inspectXfsfss,
      @NonNull PropertyView isExistEnvironmentProblem, @NonNull PropertyView problemAdjust,
      @NonNull LinearLayout superviseContainer, @NonNull PropertyView wrymc,
      @NonNull PropertyView zfry) {
    this.rootView = rootView;
    this.container = container;
    this.evidencesContainer = evidencesContainer;
    this.inspectEnvironmentType = inspectEnvironmentType;
    this.inspectXfsfss = inspectXfsfss;
    this.isExistEnvironmentProblem = isExistEnvironmentProblem;
    this.problemAdjust = problemAdjust;
    this.superviseContainer = superviseContainer;
    this.wrymc = wrymc;
    this.zfry = zfry;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInspectDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInspectDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so LayoutInflater returns the layout's root rather than parent. parent
    // is given only so layout params are built for it.
    View root = inflater.inflate(R.layout.activity_inspect_detail, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInspectDetailBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its field name.
    int id;
    // Paired with id and updated before each lookup, so after a break it names the view that was
    // not found.
    String missingId;
    // The block only completes by returning, so the throw below runs only when a lookup breaks
    // out.
    missingId: {
      id = R.id.container;
      missingId = "container";
      // Lookups go in alphabetical order of field name. If container and zfry are both missing,
      // the exit happens here with missingId "container" and nothing after it is searched.
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.evidences_container;
      missingId = "evidencesContainer";
      AutoLineFeedLayout evidencesContainer = rootView.findViewById(id);
      if (evidencesContainer == null) {
        break missingId;
      }

      id = R.id.inspect_environment_type;
      missingId = "inspectEnvironmentType";
      PropertyView inspectEnvironmentType = rootView.findViewById(id);
      if (inspectEnvironmentType == null) {
        break missingId;
      }

      id = R.id.inspect_xfsfss;
      missingId = "inspectXfsfss";
      PropertyView inspectXfsfss = rootView.findViewById(id);
      if (inspectXfsfss == null) {
        break missingId;
      }

      id = R.id.is_exist_environment_problem;
      missingId = "isExistEnvironmentProblem";
      PropertyView isExistEnvironmentProblem = rootView.findViewById(id);
      if (isExistEnvironmentProblem == null) {
        break missingId;
      }

      id = R.id.problem_adjust;
      missingId = "problemAdjust";
      // R.id.problem_adjust is the same constant used for the inspect layout, where the view is a
      // BindableEditText. Here it must be a PropertyView, because the assignment casts the result
      // and a different class throws ClassCastException.
      PropertyView problemAdjust = rootView.findViewById(id);
      if (problemAdjust == null) {
        break missingId;
      }

      id = R.id.supervise_container;
      missingId = "superviseContainer";
      LinearLayout superviseContainer = rootView.findViewById(id);
      if (superviseContainer == null) {
        break missingId;
      }

      id = R.id.wrymc;
      missingId = "wrymc";
      PropertyView wrymc = rootView.findViewById(id);
      if (wrymc == null) {
        break missingId;
      }

      id = R.id.zfry;
      missingId = "zfry";
      PropertyView zfry = rootView.findViewById(id);
      if (zfry == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view. The root cast comes after them.
      return new ActivityInspectDetailBinding((ScrollView) rootView, container,
          evidencesContainer, inspectEnvironmentType, inspectXfsfss, isExistEnvironmentProblem,
          problemAdjust, superviseContainer, wrymc, zfry);
    }
    // For example, a missing zfry gives "Missing required view with ID: zfry".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
