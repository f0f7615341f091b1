/*
 * Holds typed references to the views of the item_inspect layout, a LinearLayout root with two
 * PropertyView children and one TextView. Both inflate overloads build the view tree and pass it
 * to bind. bind looks up each child by id and calls the private constructor only after every
 * lookup succeeds. A caller therefore gets either a binding whose fields are all non-null or an
 * exception.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.view.PropertyView;

public final class ItemInspectBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final PropertyView propertyView2;

   @NonNull
   public final TextView xcCount;

   @NonNull
   public final PropertyView xcr;

   /**
    * Private, so the only way to get an instance is through bind, which has already checked each
    * argument for null.
    */
   private ItemInspectBinding(@NonNull LinearLayout rootView, @NonNull PropertyView propertyView2,
       @NonNull TextView xcCount, @NonNull PropertyView xcr) {
     this.rootView = rootView;
     this.propertyView2 = propertyView2;
     this.xcCount = xcCount;
     this.xcr = xcr;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static ItemInspectBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemInspectBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Passing parent with attachToRoot false lets the root take its layout params from parent,
     // while the inflater still returns the layout's own root rather than parent. The manual
     // addView then does any attaching, so parent must be non-null when attachToParent is true.
     View root = inflater.inflate(R.layout.item_inspect, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ItemInspectBinding bind(@NonNull View rootView) {
     // Reports the binding field name of the first required view that is missing.
     int id;
     String missingId;
     missingId: {
       id = R.id.propertyView2;
       PropertyView propertyView2 = rootView.findViewById(id);
       if (propertyView2 == null) {
         missingId = "propertyView2";
         break missingId;
       }

       // For example, if propertyView2 is found but xc_count is absent, the break skips the rest
       // of the block and the message reads "Missing required view with ID: xcCount"; xcr is never
       // searched.
       id = R.id.xc_count;
       TextView xcCount = rootView.findViewById(id);
       if (xcCount == null) {
         missingId = "xcCount";
         break missingId;
       }

       id = R.id.xcr;
       PropertyView xcr = rootView.findViewById(id);
       if (xcr == null) {
         missingId = "xcr";
         break missingId;
       }

       return new ItemInspectBinding((LinearLayout) rootView, propertyView2, xcCount, xcr);
     }
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
