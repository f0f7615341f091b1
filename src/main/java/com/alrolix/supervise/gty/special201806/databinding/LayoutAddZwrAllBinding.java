/*
 * Gathers the views of the layout_add_zwr_all layout into final fields: a LinearLayout root, six
 * LabelBindableEdit views and one nested LinearLayout. Both inflate overloads inflate the layout
 * and delegate to bind. bind looks up all seven children in field order and builds the binding
 * only after all of them are found. An absent child makes it throw, naming the field of the first
 * one missing.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.view.LabelBindableEdit;

public final class LayoutAddZwrAllBinding implements ViewBinding {
   /**
    * Returned by getRoot; it is the same view that was passed to bind, cast to LinearLayout.
    */
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final LabelBindableEdit cfjzwcqqk;

   @NonNull
   public final LabelBindableEdit gysscqqk;

   @NonNull
   public final LinearLayout moduleQyxz;

   @NonNull
   public final LabelBindableEdit qdqk;

   @NonNull
   public final LabelBindableEdit wfssyx;

   @NonNull
   public final LabelBindableEdit wrwpfqk;

   @NonNull
   public final LabelBindableEdit ylcpqyccqk;

   private LayoutAddZwrAllBinding(@NonNull LinearLayout rootView,
       @NonNull LabelBindableEdit cfjzwcqqk, @NonNull LabelBindableEdit gysscqqk,
       @NonNull LinearLayout moduleQyxz, @NonNull LabelBindableEdit qdqk,
       @NonNull LabelBindableEdit wfssyx, @NonNull LabelBindableEdit wrwpfqk,
       @NonNull LabelBindableEdit ylcpqyccqk) {
     this.rootView = rootView;
     this.cfjzwcqqk = cfjzwcqqk;
     this.gysscqqk = gysscqqk;
     this.moduleQyxz = moduleQyxz;
     this.qdqk = qdqk;
     this.wfssyx = wfssyx;
     this.wrwpfqk = wrwpfqk;
     this.ylcpqyccqk = ylcpqyccqk;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static LayoutAddZwrAllBinding inflate(@NonNull LayoutInflater inflater) {
     // No parent is given, so the root is detached and gets no layout params from a container.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static LayoutAddZwrAllBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // The parent is used for layout params only; attachToRoot is false so the inflater returns
     // the layout root, and the explicit addView below does any attaching when the flag is set.
     View root = inflater.inflate(R.layout.layout_add_zwr_all, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static LayoutAddZwrAllBinding bind(@NonNull View rootView) {
     // Reports the binding field name of the first required view that is missing.
     int id;
     String missingId;
     missingId: {
       id = R.id.cfjzwcqqk;
       LabelBindableEdit cfjzwcqqk = rootView.findViewById(id);
       if (cfjzwcqqk == null) {
         missingId = "cfjzwcqqk";
         break missingId;
       }

       id = R.id.gysscqqk;
       LabelBindableEdit gysscqqk = rootView.findViewById(id);
       if (gysscqqk == null) {
         missingId = "gysscqqk";
         break missingId;
       }

       // The only non-LabelBindableEdit lookup, and it runs third. A missing module_qyxz stops the
       // search before qdqk, wfssyx, wrwpfqk and ylcpqyccqk are looked up, and the message names
       // "moduleQyxz".
       id = R.id.module_qyxz;
       LinearLayout moduleQyxz = rootView.findViewById(id);
       if (moduleQyxz == null) {
         missingId = "moduleQyxz";
         break missingId;
       }

       id = R.id.qdqk;
       LabelBindableEdit qdqk = rootView.findViewById(id);
       if (qdqk == null) {
         missingId = "qdqk";
         break missingId;
       }

       id = R.id.wfssyx;
       LabelBindableEdit wfssyx = rootView.findViewById(id);
       if (wfssyx == null) {
         missingId = "wfssyx";
         break missingId;
       }

       id = R.id.wrwpfqk;
       LabelBindableEdit wrwpfqk = rootView.findViewById(id);
       if (wrwpfqk == null) {
         missingId = "wrwpfqk";
         break missingId;
       }

       id = R.id.ylcpqyccqk;
       LabelBindableEdit ylcpqyccqk = rootView.findViewById(id);
       if (ylcpqyccqk == null) {
         missingId = "ylcpqyccqk";
         break missingId;
       }

       // All seven lookups have succeeded here. The cast still requires the root itself to be a
       // LinearLayout, or ClassCastException is thrown.
       return new LayoutAddZwrAllBinding((LinearLayout) rootView, cfjzwcqqk, gysscqqk, moduleQyxz,
           qdqk, wfssyx, wrwpfqk, ylcpqyccqk);
     }
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
