/*
 * Binds car_list_item, a RelativeLayout row, exposing a LinearLayout named container, an ImageView
 * and four TextViews. bind finds the six views by id in declaration order and throws on the first
 * one missing. inflate wraps it for fresh inflation and can optionally attach the row to a parent.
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

public final class CarListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView cph;

  @NonNull
  public final TextView jczqzsl;

  /**
   * The only image view in the row; the view under next_level_indicator must be an ImageView or
   * subclass, or the cast in bind fails.
   */
  @NonNull
  public final ImageView nextLevelIndicator;

  @NonNull
  public final TextView sj;

  @NonNull
  public final TextView sjqzsl;

  /**
   * Parameter order matches the argument order at the end of bind. The four TextViews share a
   * type, so a misplaced argument would compile but bind the wrong field.
   */
  private CarListItemBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView cph, @NonNull TextView jczqzsl, @NonNull ImageView nextLevelIndicator,
      @NonNull TextView sj, @NonNull TextView sjqzsl) {
    this.rootView = rootView;
    this.container = container;
    this.cph = cph;
    this.jczqzsl = jczqzsl;
    this.nextLevelIndicator = nextLevelIndicator;
    this.sj = sj;
    this.sjqzsl = sjqzsl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the row its layout parameters even when attachToParent is false. When it is
    // true, parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.car_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarListItemBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Lookups run container, cph, jczqzsl, next_level_indicator, sj, then sjqzsl, stopping at the
    // first null. If only sjqzsl is absent, all five earlier views are found first, and the
    // message ends in "sjqzsl".
    missingId: {
      id = R.id.container;
      missingId = "container";
      LinearLayout container = (LinearLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.cph;
      missingId = "cph";
      TextView cph = (TextView) rootView.findViewById(id);
      if (cph == null) {
        break missingId;
      }

      id = R.id.jczqzsl;
      missingId = "jczqzsl";
      TextView jczqzsl = (TextView) rootView.findViewById(id);
      if (jczqzsl == null) {
        break missingId;
      }

      id = R.id.next_level_indicator;
      missingId = "nextLevelIndicator";
      ImageView nextLevelIndicator = (ImageView) rootView.findViewById(id);
      if (nextLevelIndicator == null) {
        break missingId;
      }

      id = R.id.sj;
      missingId = "sj";
      TextView sj = (TextView) rootView.findViewById(id);
      if (sj == null) {
        break missingId;
      }

      id = R.id.sjqzsl;
      missingId = "sjqzsl";
      TextView sjqzsl = (TextView) rootView.findViewById(id);
      if (sjqzsl == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new CarListItemBinding((RelativeLayout) rootView, container, cph, jczqzsl,
          nextLevelIndicator, sj, sjqzsl);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
