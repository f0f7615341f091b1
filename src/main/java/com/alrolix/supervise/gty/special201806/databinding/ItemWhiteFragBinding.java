/*
 * Holds the three TextViews of the item_white_frag layout under a LinearLayout root. inflate
 * builds the view tree and passes it to bind, which looks up area, wrydz and wrymc in that order.
 * It creates the binding only when all three exist, so every field of a returned instance is
 * non-null.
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

public final class ItemWhiteFragBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final TextView area;

   @NonNull
   public final TextView wrydz;

   @NonNull
   public final TextView wrymc;

   private ItemWhiteFragBinding(@NonNull LinearLayout rootView, @NonNull TextView area,
       @NonNull TextView wrydz, @NonNull TextView wrymc) {
     this.rootView = rootView;
     this.area = area;
     this.wrydz = wrydz;
     this.wrymc = wrymc;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static ItemWhiteFragBinding inflate(@NonNull LayoutInflater inflater) {
     // Produces a detached root with no container layout params, to be added to a parent by the
     // caller.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemWhiteFragBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     View root = inflater.inflate(R.layout.item_white_frag, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ItemWhiteFragBinding bind(@NonNull View rootView) {
     // Reports the binding field name of the first required view that is missing.
     int id;
     String missingId;
     missingId: {
       id = R.id.area;
       TextView area = rootView.findViewById(id);
       if (area == null) {
         missingId = "area";
         break missingId;
       }

       id = R.id.wrydz;
       TextView wrydz = rootView.findViewById(id);
       if (wrydz == null) {
         missingId = "wrydz";
         break missingId;
       }

       // wrymc is checked last. For example, if area and wrydz are found but wrymc is absent, the
       // exception message is "Missing required view with ID: wrymc".
       id = R.id.wrymc;
       TextView wrymc = rootView.findViewById(id);
       if (wrymc == null) {
         missingId = "wrymc";
         break missingId;
       }

       return new ItemWhiteFragBinding((LinearLayout) rootView, area, wrydz, wrymc);
     }
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
