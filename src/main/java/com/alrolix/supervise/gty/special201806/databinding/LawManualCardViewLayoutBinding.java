/*
 * Binds the law_manual_card_view_layout layout, a LinearLayout root holding an ImageView, a nested
 * LinearLayout, a TextView and an AutoLineFeedLayout container. inflate builds the tree and bind
 * resolves the four children in field order. The binding is built only when every child is found,
 * so callers can use each field without null checks. An absent child yields a NullPointerException
 * that names its field.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;
import com.fenrito.android.platform.view.AutoLineFeedLayout;

public final class LawManualCardViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView hbscTitleIcon;

  @NonNull
  public final LinearLayout hbscTitleLayout;

  @NonNull
  public final TextView hbscTitleName;

  @NonNull
  public final AutoLineFeedLayout lawManualContainer;

  /**
   * Private, so instances come only through bind, which has already null-checked each of the four
   * views.
   */
  private LawManualCardViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView hbscTitleIcon, @NonNull LinearLayout hbscTitleLayout,
      @NonNull TextView hbscTitleName, @NonNull AutoLineFeedLayout lawManualContainer) {
    this.rootView = rootView;
    this.hbscTitleIcon = hbscTitleIcon;
    this.hbscTitleLayout = hbscTitleLayout;
    this.hbscTitleName = hbscTitleName;
    this.lawManualContainer = lawManualContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LawManualCardViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LawManualCardViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attachToRoot false gives the root layout params from parent while the
    // returned view stays the layout's root. Any attaching is left to the explicit addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.law_manual_card_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LawManualCardViewLayoutBinding bind(@NonNull View rootView) {
    // Reports the binding field name of the first required view that is missing.
    int id;
    String missingId;
    missingId: {
      id = R.id.hbsc_title_icon;
      ImageView hbscTitleIcon = rootView.findViewById(id);
      if (hbscTitleIcon == null) {
        missingId = "hbscTitleIcon";
        break missingId;
      }

      id = R.id.hbsc_title_layout;
      LinearLayout hbscTitleLayout = rootView.findViewById(id);
      if (hbscTitleLayout == null) {
        missingId = "hbscTitleLayout";
        break missingId;
      }

      id = R.id.hbsc_title_name;
      TextView hbscTitleName = rootView.findViewById(id);
      if (hbscTitleName == null) {
        missingId = "hbscTitleName";
        break missingId;
      }

      // The container is checked last. For example, if the icon, title layout and title name are
      // all present but law_manual_container is not, the exception reads "Missing required view
      // with ID: lawManualContainer".
      id = R.id.law_manual_container;
      AutoLineFeedLayout lawManualContainer = rootView.findViewById(id);
      if (lawManualContainer == null) {
        missingId = "lawManualContainer";
        break missingId;
      }

      return new LawManualCardViewLayoutBinding((LinearLayout) rootView, hbscTitleIcon,
          hbscTitleLayout, hbscTitleName, lawManualContainer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
