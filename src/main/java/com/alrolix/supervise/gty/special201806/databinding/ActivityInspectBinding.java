/*
 * Gives typed, named access to the views of the activity_inspect layout so callers need not search
 * the tree themselves. A caller gets an instance from inflate, which builds the layout and hands
 * its root to bind, or from bind alone on a tree inflated elsewhere. bind searches the tree for
 * eighteen ids and passes the views it finds to the private constructor, so an instance exists
 * only when all of them were found. If any id is absent, it throws instead of returning a partial
 * binding.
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
import com.alrolix.supervise.gty.special201806.view.PropertyView;
import com.alrolix.supervise.gty.special201806.view.RadioElement;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.fenrito.android.platform.view.AutoLineFeedLayout;
import com.fenrito.android.platform.view.BindableEditText;
import com.fenrito.android.platform.view.BindableTextView;
import com.fenrito.android.platform.view.PureColorButton;

public final class ActivityInspectBinding implements ViewBinding {
  /**
   * bind casts the passed view to ScrollView, so the layout's top element has to be a ScrollView
   * or bind throws ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Public view fields are final and set only by the private constructor, which runs after every
   * lookup succeeded, so none is null on an existing instance.
   */
  @NonNull
  public final PropertyView cfje;

  @NonNull
  public final SingleSelectElement cflx;

  @NonNull
  public final PropertyView cfwh;

  @NonNull
  public final LinearLayout dcDetailContainer;

  @NonNull
  public final AutoLineFeedLayout evidencesContainer;

  @NonNull
  public final LinearLayout hcFormContainer;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final SingleSelectElement inspectReform;

  @NonNull
  public final BindableEditText problemAdjust;

  @NonNull
  public final PureColorButton selectProcessor;

  @NonNull
  public final RadioElement sfycf;

  @NonNull
  public final SingleSelectElement sfyjcysbg;

  @NonNull
  public final TextView textView;

  @NonNull
  public final BindableEditText textWcfyy;

  @NonNull
  public final LinearLayout wcfyyContainer;

  @NonNull
  public final PropertyView wrymc;

  @NonNull
  public final BindableTextView xcr;

  @NonNull
  public final SingleSelectElement xfsfss;

  /**
   * Private, so bind is the only way to build an instance. Arguments are positional and several
   * share a type: cfje, cfwh and wrymc are all PropertyView, and cflx, inspectReform, sfyjcysbg
   * and xfsfss are all SingleSelectElement. Swapping two of them still compiles but binds the
   * wrong view.
   */
  private ActivityInspectBinding(@NonNull ScrollView rootView, @NonNull PropertyView cfje,
      @NonNull SingleSelectElement cflx, @NonNull PropertyView cfwh,
      @NonNull LinearLayout dcDetailContainer, @NonNull AutoLineFeedLayout evidencesContainer,
      @NonNull LinearLayout hcFormContainer, @NonNull ImageView indicator,
      @NonNull SingleSelectElement inspectReform, @NonNull BindableEditText problemAdjust,
      @NonNull PureColorButton selectProcessor, @NonNull RadioElement sfycf,
      @NonNull SingleSelectElement sfyjcysbg, @NonNull TextView textView,
      @NonNull BindableEditText textWcfyy, @NonNull LinearLayout wcfyyContainer,
      @NonNull PropertyView wrymc, @NonNull BindableTextView xcr,
      @NonNull SingleSelectElement xfsfss) {
    this.rootView = rootView;
    this.cfje = cfje;
    this.cflx = cflx;
    this.cfwh = cfwh;
    this.dcDetailContainer = dcDetailContainer;
    this.evidencesContainer = evidencesContainer;
    this.hcFormContainer = hcFormContainer;
    this.indicator = indicator;
    this.inspectReform = inspectReform;
    this.problemAdjust = problemAdjust;
    this.selectProcessor = selectProcessor;
    this.sfycf = sfycf;
    this.sfyjcysbg = sfyjcysbg;
    this.textView = textView;
    this.textWcfyy = textWcfyy;
    this.wcfyyContainer = wcfyyContainer;
    this.wrymc = wrymc;
    this.xcr = xcr;
    this.xfsfss = xfsfss;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInspectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is left detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInspectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded because inflating with true would make LayoutInflater return
    // parent, while bind needs the layout's own root. parent is still passed so the root's layout
    // params are built for it.
    View root = inflater.inflate(R.layout.activity_inspect, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or addView throws NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInspectBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its field name.
    int id;
    // id and missingId are set together before each lookup, so at a break missingId names the view
    // whose search just returned null.
    String missingId;
    // Every failed lookup leaves through this label to the throw below. The block ends in a
    // return, so the throw is reached only by a break.
    missingId: {
      id = R.id.cfje;
      missingId = "cfje";
      // findViewById is generic and searches rootView and its descendants. The result is cast to
      // the variable's type on assignment, so a view with this id but another class throws
      // ClassCastException instead of breaking.
      PropertyView cfje = rootView.findViewById(id);
      // Lookups run in alphabetical order of field name, and only the first missing view is
      // reported. Example: with cflx and wrymc both absent, cfje is found, cflx returns null, the
      // block exits with missingId "cflx" and wrymc is never searched.
      if (cfje == null) {
        break missingId;
      }

      id = R.id.cflx;
      missingId = "cflx";
      SingleSelectElement cflx = rootView.findViewById(id);
      if (cflx == null) {
        break missingId;
      }

      id = R.id.cfwh;
      missingId = "cfwh";
      PropertyView cfwh = rootView.findViewById(id);
      if (cfwh == null) {
        break missingId;
      }

      id = R.id.dc_detail_container;
      missingId = "dcDetailContainer";
      LinearLayout dcDetailContainer = rootView.findViewById(id);
      if (dcDetailContainer == null) {
        break missingId;
      }

      id = R.id.evidences_container;
      missingId = "evidencesContainer";
      AutoLineFeedLayout evidencesContainer = rootView.findViewById(id);
      if (evidencesContainer == null) {
        break missingId;
      }

      id = R.id.hc_form_container;
      missingId = "hcFormContainer";
      LinearLayout hcFormContainer = rootView.findViewById(id);
      if (hcFormContainer == null) {
        break missingId;
      }

      id = R.id.indicator;
      missingId = "indicator";
      ImageView indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.inspect_reform;
      missingId = "inspectReform";
      SingleSelectElement inspectReform = rootView.findViewById(id);
      if (inspectReform == null) {
        break missingId;
      }

      id = R.id.problem_adjust;
      missingId = "problemAdjust";
      BindableEditText problemAdjust = rootView.findViewById(id);
      if (problemAdjust == null) {
        break missingId;
      }

      id = R.id.select_processor;
      missingId = "selectProcessor";
      PureColorButton selectProcessor = rootView.findViewById(id);
      if (selectProcessor == null) {
        break missingId;
      }

      id = R.id.sfycf;
      missingId = "sfycf";
      RadioElement sfycf = rootView.findViewById(id);
      if (sfycf == null) {
        break missingId;
      }

      id = R.id.sfyjcysbg;
      missingId = "sfyjcysbg";
      SingleSelectElement sfyjcysbg = rootView.findViewById(id);
      if (sfyjcysbg == null) {
        break missingId;
      }

      id = R.id.textView;
      missingId = "textView";
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.text_wcfyy;
      missingId = "textWcfyy";
      BindableEditText textWcfyy = rootView.findViewById(id);
      if (textWcfyy == null) {
        break missingId;
      }

      id = R.id.wcfyy_container;
      missingId = "wcfyyContainer";
      LinearLayout wcfyyContainer = rootView.findViewById(id);
      if (wcfyyContainer == null) {
        break missingId;
      }

      id = R.id.wrymc;
      missingId = "wrymc";
      PropertyView wrymc = rootView.findViewById(id);
      if (wrymc == null) {
        break missingId;
      }

      id = R.id.xcr;
      missingId = "xcr";
      BindableTextView xcr = rootView.findViewById(id);
      if (xcr == null) {
        break missingId;
      }

      id = R.id.xfsfss;
      missingId = "xfsfss";
      SingleSelectElement xfsfss = rootView.findViewById(id);
      if (xfsfss == null) {
        break missingId;
      }

      // The root cast happens only after all eighteen lookups succeed, so a missing view is
      // reported before a wrong root type would be.
      return new ActivityInspectBinding((ScrollView) rootView, cfje, cflx, cfwh, dcDetailContainer,
          evidencesContainer, hcFormContainer, indicator, inspectReform, problemAdjust,
          selectProcessor, sfycf, sfyjcysbg, textView, textWcfyy, wcfyyContainer, wrymc, xcr,
          xfsfss);
    }
    // The message is the fixed prefix plus the field name, e.g. "Missing required view with ID:
    // cflx".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
