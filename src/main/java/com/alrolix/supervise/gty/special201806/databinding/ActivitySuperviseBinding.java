/*
 * Builds a typed holder for every view of the R.layout.activity_supervise layout, so callers can
 * reach each widget through a field instead of looking it up by ID again. There are two entry
 * paths: inflate creates the layout from an inflater, and bind wraps a view tree that already
 * exists. Both end in bind, which looks up each required ID in a fixed order. If any lookup
 * returns null, bind stops and throws, naming the first view it could not find. Otherwise it
 * passes every view to the private constructor. The result is one immutable object whose fields
 * all point into the same view tree, with getRoot returning the top ScrollView.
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
import com.alrolix.supervise.gty.special201806.view.RadioElement;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.fenrito.android.platform.view.AutoLineFeedLayout;
import com.fenrito.android.platform.view.BindableTextView;
import com.fenrito.android.platform.view.PureColorButton;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private.
 * Every field is final, so a binding stays tied to the one view tree it was built from. To use a
 * fresh tree, build a new binding.
 */
public final class ActivitySuperviseBinding implements ViewBinding {
    /**
     * Holds the same view object that bind received, cast to ScrollView. getRoot hands it out. It
     * is kept private so outside code reaches the root only through the ViewBinding contract.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView addWt;

    @NonNull
    public final SingleSelectElement czqkType;

    @NonNull
    public final PropertyView czqkxqEdit;

    @NonNull
    public final TextView deleteSignature;

    @NonNull
    public final PropertyView djbhEdit;

    @NonNull
    public final AutoLineFeedLayout evidencesContainer;

    @NonNull
    public final AutoLineFeedLayout evidencesContainerQy;

    @NonNull
    public final AutoLineFeedLayout evidencesQz;

    @NonNull
    public final SingleSelectElement hylb;

    @NonNull
    public final LinearLayout includeManagement;

    @NonNull
    public final PropertyView industryCluster;

    @NonNull
    public final RadioElement isExistEnvironmentProblem;

    @NonNull
    public final BindableEditText jd;

    @NonNull
    public final TextView locationAddress;

    @NonNull
    public final ImageView locationIndicator;

    @NonNull
    public final RelativeLayout locationWrapper;

    @NonNull
    public final TextView noCode;

    @NonNull
    public final SingleSelectElement pfkxxType;

    @NonNull
    public final PropertyView pfkxxxqEdit;

    /**
     * Written with its fully qualified name, but it is the same class as the imported
     * BindableEditText. Field wqzyy is declared the same way.
     */
    @NonNull
    public final com.fenrito.android.platform.view.BindableEditText problemAdjust;

    @NonNull
    public final SingleSelectElement pwxkgllbType;

    @NonNull
    public final TextView queryHistory;

    @NonNull
    public final PropertyView qzrydh;

    @NonNull
    public final PropertyView qzryzw;

    @NonNull
    public final BindableTextView region;

    @NonNull
    public final PropertyView rwbh;

    /**
     * Looked up under R.id.scroll_view, separately from rootView. View.findViewById also checks
     * the view it is called on. If the root itself carries that ID, this field and rootView refer
     * to the same object; if not, this is a nested ScrollView.
     */
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final SingleSelectElement sczt;

    @NonNull
    public final PureColorButton selectProcessor;

    @NonNull
    public final TextView signature;

    @NonNull
    public final PropertyView ssgq;

    @NonNull
    public final PropertyView ssxz;

    @NonNull
    public final BindableTextView taskProcessor;

    @NonNull
    public final SingleSelectElement taskType;

    @NonNull
    public final SingleSelectElement tzjlType;

    @NonNull
    public final PropertyView tzjlxqEdit;

    @NonNull
    public final BindableEditText wd;

    @NonNull
    public final com.fenrito.android.platform.view.BindableEditText wqzyy;

    @NonNull
    public final ImageView wryMatch;

    @NonNull
    public final BindableEditText wrybh;

    @NonNull
    public final PropertyView wrydz;

    @NonNull
    public final PropertyView wrymc;

