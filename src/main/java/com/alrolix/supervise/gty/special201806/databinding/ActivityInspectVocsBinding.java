/*
 * Holds typed references to the child views of the activity_inspect_vocs layout, whose root must
 * be a ScrollView. Either inflate overload builds the view tree from that layout resource and
 * hands its root to bind. bind looks up each child by resource id in a fixed order and creates the
 * object only when every lookup finds a view. If any lookup returns null, bind stops there and
 * throws a NullPointerException naming that field, so an instance with missing views never exists.
 * All fields are final, so the references never change after construction.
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
import com.fenrito.android.platform.view.BindableEditText;
import com.alrolix.supervise.gty.special201806.view.LabelBindableEdit;
import com.alrolix.supervise.gty.special201806.view.PropertyView;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.fenrito.android.platform.view.AutoLineFeedLayout;
import com.fenrito.android.platform.view.BindableTextView;
import com.fenrito.android.platform.view.PureColorButton;

/**
 * Implements ViewBinding so code that only knows the interface can still reach the root through
 * getRoot. The constructor is private, so instances come only from the static factories below.
 */
public final class ActivityInspectVocsBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It stays private and is exposed through getRoot, which declares
   * ScrollView as its return type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AutoLineFeedLayout evidencesContainerHj;

  /**
   * bind assigns the result of findViewById straight to a variable of this type. The layout must
   * therefore declare this id on a PropertyView, or a subclass of it, or that assignment throws
   * ClassCastException.
   */
  @NonNull
  public final PropertyView hylb;

  @NonNull
  public final ImageView hylxMatch;

  @NonNull
  public final BindableEditText jd;

  @NonNull
  public final TextView locationAddress;

  @NonNull
  public final RelativeLayout locationWrapper;

  @NonNull
  public final PropertyView lxdh;

  @NonNull
  public final PropertyView lxr;

  @NonNull
  public final TextView noCode;

  @NonNull
  public final LabelBindableEdit qtwtms;

  @NonNull
  public final TextView queryHistory;

  @NonNull
  public final LabelBindableEdit qyfkyj;

  @NonNull
  public final BindableTextView region;

  @NonNull
  public final SingleSelectElement sczt;

  @NonNull
  public final TextView sectionFiveTitle;

  @NonNull
  public final TextView sectionSixTitle;

  @NonNull
  public final PureColorButton selectProcessor;

  @NonNull
  public final SingleSelectElement sfczhjwt;

  @NonNull
  public final SingleSelectElement sfsjvocspf;

  @NonNull
  public final PropertyView sscz;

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
  public final FrameLayout xcjcContainer;

  @NonNull
  public final LabelBindableEdit xcqkms;

  @NonNull
  public final LinearLayout xczpContainer;

  @NonNull
  public final PropertyView xhydm;

  @NonNull
  public final PropertyView xhylb;

  /**
   * Stores each argument without checking it. The check is already done in bind, which is the only
   * caller that can reach this private constructor.
   */
  private ActivityInspectVocsBinding(@NonNull ScrollView rootView,
      @NonNull AutoLineFeedLayout evidencesContainerHj, @NonNull PropertyView hylb,
      @NonNull ImageView hylxMatch, @NonNull BindableEditText jd,
      @NonNull TextView locationAddress, @NonNull RelativeLayout locationWrapper,
      @NonNull PropertyView lxdh, @NonNull PropertyView lxr, @NonNull TextView noCode,
      @NonNull LabelBindableEdit qtwtms, @NonNull TextView queryHistory,
      @NonNull LabelBindableEdit qyfkyj, @NonNull BindableTextView region,
      @NonNull SingleSelectElement sczt, @NonNull TextView sectionFiveTitle,
      @NonNull TextView sectionSixTitle, @NonNull PureColorButton selectProcessor,
      @NonNull SingleSelectElement sfczhjwt, @NonNull SingleSelectElement sfsjvocspf,
      @NonNull PropertyView sscz, @NonNull PropertyView ssxz,
      @NonNull BindableTextView taskProcessor, @NonNull BindableEditText wd,
      @NonNull BindableEditText wrybh, @NonNull PropertyView wrydz, @NonNull PropertyView wrymc,
      @NonNull SingleSelectElement wtlx, @NonNull FrameLayout xcjcContainer,
      @NonNull LabelBindableEdit xcqkms, @NonNull LinearLayout xczpContainer,
      @NonNull PropertyView xhydm, @NonNull PropertyView xhylb) {
    this.rootView = rootView;
    this.evidencesContainerHj = evidencesContainerHj;
    this.hylb = hylb;
    this.hylxMatch = hylxMatch;
    this.jd = jd;
    this.locationAddress = locationAddress;
    this.locationWrapper = locationWrapper;
    this.lxdh = lxdh;
    this.lxr = lxr;
    this.noCode = noCode;
    this.qtwtms = qtwtms;
    this.queryHistory = queryHistory;
    this.qyfkyj = qyfkyj;
    this.region = region;
    this.sczt = sczt;
    this.sectionFiveTitle = sectionFiveTitle;
    this.sectionSixTitle = sectionSixTitle;
    this.selectProcessor = selectProcessor;
    this.sfczhjwt = sfczhjwt;
    this.sfsjvocspf = sfsjvocspf;
    this.sscz = sscz;
    this.ssxz = ssxz;
    this.taskProcessor = taskProcessor;
    this.wd = wd;
    this.wrybh = wrybh;
    this.wrydz = wrydz;
    this.wrymc = wrymc;
    this.wtlx = wtlx;
    this.xcjcContainer = xcjcContainer;
    this.xcqkms = xcqkms;
    this.xczpContainer = xczpContainer;
    this.xhydm = xhydm;
    this.xhylb = xhylb;
  }

  /**
   * Returns the same ScrollView on every call. It is the top-level view that contains every child
   * field, and it is the view to attach or display.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach. Without a parent the inflater creates no
   * LayoutParams for the root, so its XML layout attributes are not applied until some container
   * adds it.
   */
  @NonNull
  public static ActivityInspectVocsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is non-null, the root gets LayoutParams suited to that parent, whether or not it
   * is attached.
   */
  @NonNull
  public static ActivityInspectVocsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false makes the inflater return the layout's own root rather than
    // parent. The parent is still used to build LayoutParams, and attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.activity_inspect_vocs, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so they share the same missing-view checks and the same
    // ScrollView cast.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the required ids; findViewById checks rootView itself and
   * then its descendants. The root must also be a ScrollView because of the cast before
   * construction.
   */
  @NonNull
  public static ActivityInspectVocsBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so id always holds the resource id that was searched last. The
    // exception message uses missingView, not this value.
    int id;
    // Field name of the first required view that was not found
    String missingView;
    // A failed lookup breaks out of this labeled block and skips straight to the throw. The block
    // never ends normally, because its last statement returns.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. For example, if both the hylb
      // and wd views are absent, the message names only hylb.
      id = R.id.evidences_container_hj;
      AutoLineFeedLayout evidencesContainerHj = rootView.findViewById(id);
      if (evidencesContainerHj == null) {
        missingView = "evidencesContainerHj";
        break missingId;
      }

      // Every step follows the same pattern: set id, look the view up, and on null record the
      // field name and leave the block. Views that come earlier in the order are not re-checked.
      id = R.id.hylb;
      PropertyView hylb = rootView.findViewById(id);
      if (hylb == null) {
        missingView = "hylb";
        break missingId;
      }

      id = R.id.hylx_match;
      ImageView hylxMatch = rootView.findViewById(id);
      if (hylxMatch == null) {
        missingView = "hylxMatch";
        break missingId;
      }

      id = R.id.jd;
      BindableEditText jd = rootView.findViewById(id);
      if (jd == null) {
        missingView = "jd";
        break missingId;
      }

      id = R.id.location_address;
      TextView locationAddress = rootView.findViewById(id);
      if (locationAddress == null) {
        missingView = "locationAddress";
        break missingId;
      }

      id = R.id.location_wrapper;
      RelativeLayout locationWrapper = rootView.findViewById(id);
      if (locationWrapper == null) {
        missingView = "locationWrapper";
        break missingId;
      }

      id = R.id.lxdh;
      PropertyView lxdh = rootView.findViewById(id);
      if (lxdh == null) {
        missingView = "lxdh";
        break missingId;
      }

      id = R.id.lxr;
      PropertyView lxr = rootView.findViewById(id);
      if (lxr == null) {
        missingView = "lxr";
        break missingId;
      }

      id = R.id.no_code;
      TextView noCode = rootView.findViewById(id);
      if (noCode == null) {
        missingView = "noCode";
        break missingId;
      }

      id = R.id.qtwtms;
      LabelBindableEdit qtwtms = rootView.findViewById(id);
      if (qtwtms == null) {
        missingView = "qtwtms";
        break missingId;
      }

      id = R.id.query_history;
      TextView queryHistory = rootView.findViewById(id);
      if (queryHistory == null) {
        missingView = "queryHistory";
        break missingId;
      }

      id = R.id.qyfkyj;
      LabelBindableEdit qyfkyj = rootView.findViewById(id);
      if (qyfkyj == null) {
        missingView = "qyfkyj";
        break missingId;
      }

      // As with the other lookups, a view that exists but has a different class does not return
      // null here. It fails with ClassCastException instead, which this block does not catch.
      id = R.id.region;
      BindableTextView region = rootView.findViewById(id);
      if (region == null) {
        missingView = "region";
        break missingId;
      }

      id = R.id.sczt;
      SingleSelectElement sczt = rootView.findViewById(id);
      if (sczt == null) {
        missingView = "sczt";
        break missingId;
      }

      id = R.id.section_five_title;
      TextView sectionFiveTitle = rootView.findViewById(id);
      if (sectionFiveTitle == null) {
        missingView = "sectionFiveTitle";
        break missingId;
      }

      id = R.id.section_six_title;
      TextView sectionSixTitle = rootView.findViewById(id);
      if (sectionSixTitle == null) {
        missingView = "sectionSixTitle";
        break missingId;
      }

      id = R.id.select_processor;
      PureColorButton selectProcessor = rootView.findViewById(id);
      if (selectProcessor == null) {
        missingView = "selectProcessor";
        break missingId;
      }

      id = R.id.sfczhjwt;
      SingleSelectElement sfczhjwt = rootView.findViewById(id);
      if (sfczhjwt == null) {
        missingView = "sfczhjwt";
        break missingId;
      }

      id = R.id.sfsjvocspf;
      SingleSelectElement sfsjvocspf = rootView.findViewById(id);
      if (sfsjvocspf == null) {
        missingView = "sfsjvocspf";
        break missingId;
      }

      id = R.id.sscz;
      PropertyView sscz = rootView.findViewById(id);
      if (sscz == null) {
        missingView = "sscz";
        break missingId;
      }

      id = R.id.ssxz;
      PropertyView ssxz = rootView.findViewById(id);
      if (ssxz == null) {
        missingView = "ssxz";
        break missingId;
      }

      id = R.id.task_processor;
      BindableTextView taskProcessor = rootView.findViewById(id);
      if (taskProcessor == null) {
        missingView = "taskProcessor";
        break missingId;
      }

      id = R.id.wd;
      BindableEditText wd = rootView.findViewById(id);
      if (wd == null) {
        missingView = "wd";
        break missingId;
      }

      id = R.id.wrybh;
      BindableEditText wrybh = rootView.findViewById(id);
      if (wrybh == null) {
        missingView = "wrybh";
        break missingId;
      }

      id = R.id.wrydz;
      PropertyView wrydz = rootView.findViewById(id);
      if (wrydz == null) {
        missingView = "wrydz";
        break missingId;
      }

      id = R.id.wrymc;
      PropertyView wrymc = rootView.findViewById(id);
      if (wrymc == null) {
        missingView = "wrymc";
        break missingId;
      }

      id = R.id.wtlx;
      SingleSelectElement wtlx = rootView.findViewById(id);
      if (wtlx == null) {
        missingView = "wtlx";
        break missingId;
      }

      id = R.id.xcjc_container;
      FrameLayout xcjcContainer = rootView.findViewById(id);
      if (xcjcContainer == null) {
        missingView = "xcjcContainer";
        break missingId;
      }

      id = R.id.xcqkms;
      LabelBindableEdit xcqkms = rootView.findViewById(id);
      if (xcqkms == null) {
        missingView = "xcqkms";
        break missingId;
      }

      id = R.id.xczp_container;
      LinearLayout xczpContainer = rootView.findViewById(id);
      if (xczpContainer == null) {
        missingView = "xczpContainer";
        break missingId;
      }

      id = R.id.xhydm;
      PropertyView xhydm = rootView.findViewById(id);
      if (xhydm == null) {
        missingView = "xhydm";
        break missingId;
      }

      // This is the last lookup. Only after it succeeds does control reach the constructor call.
      id = R.id.xhylb;
      PropertyView xhylb = rootView.findViewById(id);
      if (xhylb == null) {
        missingView = "xhylb";
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ScrollView, even when every child
      // was found. Argument order must match the constructor's parameter order, because several
      // neighbouring parameters share a type.
      return new ActivityInspectVocsBinding((ScrollView) rootView, evidencesContainerHj, hylb,
          hylxMatch, jd, locationAddress, locationWrapper, lxdh, lxr, noCode, qtwtms, queryHistory,
          qyfkyj, region, sczt, sectionFiveTitle, sectionSixTitle, selectProcessor, sfczhjwt,
          sfsjvocspf, sscz, ssxz, taskProcessor, wd, wrybh, wrydz, wrymc, wtlx, xcjcContainer,
          xcqkms, xczpContainer, xhydm, xhylb);
    }
    // Reached only through a break, so missingView is always set here. For instance, a failed jd
    // lookup gives the message "Missing required view with ID: jd".
    throw new NullPointerException("Missing required view with ID: ".concat(missingView));
  }
}
