/*
 * Binds the activity_pw layout to typed references for 26 of its descendant views, so callers can
 * reach them without their own findViewById calls. Both inflate overloads end in bind. bind looks
 * up each required id under the given root, stops at the first absent one and throws, and
 * otherwise passes every view to the private constructor. The result only holds final references
 * to views that already exist, and it creates nothing after inflation.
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

public final class ActivityPwBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, kept private and exposed through getRoot. bind casts the root
   * to ScrollView, so a layout whose root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * This field, like every public field below, is non-null once bind succeeds, because bind
   * refuses to build the object if any of these ids is absent.
   */
  @NonNull
  public final LinearLayout allView;

  /**
   * Most views come in pairs that share a prefix: a TextView named ...Title beside a LinearLayout
   * named ...View. The prefixes are day, gl, gyly, hcrw, mgd, mgq, slw, vocs, zwr and zwryj.
   */
  @NonNull
  public final TextView dayTitle;

  @NonNull
  public final LinearLayout dayView;

  @NonNull
  public final TextView glTitle;

  @NonNull
  public final LinearLayout glView;

  @NonNull
  public final TextView gylyTitle;

  @NonNull
  public final LinearLayout gylyView;

  @NonNull
  public final TextView hcrwTitle;

  @NonNull
  public final LinearLayout hcrwView;

  @NonNull
  public final TextView mgdTitle;

  @NonNull
  public final LinearLayout mgdView;

  @NonNull
  public final TextView mgqTitle;

  @NonNull
  public final LinearLayout mgqView;

  /**
   * queryContainer, the three textview fields and title are the six views outside the Title/View
   * pairs.
   */
  @NonNull
  public final LinearLayout queryContainer;

  @NonNull
  public final TextView slwTitle;

  @NonNull
  public final LinearLayout slwView;

  @NonNull
  public final TextView textviewEndTime;

  @NonNull
  public final TextView textviewQuery;

  @NonNull
  public final TextView textviewStartTime;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView vocsTitle;

  @NonNull
  public final LinearLayout vocsView;

  @NonNull
  public final TextView zwrTitle;

  @NonNull
  public final LinearLayout zwrView;

  @NonNull
  public final TextView zwryjTitle;

  @NonNull
  public final LinearLayout zwryjView;

  /**
   * Private, so instances come only from bind, which has already checked every argument; the
   * parameters follow the field order one for one.
   */
  private ActivityPwBinding(@NonNull ScrollView rootView, @NonNull LinearLayout allView,
      @NonNull TextView dayTitle, @NonNull LinearLayout dayView, @NonNull TextView glTitle,
      @NonNull LinearLayout glView, @NonNull TextView gylyTitle, @NonNull LinearLayout gylyView,
      @NonNull TextView hcrwTitle, @NonNull LinearLayout hcrwView, @NonNull TextView mgdTitle,
      @NonNull LinearLayout mgdView, @NonNull TextView mgqTitle, @NonNull LinearLayout mgqView,
      @NonNull LinearLayout queryContainer, @NonNull TextView slwTitle,
      @NonNull LinearLayout slwView, @NonNull TextView textviewEndTime,
      @NonNull TextView textviewQuery, @NonNull TextView textviewStartTime, @NonNull TextView title,
      @NonNull TextView vocsTitle, @NonNull LinearLayout vocsView, @NonNull TextView zwrTitle,
      @NonNull LinearLayout zwrView, @NonNull TextView zwryjTitle,
      @NonNull LinearLayout zwryjView) {
    this.rootView = rootView;
    this.allView = allView;
    this.dayTitle = dayTitle;
    this.dayView = dayView;
    this.glTitle = glTitle;
    this.glView = glView;
    this.gylyTitle = gylyTitle;
    this.gylyView = gylyView;
    this.hcrwTitle = hcrwTitle;
    this.hcrwView = hcrwView;
    this.mgdTitle = mgdTitle;
    this.mgdView = mgdView;
    this.mgqTitle = mgqTitle;
    this.mgqView = mgqView;
    this.queryContainer = queryContainer;
    this.slwTitle = slwTitle;
    this.slwView = slwView;
    this.textviewEndTime = textviewEndTime;
    this.textviewQuery = textviewQuery;
    this.textviewStartTime = textviewStartTime;
    this.title = title;
    this.vocsTitle = vocsTitle;
    this.vocsView = vocsView;
    this.zwrTitle = zwrTitle;
    this.zwrView = zwrView;
    this.zwryjTitle = zwryjTitle;
    this.zwryjView = zwryjView;
  }

  /**
   * Overrides the ViewBinding method with the narrower ScrollView return type, so callers get the
   * root without casting.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent is used to build the root's layout params,
   * and nothing is attached.
   */
  @NonNull
  public static ActivityPwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the layout's own root rather than the parent, and
    // bind needs that root. A non-null parent is still used to generate matching layout params.
    View root = inflater.inflate(R.layout.activity_pw, parent, false);
    // Attaching is done by hand after inflation. When attachToParent is true, parent must be
    // non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if an id is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPwBinding bind(@NonNull View rootView) {
    // id is set before every lookup. missingId records the field name to report if that lookup
    // returns null.
    int id;
    String missingId;
    // The labeled block lets each failed lookup break straight to the throw below, skipping all
    // later lookups. Reaching the return means all 26 views were found.
    missingId: {
      id = R.id.all_view;
      // findViewById searches rootView and its descendants. The assignment fixes the expected
      // type, so a view of another class under this id fails with a ClassCastException rather than
      // producing null.
      LinearLayout allView = rootView.findViewById(id);
      if (allView == null) {
        missingId = "allView";
        break missingId;
      }

      id = R.id.day_title;
      TextView dayTitle = rootView.findViewById(id);
      if (dayTitle == null) {
        missingId = "dayTitle";
        break missingId;
      }

      id = R.id.day_view;
      LinearLayout dayView = rootView.findViewById(id);
      if (dayView == null) {
        missingId = "dayView";
        break missingId;
      }

      id = R.id.gl_title;
      TextView glTitle = rootView.findViewById(id);
      if (glTitle == null) {
        missingId = "glTitle";
        break missingId;
      }

      id = R.id.gl_view;
      LinearLayout glView = rootView.findViewById(id);
      if (glView == null) {
        missingId = "glView";
        break missingId;
      }

      id = R.id.gyly_title;
      TextView gylyTitle = rootView.findViewById(id);
      if (gylyTitle == null) {
        missingId = "gylyTitle";
        break missingId;
      }

      id = R.id.gyly_view;
      LinearLayout gylyView = rootView.findViewById(id);
      if (gylyView == null) {
        missingId = "gylyView";
        break missingId;
      }

      id = R.id.hcrw_title;
      TextView hcrwTitle = rootView.findViewById(id);
      if (hcrwTitle == null) {
        missingId = "hcrwTitle";
        break missingId;
      }

      id = R.id.hcrw_view;
      LinearLayout hcrwView = rootView.findViewById(id);
      if (hcrwView == null) {
        missingId = "hcrwView";
        break missingId;
      }

      id = R.id.mgd_title;
      TextView mgdTitle = rootView.findViewById(id);
      if (mgdTitle == null) {
        missingId = "mgdTitle";
        break missingId;
      }

      id = R.id.mgd_view;
      LinearLayout mgdView = rootView.findViewById(id);
      if (mgdView == null) {
        missingId = "mgdView";
        break missingId;
      }

      id = R.id.mgq_title;
      TextView mgqTitle = rootView.findViewById(id);
      if (mgqTitle == null) {
        missingId = "mgqTitle";
        break missingId;
      }

      id = R.id.mgq_view;
      LinearLayout mgqView = rootView.findViewById(id);
      if (mgqView == null) {
        missingId = "mgqView";
        break missingId;
      }

      id = R.id.query_container;
      LinearLayout queryContainer = rootView.findViewById(id);
      if (queryContainer == null) {
        missingId = "queryContainer";
        break missingId;
      }

      id = R.id.slw_title;
      TextView slwTitle = rootView.findViewById(id);
      if (slwTitle == null) {
        missingId = "slwTitle";
        break missingId;
      }

      id = R.id.slw_view;
      LinearLayout slwView = rootView.findViewById(id);
      if (slwView == null) {
        missingId = "slwView";
        break missingId;
      }

      id = R.id.textview_end_time;
      TextView textviewEndTime = rootView.findViewById(id);
      if (textviewEndTime == null) {
        missingId = "textviewEndTime";
        break missingId;
      }

      id = R.id.textview_query;
      TextView textviewQuery = rootView.findViewById(id);
      if (textviewQuery == null) {
        missingId = "textviewQuery";
        break missingId;
      }

      id = R.id.textview_start_time;
      TextView textviewStartTime = rootView.findViewById(id);
      if (textviewStartTime == null) {
        missingId = "textviewStartTime";
        break missingId;
      }

      // title is looked up with R.id.title like any other id, and a null result is reported as
      // "title".
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        missingId = "title";
        break missingId;
      }

      id = R.id.vocs_title;
      TextView vocsTitle = rootView.findViewById(id);
      if (vocsTitle == null) {
        missingId = "vocsTitle";
        break missingId;
      }

      id = R.id.vocs_view;
      LinearLayout vocsView = rootView.findViewById(id);
      if (vocsView == null) {
        missingId = "vocsView";
        break missingId;
      }

      id = R.id.zwr_title;
      TextView zwrTitle = rootView.findViewById(id);
      if (zwrTitle == null) {
        missingId = "zwrTitle";
        break missingId;
      }

      id = R.id.zwr_view;
      LinearLayout zwrView = rootView.findViewById(id);
      if (zwrView == null) {
        missingId = "zwrView";
        break missingId;
      }

      id = R.id.zwryj_title;
      TextView zwryjTitle = rootView.findViewById(id);
      if (zwryjTitle == null) {
        missingId = "zwryjTitle";
        break missingId;
      }

      // Last lookup. If every earlier check passed, a null here yields "Missing required view with
      // ID: zwryjView".
      id = R.id.zwryj_view;
      LinearLayout zwryjView = rootView.findViewById(id);
      if (zwryjView == null) {
        missingId = "zwryjView";
        break missingId;
      }

      // The ScrollView cast relies on the root declared in activity_pw. The remaining arguments
      // are the locals found above, in constructor order.
      return new ActivityPwBinding((ScrollView) rootView, allView, dayTitle, dayView, glTitle,
          glView, gylyTitle, gylyView, hcrwTitle, hcrwView, mgdTitle, mgdView, mgqTitle, mgqView,
          queryContainer, slwTitle, slwView, textviewEndTime, textviewQuery, textviewStartTime,
          title, vocsTitle, vocsView, zwrTitle, zwrView, zwryjTitle, zwryjView);
    }
    // Reached only through a break. For example, if all_view and day_title exist but day_view does
    // not, the lookups stop after three and the message ends with "dayView", the field name rather
    // than the resource name day_view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
