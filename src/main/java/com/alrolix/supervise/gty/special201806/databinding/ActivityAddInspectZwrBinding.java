/*
 * Holds typed, non-null references to the views of the activity_add_inspect_zwr layout, whose root
 * is a ScrollView. The two inflate overloads create the tree and pass its root to bind. bind finds
 * each required view by id in alphabetical order of field name and builds the binding only if none
 * is absent. The first absent view stops the search with a NullPointerException that names it.
 * Once built, the public fields and getRoot give direct access to the views without further
 * lookups.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;
import com.fenrito.android.platform.view.BindableEditText;
import com.alrolix.supervise.gty.special201806.view.LabelBindableEdit;
import com.alrolix.supervise.gty.special201806.view.PropertyView;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.fenrito.android.platform.view.AutoLineFeedLayout;
import com.fenrito.android.platform.view.BindableTextView;
import com.fenrito.android.platform.view.PureColorButton;

/**
 * Auto-generated view binding class for:
 * com.alrolix.supervise.gty.special201806.R.layout.activity_add_inspect_zwr
 * <p>
 * Use {@link #inflate(LayoutInflater)} or {@link #inflate(LayoutInflater, ViewGroup, boolean)}
 * to create an instance of this binding.
 * <p>
 * Structural changes in the underlying layout file are reflected in the public API of this class.
 * <p>
 * If you need to look up views yourself, injected views are only guaranteed to be those present
 * in the default layout. If the structure of your layout changes in a configuration, you must
 * look up any views that only appear in some configurations.
 */
public final class ActivityAddInspectZwrBinding implements ViewBinding {
    /**
     * All view fields are final and assigned only in the constructor, so they never change for the
     * life of the binding.
     */
    public final @NonNull SingleSelectElement deadlineTaskType;

    public final @NonNull AutoLineFeedLayout evidencesContainerXz;

    public final @NonNull PropertyView hylb;

    public final @NonNull ImageView hylxMatch;

    public final @NonNull ImageView indicator;

    public final @NonNull BindableEditText jd;

    public final @NonNull BindableTextView jhwcsjn;

    public final @NonNull BindableTextView jhwcsjy;

    /**
     * jzsscgqk is the only field typed as LabelBindableEdit. A view under that id of any other
     * class fails the cast in bind.
     */
    public final @NonNull LabelBindableEdit jzsscgqk;

    public final @NonNull TextView locationAddress;

    public final @NonNull ImageView locationIndicator;

    public final @NonNull RelativeLayout locationWrapper;

    public final @NonNull TextView noCode;

    public final @NonNull TextView queryHistory;

    public final @NonNull BindableTextView qx;

    public final @NonNull SingleSelectElement qyxz;

    public final @NonNull BindableTextView region;

    public final @NonNull PureColorButton selectProcessor;

    public final @NonNull SingleSelectElement sfwczg;

    public final @NonNull PropertyView ssxz;

    public final @NonNull BindableTextView taskProcessor;

    public final @NonNull BindableEditText wd;

    public final @NonNull BindableEditText wrybh;

    public final @NonNull PropertyView wrymc;

    public final @NonNull BindableTextView yjwcsjn;

    public final @NonNull BindableTextView yjwcsjy;

    public final @NonNull SingleSelectElement zgfs;

    /**
     * Kept private; getRoot exposes it with the narrower ScrollView type.
     */
    private final @NonNull ScrollView rootView;

