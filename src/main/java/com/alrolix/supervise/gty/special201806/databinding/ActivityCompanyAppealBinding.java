/*
 * Wraps the activity_company_appeal layout in a holder of its ScrollView root, two LinearLayouts
 * and two TextViews. Callers inflate through either inflate method or bind an existing view; every
 * path goes through bind, which resolves the four ids in the order container, fjLayout,
 * group_second, group_tv and throws on the first one not found.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;

public final class ActivityCompanyAppealBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout fjLayout;

  @NonNull
  public final TextView groupSecond;

  @NonNull
  public final TextView groupTv;

  /**
   * Private so that only bind can create a holder, and only after all four views are found.
   */
  private ActivityCompanyAppealBinding(@NonNull ScrollView rootView, @NonNull LinearLayout container,
      @NonNull LinearLayout fjLayout, @NonNull TextView groupSecond, @NonNull TextView groupTv) {
    this.rootView = rootView;
    this.container = container;
    this.fjLayout = fjLayout;
    this.groupSecond = groupSecond;
    this.groupTv = groupTv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompanyAppealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompanyAppealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attachToParent is honoured by the addView call that
    // follows, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_company_appeal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompanyAppealBinding bind(@NonNull View rootView) {
    // Each lookup records its binding name so the first missing view can be reported.
    int id;
    String missingName;
    missingId: {
      id = R.id.container;
      missingName = "container";
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.fjLayout;
      missingName = "fjLayout";
      LinearLayout fjLayout = rootView.findViewById(id);
      if (fjLayout == null) {
        break missingId;
      }

      id = R.id.group_second;
      missingName = "groupSecond";
      TextView groupSecond = rootView.findViewById(id);
      if (groupSecond == null) {
        break missingId;
      }

      id = R.id.group_tv;
      missingName = "groupTv";
      TextView groupTv = rootView.findViewById(id);
      if (groupTv == null) {
        break missingId;
      }

      // The root must be a ScrollView for this cast; a layout with a different top element throws
      // ClassCastException here.
      return new ActivityCompanyAppealBinding((ScrollView) rootView, container, fjLayout,
          groupSecond, groupTv);
    }
    // For a layout missing only group_tv, the first three lookups pass and the message ends in
    // groupTv.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
