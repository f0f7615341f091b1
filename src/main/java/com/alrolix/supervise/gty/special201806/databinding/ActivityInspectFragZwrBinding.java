/*
 * Gives typed, named access to the twenty-eight views of the activity_inspect__frag_zwr layout
 * under a ScrollView root. inflate builds the layout and passes the root to bind. bind searches
 * the tree for each id in a fixed order and returns a binding only when every one is found;
 * otherwise it throws, naming the first missing field. Views are stored in public final fields by
 * a private constructor that only bind calls, so callers can use any field without a null check.
 * The root cast and the per-view casts make the layout's element classes part of the contract.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.view.PropertyView;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.fenrito.android.platform.view.AutoLineFeedLayout;
import com.fenrito.android.platform.view.BindableEditText;
import com.fenrito.android.platform.view.BindableTextView;
import com.fenrito.android.platform.view.PureColorButton;

public final class ActivityInspectFragZwrBinding implements ViewBinding {
  /**
   * bind casts the passed view to ScrollView, so if the layout's top element is not a ScrollView,
   * bind throws ClassCastException after all lookups succeed.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout czclWrapper;

  @NonNull
  public final AutoLineFeedLayout evidencesContainer;

  /**
   * Looked up by its own id, evidences_container_xz, separately from evidencesContainer. The two
   * fields hold distinct views of the same class.
   */
  @NonNull
  public final AutoLineFeedLayout evidencesContainerXz;

  /**
   * bind only checks that a FrameLayout with this id exists. It adds nothing to it.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final PropertyView hylb;

  @NonNull
  public final ImageView hylxMatch;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final BindableEditText jd;

  /**
   * Eight fields are BindableTextView: jhqdsjn, jhwcsjn, jhwcsjy, qx, region, taskProcessor,
   * yjwcsjn and yjwcsjy. Keep their argument order in bind's constructor call aligned with the
   * parameter list, because a swap compiles unnoticed.
   */
  @NonNull
  public final BindableTextView jhqdsjn;

  @NonNull
  public final BindableTextView jhwcsjn;

  @NonNull
  public final BindableTextView jhwcsjy;

  /**
   * locationAddress, locationIndicator and locationWrapper are each found by id anywhere under the
   * root. bind does not check that the first two sit inside the wrapper.
   */
  @NonNull
  public final TextView locationAddress;

  @NonNull
  public final ImageView locationIndicator;

  @NonNull
  public final RelativeLayout locationWrapper;

  @NonNull
  public final TextView noCode;

  @NonNull
  public final BindableTextView qx;

  @NonNull
  public final BindableTextView region;

  @NonNull
  public final PureColorButton selectProcessor;

  @NonNull
  public final SingleSelectElement sfczwt;

  @NonNull
  public final SingleSelectElement sfytsyz;

  @NonNull
  public final PropertyView ssxz;

  @NonNull
  public final BindableTextView taskProcessor;

  @NonNull
  public final BindableEditText wd;

  @NonNull
  public final BindableEditText wrybh;

  @NonNull
  public final PropertyView wrymc;

  @NonNull
  public final BindableTextView yjwcsjn;

  @NonNull
  public final BindableTextView yjwcsjy;

  @NonNull
  public final SingleSelectElement zgfs;

  /**
   * Private, so an instance exists only after a fully successful bind. Besides the eight
   * BindableTextViews, three parameters each are BindableEditText (jd, wd, wrybh),
   * SingleSelectElement (sfczwt, sfytsyz, zgfs), PropertyView (hylb, ssxz, wrymc) and ImageView
   * (hylxMatch, indicator, locationIndicator). That makes positional mix-ups easy to miss.
   */
  private ActivityInspectFragZwrBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout czclWrapper, @NonNull AutoLineFeedLayout evidencesContainer,
      @NonNull AutoLineFeedLayout evidencesContainerXz,
      @NonNull FrameLayout fragmentContainer, @NonNull PropertyView hylb,
      @NonNull ImageView hylxMatch, @NonNull ImageView indicator, @NonNull BindableEditText jd,
      @NonNull BindableTextView jhqdsjn, @NonNull BindableTextView jhwcsjn,
      @NonNull BindableTextView jhwcsjy, @NonNull TextView locationAddress,
      @NonNull ImageView locationIndicator, @NonNull RelativeLayout locationWrapper,
      @NonNull TextView noCode, @NonNull BindableTextView qx, @NonNull BindableTextView region,
      @NonNull PureColorButton selectProcessor, @NonNull SingleSelectElement sfczwt,
      @NonNull SingleSelectElement sfytsyz, @NonNull PropertyView ssxz,
      @NonNull BindableTextView taskProcessor, @NonNull BindableEditText wd,
      @NonNull BindableEditText wrybh, @NonNull PropertyView wrymc,
      @NonNull BindableTextView yjwcsjn, @NonNull BindableTextView yjwcsjy,
      @NonNull SingleSelectElement zgfs) {
    this.rootView = rootView;
    this.czclWrapper = czclWrapper;
    this.evidencesContainer = evidencesContainer;
    this.evidencesContainerXz = evidencesContainerXz;
    this.fragmentContainer = fragmentContainer;
    this.hylb = hylb;
    this.hylxMatch = hylxMatch;
    this.indicator = indicator;
    this.jd = jd;
    this.jhqdsjn = jhqdsjn;
    this.jhwcsjn = jhwcsjn;
    this.jhwcsjy = jhwcsjy;
    this.locationAddress = locationAddress;
    this.locationIndicator = locationIndicator;
    this.locationWrapper = locationWrapper;
    this.noCode = noCode;
    this.qx = qx;
    this.region = region;
    this.selectProcessor = selectProcessor;
    this.sfczwt = sfczwt;
    this.sfytsyz = sfytsyz;
    this.ssxz = ssxz;
    this.taskProcessor = taskProcessor;
    this.wd = wd;
    this.wrybh = wrybh;
    this.wrymc = wrymc;
    this.yjwcsjn = yjwcsjn;
    this.yjwcsjy = yjwcsjy;
    this.zgfs = zgfs;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInspectFragZwrBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without container layout params, since no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInspectFragZwrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource name contains a double underscore and must match the layout file's name
    // exactly. Inflating with false returns the layout's own root for bind, while parent still
    // shapes its layout params.
    View root = inflater.inflate(R.layout.activity_inspect__frag_zwr, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation. A true attachToParent with a null parent throws
      // NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInspectFragZwrBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its field name.
    int id;
    // Set with id before each lookup, so when a lookup returns null it already holds that field's
    // name for the message.
    String missingId;
    // A failed lookup breaks to the throw after the block. The block's final statement returns, so
    // falling through to the throw without a break cannot happen.
    missingId: {
      id = R.id.czcl_wrapper;
      missingId = "czclWrapper";
      // findViewById searches rootView and its descendants depth-first and returns the first
      // match. The assignment casts it to the variable's type, so a view of another class under
      // this id throws ClassCastException rather than NullPointerException.
      LinearLayout czclWrapper = rootView.findViewById(id);
      if (czclWrapper == null) {
        // Lookups follow alphabetical order of field name. If evidencesContainer is missing,
        // czclWrapper is found first, then the exit happens with missingId "evidencesContainer",
        // and evidencesContainerXz is never checked even when present.
        break missingId;
      }

      id = R.id.evidences_container;
      missingId = "evidencesContainer";
      AutoLineFeedLayout evidencesContainer = rootView.findViewById(id);
      if (evidencesContainer == null) {
        break missingId;
      }

      id = R.id.evidences_container_xz;
      missingId = "evidencesContainerXz";
      AutoLineFeedLayout evidencesContainerXz = rootView.findViewById(id);
      if (evidencesContainerXz == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      missingId = "fragmentContainer";
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.hylb;
      missingId = "hylb";
      PropertyView hylb = rootView.findViewById(id);
      if (hylb == null) {
        break missingId;
      }

      id = R.id.hylx_match;
      missingId = "hylxMatch";
      ImageView hylxMatch = rootView.findViewById(id);
      if (hylxMatch == null) {
        break missingId;
      }

      id = R.id.indicator;
      missingId = "indicator";
      ImageView indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.jd;
      missingId = "jd";
      BindableEditText jd = rootView.findViewById(id);
      if (jd == null) {
        break missingId;
      }

      id = R.id.jhqdsjn;
      missingId = "jhqdsjn";
      BindableTextView jhqdsjn = rootView.findViewById(id);
      if (jhqdsjn == null) {
        break missingId;
      }

      id = R.id.jhwcsjn;
      missingId = "jhwcsjn";
      BindableTextView jhwcsjn = rootView.findViewById(id);
      if (jhwcsjn == null) {
        break missingId;
      }

      id = R.id.jhwcsjy;
      missingId = "jhwcsjy";
      BindableTextView jhwcsjy = rootView.findViewById(id);
      if (jhwcsjy == null) {
        break missingId;
      }

      id = R.id.location_address;
      missingId = "locationAddress";
      TextView locationAddress = rootView.findViewById(id);
      if (locationAddress == null) {
        break missingId;
      }

      id = R.id.location_indicator;
      missingId = "locationIndicator";
      ImageView locationIndicator = rootView.findViewById(id);
      if (locationIndicator == null) {
        break missingId;
      }

      id = R.id.location_wrapper;
      missingId = "locationWrapper";
      RelativeLayout locationWrapper = rootView.findViewById(id);
      if (locationWrapper == null) {
        break missingId;
      }

      id = R.id.no_code;
      missingId = "noCode";
      TextView noCode = rootView.findViewById(id);
      if (noCode == null) {
        break missingId;
      }

      id = R.id.qx;
      missingId = "qx";
      BindableTextView qx = rootView.findViewById(id);
      if (qx == null) {
        break missingId;
      }

      id = R.id.region;
      missingId = "region";
      BindableTextView region = rootView.findViewById(id);
      if (region == null) {
        break missingId;
      }

      id = R.id.select_processor;
      missingId = "selectProcessor";
      // R.id.select_processor is the same constant the inspect layout uses. The search covers only
      // this rootView's tree, so a view with that id in another layout has no effect here.
      PureColorButton selectProcessor = rootView.findViewById(id);
      if (selectProcessor == null) {
        break missingId;
      }

      id = R.id.sfczwt;
      missingId = "sfczwt";
      SingleSelectElement sfczwt = rootView.findViewById(id);
      if (sfczwt == null) {
        break missingId;
      }

      id = R.id.sfytsyz;
      missingId = "sfytsyz";
      SingleSelectElement sfytsyz = rootView.findViewById(id);
      if (sfytsyz == null) {
        break missingId;
      }

      id = R.id.ssxz;
      missingId = "ssxz";
      PropertyView ssxz = rootView.findViewById(id);
      if (ssxz == null) {
        break missingId;
      }

      id = R.id.task_processor;
      missingId = "taskProcessor";
      BindableTextView taskProcessor = rootView.findViewById(id);
      if (taskProcessor == null) {
        break missingId;
      }

      id = R.id.wd;
      missingId = "wd";
      BindableEditText wd = rootView.findViewById(id);
      if (wd == null) {
        break missingId;
      }

      id = R.id.wrybh;
      missingId = "wrybh";
      BindableEditText wrybh = rootView.findViewById(id);
      if (wrybh == null) {
        break missingId;
      }

      id = R.id.wrymc;
      missingId = "wrymc";
      PropertyView wrymc = rootView.findViewById(id);
      if (wrymc == null) {
        break missingId;
      }

      id = R.id.yjwcsjn;
      missingId = "yjwcsjn";
      BindableTextView yjwcsjn = rootView.findViewById(id);
      if (yjwcsjn == null) {
        break missingId;
      }

      id = R.id.yjwcsjy;
      missingId = "yjwcsjy";
      BindableTextView yjwcsjy = rootView.findViewById(id);
      if (yjwcsjy == null) {
        break missingId;
      }

      id = R.id.zgfs;
      missingId = "zgfs";
      SingleSelectElement zgfs = rootView.findViewById(id);
      if (zgfs == null) {
        break missingId;
      }

      // Runs only after all twenty-eight lookups returned a view. The root cast is the last check.
      return new ActivityInspectFragZwrBinding((ScrollView) rootView, czclWrapper,
          evidencesContainer, evidencesContainerXz, fragmentContainer, hylb, hylxMatch, indicator,
          jd, jhqdsjn, jhwcsjn, jhwcsjy, locationAddress, locationIndicator, locationWrapper,
          noCode, qx, region, selectProcessor, sfczwt, sfytsyz, ssxz, taskProcessor, wd, wrybh,
          wrymc, yjwcsjn, yjwcsjy, zgfs);
    }
    // The message is the fixed prefix plus the first missing field name, e.g. "Missing required
    // view with ID: evidencesContainer".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