    /**
     * Private, so the only way to obtain an instance is through bind, after all 27 views have been
     * checked.
     */
    private ActivityAddInspectZwrBinding(@NonNull ScrollView rootView,
            @NonNull SingleSelectElement deadlineTaskType,
            @NonNull AutoLineFeedLayout evidencesContainerXz, @NonNull PropertyView hylb,
            @NonNull ImageView hylxMatch, @NonNull ImageView indicator, @NonNull BindableEditText jd,
            @NonNull BindableTextView jhwcsjn, @NonNull BindableTextView jhwcsjy,
            @NonNull LabelBindableEdit jzsscgqk, @NonNull TextView locationAddress,
            @NonNull ImageView locationIndicator, @NonNull RelativeLayout locationWrapper,
            @NonNull TextView noCode, @NonNull TextView queryHistory, @NonNull BindableTextView qx,
            @NonNull SingleSelectElement qyxz, @NonNull BindableTextView region,
            @NonNull PureColorButton selectProcessor, @NonNull SingleSelectElement sfwczg,
            @NonNull PropertyView ssxz, @NonNull BindableTextView taskProcessor,
            @NonNull BindableEditText wd, @NonNull BindableEditText wrybh,
            @NonNull PropertyView wrymc, @NonNull BindableTextView yjwcsjn,
            @NonNull BindableTextView yjwcsjy, @NonNull SingleSelectElement zgfs) {
        this.rootView = rootView;
        this.deadlineTaskType = deadlineTaskType;
        this.evidencesContainerXz = evidencesContainerXz;
        this.hylb = hylb;
        this.hylxMatch = hylxMatch;
        this.indicator = indicator;
        this.jd = jd;
        this.jhwcsjn = jhwcsjn;
        this.jhwcsjy = jhwcsjy;
        this.jzsscgqk = jzsscgqk;
        this.locationAddress = locationAddress;
        this.locationIndicator = locationIndicator;
        this.locationWrapper = locationWrapper;
        this.noCode = noCode;
        this.queryHistory = queryHistory;
        this.qx = qx;
        this.qyxz = qyxz;
        this.region = region;
        this.selectProcessor = selectProcessor;
        this.sfwczg = sfwczg;
        this.ssxz = ssxz;
        this.taskProcessor = taskProcessor;
        this.wd = wd;
        this.wrybh = wrybh;
        this.wrymc = wrymc;
        this.yjwcsjn = yjwcsjn;
        this.yjwcsjy = yjwcsjy;
        this.zgfs = zgfs;
    }

    @Override
    public @NonNull ScrollView getRoot() {
        // Always returns the one ScrollView passed in at construction, the ancestor of every bound
        // view.
        return rootView;
    }

