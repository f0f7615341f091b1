/*
 * Holds typed references to the views of the inspect_list_item_nearby layout: a RelativeLayout
 * root, four text views, one LinearLayout and two image views. Callers either inflate the layout
 * with one of the two inflate methods or pass an already inflated view to bind. Both routes end in
 * bind, which finds each child by id and stops at the first one that is absent. An instance only
 * hands back the same view objects it was built with, so it can be kept next to the item view and
 * reused without further lookups.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;

/**
 * 附近企业列表item
 */
public final class InspectListItemNearbyBinding implements ViewBinding {
    /**
     * Root of the item; bind casts the view it is given to RelativeLayout, so a layout whose top
     * element is anything else fails there with a ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView companyAddress;

    @NonNull
    public final TextView companyDistance;

    @NonNull
    public final TextView companyName;

    @NonNull
    public final LinearLayout mainContent;

    @NonNull
    public final ImageView nextLevelIndicator;

    @NonNull
    public final ImageView qyIcon;

    @NonNull
    public final TextView statusCheckState;

    /**
     * Private, so bind is the only caller, and bind calls it only after every lookup has returned
     * a view; a live instance therefore never holds a null field.
     */
    private InspectListItemNearbyBinding(@NonNull RelativeLayout rootView,
                                         @NonNull TextView companyAddress,
                                         @NonNull TextView companyDistance,
                                         @NonNull TextView companyName,
                                         @NonNull LinearLayout mainContent,
                                         @NonNull ImageView nextLevelIndicator,
                                         @NonNull ImageView qyIcon,
                                         @NonNull TextView statusCheckState) {
        this.rootView = rootView;
        this.companyAddress = companyAddress;
        this.companyDistance = companyDistance;
        this.companyName = companyName;
        this.mainContent = mainContent;
        this.nextLevelIndicator = nextLevelIndicator;
        this.qyIcon = qyIcon;
        this.statusCheckState = statusCheckState;
    }

    /**
     * Returns the exact RelativeLayout that was passed to bind, typed narrower than the View
     * declared by ViewBinding.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no LayoutParams from a parent and is not attached
     * anywhere.
     */
    @NonNull
    public static InspectListItemNearbyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InspectListItemNearbyBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes become LayoutParams; with
    // attachToRoot false, inflate returns the item root itself rather than the parent, and bind
    // needs that root.
    View root=    inflater.inflate(R.layout.inspect_list_item_nearby, parent, false);
      // Attaching happens here instead of inside inflate, and it appends the root as the parent's
      // last child; parent is dereferenced on this path, so it must be non-null whenever
      // attachToParent is true.
      if(attachToParent){
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the seven children in a fixed order and builds the binding from them. No cache is
     * kept, so each call repeats the lookups.
     */
    @NonNull
    public static InspectListItemNearbyBinding bind(@NonNull View rootView) {
        // Each lookup records the field name reported if that view is missing.
        String missingId;
        // A failed lookup breaks out of this block to the throw below, with missingId still
        // holding the name of the view just looked for; a full pass returns from inside the block,
        // so the throw is reached only through a break.
        missingId:
        {
            missingId = "companyAddress";
            TextView companyAddress = rootView.findViewById(R.id.company_address);
            if (companyAddress == null) {
                break missingId;
            }

            missingId = "companyDistance";
            TextView companyDistance = rootView.findViewById(R.id.company_distance);
            if (companyDistance == null) {
                break missingId;
            }

            missingId = "companyName";
            TextView companyName = rootView.findViewById(R.id.company_name);
            if (companyName == null) {
                break missingId;
            }

            missingId = "mainContent";
            LinearLayout mainContent = rootView.findViewById(R.id.main_content);
            if (mainContent == null) {
                break missingId;
            }

            missingId = "nextLevelIndicator";
            ImageView nextLevelIndicator = rootView.findViewById(R.id.next_level_indicator);
            if (nextLevelIndicator == null) {
                break missingId;
            }

            missingId = "qyIcon";
            ImageView qyIcon = rootView.findViewById(R.id.qy_icon);
            if (qyIcon == null) {
                break missingId;
            }

            missingId = "statusCheckState";
            TextView statusCheckState = rootView.findViewById(R.id.status_check_state);
            if (statusCheckState == null) {
                break missingId;
            }

            // Runs only when all seven lookups succeeded; the cast to RelativeLayout is the last
            // check on the passed view.
            return new InspectListItemNearbyBinding((RelativeLayout) rootView, companyAddress,
                    companyDistance, companyName, mainContent, nextLevelIndicator, qyIcon,
                    statusCheckState);
        }
        // The message carries the field name, not the resource id. If company_name is absent, for
        // example, the first two lookups succeed, missingId is "companyName" when the break fires,
        // and the message ends in "companyName".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
