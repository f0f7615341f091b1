/*
 * Binds the map screen's layout, holding typed references to its 27 named views: buttons, radio
 * buttons, two radio groups, an edit field, an image button, a toolbar and an AMap MapView. The
 * inflate overloads create the layout and pass its root to bind. bind looks up each view in
 * alphabetical order of field name and stops at the first one it cannot find, throwing with that
 * field's name. Only when all 27 are found does it build the immutable binding. The layout root is
 * kept apart from the view whose id is root_view, so the class has two root-like fields.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;
import com.alrolix.supervise.gty.special201806.R;
import com.fenrito.android.platform.view.BindableEditText;

@SuppressWarnings("all")
public final class ActivityAmapBinding implements ViewBinding {
  /**
   * This field is the layout's outer view, the one passed to bind and returned by getRoot. Its
   * trailing underscore keeps it distinct from the public rootView field, which holds the view
   * with id root_view.
   */
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final Button allBtn;

  @NonNull
  public final RadioButton allWry;

  @NonNull
  public final RadioButton bmdBtn;

  @NonNull
  public final RadioButton calcaulateDistance;

  @NonNull
  public final RadioButton djcWry;

  @NonNull
  public final RadioButton fjBtn;

  @NonNull
  public final RadioButton gylyBtn;

  @NonNull
  public final RadioButton gzqBtn;

  @NonNull
  public final RadioButton hcBtn;

  @NonNull
  public final BindableEditText keyWordEd;

  @NonNull
  public final ImageView locateBtn;

  /**
   * The binding only stores this map view. It makes no calls on it, so any lifecycle calls the map
   * needs must be made by the code that holds the binding.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final Button nearbyBtn;

  @NonNull
  public final RadioButton normalMapBtn;

  /**
   * Of the two RadioGroup fields, this one and rightWrapper are found by separate ids. Checks on
   * one group do not affect buttons inside the other.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioGroup rightWrapper;

  /**
   * This is the view found under R.id.root_view, not the binding root. If the layout root itself
   * carries that id, this field and rootView_ hold the same object, because findViewById matches
   * the view it is called on.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RadioButton rwzpBtn;

  @NonNull
  public final RadioButton rywzBtn;

  @NonNull
  public final RadioButton satelliteBtn;

  /**
   * This is the androidx Toolbar type. A toolbar declared in the layout with the framework class
   * would make the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RadioButton vocsBtn;

  @NonNull
  public final RadioButton white;

  @NonNull
  public final RadioButton yjcWry;

  @NonNull
  public final RadioButton yqBtn;

  @NonNull
  public final RadioButton zcjlBtn;

  @NonNull
  public final RadioButton zwrBtn;

  /**
   * The parameters follow the field order: first the binding root, then the 27 views in
   * alphabetical order of field name. bind must pass its arguments in exactly this order, because
   * most parameters share the RadioButton type and a swap would not be caught by the compiler.
   */
  private ActivityAmapBinding(@NonNull LinearLayout rootView_, @NonNull Button allBtn,
      @NonNull RadioButton allWry, @NonNull RadioButton bmdBtn,
      @NonNull RadioButton calcaulateDistance, @NonNull RadioButton djcWry,
      @NonNull RadioButton fjBtn, @NonNull RadioButton gylyBtn, @NonNull RadioButton gzqBtn,
      @NonNull RadioButton hcBtn, @NonNull BindableEditText keyWordEd,
      @NonNull ImageView locateBtn, @NonNull MapView mapView, @NonNull Button nearbyBtn,
      @NonNull RadioButton normalMapBtn, @NonNull RadioGroup radioGroup,
      @NonNull RadioGroup rightWrapper, @NonNull LinearLayout rootView, @NonNull RadioButton rwzpBtn,
      @NonNull RadioButton rywzBtn, @NonNull RadioButton satelliteBtn, @NonNull Toolbar toolbar,
      @NonNull RadioButton vocsBtn, @NonNull RadioButton white, @NonNull RadioButton yjcWry,
      @NonNull RadioButton yqBtn, @NonNull RadioButton zcjlBtn, @NonNull RadioButton zwrBtn) {
    this.rootView_ = rootView_;
    this.allBtn = allBtn;
    this.allWry = allWry;
    this.bmdBtn = bmdBtn;
    this.calcaulateDistance = calcaulateDistance;
    this.djcWry = djcWry;
    this.fjBtn = fjBtn;
    this.gylyBtn = gylyBtn;
    this.gzqBtn = gzqBtn;
    this.hcBtn = hcBtn;
    this.keyWordEd = keyWordEd;
    this.locateBtn = locateBtn;
    this.mapView = mapView;
    this.nearbyBtn = nearbyBtn;
    this.normalMapBtn = normalMapBtn;
    this.radioGroup = radioGroup;
    this.rightWrapper = rightWrapper;
    this.rootView = rootView;
    this.rwzpBtn = rwzpBtn;
    this.rywzBtn = rywzBtn;
    this.satelliteBtn = satelliteBtn;
    this.toolbar = toolbar;
    this.vocsBtn = vocsBtn;
    this.white = white;
    this.yjcWry = yjcWry;
    this.yqBtn = yqBtn;
    this.zcjlBtn = zcjlBtn;
    this.zwrBtn = zwrBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This returns the outer layout, not the rootView field. Callers that set the screen content
    // should use this.
    return rootView_;
  }

  @NonNull
  public static ActivityAmapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the XML are not applied by a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The root is added by addView below
    // instead, and that call needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_amap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAmapBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so a missing view can be reported by it.
    int id;
    String name;
    // Each lookup sets id and name before searching. That way, whichever lookup breaks out leaves
    // name pointing at the view that was not found.
    missingId: {
      id = R.id.allBtn;
      name = "allBtn";
      Button allBtn = rootView.findViewById(id);
      if (allBtn == null) {
        break missingId;
      }

      id = R.id.allWry;
      name = "allWry";
      RadioButton allWry = rootView.findViewById(id);
      if (allWry == null) {
        break missingId;
      }

      id = R.id.bmdBtn;
      name = "bmdBtn";
      RadioButton bmdBtn = rootView.findViewById(id);
      if (bmdBtn == null) {
        break missingId;
      }

      // The field name is the id converted to camel case. For example, calcaulate_distance becomes
      // calcaulateDistance, and the error message uses that form.
      id = R.id.calcaulate_distance;
      name = "calcaulateDistance";
      RadioButton calcaulateDistance = rootView.findViewById(id);
      if (calcaulateDistance == null) {
        break missingId;
      }

      id = R.id.djcWry;
      name = "djcWry";
      RadioButton djcWry = rootView.findViewById(id);
      if (djcWry == null) {
        break missingId;
      }

      id = R.id.fjBtn;
      name = "fjBtn";
      RadioButton fjBtn = rootView.findViewById(id);
      if (fjBtn == null) {
        break missingId;
      }

      id = R.id.gylyBtn;
      name = "gylyBtn";
      RadioButton gylyBtn = rootView.findViewById(id);
      if (gylyBtn == null) {
        break missingId;
      }

      id = R.id.gzqBtn;
      name = "gzqBtn";
      RadioButton gzqBtn = rootView.findViewById(id);
      if (gzqBtn == null) {
        break missingId;
      }

      id = R.id.hcBtn;
      name = "hcBtn";
      RadioButton hcBtn = rootView.findViewById(id);
      if (hcBtn == null) {
        break missingId;
      }

      // R.id constants are app-wide, so key_word_ed here is the same constant the list binding
      // searches for. Each binding only searches its own root, though.
      id = R.id.key_word_ed;
      name = "keyWordEd";
      BindableEditText keyWordEd = rootView.findViewById(id);
      if (keyWordEd == null) {
        break missingId;
      }

      id = R.id.locateBtn;
      name = "locateBtn";
      ImageView locateBtn = rootView.findViewById(id);
      if (locateBtn == null) {
        break missingId;
      }

      id = R.id.mapView;
      name = "mapView";
      // The map view is resolved like any other child. A layout without it aborts bind before any
      // later field, such as nearbyBtn, is checked.
      MapView mapView = rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.nearbyBtn;
      name = "nearbyBtn";
      Button nearbyBtn = rootView.findViewById(id);
      if (nearbyBtn == null) {
        break missingId;
      }

      id = R.id.normalMapBtn;
      name = "normalMapBtn";
      RadioButton normalMapBtn = rootView.findViewById(id);
      if (normalMapBtn == null) {
        break missingId;
      }

      id = R.id.radio_group;
      name = "radioGroup";
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.right_wrapper;
      name = "rightWrapper";
      RadioGroup rightWrapper = rootView.findViewById(id);
      if (rightWrapper == null) {
        break missingId;
      }

      id = R.id.root_view;
      name = "rootView";
      // The local is named rootViewLayout because the parameter rootView already uses that name.
      // It is passed into the public rootView field, while the parameter becomes rootView_.
      LinearLayout rootViewLayout = rootView.findViewById(id);
      if (rootViewLayout == null) {
        break missingId;
      }

      id = R.id.rwzpBtn;
      name = "rwzpBtn";
      RadioButton rwzpBtn = rootView.findViewById(id);
      if (rwzpBtn == null) {
        break missingId;
      }

      id = R.id.rywzBtn;
      name = "rywzBtn";
      RadioButton rywzBtn = rootView.findViewById(id);
      if (rywzBtn == null) {
        break missingId;
      }

      id = R.id.satelliteBtn;
      name = "satelliteBtn";
      RadioButton satelliteBtn = rootView.findViewById(id);
      if (satelliteBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      name = "toolbar";
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vocsBtn;
      name = "vocsBtn";
      RadioButton vocsBtn = rootView.findViewById(id);
      if (vocsBtn == null) {
        break missingId;
      }

      id = R.id.white;
      name = "white";
      RadioButton white = rootView.findViewById(id);
      if (white == null) {
        break missingId;
      }

      id = R.id.yjcWry;
      name = "yjcWry";
      RadioButton yjcWry = rootView.findViewById(id);
      if (yjcWry == null) {
        break missingId;
      }

      id = R.id.yqBtn;
      name = "yqBtn";
      RadioButton yqBtn = rootView.findViewById(id);
      if (yqBtn == null) {
        break missingId;
      }

      id = R.id.zcjlBtn;
      name = "zcjlBtn";
      RadioButton zcjlBtn = rootView.findViewById(id);
      if (zcjlBtn == null) {
        break missingId;
      }

      id = R.id.zwrBtn;
      name = "zwrBtn";
      RadioButton zwrBtn = rootView.findViewById(id);
      if (zwrBtn == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. The argument order must match the
      // constructor, with the parameter rootView going to rootView_ and rootViewLayout going to
      // the public rootView.
      return new ActivityAmapBinding((LinearLayout) rootView, allBtn, allWry, bmdBtn,
          calcaulateDistance, djcWry, fjBtn, gylyBtn, gzqBtn, hcBtn, keyWordEd, locateBtn, mapView,
          nearbyBtn, normalMapBtn, radioGroup, rightWrapper, rootViewLayout, rwzpBtn, rywzBtn,
          satelliteBtn, toolbar, vocsBtn, white, yjcWry, yqBtn, zcjlBtn, zwrBtn);
    }
    // The message names the first missing field only. For example, a layout missing both allWry
    // and toolbar reports allWry, since lookups run alphabetically and stop at the first miss.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