    /**
     * Same as calling the three-argument form with a null parent and no attach, so the returned
     * root has no parent.
     */
    @NonNull
    public static ActivityAddInspectZwrBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new view hierarchy from the specified xml resource. Throws
     * {@link NullPointerException} if {@code attachToParent} is true and {@code parent} is {@code null}.
     */
    @NonNull
    public static ActivityAddInspectZwrBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout's own root. parent,
        // if non-null, only supplies layout params here.
        View root = inflater.inflate(R.layout.activity_add_inspect_zwr, parent, false);
        if (attachToParent) {
            // Attaching by hand afterwards keeps root pointing at the ScrollView that bind
            // expects.
            parent.addView(root);
        }
        // Every required view is checked here, so a missing id throws after any attach above has
        // already happened.
        return bind(root);
    }

    /**
     * Works on a root inflated anywhere, as long as it is this layout's ScrollView. The final cast
     * throws ClassCastException for any other root class.
     */
    @NonNull
    public static ActivityAddInspectZwrBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Updated before each lookup so it always names the view just searched for. id is tracked
        // alongside it but never reaches the message.
        String missingName;
        // One labeled block gives every failed check a single exit: break skips the return and
        // lands on the throw.
        missingId: {
            id = R.id.deadline_task_type;
            missingName = "deadlineTaskType";
            // The generic findViewById casts on assignment, so a view of the wrong class throws
            // ClassCastException rather than reaching the null check.
            SingleSelectElement deadlineTaskType = rootView.findViewById(id);
            if (deadlineTaskType == null) {
                break missingId;
            }

            id = R.id.evidences_container_xz;
            missingName = "evidencesContainerXz";
            AutoLineFeedLayout evidencesContainerXz = rootView.findViewById(id);
            if (evidencesContainerXz == null) {
                break missingId;
            }

            id = R.id.hylb;
            missingName = "hylb";
            PropertyView hylb = rootView.findViewById(id);
            if (hylb == null) {
                break missingId;
            }

            // The id hylx_match maps to the field name hylxMatch, and that field name is what the
            // error message would show.
            id = R.id.hylx_match;
            missingName = "hylxMatch";
            ImageView hylxMatch = rootView.findViewById(id);
            if (hylxMatch == null) {
                break missingId;
            }

            id = R.id.indicator;
            missingName = "indicator";
            ImageView indicator = rootView.findViewById(id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.jd;
            missingName = "jd";
            BindableEditText jd = rootView.findViewById(id);
            if (jd == null) {
                break missingId;
            }

            id = R.id.jhwcsjn;
            missingName = "jhwcsjn";
            BindableTextView jhwcsjn = rootView.findViewById(id);
            if (jhwcsjn == null) {
                break missingId;
            }

            id = R.id.jhwcsjy;
            missingName = "jhwcsjy";
            BindableTextView jhwcsjy = rootView.findViewById(id);
            if (jhwcsjy == null) {
                break missingId;
            }

            id = R.id.jzsscgqk;
            missingName = "jzsscgqk";
            LabelBindableEdit jzsscgqk = rootView.findViewById(id);
            if (jzsscgqk == null) {
                break missingId;
            }

            id = R.id.location_address;
            missingName = "locationAddress";
            TextView locationAddress = rootView.findViewById(id);
            if (locationAddress == null) {
                break missingId;
            }

            id = R.id.location_indicator;
            missingName = "locationIndicator";
            ImageView locationIndicator = rootView.findViewById(id);
            if (locationIndicator == null) {
                break missingId;
            }

            id = R.id.location_wrapper;
            missingName = "locationWrapper";
            RelativeLayout locationWrapper = rootView.findViewById(id);
            if (locationWrapper == null) {
                break missingId;
            }

            id = R.id.no_code;
            missingName = "noCode";
            TextView noCode = rootView.findViewById(id);
            if (noCode == null) {
                break missingId;
            }

            // Ids such as query_history also appear in the slw layout. The search covers only this
            // rootView's tree, so the view found belongs to this layout.
            id = R.id.query_history;
            missingName = "queryHistory";
            TextView queryHistory = rootView.findViewById(id);
            if (queryHistory == null) {
                break missingId;
            }

            id = R.id.qx;
            missingName = "qx";
            BindableTextView qx = rootView.findViewById(id);
            if (qx == null) {
                break missingId;
            }

            id = R.id.qyxz;
            missingName = "qyxz";
            SingleSelectElement qyxz = rootView.findViewById(id);
            if (qyxz == null) {
                break missingId;
            }

            id = R.id.region;
            missingName = "region";
            BindableTextView region = rootView.findViewById(id);
            if (region == null) {
                break missingId;
            }

            id = R.id.select_processor;
            missingName = "selectProcessor";
            PureColorButton selectProcessor = rootView.findViewById(id);
            if (selectProcessor == null) {
                break missingId;
            }

            id = R.id.sfwczg;
            missingName = "sfwczg";
            SingleSelectElement sfwczg = rootView.findViewById(id);
            if (sfwczg == null) {
                break missingId;
            }

            id = R.id.ssxz;
            missingName = "ssxz";
            PropertyView ssxz = rootView.findViewById(id);
            if (ssxz == null) {
                break missingId;
            }

            id = R.id.task_processor;
            missingName = "taskProcessor";
            BindableTextView taskProcessor = rootView.findViewById(id);
            if (taskProcessor == null) {
                break missingId;
            }

            id = R.id.wd;
            missingName = "wd";
            BindableEditText wd = rootView.findViewById(id);
            if (wd == null) {
                break missingId;
            }

            id = R.id.wrybh;
            missingName = "wrybh";
            BindableEditText wrybh = rootView.findViewById(id);
            if (wrybh == null) {
                break missingId;
            }

            id = R.id.wrymc;
            missingName = "wrymc";
            PropertyView wrymc = rootView.findViewById(id);
            if (wrymc == null) {
                break missingId;
            }

            id = R.id.yjwcsjn;
            missingName = "yjwcsjn";
            BindableTextView yjwcsjn = rootView.findViewById(id);
            if (yjwcsjn == null) {
                break missingId;
            }

            id = R.id.yjwcsjy;
            missingName = "yjwcsjy";
            BindableTextView yjwcsjy = rootView.findViewById(id);
            if (yjwcsjy == null) {
                break missingId;
            }

            id = R.id.zgfs;
            missingName = "zgfs";
            SingleSelectElement zgfs = rootView.findViewById(id);
            if (zgfs == null) {
                break missingId;
            }

            // Only reached once all 27 views are non-null. The arguments must stay in the
            // constructor's parameter order, which is alphabetical apart from rootView first.
            return new ActivityAddInspectZwrBinding((ScrollView) rootView, deadlineTaskType,
                    evidencesContainerXz, hylb, hylxMatch, indicator, jd, jhwcsjn, jhwcsjy,
                    jzsscgqk, locationAddress, locationIndicator, locationWrapper, noCode,
                    queryHistory, qx, qyxz, region, selectProcessor, sfwczg, ssxz, taskProcessor,
                    wd, wrybh, wrymc, yjwcsjn, yjwcsjy, zgfs);
        }
        // Reached only by break. The message carries the first missing field, for example "Missing
        // required view with ID: deadlineTaskType" when that lookup fails.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
