/*
 * Binds the activity_oneself_main layout, a NestedScrollView root holding eight TextViews and
 * three Space views, to public final fields. Callers inflate through one of the inflate overloads
 * or pass an existing tree to bind; either way bind checks all eleven children before any instance
 * exists. Once built, the object only hands out the references it was given.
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

public final class ActivityOneselfMainBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView clearCache;

  /**
   * Space views draw nothing, yet bind requires them like the TextViews, so deleting one from the
   * layout makes bind throw.
   */
  @NonNull
  public final Space leftSpace;

  @NonNull
  public final TextView logout;

  @NonNull
  public final Space middleSpace;

  @NonNull
  public final TextView modifyPwd;

  @NonNull
  public final TextView oneselfInfo;

  @NonNull
  public final TextView queryHistory;

  @NonNull
  public final Space rightSpace;

  @NonNull
  public final TextView syncData;

  @NonNull
  public final TextView version;

  @NonNull
  public final TextView zwrjg;

  /**
   * Reached only from bind, with all eleven children already null-checked, so every field is set
   * for the life of the object.
   */
  private ActivityOneselfMainBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView clearCache, @NonNull Space leftSpace, @NonNull TextView logout,
      @NonNull Space middleSpace, @NonNull TextView modifyPwd, @NonNull TextView oneselfInfo,
      @NonNull TextView queryHistory, @NonNull Space rightSpace, @NonNull TextView syncData,
      @NonNull TextView version, @NonNull TextView zwrjg) {
    this.rootView = rootView;
    this.clearCache = clearCache;
    this.leftSpace = leftSpace;
    this.logout = logout;
    this.middleSpace = middleSpace;
    this.modifyPwd = modifyPwd;
    this.oneselfInfo = oneselfInfo;
    this.queryHistory = queryHistory;
    this.rightSpace = rightSpace;
    this.syncData = syncData;
    this.version = version;
    this.zwrjg = zwrjg;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOneselfMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOneselfMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; addView below does it, and so requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_oneself_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOneselfMainBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Eleven lookups in field-name order, each breaking to the throw on null. With R.id.logout
    // absent, clearCache and leftSpace are found, logout is null, and the message reads Missing
    // required view with ID: logout; middleSpace through zwrjg are not searched.
    missingId: {
      id = R.id.clear_cache;
      TextView clearCache = rootView.findViewById(id);
      if (clearCache == null) {
        missingId = "clearCache";
        break missingId;
      }

      id = R.id.left_space;
      Space leftSpace = rootView.findViewById(id);
      if (leftSpace == null) {
        missingId = "leftSpace";
        break missingId;
      }

      id = R.id.logout;
      TextView logout = rootView.findViewById(id);
      if (logout == null) {
        missingId = "logout";
        break missingId;
      }

      id = R.id.middle_space;
      Space middleSpace = rootView.findViewById(id);
      if (middleSpace == null) {
        missingId = "middleSpace";
        break missingId;
      }

      id = R.id.modify_pwd;
      TextView modifyPwd = rootView.findViewById(id);
      if (modifyPwd == null) {
        missingId = "modifyPwd";
        break missingId;
      }

      id = R.id.oneself_info;
      TextView oneselfInfo = rootView.findViewById(id);
      if (oneselfInfo == null) {
        missingId = "oneselfInfo";
        break missingId;
      }

      id = R.id.query_history;
      TextView queryHistory = rootView.findViewById(id);
      if (queryHistory == null) {
        missingId = "queryHistory";
        break missingId;
      }

      id = R.id.right_space;
      Space rightSpace = rootView.findViewById(id);
      if (rightSpace == null) {
        missingId = "rightSpace";
        break missingId;
      }

      id = R.id.sync_data;
      TextView syncData = rootView.findViewById(id);
      if (syncData == null) {
        missingId = "syncData";
        break missingId;
      }

      id = R.id.version;
      TextView version = rootView.findViewById(id);
      if (version == null) {
        missingId = "version";
        break missingId;
      }

      id = R.id.zwrjg;
      TextView zwrjg = rootView.findViewById(id);
      if (zwrjg == null) {
        missingId = "zwrjg";
        break missingId;
      }

      // The root is cast to NestedScrollView only once all children exist; a different root type
      // throws ClassCastException.
      return new ActivityOneselfMainBinding((NestedScrollView) rootView, clearCache, leftSpace,
          logout, middleSpace, modifyPwd, oneselfInfo, queryHistory, rightSpace, syncData, version,
          zwrjg);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
