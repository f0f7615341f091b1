/*
 * Gives callers direct, typed references to the views of the album picture layout, so they need no
 * lookups of their own. Both inflate overloads create the layout and pass its root to bind. bind
 * finds six children by id in a fixed order and builds the instance only when all six are found.
 * If one is missing, it throws with the field name of the first view it could not find. Every
 * field is final and set once in the private constructor, so a binding never changes after bind
 * returns.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.view.ViewPagerFixed;

@SuppressWarnings("all")
public final class ActivityAlbumPicShowBinding implements ViewBinding {
  /**
   * This is the view that was passed to bind, and getRoot returns it. The public fields below were
   * all found by searching this view's subtree.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btuComplate;

  @NonNull
  public final TextView btuDelete;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RelativeLayout linearPhotomenu;

  @NonNull
  public final ViewPagerFixed pager;

  @NonNull
  public final TextView textNophoto;

  /**
   * The constructor is private, so instances come only from bind, and only after every lookup has
   * succeeded.
   */
  private ActivityAlbumPicShowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btuComplate, @NonNull TextView btuDelete,
      @NonNull RelativeLayout container, @NonNull RelativeLayout linearPhotomenu,
      @NonNull ViewPagerFixed pager, @NonNull TextView textNophoto) {
    this.rootView = rootView;
    this.btuComplate = btuComplate;
    this.btuDelete = btuDelete;
    this.container = container;
    this.linearPhotomenu = linearPhotomenu;
    this.pager = pager;
    this.textNophoto = textNophoto;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumPicShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root receives no layout params from a container. Use the
    // other overload if a parent's params matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumPicShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. The parent
    // still supplies layout params, but the root is added by the addView below. A true flag
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_album_pic_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumPicShowBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so a missing view can be reported by it.
    int id;
    String name;
    // Any break in this block jumps past the return to the throw. The constructor therefore runs
    // only if all six lookups found a view.
    missingId: {
      id = R.id.btu_complate;
      name = "btuComplate";
      TextView btuComplate = rootView.findViewById(id);
      if (btuComplate == null) {
        break missingId;
      }

      id = R.id.btu_delete;
      name = "btuDelete";
      TextView btuDelete = rootView.findViewById(id);
      if (btuDelete == null) {
        break missingId;
      }

      id = R.id.container;
      name = "container";
      RelativeLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.linear_photomenu;
      name = "linearPhotomenu";
      RelativeLayout linearPhotomenu = rootView.findViewById(id);
      if (linearPhotomenu == null) {
        break missingId;
      }

      id = R.id.pager;
      name = "pager";
      ViewPagerFixed pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.text_nophoto;
      name = "textNophoto";
      TextView textNophoto = rootView.findViewById(id);
      if (textNophoto == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout. A different root type would
      // fail here, and only after every child was found.
      return new ActivityAlbumPicShowBinding((RelativeLayout) rootView, btuComplate, btuDelete,
          container, linearPhotomenu, pager, textNophoto);
    }
    // name still holds the field of the lookup that failed. For example, if the layout lacks both
    // btu_delete and pager, the message names btuDelete, because lookups stop at the first miss.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
