/*
 * Binds the car evaluation form, whose root is a ScrollView. The form holds two labelled edit
 * fields, two bindable text views, a single-select element, an evidence container with a
 * line-wrapping child layout, and a plain text view. bind looks up the eight children in
 * alphabetical order of field name. It builds the binding only when every one is present, and
 * otherwise throws with the first missing field's name. The binding is immutable and does no data
 * binding of its own; the Bindable views are only referenced.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.view.LabelBindableEdit;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.fenrito.android.platform.view.AutoLineFeedLayout;
import com.fenrito.android.platform.view.BindableTextView;

@SuppressWarnings("all")
public final class ActivityCarEvaluateBinding implements ViewBinding {
  /**
   * getRoot returns this ScrollView. Since a ScrollView holds one direct child, most of the fields
   * below are deeper descendants, which findViewById still reaches because it searches the whole
   * subtree.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LabelBindableEdit bz;

  @NonNull
  public final BindableTextView ccjssj;

  @NonNull
  public final BindableTextView cckssj;

  /**
   * This custom select element is found by type inference in bind. A view with id cllx of another
   * class throws ClassCastException there instead of producing a null.
   */
  @NonNull
  public final SingleSelectElement cllx;

  @NonNull
  public final LinearLayout evidencesContainerTwo;

  /**
   * This sits inside evidencesContainerTwo in field order only. The binding keeps both references
   * separately and does not check that they are nested.
   */
  @NonNull
  public final AutoLineFeedLayout evidencesTwo;

  @NonNull
  public final TextView textviewWorkEndtime;

  @NonNull
  public final LabelBindableEdit wccyy;

  /**
   * The parameter order is the root first, then fields alphabetically. bind passes its locals in
   * the same order, and the two LabelBindableEdit and two BindableTextView parameters would
   * compile even if swapped.
   */
  private ActivityCarEvaluateBinding(@NonNull ScrollView rootView, @NonNull LabelBindableEdit bz,
      @NonNull BindableTextView ccjssj, @NonNull BindableTextView cckssj,
      @NonNull SingleSelectElement cllx, @NonNull LinearLayout evidencesContainerTwo,
      @NonNull AutoLineFeedLayout evidencesTwo, @NonNull TextView textviewWorkEndtime,
      @NonNull LabelBindableEdit wccyy) {
    this.rootView = rootView;
    this.bz = bz;
    this.ccjssj = ccjssj;
    this.cckssj = cckssj;
    this.cllx = cllx;
    this.evidencesContainerTwo = evidencesContainerTwo;
    this.evidencesTwo = evidencesTwo;
    this.textviewWorkEndtime = textviewWorkEndtime;
    this.wccyy = wccyy;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root's XML layout params are not applied by any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. The addView below does so when asked, and it
    // requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.activity_car_evaluate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCarEvaluateBinding bind(@NonNull View rootView) {
    // Each lookup records the field name so a missing view can be reported by it.
    int id;
    String name;
    // A break from any lookup below skips the return and reaches the throw, so a partly bound form
    // is never produced.
    missingId: {
      id = R.id.bz;
      name = "bz";
      LabelBindableEdit bz = rootView.findViewById(id);
      if (bz == null) {
        break missingId;
      }

      id = R.id.ccjssj;
      name = "ccjssj";
      BindableTextView ccjssj = rootView.findViewById(id);
      if (ccjssj == null) {
        break missingId;
      }

      id = R.id.cckssj;
      name = "cckssj";
      BindableTextView cckssj = rootView.findViewById(id);
      if (cckssj == null) {
        break missingId;
      }

      id = R.id.cllx;
      name = "cllx";
      SingleSelectElement cllx = rootView.findViewById(id);
      if (cllx == null) {
        break missingId;
      }

      id = R.id.evidences_container_two;
      name = "evidencesContainerTwo";
      LinearLayout evidencesContainerTwo = rootView.findViewById(id);
      if (evidencesContainerTwo == null) {
        break missingId;
      }

      id = R.id.evidences_two;
      name = "evidencesTwo";
      AutoLineFeedLayout evidencesTwo = rootView.findViewById(id);
      if (evidencesTwo == null) {
        break missingId;
      }

      id = R.id.textview_work_endtime;
      name = "textviewWorkEndtime";
      // The field name is the id in camel case. For example, textview_work_endtime becomes
      // textviewWorkEndtime, and that form is what a failure reports.
      TextView textviewWorkEndtime = rootView.findViewById(id);
      if (textviewWorkEndtime == null) {
        break missingId;
      }

      id = R.id.wccyy;
      name = "wccyy";
      LabelBindableEdit wccyy = rootView.findViewById(id);
      if (wccyy == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ScrollView. It is reached only after all eight
      // lookups succeed.
      return new ActivityCarEvaluateBinding((ScrollView) rootView, bz, ccjssj, cckssj, cllx,
          evidencesContainerTwo, evidencesTwo, textviewWorkEndtime, wccyy);
    }
    // Only the first missing view is named. For example, a layout missing both ccjssj and wccyy
    // reports ccjssj, since lookups stop there.
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }
}
