/*
 * Turns the activity_gl_inspect layout into one object holding a typed, non-null reference to each
 * of its 22 identified child views. Either inflate overload builds the view tree and hands its
 * root to bind, or a caller can call bind directly on a tree that already exists. bind looks up
 * every child by id in a fixed order and stops at the first one that is absent, so an instance
 * only exists when the whole set was found. All fields are final, so they point at the same views
 * for the life of the object.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;
import com.fenrito.android.platform.view.BindableEditText;
import com.alrolix.supervise.gty.special201806.view.PropertyView;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.fenrito.android.platform.view.AutoLineFeedLayout;
import com.fenrito.android.platform.view.BindableTextView;
import com.fenrito.android.platform.view.PureColorButton;

public final class ActivityGlInspectBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so the ViewBinding contract returns the exact view
   * passed to bind, typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView addYl;

  @NonNull
  public final AutoLineFeedLayout evidencesContainerXcqk;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final BindableEditText jd;

  @NonNull
  public final TextView locationAddress;

  @NonNull
  public final ImageView locationIndicator;

  @NonNull
  public final RelativeLayout locationWrapper;

  @NonNull
  public final TextView noCode;

  @NonNull
  public final TextView queryHistory;

  @NonNull
  public final BindableTextView region;

  /**
   * Found by the id root_scroll through findViewById, which also tests the view it is called on,
   * so this may be the same object as the root or a ScrollView nested inside it.
   */
  @NonNull
  public final ScrollView rootScroll;

  @NonNull
  public final SingleSelectElement sczt;

  @NonNull
  public final PureColorButton selectProcessor;

  @NonNull
  public final SingleSelectElement sfczhjwt;

  @NonNull
  public final PropertyView ssxz;

  @NonNull
  public final BindableTextView taskProcessor;

  @NonNull
  public final BindableEditText wd;

  @NonNull
  public final BindableEditText wrybh;

  @NonNull
  public final PropertyView wrydz;

  @NonNull
  public final PropertyView wrymc;

  @NonNull
  public final SingleSelectElement wtlx;

  @NonNull
  public final LinearLayout ylListContainer;

  /**
   * Only reached from bind after every lookup has returned a non-null view, which is what makes
   * the NonNull annotations on these parameters hold.
   */
  private ActivityGlInspectBinding(@NonNull ScrollView rootView, @NonNull TextView addYl,
      @NonNull AutoLineFeedLayout evidencesContainerXcqk, @NonNull ImageView indicator,
      @NonNull BindableEditText jd, @NonNull TextView locationAddress,
      @NonNull ImageView locationIndicator, @NonNull RelativeLayout locationWrapper,
      @NonNull TextView noCode, @NonNull TextView queryHistory, @NonNull BindableTextView region,
      @NonNull ScrollView rootScroll, @NonNull SingleSelectElement sczt,
      @NonNull PureColorButton selectProcessor, @NonNull SingleSelectElement sfczhjwt,
      @NonNull PropertyView ssxz, @NonNull BindableTextView taskProcessor,
      @NonNull BindableEditText wd, @NonNull BindableEditText wrybh, @NonNull PropertyView wrydz,
      @NonNull PropertyView wrymc, @NonNull SingleSelectElement wtlx,
      @NonNull LinearLayout ylListContainer) {
    this.rootView = rootView;
    this.addYl = addYl;
    this.evidencesContainerXcqk = evidencesContainerXcqk;
    this.indicator = indicator;
    this.jd = jd;
    this.locationAddress = locationAddress;
    this.locationIndicator = locationIndicator;
    this.locationWrapper = locationWrapper;
    this.noCode = noCode;
    this.queryHistory = queryHistory;
    this.region = region;
    this.rootScroll = rootScroll;
    this.sczt = sczt;
    this.selectProcessor = selectProcessor;
    this.sfczhjwt = sfczhjwt;
    this.ssxz = ssxz;
    this.taskProcessor = taskProcessor;
    this.wd = wd;
    this.wrybh = wrybh;
    this.wrydz = wrydz;
    this.wrymc = wrymc;
    this.wtlx = wtlx;
    this.ylListContainer = ylListContainer;
  }

  /**
   * Returns the stored root without a fresh lookup, so repeated calls give the same instance.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and is left
   * detached; the caller must add it somewhere itself.
   */
  @NonNull
  public static ActivityGlInspectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and adds the root by hand, so the returned binding
   * wraps the layout root rather than the parent; passing true with a null parent throws a
   * NullPointerException at addView.
   */
  @NonNull
  public static ActivityGlInspectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_gl_inspect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The argument must itself be a ScrollView because it is cast at the end; any other type fails
   * with a ClassCastException only after all child ids have been found.
   */
  @NonNull
  public static ActivityGlInspectBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found
    String missingId;
    // The labeled block replaces 22 nested null checks: each step records the name it is about to
    // look up, and a break jumps past the return to the throw with that name still set.
    missingId: {
      missingId = "addYl";
      TextView addYl = rootView.findViewById(R.id.add_yl);
      // Once one lookup fails, none of the later ids are searched, so the error names only the
      // earliest missing view in this order.
      if (addYl == null) {
        break missingId;
      }

      missingId = "evidencesContainerXcqk";
      AutoLineFeedLayout evidencesContainerXcqk = rootView.findViewById(R.id.evidences_container_xcqk);
      if (evidencesContainerXcqk == null) {
        break missingId;
      }

      missingId = "indicator";
      ImageView indicator = rootView.findViewById(R.id.indicator);
      if (indicator == null) {
        break missingId;
      }

      missingId = "jd";
      BindableEditText jd = rootView.findViewById(R.id.jd);
      if (jd == null) {
        break missingId;
      }

      missingId = "locationAddress";
      TextView locationAddress = rootView.findViewById(R.id.location_address);
      if (locationAddress == null) {
        break missingId;
      }

      missingId = "locationIndicator";
      ImageView locationIndicator = rootView.findViewById(R.id.location_indicator);
      if (locationIndicator == null) {
        break missingId;
      }

      missingId = "locationWrapper";
      RelativeLayout locationWrapper = rootView.findViewById(R.id.location_wrapper);
      if (locationWrapper == null) {
        break missingId;
      }

      missingId = "noCode";
      TextView noCode = rootView.findViewById(R.id.no_code);
      if (noCode == null) {
        break missingId;
      }

      missingId = "queryHistory";
      TextView queryHistory = rootView.findViewById(R.id.query_history);
      if (queryHistory == null) {
        break missingId;
      }

      missingId = "region";
      BindableTextView region = rootView.findViewById(R.id.region);
      if (region == null) {
        break missingId;
      }

      missingId = "rootScroll";
      ScrollView rootScroll = rootView.findViewById(R.id.root_scroll);
      if (rootScroll == null) {
        break missingId;
      }

      missingId = "sczt";
      SingleSelectElement sczt = rootView.findViewById(R.id.sczt);
      if (sczt == null) {
        break missingId;
      }

      missingId = "selectProcessor";
      PureColorButton selectProcessor = rootView.findViewById(R.id.select_processor);
      if (selectProcessor == null) {
        break missingId;
      }

      missingId = "sfczhjwt";
      SingleSelectElement sfczhjwt = rootView.findViewById(R.id.sfczhjwt);
      if (sfczhjwt == null) {
        break missingId;
      }

      missingId = "ssxz";
      PropertyView ssxz = rootView.findViewById(R.id.ssxz);
      if (ssxz == null) {
        break missingId;
      }

      missingId = "taskProcessor";
      BindableTextView taskProcessor = rootView.findViewById(R.id.task_processor);
      if (taskProcessor == null) {
        break missingId;
      }

      missingId = "wd";
      BindableEditText wd = rootView.findViewById(R.id.wd);
      if (wd == null) {
        break missingId;
      }

      missingId = "wrybh";
      BindableEditText wrybh = rootView.findViewById(R.id.wrybh);
      if (wrybh == null) {
        break missingId;
      }

      missingId = "wrydz";
      PropertyView wrydz = rootView.findViewById(R.id.wrydz);
      if (wrydz == null) {
        break missingId;
      }

      missingId = "wrymc";
      PropertyView wrymc = rootView.findViewById(R.id.wrymc);
      if (wrymc == null) {
        break missingId;
      }

      missingId = "wtlx";
      SingleSelectElement wtlx = rootView.findViewById(R.id.wtlx);
      if (wtlx == null) {
        break missingId;
      }

      // Last lookup; for example, if the layout lacks both wd and yl_list_container, the wd check
      // runs first and breaks, so the message ends in "wd" and this line is never reached.
      missingId = "ylListContainer";
      LinearLayout ylListContainer = rootView.findViewById(R.id.yl_list_container);
      if (ylListContainer == null) {
        break missingId;
      }

      return new ActivityGlInspectBinding((ScrollView) rootView, addYl, evidencesContainerXcqk,
          indicator, jd, locationAddress, locationIndicator, locationWrapper, noCode, queryHistory,
          region, rootScroll, sczt, selectProcessor, sfczhjwt, ssxz, taskProcessor, wd, wrybh,
          wrydz, wrymc, wtlx, ylListContainer);
    }
    // Only reached through a break, since the block otherwise ends in return; the message carries
    // the Java field name rather than the resource id, e.g. "Missing required view with ID: addYl"
    // when add_yl is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
