/*
 * Holds typed references to the fourteen child views of the activity_tpfzghc_issues layout, whose
 * root must be a ScrollView. inflate builds the tree from the layout resource and passes it to
 * bind. bind finds each child by resource ID in declaration order and hands them all, with the
 * cast root, to the private constructor. The first child not found ends the search with a
 * NullPointerException carrying that field's name, so a binding that is returned has every field
 * filled.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.view.LabelBindableEdit;
import com.alrolix.supervise.gty.special201806.view.MultiSelectElement;
import com.alrolix.supervise.gty.special201806.view.PropertyView;
import com.alrolix.supervise.gty.special201806.view.RadioElement;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.fenrito.android.platform.view.AutoLineFeedLayout;
import com.fenrito.android.platform.view.BindableEditText;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 */
public final class ActivityTpfzghcIssuesBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which narrows the return type to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each public field points into the tree under rootView and is non-null once bind returns;
   * SFZGWC is matched through R.id.SF_ZGWC, and each other field through an ID of the same
   * spelling.
   */
  @NonNull
  public final SingleSelectElement CFQK;

  @NonNull
  public final RadioElement DBWTSFCS;

  @NonNull
  public final LabelBindableEdit HCMS;

  @NonNull
  public final RadioElement SFWCHC;

  @NonNull
  public final RadioElement SFZGWC;

  @NonNull
  public final SingleSelectElement WTFLCZQX;

  @NonNull
  public final PropertyView WTLX;

  @NonNull
  public final SingleSelectElement WTSSFL;

  @NonNull
  public final LabelBindableEdit WTXS;

  @NonNull
  public final MultiSelectElement ZGCS;

  @NonNull
  public final BindableEditText ZGCSMS;

  @NonNull
  public final LabelBindableEdit ZGQKMS;

  @NonNull
  public final AutoLineFeedLayout evidencesContainer;

  @NonNull
  public final SingleSelectElement wtnd;

  /**
   * Only assigns the references; every check happens in bind before this is called.
   */
  private ActivityTpfzghcIssuesBinding(@NonNull ScrollView rootView,
      @NonNull SingleSelectElement CFQK, @NonNull RadioElement DBWTSFCS,
      @NonNull LabelBindableEdit HCMS, @NonNull RadioElement SFWCHC,
      @NonNull RadioElement SFZGWC, @NonNull SingleSelectElement WTFLCZQX,
      @NonNull PropertyView WTLX, @NonNull SingleSelectElement WTSSFL,
      @NonNull LabelBindableEdit WTXS, @NonNull MultiSelectElement ZGCS,
      @NonNull BindableEditText ZGCSMS, @NonNull LabelBindableEdit ZGQKMS,
      @NonNull AutoLineFeedLayout evidencesContainer, @NonNull SingleSelectElement wtnd) {
    this.rootView = rootView;
    this.CFQK = CFQK;
    this.DBWTSFCS = DBWTSFCS;
    this.HCMS = HCMS;
    this.SFWCHC = SFWCHC;
    this.SFZGWC = SFZGWC;
    this.WTFLCZQX = WTFLCZQX;
    this.WTLX = WTLX;
    this.WTSSFL = WTSSFL;
    this.WTXS = WTXS;
    this.ZGCS = ZGCS;
    this.ZGCSMS = ZGCSMS;
    this.ZGQKMS = ZGQKMS;
    this.evidencesContainer = evidencesContainer;
    this.wtnd = wtnd;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is not attached and has no parent-derived layout
   * parameters.
   */
  @NonNull
  public static ActivityTpfzghcIssuesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since addView is called on it directly.
   */
  @NonNull
  public static ActivityTpfzghcIssuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left off here and done by hand below, while the parent still shapes the
    // root's layout parameters.
    View root = inflater.inflate(R.layout.activity_tpfzghc_issues, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been attached, so a missing child throws with the root already
    // inside parent.
    return bind(root);
  }

  /**
   * Accepts any tree containing the fourteen IDs; a root that is not a ScrollView throws
   * ClassCastException at the return, after all lookups pass.
   */
  @NonNull
  public static ActivityTpfzghcIssuesBinding bind(@NonNull View rootView) {
    // Each lookup first records the field name reported when that view is missing.
    String missingId;
    // Any failed lookup breaks out of this block to the throw; a full pass returns from inside it.
    missingId: {
      missingId = "CFQK";
      // findViewById checks rootView and its descendants and returns the first match, so the first
      // view with a duplicated ID wins; a view of another type makes the cast throw.
      SingleSelectElement CFQK = (SingleSelectElement) rootView.findViewById(R.id.CFQK);
      if (CFQK == null) {
        break missingId;
      }

      missingId = "DBWTSFCS";
      RadioElement DBWTSFCS = (RadioElement) rootView.findViewById(R.id.DBWTSFCS);
      if (DBWTSFCS == null) {
        break missingId;
      }

      missingId = "HCMS";
      LabelBindableEdit HCMS = (LabelBindableEdit) rootView.findViewById(R.id.HCMS);
      if (HCMS == null) {
        break missingId;
      }

      missingId = "SFWCHC";
      RadioElement SFWCHC = (RadioElement) rootView.findViewById(R.id.SFWCHC);
      if (SFWCHC == null) {
        break missingId;
      }

      missingId = "SFZGWC";
      // The reported name is the field name, so a missing R.id.SF_ZGWC yields "Missing required
      // view with ID: SFZGWC".
      RadioElement SFZGWC = (RadioElement) rootView.findViewById(R.id.SF_ZGWC);
      if (SFZGWC == null) {
        break missingId;
      }

      missingId = "WTFLCZQX";
      SingleSelectElement WTFLCZQX = (SingleSelectElement) rootView.findViewById(R.id.WTFLCZQX);
      if (WTFLCZQX == null) {
        break missingId;
      }

      missingId = "WTLX";
      PropertyView WTLX = (PropertyView) rootView.findViewById(R.id.WTLX);
      if (WTLX == null) {
        break missingId;
      }

      missingId = "WTSSFL";
      SingleSelectElement WTSSFL = (SingleSelectElement) rootView.findViewById(R.id.WTSSFL);
      if (WTSSFL == null) {
        break missingId;
      }

      missingId = "WTXS";
      LabelBindableEdit WTXS = (LabelBindableEdit) rootView.findViewById(R.id.WTXS);
      if (WTXS == null) {
        break missingId;
      }

      missingId = "ZGCS";
      MultiSelectElement ZGCS = (MultiSelectElement) rootView.findViewById(R.id.ZGCS);
      if (ZGCS == null) {
        break missingId;
      }

      missingId = "ZGCSMS";
      BindableEditText ZGCSMS = (BindableEditText) rootView.findViewById(R.id.ZGCSMS);
      if (ZGCSMS == null) {
        break missingId;
      }

      missingId = "ZGQKMS";
      LabelBindableEdit ZGQKMS = (LabelBindableEdit) rootView.findViewById(R.id.ZGQKMS);
      if (ZGQKMS == null) {
        break missingId;
      }

      missingId = "evidencesContainer";
      // The resource is named evidences_container, but the message would say evidencesContainer.
      AutoLineFeedLayout evidencesContainer = (AutoLineFeedLayout) rootView.findViewById(R.id.evidences_container);
      if (evidencesContainer == null) {
        break missingId;
      }

      missingId = "wtnd";
      SingleSelectElement wtnd = (SingleSelectElement) rootView.findViewById(R.id.wtnd);
      if (wtnd == null) {
        break missingId;
      }

      return new ActivityTpfzghcIssuesBinding((ScrollView) rootView, CFQK, DBWTSFCS, HCMS, SFWCHC,
          SFZGWC, WTFLCZQX, WTLX, WTSSFL, WTXS, ZGCS, ZGCSMS, ZGQKMS, evidencesContainer, wtnd);
    }
    // Reached only by a break, with missingId naming the first absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
