/*
 * Binds one layout with a LinearLayout root to references for its forty-five child views:
 * twenty-seven TextViews, twelve RelativeLayouts, three LinearLayouts and three Buttons. Callers
 * get these as public final fields set once at construction. The inflate methods build the view
 * tree and pass its root to bind. bind resolves each child by resource ID, in alphabetical order
 * of field name, and passes the results positionally to the private constructor. The first missing
 * ID aborts binding with an exception that names that field, so no binding with a null child is
 * ever returned.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;

/**
 * A field can change only by changing the constructor parameter list, the constructor call in bind
 * and the matching lookup together. All three follow the same alphabetical order.
 */
public final class ActivityMainBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aqiLevelIndicator;

  @NonNull
  public final TextView aqiValue;

  @NonNull
  public final TextView book;

  @NonNull
  public final TextView city;

  /**
   * The ID resource keeps its digits unchanged, so the field name and the ID read the same apart
   * from case style.
   */
  @NonNull
  public final LinearLayout container03;

  @NonNull
  public final LinearLayout countBlock;

  /**
   * Typed RelativeLayout, so the view with this ID must be a RelativeLayout or a subclass, or the
   * lookup throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout dcConfirmContainer;

  @NonNull
  public final TextView feedback;

  @NonNull
  public final RelativeLayout feedbackWrapper;

  /**
   * One of only three Button-typed fields. The others are gridMap's neighbours supervise and
   * taskMap, so a click target with another type would fail the typed lookup in bind.
   */
  @NonNull
  public final Button gridMap;

  @NonNull
  public final RelativeLayout hcBtnContainer;

  @NonNull
  public final RelativeLayout hcConfirmContainer;

  @NonNull
  public final TextView hcNumTv;

  @NonNull
  public final TextView hcTxt;

  /**
   * Although its name ends in Btn, it is declared as a RelativeLayout, not a Button, and the view
   * with this ID must match that type.
   */
  @NonNull
  public final RelativeLayout infoQueryBtn;

  @NonNull
  public final TextView labelAqi;

  @NonNull
  public final TextView labelPm25;

  @NonNull
  public final TextView labelPollutionFactor;

  @NonNull
  public final TextView labelTip;

  @NonNull
  public final RelativeLayout mainTab;

  @NonNull
  public final RelativeLayout mgdBtnContainer;

  @NonNull
  public final TextView msgNews;

  @NonNull
  public final LinearLayout newBlock;

  @NonNull
  public final TextView num;

  /**
   * Another container with a Btn name but RelativeLayout type. Callers reach it through layout
   * methods, not Button ones.
   */
  @NonNull
  public final RelativeLayout partyBtn;

  @NonNull
  public final TextView pm25Value;

  @NonNull
  public final TextView principalFactor;

  @NonNull
  public final TextView refreshTime;

  @NonNull
  public final TextView setting;

  /**
   * The four statistic count views and the four statistic title views are separate TextViews with
   * distinct IDs. Each is looked up and checked on its own.
   */
  @NonNull
  public final TextView statisticCount;

  @NonNull
  public final TextView statisticCountConfirm;

  @NonNull
  public final TextView statisticCountConfirmHc;

  @NonNull
  public final TextView statisticCountHc;

  @NonNull
  public final RelativeLayout statisticDcContainer;

  @NonNull
  public final RelativeLayout statisticHcContainer;

  @NonNull
  public final TextView statisticTitle;

  @NonNull
  public final TextView statisticTitleHc;

  @NonNull
  public final TextView statisticTitleT;

  @NonNull
  public final TextView statisticTitleTHc;

  /**
   * Button-typed, so a view with ID supervise of any type other than Button or a subclass makes
   * bind throw ClassCastException.
   */
  @NonNull
  public final Button supervise;

  @NonNull
  public final RelativeLayout taskBtnContainer;

  @NonNull
  public final Button taskMap;

  @NonNull
  public final TextView taskNews;

  @NonNull
  public final TextView taskNumTv;

  /**
   * Last field in alphabetical order, and the last argument to the constructor.
   */
  @NonNull
  public final RelativeLayout zxrwBtn;

  /**
   * Takes all forty-five children positionally in alphabetical order of name. Many parameters
   * share a type, so swapping two TextView arguments still compiles but binds the wrong view to a
   * field.
   */
  private ActivityMainBackBinding(@NonNull LinearLayout rootView,
      @NonNull TextView aqiLevelIndicator, @NonNull TextView aqiValue, @NonNull TextView book,
      @NonNull TextView city, @NonNull LinearLayout container03, @NonNull LinearLayout countBlock,
      @NonNull RelativeLayout dcConfirmContainer, @NonNull TextView feedback,
      @NonNull RelativeLayout feedbackWrapper, @NonNull Button gridMap,
      @NonNull RelativeLayout hcBtnContainer, @NonNull RelativeLayout hcConfirmContainer,
      @NonNull TextView hcNumTv, @NonNull TextView hcTxt, @NonNull RelativeLayout infoQueryBtn,
      @NonNull TextView labelAqi, @NonNull TextView labelPm25,
      @NonNull TextView labelPollutionFactor, @NonNull TextView labelTip,
      @NonNull RelativeLayout mainTab, @NonNull RelativeLayout mgdBtnContainer,
      @NonNull TextView msgNews, @NonNull LinearLayout newBlock, @NonNull TextView num,
      @NonNull RelativeLayout partyBtn, @NonNull TextView pm25Value,
      @NonNull TextView principalFactor, @NonNull TextView refreshTime, @NonNull TextView setting,
      @NonNull TextView statisticCount, @NonNull TextView statisticCountConfirm,
      @NonNull TextView statisticCountConfirmHc, @NonNull TextView statisticCountHc,
      @NonNull RelativeLayout statisticDcContainer, @NonNull RelativeLayout statisticHcContainer,
      @NonNull TextView statisticTitle, @NonNull TextView statisticTitleHc,
      @NonNull TextView statisticTitleT, @NonNull TextView statisticTitleTHc,
      @NonNull Button supervise, @NonNull RelativeLayout taskBtnContainer, @NonNull Button taskMap,
      @NonNull TextView taskNews, @NonNull TextView taskNumTv, @NonNull RelativeLayout zxrwBtn) {
    this.rootView = rootView;
    this.aqiLevelIndicator = aqiLevelIndicator;
    this.aqiValue = aqiValue;
    this.book = book;
    this.city = city;
    this.container03 = container03;
    this.countBlock = countBlock;
    this.dcConfirmContainer = dcConfirmContainer;
    this.feedback = feedback;
    this.feedbackWrapper = feedbackWrapper;
    this.gridMap = gridMap;
    this.hcBtnContainer = hcBtnContainer;
    this.hcConfirmContainer = hcConfirmContainer;
    this.hcNumTv = hcNumTv;
    this.hcTxt = hcTxt;
    this.infoQueryBtn = infoQueryBtn;
    this.labelAqi = labelAqi;
    this.labelPm25 = labelPm25;
    this.labelPollutionFactor = labelPollutionFactor;
    this.labelTip = labelTip;
    this.mainTab = mainTab;
    this.mgdBtnContainer = mgdBtnContainer;
    this.msgNews = msgNews;
    this.newBlock = newBlock;
    this.num = num;
    this.partyBtn = partyBtn;
    this.pm25Value = pm25Value;
    this.principalFactor = principalFactor;
    this.refreshTime = refreshTime;
    this.setting = setting;
    this.statisticCount = statisticCount;
    this.statisticCountConfirm = statisticCountConfirm;
    this.statisticCountConfirmHc = statisticCountConfirmHc;
    this.statisticCountHc = statisticCountHc;
    this.statisticDcContainer = statisticDcContainer;
    this.statisticHcContainer = statisticHcContainer;
    this.statisticTitle = statisticTitle;
    this.statisticTitleHc = statisticTitleHc;
    this.statisticTitleT = statisticTitleT;
    this.statisticTitleTHc = statisticTitleTHc;
    this.supervise = supervise;
    this.taskBtnContainer = taskBtnContainer;
    this.taskMap = taskMap;
    this.taskNews = taskNews;
    this.taskNumTv = taskNumTv;
    this.zxrwBtn = zxrwBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root. Attachment is
    // kept false here and done once below.
    View root = inflater.inflate(R.layout.activity_main_back, parent, false);
    if (attachToParent) {
      // When attachToParent is true, the caller must supply a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBackBinding bind(@NonNull View rootView) {
    // The field name of each view is recorded before its lookup, for the error message.
    int id;
    String missingId;
    // Each failed check breaks out of this labelled block, so the method has one return, inside
    // the block, and one throw, after it.
    missingId: {
      // findViewById searches rootView and all its descendants. If two views in the tree share
      // this ID, the search returns one of them.
      id = R.id.aqi_level_indicator;
      missingId = "aqiLevelIndicator";
      TextView aqiLevelIndicator = rootView.findViewById(id);
      if (aqiLevelIndicator == null) {
        break missingId;
      }

      id = R.id.aqi_value;
      missingId = "aqiValue";
      TextView aqiValue = rootView.findViewById(id);
      if (aqiValue == null) {
        break missingId;
      }

      id = R.id.book;
      missingId = "book";
      TextView book = rootView.findViewById(id);
      if (book == null) {
        break missingId;
      }

      id = R.id.city;
      missingId = "city";
      TextView city = rootView.findViewById(id);
      if (city == null) {
        break missingId;
      }

      // A LinearLayout lookup. If the ID is found on a view of another type, the assignment throws
      // ClassCastException, which skips the missing-view message.
      id = R.id.container03;
      missingId = "container03";
      LinearLayout container03 = rootView.findViewById(id);
      if (container03 == null) {
        break missingId;
      }

      id = R.id.count_block;
      missingId = "countBlock";
      LinearLayout countBlock = rootView.findViewById(id);
      if (countBlock == null) {
        break missingId;
      }

      id = R.id.dc_confirm_container;
      missingId = "dcConfirmContainer";
      RelativeLayout dcConfirmContainer = rootView.findViewById(id);
      if (dcConfirmContainer == null) {
        break missingId;
      }

      id = R.id.feedback;
      missingId = "feedback";
      TextView feedback = rootView.findViewById(id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.feedback_wrapper;
      missingId = "feedbackWrapper";
      RelativeLayout feedbackWrapper = rootView.findViewById(id);
      if (feedbackWrapper == null) {
        break missingId;
      }

      // A Button lookup. A match on a view that is not a Button subclass fails with
      // ClassCastException at this assignment.
      id = R.id.grid_map;
      missingId = "gridMap";
      Button gridMap = rootView.findViewById(id);
      if (gridMap == null) {
        break missingId;
      }

      id = R.id.hc_btn_container;
      missingId = "hcBtnContainer";
      RelativeLayout hcBtnContainer = rootView.findViewById(id);
      if (hcBtnContainer == null) {
        break missingId;
      }

      id = R.id.hc_confirm_container;
      missingId = "hcConfirmContainer";
      RelativeLayout hcConfirmContainer = rootView.findViewById(id);
      if (hcConfirmContainer == null) {
        break missingId;
      }

      id = R.id.hc_num_tv;
      missingId = "hcNumTv";
      TextView hcNumTv = rootView.findViewById(id);
      if (hcNumTv == null) {
        break missingId;
      }

      id = R.id.hc_txt;
      missingId = "hcTxt";
      TextView hcTxt = rootView.findViewById(id);
      if (hcTxt == null) {
        break missingId;
      }

      // Typed as RelativeLayout although the name ends in Btn. The layout's view with this ID must
      // be a RelativeLayout.
      id = R.id.info_query_btn;
      missingId = "infoQueryBtn";
      RelativeLayout infoQueryBtn = rootView.findViewById(id);
      if (infoQueryBtn == null) {
        break missingId;
      }

      id = R.id.label_aqi;
      missingId = "labelAqi";
      TextView labelAqi = rootView.findViewById(id);
      if (labelAqi == null) {
        break missingId;
      }

      id = R.id.label_pm25;
      missingId = "labelPm25";
      TextView labelPm25 = rootView.findViewById(id);
      if (labelPm25 == null) {
        break missingId;
      }

      id = R.id.label_pollution_factor;
      missingId = "labelPollutionFactor";
      TextView labelPollutionFactor = rootView.findViewById(id);
      if (labelPollutionFactor == null) {
        break missingId;
      }

      id = R.id.label_tip;
      missingId = "labelTip";
      TextView labelTip = rootView.findViewById(id);
      if (labelTip == null) {
        break missingId;
      }

      id = R.id.main_tab;
      missingId = "mainTab";
      RelativeLayout mainTab = rootView.findViewById(id);
      if (mainTab == null) {
        break missingId;
      }

      id = R.id.mgd_btn_container;
      missingId = "mgdBtnContainer";
      RelativeLayout mgdBtnContainer = rootView.findViewById(id);
      if (mgdBtnContainer == null) {
        break missingId;
      }

      id = R.id.msg_news;
      missingId = "msgNews";
      TextView msgNews = rootView.findViewById(id);
      if (msgNews == null) {
        break missingId;
      }

      id = R.id.new_block;
      missingId = "newBlock";
      LinearLayout newBlock = rootView.findViewById(id);
      if (newBlock == null) {
        break missingId;
      }

      // The shortest field name in this class. If it is missing, the exception message ends in
      // "num".
      id = R.id.num;
      missingId = "num";
      TextView num = rootView.findViewById(id);
      if (num == null) {
        break missingId;
      }

      id = R.id.party_btn;
      missingId = "partyBtn";
      RelativeLayout partyBtn = rootView.findViewById(id);
      if (partyBtn == null) {
        break missingId;
      }

      id = R.id.pm25_value;
      missingId = "pm25Value";
      TextView pm25Value = rootView.findViewById(id);
      if (pm25Value == null) {
        break missingId;
      }

      id = R.id.principal_factor;
      missingId = "principalFactor";
      TextView principalFactor = rootView.findViewById(id);
      if (principalFactor == null) {
        break missingId;
      }

      id = R.id.refresh_time;
      missingId = "refreshTime";
      TextView refreshTime = rootView.findViewById(id);
      if (refreshTime == null) {
        break missingId;
      }

      id = R.id.setting;
      missingId = "setting";
      TextView setting = rootView.findViewById(id);
      if (setting == null) {
        break missingId;
      }

      // The four statistic count lookups run in a row, count, count_confirm, count_confirm_hc,
      // count_hc, following alphabetical order of the field names.
      id = R.id.statistic_count;
      missingId = "statisticCount";
      TextView statisticCount = rootView.findViewById(id);
      if (statisticCount == null) {
        break missingId;
      }

      id = R.id.statistic_count_confirm;
      missingId = "statisticCountConfirm";
      TextView statisticCountConfirm = rootView.findViewById(id);
      if (statisticCountConfirm == null) {
        break missingId;
      }

      id = R.id.statistic_count_confirm_hc;
      missingId = "statisticCountConfirmHc";
      TextView statisticCountConfirmHc = rootView.findViewById(id);
      if (statisticCountConfirmHc == null) {
        break missingId;
      }

      id = R.id.statistic_count_hc;
      missingId = "statisticCountHc";
      TextView statisticCountHc = rootView.findViewById(id);
      if (statisticCountHc == null) {
        break missingId;
      }

      id = R.id.statistic_dc_container;
      missingId = "statisticDcContainer";
      RelativeLayout statisticDcContainer = rootView.findViewById(id);
      if (statisticDcContainer == null) {
        break missingId;
      }

      id = R.id.statistic_hc_container;
      missingId = "statisticHcContainer";
      RelativeLayout statisticHcContainer = rootView.findViewById(id);
      if (statisticHcContainer == null) {
        break missingId;
      }

      // The four title lookups come next, in the same alphabetical order as their fields and
      // constructor parameters.
      id = R.id.statistic_title;
      missingId = "statisticTitle";
      TextView statisticTitle = rootView.findViewById(id);
      if (statisticTitle == null) {
        break missingId;
      }

      id = R.id.statistic_title_hc;
      missingId = "statisticTitleHc";
      TextView statisticTitleHc = rootView.findViewById(id);
      if (statisticTitleHc == null) {
        break missingId;
      }

      id = R.id.statistic_title_t;
      missingId = "statisticTitleT";
      TextView statisticTitleT = rootView.findViewById(id);
      if (statisticTitleT == null) {
        break missingId;
      }

      id = R.id.statistic_title_t_hc;
      missingId = "statisticTitleTHc";
      TextView statisticTitleTHc = rootView.findViewById(id);
      if (statisticTitleTHc == null) {
        break missingId;
      }

      id = R.id.supervise;
      missingId = "supervise";
      Button supervise = rootView.findViewById(id);
      if (supervise == null) {
        break missingId;
      }

      id = R.id.task_btn_container;
      missingId = "taskBtnContainer";
      RelativeLayout taskBtnContainer = rootView.findViewById(id);
      if (taskBtnContainer == null) {
        break missingId;
      }

      id = R.id.task_map;
      missingId = "taskMap";
      Button taskMap = rootView.findViewById(id);
      if (taskMap == null) {
        break missingId;
      }

      id = R.id.task_news;
      missingId = "taskNews";
      TextView taskNews = rootView.findViewById(id);
      if (taskNews == null) {
        break missingId;
      }

      id = R.id.task_num_tv;
      missingId = "taskNumTv";
      TextView taskNumTv = rootView.findViewById(id);
      if (taskNumTv == null) {
        break missingId;
      }

      // Last check. Passing it means every one of the forty-five children was found with the
      // expected type.
      id = R.id.zxrw_btn;
      missingId = "zxrwBtn";
      RelativeLayout zxrwBtn = rootView.findViewById(id);
      if (zxrwBtn == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order. Same-typed arguments swapped
      // here would not be caught by the compiler.
      return new ActivityMainBackBinding((LinearLayout) rootView, aqiLevelIndicator, aqiValue, book,
          city, container03, countBlock, dcConfirmContainer, feedback, feedbackWrapper, gridMap,
          hcBtnContainer, hcConfirmContainer, hcNumTv, hcTxt, infoQueryBtn, labelAqi, labelPm25,
          labelPollutionFactor, labelTip, mainTab, mgdBtnContainer, msgNews, newBlock, num,
          partyBtn, pm25Value, principalFactor, refreshTime, setting, statisticCount,
          statisticCountConfirm, statisticCountConfirmHc, statisticCountHc, statisticDcContainer,
          statisticHcContainer, statisticTitle, statisticTitleHc, statisticTitleT, statisticTitleTHc,
          supervise, taskBtnContainer, taskMap, taskNews, taskNumTv, zxrwBtn);
    }
    // Because lookups run alphabetically, the message names the alphabetically first missing
    // field. For example, if both feedback and zxrw_btn are absent, it names "feedback".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
