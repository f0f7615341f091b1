/*
 * Wraps the activity_car_info layout in a holder of its ScrollView root and twelve child views of
 * several widget types. Callers inflate the layout through either inflate method or pass an
 * existing view to bind, and both inflate methods end in bind. bind looks up the twelve ids in a
 * fixed order and throws on the first one it cannot find, so a returned holder has every field
 * set, and the final fields keep pointing at that same view tree.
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
import com.alrolix.supervise.gty.special201806.view.LabelBindableEdit;
import com.alrolix.supervise.gty.special201806.view.PropertyView;
import com.fenrito.android.platform.view.AutoLineFeedLayout;
import com.fenrito.android.platform.view.BindableTextView;

public final class ActivityCarInfoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout evidencesContainerOne;

  @NonNull
  public final LinearLayout evidencesContainerTwo;

  @NonNull
  public final AutoLineFeedLayout evidencesOne;

  @NonNull
  public final AutoLineFeedLayout evidencesTwo;

  @NonNull
  public final PropertyView ssgq;

  @NonNull
  public final PropertyView ssxz;

  @NonNull
  public final TextView textviewWorkEndtime;

  @NonNull
  public final TextView textviewWorkStarttime;

  @NonNull
  public final PropertyView wrydz;

  @NonNull
  public final LabelBindableEdit wtms;

  @NonNull
  public final BindableTextView ycjssj;

  @NonNull
  public final BindableTextView yckssj;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityCarInfoBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout evidencesContainerOne, @NonNull LinearLayout evidencesContainerTwo,
      @NonNull AutoLineFeedLayout evidencesOne, @NonNull AutoLineFeedLayout evidencesTwo,
      @NonNull PropertyView ssgq, @NonNull PropertyView ssxz,
      @NonNull TextView textviewWorkEndtime, @NonNull TextView textviewWorkStarttime,
      @NonNull PropertyView wrydz, @NonNull LabelBindableEdit wtms, @NonNull BindableTextView ycjssj,
      @NonNull BindableTextView yckssj) {
    this.rootView = rootView;
    this.evidencesContainerOne = evidencesContainerOne;
    this.evidencesContainerTwo = evidencesContainerTwo;
    this.evidencesOne = evidencesOne;
    this.evidencesTwo = evidencesTwo;
    this.ssgq = ssgq;
    this.ssxz = ssxz;
    this.textviewWorkEndtime = textviewWorkEndtime;
    this.textviewWorkStarttime = textviewWorkStarttime;
    this.wrydz = wrydz;
    this.wtms = wtms;
    this.ycjssj = ycjssj;
    this.yckssj = yckssj;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is
   * returned unattached.
   */
  @NonNull
  public static ActivityCarInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false here and the view is added by hand below, so a non-null
    // parent still lends its layout parameters to the root; attachToParent true with a null parent
    // fails at parent.addView.
    View root = inflater.inflate(R.layout.activity_car_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attached, the view is already in the parent before bind runs, but bind searches only
    // from root downward, so sibling views in the parent are never matched.
    return bind(root);
  }

  @NonNull
  public static ActivityCarInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its binding name so the first missing view can be reported.
    int id;
    String missingName;
    // The labelled block lets any failed lookup jump straight to the throw below; the block's end
    // is never reached normally because its last statement returns.
    missingId: {
      // Lookups run in field order, so when several ids are absent only the first in this sequence
      // is reported; a layout lacking both evidences_one and wtms yields the name evidencesOne.
      id = R.id.evidences_container_one;
      missingName = "evidencesContainerOne";
      LinearLayout evidencesContainerOne = rootView.findViewById(id);
      if (evidencesContainerOne == null) {
        break missingId;
      }

      id = R.id.evidences_container_two;
      missingName = "evidencesContainerTwo";
      LinearLayout evidencesContainerTwo = rootView.findViewById(id);
      if (evidencesContainerTwo == null) {
        break missingId;
      }

      id = R.id.evidences_one;
      missingName = "evidencesOne";
      AutoLineFeedLayout evidencesOne = rootView.findViewById(id);
      if (evidencesOne == null) {
        break missingId;
      }

      id = R.id.evidences_two;
      missingName = "evidencesTwo";
      AutoLineFeedLayout evidencesTwo = rootView.findViewById(id);
      if (evidencesTwo == null) {
        break missingId;
      }

      id = R.id.ssgq;
      missingName = "ssgq";
      PropertyView ssgq = rootView.findViewById(id);
      if (ssgq == null) {
        break missingId;
      }

      id = R.id.ssxz;
      missingName = "ssxz";
      PropertyView ssxz = rootView.findViewById(id);
      if (ssxz == null) {
        break missingId;
      }

      id = R.id.textview_work_endtime;
      missingName = "textviewWorkEndtime";
      TextView textviewWorkEndtime = rootView.findViewById(id);
      if (textviewWorkEndtime == null) {
        break missingId;
      }

      id = R.id.textview_work_starttime;
      missingName = "textviewWorkStarttime";
      TextView textviewWorkStarttime = rootView.findViewById(id);
      if (textviewWorkStarttime == null) {
        break missingId;
      }

      id = R.id.wrydz;
      missingName = "wrydz";
      PropertyView wrydz = rootView.findViewById(id);
      if (wrydz == null) {
        break missingId;
      }

      id = R.id.wtms;
      missingName = "wtms";
      LabelBindableEdit wtms = rootView.findViewById(id);
      if (wtms == null) {
        break missingId;
      }

      id = R.id.ycjssj;
      missingName = "ycjssj";
      BindableTextView ycjssj = rootView.findViewById(id);
      if (ycjssj == null) {
        break missingId;
      }

      id = R.id.yckssj;
      missingName = "yckssj";
      BindableTextView yckssj = rootView.findViewById(id);
      if (yckssj == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ScrollView; a different root type
      // raises ClassCastException here even though every child was found.
      return new ActivityCarInfoBinding((ScrollView) rootView, evidencesContainerOne,
          evidencesContainerTwo, evidencesOne, evidencesTwo, ssgq, ssxz, textviewWorkEndtime,
          textviewWorkStarttime, wrydz, wtms, ycjssj, yckssj);
    }
    // missingName holds the name set just before the failed lookup, which is the binding field
    // name rather than the resource id, such as textviewWorkEndtime for
    // R.id.textview_work_endtime.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
