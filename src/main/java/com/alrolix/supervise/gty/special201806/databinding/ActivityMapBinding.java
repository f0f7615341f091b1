/*
 * Keeps references to the views of the activity_map layout, including a MapView from the imported
 * com.baidu.mapapi map library. The inflate overloads produce the top view, and bind resolves
 * every required child. It either throws with the first missing field name or builds an instance
 * whose fields are all non-null. The layout's top view and a child with the id root_view are held
 * separately: getRoot returns the private top view, while the public rootView field is the child.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.baidu.mapapi.map.MapView;
import com.alrolix.supervise.gty.special201806.R;

public final class ActivityMapBinding implements ViewBinding {
  /**
   * The trailing underscore keeps it apart from the public rootView field, which holds the
   * root_view child; this is the object getRoot returns.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final Button allBtn;

  @NonNull
  public final RadioButton allWry;

  @NonNull
  public final MapView bmapView;

  @NonNull
  public final Button bmdBtn;

  @NonNull
  public final RadioButton djcWry;

  @NonNull
  public final Button fjBtn;

  @NonNull
  public final ImageView locateBtn;

  @NonNull
  public final Button nearbyBtn;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Found by id under the top view; if the top view itself carries root_view, findViewById returns
   * it and this field equals the one getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button rwzpBtn;

  @NonNull
  public final RadioButton white;

  @NonNull
  public final RadioButton yjcWry;

  @NonNull
  public final Button zcjlBtn;

  /**
   * The first parameter is the top view and the eleventh the root_view child; both are
   * RelativeLayout, so swapping them would still compile.
   */
  private ActivityMapBinding(@NonNull RelativeLayout rootView_, @NonNull Button allBtn,
      @NonNull RadioButton allWry, @NonNull MapView bmapView, @NonNull Button bmdBtn,
      @NonNull RadioButton djcWry, @NonNull Button fjBtn, @NonNull ImageView locateBtn,
      @NonNull Button nearbyBtn, @NonNull RadioGroup radioGroup, @NonNull RelativeLayout rootView,
      @NonNull Button rwzpBtn, @NonNull RadioButton white, @NonNull RadioButton yjcWry,
      @NonNull Button zcjlBtn) {
    this.rootView_ = rootView_;
    this.allBtn = allBtn;
    this.allWry = allWry;
    this.bmapView = bmapView;
    this.bmdBtn = bmdBtn;
    this.djcWry = djcWry;
    this.fjBtn = fjBtn;
    this.locateBtn = locateBtn;
    this.nearbyBtn = nearbyBtn;
    this.radioGroup = radioGroup;
    this.rootView = rootView;
    this.rwzpBtn = rwzpBtn;
    this.white = white;
    this.yjcWry = yjcWry;
    this.zcjlBtn = zcjlBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it unchecked;
   * the inflater is always told not to attach, so root is the layout's top view.
   */
  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The parameter here is the top view; the root_view child goes into a local with another name,
   * since a local called rootView would clash with this parameter, which is still needed for the
   * final cast.
   */
  @NonNull
  public static ActivityMapBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by name.
    String missingId;
    // Each break jumps to the throw with the name set before the failed lookup; for example, a
    // layout whose first absent id is bmapView stops there and reports bmapView.
    missingId: {
      missingId = "allBtn";
      Button allBtn = rootView.findViewById(R.id.allBtn);
      if (allBtn == null) {
        break missingId;
      }

      missingId = "allWry";
      RadioButton allWry = rootView.findViewById(R.id.allWry);
      if (allWry == null) {
        break missingId;
      }

      missingId = "bmapView";
      MapView bmapView = rootView.findViewById(R.id.bmapView);
      if (bmapView == null) {
        break missingId;
      }

      missingId = "bmdBtn";
      Button bmdBtn = rootView.findViewById(R.id.bmdBtn);
      if (bmdBtn == null) {
        break missingId;
      }

      missingId = "djcWry";
      RadioButton djcWry = rootView.findViewById(R.id.djcWry);
      if (djcWry == null) {
        break missingId;
      }

      missingId = "fjBtn";
      Button fjBtn = rootView.findViewById(R.id.fjBtn);
      if (fjBtn == null) {
        break missingId;
      }

      missingId = "locateBtn";
      ImageView locateBtn = rootView.findViewById(R.id.locateBtn);
      if (locateBtn == null) {
        break missingId;
      }

      missingId = "nearbyBtn";
      Button nearbyBtn = rootView.findViewById(R.id.nearbyBtn);
      if (nearbyBtn == null) {
        break missingId;
      }

      missingId = "radioGroup";
      RadioGroup radioGroup = rootView.findViewById(R.id.radio_group);
      if (radioGroup == null) {
        break missingId;
      }

      // The reported name is the field name rootView, not the id root_view or the local
      // rootViewLayout.
      missingId = "rootView";
      RelativeLayout rootViewLayout = rootView.findViewById(R.id.root_view);
      if (rootViewLayout == null) {
        break missingId;
      }

      missingId = "rwzpBtn";
      Button rwzpBtn = rootView.findViewById(R.id.rwzpBtn);
      if (rwzpBtn == null) {
        break missingId;
      }

      missingId = "white";
      RadioButton white = rootView.findViewById(R.id.white);
      if (white == null) {
        break missingId;
      }

      missingId = "yjcWry";
      RadioButton yjcWry = rootView.findViewById(R.id.yjcWry);
      if (yjcWry == null) {
        break missingId;
      }

      missingId = "zcjlBtn";
      Button zcjlBtn = rootView.findViewById(R.id.zcjlBtn);
      if (zcjlBtn == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout for the private top field, while rootViewLayout fills
      // the public rootView field.
      return new ActivityMapBinding((RelativeLayout) rootView, allBtn, allWry, bmapView, bmdBtn,
          djcWry, fjBtn, locateBtn, nearbyBtn, radioGroup, rootViewLayout, rwzpBtn, white, yjcWry,
          zcjlBtn);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
