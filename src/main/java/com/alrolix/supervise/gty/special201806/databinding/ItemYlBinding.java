/*
 * Exposes the item_yl layout as typed fields: a LinearLayout root, one ImageView and three
 * TextViews. Both inflate overloads produce the view tree and defer to bind. bind searches for the
 * four children in field order and stops at the first missing one, so a binding exists only when
 * the whole set is present.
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

public final class ItemYlBinding implements ViewBinding {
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

   /**
    * Private and reached only from bind, after every argument has passed its null check.
    */
   private ItemYlBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowRight,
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
   public static ItemYlBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemYlBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // The root takes its layout params from parent but is not attached by the inflater. Attaching
     // is done by the addView below when requested, and that call requires parent to be non-null.
     View root = inflater.inflate(R.layout.item_yl, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ItemYlBinding bind(@NonNull View rootView) {
     // Reports the binding field name of the first required view that is missing.
     int id;
     String missingId;
     missingId: {
       id = R.id.arrow_right;
       ImageView arrowRight = rootView.findViewById(id);
       if (arrowRight == null) {
         missingId = "arrowRight";
         break missingId;
       }

       id = R.id.item_yl_copy;
       TextView itemYlCopy = rootView.findViewById(id);
       if (itemYlCopy == null) {
         missingId = "itemYlCopy";
         break missingId;
       }

       // Reached only when arrow_right and item_yl_copy were both found. If item_yl_delete is
       // missing, the message ends with "itemYlDelete" and item_yl_title is never searched.
       id = R.id.item_yl_delete;
       TextView itemYlDelete = rootView.findViewById(id);
       if (itemYlDelete == null) {
         missingId = "itemYlDelete";
         break missingId;
       }

       id = R.id.item_yl_title;
       TextView itemYlTitle = rootView.findViewById(id);
       if (itemYlTitle == null) {
         missingId = "itemYlTitle";
         break missingId;
       }

       return new ItemYlBinding((LinearLayout) rootView, arrowRight, itemYlCopy, itemYlDelete,
           itemYlTitle);
     }
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
