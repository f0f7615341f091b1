/*
 * Wraps the views of the R.layout.frag_inspect_gytz layout in one object whose final fields hold
 * direct references to its child views, so callers do not need repeated findViewById lookups. Both
 * inflate overloads inflate the layout and pass the root to bind. bind looks up each required
 * child by its R.id, casts it to the expected view class and passes them all to the private
 * constructor. If any lookup returns null, bind throws instead of returning a partly filled
 * object, so a caller that gets an instance can use every field without null checks. The layout
 * root must be a LinearLayout, because bind casts it to one.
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
import com.alrolix.supervise.gty.special201806.view.LabelBindableEdit;
import com.alrolix.supervise.gty.special201806.view.PropertyView;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.fenrito.android.platform.view.AutoLineFeedLayout;

/**
 * Instances only hold references. The views stay in the hierarchy that inflate or the caller
 * created, and nothing here detaches or releases them.
 */
public final class FragInspectGytzBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The public fields below are in alphabetical order of name, which is also the order bind
     * checks them in, so the first missing view in that order is the one reported.
     */
    @NonNull
    public final TextView addYzzpfClcs;

    @NonNull
    public final SingleSelectElement cpsffhxlbz;

    @NonNull
    public final LinearLayout evidencesContainerOne;

    @NonNull
    public final LinearLayout evidencesContainerSix;

    @NonNull
    public final LinearLayout evidencesContainerTwo;

    @NonNull
    public final AutoLineFeedLayout evidencesOne;

    @NonNull
    public final AutoLineFeedLayout evidencesSix;

    @NonNull
    public final AutoLineFeedLayout evidencesTwo;

    @NonNull
    public final SingleSelectElement fqsfsj;

    @NonNull
    public final SingleSelectElement fqsssfmzyq;

    @NonNull
    public final PropertyView fqwsjhjmc;

    @NonNull
    public final SingleSelectElement fsccsffhgd;

    @NonNull
    public final SingleSelectElement fsjsxtsffhgd;

    @NonNull
    public final SingleSelectElement rqsfmbsy;

    @NonNull
    public final SingleSelectElement sfczyzzpfhj;

    @NonNull
    public final SingleSelectElement sfjltzjl;

    @NonNull
    public final SingleSelectElement sfsywsjhjzbdybz;

    @NonNull
    public final SingleSelectElement tzjlsfgf;

    @NonNull
    public final SingleSelectElement wlzysfmb;

    @NonNull
    public final LabelBindableEdit wtmsOne;

    @NonNull
    public final LabelBindableEdit wtmsSix;

    @NonNull
    public final LabelBindableEdit wtmsTwo;

    @NonNull
    public final LinearLayout yzzpfListContainer;

    @NonNull
    public final TextView zlcsListTitle;

    private FragInspectGytzBinding(@NonNull LinearLayout rootView, @NonNull TextView addYzzpfClcs,
            @NonNull SingleSelectElement cpsffhxlbz, @NonNull LinearLayout evidencesContainerOne,
            @NonNull LinearLayout evidencesContainerSix, @NonNull LinearLayout evidencesContainerTwo,
            @NonNull AutoLineFeedLayout evidencesOne, @NonNull AutoLineFeedLayout evidencesSix,
            @NonNull AutoLineFeedLayout evidencesTwo, @NonNull SingleSelectElement fqsfsj,
            @NonNull SingleSelectElement fqsssfmzyq, @NonNull PropertyView fqwsjhjmc,
            @NonNull SingleSelectElement fsccsffhgd, @NonNull SingleSelectElement fsjsxtsffhgd,
            @NonNull SingleSelectElement rqsfmbsy, @NonNull SingleSelectElement sfczyzzpfhj,
            @NonNull SingleSelectElement sfjltzjl, @NonNull SingleSelectElement sfsywsjhjzbdybz,
            @NonNull SingleSelectElement tzjlsfgf, @NonNull SingleSelectElement wlzysfmb,
            @NonNull LabelBindableEdit wtmsOne, @NonNull LabelBindableEdit wtmsSix,
            @NonNull LabelBindableEdit wtmsTwo, @NonNull LinearLayout yzzpfListContainer,
            @NonNull TextView zlcsListTitle) {
        this.rootView = rootView;
        this.addYzzpfClcs = addYzzpfClcs;
        this.cpsffhxlbz = cpsffhxlbz;
        this.evidencesContainerOne = evidencesContainerOne;
        this.evidencesContainerSix = evidencesContainerSix;
        this.evidencesContainerTwo = evidencesContainerTwo;
        this.evidencesOne = evidencesOne;
        this.evidencesSix = evidencesSix;
        this.evidencesTwo = evidencesTwo;
        this.fqsfsj = fqsfsj;
        this.fqsssfmzyq = fqsssfmzyq;
        this.fqwsjhjmc = fqwsjhjmc;
        this.fsccsffhgd = fsccsffhgd;
        this.fsjsxtsffhgd = fsjsxtsffhgd;
        this.rqsfmbsy = rqsfmbsy;
        this.sfczyzzpfhj = sfczyzzpfhj;
        this.sfjltzjl = sfjltzjl;
        this.sfsywsjhjzbdybz = sfsywsjhjzbdybz;
        this.tzjlsfgf = tzjlsfgf;
        this.wlzysfmb = wlzysfmb;
        this.wtmsOne = wtmsOne;
        this.wtmsSix = wtmsSix;
        this.wtmsTwo = wtmsTwo;
        this.yzzpfListContainer = yzzpfListContainer;
        this.zlcsListTitle = zlcsListTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragInspectGytzBinding inflate(@NonNull LayoutInflater inflater) {
        // This is the same as inflate(inflater, null, false). With no parent, the root gets no
        // layout params from a container and is returned unattached, so the caller must add
        // getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragInspectGytzBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here, even when attachToParent is true, makes the inflater return the
        // layout's own root rather than parent. When parent is non-null it is still used to build
        // the root's layout params, and attaching below keeps root pointing at the layout root
        // that bind expects.
        View root = inflater.inflate(R.layout.frag_inspect_gytz, parent, false);
        // If attachToParent is true and parent is null, this reaches addView on null and throws
        // NullPointerException, so a caller passing true must also pass a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // A lookup failure in bind propagates from here, and by then root may already have been
        // added to parent.
        return bind(root);
    }

    @NonNull
    public static FragInspectGytzBinding bind(@NonNull View rootView) {
        // Name of the first required view that could not be found
        String missingId;
        // Each break in this labeled block jumps past the return straight to the throw below, with
        // missingId still naming the view whose lookup failed. Only a complete set of successful
        // lookups reaches the return.
        missingId: {
            // missingId holds the field name, not the resource name, so a missing
            // R.id.add_yzzpf_clcs is reported as addYzzpfClcs.
            missingId = "addYzzpfClcs";
            // findViewById searches rootView and all its descendants. If the view found under this
            // id is not a TextView, the cast throws ClassCastException before the null check is
            // reached.
            TextView addYzzpfClcs = (TextView) rootView.findViewById(R.id.add_yzzpf_clcs);
            if (addYzzpfClcs == null) {
                break missingId;
            }

            missingId = "cpsffhxlbz";
            SingleSelectElement cpsffhxlbz = (SingleSelectElement) rootView.findViewById(R.id.cpsffhxlbz);
            if (cpsffhxlbz == null) {
                break missingId;
            }

            missingId = "evidencesContainerOne";
            LinearLayout evidencesContainerOne = (LinearLayout) rootView.findViewById(R.id.evidences_container_one);
            if (evidencesContainerOne == null) {
                break missingId;
            }

            missingId = "evidencesContainerSix";
            LinearLayout evidencesContainerSix = (LinearLayout) rootView.findViewById(R.id.evidences_container_six);
            if (evidencesContainerSix == null) {
                break missingId;
            }

            missingId = "evidencesContainerTwo";
            LinearLayout evidencesContainerTwo = (LinearLayout) rootView.findViewById(R.id.evidences_container_two);
            if (evidencesContainerTwo == null) {
                break missingId;
            }

            missingId = "evidencesOne";
            AutoLineFeedLayout evidencesOne = (AutoLineFeedLayout) rootView.findViewById(R.id.evidences_one);
            if (evidencesOne == null) {
                break missingId;
            }

            missingId = "evidencesSix";
            AutoLineFeedLayout evidencesSix = (AutoLineFeedLayout) rootView.findViewById(R.id.evidences_six);
            if (evidencesSix == null) {
                break missingId;
            }

            missingId = "evidencesTwo";
            AutoLineFeedLayout evidencesTwo = (AutoLineFeedLayout) rootView.findViewById(R.id.evidences_two);
            if (evidencesTwo == null) {
                break missingId;
            }

            // For example, if the layout has every earlier id but lacks R.id.fqsfsj, missingId is
            // already "fqsfsj" when the break runs. bind then throws with the message "Missing
            // required view with ID: fqsfsj", and the later lookups never run.
            missingId = "fqsfsj";
            SingleSelectElement fqsfsj = (SingleSelectElement) rootView.findViewById(R.id.fqsfsj);
            if (fqsfsj == null) {
                break missingId;
            }

            missingId = "fqsssfmzyq";
            SingleSelectElement fqsssfmzyq = (SingleSelectElement) rootView.findViewById(R.id.fqsssfmzyq);
            if (fqsssfmzyq == null) {
                break missingId;
            }

            // fqwsjhjmc is the only child cast to PropertyView, so a view of any other class under
            // this id fails the cast here.
            missingId = "fqwsjhjmc";
            PropertyView fqwsjhjmc = (PropertyView) rootView.findViewById(R.id.fqwsjhjmc);
            if (fqwsjhjmc == null) {
                break missingId;
            }

            missingId = "fsccsffhgd";
            SingleSelectElement fsccsffhgd = (SingleSelectElement) rootView.findViewById(R.id.fsccsffhgd);
            if (fsccsffhgd == null) {
                break missingId;
            }

            missingId = "fsjsxtsffhgd";
            SingleSelectElement fsjsxtsffhgd = (SingleSelectElement) rootView.findViewById(R.id.fsjsxtsffhgd);
            if (fsjsxtsffhgd == null) {
                break missingId;
            }

            missingId = "rqsfmbsy";
            SingleSelectElement rqsfmbsy = (SingleSelectElement) rootView.findViewById(R.id.rqsfmbsy);
            if (rqsfmbsy == null) {
                break missingId;
            }

            missingId = "sfczyzzpfhj";
            SingleSelectElement sfczyzzpfhj = (SingleSelectElement) rootView.findViewById(R.id.sfczyzzpfhj);
            if (sfczyzzpfhj == null) {
                break missingId;
            }

            missingId = "sfjltzjl";
            SingleSelectElement sfjltzjl = (SingleSelectElement) rootView.findViewById(R.id.sfjltzjl);
            if (sfjltzjl == null) {
                break missingId;
            }

            missingId = "sfsywsjhjzbdybz";
            SingleSelectElement sfsywsjhjzbdybz = (SingleSelectElement) rootView.findViewById(R.id.sfsywsjhjzbdybz);
            if (sfsywsjhjzbdybz == null) {
                break missingId;
            }

            missingId = "tzjlsfgf";
            SingleSelectElement tzjlsfgf = (SingleSelectElement) rootView.findViewById(R.id.tzjlsfgf);
            if (tzjlsfgf == null) {
                break missingId;
            }

            missingId = "wlzysfmb";
            SingleSelectElement wlzysfmb = (SingleSelectElement) rootView.findViewById(R.id.wlzysfmb);
            if (wlzysfmb == null) {
                break missingId;
            }

            missingId = "wtmsOne";
            LabelBindableEdit wtmsOne = (LabelBindableEdit) rootView.findViewById(R.id.wtms_one);
            if (wtmsOne == null) {
                break missingId;
            }

            missingId = "wtmsSix";
            LabelBindableEdit wtmsSix = (LabelBindableEdit) rootView.findViewById(R.id.wtms_six);
            if (wtmsSix == null) {
                break missingId;
            }

            missingId = "wtmsTwo";
            LabelBindableEdit wtmsTwo = (LabelBindableEdit) rootView.findViewById(R.id.wtms_two);
            if (wtmsTwo == null) {
                break missingId;
            }

            missingId = "yzzpfListContainer";
            LinearLayout yzzpfListContainer = (LinearLayout) rootView.findViewById(R.id.yzzpf_list_container);
            if (yzzpfListContainer == null) {
                break missingId;
            }

            missingId = "zlcsListTitle";
            TextView zlcsListTitle = (TextView) rootView.findViewById(R.id.zlcs_list_title);
            if (zlcsListTitle == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if bind is given a view that is not a
            // LinearLayout, even when every child id is found.
            return new FragInspectGytzBinding((LinearLayout) rootView, addYzzpfClcs, cpsffhxlbz,
                    evidencesContainerOne, evidencesContainerSix, evidencesContainerTwo,
                    evidencesOne, evidencesSix, evidencesTwo, fqsfsj, fqsssfmzyq, fqwsjhjmc,
                    fsccsffhgd, fsjsxtsffhgd, rqsfmbsy, sfczyzzpfhj, sfjltzjl, sfsywsjhjzbdybz,
                    tzjlsfgf, wlzysfmb, wtmsOne, wtmsSix, wtmsTwo, yzzpfListContainer, zlcsListTitle);
        }
        // This line is reached only through a break. The message appends the field name from
        // missingId, and no binding object is created.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
