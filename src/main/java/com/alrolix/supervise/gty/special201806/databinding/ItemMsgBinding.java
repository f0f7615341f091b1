/*
 * Binds the item_msg layout, a LinearLayout root with three TextViews, to final fields. inflate
 * produces the view tree and bind resolves each TextView by id. Only a tree in which all three are
 * present yields an instance, so code holding an ItemMsgBinding can use every field without null
 * checks.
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

public final class ItemMsgBinding implements ViewBinding {
   @NonNull
   private final LinearLayout rootView;

   @NonNull
   public final TextView msgDate;

   @NonNull
   public final TextView msgTitle;

   @NonNull
   public final TextView msgtype;

   private ItemMsgBinding(@NonNull LinearLayout rootView, @NonNull TextView msgDate,
       @NonNull TextView msgTitle, @NonNull TextView msgtype) {
     this.rootView = rootView;
     this.msgDate = msgDate;
     this.msgTitle = msgTitle;
     this.msgtype = msgtype;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static ItemMsgBinding inflate(@NonNull LayoutInflater inflater) {
     // No parent is given, so the root is neither attached nor given layout params from a
     // container.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemMsgBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     View root = inflater.inflate(R.layout.item_msg, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ItemMsgBinding bind(@NonNull View rootView) {
     // Reports the binding field name of the first required view that is missing.
     int id;
     String missingId;
     // The labeled block lets any failed lookup jump past the return straight to the throw. Only a
     // complete set of three views reaches the constructor.
     missingId: {
       id = R.id.msg_date;
       TextView msgDate = rootView.findViewById(id);
       if (msgDate == null) {
         missingId = "msgDate";
         break missingId;
       }

       id = R.id.msg_title;
       TextView msgTitle = rootView.findViewById(id);
       if (msgTitle == null) {
         missingId = "msgTitle";
         break missingId;
       }

       id = R.id.msgtype;
       TextView msgtype = rootView.findViewById(id);
       if (msgtype == null) {
         missingId = "msgtype";
         break missingId;
       }

       // The cast assumes the layout's root view is a LinearLayout; a different root type would
       // throw ClassCastException here even after all lookups passed.
       return new ItemMsgBinding((LinearLayout) rootView, msgDate, msgTitle, msgtype);
     }
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
