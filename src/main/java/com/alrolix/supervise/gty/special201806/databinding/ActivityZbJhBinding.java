/*
 * Gives typed, final references to the views of the activity_zb_jh layout, so callers do not have
 * to look each one up themselves. A caller either inflates the layout through one of the two
 * inflate methods, both of which end in bind, or passes an already inflated view straight to bind.
 * bind looks up every expected child by resource ID in a fixed order and builds the object only
 * when all twenty-eight are found. Otherwise it throws, naming the first field whose view was
 * missing. After construction the references never change, and getRoot returns the outer
 * LinearLayout.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.view.PropertyView;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.fenrito.android.platform.view.AutoLineFeedLayout;
import com.fenrito.android.platform.view.BindableEditText;
import com.fenrito.android.platform.view.BindableTextView;

/**
 * Implements ViewBinding so that generic code can reach the inflated hierarchy through getRoot.
 * Instances come only from bind, because the constructor is private.
 */
public final class ActivityZbJhBinding implements ViewBinding {

    /**
     * Outermost view of the layout. bind casts the view it is given to LinearLayout, so the
     * layout's root element must be a LinearLayout or bind fails with a ClassCastException.
     */
    private final LinearLayout rootView;

    public final AutoLineFeedLayout evidencesContainer;

    public final ImageView indicator;

    public final BindableEditText jd;

    public final TextView locationAddress;

    public final ImageView locationIndicator;

    public final BindableEditText wd;

    public final PropertyView zbBh;

    public final PropertyView zbGgdw1;

    public final PropertyView zbGgdw2;

    public final BindableTextView zbMc;

    public final TextView zbSave;

    public final PropertyView zbSbgg1;

    public final PropertyView zbSbgg2;

    public final PropertyView zbScnl;

    public final SingleSelectElement zbSczk;

    public final BindableTextView zbTcsj;

    public final BindableTextView zbTcsk;

    public final LinearLayout zbTcskLayout;

    public final LinearLayout zbZwLayout;

    /**
     * The zbZwP, zbZwS and zbZwYs fields come in numbered sets of three. Each one is looked up by
     * its own ID, such as zb_zw_p1, and is checked separately from the others.
     */
    public final PropertyView zbZwP1;

    public final PropertyView zbZwP2;

    public final PropertyView zbZwP3;

    public final SingleSelectElement zbZwS1;

    public final SingleSelectElement zbZwS2;

    public final SingleSelectElement zbZwS3;

    public final PropertyView zbZwYs1;

    public final PropertyView zbZwYs2;

    public final PropertyView zbZwYs3;

