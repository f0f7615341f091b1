/*
 * Holds typed, non-null references to the views of the activity_add_inspect_slw layout, whose root
 * is a ScrollView. The inflate overloads build the view tree and hand its root to bind. bind looks
 * up each required view by id in a fixed order and creates the binding only when all of them are
 * found. The first missing id ends the search and throws a NullPointerException that names the
 * field. After that, callers reach the views through the public fields and the root through
 * getRoot.
 */
package com.alrolix.supervise.gty.special201806.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.alrolix.supervise.gty.special201806.R;
import com.fenrito.android.platform.view.BindableEditText;
import com.alrolix.supervise.gty.special201806.view.PropertyView;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.fenrito.android.platform.view.AutoLineFeedLayout;
import com.fenrito.android.platform.view.BindableTextView;
import com.fenrito.android.platform.view.PureColorButton;

/**
 * Auto-generated view binding class for:
 * com.alrolix.supervise.gty.special201806.R.layout.activity_add_inspect_slw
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
public final class ActivityAddInspectSlwBinding implements ViewBinding {
    /**
     * Every public field is final and is set once by the constructor, so a binding always refers
     * to the views of the single tree it was built from.
     */
    public final @NonNull AutoLineFeedLayout evidencesContainerXz;

    public final @NonNull SingleSelectElement hbssws;

    public final @NonNull SingleSelectElement hbsszcyx;

    public final @NonNull ImageView indicator;

    public final @NonNull BindableEditText jd;

    public final @NonNull TextView locationAddress;

    public final @NonNull ImageView locationIndicator;

    public final @NonNull RelativeLayout locationWrapper;

    public final @NonNull TextView noCode;

    public final @NonNull TextView queryHistory;

    public final @NonNull SingleSelectElement qyzt;

    public final @NonNull BindableTextView region;

    public final @NonNull PureColorButton selectProcessor;

    public final @NonNull PropertyView ssgq;

    public final @NonNull PropertyView ssxz;

    public final @NonNull LinearLayout subContainer;

    public final @NonNull BindableTextView taskProcessor;

    public final @NonNull BindableEditText wd;

    public final @NonNull BindableEditText wrybh;

    public final @NonNull PropertyView wrydz;

    public final @NonNull PropertyView wrymc;

    /**
     * This field uses the fully qualified name of the same BindableEditText class imported above,
     * so its type matches jd, wd and wrybh.
     */
    public final @NonNull com.fenrito.android.platform.view.BindableEditText yqyqkms;

    public final @NonNull SingleSelectElement zxyyzk;

    /**
     * The root stays private and is reached through getRoot, which narrows the ViewBinding return
     * type to ScrollView.
     */
    private final @NonNull ScrollView rootView;

    /**
     * The constructor is private, so instances come only from bind, which has already checked
     * every argument for null.
     */
    private ActivityAddInspectSlwBinding(@NonNull ScrollView rootView,
            @NonNull AutoLineFeedLayout evidencesContainerXz, @NonNull SingleSelectElement hbssws,
            @NonNull SingleSelectElement hbsszcyx, @NonNull ImageView indicator,
            @NonNull BindableEditText jd, @NonNull TextView locationAddress,
            @NonNull ImageView locationIndicator, @NonNull RelativeLayout locationWrapper,
            @NonNull TextView noCode, @NonNull TextView queryHistory,
            @NonNull SingleSelectElement qyzt, @NonNull BindableTextView region,
            @NonNull PureColorButton selectProcessor, @NonNull PropertyView ssgq,
            @NonNull PropertyView ssxz, @NonNull LinearLayout subContainer,
            @NonNull BindableTextView taskProcessor, @NonNull BindableEditText wd,
            @NonNull BindableEditText wrybh, @NonNull PropertyView wrydz,
            @NonNull PropertyView wrymc,
            @NonNull com.fenrito.android.platform.view.BindableEditText yqyqkms,
            @NonNull SingleSelectElement zxyyzk) {
        this.rootView = rootView;
        this.evidencesContainerXz = evidencesContainerXz;
        this.hbssws = hbssws;
        this.hbsszcyx = hbsszcyx;
        this.indicator = indicator;
        this.jd = jd;
        this.locationAddress = locationAddress;
        this.locationIndicator = locationIndicator;
        this.locationWrapper = locationWrapper;
        this.noCode = noCode;
        this.queryHistory = queryHistory;
        this.qyzt = qyzt;
        this.region = region;
        this.selectProcessor = selectProcessor;
        this.ssgq = ssgq;
        this.ssxz = ssxz;
        this.subContainer = subContainer;
        this.taskProcessor = taskProcessor;
        this.wd = wd;
        this.wrybh = wrybh;
        this.wrydz = wrydz;
        this.wrymc = wrymc;
        this.yqyqkms = yqyqkms;
        this.zxyyzk = zxyyzk;
    }

    @Override
    public @NonNull ScrollView getRoot() {
        return rootView;
    }

    /**
     * Passes no parent and no attach, so the root gets no layout params from a parent and is left
     * detached.
     */
    @NonNull
    public static ActivityAddInspectSlwBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflate a new view hierarchy from the specified xml resource. Throws
     * {@link NullPointerException} if {@code attachToParent} is true and {@code parent} is {@code null}.
     */
    @NonNull
    public static ActivityAddInspectSlwBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false makes the inflater return the layout's own root
        // instead of parent. parent, when given, still supplies the layout params, and the addView
        // below does the attaching.
        View root = inflater.inflate(R.layout.activity_add_inspect_slw, parent, false);
        if (attachToParent) {
            // The view is added after inflation, so root still holds the layout's root when it is
            // passed to bind.
            parent.addView(root);
        }
        // bind runs even after the root has been added to parent, so a missing view still throws
        // here with the tree already attached.
        return bind(root);
    }

    /**
     * Accepts an already inflated root. It searches the root's descendants with findViewById and
     * casts the root to ScrollView at the end, so a root of another class throws
     * ClassCastException even when every id is found.
     */
    @NonNull
    public static ActivityAddInspectSlwBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // missingName is set before each lookup, so when the block is left early it names the view
        // whose lookup just failed. id is kept in step with it but is not used in the message.
        String missingName;
        // Any failed lookup breaks out of this labeled block, which skips the return and goes
        // straight to the single throw below it.
        missingId: {
            id = R.id.evidences_container_xz;
            missingName = "evidencesContainerXz";
            // findViewById is generic, so its result is cast to the declared type when assigned. A
            // view of another class under this id throws ClassCastException instead of being
            // reported as missing.
            AutoLineFeedLayout evidencesContainerXz = rootView.findViewById(id);
            if (evidencesContainerXz == null) {
                break missingId;
            }

            // Lookups run in alphabetical order of field name, and only the first failure is
            // reported. If both hbssws and qyzt were absent, the message would read "Missing
            // required view with ID: hbssws".
            id = R.id.hbssws;
            missingName = "hbssws";
            SingleSelectElement hbssws = rootView.findViewById(id);
            if (hbssws == null) {
                break missingId;
            }

            id = R.id.hbsszcyx;
            missingName = "hbsszcyx";
            SingleSelectElement hbsszcyx = rootView.findViewById(id);
            if (hbsszcyx == null) {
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

            id = R.id.query_history;
            missingName = "queryHistory";
            TextView queryHistory = rootView.findViewById(id);
            if (queryHistory == null) {
                break missingId;
            }

            id = R.id.qyzt;
            missingName = "qyzt";
            SingleSelectElement qyzt = rootView.findViewById(id);
            if (qyzt == null) {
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

            id = R.id.ssgq;
            missingName = "ssgq";
            PropertyView ssgq = rootView.findViewById(id);
            if (ssgq == null) {
                break missingId;
            }

            id = R.id.ssxz;
            missingName = "ssxz";
            PropertyView ssxz = rootView.findViewById(id);
            if (ssxz == null) {
                break missingId;
            }

            // Field names are the ids in camel case, for example sub_container becomes
            // subContainer. The error message uses the field name, not the resource id.
            id = R.id.sub_container;
            missingName = "subContainer";
            LinearLayout subContainer = rootView.findViewById(id);
            if (subContainer == null) {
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

            id = R.id.wrydz;
            missingName = "wrydz";
            PropertyView wrydz = rootView.findViewById(id);
            if (wrydz == null) {
                break missingId;
            }

            id = R.id.wrymc;
            missingName = "wrymc";
            PropertyView wrymc = rootView.findViewById(id);
            if (wrymc == null) {
                break missingId;
            }

            id = R.id.yqyqkms;
            missingName = "yqyqkms";
            // The local uses the same fully qualified type as its field, so it assigns directly.
            com.fenrito.android.platform.view.BindableEditText yqyqkms = rootView.findViewById(id);
            if (yqyqkms == null) {
                break missingId;
            }

            id = R.id.zxyyzk;
            missingName = "zxyyzk";
            SingleSelectElement zxyyzk = rootView.findViewById(id);
            if (zxyyzk == null) {
                break missingId;
            }

            // Reached only when all 23 lookups returned non-null. The arguments follow the
            // constructor's parameter order, and the root is cast to ScrollView here.
            return new ActivityAddInspectSlwBinding((ScrollView) rootView, evidencesContainerXz,
                    hbssws, hbsszcyx, indicator, jd, locationAddress, locationIndicator,
                    locationWrapper, noCode, queryHistory, qyzt, region, selectProcessor, ssgq,
                    ssxz, subContainer, taskProcessor, wd, wrybh, wrydz, wrymc, yqyqkms, zxyyzk);
        }
        // Reachable only through a break. concat appends the field name, for example producing
        // "Missing required view with ID: region".
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
