/*
 * Gives typed access to the views of the activity_tpf_inspect1 layout, whose root is a ScrollView.
 * Both inflate overloads turn the layout resource into a view tree and pass it to bind. bind looks
 * up each required child by resource id, in field order, and only then calls the private
 * constructor, which writes every field once. bind can also be called directly on a tree inflated
 * elsewhere. A missing child stops the lookups and raises a NullPointerException naming that
 * field, so a binding with a null field is never returned.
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
import com.alrolix.supervise.gty.special201806.view.RadioElement;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.fenrito.android.platform.view.AutoLineFeedLayout;
import com.fenrito.android.platform.view.BindableTextView;
import com.fenrito.android.platform.view.PureColorButton;

public final class ActivityTpfInspect1Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as ScrollView so callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The field names for these dated views drop the underscore of their resource ids
   * (R.id.HCJG_2019 becomes HCJG2019), so searching for the id text will not find the field.
   */
  @NonNull
  public final PropertyView HCJG2019;

  @NonNull
  public final PropertyView HCJG2020;

  @NonNull
  public final PropertyView JCJG2019;

  @NonNull
  public final PropertyView JCJG2020;

  @NonNull
  public final RadioElement SFCZBGF;

  @NonNull
  public final RadioElement SFCZBZQ;

  @NonNull
  public final RadioElement SFCZNXZJ;

  @NonNull
  public final RadioElement SFCZQTWT;

  @NonNull
  public final PropertyView ZXJG2019;

  @NonNull
  public final PropertyView ZXJG2020;

  /**
   * The addWt, wtLabel and wtListContainer fields come in four numbered sets, and the digit in
   * each name matches the digit in its resource id (add_wt1, wt_label1, wt_list_container1 and so
   * on).
   */
  @NonNull
  public final TextView addWt1;

  @NonNull
  public final TextView addWt2;

  @NonNull
  public final TextView addWt3;

  @NonNull
  public final TextView addWt4;

  @NonNull
  public final AutoLineFeedLayout evidencesContainerPehs;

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
   * Looked up by R.id.root_scroll inside rootView. findViewById also tests the root itself, so
   * this may be the same object as rootView, and nothing here requires them to differ.
   */
  @NonNull
  public final ScrollView rootScroll;

  @NonNull
  public final SingleSelectElement sczt;

  @NonNull
  public final PureColorButton selectProcessor;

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
  public final TextView wtLabel1;

  @NonNull
  public final TextView wtLabel2;

  @NonNull
  public final TextView wtLabel3;

  @NonNull
  public final TextView wtLabel4;

  @NonNull
  public final LinearLayout wtListContainer1;

  @NonNull
  public final LinearLayout wtListContainer2;

  @NonNull
  public final LinearLayout wtListContainer3;

  @NonNull
  public final LinearLayout wtListContainer4;

  /**
   * Private so that only bind can create an instance; it does no null checks of its own because
   * bind has already rejected every null lookup before calling it.
   */
  private ActivityTpfInspect1Binding(@NonNull ScrollView rootView, @NonNull PropertyView HCJG2019,
      @NonNull PropertyView HCJG2020, @NonNull PropertyView JCJG2019,
      @NonNull PropertyView JCJG2020, @NonNull RadioElement SFCZBGF,
      @NonNull RadioElement SFCZBZQ, @NonNull RadioElement SFCZNXZJ,
      @NonNull RadioElement SFCZQTWT, @NonNull PropertyView ZXJG2019,
      @NonNull PropertyView ZXJG2020, @NonNull TextView addWt1, @NonNull TextView addWt2,
      @NonNull TextView addWt3, @NonNull TextView addWt4,
      @NonNull AutoLineFeedLayout evidencesContainerPehs, @NonNull ImageView indicator,
      @NonNull BindableEditText jd, @NonNull TextView locationAddress,
      @NonNull ImageView locationIndicator, @NonNull RelativeLayout locationWrapper,
      @NonNull TextView noCode, @NonNull TextView queryHistory, @NonNull BindableTextView region,
      @NonNull ScrollView rootScroll, @NonNull SingleSelectElement sczt,
      @NonNull PureColorButton selectProcessor, @NonNull BindableTextView taskProcessor,
      @NonNull BindableEditText wd, @NonNull BindableEditText wrybh, @NonNull PropertyView wrydz,
      @NonNull PropertyView wrymc, @NonNull TextView wtLabel1, @NonNull TextView wtLabel2,
      @NonNull TextView wtLabel3, @NonNull TextView wtLabel4,
      @NonNull LinearLayout wtListContainer1, @NonNull LinearLayout wtListContainer2,
      @NonNull LinearLayout wtListContainer3, @NonNull LinearLayout wtListContainer4) {
    this.rootView = rootView;
    this.HCJG2019 = HCJG2019;
    this.HCJG2020 = HCJG2020;
    this.JCJG2019 = JCJG2019;
    this.JCJG2020 = JCJG2020;
    this.SFCZBGF = SFCZBGF;
    this.SFCZBZQ = SFCZBZQ;
    this.SFCZNXZJ = SFCZNXZJ;
    this.SFCZQTWT = SFCZQTWT;
    this.ZXJG2019 = ZXJG2019;
    this.ZXJG2020 = ZXJG2020;
    this.addWt1 = addWt1;
    this.addWt2 = addWt2;
    this.addWt3 = addWt3;
    this.addWt4 = addWt4;
    this.evidencesContainerPehs = evidencesContainerPehs;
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
    this.taskProcessor = taskProcessor;
    this.wd = wd;
    this.wrybh = wrybh;
    this.wrydz = wrydz;
    this.wrymc = wrymc;
    this.wtLabel1 = wtLabel1;
    this.wtLabel2 = wtLabel2;
    this.wtLabel3 = wtLabel3;
    this.wtLabel4 = wtLabel4;
    this.wtListContainer1 = wtListContainer1;
    this.wtListContainer2 = wtListContainer2;
    this.wtListContainer3 = wtListContainer3;
    this.wtListContainer4 = wtListContainer4;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView that bind received, which is not necessarily rootScroll.
    return rootView;
  }

  @NonNull
  public static ActivityTpfInspect1Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a parent and the
    // caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTpfInspect1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false always returns the layout's own root, whereas true would
    // return the parent. A given parent still supplies layout params, and attaching is then done
    // by hand. When attachToParent is true, parent must be non-null because addView is called on
    // it.
    View root = inflater.inflate(R.layout.activity_tpf_inspect1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in the same order as the field list. The root must be a ScrollView, because it is
   * cast to that type when the binding is built.
   */
  @NonNull
  public static ActivityTpfInspect1Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by field name.
    String missingId;
    // Each failed check breaks out of this labelled block, skipping the return and falling through
    // to the throw. missingId still holds the name set just before that check. For example, if
    // add_wt3 is absent, the ten lookups before addWt1 pass, addWt1 and addWt2 pass, the break
    // happens with missingId "addWt3", and no later view is searched.
    missingId: {
      // The name is assigned before the lookup so that it already identifies the view when the
      // null check breaks out.
      missingId = "HCJG2019";
      // findViewById is generic, so its result is cast to the variable's type. A view with the
      // right id but a different class raises ClassCastException rather than being reported as
      // missing.
      PropertyView HCJG2019 = rootView.findViewById(R.id.HCJG_2019);
      if (HCJG2019 == null) {
        break missingId;
      }

      missingId = "HCJG2020";
      PropertyView HCJG2020 = rootView.findViewById(R.id.HCJG_2020);
      if (HCJG2020 == null) {
        break missingId;
      }

      missingId = "JCJG2019";
      PropertyView JCJG2019 = rootView.findViewById(R.id.JCJG_2019);
      if (JCJG2019 == null) {
        break missingId;
      }

      missingId = "JCJG2020";
      PropertyView JCJG2020 = rootView.findViewById(R.id.JCJG_2020);
      if (JCJG2020 == null) {
        break missingId;
      }

      missingId = "SFCZBGF";
      RadioElement SFCZBGF = rootView.findViewById(R.id.SFCZBGF);
      if (SFCZBGF == null) {
        break missingId;
      }

      missingId = "SFCZBZQ";
      RadioElement SFCZBZQ = rootView.findViewById(R.id.SFCZBZQ);
      if (SFCZBZQ == null) {
        break missingId;
      }

      missingId = "SFCZNXZJ";
      RadioElement SFCZNXZJ = rootView.findViewById(R.id.SFCZNXZJ);
      if (SFCZNXZJ == null) {
        break missingId;
      }

      missingId = "SFCZQTWT";
      RadioElement SFCZQTWT = rootView.findViewById(R.id.SFCZQTWT);
      if (SFCZQTWT == null) {
        break missingId;
      }

      missingId = "ZXJG2019";
      PropertyView ZXJG2019 = rootView.findViewById(R.id.ZXJG_2019);
      if (ZXJG2019 == null) {
        break missingId;
      }

      missingId = "ZXJG2020";
      PropertyView ZXJG2020 = rootView.findViewById(R.id.ZXJG_2020);
      if (ZXJG2020 == null) {
        break missingId;
      }

      missingId = "addWt1";
      TextView addWt1 = rootView.findViewById(R.id.add_wt1);
      if (addWt1 == null) {
        break missingId;
      }

      missingId = "addWt2";
      TextView addWt2 = rootView.findViewById(R.id.add_wt2);
      if (addWt2 == null) {
        break missingId;
      }

      missingId = "addWt3";
      TextView addWt3 = rootView.findViewById(R.id.add_wt3);
      if (addWt3 == null) {
        break missingId;
      }

      missingId = "addWt4";
      TextView addWt4 = rootView.findViewById(R.id.add_wt4);
      if (addWt4 == null) {
        break missingId;
      }

      missingId = "evidencesContainerPehs";
      AutoLineFeedLayout evidencesContainerPehs = rootView.findViewById(R.id.evidences_container_pehs);
      if (evidencesContainerPehs == null) {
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

      missingId = "wtLabel1";
      TextView wtLabel1 = rootView.findViewById(R.id.wt_label1);
      if (wtLabel1 == null) {
        break missingId;
      }

      missingId = "wtLabel2";
      TextView wtLabel2 = rootView.findViewById(R.id.wt_label2);
      if (wtLabel2 == null) {
        break missingId;
      }

      missingId = "wtLabel3";
      TextView wtLabel3 = rootView.findViewById(R.id.wt_label3);
      if (wtLabel3 == null) {
        break missingId;
      }

      missingId = "wtLabel4";
      TextView wtLabel4 = rootView.findViewById(R.id.wt_label4);
      if (wtLabel4 == null) {
        break missingId;
      }

      missingId = "wtListContainer1";
      LinearLayout wtListContainer1 = rootView.findViewById(R.id.wt_list_container1);
      if (wtListContainer1 == null) {
        break missingId;
      }

      missingId = "wtListContainer2";
      LinearLayout wtListContainer2 = rootView.findViewById(R.id.wt_list_container2);
      if (wtListContainer2 == null) {
        break missingId;
      }

      missingId = "wtListContainer3";
      LinearLayout wtListContainer3 = rootView.findViewById(R.id.wt_list_container3);
      if (wtListContainer3 == null) {
        break missingId;
      }

      missingId = "wtListContainer4";
      LinearLayout wtListContainer4 = rootView.findViewById(R.id.wt_list_container4);
      if (wtListContainer4 == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. A root that is not a ScrollView throws
      // ClassCastException here, not the NullPointerException below.
      return new ActivityTpfInspect1Binding((ScrollView) rootView, HCJG2019, HCJG2020, JCJG2019,
          JCJG2020, SFCZBGF, SFCZBZQ, SFCZNXZJ, SFCZQTWT, ZXJG2019, ZXJG2020, addWt1, addWt2,
          addWt3, addWt4, evidencesContainerPehs, indicator, jd, locationAddress, locationIndicator,
          locationWrapper, noCode, queryHistory, region, rootScroll, sczt, selectProcessor,
          taskProcessor, wd, wrybh, wrydz, wrymc, wtLabel1, wtLabel2, wtLabel3, wtLabel4,
          wtListContainer1, wtListContainer2, wtListContainer3, wtListContainer4);
    }
    // Runs only after a break. The message carries the field name, not the resource name, so a
    // missing R.id.HCJG_2019 is reported as "HCJG2019".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
