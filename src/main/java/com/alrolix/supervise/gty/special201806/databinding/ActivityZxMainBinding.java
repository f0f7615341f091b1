/*
 * Binds the activity_zx_main layout, a NestedScrollView tree, to twenty-eight typed child
 * references. Most of them come in threes: a TextView, a matching Num TextView and a
 * space-prefixed Space, for each of gl, gyly, mgd, mgq, slw, vocs, zwrjg and zwrtq. The rest are
 * tpf and three Space views (left, middle and right). Callers get an instance from inflate, which
 * creates the tree and delegates to bind, or from bind on an existing tree. bind checks every id
 * before the private constructor runs, so no field of a returned binding is null.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;

public final class ActivityZxMainBinding implements ViewBinding {
  /**
   * Private root reference, exposed only through getRoot; its type follows from the cast bind
   * applies to the view it is given.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView gl;

  /**
   * Each field ending in Num is found under the same id stem with a _num suffix, for example glNum
   * under R.id.gl_num. The Java name drops the underscore and capitalises the following letter.
   */
  @NonNull
  public final TextView glNum;

  @NonNull
  public final TextView gyly;

  @NonNull
  public final TextView gylyNum;

  @NonNull
  public final Space leftSpace;

  @NonNull
  public final TextView mgd;

  @NonNull
  public final TextView mgdNum;

  @NonNull
  public final TextView mgq;

  @NonNull
  public final TextView mgqNum;

  @NonNull
  public final Space middleSpace;

  @NonNull
  public final Space rightSpace;

  @NonNull
  public final TextView slw;

  @NonNull
  public final TextView slwNum;

  /**
   * Fields starting with space come from ids such as R.id.space_gl and are typed Space, a view
   * that draws nothing and only takes up the size and position the layout gives it.
   */
  @NonNull
  public final Space spaceGl;

  @NonNull
  public final Space spaceGyly;

  @NonNull
  public final Space spaceMgd;

  @NonNull
  public final Space spaceMgq;

  @NonNull
  public final Space spaceSlw;

  @NonNull
  public final Space spaceVocs;

  @NonNull
  public final Space spaceZwrjg;

  @NonNull
  public final Space spaceZwrtq;

  /**
   * The only TextView here without a Num partner or a space-prefixed Space.
   */
  @NonNull
  public final TextView tpf;

  @NonNull
  public final TextView vocs;

  @NonNull
  public final TextView vocsNum;

  @NonNull
  public final TextView zwrjg;

  @NonNull
  public final TextView zwrjgNum;

  @NonNull
  public final TextView zwrtq;

  @NonNull
  public final TextView zwrtqNum;

  /**
   * The parameter order matches both the field order and the argument order in bind's final call.
   * Many parameters share the type TextView or Space, so swapping two of them still compiles but
   * wires the wrong view into a field. A new view must be added in the same position in both
   * places.
   */
  private ActivityZxMainBinding(@NonNull NestedScrollView rootView, @NonNull TextView gl,
      @NonNull TextView glNum, @NonNull TextView gyly, @NonNull TextView gylyNum,
      @NonNull Space leftSpace, @NonNull TextView mgd, @NonNull TextView mgdNum,
      @NonNull TextView mgq, @NonNull TextView mgqNum, @NonNull Space middleSpace,
      @NonNull Space rightSpace, @NonNull TextView slw, @NonNull TextView slwNum,
      @NonNull Space spaceGl, @NonNull Space spaceGyly, @NonNull Space spaceMgd,
      @NonNull Space spaceMgq, @NonNull Space spaceSlw, @NonNull Space spaceVocs,
      @NonNull Space spaceZwrjg, @NonNull Space spaceZwrtq, @NonNull TextView tpf,
      @NonNull TextView vocs, @NonNull TextView vocsNum, @NonNull TextView zwrjg,
      @NonNull TextView zwrjgNum, @NonNull TextView zwrtq, @NonNull TextView zwrtqNum) {
    this.rootView = rootView;
    this.gl = gl;
    this.glNum = glNum;
    this.gyly = gyly;
    this.gylyNum = gylyNum;
    this.leftSpace = leftSpace;
    this.mgd = mgd;
    this.mgdNum = mgdNum;
    this.mgq = mgq;
    this.mgqNum = mgqNum;
    this.middleSpace = middleSpace;
    this.rightSpace = rightSpace;
    this.slw = slw;
    this.slwNum = slwNum;
    this.spaceGl = spaceGl;
    this.spaceGyly = spaceGyly;
    this.spaceMgd = spaceMgd;
    this.spaceMgq = spaceMgq;
    this.spaceSlw = spaceSlw;
    this.spaceVocs = spaceVocs;
    this.spaceZwrjg = spaceZwrjg;
    this.spaceZwrtq = spaceZwrtq;
    this.tpf = tpf;
    this.vocs = vocs;
    this.vocsNum = vocsNum;
    this.zwrjg = zwrjg;
    this.zwrjgNum = zwrjgNum;
    this.zwrtq = zwrtq;
    this.zwrtqNum = zwrtqNum;
  }

  /**
   * Declared with the NestedScrollView return type rather than View, so callers can use
   * scroll-specific methods on the root without casting.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attachment, so the returned root is detached and the caller must place
   * it.
   */
  @NonNull
  public static ActivityZxMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and uses parent only for the root's layout parameters. addView runs
   * only when attachToParent is true, which then needs a non-null parent or the call fails with a
   * NullPointerException.
   */
  @NonNull
  public static ActivityZxMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_zx_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view containing the required ids; the root must also be a NestedScrollView for the
   * final cast to succeed.
   */
  @NonNull
  public static ActivityZxMainBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Before each lookup, missingId is set to the field name about to be resolved, so any break
    // carries the name of the first view not found. Example: if the layout has gl, gl_num and gyly
    // but no gyly_num, the fourth lookup returns null and the exception message ends in "gylyNum".
    // The later twenty-four ids are never searched.
    missingId: {
      id = R.id.gl;
      missingId = "gl";
      TextView gl = (TextView) rootView.findViewById(id);
      if (gl == null) {
        break missingId;
      }

      id = R.id.gl_num;
      missingId = "glNum";
      TextView glNum = (TextView) rootView.findViewById(id);
      if (glNum == null) {
        break missingId;
      }

      id = R.id.gyly;
      missingId = "gyly";
      TextView gyly = (TextView) rootView.findViewById(id);
      if (gyly == null) {
        break missingId;
      }

      id = R.id.gyly_num;
      missingId = "gylyNum";
      TextView gylyNum = (TextView) rootView.findViewById(id);
      if (gylyNum == null) {
        break missingId;
      }

      id = R.id.left_space;
      missingId = "leftSpace";
      Space leftSpace = (Space) rootView.findViewById(id);
      if (leftSpace == null) {
        break missingId;
      }

      id = R.id.mgd;
      missingId = "mgd";
      TextView mgd = (TextView) rootView.findViewById(id);
      if (mgd == null) {
        break missingId;
      }

      id = R.id.mgd_num;
      missingId = "mgdNum";
      TextView mgdNum = (TextView) rootView.findViewById(id);
      if (mgdNum == null) {
        break missingId;
      }

      id = R.id.mgq;
      missingId = "mgq";
      TextView mgq = (TextView) rootView.findViewById(id);
      if (mgq == null) {
        break missingId;
      }

      id = R.id.mgq_num;
      missingId = "mgqNum";
      TextView mgqNum = (TextView) rootView.findViewById(id);
      if (mgqNum == null) {
        break missingId;
      }

      id = R.id.middle_space;
      missingId = "middleSpace";
      Space middleSpace = (Space) rootView.findViewById(id);
      if (middleSpace == null) {
        break missingId;
      }

      id = R.id.right_space;
      missingId = "rightSpace";
      Space rightSpace = (Space) rootView.findViewById(id);
      if (rightSpace == null) {
        break missingId;
      }

      id = R.id.slw;
      missingId = "slw";
      TextView slw = (TextView) rootView.findViewById(id);
      if (slw == null) {
        break missingId;
      }

      id = R.id.slw_num;
      missingId = "slwNum";
      TextView slwNum = (TextView) rootView.findViewById(id);
      if (slwNum == null) {
        break missingId;
      }

      id = R.id.space_gl;
      missingId = "spaceGl";
      Space spaceGl = (Space) rootView.findViewById(id);
      if (spaceGl == null) {
        break missingId;
      }

      id = R.id.space_gyly;
      missingId = "spaceGyly";
      Space spaceGyly = (Space) rootView.findViewById(id);
      if (spaceGyly == null) {
        break missingId;
      }

      id = R.id.space_mgd;
      missingId = "spaceMgd";
      Space spaceMgd = (Space) rootView.findViewById(id);
      if (spaceMgd == null) {
        break missingId;
      }

      id = R.id.space_mgq;
      missingId = "spaceMgq";
      Space spaceMgq = (Space) rootView.findViewById(id);
      if (spaceMgq == null) {
        break missingId;
      }

      id = R.id.space_slw;
      missingId = "spaceSlw";
      Space spaceSlw = (Space) rootView.findViewById(id);
      if (spaceSlw == null) {
        break missingId;
      }

      id = R.id.space_vocs;
      missingId = "spaceVocs";
      Space spaceVocs = (Space) rootView.findViewById(id);
      if (spaceVocs == null) {
        break missingId;
      }

      id = R.id.space_zwrjg;
      missingId = "spaceZwrjg";
      Space spaceZwrjg = (Space) rootView.findViewById(id);
      if (spaceZwrjg == null) {
        break missingId;
      }

      id = R.id.space_zwrtq;
      missingId = "spaceZwrtq";
      Space spaceZwrtq = (Space) rootView.findViewById(id);
      if (spaceZwrtq == null) {
        break missingId;
      }

      id = R.id.tpf;
      missingId = "tpf";
      TextView tpf = (TextView) rootView.findViewById(id);
      if (tpf == null) {
        break missingId;
      }

      id = R.id.vocs;
      missingId = "vocs";
      TextView vocs = (TextView) rootView.findViewById(id);
      if (vocs == null) {
        break missingId;
      }

      id = R.id.vocs_num;
      missingId = "vocsNum";
      TextView vocsNum = (TextView) rootView.findViewById(id);
      if (vocsNum == null) {
        break missingId;
      }

      id = R.id.zwrjg;
      missingId = "zwrjg";
      TextView zwrjg = (TextView) rootView.findViewById(id);
      if (zwrjg == null) {
        break missingId;
      }

      id = R.id.zwrjg_num;
      missingId = "zwrjgNum";
      TextView zwrjgNum = (TextView) rootView.findViewById(id);
      if (zwrjgNum == null) {
        break missingId;
      }

      id = R.id.zwrtq;
      missingId = "zwrtq";
      TextView zwrtq = (TextView) rootView.findViewById(id);
      if (zwrtq == null) {
        break missingId;
      }

      id = R.id.zwrtq_num;
      missingId = "zwrtqNum";
      TextView zwrtqNum = (TextView) rootView.findViewById(id);
      if (zwrtqNum == null) {
        break missingId;
      }

      // The root is cast only after all twenty-eight lookups succeed, so a root of the wrong type
      // shows up as ClassCastException only when the layout also holds every id.
      return new ActivityZxMainBinding((NestedScrollView) rootView, gl, glNum, gyly, gylyNum,
          leftSpace, mgd, mgdNum, mgq, mgqNum, middleSpace, rightSpace, slw, slwNum, spaceGl,
          spaceGyly, spaceMgd, spaceMgq, spaceSlw, spaceVocs, spaceZwrjg, spaceZwrtq, tpf, vocs,
          vocsNum, zwrjg, zwrjgNum, zwrtq, zwrtqNum);
    }
    // Only a break from the labelled block reaches this point.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