    /**
     * Only stores references that bind has already checked for null. The parameters are
     * positional, so the argument order in bind must match this list exactly. Views of the same
     * type, such as the twelve PropertyViews, would compile even if two were swapped.
     */
    private ActivityZbJhBinding(LinearLayout linearLayout, AutoLineFeedLayout autoLineFeedLayout,
            ImageView imageView, BindableEditText bindableEditText, TextView textView,
            ImageView imageView2, BindableEditText bindableEditText2, PropertyView propertyView,
            PropertyView propertyView2, PropertyView propertyView3,
            BindableTextView bindableTextView, TextView textView2, PropertyView propertyView4,
            PropertyView propertyView5, PropertyView propertyView6, SingleSelectElement singleSelectElement,
            BindableTextView bindableTextView2, BindableTextView bindableTextView3,
            LinearLayout linearLayout2, LinearLayout linearLayout3, PropertyView propertyView7,
            PropertyView propertyView8, PropertyView propertyView9,
            SingleSelectElement singleSelectElement2, SingleSelectElement singleSelectElement3,
            SingleSelectElement singleSelectElement4, PropertyView propertyView10,
            PropertyView propertyView11, PropertyView propertyView12) {
        this.rootView = linearLayout;
        this.evidencesContainer = autoLineFeedLayout;
        this.indicator = imageView;
        this.jd = bindableEditText;
        this.locationAddress = textView;
        this.locationIndicator = imageView2;
        this.wd = bindableEditText2;
        this.zbBh = propertyView;
        this.zbGgdw1 = propertyView2;
        this.zbGgdw2 = propertyView3;
        this.zbMc = bindableTextView;
        this.zbSave = textView2;
        this.zbSbgg1 = propertyView4;
        this.zbSbgg2 = propertyView5;
        this.zbScnl = propertyView6;
        this.zbSczk = singleSelectElement;
        this.zbTcsj = bindableTextView2;
        this.zbTcsk = bindableTextView3;
        this.zbTcskLayout = linearLayout2;
        this.zbZwLayout = linearLayout3;
        this.zbZwP1 = propertyView7;
        this.zbZwP2 = propertyView8;
        this.zbZwP3 = propertyView9;
        this.zbZwS1 = singleSelectElement2;
        this.zbZwS2 = singleSelectElement3;
        this.zbZwS3 = singleSelectElement4;
        this.zbZwYs1 = propertyView10;
        this.zbZwYs2 = propertyView11;
        this.zbZwYs3 = propertyView12;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attach. Without a parent, the inflater has nothing to build
     * the root's layout parameters from.
     */
    public static ActivityZbJhBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToRoot is true, root must be non-null, because addView is called on it.
     */
    public static ActivityZbJhBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // Passing root while attach is false lets the inflater derive layout parameters from root
        // without adding the view. The add happens below instead, so the view is attached at most
        // once.
        View view = inflater.inflate(R.layout.activity_zb_jh, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        // The children are checked only after any attach. If a required view is missing, the
        // exception is thrown even though the view may already have been added to root.
        return bind(view);
    }

    /**
     * Resolves each required child in turn and returns a binding wrapping rootView. Any lookup
     * that yields null stops the search and ends in a NullPointerException, so a returned binding
     * has no null fields.
     */
    public static ActivityZbJhBinding bind(View rootView) {
        // Holds the field name of the first view that could not be found.
        String missingId;
        // The labeled block lets each failed lookup break straight to the throw after it. Control
        // cannot fall off the end of the block, because its last statement returns.
        missingId: {
            // Each name is set before its lookup, so after a break missingId holds the field that
            // failed. For example, if evidences_container is found but indicator is not, missingId
            // is "indicator" and no later IDs are searched.
            missingId = "evidencesContainer";
            // findViewById searches rootView itself and its descendants. If the ID belongs to a
            // view of an incompatible type, the cast throws ClassCastException rather than
            // breaking to the null path.
            AutoLineFeedLayout evidencesContainer = (AutoLineFeedLayout) rootView.findViewById(R.id.evidences_container);
            if (evidencesContainer == null) {
                break missingId;
            }

            missingId = "indicator";
            ImageView indicator = (ImageView) rootView.findViewById(R.id.indicator);
            if (indicator == null) {
                break missingId;
            }

            missingId = "jd";
            BindableEditText jd = (BindableEditText) rootView.findViewById(R.id.jd);
            if (jd == null) {
                break missingId;
            }

            missingId = "locationAddress";
            TextView locationAddress = (TextView) rootView.findViewById(R.id.location_address);
            if (locationAddress == null) {
                break missingId;
            }

            missingId = "locationIndicator";
            ImageView locationIndicator = (ImageView) rootView.findViewById(R.id.location_indicator);
            if (locationIndicator == null) {
                break missingId;
            }

            missingId = "wd";
            BindableEditText wd = (BindableEditText) rootView.findViewById(R.id.wd);
            if (wd == null) {
                break missingId;
            }

            missingId = "zbBh";
            PropertyView zbBh = (PropertyView) rootView.findViewById(R.id.zb_bh);
            if (zbBh == null) {
                break missingId;
            }

            missingId = "zbGgdw1";
            PropertyView zbGgdw1 = (PropertyView) rootView.findViewById(R.id.zb_ggdw1);
            if (zbGgdw1 == null) {
                break missingId;
            }

            missingId = "zbGgdw2";
            PropertyView zbGgdw2 = (PropertyView) rootView.findViewById(R.id.zb_ggdw2);
            if (zbGgdw2 == null) {
                break missingId;
            }

            missingId = "zbMc";
            BindableTextView zbMc = (BindableTextView) rootView.findViewById(R.id.zb_mc);
            if (zbMc == null) {
                break missingId;
            }

            missingId = "zbSave";
            TextView zbSave = (TextView) rootView.findViewById(R.id.zb_save);
            if (zbSave == null) {
                break missingId;
            }

            missingId = "zbSbgg1";
            PropertyView zbSbgg1 = (PropertyView) rootView.findViewById(R.id.zb_sbgg1);
            if (zbSbgg1 == null) {
                break missingId;
            }

            missingId = "zbSbgg2";
            PropertyView zbSbgg2 = (PropertyView) rootView.findViewById(R.id.zb_sbgg2);
            if (zbSbgg2 == null) {
                break missingId;
            }

            missingId = "zbScnl";
            PropertyView zbScnl = (PropertyView) rootView.findViewById(R.id.zb_scnl);
            if (zbScnl == null) {
                break missingId;
            }

            missingId = "zbSczk";
            SingleSelectElement zbSczk = (SingleSelectElement) rootView.findViewById(R.id.zb_sczk);
            if (zbSczk == null) {
                break missingId;
            }

            missingId = "zbTcsj";
            BindableTextView zbTcsj = (BindableTextView) rootView.findViewById(R.id.zb_tcsj);
            if (zbTcsj == null) {
                break missingId;
            }

            missingId = "zbTcsk";
            BindableTextView zbTcsk = (BindableTextView) rootView.findViewById(R.id.zb_tcsk);
            if (zbTcsk == null) {
                break missingId;
            }

            // zbTcskLayout and zbZwLayout are looked up independently of any views they may
            // contain. The order of lookups here only decides which name is reported when several
            // views are missing.
            missingId = "zbTcskLayout";
            LinearLayout zbTcskLayout = (LinearLayout) rootView.findViewById(R.id.zb_tcsk_layout);
            if (zbTcskLayout == null) {
                break missingId;
            }

            missingId = "zbZwLayout";
            LinearLayout zbZwLayout = (LinearLayout) rootView.findViewById(R.id.zb_zw_layout);
            if (zbZwLayout == null) {
                break missingId;
            }

            missingId = "zbZwP1";
            PropertyView zbZwP1 = (PropertyView) rootView.findViewById(R.id.zb_zw_p1);
            if (zbZwP1 == null) {
                break missingId;
            }

            missingId = "zbZwP2";
            PropertyView zbZwP2 = (PropertyView) rootView.findViewById(R.id.zb_zw_p2);
            if (zbZwP2 == null) {
                break missingId;
            }

            missingId = "zbZwP3";
            PropertyView zbZwP3 = (PropertyView) rootView.findViewById(R.id.zb_zw_p3);
            if (zbZwP3 == null) {
                break missingId;
            }

            missingId = "zbZwS1";
            SingleSelectElement zbZwS1 = (SingleSelectElement) rootView.findViewById(R.id.zb_zw_s1);
            if (zbZwS1 == null) {
                break missingId;
            }

            missingId = "zbZwS2";
            SingleSelectElement zbZwS2 = (SingleSelectElement) rootView.findViewById(R.id.zb_zw_s2);
            if (zbZwS2 == null) {
                break missingId;
            }

            missingId = "zbZwS3";
            SingleSelectElement zbZwS3 = (SingleSelectElement) rootView.findViewById(R.id.zb_zw_s3);
            if (zbZwS3 == null) {
                break missingId;
            }

            missingId = "zbZwYs1";
            PropertyView zbZwYs1 = (PropertyView) rootView.findViewById(R.id.zb_zw_ys1);
            if (zbZwYs1 == null) {
                break missingId;
            }

            missingId = "zbZwYs2";
            PropertyView zbZwYs2 = (PropertyView) rootView.findViewById(R.id.zb_zw_ys2);
            if (zbZwYs2 == null) {
                break missingId;
            }

            missingId = "zbZwYs3";
            PropertyView zbZwYs3 = (PropertyView) rootView.findViewById(R.id.zb_zw_ys3);
            if (zbZwYs3 == null) {
                break missingId;
            }

            // Reached only when all twenty-eight lookups succeeded. The cast of rootView requires
            // the layout root to be a LinearLayout.
            return new ActivityZbJhBinding((LinearLayout) rootView, evidencesContainer, indicator,
                    jd, locationAddress, locationIndicator, wd, zbBh, zbGgdw1, zbGgdw2, zbMc,
                    zbSave, zbSbgg1, zbSbgg2, zbScnl, zbSczk, zbTcsj, zbTcsk, zbTcskLayout,
                    zbZwLayout, zbZwP1, zbZwP2, zbZwP3, zbZwS1, zbZwS2, zbZwS3, zbZwYs1, zbZwYs2,
                    zbZwYs3);
        }
        // The message names the Java field, not the resource entry. A missing zb_zw_s2, for
        // example, gives "Missing required view with ID: zbZwS2".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
