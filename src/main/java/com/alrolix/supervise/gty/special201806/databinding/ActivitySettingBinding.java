/*
 * Binds the activity_setting layout resource, whose root is a ScrollView holding thirteen
 * TextViews and four RelativeLayouts. The inflate overloads build the view tree and give it to
 * bind. bind resolves all seventeen children by resource ID in a fixed order and returns a binding
 * whose final fields reference them. The first ID not found ends the search and raises
 * NullPointerException with that child's field name, so callers never see a partly filled binding.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final TextView cacheSize;

  /**
   * clearData and the three wrapper fields are RelativeLayout containers, not text views. Code
   * that reads or sets text must use the TextView fields instead.
   */
  @NonNull
  public final RelativeLayout clearData;

  @NonNull
  public final TextView companyQuery;

  @NonNull
  public final RelativeLayout companyWrapper;

  @NonNull
  public final TextView examinationTable;

  @NonNull
  public final TextView feedback;

  @NonNull
  public final RelativeLayout feedbackWrapper;

  @NonNull
  public final TextView loginName;

  @NonNull
  public final TextView logout;

  @NonNull
  public final TextView modifyPwd;

  @NonNull
  public final TextView personalInfo;

  @NonNull
  public final TextView syncData;

  @NonNull
  public final RelativeLayout versionWrapper;

  @NonNull
  public final TextView workCourse;

  @NonNull
  public final TextView ycdj;

  @NonNull
  public final TextView ycpj;

  /**
   * Called only from bind, once all seventeen lookups succeed. Several arguments share a type, so
   * the argument order must match the field order here, or views would be stored under the wrong
   * names without a compile error.
   */
  private ActivitySettingBinding(@NonNull ScrollView rootView, @NonNull TextView appVersion,
      @NonNull TextView cacheSize, @NonNull RelativeLayout clearData,
      @NonNull TextView companyQuery, @NonNull RelativeLayout companyWrapper,
      @NonNull TextView examinationTable, @NonNull TextView feedback,
      @NonNull RelativeLayout feedbackWrapper, @NonNull TextView loginName, @NonNull TextView logout,
      @NonNull TextView modifyPwd, @NonNull TextView personalInfo, @NonNull TextView syncData,
      @NonNull RelativeLayout versionWrapper, @NonNull TextView workCourse, @NonNull TextView ycdj,
      @NonNull TextView ycpj) {
    // Only stores references; binding changes no view state such as text or listeners.
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.cacheSize = cacheSize;
    this.clearData = clearData;
    this.companyQuery = companyQuery;
    this.companyWrapper = companyWrapper;
    this.examinationTable = examinationTable;
    this.feedback = feedback;
    this.feedbackWrapper = feedbackWrapper;
    this.loginName = loginName;
    this.logout = logout;
    this.modifyPwd = modifyPwd;
    this.personalInfo = personalInfo;
    this.syncData = syncData;
    this.versionWrapper = versionWrapper;
    this.workCourse = workCourse;
    this.ycdj = ycdj;
    this.ycpj = ycpj;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned ScrollView is detached and the caller must attach
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params here. Attaching by hand after inflation
    // keeps the ScrollView, not the parent, as the view given to bind, and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Each step records the field name so the error names the first missing view.
    int id;
    String missingName;
    // Lookups run in the order listed, and each sets missingName before its search. If app_version
    // through login_name are all found but logout is missing, the message ends in logout and
    // modify_pwd onward are not searched.
    missingId: {
      id = R.id.app_version;
      missingName = "appVersion";
      TextView appVersion = rootView.findViewById(id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.cache_size;
      missingName = "cacheSize";
      TextView cacheSize = rootView.findViewById(id);
      if (cacheSize == null) {
        break missingId;
      }

      id = R.id.clear_data;
      missingName = "clearData";
      RelativeLayout clearData = rootView.findViewById(id);
      if (clearData == null) {
        break missingId;
      }

      id = R.id.company_query;
      missingName = "companyQuery";
      TextView companyQuery = rootView.findViewById(id);
      if (companyQuery == null) {
        break missingId;
      }

      id = R.id.company_wrapper;
      missingName = "companyWrapper";
      RelativeLayout companyWrapper = rootView.findViewById(id);
      if (companyWrapper == null) {
        break missingId;
      }

      id = R.id.examination_table;
      missingName = "examinationTable";
      TextView examinationTable = rootView.findViewById(id);
      if (examinationTable == null) {
        break missingId;
      }

      id = R.id.feedback;
      missingName = "feedback";
      TextView feedback = rootView.findViewById(id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.feedback_wrapper;
      missingName = "feedbackWrapper";
      RelativeLayout feedbackWrapper = rootView.findViewById(id);
      if (feedbackWrapper == null) {
        break missingId;
      }

      id = R.id.login_name;
      missingName = "loginName";
      TextView loginName = rootView.findViewById(id);
      if (loginName == null) {
        break missingId;
      }

      id = R.id.logout;
      missingName = "logout";
      TextView logout = rootView.findViewById(id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.modify_pwd;
      missingName = "modifyPwd";
      TextView modifyPwd = rootView.findViewById(id);
      if (modifyPwd == null) {
        break missingId;
      }

      id = R.id.personal_info;
      missingName = "personalInfo";
      TextView personalInfo = rootView.findViewById(id);
      if (personalInfo == null) {
        break missingId;
      }

      id = R.id.sync_data;
      missingName = "syncData";
      TextView syncData = rootView.findViewById(id);
      if (syncData == null) {
        break missingId;
      }

      // versionWrapper is a RelativeLayout while app_version is a TextView. The layout must keep
      // the matching view type for each ID, or the assignment from findViewById throws
      // ClassCastException.
      id = R.id.version_wrapper;
      missingName = "versionWrapper";
      RelativeLayout versionWrapper = rootView.findViewById(id);
      if (versionWrapper == null) {
        break missingId;
      }

      id = R.id.work_course;
      missingName = "workCourse";
      TextView workCourse = rootView.findViewById(id);
      if (workCourse == null) {
        break missingId;
      }

      id = R.id.ycdj;
      missingName = "ycdj";
      TextView ycdj = rootView.findViewById(id);
      if (ycdj == null) {
        break missingId;
      }

      id = R.id.ycpj;
      missingName = "ycpj";
      TextView ycpj = rootView.findViewById(id);
      if (ycpj == null) {
        break missingId;
      }

      // The root must be a ScrollView for this cast to succeed; any other top-level view type
      // throws ClassCastException.
      return new ActivitySettingBinding((ScrollView) rootView, appVersion, cacheSize, clearData,
          companyQuery, companyWrapper, examinationTable, feedback, feedbackWrapper, loginName,
          logout, modifyPwd, personalInfo, syncData, versionWrapper, workCourse, ycdj, ycpj);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
