/*
 * Wraps a view tree whose root is a NestedScrollView and exposes eleven of its children as final
 * fields: eight TextViews and three Space views. Both inflate overloads lead to bind. bind looks
 * up each child by resource id in a fixed order and passes them all to the private constructor, so
 * an instance exists only once every field has been found. A layout that lacks any of these ids
 * makes bind throw instead of returning a partial binding.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;

public final class ActivityZxMainBackBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts whatever view it receives to this
   * type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView gl;

  @NonNull
  public final TextView gyly;

  @NonNull
  public final Space leftSpace;

  @NonNull
  public final TextView mgd;

  @NonNull
  public final TextView mgq;

  @NonNull
  public final Space middleSpace;

  @NonNull
  public final Space rightSpace;

  @NonNull
  public final TextView slw;

  @NonNull
  public final TextView vocs;

  @NonNull
  public final TextView zwrjg;

  @NonNull
  public final TextView zwrtq;

  /**
   * Private, so bind is the only way to build an instance, and every argument reaching here has
   * already passed bind's null check.
   */
  private ActivityZxMainBackBinding(@NonNull NestedScrollView rootView, @NonNull TextView gl,
      @NonNull TextView gyly, @NonNull Space leftSpace, @NonNull TextView mgd, @NonNull TextView mgq,
      @NonNull Space middleSpace, @NonNull Space rightSpace, @NonNull TextView slw,
      @NonNull TextView vocs, @NonNull TextView zwrjg, @NonNull TextView zwrtq) {
    this.rootView = rootView;
    this.gl = gl;
    this.gyly = gyly;
    this.leftSpace = leftSpace;
    this.mgd = mgd;
    this.mgq = mgq;
    this.middleSpace = middleSpace;
    this.rightSpace = rightSpace;
    this.slw = slw;
    this.vocs = vocs;
    this.zwrjg = zwrjg;
    this.zwrtq = zwrtq;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZxMainBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_zx_main_back without attaching it, and passes parent only so the inflater
   * can build layout parameters for the root. When attachToParent is true, the view is then added
   * with addView, so parent must be non-null in that case or the call fails with a
   * NullPointerException.
   */
  @NonNull
  public static ActivityZxMainBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_zx_main_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the expected ids, not only one just inflated here. The
   * root itself must be a NestedScrollView, or the final cast throws ClassCastException.
   */
  @NonNull
  public static ActivityZxMainBackBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Each step stores the id and the field name before the lookup, so a null result followed by
    // break leaves missingId naming the view that was not found. Lookups stop at the first miss.
    // For example, if gl and gyly are found but left_space is absent, no later id is searched and
    // the message ends in "leftSpace", which is the field name, not the resource name.
    missingId: {
      id = R.id.gl;
      missingId = "gl";
      TextView gl = (TextView) rootView.findViewById(id);
      if (gl == null) {
        break missingId;
      }

      id = R.id.gyly;
      missingId = "gyly";
      TextView gyly = (TextView) rootView.findViewById(id);
      if (gyly == null) {
        break missingId;
      }

      id = R.id.left_space;
      missingId = "leftSpace";
      Space leftSpace = (Space) rootView.findViewById(id);
      if (leftSpace == null) {
        break missingId;
      }

      id = R.id.mgd;
      missingId = "mgd";
      TextView mgd = (TextView) rootView.findViewById(id);
      if (mgd == null) {
        break missingId;
      }

      id = R.id.mgq;
      missingId = "mgq";
      TextView mgq = (TextView) rootView.findViewById(id);
      if (mgq == null) {
        break missingId;
      }

      id = R.id.middle_space;
      missingId = "middleSpace";
      Space middleSpace = (Space) rootView.findViewById(id);
      if (middleSpace == null) {
        break missingId;
      }

      id = R.id.right_space;
      missingId = "rightSpace";
      Space rightSpace = (Space) rootView.findViewById(id);
      if (rightSpace == null) {
        break missingId;
      }

      id = R.id.slw;
      missingId = "slw";
      TextView slw = (TextView) rootView.findViewById(id);
      if (slw == null) {
        break missingId;
      }

      id = R.id.vocs;
      missingId = "vocs";
      TextView vocs = (TextView) rootView.findViewById(id);
      if (vocs == null) {
        break missingId;
      }

      id = R.id.zwrjg;
      missingId = "zwrjg";
      TextView zwrjg = (TextView) rootView.findViewById(id);
      if (zwrjg == null) {
        break missingId;
      }

      id = R.id.zwrtq;
      missingId = "zwrtq";
      TextView zwrtq = (TextView) rootView.findViewById(id);
      if (zwrtq == null) {
        break missingId;
      }

      return new ActivityZxMainBackBinding((NestedScrollView) rootView, gl, gyly, leftSpace, mgd,
          mgq, middleSpace, rightSpace, slw, vocs, zwrjg, zwrtq);
    }
    // Reached only through a break, because the one successful path returns inside the block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
