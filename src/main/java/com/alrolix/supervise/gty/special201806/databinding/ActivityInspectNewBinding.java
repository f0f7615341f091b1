/*
 * Binds the views of the activity_inspect_new layout to typed fields, so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind looks up each child by resource id, in field order. It stops at the first child it
 * cannot find and reports that field's name. Otherwise it passes all nineteen views and the root
 * to the private constructor, and getRoot later returns that root as a ScrollView.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.view.LabelBindableEdit;
import com.alrolix.supervise.gty.special201806.view.PropertyView;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.fenrito.android.platform.view.AutoLineFeedLayout;
import com.fenrito.android.platform.view.BindableTextView;
import com.fenrito.android.platform.view.PureColorButton;

/**
 * Implements ViewBinding so code written against that interface can get the root through getRoot.
 * Every field is final and set once in the constructor, so a binding never switches to a different
 * view tree.
 */
public final class ActivityInspectNewBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final PropertyView cfje;

  @NonNull
  public final TextView csxx;

  @NonNull
  public final LinearLayout dcDetailContainer;

  @NonNull
  public final TextView dcxx;

  @NonNull
  public final TextView dfzgxx;

  @NonNull
  public final AutoLineFeedLayout evidencesContainer;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final PureColorButton selectProcessor;

  @NonNull
  public final SingleSelectElement sfczxjfyzg;

  @NonNull
  public final SingleSelectElement sflacf;

  @NonNull
  public final PropertyView sfqbzgwc;

  @NonNull
  public final SingleSelectElement sfysjl;

  @NonNull
  public final SingleSelectElement sfzlzg;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView wtLabel;

  @NonNull
  public final LinearLayout wtListContainer;

  @NonNull
  public final BindableTextView xcr;

  @NonNull
  public final LabelBindableEdit xjfyzgmsEdit;

  @NonNull
  public final PropertyView ysjlrs;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private ActivityInspectNewBinding(@NonNull ScrollView rootView, @NonNull PropertyView cfje,
      @NonNull TextView csxx, @NonNull LinearLayout dcDetailContainer, @NonNull TextView dcxx,
      @NonNull TextView dfzgxx, @NonNull AutoLineFeedLayout evidencesContainer,
      @NonNull ImageView indicator, @NonNull PureColorButton selectProcessor,
      @NonNull SingleSelectElement sfczxjfyzg, @NonNull SingleSelectElement sflacf,
      @NonNull PropertyView sfqbzgwc, @NonNull SingleSelectElement sfysjl,
      @NonNull SingleSelectElement sfzlzg, @NonNull TextView textView, @NonNull TextView wtLabel,
      @NonNull LinearLayout wtListContainer, @NonNull BindableTextView xcr,
      @NonNull LabelBindableEdit xjfyzgmsEdit, @NonNull PropertyView ysjlrs) {
    this.rootView = rootView;
    this.cfje = cfje;
    this.csxx = csxx;
    this.dcDetailContainer = dcDetailContainer;
    this.dcxx = dcxx;
    this.dfzgxx = dfzgxx;
    this.evidencesContainer = evidencesContainer;
    this.indicator = indicator;
    this.selectProcessor = selectProcessor;
    this.sfczxjfyzg = sfczxjfyzg;
    this.sflacf = sflacf;
    this.sfqbzgwc = sfqbzgwc;
    this.sfysjl = sfysjl;
    this.sfzlzg = sfzlzg;
    this.textView = textView;
    this.wtLabel = wtLabel;
    this.wtListContainer = wtListContainer;
    this.xcr = xcr;
    this.xjfyzgmsEdit = xjfyzgmsEdit;
    this.ysjlrs = ysjlrs;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no layout params from a container and
   * stays detached.
   */
  @NonNull
  public static ActivityInspectNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInspectNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater take layout params from it, while false stops it from
    // attaching here. The root is added below only when attachToParent is true, so it is never
    // added twice.
    View root = inflater.inflate(R.layout.activity_inspect_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The tree is fully built at this point, so bind only does lookups and never inflates.
    return bind(root);
  }

  /**
   * rootView must be the layout's ScrollView root. A view of another type can pass every lookup
   * but fails the cast at construction with ClassCastException.
   */
  @NonNull
  public static ActivityInspectNewBinding bind(@NonNull View rootView) {
    // Holds the field name of the view being looked up, reported if it is missing.
    String missingId;
    // The labeled block lets each failed lookup break straight to the throw below, skipping the
    // return. The throw is reached only through such a break.
    missingId: {
      // Each name is assigned before its lookup, so on a break missingId names exactly the view
      // that came back null. For example, if cfje and csxx are found but dc_detail_container is
      // not, the message ends with dcDetailContainer, the field name rather than the resource
      // name.
      missingId = "cfje";
      PropertyView cfje = rootView.findViewById(R.id.cfje);
      if (cfje == null) {
        break missingId;
      }

      missingId = "csxx";
      TextView csxx = rootView.findViewById(R.id.csxx);
      if (csxx == null) {
        break missingId;
      }

      missingId = "dcDetailContainer";
      LinearLayout dcDetailContainer = rootView.findViewById(R.id.dc_detail_container);
      if (dcDetailContainer == null) {
        break missingId;
      }

      missingId = "dcxx";
      TextView dcxx = rootView.findViewById(R.id.dcxx);
      if (dcxx == null) {
        break missingId;
      }

      missingId = "dfzgxx";
      TextView dfzgxx = rootView.findViewById(R.id.dfzgxx);
      if (dfzgxx == null) {
        break missingId;
      }

      missingId = "evidencesContainer";
      AutoLineFeedLayout evidencesContainer = rootView.findViewById(R.id.evidences_container);
      if (evidencesContainer == null) {
        break missingId;
      }

      missingId = "indicator";
      ImageView indicator = rootView.findViewById(R.id.indicator);
      if (indicator == null) {
        break missingId;
      }

      missingId = "selectProcessor";
      PureColorButton selectProcessor = rootView.findViewById(R.id.select_processor);
      if (selectProcessor == null) {
        break missingId;
      }

      missingId = "sfczxjfyzg";
      SingleSelectElement sfczxjfyzg = rootView.findViewById(R.id.sfczxjfyzg);
      if (sfczxjfyzg == null) {
        break missingId;
      }

      missingId = "sflacf";
      SingleSelectElement sflacf = rootView.findViewById(R.id.sflacf);
      if (sflacf == null) {
        break missingId;
      }

      missingId = "sfqbzgwc";
      PropertyView sfqbzgwc = rootView.findViewById(R.id.sfqbzgwc);
      if (sfqbzgwc == null) {
        break missingId;
      }

      missingId = "sfysjl";
      SingleSelectElement sfysjl = rootView.findViewById(R.id.sfysjl);
      if (sfysjl == null) {
        break missingId;
      }

      missingId = "sfzlzg";
      SingleSelectElement sfzlzg = rootView.findViewById(R.id.sfzlzg);
      if (sfzlzg == null) {
        break missingId;
      }

      missingId = "textView";
      TextView textView = rootView.findViewById(R.id.textView);
      if (textView == null) {
        break missingId;
      }

      missingId = "wtLabel";
      TextView wtLabel = rootView.findViewById(R.id.wt_label);
      if (wtLabel == null) {
        break missingId;
      }

      missingId = "wtListContainer";
      LinearLayout wtListContainer = rootView.findViewById(R.id.wt_list_container);
      if (wtListContainer == null) {
        break missingId;
      }

      missingId = "xcr";
      BindableTextView xcr = rootView.findViewById(R.id.xcr);
      if (xcr == null) {
        break missingId;
      }

      missingId = "xjfyzgmsEdit";
      LabelBindableEdit xjfyzgmsEdit = rootView.findViewById(R.id.xjfyzgms_edit);
      if (xjfyzgmsEdit == null) {
        break missingId;
      }

      missingId = "ysjlrs";
      PropertyView ysjlrs = rootView.findViewById(R.id.ysjlrs);
      if (ysjlrs == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null views.
      return new ActivityInspectNewBinding((ScrollView) rootView, cfje, csxx, dcDetailContainer,
          dcxx, dfzgxx, evidencesContainer, indicator, selectProcessor, sfczxjfyzg, sflacf, sfqbzgwc,
          sfysjl, sfzlzg, textView, wtLabel, wtListContainer, xcr, xjfyzgmsEdit, ysjlrs);
    }
    // Only the first absent view in lookup order is reported. Lookups after it never run, so
    // several missing views surface one at a time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
