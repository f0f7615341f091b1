/*
 * Binds the activity_party_main layout: a NestedScrollView root with eight TextViews and three
 * Space views, each exposed as a public final field. The inflate overloads create the tree and end
 * in bind, and bind can also wrap a tree inflated elsewhere. Either path yields an instance only
 * once all eleven children have been found.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;

public final class ActivityPartyMainBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView activityRecord;

  @NonNull
  public final TextView buildSituation;

  @NonNull
  public final TextView checkOneself;

  @NonNull
  public final TextView commitment;

  @NonNull
  public final TextView evaluation;

  @NonNull
  public final TextView file;

  /**
   * The three Space fields are required like the TextViews, so removing a spacer from the layout
   * makes bind throw even though it draws nothing.
   */
  @NonNull
  public final Space leftSpace;

  @NonNull
  public final Space middleSpace;

  @NonNull
  public final Space rightSpace;

  @NonNull
  public final TextView selfInspectionReport;

  @NonNull
  public final TextView study;

  /**
   * Private and called only from bind after every child passed its null check.
   */
  private ActivityPartyMainBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView activityRecord, @NonNull TextView buildSituation,
      @NonNull TextView checkOneself, @NonNull TextView commitment, @NonNull TextView evaluation,
      @NonNull TextView file, @NonNull Space leftSpace, @NonNull Space middleSpace,
      @NonNull Space rightSpace, @NonNull TextView selfInspectionReport, @NonNull TextView study) {
    this.rootView = rootView;
    this.activityRecord = activityRecord;
    this.buildSituation = buildSituation;
    this.checkOneself = checkOneself;
    this.commitment = commitment;
    this.evaluation = evaluation;
    this.file = file;
    this.leftSpace = leftSpace;
    this.middleSpace = middleSpace;
    this.rightSpace = rightSpace;
    this.selfInspectionReport = selfInspectionReport;
    this.study = study;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPartyMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPartyMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below does, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_party_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPartyMainBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Lookups follow field-name order and stop at the first null. If R.id.commitment were absent,
    // activityRecord, buildSituation and checkOneself would be found, the throw would name
    // commitment, and evaluation through study would never be searched.
    missingId: {
      id = R.id.activity_record;
      TextView activityRecord = rootView.findViewById(id);
      if (activityRecord == null) {
        missingId = "activityRecord";
        break missingId;
      }

      id = R.id.build_situation;
      TextView buildSituation = rootView.findViewById(id);
      if (buildSituation == null) {
        missingId = "buildSituation";
        break missingId;
      }

      id = R.id.check_oneself;
      TextView checkOneself = rootView.findViewById(id);
      if (checkOneself == null) {
        missingId = "checkOneself";
        break missingId;
      }

      id = R.id.commitment;
      TextView commitment = rootView.findViewById(id);
      if (commitment == null) {
        missingId = "commitment";
        break missingId;
      }

      id = R.id.evaluation;
      TextView evaluation = rootView.findViewById(id);
      if (evaluation == null) {
        missingId = "evaluation";
        break missingId;
      }

      id = R.id.file;
      TextView file = rootView.findViewById(id);
      if (file == null) {
        missingId = "file";
        break missingId;
      }

      id = R.id.left_space;
      Space leftSpace = rootView.findViewById(id);
      if (leftSpace == null) {
        missingId = "leftSpace";
        break missingId;
      }

      id = R.id.middle_space;
      Space middleSpace = rootView.findViewById(id);
      if (middleSpace == null) {
        missingId = "middleSpace";
        break missingId;
      }

      id = R.id.right_space;
      Space rightSpace = rootView.findViewById(id);
      if (rightSpace == null) {
        missingId = "rightSpace";
        break missingId;
      }

      id = R.id.self_inspection_report;
      TextView selfInspectionReport = rootView.findViewById(id);
      if (selfInspectionReport == null) {
        missingId = "selfInspectionReport";
        break missingId;
      }

      id = R.id.study;
      TextView study = rootView.findViewById(id);
      if (study == null) {
        missingId = "study";
        break missingId;
      }

      // The root cast happens last; a root that is not a NestedScrollView throws
      // ClassCastException after all children were found.
      return new ActivityPartyMainBinding((NestedScrollView) rootView, activityRecord,
          buildSituation, checkOneself, commitment, evaluation, file, leftSpace, middleSpace,
          rightSpace, selfInspectionReport, study);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
