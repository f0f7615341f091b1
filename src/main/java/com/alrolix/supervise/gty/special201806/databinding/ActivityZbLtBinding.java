/*
 * Wraps the activity_zb_lt layout in an object whose public final fields give typed access to its
 * views. Both inflate overloads build the view tree and pass its root to bind, which looks up each
 * view by ID in a fixed order and then hands them all to the private constructor. If any required
 * view is absent, bind throws a NullPointerException naming the first missing field. No field
 * changes after construction, so one instance always refers to the same views it found in a single
 * tree.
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
import com.alrolix.supervise.gty.special201806.view.PropertyView;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.fenrito.android.platform.view.AutoLineFeedLayout;
import com.fenrito.android.platform.view.BindableEditText;
import com.fenrito.android.platform.view.BindableTextView;

/**
 * Implements ViewBinding, so code that only knows the interface can still reach the inflated tree
 * through getRoot.
 */
public final class ActivityZbLtBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot. bind casts the root to LinearLayout, so
     * binding any other root type fails with a ClassCastException before this field is set.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AutoLineFeedLayout evidencesContainer;

    @NonNull
    public final ImageView indicator;

    @NonNull
    public final BindableEditText jd;

    @NonNull
    public final TextView locationAddress;

    @NonNull
    public final ImageView locationIndicator;

    @NonNull
    public final BindableEditText wd;

    @NonNull
    public final PropertyView zbBh;

    @NonNull
    public final PropertyView zbBhqkjwtxs;

    @NonNull
    public final PropertyView zbCnttzhqk;

    @NonNull
    public final PropertyView zbCs1;

    @NonNull
    public final PropertyView zbCs2;

    @NonNull
    public final PropertyView zbCs3;

    @NonNull
    public final PropertyView zbCs4;

    @NonNull
    public final PropertyView zbCs5;

    @NonNull
    public final PropertyView zbCs6;

    @NonNull
    public final PropertyView zbCs7;

    @NonNull
    public final PropertyView zbCs8;

    @NonNull
    public final LinearLayout zbCsLayout;

    @NonNull
    public final PropertyView zbGgdw;

    @NonNull
    public final BindableTextView zbMc;

    @NonNull
    public final TextView zbSave;

    @NonNull
    public final PropertyView zbSbgg;

    @NonNull
    public final PropertyView zbScnl;

    @NonNull
    public final SingleSelectElement zbSczk;

    @NonNull
    public final BindableTextView zbTcsj;

    @NonNull
    public final BindableTextView zbTcsk;

    @NonNull
    public final LinearLayout zbTcskLayout;

    @NonNull
    public final SingleSelectElement zbYxzsfyz;

    @NonNull
    public final LinearLayout zbZwLayout;

    @NonNull
    public final PropertyView zbZwP1;

    @NonNull
    public final PropertyView zbZwP2;

    @NonNull
    public final PropertyView zbZwP3;

    @NonNull
    public final SingleSelectElement zbZwS1;

    @NonNull
    public final SingleSelectElement zbZwS2;

    @NonNull
    public final SingleSelectElement zbZwS3;

    @NonNull
    public final PropertyView zbZwYs1;

    @NonNull
    public final PropertyView zbZwYs2;

    @NonNull
    public final PropertyView zbZwYs3;

    /**
     * Only bind calls this constructor. Many parameters share the PropertyView or
     * SingleSelectElement type, so swapping two of them here or in the call from bind would still
     * compile but silently put the wrong view in a field. Keep both argument lists in the same
     * order.
     */
    private ActivityZbLtBinding(@NonNull LinearLayout rootView,
            @NonNull AutoLineFeedLayout evidencesContainer, @NonNull ImageView indicator,
            @NonNull BindableEditText jd, @NonNull TextView locationAddress,
            @NonNull ImageView locationIndicator, @NonNull BindableEditText wd,
            @NonNull PropertyView zbBh, @NonNull PropertyView zbBhqkjwtxs,
            @NonNull PropertyView zbCnttzhqk, @NonNull PropertyView zbCs1,
            @NonNull PropertyView zbCs2, @NonNull PropertyView zbCs3, @NonNull PropertyView zbCs4,
            @NonNull PropertyView zbCs5, @NonNull PropertyView zbCs6, @NonNull PropertyView zbCs7,
            @NonNull PropertyView zbCs8, @NonNull LinearLayout zbCsLayout,
            @NonNull PropertyView zbGgdw, @NonNull BindableTextView zbMc, @NonNull TextView zbSave,
            @NonNull PropertyView zbSbgg, @NonNull PropertyView zbScnl,
            @NonNull SingleSelectElement zbSczk, @NonNull BindableTextView zbTcsj,
            @NonNull BindableTextView zbTcsk, @NonNull LinearLayout zbTcskLayout,
            @NonNull SingleSelectElement zbYxzsfyz, @NonNull LinearLayout zbZwLayout,
            @NonNull PropertyView zbZwP1, @NonNull PropertyView zbZwP2,
            @NonNull PropertyView zbZwP3, @NonNull SingleSelectElement zbZwS1,
            @NonNull SingleSelectElement zbZwS2, @NonNull SingleSelectElement zbZwS3,
            @NonNull PropertyView zbZwYs1, @NonNull PropertyView zbZwYs2,
            @NonNull PropertyView zbZwYs3) {
        // Plain one-to-one assignments with no checks; the null checks have already been done in
        // bind, and the order of these lines has no effect.
        this.rootView = rootView;
        this.evidencesContainer = evidencesContainer;
        this.indicator = indicator;
        this.jd = jd;
        this.locationAddress = locationAddress;
        this.locationIndicator = locationIndicator;
        this.wd = wd;
        this.zbBh = zbBh;
        this.zbBhqkjwtxs = zbBhqkjwtxs;
        this.zbCnttzhqk = zbCnttzhqk;
        this.zbCs1 = zbCs1;
        this.zbCs2 = zbCs2;
        this.zbCs3 = zbCs3;
        this.zbCs4 = zbCs4;
        this.zbCs5 = zbCs5;
        this.zbCs6 = zbCs6;
        this.zbCs7 = zbCs7;
        this.zbCs8 = zbCs8;
        this.zbCsLayout = zbCsLayout;
        this.zbGgdw = zbGgdw;
        this.zbMc = zbMc;
        this.zbSave = zbSave;
        this.zbSbgg = zbSbgg;
        this.zbScnl = zbScnl;
        this.zbSczk = zbSczk;
        this.zbTcsj = zbTcsj;
        this.zbTcsk = zbTcsk;
        this.zbTcskLayout = zbTcskLayout;
        this.zbYxzsfyz = zbYxzsfyz;
        this.zbZwLayout = zbZwLayout;
        this.zbZwP1 = zbZwP1;
        this.zbZwP2 = zbZwP2;
        this.zbZwP3 = zbZwP3;
        this.zbZwS1 = zbZwS1;
        this.zbZwS2 = zbZwS2;
        this.zbZwS3 = zbZwS3;
        this.zbZwYs1 = zbZwYs1;
        this.zbZwYs2 = zbZwYs2;
        this.zbZwYs3 = zbZwYs3;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same root instance on every call, so callers can compare it by identity or
        // pass it to setContentView.
        return rootView;
    }

    /**
     * Shorthand for inflating without a parent. The root is built with no parent layout params and
     * is not attached anywhere; the caller must attach it, for example through setContentView.
     */
    @NonNull
    public static ActivityZbLtBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the view is added to it
     * directly below. When attachToParent is false, parent may be null.
     */
    @NonNull
    public static ActivityZbLtBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, even when the caller asked for attachment.
        // This lets the parent supply layout params for the root while the adding is done
        // separately below. As a result, the value passed to bind is always the layout's own root
        // rather than the parent.
        View root = inflater.inflate(R.layout.activity_zb_lt, parent, false);
        if (attachToParent) {
            // addView with no index appends the root after any children parent already has.
            parent.addView(root);
        }
        // All view lookups and the missing-view check happen in bind, so both inflate paths fail
        // the same way on a layout that lacks a required ID.
        return bind(root);
    }

    /**
     * Can also be used on a tree that was inflated elsewhere, as long as its root is a
     * LinearLayout containing every required ID. findViewById searches the root and all its
     * descendants and returns the first match for each ID.
     */
    @NonNull
    public static ActivityZbLtBinding bind(@NonNull View rootView) {
        // Each lookup records the field name first, so a missing view can be reported by name.
        String missingName;
        // Every successful path returns from inside this labelled block. The throw after it runs
        // only when a break leaves the block early, and at that point missingName holds the field
        // whose lookup failed.
        missingId: {
            // missingName is set before each lookup, so a break always reports the view being
            // checked at that moment. Example: if the tree has no R.id.jd, the first three steps
            // set missingName to "evidencesContainer", then "indicator", then "jd". The jd lookup
            // returns null, the block is left, and the message ends in "jd".
            missingName = "evidencesContainer";
            // findViewById returns its result already typed as the local variable's class. If the
            // view with this ID has an incompatible class, this line fails with a
            // ClassCastException, not the missing-view exception below.
            AutoLineFeedLayout evidencesContainer = rootView.findViewById(R.id.evidences_container);
            if (evidencesContainer == null) {
                break missingId;
            }

            missingName = "indicator";
            ImageView indicator = rootView.findViewById(R.id.indicator);
            if (indicator == null) {
                break missingId;
            }

            missingName = "jd";
            BindableEditText jd = rootView.findViewById(R.id.jd);
            if (jd == null) {
                break missingId;
            }

            missingName = "locationAddress";
            TextView locationAddress = rootView.findViewById(R.id.location_address);
            if (locationAddress == null) {
                break missingId;
            }

            missingName = "locationIndicator";
            ImageView locationIndicator = rootView.findViewById(R.id.location_indicator);
            if (locationIndicator == null) {
                break missingId;
            }

            missingName = "wd";
            BindableEditText wd = rootView.findViewById(R.id.wd);
            if (wd == null) {
                break missingId;
            }

            // From here on the lookups follow the same pattern. Only the first missing view is
            // ever reported, so a layout missing several IDs needs repeated runs to find them all.
            missingName = "zbBh";
            PropertyView zbBh = rootView.findViewById(R.id.zb_bh);
            if (zbBh == null) {
                break missingId;
            }

            missingName = "zbBhqkjwtxs";
            PropertyView zbBhqkjwtxs = rootView.findViewById(R.id.zb_bhqkjwtxs);
            if (zbBhqkjwtxs == null) {
                break missingId;
            }

            missingName = "zbCnttzhqk";
            PropertyView zbCnttzhqk = rootView.findViewById(R.id.zb_cnttzhqk);
            if (zbCnttzhqk == null) {
                break missingId;
            }

            missingName = "zbCs1";
            PropertyView zbCs1 = rootView.findViewById(R.id.zb_cs1);
            if (zbCs1 == null) {
                break missingId;
            }

            missingName = "zbCs2";
            PropertyView zbCs2 = rootView.findViewById(R.id.zb_cs2);
            if (zbCs2 == null) {
                break missingId;
            }

            missingName = "zbCs3";
            PropertyView zbCs3 = rootView.findViewById(R.id.zb_cs3);
            if (zbCs3 == null) {
                break missingId;
            }

            missingName = "zbCs4";
            PropertyView zbCs4 = rootView.findViewById(R.id.zb_cs4);
            if (zbCs4 == null) {
                break missingId;
            }

            missingName = "zbCs5";
            PropertyView zbCs5 = rootView.findViewById(R.id.zb_cs5);
            if (zbCs5 == null) {
                break missingId;
            }

            missingName = "zbCs6";
            PropertyView zbCs6 = rootView.findViewById(R.id.zb_cs6);
            if (zbCs6 == null) {
                break missingId;
            }

            missingName = "zbCs7";
            PropertyView zbCs7 = rootView.findViewById(R.id.zb_cs7);
            if (zbCs7 == null) {
                break missingId;
            }

            missingName = "zbCs8";
            PropertyView zbCs8 = rootView.findViewById(R.id.zb_cs8);
            if (zbCs8 == null) {
                break missingId;
            }

            // LinearLayout lookups such as this one are checked for null like the rest, so a
            // layout that drops the container ID fails binding even if the views inside it remain.
            missingName = "zbCsLayout";
            LinearLayout zbCsLayout = rootView.findViewById(R.id.zb_cs_layout);
            if (zbCsLayout == null) {
                break missingId;
            }

            missingName = "zbGgdw";
            PropertyView zbGgdw = rootView.findViewById(R.id.zb_ggdw);
            if (zbGgdw == null) {
                break missingId;
            }

            missingName = "zbMc";
            BindableTextView zbMc = rootView.findViewById(R.id.zb_mc);
            if (zbMc == null) {
                break missingId;
            }

            // zbSave is looked up as a plain TextView. Any view subclass of TextView with this ID
            // satisfies the assignment.
            missingName = "zbSave";
            TextView zbSave = rootView.findViewById(R.id.zb_save);
            if (zbSave == null) {
                break missingId;
            }

            missingName = "zbSbgg";
            PropertyView zbSbgg = rootView.findViewById(R.id.zb_sbgg);
            if (zbSbgg == null) {
                break missingId;
            }

            missingName = "zbScnl";
            PropertyView zbScnl = rootView.findViewById(R.id.zb_scnl);
            if (zbScnl == null) {
                break missingId;
            }

            missingName = "zbSczk";
            SingleSelectElement zbSczk = rootView.findViewById(R.id.zb_sczk);
            if (zbSczk == null) {
                break missingId;
            }

            missingName = "zbTcsj";
            BindableTextView zbTcsj = rootView.findViewById(R.id.zb_tcsj);
            if (zbTcsj == null) {
                break missingId;
            }

            missingName = "zbTcsk";
            BindableTextView zbTcsk = rootView.findViewById(R.id.zb_tcsk);
            if (zbTcsk == null) {
                break missingId;
            }

            missingName = "zbTcskLayout";
            LinearLayout zbTcskLayout = rootView.findViewById(R.id.zb_tcsk_layout);
            if (zbTcskLayout == null) {
                break missingId;
            }

            missingName = "zbYxzsfyz";
            SingleSelectElement zbYxzsfyz = rootView.findViewById(R.id.zb_yxzsfyz);
            if (zbYxzsfyz == null) {
                break missingId;
            }

            missingName = "zbZwLayout";
            LinearLayout zbZwLayout = rootView.findViewById(R.id.zb_zw_layout);
            if (zbZwLayout == null) {
                break missingId;
            }

            missingName = "zbZwP1";
            PropertyView zbZwP1 = rootView.findViewById(R.id.zb_zw_p1);
            if (zbZwP1 == null) {
                break missingId;
            }

            missingName = "zbZwP2";
            PropertyView zbZwP2 = rootView.findViewById(R.id.zb_zw_p2);
            if (zbZwP2 == null) {
                break missingId;
            }

            missingName = "zbZwP3";
            PropertyView zbZwP3 = rootView.findViewById(R.id.zb_zw_p3);
            if (zbZwP3 == null) {
                break missingId;
            }

            missingName = "zbZwS1";
            SingleSelectElement zbZwS1 = rootView.findViewById(R.id.zb_zw_s1);
            if (zbZwS1 == null) {
                break missingId;
            }

            missingName = "zbZwS2";
            SingleSelectElement zbZwS2 = rootView.findViewById(R.id.zb_zw_s2);
            if (zbZwS2 == null) {
                break missingId;
            }

            missingName = "zbZwS3";
            SingleSelectElement zbZwS3 = rootView.findViewById(R.id.zb_zw_s3);
            if (zbZwS3 == null) {
                break missingId;
            }

            missingName = "zbZwYs1";
            PropertyView zbZwYs1 = rootView.findViewById(R.id.zb_zw_ys1);
            if (zbZwYs1 == null) {
                break missingId;
            }

            missingName = "zbZwYs2";
            PropertyView zbZwYs2 = rootView.findViewById(R.id.zb_zw_ys2);
            if (zbZwYs2 == null) {
                break missingId;
            }

            // This is the last lookup. Reaching the return below means all of the views were found
            // non-null.
            missingName = "zbZwYs3";
            PropertyView zbZwYs3 = rootView.findViewById(R.id.zb_zw_ys3);
            if (zbZwYs3 == null) {
                break missingId;
            }

            // The cast to LinearLayout is the only type check on the root itself. A root of
            // another class throws a ClassCastException here, after all the ID lookups have
            // succeeded.
            return new ActivityZbLtBinding((LinearLayout) rootView, evidencesContainer, indicator,
                    jd, locationAddress, locationIndicator, wd, zbBh, zbBhqkjwtxs, zbCnttzhqk,
                    zbCs1, zbCs2, zbCs3, zbCs4, zbCs5, zbCs6, zbCs7, zbCs8, zbCsLayout, zbGgdw,
                    zbMc, zbSave, zbSbgg, zbScnl, zbSczk, zbTcsj, zbTcsk, zbTcskLayout, zbYxzsfyz,
                    zbZwLayout, zbZwP1, zbZwP2, zbZwP3, zbZwS1, zbZwS2, zbZwS3, zbZwYs1, zbZwYs2,
                    zbZwYs3);
        }
        // Reached only through a break, so missingName is never null here. concat joins the fixed
        // prefix and the field name, e.g. "Missing required view with ID: zbSave".
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
