/*
 * Binds bitrate_mode_config to typed final fields. The layout is a LinearLayout tree with three
 * EditText inputs, two LinearLayout sections, a RadioGroup, three RadioButtons and a TextView.
 * inflate creates the tree, and bind resolves all ten ids in a fixed order, throwing on the first
 * one absent, so a returned binding has every field set. The class only holds references: it reads
 * no input values and sets no listeners.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;

public final class BitrateModeConfigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The EditText field names follow their ids with underscores dropped. et_crfSize keeps its
   * existing capital and becomes etCrfSize.
   */
  @NonNull
  public final EditText etBitrate;

  @NonNull
  public final EditText etCrfSize;

  @NonNull
  public final EditText etMaxbitrate;

  /**
   * llBitrate and llCrf are typed LinearLayout, so the layout must declare them as LinearLayout or
   * a subclass. Any other view type under the same id makes the cast in bind throw
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout llBitrate;

  @NonNull
  public final LinearLayout llCrf;

  /**
   * The three RadioButtons and rgMode are looked up separately by id. bind does not check that the
   * buttons sit inside rgMode.
   */
  @NonNull
  public final RadioButton rbAuto;

  @NonNull
  public final RadioButton rbCbr;

  @NonNull
  public final RadioButton rbVbr;

  @NonNull
  public final RadioGroup rgMode;

  @NonNull
  public final TextView tvMaxbitrate;

  /**
   * Argument order must match the call at the end of bind. Several parameters share a type, such
   * as the three EditTexts, so a swap there would compile but bind the wrong inputs.
   */
  private BitrateModeConfigBinding(@NonNull LinearLayout rootView, @NonNull EditText etBitrate,
      @NonNull EditText etCrfSize, @NonNull EditText etMaxbitrate, @NonNull LinearLayout llBitrate,
      @NonNull LinearLayout llCrf, @NonNull RadioButton rbAuto, @NonNull RadioButton rbCbr,
      @NonNull RadioButton rbVbr, @NonNull RadioGroup rgMode, @NonNull TextView tvMaxbitrate) {
    this.rootView = rootView;
    this.etBitrate = etBitrate;
    this.etCrfSize = etCrfSize;
    this.etMaxbitrate = etMaxbitrate;
    this.llBitrate = llBitrate;
    this.llCrf = llCrf;
    this.rbAuto = rbAuto;
    this.rbCbr = rbCbr;
    this.rbVbr = rbVbr;
    this.rgMode = rgMode;
    this.tvMaxbitrate = tvMaxbitrate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BitrateModeConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BitrateModeConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent fixed at false and uses parent only for layout parameters. If
    // attachment is requested, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.bitrate_mode_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BitrateModeConfigBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // missingId is updated before each lookup and reported on the first null. For example, if
    // et_bitrate exists but et_crfSize does not, bind stops at the second step and the exception
    // message ends in "etCrfSize".
    missingId: {
      id = R.id.et_bitrate;
      missingId = "etBitrate";
      EditText etBitrate = (EditText) rootView.findViewById(id);
      if (etBitrate == null) {
        break missingId;
      }

      id = R.id.et_crfSize;
      missingId = "etCrfSize";
      EditText etCrfSize = (EditText) rootView.findViewById(id);
      if (etCrfSize == null) {
        break missingId;
      }

      id = R.id.et_maxbitrate;
      missingId = "etMaxbitrate";
      EditText etMaxbitrate = (EditText) rootView.findViewById(id);
      if (etMaxbitrate == null) {
        break missingId;
      }

      id = R.id.ll_bitrate;
      missingId = "llBitrate";
      LinearLayout llBitrate = (LinearLayout) rootView.findViewById(id);
      if (llBitrate == null) {
        break missingId;
      }

      id = R.id.ll_crf;
      missingId = "llCrf";
      LinearLayout llCrf = (LinearLayout) rootView.findViewById(id);
      if (llCrf == null) {
        break missingId;
      }

      id = R.id.rb_auto;
      missingId = "rbAuto";
      RadioButton rbAuto = (RadioButton) rootView.findViewById(id);
      if (rbAuto == null) {
        break missingId;
      }

      id = R.id.rb_cbr;
      missingId = "rbCbr";
      RadioButton rbCbr = (RadioButton) rootView.findViewById(id);
      if (rbCbr == null) {
        break missingId;
      }

      id = R.id.rb_vbr;
      missingId = "rbVbr";
      RadioButton rbVbr = (RadioButton) rootView.findViewById(id);
      if (rbVbr == null) {
        break missingId;
      }

      id = R.id.rg_mode;
      missingId = "rgMode";
      RadioGroup rgMode = (RadioGroup) rootView.findViewById(id);
      if (rgMode == null) {
        break missingId;
      }

      id = R.id.tv_maxbitrate;
      missingId = "tvMaxbitrate";
      TextView tvMaxbitrate = (TextView) rootView.findViewById(id);
      if (tvMaxbitrate == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though every
      // child was found.
      return new BitrateModeConfigBinding((LinearLayout) rootView, etBitrate, etCrfSize,
          etMaxbitrate, llBitrate, llCrf, rbAuto, rbCbr, rbVbr, rgMode, tvMaxbitrate);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
