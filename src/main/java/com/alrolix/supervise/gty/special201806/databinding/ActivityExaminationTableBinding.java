/*
 * Wraps the activity_examination_table layout, whose root is a ScrollView, and exposes
 * twenty-seven child views: twelve RadioElement fields, one ImageView, one BindableEditText, two
 * BindableTextView and eleven plain TextView. Inflating and binding follow one path: either
 * inflate method builds the tree and passes its root to bind, which fetches every child by ID in a
 * fixed order and only then calls the private constructor. If any child is absent, bind throws
 * instead of returning a partly filled binding, so every field of a returned instance is non-null.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.view.RadioElement;
import com.fenrito.android.platform.view.BindableEditText;
import com.fenrito.android.platform.view.BindableTextView;

public final class ActivityExaminationTableBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView imagevSingature;

  @NonNull
  public final BindableEditText problemAdjust;

  /**
   * The twelve RadioElement fields sfrdwgrw1 to sfrdwgrw12 are each bound to the resource ID with
   * the same number, for example sfrdwgrw10 to R.id.sfrdwgrw_10.
   */
  @NonNull
  public final RadioElement sfrdwgrw1;

  @NonNull
  public final RadioElement sfrdwgrw10;

  @NonNull
  public final RadioElement sfrdwgrw11;

  @NonNull
  public final RadioElement sfrdwgrw12;

  @NonNull
  public final RadioElement sfrdwgrw2;

  @NonNull
  public final RadioElement sfrdwgrw3;

  @NonNull
  public final RadioElement sfrdwgrw4;

  @NonNull
  public final RadioElement sfrdwgrw5;

  @NonNull
  public final RadioElement sfrdwgrw6;

  @NonNull
  public final RadioElement sfrdwgrw7;

  @NonNull
  public final RadioElement sfrdwgrw8;

  @NonNull
  public final RadioElement sfrdwgrw9;

  @NonNull
  public final TextView textviewCity;

  @NonNull
  public final TextView textviewCityContent;

  @NonNull
  public final TextView textviewLunci;

  @NonNull
  public final TextView textviewLunciContent;

  @NonNull
  public final TextView textviewName;

  @NonNull
  public final TextView textviewNameContent;

  @NonNull
  public final TextView textviewSingnature;

  @NonNull
  public final TextView textviewWorkEndtime;

  @NonNull
  public final TextView textviewWorkStarttime;

  /**
   * These two are BindableTextView while the neighbouring work time fields are plain TextView;
   * each field's type must match the view class used in the layout, or the cast in bind fails.
   */
  @NonNull
  public final BindableTextView textviewWorkTimeEnd;

  @NonNull
  public final BindableTextView textviewWorkTimeStart;

  @NonNull
  public final TextView textviewWorkUnit;

  @NonNull
  public final TextView textviewWorkUnitContent;

  /**
   * Only bind calls this, and it passes the views in the same order as the parameters, which is
   * lexical rather than numeric for the sfrdwgrw group (1, 10, 11, 12, 2 and on to 9).
   */
  private ActivityExaminationTableBinding(@NonNull ScrollView rootView,
      @NonNull ImageView imagevSingature, @NonNull BindableEditText problemAdjust,
      @NonNull RadioElement sfrdwgrw1, @NonNull RadioElement sfrdwgrw10,
      @NonNull RadioElement sfrdwgrw11, @NonNull RadioElement sfrdwgrw12,
      @NonNull RadioElement sfrdwgrw2, @NonNull RadioElement sfrdwgrw3,
      @NonNull RadioElement sfrdwgrw4, @NonNull RadioElement sfrdwgrw5,
      @NonNull RadioElement sfrdwgrw6, @NonNull RadioElement sfrdwgrw7,
      @NonNull RadioElement sfrdwgrw8, @NonNull RadioElement sfrdwgrw9,
      @NonNull TextView textviewCity, @NonNull TextView textviewCityContent,
      @NonNull TextView textviewLunci, @NonNull TextView textviewLunciContent,
      @NonNull TextView textviewName, @NonNull TextView textviewNameContent,
      @NonNull TextView textviewSingnature, @NonNull TextView textviewWorkEndtime,
      @NonNull TextView textviewWorkStarttime, @NonNull BindableTextView textviewWorkTimeEnd,
      @NonNull BindableTextView textviewWorkTimeStart, @NonNull TextView textviewWorkUnit,
      @NonNull TextView textviewWorkUnitContent) {
    this.rootView = rootView;
    this.imagevSingature = imagevSingature;
    this.problemAdjust = problemAdjust;
    this.sfrdwgrw1 = sfrdwgrw1;
    this.sfrdwgrw10 = sfrdwgrw10;
    this.sfrdwgrw11 = sfrdwgrw11;
    this.sfrdwgrw12 = sfrdwgrw12;
    this.sfrdwgrw2 = sfrdwgrw2;
    this.sfrdwgrw3 = sfrdwgrw3;
    this.sfrdwgrw4 = sfrdwgrw4;
    this.sfrdwgrw5 = sfrdwgrw5;
    this.sfrdwgrw6 = sfrdwgrw6;
    this.sfrdwgrw7 = sfrdwgrw7;
    this.sfrdwgrw8 = sfrdwgrw8;
    this.sfrdwgrw9 = sfrdwgrw9;
    this.textviewCity = textviewCity;
    this.textviewCityContent = textviewCityContent;
    this.textviewLunci = textviewLunci;
    this.textviewLunciContent = textviewLunciContent;
    this.textviewName = textviewName;
    this.textviewNameContent = textviewNameContent;
    this.textviewSingnature = textviewSingnature;
    this.textviewWorkEndtime = textviewWorkEndtime;
    this.textviewWorkStarttime = textviewWorkStarttime;
    this.textviewWorkTimeEnd = textviewWorkTimeEnd;
    this.textviewWorkTimeStart = textviewWorkTimeStart;
    this.textviewWorkUnit = textviewWorkUnit;
    this.textviewWorkUnitContent = textviewWorkUnitContent;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the root as a ScrollView, so callers can use scroll methods without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityExaminationTableBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment; the root then has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExaminationTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the root out of parent so bind receives the layout's root; parent, when given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.activity_examination_table, parent, false);
    // Attaching requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExaminationTableBinding bind(@NonNull View rootView) {
    // Each lookup records the name of the view it needs, so a missing view can be reported.
    String missingName;
    // A break anywhere in this block jumps past the return to the throw, so the constructor runs
    // only when all twenty-seven lookups succeed.
    missingId: {
      missingName = "imagevSingature";
      // findViewById searches rootView and its descendants; the cast accepts ImageView or any
      // subclass, and a view of an unrelated class throws ClassCastException rather than the
      // missing-view exception.
      ImageView imagevSingature = (ImageView) rootView.findViewById(R.id.imagev_singature);
      if (imagevSingature == null) {
        break missingId;
      }

      missingName = "problemAdjust";
      BindableEditText problemAdjust = (BindableEditText) rootView.findViewById(R.id.problem_adjust);
      if (problemAdjust == null) {
        break missingId;
      }

      // The radio lookups go in lexical order, so if both sfrdwgrw_2 and sfrdwgrw_10 are absent,
      // sfrdwgrw_10 is checked first and the message names "sfrdwgrw10".
      missingName = "sfrdwgrw1";
      RadioElement sfrdwgrw1 = (RadioElement) rootView.findViewById(R.id.sfrdwgrw_1);
      if (sfrdwgrw1 == null) {
        break missingId;
      }

      missingName = "sfrdwgrw10";
      RadioElement sfrdwgrw10 = (RadioElement) rootView.findViewById(R.id.sfrdwgrw_10);
      if (sfrdwgrw10 == null) {
        break missingId;
      }

      missingName = "sfrdwgrw11";
      RadioElement sfrdwgrw11 = (RadioElement) rootView.findViewById(R.id.sfrdwgrw_11);
      if (sfrdwgrw11 == null) {
        break missingId;
      }

      missingName = "sfrdwgrw12";
      RadioElement sfrdwgrw12 = (RadioElement) rootView.findViewById(R.id.sfrdwgrw_12);
      if (sfrdwgrw12 == null) {
        break missingId;
      }

      missingName = "sfrdwgrw2";
      RadioElement sfrdwgrw2 = (RadioElement) rootView.findViewById(R.id.sfrdwgrw_2);
      if (sfrdwgrw2 == null) {
        break missingId;
      }

      missingName = "sfrdwgrw3";
      RadioElement sfrdwgrw3 = (RadioElement) rootView.findViewById(R.id.sfrdwgrw_3);
      if (sfrdwgrw3 == null) {
        break missingId;
      }

      missingName = "sfrdwgrw4";
      RadioElement sfrdwgrw4 = (RadioElement) rootView.findViewById(R.id.sfrdwgrw_4);
      if (sfrdwgrw4 == null) {
        break missingId;
      }

      missingName = "sfrdwgrw5";
      RadioElement sfrdwgrw5 = (RadioElement) rootView.findViewById(R.id.sfrdwgrw_5);
      if (sfrdwgrw5 == null) {
        break missingId;
      }

      missingName = "sfrdwgrw6";
      RadioElement sfrdwgrw6 = (RadioElement) rootView.findViewById(R.id.sfrdwgrw_6);
      if (sfrdwgrw6 == null) {
        break missingId;
      }

      missingName = "sfrdwgrw7";
      RadioElement sfrdwgrw7 = (RadioElement) rootView.findViewById(R.id.sfrdwgrw_7);
      if (sfrdwgrw7 == null) {
        break missingId;
      }

      missingName = "sfrdwgrw8";
      RadioElement sfrdwgrw8 = (RadioElement) rootView.findViewById(R.id.sfrdwgrw_8);
      if (sfrdwgrw8 == null) {
        break missingId;
      }

      missingName = "sfrdwgrw9";
      RadioElement sfrdwgrw9 = (RadioElement) rootView.findViewById(R.id.sfrdwgrw_9);
      if (sfrdwgrw9 == null) {
        break missingId;
      }

      // Each TextView field and its Content counterpart are looked up separately; either one
      // missing stops the binding.
      missingName = "textviewCity";
      TextView textviewCity = (TextView) rootView.findViewById(R.id.textview_city);
      if (textviewCity == null) {
        break missingId;
      }

      missingName = "textviewCityContent";
      TextView textviewCityContent = (TextView) rootView.findViewById(R.id.textview_city_content);
      if (textviewCityContent == null) {
        break missingId;
      }

      missingName = "textviewLunci";
      TextView textviewLunci = (TextView) rootView.findViewById(R.id.textview_lunci);
      if (textviewLunci == null) {
        break missingId;
      }

      missingName = "textviewLunciContent";
      TextView textviewLunciContent = (TextView) rootView.findViewById(R.id.textview_lunci_content);
      if (textviewLunciContent == null) {
        break missingId;
      }

      missingName = "textviewName";
      TextView textviewName = (TextView) rootView.findViewById(R.id.textview_name);
      if (textviewName == null) {
        break missingId;
      }

      missingName = "textviewNameContent";
      TextView textviewNameContent = (TextView) rootView.findViewById(R.id.textview_name_content);
      if (textviewNameContent == null) {
        break missingId;
      }

      missingName = "textviewSingnature";
      TextView textviewSingnature = (TextView) rootView.findViewById(R.id.textview_singnature);
      if (textviewSingnature == null) {
        break missingId;
      }

      missingName = "textviewWorkEndtime";
      TextView textviewWorkEndtime = (TextView) rootView.findViewById(R.id.textview_work_endtime);
      if (textviewWorkEndtime == null) {
        break missingId;
      }

      missingName = "textviewWorkStarttime";
      TextView textviewWorkStarttime = (TextView) rootView.findViewById(R.id.textview_work_starttime);
      if (textviewWorkStarttime == null) {
        break missingId;
      }

      missingName = "textviewWorkTimeEnd";
      // The cast requires the view under this ID to be a BindableTextView; a plain TextView here
      // would throw ClassCastException.
      BindableTextView textviewWorkTimeEnd = (BindableTextView) rootView.findViewById(R.id.textview_work_time_end);
      if (textviewWorkTimeEnd == null) {
        break missingId;
      }

      missingName = "textviewWorkTimeStart";
      BindableTextView textviewWorkTimeStart = (BindableTextView) rootView.findViewById(R.id.textview_work_time_start);
      if (textviewWorkTimeStart == null) {
        break missingId;
      }

      missingName = "textviewWorkUnit";
      TextView textviewWorkUnit = (TextView) rootView.findViewById(R.id.textview_work_unit);
      if (textviewWorkUnit == null) {
        break missingId;
      }

      missingName = "textviewWorkUnitContent";
      TextView textviewWorkUnitContent = (TextView) rootView.findViewById(R.id.textview_work_unit_content);
      if (textviewWorkUnitContent == null) {
        break missingId;
      }

      // The root cast needs bind to be given a ScrollView, so passing a child view or another root
      // type fails here after every lookup has passed.
      return new ActivityExaminationTableBinding((ScrollView) rootView, imagevSingature,
          problemAdjust, sfrdwgrw1, sfrdwgrw10, sfrdwgrw11, sfrdwgrw12, sfrdwgrw2, sfrdwgrw3,
          sfrdwgrw4, sfrdwgrw5, sfrdwgrw6, sfrdwgrw7, sfrdwgrw8, sfrdwgrw9, textviewCity,
          textviewCityContent, textviewLunci, textviewLunciContent, textviewName,
          textviewNameContent, textviewSingnature, textviewWorkEndtime, textviewWorkStarttime,
          textviewWorkTimeEnd, textviewWorkTimeStart, textviewWorkUnit, textviewWorkUnitContent);
    }
    // The message holds the field name, not the resource name, for example
    // "textviewWorkUnitContent" for R.id.textview_work_unit_content.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
