/*
 * Gives typed access to the item_zb layout: a LinearLayout root with an ImageView and two
 * TextViews. inflate creates the tree and bind finds each child by id, throwing on the first
 * absent one. The private constructor therefore only receives non-null views.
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

public final class ItemZbBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final ImageView arrowRight;

   @NonNull
   public final TextView itemZbDelete;

   @NonNull
   public final TextView itemZbTitle;

   private ItemZbBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowRight,
       @NonNull TextView itemZbDelete, @NonNull TextView itemZbTitle) {
     this.rootView = rootView;
     this.arrowRight = arrowRight;
     this.itemZbDelete = itemZbDelete;
     this.itemZbTitle = itemZbTitle;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static ItemZbBinding inflate(@NonNull LayoutInflater inflater) {
     // Inflates without a container, so the root is detached and has no parent-derived layout
     // params.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemZbBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     View root = inflater.inflate(R.layout.item_zb, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ItemZbBinding bind(@NonNull View rootView) {
     // Reports the binding field name of the first required view that is missing.
     int id;
     String missingId;
     missingId: {
       // findViewById checks rootView itself and then its descendants, so the first view in that
       // search with the arrow_right id is the one bound.
       id = R.id.arrow_right;
       ImageView arrowRight = rootView.findViewById(id);
       if (arrowRight == null) {
         missingId = "arrowRight";
         break missingId;
       }

       id = R.id.item_zb_delete;
       TextView itemZbDelete = rootView.findViewById(id);
       if (itemZbDelete == null) {
         missingId = "itemZbDelete";
         break missingId;
       }

       id = R.id.item_zb_title;
       TextView itemZbTitle = rootView.findViewById(id);
       if (itemZbTitle == null) {
         missingId = "itemZbTitle";
         break missingId;
       }

       // The root must be a LinearLayout for this cast to succeed; otherwise ClassCastException is
       // thrown after all three lookups have passed.
       return new ItemZbBinding((LinearLayout) rootView, arrowRight, itemZbDelete, itemZbTitle);
     }
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
