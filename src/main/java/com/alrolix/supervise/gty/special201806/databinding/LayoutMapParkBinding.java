/*
 * Gives typed access to the layout_map_park layout. inflate loads it and passes the root to bind,
 * which finds seven required views in order, then either builds the binding or throws naming the
 * first one missing. getRoot returns the outer LinearLayout, and the fields reach six text views
 * and the inner view found by R.id.root.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;

public final class LayoutMapParkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cityCountry;

  @NonNull
  public final TextView industry;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView parkType;

  /**
   * Found by R.id.root under rootView; this can be rootView itself, because findViewById also
   * tests the view it starts from.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView toGaode;

  @NonNull
  public final TextView type;

  private LayoutMapParkBinding(@NonNull LinearLayout rootView, @NonNull TextView cityCountry,
      @NonNull TextView industry, @NonNull TextView name, @NonNull TextView parkType,
      @NonNull LinearLayout root, @NonNull TextView toGaode, @NonNull TextView type) {
    this.rootView = rootView;
    this.cityCountry = cityCountry;
    this.industry = industry;
    this.name = name;
    this.parkType = parkType;
    this.root = root;
    this.toGaode = toGaode;
    this.type = type;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMapParkBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no LayoutParams are made for the root, and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMapParkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only for LayoutParams; addView attaches and needs parent non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_map_park, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMapParkBinding bind(@NonNull View rootView) {
    String missingId;
    int id;
    // missingId is set before each lookup, so a break names the first absent view. If park_type is
    // missing, the message ends in parkType and the three later lookups are skipped.
    missingId: {
      id = R.id.city_country;
      missingId = "cityCountry";
      TextView cityCountry = rootView.findViewById(id);
      if (cityCountry == null) {
        break missingId;
      }

      id = R.id.industry;
      missingId = "industry";
      TextView industry = rootView.findViewById(id);
      if (industry == null) {
        break missingId;
      }

      id = R.id.name;
      missingId = "name";
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.park_type;
      missingId = "parkType";
      TextView parkType = rootView.findViewById(id);
      if (parkType == null) {
        break missingId;
      }

      id = R.id.root;
      missingId = "root";
      LinearLayout root = rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }

      id = R.id.to_gaode;
      missingId = "toGaode";
      TextView toGaode = rootView.findViewById(id);
      if (toGaode == null) {
        break missingId;
      }

      id = R.id.type;
      missingId = "type";
      TextView type = rootView.findViewById(id);
      if (type == null) {
        break missingId;
      }

      // Requires the outer view to be a LinearLayout, else ClassCastException.
      return new LayoutMapParkBinding((LinearLayout) rootView, cityCountry, industry, name,
          parkType, root, toGaode, type);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