    @NonNull
    public final TextView wtLabel;

    @NonNull
    public final LinearLayout wtListContainer;

    @NonNull
    public final SingleSelectElement wzzpfqkType;

    @NonNull
    public final PropertyView wzzpfqkxqEdit;

    @NonNull
    public final SingleSelectElement xcjcjgType;

    @NonNull
    public final PropertyView xcjcjgxqEdit;

    @NonNull
    public final SingleSelectElement xkzhdgfxType;

    @NonNull
    public final PropertyView xkzhdgfxxqEdit;

    @NonNull
    public final SingleSelectElement xkzjcxxType;

    @NonNull
    public final PropertyView xkzjcxxxqEdit;

    @NonNull
    public final BindableEditText xsxxms;

    @NonNull
    public final SingleSelectElement zwssyxqkType;

    @NonNull
    public final PropertyView zwssyxqkxqEdit;

    @NonNull
    public final SingleSelectElement zxbgType;

    @NonNull
    public final PropertyView zxbgxqEdit;

    @NonNull
    public final SingleSelectElement zxjcType;

    @NonNull
    public final PropertyView zxjcxqEdit;

    /**
     * Takes rootView followed by the views in the same alphabetical order that bind looks them up.
     * Many parameters share a type, such as PropertyView, SingleSelectElement or BindableEditText.
     * Swapping two of them would still compile but would bind the wrong widget. When changing the
     * list, keep this signature, the assignments and the call in bind in step.
     */
    private ActivitySuperviseBinding(@NonNull ScrollView rootView, @NonNull TextView addWt,
            @NonNull SingleSelectElement czqkType, @NonNull PropertyView czqkxqEdit,
            @NonNull TextView deleteSignature, @NonNull PropertyView djbhEdit,
            @NonNull AutoLineFeedLayout evidencesContainer,
            @NonNull AutoLineFeedLayout evidencesContainerQy,
            @NonNull AutoLineFeedLayout evidencesQz, @NonNull SingleSelectElement hylb,
            @NonNull LinearLayout includeManagement, @NonNull PropertyView industryCluster,
            @NonNull RadioElement isExistEnvironmentProblem, @NonNull BindableEditText jd,
            @NonNull TextView locationAddress, @NonNull ImageView locationIndicator,
            @NonNull RelativeLayout locationWrapper, @NonNull TextView noCode,
            @NonNull SingleSelectElement pfkxxType, @NonNull PropertyView pfkxxxqEdit,
            @NonNull com.fenrito.android.platform.view.BindableEditText problemAdjust,
            @NonNull SingleSelectElement pwxkgllbType, @NonNull TextView queryHistory,
            @NonNull PropertyView qzrydh, @NonNull PropertyView qzryzw,
            @NonNull BindableTextView region, @NonNull PropertyView rwbh,
            @NonNull ScrollView scrollView, @NonNull SingleSelectElement sczt,
            @NonNull PureColorButton selectProcessor, @NonNull TextView signature,
            @NonNull PropertyView ssgq, @NonNull PropertyView ssxz,
            @NonNull BindableTextView taskProcessor, @NonNull SingleSelectElement taskType,
            @NonNull SingleSelectElement tzjlType, @NonNull PropertyView tzjlxqEdit,
            @NonNull BindableEditText wd, @NonNull com.fenrito.android.platform.view.BindableEditText wqzyy,
            @NonNull ImageView wryMatch, @NonNull BindableEditText wrybh, @NonNull PropertyView wrydz,
            @NonNull PropertyView wrymc, @NonNull TextView wtLabel,
            @NonNull LinearLayout wtListContainer, @NonNull SingleSelectElement wzzpfqkType,
            @NonNull PropertyView wzzpfqkxqEdit, @NonNull SingleSelectElement xcjcjgType,
            @NonNull PropertyView xcjcjgxqEdit, @NonNull SingleSelectElement xkzhdgfxType,
            @NonNull PropertyView xkzhdgfxxqEdit, @NonNull SingleSelectElement xkzjcxxType,
            @NonNull PropertyView xkzjcxxxqEdit, @NonNull BindableEditText xsxxms,
            @NonNull SingleSelectElement zwssyxqkType, @NonNull PropertyView zwssyxqkxqEdit,
            @NonNull SingleSelectElement zxbgType, @NonNull PropertyView zxbgxqEdit,
            @NonNull SingleSelectElement zxjcType, @NonNull PropertyView zxjcxqEdit) {
        // Plain one-to-one assignments with no checks or copies. Non-null values are guaranteed by
        // bind, the only caller.
        this.rootView = rootView;
        this.addWt = addWt;
        this.czqkType = czqkType;
        this.czqkxqEdit = czqkxqEdit;
        this.deleteSignature = deleteSignature;
        this.djbhEdit = djbhEdit;
        this.evidencesContainer = evidencesContainer;
        this.evidencesContainerQy = evidencesContainerQy;
        this.evidencesQz = evidencesQz;
        this.hylb = hylb;
        this.includeManagement = includeManagement;
        this.industryCluster = industryCluster;
        this.isExistEnvironmentProblem = isExistEnvironmentProblem;
        this.jd = jd;
        this.locationAddress = locationAddress;
        this.locationIndicator = locationIndicator;
        this.locationWrapper = locationWrapper;
        this.noCode = noCode;
        this.pfkxxType = pfkxxType;
        this.pfkxxxqEdit = pfkxxxqEdit;
        this.problemAdjust = problemAdjust;
        this.pwxkgllbType = pwxkgllbType;
        this.queryHistory = queryHistory;
        this.qzrydh = qzrydh;
        this.qzryzw = qzryzw;
        this.region = region;
        this.rwbh = rwbh;
        this.scrollView = scrollView;
        this.sczt = sczt;
        this.selectProcessor = selectProcessor;
        this.signature = signature;
        this.ssgq = ssgq;
        this.ssxz = ssxz;
        this.taskProcessor = taskProcessor;
        this.taskType = taskType;
        this.tzjlType = tzjlType;
        this.tzjlxqEdit = tzjlxqEdit;
        this.wd = wd;
        this.wqzyy = wqzyy;
        this.wryMatch = wryMatch;
        this.wrybh = wrybh;
        this.wrydz = wrydz;
        this.wrymc = wrymc;
        this.wtLabel = wtLabel;
        this.wtListContainer = wtListContainer;
        this.wzzpfqkType = wzzpfqkType;
        this.wzzpfqkxqEdit = wzzpfqkxqEdit;
        this.xcjcjgType = xcjcjgType;
        this.xcjcjgxqEdit = xcjcjgxqEdit;
        this.xkzhdgfxType = xkzhdgfxType;
        this.xkzhdgfxxqEdit = xkzhdgfxxqEdit;
        this.xkzjcxxType = xkzjcxxType;
        this.xkzjcxxxqEdit = xkzjcxxxqEdit;
        this.xsxxms = xsxxms;
        this.zwssyxqkType = zwssyxqkType;
        this.zwssyxqkxqEdit = zwssyxqkxqEdit;
        this.zxbgType = zxbgType;
        this.zxbgxqEdit = zxbgxqEdit;
        this.zxjcType = zxjcType;
        this.zxjcxqEdit = zxjcxqEdit;
    }

