/*
 * Binds the activity_zi_cha_shu layout to typed fields. inflate builds the view tree from that
 * layout and hands its root to bind. bind looks up each required child by ID and passes them all
 * to the private constructor. A caller either inflates through this class or calls bind on a tree
 * it already has. Either way the root must be a LinearLayout and all nine children must be
 * present, or bind throws before any instance exists.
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
import com.alrolix.supervise.gty.special201806.view.RadioElement;

public final class ActivityZiChaShuBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts it to LinearLayout, so a layout with any other root fails there
   * with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * isSelect3 through isSelect7 are each taken from the matching is_select ID and are never null
   * once an instance exists.
   */
  @NonNull
  public final RadioElement isSelect3;

  @NonNull
  public final RadioElement isSelect4;

  @NonNull
  public final RadioElement isSelect5;

  @NonNull
  public final RadioElement isSelect6;

  @NonNull
  public final RadioElement isSelect7;

  /**
   * The four TextView fields come from tv_bfaddress, tv_gzdw, tv_lc and tv_name.
   */
  @NonNull
  public final TextView tvBfaddress;

  @NonNull
  public final TextView tvGzdw;

  @NonNull
  public final TextView tvLc;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so that every instance comes from bind, which has already checked each argument for
   * null.
   */
  private ActivityZiChaShuBinding(@NonNull LinearLayout rootView,
      @NonNull RadioElement isSelect3, @NonNull RadioElement isSelect4,
      @NonNull RadioElement isSelect5, @NonNull RadioElement isSelect6,
      @NonNull RadioElement isSelect7, @NonNull TextView tvBfaddress, @NonNull TextView tvGzdw,
      @NonNull TextView tvLc, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.isSelect3 = isSelect3;
    this.isSelect4 = isSelect4;
    this.isSelect5 = isSelect5;
    this.isSelect6 = isSelect6;
    this.isSelect7 = isSelect7;
    this.tvBfaddress = tvBfaddress;
    this.tvGzdw = tvGzdw;
    this.tvLc = tvLc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZiChaShuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so root layout attributes that need a parent are not applied and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZiChaShuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent only supplies layout parameters and the returned
    // view is the inflated root rather than the parent; with attachToParent true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_zi_cha_shu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing, the root is already in the parent when the
    // exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityZiChaShuBinding bind(@NonNull View rootView) {
    // Each view's field name is recorded before its lookup so a missing view can be reported.
    String missingId;
    // Labelled block: a null lookup breaks out with missingId still naming that view, while
    // success returns from inside, so the throw below runs only on failure.
    missingId: {
      missingId = "isSelect3";
      // findViewById searches rootView and its descendants; its result is cast to the declared
      // type, so a view with this ID but another class throws ClassCastException instead of
      // breaking out.
      RadioElement isSelect3 = rootView.findViewById(R.id.is_select3);
      if (isSelect3 == null) {
        break missingId;
      }

      missingId = "isSelect4";
      RadioElement isSelect4 = rootView.findViewById(R.id.is_select4);
      if (isSelect4 == null) {
        break missingId;
      }

      missingId = "isSelect5";
      RadioElement isSelect5 = rootView.findViewById(R.id.is_select5);
      if (isSelect5 == null) {
        break missingId;
      }

      missingId = "isSelect6";
      RadioElement isSelect6 = rootView.findViewById(R.id.is_select6);
      if (isSelect6 == null) {
        break missingId;
      }

      missingId = "isSelect7";
      RadioElement isSelect7 = rootView.findViewById(R.id.is_select7);
      if (isSelect7 == null) {
        break missingId;
      }

      missingId = "tvBfaddress";
      TextView tvBfaddress = rootView.findViewById(R.id.tv_bfaddress);
      if (tvBfaddress == null) {
        break missingId;
      }

      missingId = "tvGzdw";
      TextView tvGzdw = rootView.findViewById(R.id.tv_gzdw);
      if (tvGzdw == null) {
        break missingId;
      }

      missingId = "tvLc";
      TextView tvLc = rootView.findViewById(R.id.tv_lc);
      if (tvLc == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      return new ActivityZiChaShuBinding((LinearLayout) rootView, isSelect3, isSelect4, isSelect5,
          isSelect6, isSelect7, tvBfaddress, tvGzdw, tvLc, tvName);
    }
    // Reports the field name rather than the resource name: if tv_gzdw is absent, lookups stop
    // there and the message ends in tvGzdw, even if later views are missing too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
