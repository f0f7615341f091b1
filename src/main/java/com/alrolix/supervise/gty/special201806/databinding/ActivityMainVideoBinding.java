/*
 * Keeps references to the views of the activity_main_video layout, three of which are whole
 * included subtrees held as their own BitrateModeConfigBinding objects rather than as plain views.
 * The inflate overloads inflate the layout and pass its top view to bind. bind resolves each
 * required child in a fixed order, builds each nested binding as soon as its view is found, and
 * constructs this object only when nothing is missing. On the first absent view it throws with
 * that view's field name, so a returned instance never holds a null reference.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;

/**
 * Fields are final and set once by the private constructor, so an instance always reflects the
 * hierarchy given to bind and is never rebound.
 */
public final class ActivityMainVideoBinding implements ViewBinding {
  /**
   * The top view passed to bind, cast to LinearLayout; reached through getRoot, unlike the public
   * child fields.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btChoose;

  @NonNull
  public final Button btStart;

  @NonNull
  public final EditText etHeight;

  @NonNull
  public final EditText etMaxframerate;

  @NonNull
  public final EditText etMaxtime;

  @NonNull
  public final EditText etMintime;

  @NonNull
  public final EditText etOnlyFramerate;

  @NonNull
  public final EditText etOnlyScale;

  @NonNull
  public final EditText etWidth;

  @NonNull
  public final TextView height;

  /**
   * These three share one type but wrap separate subtrees found under different ids, so each
   * exposes its own set of children; they are bindings, not views.
   */
  @NonNull
  public final BitrateModeConfigBinding iCompress;

  @NonNull
  public final BitrateModeConfigBinding iOnlyCompress;

  @NonNull
  public final BitrateModeConfigBinding iRecord;

  @NonNull
  public final LinearLayout llCompress;

  @NonNull
  public final LinearLayout llMaxframerate;

  @NonNull
  public final LinearLayout llOnlyCompress;

  @NonNull
  public final LinearLayout llOnlyFramerate;

  @NonNull
  public final LinearLayout llOnlyScale;

  @NonNull
  public final RadioButton rbCompress;

  @NonNull
  public final RadioButton rbLocal;

  @NonNull
  public final RadioButton rbNoCompress;

  @NonNull
  public final RadioButton rbRecorder;

  @NonNull
  public final RadioGroup rgAspiration;

  @NonNull
  public final RadioGroup rgCompress;

  @NonNull
  public final Spinner spinnerCompress;

  @NonNull
  public final Spinner spinnerOnlyCompress;

  @NonNull
  public final Spinner spinnerRecord;

  @NonNull
  public final ScrollView sv;

  @NonNull
  public final TextView tvSize;

