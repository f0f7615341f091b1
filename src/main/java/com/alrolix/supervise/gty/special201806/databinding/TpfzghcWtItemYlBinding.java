/*
 * Binds the tpfzghc_wt_item_yl layout. It holds a LinearLayout root, an ImageView and three
 * TextViews, all found by id. inflate builds the view tree and delegates to bind. bind returns a
 * binding with all four children set, or throws a NullPointerException that names the first one it
 * could not find.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;

public final class TpfzghcWtItemYlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final TextView itemYlCopy;

  @NonNull
  public final TextView itemYlDelete;

  @NonNull
  public final TextView itemYlTitle;

  private TpfzghcWtItemYlBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowRight,
      @NonNull TextView itemYlCopy, @NonNull TextView itemYlDelete, @NonNull TextView itemYlTitle) {
    this.rootView = rootView;
    this.arrowRight = arrowRight;
    this.itemYlCopy = itemYlCopy;
    this.itemYlDelete = itemYlDelete;
    this.itemYlTitle = itemYlTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TpfzghcWtItemYlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TpfzghcWtItemYlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the LinearLayout root and uses parent only for layout
    // params. Attaching via addView afterwards needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.tpfzghc_wt_item_yl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TpfzghcWtItemYlBinding bind(@NonNull View rootView) {
    // Holds the field name of the first required view that is missing.
    String missingId;
    // Lookups go arrowRight, itemYlCopy, itemYlDelete, itemYlTitle, and each sets missingId before
    // searching. If item_yl_copy is missing, arrowRight passes, the block breaks at the second
    // check, and the message ends in "itemYlCopy" whether or not the later views exist.
    missingId: {
      missingId = "arrowRight";
      ImageView arrowRight = rootView.findViewById(R.id.arrow_right);
      if (arrowRight == null) {
        break missingId;
      }

      missingId = "itemYlCopy";
      // The copy and delete entries are bound as TextViews, so views of another type under these
      // ids fail with a ClassCastException on assignment.
      TextView itemYlCopy = rootView.findViewById(R.id.item_yl_copy);
      if (itemYlCopy == null) {
        break missingId;
      }

      missingId = "itemYlDelete";
      TextView itemYlDelete = rootView.findViewById(R.id.item_yl_delete);
      if (itemYlDelete == null) {
        break missingId;
      }

      missingId = "itemYlTitle";
      TextView itemYlTitle = rootView.findViewById(R.id.item_yl_title);
      if (itemYlTitle == null) {
        break missingId;
      }

      // The LinearLayout cast on the root runs only after all four children are found; a root of
      // another type throws a ClassCastException here.
      return new TpfzghcWtItemYlBinding((LinearLayout) rootView, arrowRight, itemYlCopy,
          itemYlDelete, itemYlTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
