/*
 * Binds the inspect_list_item_task layout: a RelativeLayout root, eight text views, one
 * LinearLayout and two image views. It starts with the same seven views as the nearby item and
 * adds four task-related text views. The inflate methods route into bind. bind checks the eleven
 * ids one after another, in alphabetical order of field name, and either builds the binding from
 * all of them or throws for the first one that is absent. After construction the object only hands
 * out these references.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;

public final class InspectListItemTaskBinding implements ViewBinding {
  /**
   * Root of the item; bind's cast requires the layout's top element to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView companyAddress;

  @NonNull
  public final TextView companyDistance;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final ImageView nextLevelIndicator;

  @NonNull
  public final ImageView qyIcon;

  @NonNull
  public final TextView statusCheckState;

  /**
   * Looked up through R.id.tagTv, the only id in this layout written in camel case; the other
   * fields are found through snake-case ids.
   */
  @NonNull
  public final TextView tagTv;

  @NonNull
  public final TextView taskDate;

  @NonNull
  public final TextView taskJcz;

  @NonNull
  public final TextView taskName;

  /**
   * Reached only from bind, after all eleven views have been found, so none of the fields can be
   * null.
   */
  private InspectListItemTaskBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView companyAddress, @NonNull TextView companyDistance,
      @NonNull TextView companyName, @NonNull LinearLayout mainContent,
      @NonNull ImageView nextLevelIndicator, @NonNull ImageView qyIcon,
      @NonNull TextView statusCheckState, @NonNull TextView tagTv, @NonNull TextView taskDate,
      @NonNull TextView taskJcz, @NonNull TextView taskName) {
    this.rootView = rootView;
    this.companyAddress = companyAddress;
    this.companyDistance = companyDistance;
    this.companyName = companyName;
    this.mainContent = mainContent;
    this.nextLevelIndicator = nextLevelIndicator;
    this.qyIcon = qyIcon;
    this.statusCheckState = statusCheckState;
    this.tagTv = tagTv;
    this.taskDate = taskDate;
    this.taskJcz = taskJcz;
    this.taskName = taskName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no LayoutParams from a parent and stays detached.
   */
  @NonNull
  public static InspectListItemTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InspectListItemTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the item root rather than the parent. The parent,
    // when given, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.inspect_list_item_task, parent, false);
    // Attaching here appends the root as the parent's last child; the parent must be non-null on
    // this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the eleven views in sequence and builds the binding from them. Only the first missing
   * view is reported, even when several are absent.
   */
  @NonNull
  public static InspectListItemTaskBinding bind(@NonNull View rootView) {
    // Each lookup records the field name reported if that view is missing.
    String missingId;
    // A break jumps past the return to the throw, leaving missingId as the name of the lookup that
    // failed.
    missingId: {
      missingId = "companyAddress";
      TextView companyAddress = rootView.findViewById(R.id.company_address);
      if (companyAddress == null) {
        break missingId;
      }

      missingId = "companyDistance";
      TextView companyDistance = rootView.findViewById(R.id.company_distance);
      if (companyDistance == null) {
        break missingId;
      }

      missingId = "companyName";
      TextView companyName = rootView.findViewById(R.id.company_name);
      if (companyName == null) {
        break missingId;
      }

      missingId = "mainContent";
      LinearLayout mainContent = rootView.findViewById(R.id.main_content);
      if (mainContent == null) {
        break missingId;
      }

      missingId = "nextLevelIndicator";
      ImageView nextLevelIndicator = rootView.findViewById(R.id.next_level_indicator);
      if (nextLevelIndicator == null) {
        break missingId;
      }

      missingId = "qyIcon";
      ImageView qyIcon = rootView.findViewById(R.id.qy_icon);
      if (qyIcon == null) {
        break missingId;
      }

      missingId = "statusCheckState";
      TextView statusCheckState = rootView.findViewById(R.id.status_check_state);
      if (statusCheckState == null) {
        break missingId;
      }

      missingId = "tagTv";
      TextView tagTv = rootView.findViewById(R.id.tagTv);
      if (tagTv == null) {
        break missingId;
      }

      // Example: if task_date is the only absent id, the eight earlier lookups succeed, missingId
      // becomes "taskDate", and the break sends control to the throw with that name.
      missingId = "taskDate";
      TextView taskDate = rootView.findViewById(R.id.task_date);
      if (taskDate == null) {
        break missingId;
      }

      missingId = "taskJcz";
      TextView taskJcz = rootView.findViewById(R.id.task_jcz);
      if (taskJcz == null) {
        break missingId;
      }

      missingId = "taskName";
      TextView taskName = rootView.findViewById(R.id.task_name);
      if (taskName == null) {
        break missingId;
      }

      // Reached after all eleven lookups succeeded; the constructor takes the views in the same
      // order as the lookups.
      return new InspectListItemTaskBinding((RelativeLayout) rootView, companyAddress,
          companyDistance, companyName, mainContent, nextLevelIndicator, qyIcon, statusCheckState,
          tagTv, taskDate, taskJcz, taskName);
    }
    // Reports the field name, not the resource id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