    /**
     * Meets the ViewBinding contract. The return type is narrowed to ScrollView because bind has
     * already cast the root to that type.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        // Returns the stored root unchanged, so every call yields the same instance.
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching. The inflater therefore has no container from
     * which to build layout params for the root. The caller must add the returned root somewhere,
     * for example through setContentView.
     */
    @NonNull
    public static ActivitySuperviseBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the three-argument form with a null parent and attachToParent false, so the
        // addView branch there is never taken on this path.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and optionally adds it to parent. It always returns a binding built by
     * bind over the freshly inflated root.
     */
    @NonNull
    public static ActivitySuperviseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater. A non-null parent is still used to generate layout
        // params for the root. Passing true would make LayoutInflater return the parent instead of
        // the inflated view. bind would then receive the wrong root and fail its lookups or its
        // ScrollView cast.
        View root = inflater.inflate(R.layout.activity_supervise, parent, false);
        // Attachment is done by hand after inflation, so root stays the inflated view. When
        // attachToParent is true, parent has to be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Failure of any required lookup surfaces here as the NullPointerException thrown by bind.
        return bind(root);
    }

    /**
     * Wraps an existing view tree. rootView has to be a ScrollView, or the cast at the end throws
     * ClassCastException. It must also contain every required ID. Lookups run in alphabetical
     * order of field name, and the first null ends the search, so only one missing view is ever
     * reported even when several are absent.
     */
    @NonNull
    public static ActivitySuperviseBinding bind(@NonNull View rootView) {
        // Name of the first required view that is not found, used in the error message
        String missingName;
        // The labeled block serves as a single exit for failures. Any break jumps past the return
        // statement straight to the throw after the block. Normal completion never reaches that
        // throw, because the block ends in a return.
        missingId: {
            // The name is set before each lookup, so at the moment of a break it already names the
            // view that just came back null. Example: if add_wt exists but czqk_type does not, the
            // first check passes and missingName becomes "czqkType". The break then yields the
            // message "Missing required view with ID: czqkType".
            missingName = "addWt";
            // The cast runs before the null check. A view that exists under this ID but has a
            // different class causes ClassCastException rather than the missing-view exception. If
            // several views share the ID, findViewById returns whichever its traversal reaches
            // first.
            TextView addWt = (TextView) rootView.findViewById(R.id.add_wt);
            if (addWt == null) {
                break missingId;
            }

            missingName = "czqkType";
            SingleSelectElement czqkType = (SingleSelectElement) rootView.findViewById(R.id.czqk_type);
            if (czqkType == null) {
                break missingId;
            }

            missingName = "czqkxqEdit";
            PropertyView czqkxqEdit = (PropertyView) rootView.findViewById(R.id.czqkxq_edit);
            if (czqkxqEdit == null) {
                break missingId;
            }

            missingName = "deleteSignature";
            TextView deleteSignature = (TextView) rootView.findViewById(R.id.delete_signature);
            if (deleteSignature == null) {
                break missingId;
            }

            missingName = "djbhEdit";
            PropertyView djbhEdit = (PropertyView) rootView.findViewById(R.id.djbh_edit);
            if (djbhEdit == null) {
                break missingId;
            }

            // Three AutoLineFeedLayout containers are looked up one after another. Each needs its
            // own ID, evidences_container, evidences_container_qy and evidences_qz, and all three
            // must exist.
            missingName = "evidencesContainer";
            AutoLineFeedLayout evidencesContainer = (AutoLineFeedLayout) rootView.findViewById(R.id.evidences_container);
            if (evidencesContainer == null) {
                break missingId;
            }

            missingName = "evidencesContainerQy";
            AutoLineFeedLayout evidencesContainerQy = (AutoLineFeedLayout) rootView.findViewById(R.id.evidences_container_qy);
            if (evidencesContainerQy == null) {
                break missingId;
            }

            missingName = "evidencesQz";
            AutoLineFeedLayout evidencesQz = (AutoLineFeedLayout) rootView.findViewById(R.id.evidences_qz);
            if (evidencesQz == null) {
                break missingId;
            }

            missingName = "hylb";
            SingleSelectElement hylb = (SingleSelectElement) rootView.findViewById(R.id.hylb);
            if (hylb == null) {
                break missingId;
            }

            // Looked up as a LinearLayout under R.id.include_management. Whatever the layout
            // places under that ID has to be a LinearLayout for this cast to succeed.
            missingName = "includeManagement";
            LinearLayout includeManagement = (LinearLayout) rootView.findViewById(R.id.include_management);
            if (includeManagement == null) {
                break missingId;
            }

            missingName = "industryCluster";
            PropertyView industryCluster = (PropertyView) rootView.findViewById(R.id.industry_cluster);
            if (industryCluster == null) {
                break missingId;
            }

            missingName = "isExistEnvironmentProblem";
            RadioElement isExistEnvironmentProblem = (RadioElement) rootView.findViewById(R.id.is_exist_environment_problem);
            if (isExistEnvironmentProblem == null) {
                break missingId;
            }

            missingName = "jd";
            BindableEditText jd = (BindableEditText) rootView.findViewById(R.id.jd);
            if (jd == null) {
                break missingId;
            }

            missingName = "locationAddress";
            TextView locationAddress = (TextView) rootView.findViewById(R.id.location_address);
            if (locationAddress == null) {
                break missingId;
            }

            missingName = "locationIndicator";
            ImageView locationIndicator = (ImageView) rootView.findViewById(R.id.location_indicator);
            if (locationIndicator == null) {
                break missingId;
            }

            missingName = "locationWrapper";
            RelativeLayout locationWrapper = (RelativeLayout) rootView.findViewById(R.id.location_wrapper);
            if (locationWrapper == null) {
                break missingId;
            }

            missingName = "noCode";
            TextView noCode = (TextView) rootView.findViewById(R.id.no_code);
            if (noCode == null) {
                break missingId;
            }

            missingName = "pfkxxType";
            SingleSelectElement pfkxxType = (SingleSelectElement) rootView.findViewById(R.id.pfkxx_type);
            if (pfkxxType == null) {
                break missingId;
            }

            missingName = "pfkxxxqEdit";
            PropertyView pfkxxxqEdit = (PropertyView) rootView.findViewById(R.id.pfkxxxq_edit);
            if (pfkxxxqEdit == null) {
                break missingId;
            }

            // Uses the fully qualified BindableEditText, which is the same class as the imported
            // one, so lookup and cast work exactly like those for jd or wd.
            missingName = "problemAdjust";
            com.fenrito.android.platform.view.BindableEditText problemAdjust = (com.fenrito.android.platform.view.BindableEditText) rootView.findViewById(R.id.problem_adjust);
            if (problemAdjust == null) {
                break missingId;
            }

            missingName = "pwxkgllbType";
            SingleSelectElement pwxkgllbType = (SingleSelectElement) rootView.findViewById(R.id.pwxkgllb_type);
            if (pwxkgllbType == null) {
                break missingId;
            }

            missingName = "queryHistory";
            TextView queryHistory = (TextView) rootView.findViewById(R.id.query_history);
            if (queryHistory == null) {
                break missingId;
            }

            missingName = "qzrydh";
            PropertyView qzrydh = (PropertyView) rootView.findViewById(R.id.qzrydh);
            if (qzrydh == null) {
                break missingId;
            }

            missingName = "qzryzw";
            PropertyView qzryzw = (PropertyView) rootView.findViewById(R.id.qzryzw);
            if (qzryzw == null) {
                break missingId;
            }

            missingName = "region";
            BindableTextView region = (BindableTextView) rootView.findViewById(R.id.region);
            if (region == null) {
                break missingId;
            }

            missingName = "rwbh";
            PropertyView rwbh = (PropertyView) rootView.findViewById(R.id.rwbh);
            if (rwbh == null) {
                break missingId;
            }

            // The inner lookup for scrollView happens here, in alphabetical order like the others.
            // It is independent of the final cast of rootView, which can succeed even when this
            // lookup fails, and the other way round.
            missingName = "scrollView";
            ScrollView scrollView = (ScrollView) rootView.findViewById(R.id.scroll_view);
            if (scrollView == null) {
                break missingId;
            }

            missingName = "sczt";
            SingleSelectElement sczt = (SingleSelectElement) rootView.findViewById(R.id.sczt);
            if (sczt == null) {
                break missingId;
            }

            missingName = "selectProcessor";
            PureColorButton selectProcessor = (PureColorButton) rootView.findViewById(R.id.select_processor);
            if (selectProcessor == null) {
                break missingId;
            }

            missingName = "signature";
            TextView signature = (TextView) rootView.findViewById(R.id.signature);
            if (signature == null) {
                break missingId;
            }

            missingName = "ssgq";
            PropertyView ssgq = (PropertyView) rootView.findViewById(R.id.ssgq);
            if (ssgq == null) {
                break missingId;
            }

            missingName = "ssxz";
            PropertyView ssxz = (PropertyView) rootView.findViewById(R.id.ssxz);
            if (ssxz == null) {
                break missingId;
            }

            missingName = "taskProcessor";
            BindableTextView taskProcessor = (BindableTextView) rootView.findViewById(R.id.task_processor);
            if (taskProcessor == null) {
                break missingId;
            }

            missingName = "taskType";
            SingleSelectElement taskType = (SingleSelectElement) rootView.findViewById(R.id.task_type);
            if (taskType == null) {
                break missingId;
            }

            missingName = "tzjlType";
            SingleSelectElement tzjlType = (SingleSelectElement) rootView.findViewById(R.id.tzjl_type);
            if (tzjlType == null) {
                break missingId;
            }

            missingName = "tzjlxqEdit";
            PropertyView tzjlxqEdit = (PropertyView) rootView.findViewById(R.id.tzjlxq_edit);
            if (tzjlxqEdit == null) {
                break missingId;
            }

            missingName = "wd";
            BindableEditText wd = (BindableEditText) rootView.findViewById(R.id.wd);
            if (wd == null) {
                break missingId;
            }

            // Another fully qualified BindableEditText. The missingName set on the line above is
            // "wqzyy", matching the field name rather than the resource ID.
            missingName = "wqzyy";
            com.fenrito.android.platform.view.BindableEditText wqzyy = (com.fenrito.android.platform.view.BindableEditText) rootView.findViewById(R.id.wqzyy);
            if (wqzyy == null) {
                break missingId;
            }

            missingName = "wryMatch";
            ImageView wryMatch = (ImageView) rootView.findViewById(R.id.wry_match);
            if (wryMatch == null) {
                break missingId;
            }

            missingName = "wrybh";
            BindableEditText wrybh = (BindableEditText) rootView.findViewById(R.id.wrybh);
            if (wrybh == null) {
                break missingId;
            }

            missingName = "wrydz";
            PropertyView wrydz = (PropertyView) rootView.findViewById(R.id.wrydz);
            if (wrydz == null) {
                break missingId;
            }

            missingName = "wrymc";
            PropertyView wrymc = (PropertyView) rootView.findViewById(R.id.wrymc);
            if (wrymc == null) {
                break missingId;
            }

            missingName = "wtLabel";
            TextView wtLabel = (TextView) rootView.findViewById(R.id.wt_label);
            if (wtLabel == null) {
                break missingId;
            }

            // Found as a LinearLayout under R.id.wt_list_container. Like every other lookup it is
            // required, so a layout that omits it cannot be bound at all.
            missingName = "wtListContainer";
            LinearLayout wtListContainer = (LinearLayout) rootView.findViewById(R.id.wt_list_container);
            if (wtListContainer == null) {
                break missingId;
            }

            missingName = "wzzpfqkType";
            SingleSelectElement wzzpfqkType = (SingleSelectElement) rootView.findViewById(R.id.wzzpfqk_type);
            if (wzzpfqkType == null) {
                break missingId;
            }

            missingName = "wzzpfqkxqEdit";
            PropertyView wzzpfqkxqEdit = (PropertyView) rootView.findViewById(R.id.wzzpfqkxq_edit);
            if (wzzpfqkxqEdit == null) {
                break missingId;
            }

            missingName = "xcjcjgType";
            SingleSelectElement xcjcjgType = (SingleSelectElement) rootView.findViewById(R.id.xcjcjg_type);
            if (xcjcjgType == null) {
                break missingId;
            }

            missingName = "xcjcjgxqEdit";
            PropertyView xcjcjgxqEdit = (PropertyView) rootView.findViewById(R.id.xcjcjgxq_edit);
            if (xcjcjgxqEdit == null) {
                break missingId;
            }

            missingName = "xkzhdgfxType";
            SingleSelectElement xkzhdgfxType = (SingleSelectElement) rootView.findViewById(R.id.xkzhdgfx_type);
            if (xkzhdgfxType == null) {
                break missingId;
            }

            missingName = "xkzhdgfxxqEdit";
            PropertyView xkzhdgfxxqEdit = (PropertyView) rootView.findViewById(R.id.xkzhdgfxxq_edit);
            if (xkzhdgfxxqEdit == null) {
                break missingId;
            }

            missingName = "xkzjcxxType";
            SingleSelectElement xkzjcxxType = (SingleSelectElement) rootView.findViewById(R.id.xkzjcxx_type);
            if (xkzjcxxType == null) {
                break missingId;
            }

            missingName = "xkzjcxxxqEdit";
            PropertyView xkzjcxxxqEdit = (PropertyView) rootView.findViewById(R.id.xkzjcxxxq_edit);
            if (xkzjcxxxqEdit == null) {
                break missingId;
            }

            missingName = "xsxxms";
            BindableEditText xsxxms = (BindableEditText) rootView.findViewById(R.id.xsxxms);
            if (xsxxms == null) {
                break missingId;
            }

            missingName = "zwssyxqkType";
            SingleSelectElement zwssyxqkType = (SingleSelectElement) rootView.findViewById(R.id.zwssyxqk_type);
            if (zwssyxqkType == null) {
                break missingId;
            }

            missingName = "zwssyxqkxqEdit";
            PropertyView zwssyxqkxqEdit = (PropertyView) rootView.findViewById(R.id.zwssyxqkxq_edit);
            if (zwssyxqkxqEdit == null) {
                break missingId;
            }

            missingName = "zxbgType";
            SingleSelectElement zxbgType = (SingleSelectElement) rootView.findViewById(R.id.zxbg_type);
            if (zxbgType == null) {
                break missingId;
            }

            missingName = "zxbgxqEdit";
            PropertyView zxbgxqEdit = (PropertyView) rootView.findViewById(R.id.zxbgxq_edit);
            if (zxbgxqEdit == null) {
                break missingId;
            }

            missingName = "zxjcType";
            SingleSelectElement zxjcType = (SingleSelectElement) rootView.findViewById(R.id.zxjc_type);
            if (zxjcType == null) {
                break missingId;
            }

            // The last of the required lookups. If it passes, every local view is non-null and the
            // return below runs.
            missingName = "zxjcxqEdit";
            PropertyView zxjcxqEdit = (PropertyView) rootView.findViewById(R.id.zxjcxq_edit);
            if (zxjcxqEdit == null) {
                break missingId;
            }

            // Casts rootView to ScrollView only after all lookups succeed, so a missing ID is
            // reported before a wrong root type. The arguments have to follow the constructor's
            // parameter order exactly.
            return new ActivitySuperviseBinding((ScrollView) rootView, addWt, czqkType, czqkxqEdit,
                    deleteSignature, djbhEdit, evidencesContainer, evidencesContainerQy,
                    evidencesQz, hylb, includeManagement, industryCluster, isExistEnvironmentProblem,
                    jd, locationAddress, locationIndicator, locationWrapper, noCode, pfkxxType,
                    pfkxxxqEdit, problemAdjust, pwxkgllbType, queryHistory, qzrydh, qzryzw, region,
                    rwbh, scrollView, sczt, selectProcessor, signature, ssgq, ssxz, taskProcessor,
                    taskType, tzjlType, tzjlxqEdit, wd, wqzyy, wryMatch, wrybh, wrydz, wrymc,
                    wtLabel, wtListContainer, wzzpfqkType, wzzpfqkxqEdit, xcjcjgType, xcjcjgxqEdit,
                    xkzhdgfxType, xkzhdgfxxqEdit, xkzjcxxType, xkzjcxxxqEdit, xsxxms, zwssyxqkType,
                    zwssyxqkxqEdit, zxbgType, zxbgxqEdit, zxjcType, zxjcxqEdit);
        }
        // Reached only through a break. It reports the field-style name stored in missingName, not
        // the resource ID name; for example "evidencesContainerQy" is reported, not
        // "evidences_container_qy". A NullPointerException is thrown even though nothing was
        // dereferenced, so callers that catch it see it as a failed bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