  private ActivityMainVideoBinding(@NonNull LinearLayout rootView, @NonNull Button btChoose,
      @NonNull Button btStart, @NonNull EditText etHeight, @NonNull EditText etMaxframerate,
      @NonNull EditText etMaxtime, @NonNull EditText etMintime, @NonNull EditText etOnlyFramerate,
      @NonNull EditText etOnlyScale, @NonNull EditText etWidth, @NonNull TextView height,
      @NonNull BitrateModeConfigBinding iCompress,
      @NonNull BitrateModeConfigBinding iOnlyCompress, @NonNull BitrateModeConfigBinding iRecord,
      @NonNull LinearLayout llCompress, @NonNull LinearLayout llMaxframerate,
      @NonNull LinearLayout llOnlyCompress, @NonNull LinearLayout llOnlyFramerate,
      @NonNull LinearLayout llOnlyScale, @NonNull RadioButton rbCompress,
      @NonNull RadioButton rbLocal, @NonNull RadioButton rbNoCompress,
      @NonNull RadioButton rbRecorder, @NonNull RadioGroup rgAspiration,
      @NonNull RadioGroup rgCompress, @NonNull Spinner spinnerCompress,
      @NonNull Spinner spinnerOnlyCompress, @NonNull Spinner spinnerRecord, @NonNull ScrollView sv,
      @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.btChoose = btChoose;
    this.btStart = btStart;
    this.etHeight = etHeight;
    this.etMaxframerate = etMaxframerate;
    this.etMaxtime = etMaxtime;
    this.etMintime = etMintime;
    this.etOnlyFramerate = etOnlyFramerate;
    this.etOnlyScale = etOnlyScale;
    this.etWidth = etWidth;
    this.height = height;
    this.iCompress = iCompress;
    this.iOnlyCompress = iOnlyCompress;
    this.iRecord = iRecord;
    this.llCompress = llCompress;
    this.llMaxframerate = llMaxframerate;
    this.llOnlyCompress = llOnlyCompress;
    this.llOnlyFramerate = llOnlyFramerate;
    this.llOnlyScale = llOnlyScale;
    this.rbCompress = rbCompress;
    this.rbLocal = rbLocal;
    this.rbNoCompress = rbNoCompress;
    this.rbRecorder = rbRecorder;
    this.rgAspiration = rgAspiration;
    this.rgCompress = rgCompress;
    this.spinnerCompress = spinnerCompress;
    this.spinnerOnlyCompress = spinnerOnlyCompress;
    this.spinnerRecord = spinnerRecord;
    this.sv = sv;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the layout is inflated with no parent, so
   * nothing is attached and the top view gets no layout params from one.
   */
  @NonNull
  public static ActivityMainVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because addView is
   * called on it without a check.
   */
  @NonNull
  public static ActivityMainVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here so the inflater returns the layout's top view; the parent still
    // serves to build layout params, and attaching happens below only on request.
    View root = inflater.inflate(R.layout.activity_main_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any view whose subtree, itself included, holds all required ids can be bound, since
   * findViewById searches from rootView downward.
   */
  @NonNull
  public static ActivityMainVideoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by name.
    String missingId;
    // A break from this labeled block skips the return and lands on the throw, with missingId
    // naming the failed lookup. For instance, if et_maxtime is the first absent id, lookups stop
    // there and the message ends with etMaxtime.
    missingId: {
      missingId = "btChoose";
      Button btChoose = rootView.findViewById(R.id.bt_choose);
      if (btChoose == null) {
        break missingId;
      }

      missingId = "btStart";
      Button btStart = rootView.findViewById(R.id.bt_start);
      if (btStart == null) {
        break missingId;
      }

      missingId = "etHeight";
      EditText etHeight = rootView.findViewById(R.id.et_height);
      if (etHeight == null) {
        break missingId;
      }

      missingId = "etMaxframerate";
      EditText etMaxframerate = rootView.findViewById(R.id.et_maxframerate);
      if (etMaxframerate == null) {
        break missingId;
      }

      missingId = "etMaxtime";
      EditText etMaxtime = rootView.findViewById(R.id.et_maxtime);
      if (etMaxtime == null) {
        break missingId;
      }

      missingId = "etMintime";
      EditText etMintime = rootView.findViewById(R.id.et_mintime);
      if (etMintime == null) {
        break missingId;
      }

      missingId = "etOnlyFramerate";
      EditText etOnlyFramerate = rootView.findViewById(R.id.et_only_framerate);
      if (etOnlyFramerate == null) {
        break missingId;
      }

      missingId = "etOnlyScale";
      EditText etOnlyScale = rootView.findViewById(R.id.et_only_scale);
      if (etOnlyScale == null) {
        break missingId;
      }

      missingId = "etWidth";
      EditText etWidth = rootView.findViewById(R.id.et_width);
      if (etWidth == null) {
        break missingId;
      }

      missingId = "height";
      TextView height = rootView.findViewById(R.id.height);
      if (height == null) {
        break missingId;
      }

      missingId = "iCompress";
      // Included layouts are fetched as plain View and checked for null first, so the nested bind
      // below is never handed null.
      View iCompress = rootView.findViewById(R.id.i_compress);
      if (iCompress == null) {
        break missingId;
      }
      // The nested binding is made right away, before the next lookup; if it throws, that
      // exception leaves this method instead of the missing-id message below.
      BitrateModeConfigBinding binditICompress = BitrateModeConfigBinding.bind(iCompress);

      missingId = "iOnlyCompress";
      View iOnlyCompress = rootView.findViewById(R.id.i_only_compress);
      if (iOnlyCompress == null) {
        break missingId;
      }
      // Same two-step pattern: a null check on the included view, then a separate nested binding
      // for its subtree.
      BitrateModeConfigBinding binditIOnlyCompress = BitrateModeConfigBinding.bind(iOnlyCompress);

      missingId = "iRecord";
      View iRecord = rootView.findViewById(R.id.i_record);
      if (iRecord == null) {
        break missingId;
      }
      // Last nested binding; from here on the lookups are plain views again.
      BitrateModeConfigBinding binditIRecord = BitrateModeConfigBinding.bind(iRecord);

      missingId = "llCompress";
      LinearLayout llCompress = rootView.findViewById(R.id.ll_compress);
      if (llCompress == null) {
        break missingId;
      }

      missingId = "llMaxframerate";
      LinearLayout llMaxframerate = rootView.findViewById(R.id.ll_maxframerate);
      if (llMaxframerate == null) {
        break missingId;
      }

      missingId = "llOnlyCompress";
      LinearLayout llOnlyCompress = rootView.findViewById(R.id.ll_only_compress);
      if (llOnlyCompress == null) {
        break missingId;
      }

      missingId = "llOnlyFramerate";
      LinearLayout llOnlyFramerate = rootView.findViewById(R.id.ll_only_framerate);
      if (llOnlyFramerate == null) {
        break missingId;
      }

      missingId = "llOnlyScale";
      LinearLayout llOnlyScale = rootView.findViewById(R.id.ll_only_scale);
      if (llOnlyScale == null) {
        break missingId;
      }

      missingId = "rbCompress";
      RadioButton rbCompress = rootView.findViewById(R.id.rb_compress);
      if (rbCompress == null) {
        break missingId;
      }

      missingId = "rbLocal";
      RadioButton rbLocal = rootView.findViewById(R.id.rb_local);
      if (rbLocal == null) {
        break missingId;
      }

      missingId = "rbNoCompress";
      RadioButton rbNoCompress = rootView.findViewById(R.id.rb_no_compress);
      if (rbNoCompress == null) {
        break missingId;
      }

      missingId = "rbRecorder";
      RadioButton rbRecorder = rootView.findViewById(R.id.rb_recorder);
      if (rbRecorder == null) {
        break missingId;
      }

      // Radio groups and their buttons are resolved independently; this method does not check that
      // the buttons sit inside either group.
      missingId = "rgAspiration";
      RadioGroup rgAspiration = rootView.findViewById(R.id.rg_aspiration);
      if (rgAspiration == null) {
        break missingId;
      }

      missingId = "rgCompress";
      RadioGroup rgCompress = rootView.findViewById(R.id.rg_compress);
      if (rgCompress == null) {
        break missingId;
      }

      missingId = "spinnerCompress";
      Spinner spinnerCompress = rootView.findViewById(R.id.spinner_compress);
      if (spinnerCompress == null) {
        break missingId;
      }

      missingId = "spinnerOnlyCompress";
      Spinner spinnerOnlyCompress = rootView.findViewById(R.id.spinner_only_compress);
      if (spinnerOnlyCompress == null) {
        break missingId;
      }

      missingId = "spinnerRecord";
      Spinner spinnerRecord = rootView.findViewById(R.id.spinner_record);
      if (spinnerRecord == null) {
        break missingId;
      }

      missingId = "sv";
      ScrollView sv = rootView.findViewById(R.id.sv);
      if (sv == null) {
        break missingId;
      }

      missingId = "tvSize";
      TextView tvSize = rootView.findViewById(R.id.tv_size);
      if (tvSize == null) {
        break missingId;
      }

      // Reached only after all twenty-nine lookups pass. The nested bindings go in where the
      // included views were found, and the cast of rootView to LinearLayout can still throw
      // ClassCastException.
      return new ActivityMainVideoBinding((LinearLayout) rootView, btChoose, btStart, etHeight,
          etMaxframerate, etMaxtime, etMintime, etOnlyFramerate, etOnlyScale, etWidth, height,
          binditICompress, binditIOnlyCompress, binditIRecord, llCompress, llMaxframerate,
          llOnlyCompress, llOnlyFramerate, llOnlyScale, rbCompress, rbLocal, rbNoCompress, rbRecorder,
          rgAspiration, rgCompress, spinnerCompress, spinnerOnlyCompress, spinnerRecord, sv, tvSize);
    }
    // missingId always holds a field name here, such as iRecord for the i_record id, never the
    // resource name itself.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
