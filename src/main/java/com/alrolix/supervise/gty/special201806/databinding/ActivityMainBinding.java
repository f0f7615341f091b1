/*
 * Keeps direct references to the views of the activity_main layout so callers reach them without
 * repeated lookups. Instances come only from bind, which is used directly on an already inflated
 * view or through the inflate overloads; those inflate the layout and then hand its top view to
 * bind. bind confirms every required child exists before constructing anything. Each field of a
 * returned instance is therefore non-null and, being final, never changes.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;

/**
 * All references are fixed when bind succeeds, so an instance stays tied to the one view hierarchy
 * it was bound to; binding a new inflation needs a new instance.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, after its cast to ConstraintLayout; exposed only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout aqiContent;

  @NonNull
  public final TextView aqiLevelIndicator;

  @NonNull
  public final TextView aqiTitle;

  @NonNull
  public final TextView aqiValue;

  @NonNull
  public final RelativeLayout book;

  @NonNull
  public final TextView city;

  @NonNull
  public final RelativeLayout hcBtnContainer;

  @NonNull
  public final ImageView imageTop;

  @NonNull
  public final RelativeLayout infoQueryBtn;

  @NonNull
  public final RelativeLayout oneselfBtn;

  @NonNull
  public final RelativeLayout partyBtn;

  @NonNull
  public final TextView pm25Value;

  @NonNull
  public final TextView principalFactor;

  @NonNull
  public final TextView refreshTime;

  @NonNull
  public final Space spacer;

  @NonNull
  public final RelativeLayout supervise;

  @NonNull
  public final RelativeLayout taskMap;

  @NonNull
  public final RelativeLayout workBtn;

  @NonNull
  public final RelativeLayout zxrwBtn;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout aqiContent, @NonNull TextView aqiLevelIndicator,
      @NonNull TextView aqiTitle, @NonNull TextView aqiValue, @NonNull RelativeLayout book,
      @NonNull TextView city, @NonNull RelativeLayout hcBtnContainer, @NonNull ImageView imageTop,
      @NonNull RelativeLayout infoQueryBtn, @NonNull RelativeLayout oneselfBtn,
      @NonNull RelativeLayout partyBtn, @NonNull TextView pm25Value,
      @NonNull TextView principalFactor, @NonNull TextView refreshTime, @NonNull Space spacer,
      @NonNull RelativeLayout supervise, @NonNull RelativeLayout taskMap,
      @NonNull RelativeLayout workBtn, @NonNull RelativeLayout zxrwBtn) {
    this.rootView = rootView;
    this.aqiContent = aqiContent;
    this.aqiLevelIndicator = aqiLevelIndicator;
    this.aqiTitle = aqiTitle;
    this.aqiValue = aqiValue;
    this.book = book;
    this.city = city;
    this.hcBtnContainer = hcBtnContainer;
    this.imageTop = imageTop;
    this.infoQueryBtn = infoQueryBtn;
    this.oneselfBtn = oneselfBtn;
    this.partyBtn = partyBtn;
    this.pm25Value = pm25Value;
    this.principalFactor = principalFactor;
    this.refreshTime = refreshTime;
    this.spacer = spacer;
    this.supervise = supervise;
    this.taskMap = taskMap;
    this.workBtn = workBtn;
    this.zxrwBtn = zxrwBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the new hierarchy is not attached anywhere and its top
   * view gets no layout params from a parent.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since parent.addView is called on it
   * directly and would throw NullPointerException.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only lets the inflater build fitting layout params; attaching is left to
    // the next step, so root is always the layout's own top view and never the parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById checks the given view and then its whole subtree, so any view whose subtree holds
   * all required ids can be bound, not only a fresh inflation.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by name.
    String missingId;
    // Each failed check breaks out of this labeled block straight to the throw, carrying the name
    // set just before it. Example: if aqi_content and aqi_level_indicator resolve but aqi_title
    // does not, the message ends with aqiTitle and later views are never looked up.
    missingId: {
      missingId = "aqiContent";
      // The declared local type fixes the cast of the lookup result; a view with this id but
      // another class throws ClassCastException rather than taking the null branch.
      ConstraintLayout aqiContent = rootView.findViewById(R.id.aqi_content);
      if (aqiContent == null) {
        break missingId;
      }

      missingId = "aqiLevelIndicator";
      TextView aqiLevelIndicator = rootView.findViewById(R.id.aqi_level_indicator);
      if (aqiLevelIndicator == null) {
        break missingId;
      }

      missingId = "aqiTitle";
      TextView aqiTitle = rootView.findViewById(R.id.aqi_title);
      if (aqiTitle == null) {
        break missingId;
      }

      missingId = "aqiValue";
      TextView aqiValue = rootView.findViewById(R.id.aqi_value);
      if (aqiValue == null) {
        break missingId;
      }

      missingId = "book";
      RelativeLayout book = rootView.findViewById(R.id.book);
      if (book == null) {
        break missingId;
      }

      missingId = "city";
      TextView city = rootView.findViewById(R.id.city);
      if (city == null) {
        break missingId;
      }

      missingId = "hcBtnContainer";
      RelativeLayout hcBtnContainer = rootView.findViewById(R.id.hc_btn_container);
      if (hcBtnContainer == null) {
        break missingId;
      }

      missingId = "imageTop";
      ImageView imageTop = rootView.findViewById(R.id.image_top);
      if (imageTop == null) {
        break missingId;
      }

      missingId = "infoQueryBtn";
      RelativeLayout infoQueryBtn = rootView.findViewById(R.id.info_query_btn);
      if (infoQueryBtn == null) {
        break missingId;
      }

      missingId = "oneselfBtn";
      RelativeLayout oneselfBtn = rootView.findViewById(R.id.oneself_btn);
      if (oneselfBtn == null) {
        break missingId;
      }

      missingId = "partyBtn";
      RelativeLayout partyBtn = rootView.findViewById(R.id.party_btn);
      if (partyBtn == null) {
        break missingId;
      }

      missingId = "pm25Value";
      TextView pm25Value = rootView.findViewById(R.id.pm25_value);
      if (pm25Value == null) {
        break missingId;
      }

      missingId = "principalFactor";
      TextView principalFactor = rootView.findViewById(R.id.principal_factor);
      if (principalFactor == null) {
        break missingId;
      }

      missingId = "refreshTime";
      TextView refreshTime = rootView.findViewById(R.id.refresh_time);
      if (refreshTime == null) {
        break missingId;
      }

      missingId = "spacer";
      Space spacer = rootView.findViewById(R.id.spacer);
      if (spacer == null) {
        break missingId;
      }

      missingId = "supervise";
      RelativeLayout supervise = rootView.findViewById(R.id.supervise);
      if (supervise == null) {
        break missingId;
      }

      missingId = "taskMap";
      RelativeLayout taskMap = rootView.findViewById(R.id.task_map);
      if (taskMap == null) {
        break missingId;
      }

      missingId = "workBtn";
      RelativeLayout workBtn = rootView.findViewById(R.id.work_btn);
      if (workBtn == null) {
        break missingId;
      }

      missingId = "zxrwBtn";
      RelativeLayout zxrwBtn = rootView.findViewById(R.id.zxrw_btn);
      if (zxrwBtn == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed; the cast of rootView to ConstraintLayout
      // is the last step that can still fail.
      return new ActivityMainBinding((ConstraintLayout) rootView, aqiContent, aqiLevelIndicator,
          aqiTitle, aqiValue, book, city, hcBtnContainer, imageTop, infoQueryBtn, oneselfBtn,
          partyBtn, pm25Value, principalFactor, refreshTime, spacer, supervise, taskMap, workBtn,
          zxrwBtn);
    }
    // Only reached through a break, so missingId names the first absent view, using the field name
    // rather than the resource id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
