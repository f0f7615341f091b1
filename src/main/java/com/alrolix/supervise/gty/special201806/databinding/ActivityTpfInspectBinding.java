/*
 * Holds typed references to a fixed set of views from the activity_tpf_inspect layout, so screen
 * code can reach them as fields instead of looking each one up again. Callers either inflate the
 * layout through one of the two inflate methods, which both end in bind, or pass an already
 * inflated root straight to bind. bind looks up each id under the root in a fixed order and throws
 * at the first one it can't find. Otherwise it hands every view to the private constructor, which
 * stores each one in a public final field. The root itself must be a ScrollView; it is kept
 * privately and returned by getRoot.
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
import com.alrolix.supervise.gty.special201806.view.LabelBindableEdit;
import com.alrolix.supervise.gty.special201806.view.PropertyView;
import com.alrolix.supervise.gty.special201806.view.RadioElement;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.fenrito.android.platform.view.AutoLineFeedLayout;
import com.fenrito.android.platform.view.BindableTextView;
import com.fenrito.android.platform.view.PureColorButton;

/**
 * Suppresses unused warnings for public members that no caller reads. The class is final and its
 * constructor private, so bind is the only way to get an instance, and every instance carries a
 * full set of non-null views.
 */
@SuppressWarnings("unused")
public final class ActivityTpfInspectBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ScrollView and exposed only through getRoot. Every other
     * field refers to this view or to a view inside it, because each one comes from findViewById
     * called on it.
     */
    @NonNull
    private final ScrollView rootView;
    /**
     * Upper-case fields use the exact spelling of their layout ids, so DWFRSF is read from
     * R.id.DWFRSF. Like every view field here, it is public final and set once in the constructor,
     * so callers configure the view object itself and can't swap in another view.
     */
    @NonNull
    public final RadioElement DWFRSF;
    /**
     * The PropertyView fields starting with DW form one alphabetical block. bind looks them up in
     * this same order, so when several are absent, the exception names DWSBGRY before, for
     * example, DWZXJCYSSJ.
     */
    @NonNull
    public final PropertyView DWSBGRY;
    @NonNull
    public final PropertyView DWWTJCJGMC;
    @NonNull
    public final PropertyView DWWTJCQSF;
    @NonNull
    public final PropertyView DWWTJCSYJL;
    @NonNull
    public final PropertyView DWWTJCSYRY;
    @NonNull
    public final PropertyView DWZXJCJZJL;
    @NonNull
    public final PropertyView DWZXJCQSF;
    @NonNull
    public final PropertyView DWZXJCRLYLY;
    @NonNull
    public final PropertyView DWZXJCRYZZ;
    @NonNull
    public final PropertyView DWZXJCTZJL;
    @NonNull
    public final PropertyView DWZXJCYSSJ;
    /**
     * GRBSF and GRSYDLSF are RadioElement views found by ids of the same spelling. They sit
     * between the DW and HTL blocks only because the fields are sorted by name.
     */
    @NonNull
    public final RadioElement GRBSF;
    @NonNull
    public final RadioElement GRSYDLSF;
    /**
     * Each field in the HTL PropertyView block is filled only from the R.id of its own spelling.
     * Renaming an id in the layout therefore means renaming the field, the constructor parameter
     * and the string assigned to missingId in bind, all together.
     */
    @NonNull
    public final PropertyView HTLSBGRY;
    @NonNull
    public final PropertyView HTLWTJCJGMC;
    @NonNull
    public final PropertyView HTLWTJCQSF;
    @NonNull
    public final PropertyView HTLWTJCSYJL;
    @NonNull
    public final PropertyView HTLWTJCSYRY;
    @NonNull
    public final PropertyView HTLZXJCJZJL;
    @NonNull
    public final PropertyView HTLZXJCRYZZ;
    @NonNull
    public final PropertyView HTLZXJCTZJL;
    @NonNull
    public final PropertyView HTLZXJCYSSJ;
    @NonNull
    public final PropertyView HTLZXJCZD;
    /**
     * The remaining upper-case fields alternate between SingleSelectElement and RadioElement. If a
     * view's id matches but its class differs from the declared type, the cast in bind throws
     * ClassCastException instead of the missing-view exception.
     */
    @NonNull
    public final SingleSelectElement JSFS;
    @NonNull
    public final RadioElement MYCYZBSF;
    @NonNull
    public final SingleSelectElement MYLY;
    @NonNull
    public final RadioElement QYXXSF;
    @NonNull
    public final SingleSelectElement RLDWMYLY;
    @NonNull
    public final RadioElement RLHRZSF;
    @NonNull
    public final RadioElement RSXHLSF;
    @NonNull
    public final RadioElement TLGCPFSF;
    @NonNull
    public final SingleSelectElement TLGCTSYLY;
    @NonNull
    public final RadioElement TYHLSF;
    @NonNull
    public final SingleSelectElement TYHLSJLY;
    /**
     * addWt1 to addWt9, wtLabel1 to wtLabel9 and wtListContainer1 to wtListContainer9 form three
     * parallel sets of nine. Each view is looked up by an id ending in the same digit, for example
     * add_wt1, wt_label1 and wt_list_container1 for index 1. Keeping those digits aligned in the
     * layout keeps the three sets matched by index.
     */
    @NonNull
    public final TextView addWt1;
    @NonNull
    public final TextView addWt2;
    @NonNull
    public final TextView addWt3;
    @NonNull
    public final TextView addWt4;
    @NonNull
    public final TextView addWt5;
    @NonNull
    public final TextView addWt6;
    @NonNull
    public final TextView addWt7;
    @NonNull
    public final TextView addWt8;
    @NonNull
    public final TextView addWt9;
    /**
     * czgc is the only LabelBindableEdit in this binding, and its id is spelled the same as the
     * field.
     */
    @NonNull
    public final LabelBindableEdit czgc;
    /**
     * Five AutoLineFeedLayout containers, each read from an evidences_container_ id. The id's
     * suffix becomes the capitalised tail of the field name, so evidences_container_jbxx becomes
     * evidencesContainerJbxx.
     */
    @NonNull
    public final AutoLineFeedLayout evidencesContainerJbxx;
    @NonNull
    public final AutoLineFeedLayout evidencesContainerPehs;
    @NonNull
    public final AutoLineFeedLayout evidencesContainerPflhs;
    @NonNull
    public final AutoLineFeedLayout evidencesContainerRldwfrl;
    @NonNull
    public final AutoLineFeedLayout evidencesContainerRldwrz;
    @NonNull
    public final ImageView indicator;
    @NonNull
    public final RadioElement jcbgsfzs;
    @NonNull
    public final RadioElement jcbgzsx;
    @NonNull
    public final RadioElement jcbzsffhyq;
    @NonNull
    public final RadioElement jcjgsfjbzz;
    @NonNull
    public final RadioElement jcjgsfyzz;
    @NonNull
    public final RadioElement jcjlbzyq;
    @NonNull
    public final BindableEditText jd;
    /**
     * locationAddress, locationIndicator and locationWrapper come from ids sharing the location_
     * prefix. Each is looked up from the root on its own, so bind does not check that the first
     * two sit inside the RelativeLayout.
     */
    @NonNull
    public final TextView locationAddress;
    @NonNull
    public final ImageView locationIndicator;
    @NonNull
    public final RelativeLayout locationWrapper;
    @NonNull
    public final TextView noCode;
    @NonNull
    public final TextView queryHistory;
    @NonNull
    public final BindableTextView region;
    /**
     * rlSjly, rldwfrlJcfs and rlhtlJcfs are SingleSelectElements read from rl_sjly, rldwfrl_jcfs
     * and rlhtl_jcfs. In the field name, each underscore becomes a switch to a capital letter.
     */
    @NonNull
    public final SingleSelectElement rlSjly;
    @NonNull
    public final SingleSelectElement rldwfrlJcfs;
    @NonNull
    public final SingleSelectElement rlhtlJcfs;
    /**
     * A second ScrollView reference, separate from the private rootView. See the root_scroll
     * lookup in bind for the case where both refer to the same object.
     */
    @NonNull
    public final ScrollView rootScroll;
    @NonNull
    public final LinearLayout rwdwrzFjLayout;
    @NonNull
    public final SingleSelectElement sczt;
    @NonNull
    public final PureColorButton selectProcessor;
    @NonNull
    public final RadioElement syssffhyq;
    @NonNull
    public final BindableTextView taskProcessor;
    @NonNull
    public final SingleSelectElement tbnd;
    @NonNull
    public final RadioElement thlcdfhyq;
    @NonNull
    public final BindableEditText wd;
    /**
     * wrybh is a BindableEditText, while wrydz and wrymc below are PropertyViews. Changing one of
     * these ids to another widget class means changing the field type, the cast in bind and the
     * constructor parameter together.
     */
    @NonNull
    public final BindableEditText wrybh;
    @NonNull
    public final PropertyView wrydz;
    @NonNull
    public final PropertyView wrymc;
    @NonNull
    public final TextView wtLabel1;
    @NonNull
    public final TextView wtLabel2;
    @NonNull
    public final TextView wtLabel3;
    @NonNull
    public final TextView wtLabel4;
    @NonNull
    public final TextView wtLabel5;
    @NonNull
    public final TextView wtLabel6;
    @NonNull
    public final TextView wtLabel7;
    @NonNull
    public final TextView wtLabel8;
    @NonNull
    public final TextView wtLabel9;
    @NonNull
    public final LinearLayout wtListContainer1;
    @NonNull
    public final LinearLayout wtListContainer2;
    @NonNull
    public final LinearLayout wtListContainer3;
    @NonNull
    public final LinearLayout wtListContainer4;
    @NonNull
    public final LinearLayout wtListContainer5;
    @NonNull
    public final LinearLayout wtListContainer6;
    @NonNull
    public final LinearLayout wtListContainer7;
    @NonNull
    public final LinearLayout wtListContainer8;
    @NonNull
    public final LinearLayout wtListContainer9;
    /**
     * yearForm1 and yearForm2 are plain LinearLayouts from year_form1 and year_form2. Nothing here
     * changes their visibility or children; they stay as the layout and the screen code leave
     * them.
     */
    @NonNull
    public final LinearLayout yearForm1;
    @NonNull
    public final LinearLayout yearForm2;
    /**
     * The last field, the last constructor parameter and the last lookup in bind. A new view has
     * to be added in all three places, and the argument list at the end of bind has to stay in
     * step with the parameter list.
     */
    @NonNull
    public final RadioElement yqsffhyq;

    /**
     * Only bind calls this constructor, and only after every lookup has succeeded, so no null
     * check is repeated here. Parameters follow field order exactly. Many share a type, such as
     * PropertyView or TextView, so swapping two neighbours in the call inside bind would still
     * compile and silently bind the wrong views.
     */
    private ActivityTpfInspectBinding(@NonNull ScrollView rootView, @NonNull RadioElement DWFRSF,
            @NonNull PropertyView DWSBGRY, @NonNull PropertyView DWWTJCJGMC,
            @NonNull PropertyView DWWTJCQSF, @NonNull PropertyView DWWTJCSYJL,
            @NonNull PropertyView DWWTJCSYRY, @NonNull PropertyView DWZXJCJZJL,
            @NonNull PropertyView DWZXJCQSF, @NonNull PropertyView DWZXJCRLYLY,
            @NonNull PropertyView DWZXJCRYZZ, @NonNull PropertyView DWZXJCTZJL,
            @NonNull PropertyView DWZXJCYSSJ, @NonNull RadioElement GRBSF,
            @NonNull RadioElement GRSYDLSF, @NonNull PropertyView HTLSBGRY,
            @NonNull PropertyView HTLWTJCJGMC, @NonNull PropertyView HTLWTJCQSF,
            @NonNull PropertyView HTLWTJCSYJL, @NonNull PropertyView HTLWTJCSYRY,
            @NonNull PropertyView HTLZXJCJZJL, @NonNull PropertyView HTLZXJCRYZZ,
            @NonNull PropertyView HTLZXJCTZJL, @NonNull PropertyView HTLZXJCYSSJ,
            @NonNull PropertyView HTLZXJCZD, @NonNull SingleSelectElement JSFS,
            @NonNull RadioElement MYCYZBSF, @NonNull SingleSelectElement MYLY,
            @NonNull RadioElement QYXXSF, @NonNull SingleSelectElement RLDWMYLY,
            @NonNull RadioElement RLHRZSF, @NonNull RadioElement RSXHLSF,
            @NonNull RadioElement TLGCPFSF, @NonNull SingleSelectElement TLGCTSYLY,
            @NonNull RadioElement TYHLSF, @NonNull SingleSelectElement TYHLSJLY,
            @NonNull TextView addWt1, @NonNull TextView addWt2, @NonNull TextView addWt3,
            @NonNull TextView addWt4, @NonNull TextView addWt5, @NonNull TextView addWt6,
            @NonNull TextView addWt7, @NonNull TextView addWt8, @NonNull TextView addWt9,
            @NonNull LabelBindableEdit czgc, @NonNull AutoLineFeedLayout evidencesContainerJbxx,
            @NonNull AutoLineFeedLayout evidencesContainerPehs,
            @NonNull AutoLineFeedLayout evidencesContainerPflhs,
            @NonNull AutoLineFeedLayout evidencesContainerRldwfrl,
            @NonNull AutoLineFeedLayout evidencesContainerRldwrz, @NonNull ImageView indicator,
            @NonNull RadioElement jcbgsfzs, @NonNull RadioElement jcbgzsx,
            @NonNull RadioElement jcbzsffhyq, @NonNull RadioElement jcjgsfjbzz,
            @NonNull RadioElement jcjgsfyzz, @NonNull RadioElement jcjlbzyq,
            @NonNull BindableEditText jd, @NonNull TextView locationAddress,
            @NonNull ImageView locationIndicator, @NonNull RelativeLayout locationWrapper,
            @NonNull TextView noCode, @NonNull TextView queryHistory,
            @NonNull BindableTextView region, @NonNull SingleSelectElement rlSjly,
            @NonNull SingleSelectElement rldwfrlJcfs, @NonNull SingleSelectElement rlhtlJcfs,
            @NonNull ScrollView rootScroll, @NonNull LinearLayout rwdwrzFjLayout,
            @NonNull SingleSelectElement sczt, @NonNull PureColorButton selectProcessor,
            @NonNull RadioElement syssffhyq, @NonNull BindableTextView taskProcessor,
            @NonNull SingleSelectElement tbnd, @NonNull RadioElement thlcdfhyq,
            @NonNull BindableEditText wd, @NonNull BindableEditText wrybh,
            @NonNull PropertyView wrydz, @NonNull PropertyView wrymc,
            @NonNull TextView wtLabel1, @NonNull TextView wtLabel2,
            @NonNull TextView wtLabel3, @NonNull TextView wtLabel4,
            @NonNull TextView wtLabel5, @NonNull TextView wtLabel6,
            @NonNull TextView wtLabel7, @NonNull TextView wtLabel8,
            @NonNull TextView wtLabel9, @NonNull LinearLayout wtListContainer1,
            @NonNull LinearLayout wtListContainer2, @NonNull LinearLayout wtListContainer3,
            @NonNull LinearLayout wtListContainer4, @NonNull LinearLayout wtListContainer5,
            @NonNull LinearLayout wtListContainer6, @NonNull LinearLayout wtListContainer7,
            @NonNull LinearLayout wtListContainer8, @NonNull LinearLayout wtListContainer9,
            @NonNull LinearLayout yearForm1, @NonNull LinearLayout yearForm2,
            @NonNull RadioElement yqsffhyq) {
        // Each assignment stores a reference into the inflated hierarchy. The views stay children
        // of their parents in that tree; this object only keeps them reachable as long as it is
        // itself referenced.
        this.rootView = rootView;
        this.DWFRSF = DWFRSF;
        this.DWSBGRY = DWSBGRY;
        this.DWWTJCJGMC = DWWTJCJGMC;
        this.DWWTJCQSF = DWWTJCQSF;
        this.DWWTJCSYJL = DWWTJCSYJL;
        this.DWWTJCSYRY = DWWTJCSYRY;
        this.DWZXJCJZJL = DWZXJCJZJL;
        this.DWZXJCQSF = DWZXJCQSF;
        this.DWZXJCRLYLY = DWZXJCRLYLY;
        this.DWZXJCRYZZ = DWZXJCRYZZ;
        this.DWZXJCTZJL = DWZXJCTZJL;
        this.DWZXJCYSSJ = DWZXJCYSSJ;
        this.GRBSF = GRBSF;
        this.GRSYDLSF = GRSYDLSF;
        this.HTLSBGRY = HTLSBGRY;
        this.HTLWTJCJGMC = HTLWTJCJGMC;
        this.HTLWTJCQSF = HTLWTJCQSF;
        this.HTLWTJCSYJL = HTLWTJCSYJL;
        this.HTLWTJCSYRY = HTLWTJCSYRY;
        this.HTLZXJCJZJL = HTLZXJCJZJL;
        this.HTLZXJCRYZZ = HTLZXJCRYZZ;
        this.HTLZXJCTZJL = HTLZXJCTZJL;
        this.HTLZXJCYSSJ = HTLZXJCYSSJ;
        this.HTLZXJCZD = HTLZXJCZD;
        this.JSFS = JSFS;
        this.MYCYZBSF = MYCYZBSF;
        this.MYLY = MYLY;
        this.QYXXSF = QYXXSF;
        this.RLDWMYLY = RLDWMYLY;
        this.RLHRZSF = RLHRZSF;
        this.RSXHLSF = RSXHLSF;
        this.TLGCPFSF = TLGCPFSF;
        this.TLGCTSYLY = TLGCTSYLY;
        this.TYHLSF = TYHLSF;
        this.TYHLSJLY = TYHLSJLY;
        this.addWt1 = addWt1;
        this.addWt2 = addWt2;
        this.addWt3 = addWt3;
        this.addWt4 = addWt4;
        this.addWt5 = addWt5;
        this.addWt6 = addWt6;
        this.addWt7 = addWt7;
        this.addWt8 = addWt8;
        this.addWt9 = addWt9;
        this.czgc = czgc;
        this.evidencesContainerJbxx = evidencesContainerJbxx;
        this.evidencesContainerPehs = evidencesContainerPehs;
        this.evidencesContainerPflhs = evidencesContainerPflhs;
        this.evidencesContainerRldwfrl = evidencesContainerRldwfrl;
        this.evidencesContainerRldwrz = evidencesContainerRldwrz;
        this.indicator = indicator;
        this.jcbgsfzs = jcbgsfzs;
        this.jcbgzsx = jcbgzsx;
        this.jcbzsffhyq = jcbzsffhyq;
        this.jcjgsfjbzz = jcjgsfjbzz;
        this.jcjgsfyzz = jcjgsfyzz;
        this.jcjlbzyq = jcjlbzyq;
        this.jd = jd;
        this.locationAddress = locationAddress;
        this.locationIndicator = locationIndicator;
        this.locationWrapper = locationWrapper;
        this.noCode = noCode;
        this.queryHistory = queryHistory;
        this.region = region;
        this.rlSjly = rlSjly;
        this.rldwfrlJcfs = rldwfrlJcfs;
        this.rlhtlJcfs = rlhtlJcfs;
        this.rootScroll = rootScroll;
        this.rwdwrzFjLayout = rwdwrzFjLayout;
        this.sczt = sczt;
        this.selectProcessor = selectProcessor;
        this.syssffhyq = syssffhyq;
        this.taskProcessor = taskProcessor;
        this.tbnd = tbnd;
        this.thlcdfhyq = thlcdfhyq;
        this.wd = wd;
        this.wrybh = wrybh;
        this.wrydz = wrydz;
        this.wrymc = wrymc;
        this.wtLabel1 = wtLabel1;
        this.wtLabel2 = wtLabel2;
        this.wtLabel3 = wtLabel3;
        this.wtLabel4 = wtLabel4;
        this.wtLabel5 = wtLabel5;
        this.wtLabel6 = wtLabel6;
        this.wtLabel7 = wtLabel7;
        this.wtLabel8 = wtLabel8;
        this.wtLabel9 = wtLabel9;
        this.wtListContainer1 = wtListContainer1;
        this.wtListContainer2 = wtListContainer2;
        this.wtListContainer3 = wtListContainer3;
        this.wtListContainer4 = wtListContainer4;
        this.wtListContainer5 = wtListContainer5;
        this.wtListContainer6 = wtListContainer6;
        this.wtListContainer7 = wtListContainer7;
        this.wtListContainer8 = wtListContainer8;
        this.wtListContainer9 = wtListContainer9;
        this.yearForm1 = yearForm1;
        this.yearForm2 = yearForm2;
        this.yqsffhyq = yqsffhyq;
    }

    /**
     * Returns the exact view handed to bind. Its type is ScrollView rather than View, which the
     * ViewBinding interface allows through a covariant return.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching. Without a parent, no LayoutParams are built from
     * the root's layout_ attributes, so the caller places getRoot afterwards, for example with
     * setContentView.
     */
    @NonNull
    public static ActivityTpfInspectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because the attach step calls
     * parent.addView directly. When a parent is given, it supplies the LayoutParams for the
     * inflated root even if attachToParent is false.
     */
    @NonNull
    public static ActivityTpfInspectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // parent. With true, inflate would return parent, and bind would then search and cast the
        // wrong view; attaching is therefore done by hand below.
        View root = inflater.inflate(R.layout.activity_tpf_inspect, parent, false);
        // When attachToParent is true, the root is added as the last child of parent, using the
        // LayoutParams generated during inflation.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind receives the freshly inflated root. If the layout lacks any required id, the
        // NullPointerException from bind propagates to the caller of inflate.
        return bind(root);
    }

    /**
     * Can also be called on a root inflated elsewhere, as long as it is a ScrollView holding every
     * id looked up below. It does not inflate, attach or modify any view. Each of the 100 lookups
     * searches rootView and its descendants and returns the first match in that search, so if an
     * id occurs twice, that first one is bound.
     */
    @NonNull
    public static ActivityTpfInspectBinding bind(@NonNull View rootView) {
        // Every view is required; the first one not found is reported by its field name.
        String missingId;
        // missingId labels a plain block, not a loop. break missingId jumps past the block
        // straight to the throw, while the normal path ends in the return inside the block, so the
        // throw runs only after a failed lookup.
        missingId:
        {
            // missingId is set before each lookup so that, at any break, it already names the view
            // that just failed. This also satisfies Java's definite-assignment rule: the throw
            // reads missingId, and the block's first statement assigns it.
            missingId = "DWFRSF";
            // The cast runs before the null check. Casting null succeeds, so an absent view
            // reaches the break, while a found view of another class throws ClassCastException
            // right here.
            RadioElement DWFRSF = (RadioElement) rootView.findViewById(R.id.DWFRSF);
            if (DWFRSF == null) {
                break missingId;
            }

            // Each following step has the same shape. For example, if DWFRSF is present and
            // DWSBGRY is absent, missingId becomes DWSBGRY, the check breaks, the message ends in
            // DWSBGRY, and no later lookup runs.
            missingId = "DWSBGRY";
            PropertyView DWSBGRY = (PropertyView) rootView.findViewById(R.id.DWSBGRY);
            if (DWSBGRY == null) {
                break missingId;
            }

            missingId = "DWWTJCJGMC";
            PropertyView DWWTJCJGMC = (PropertyView) rootView.findViewById(R.id.DWWTJCJGMC);
            if (DWWTJCJGMC == null) {
                break missingId;
            }

            missingId = "DWWTJCQSF";
            PropertyView DWWTJCQSF = (PropertyView) rootView.findViewById(R.id.DWWTJCQSF);
            if (DWWTJCQSF == null) {
                break missingId;
            }

            missingId = "DWWTJCSYJL";
            PropertyView DWWTJCSYJL = (PropertyView) rootView.findViewById(R.id.DWWTJCSYJL);
            if (DWWTJCSYJL == null) {
                break missingId;
            }

            missingId = "DWWTJCSYRY";
            PropertyView DWWTJCSYRY = (PropertyView) rootView.findViewById(R.id.DWWTJCSYRY);
            if (DWWTJCSYRY == null) {
                break missingId;
            }

            missingId = "DWZXJCJZJL";
            PropertyView DWZXJCJZJL = (PropertyView) rootView.findViewById(R.id.DWZXJCJZJL);
            if (DWZXJCJZJL == null) {
                break missingId;
            }

            missingId = "DWZXJCQSF";
            PropertyView DWZXJCQSF = (PropertyView) rootView.findViewById(R.id.DWZXJCQSF);
            if (DWZXJCQSF == null) {
                break missingId;
            }

            missingId = "DWZXJCRLYLY";
            PropertyView DWZXJCRLYLY = (PropertyView) rootView.findViewById(R.id.DWZXJCRLYLY);
            if (DWZXJCRLYLY == null) {
                break missingId;
            }

            missingId = "DWZXJCRYZZ";
            PropertyView DWZXJCRYZZ = (PropertyView) rootView.findViewById(R.id.DWZXJCRYZZ);
            if (DWZXJCRYZZ == null) {
                break missingId;
            }

            missingId = "DWZXJCTZJL";
            PropertyView DWZXJCTZJL = (PropertyView) rootView.findViewById(R.id.DWZXJCTZJL);
            if (DWZXJCTZJL == null) {
                break missingId;
            }

            missingId = "DWZXJCYSSJ";
            PropertyView DWZXJCYSSJ = (PropertyView) rootView.findViewById(R.id.DWZXJCYSSJ);
            if (DWZXJCYSSJ == null) {
                break missingId;
            }

            missingId = "GRBSF";
            RadioElement GRBSF = (RadioElement) rootView.findViewById(R.id.GRBSF);
            if (GRBSF == null) {
                break missingId;
            }

            missingId = "GRSYDLSF";
            RadioElement GRSYDLSF = (RadioElement) rootView.findViewById(R.id.GRSYDLSF);
            if (GRSYDLSF == null) {
                break missingId;
            }

            missingId = "HTLSBGRY";
            PropertyView HTLSBGRY = (PropertyView) rootView.findViewById(R.id.HTLSBGRY);
            if (HTLSBGRY == null) {
                break missingId;
            }

            missingId = "HTLWTJCJGMC";
            PropertyView HTLWTJCJGMC = (PropertyView) rootView.findViewById(R.id.HTLWTJCJGMC);
            if (HTLWTJCJGMC == null) {
                break missingId;
            }

            missingId = "HTLWTJCQSF";
            PropertyView HTLWTJCQSF = (PropertyView) rootView.findViewById(R.id.HTLWTJCQSF);
            if (HTLWTJCQSF == null) {
                break missingId;
            }

            missingId = "HTLWTJCSYJL";
            PropertyView HTLWTJCSYJL = (PropertyView) rootView.findViewById(R.id.HTLWTJCSYJL);
            if (HTLWTJCSYJL == null) {
                break missingId;
            }

            missingId = "HTLWTJCSYRY";
            PropertyView HTLWTJCSYRY = (PropertyView) rootView.findViewById(R.id.HTLWTJCSYRY);
            if (HTLWTJCSYRY == null) {
                break missingId;
            }

            missingId = "HTLZXJCJZJL";
            PropertyView HTLZXJCJZJL = (PropertyView) rootView.findViewById(R.id.HTLZXJCJZJL);
            if (HTLZXJCJZJL == null) {
                break missingId;
            }

            missingId = "HTLZXJCRYZZ";
            PropertyView HTLZXJCRYZZ = (PropertyView) rootView.findViewById(R.id.HTLZXJCRYZZ);
            if (HTLZXJCRYZZ == null) {
                break missingId;
            }

            missingId = "HTLZXJCTZJL";
            PropertyView HTLZXJCTZJL = (PropertyView) rootView.findViewById(R.id.HTLZXJCTZJL);
            if (HTLZXJCTZJL == null) {
                break missingId;
            }

            missingId = "HTLZXJCYSSJ";
            PropertyView HTLZXJCYSSJ = (PropertyView) rootView.findViewById(R.id.HTLZXJCYSSJ);
            if (HTLZXJCYSSJ == null) {
                break missingId;
            }

            missingId = "HTLZXJCZD";
            PropertyView HTLZXJCZD = (PropertyView) rootView.findViewById(R.id.HTLZXJCZD);
            if (HTLZXJCZD == null) {
                break missingId;
            }

            // Lookups run strictly in field order and none depends on a view found earlier. The
            // order only decides which name is reported when more than one view is absent.
            missingId = "JSFS";
            SingleSelectElement JSFS = (SingleSelectElement) rootView.findViewById(R.id.JSFS);
            if (JSFS == null) {
                break missingId;
            }

            missingId = "MYCYZBSF";
            RadioElement MYCYZBSF = (RadioElement) rootView.findViewById(R.id.MYCYZBSF);
            if (MYCYZBSF == null) {
                break missingId;
            }

            missingId = "MYLY";
            SingleSelectElement MYLY = (SingleSelectElement) rootView.findViewById(R.id.MYLY);
            if (MYLY == null) {
                break missingId;
            }

            missingId = "QYXXSF";
            RadioElement QYXXSF = (RadioElement) rootView.findViewById(R.id.QYXXSF);
            if (QYXXSF == null) {
                break missingId;
            }

            missingId = "RLDWMYLY";
            SingleSelectElement RLDWMYLY = (SingleSelectElement) rootView.findViewById(R.id.RLDWMYLY);
            if (RLDWMYLY == null) {
                break missingId;
            }

            missingId = "RLHRZSF";
            RadioElement RLHRZSF = (RadioElement) rootView.findViewById(R.id.RLHRZSF);
            if (RLHRZSF == null) {
                break missingId;
            }

            missingId = "RSXHLSF";
            RadioElement RSXHLSF = (RadioElement) rootView.findViewById(R.id.RSXHLSF);
            if (RSXHLSF == null) {
                break missingId;
            }

            missingId = "TLGCPFSF";
            RadioElement TLGCPFSF = (RadioElement) rootView.findViewById(R.id.TLGCPFSF);
            if (TLGCPFSF == null) {
                break missingId;
            }

            missingId = "TLGCTSYLY";
            SingleSelectElement TLGCTSYLY = (SingleSelectElement) rootView.findViewById(R.id.TLGCTSYLY);
            if (TLGCTSYLY == null) {
                break missingId;
            }

            missingId = "TYHLSF";
            RadioElement TYHLSF = (RadioElement) rootView.findViewById(R.id.TYHLSF);
            if (TYHLSF == null) {
                break missingId;
            }

            missingId = "TYHLSJLY";
            SingleSelectElement TYHLSJLY = (SingleSelectElement) rootView.findViewById(R.id.TYHLSJLY);
            if (TYHLSJLY == null) {
                break missingId;
            }

            // From here on, ids contain underscores while missingId carries the field name. If
            // R.id.add_wt1 is not found, the message reads "Missing required view with ID:
            // addWt1", so search the layout for add_wt1, not for the reported text.
            missingId = "addWt1";
            TextView addWt1 = (TextView) rootView.findViewById(R.id.add_wt1);
            if (addWt1 == null) {
                break missingId;
            }

            missingId = "addWt2";
            TextView addWt2 = (TextView) rootView.findViewById(R.id.add_wt2);
            if (addWt2 == null) {
                break missingId;
            }

            missingId = "addWt3";
            TextView addWt3 = (TextView) rootView.findViewById(R.id.add_wt3);
            if (addWt3 == null) {
                break missingId;
            }

            missingId = "addWt4";
            TextView addWt4 = (TextView) rootView.findViewById(R.id.add_wt4);
            if (addWt4 == null) {
                break missingId;
            }

            missingId = "addWt5";
            TextView addWt5 = (TextView) rootView.findViewById(R.id.add_wt5);
            if (addWt5 == null) {
                break missingId;
            }

            missingId = "addWt6";
            TextView addWt6 = (TextView) rootView.findViewById(R.id.add_wt6);
            if (addWt6 == null) {
                break missingId;
            }

            missingId = "addWt7";
            TextView addWt7 = (TextView) rootView.findViewById(R.id.add_wt7);
            if (addWt7 == null) {
                break missingId;
            }

            missingId = "addWt8";
            TextView addWt8 = (TextView) rootView.findViewById(R.id.add_wt8);
            if (addWt8 == null) {
                break missingId;
            }

            missingId = "addWt9";
            TextView addWt9 = (TextView) rootView.findViewById(R.id.add_wt9);
            if (addWt9 == null) {
                break missingId;
            }

            missingId = "czgc";
            LabelBindableEdit czgc = (LabelBindableEdit) rootView.findViewById(R.id.czgc);
            if (czgc == null) {
                break missingId;
            }

            // The five evidence containers are checked one by one. Finding the jbxx container says
            // nothing about the others, and only the first absent one is named.
            missingId = "evidencesContainerJbxx";
            AutoLineFeedLayout evidencesContainerJbxx = (AutoLineFeedLayout) rootView.findViewById(R.id.evidences_container_jbxx);
            if (evidencesContainerJbxx == null) {
                break missingId;
            }

            missingId = "evidencesContainerPehs";
            AutoLineFeedLayout evidencesContainerPehs = (AutoLineFeedLayout) rootView.findViewById(R.id.evidences_container_pehs);
            if (evidencesContainerPehs == null) {
                break missingId;
            }

            missingId = "evidencesContainerPflhs";
            AutoLineFeedLayout evidencesContainerPflhs = (AutoLineFeedLayout) rootView.findViewById(R.id.evidences_container_pflhs);
            if (evidencesContainerPflhs == null) {
                break missingId;
            }

            missingId = "evidencesContainerRldwfrl";
            AutoLineFeedLayout evidencesContainerRldwfrl = (AutoLineFeedLayout) rootView.findViewById(R.id.evidences_container_rldwfrl);
            if (evidencesContainerRldwfrl == null) {
                break missingId;
            }

            missingId = "evidencesContainerRldwrz";
            AutoLineFeedLayout evidencesContainerRldwrz = (AutoLineFeedLayout) rootView.findViewById(R.id.evidences_container_rldwrz);
            if (evidencesContainerRldwrz == null) {
                break missingId;
            }

            missingId = "indicator";
            ImageView indicator = (ImageView) rootView.findViewById(R.id.indicator);
            if (indicator == null) {
                break missingId;
            }

            missingId = "jcbgsfzs";
            RadioElement jcbgsfzs = (RadioElement) rootView.findViewById(R.id.jcbgsfzs);
            if (jcbgsfzs == null) {
                break missingId;
            }

            missingId = "jcbgzsx";
            RadioElement jcbgzsx = (RadioElement) rootView.findViewById(R.id.jcbgzsx);
            if (jcbgzsx == null) {
                break missingId;
            }

            missingId = "jcbzsffhyq";
            RadioElement jcbzsffhyq = (RadioElement) rootView.findViewById(R.id.jcbzsffhyq);
            if (jcbzsffhyq == null) {
                break missingId;
            }

            missingId = "jcjgsfjbzz";
            RadioElement jcjgsfjbzz = (RadioElement) rootView.findViewById(R.id.jcjgsfjbzz);
            if (jcjgsfjbzz == null) {
                break missingId;
            }

            missingId = "jcjgsfyzz";
            RadioElement jcjgsfyzz = (RadioElement) rootView.findViewById(R.id.jcjgsfyzz);
            if (jcjgsfyzz == null) {
                break missingId;
            }

            missingId = "jcjlbzyq";
            RadioElement jcjlbzyq = (RadioElement) rootView.findViewById(R.id.jcjlbzyq);
            if (jcjlbzyq == null) {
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

            missingId = "locationWrapper";
            RelativeLayout locationWrapper = (RelativeLayout) rootView.findViewById(R.id.location_wrapper);
            if (locationWrapper == null) {
                break missingId;
            }

            missingId = "noCode";
            TextView noCode = (TextView) rootView.findViewById(R.id.no_code);
            if (noCode == null) {
                break missingId;
            }

            missingId = "queryHistory";
            TextView queryHistory = (TextView) rootView.findViewById(R.id.query_history);
            if (queryHistory == null) {
                break missingId;
            }

            missingId = "region";
            BindableTextView region = (BindableTextView) rootView.findViewById(R.id.region);
            if (region == null) {
                break missingId;
            }

            missingId = "rlSjly";
            SingleSelectElement rlSjly = (SingleSelectElement) rootView.findViewById(R.id.rl_sjly);
            if (rlSjly == null) {
                break missingId;
            }

            missingId = "rldwfrlJcfs";
            SingleSelectElement rldwfrlJcfs = (SingleSelectElement) rootView.findViewById(R.id.rldwfrl_jcfs);
            if (rldwfrlJcfs == null) {
                break missingId;
            }

            missingId = "rlhtlJcfs";
            SingleSelectElement rlhtlJcfs = (SingleSelectElement) rootView.findViewById(R.id.rlhtl_jcfs);
            if (rlhtlJcfs == null) {
                break missingId;
            }

            // View.findViewById also tests the view it is called on. If the root itself carries
            // the id root_scroll, this returns the root, the check passes, and rootScroll and
            // getRoot end up as the same object; otherwise rootScroll is a ScrollView nested below
            // the root.
            missingId = "rootScroll";
            ScrollView rootScroll = (ScrollView) rootView.findViewById(R.id.root_scroll);
            if (rootScroll == null) {
                break missingId;
            }

            missingId = "rwdwrzFjLayout";
            LinearLayout rwdwrzFjLayout = (LinearLayout) rootView.findViewById(R.id.rwdwrz_fj_layout);
            if (rwdwrzFjLayout == null) {
                break missingId;
            }

            missingId = "sczt";
            SingleSelectElement sczt = (SingleSelectElement) rootView.findViewById(R.id.sczt);
            if (sczt == null) {
                break missingId;
            }

            missingId = "selectProcessor";
            PureColorButton selectProcessor = (PureColorButton) rootView.findViewById(R.id.select_processor);
            if (selectProcessor == null) {
                break missingId;
            }

            missingId = "syssffhyq";
            RadioElement syssffhyq = (RadioElement) rootView.findViewById(R.id.syssffhyq);
            if (syssffhyq == null) {
                break missingId;
            }

            missingId = "taskProcessor";
            BindableTextView taskProcessor = (BindableTextView) rootView.findViewById(R.id.task_processor);
            if (taskProcessor == null) {
                break missingId;
            }

            missingId = "tbnd";
            SingleSelectElement tbnd = (SingleSelectElement) rootView.findViewById(R.id.tbnd);
            if (tbnd == null) {
                break missingId;
            }

            missingId = "thlcdfhyq";
            RadioElement thlcdfhyq = (RadioElement) rootView.findViewById(R.id.thlcdfhyq);
            if (thlcdfhyq == null) {
                break missingId;
            }

            missingId = "wd";
            BindableEditText wd = (BindableEditText) rootView.findViewById(R.id.wd);
            if (wd == null) {
                break missingId;
            }

            missingId = "wrybh";
            BindableEditText wrybh = (BindableEditText) rootView.findViewById(R.id.wrybh);
            if (wrybh == null) {
                break missingId;
            }

            // wrydz and wrymc are looked up right after wrybh, even though their type differs; the
            // order follows the field names, not the widget classes.
            missingId = "wrydz";
            PropertyView wrydz = (PropertyView) rootView.findViewById(R.id.wrydz);
            if (wrydz == null) {
                break missingId;
            }

            missingId = "wrymc";
            PropertyView wrymc = (PropertyView) rootView.findViewById(R.id.wrymc);
            if (wrymc == null) {
                break missingId;
            }

            missingId = "wtLabel1";
            TextView wtLabel1 = (TextView) rootView.findViewById(R.id.wt_label1);
            if (wtLabel1 == null) {
                break missingId;
            }

            missingId = "wtLabel2";
            TextView wtLabel2 = (TextView) rootView.findViewById(R.id.wt_label2);
            if (wtLabel2 == null) {
                break missingId;
            }

            missingId = "wtLabel3";
            TextView wtLabel3 = (TextView) rootView.findViewById(R.id.wt_label3);
            if (wtLabel3 == null) {
                break missingId;
            }

            missingId = "wtLabel4";
            TextView wtLabel4 = (TextView) rootView.findViewById(R.id.wt_label4);
            if (wtLabel4 == null) {
                break missingId;
            }

            missingId = "wtLabel5";
            TextView wtLabel5 = (TextView) rootView.findViewById(R.id.wt_label5);
            if (wtLabel5 == null) {
                break missingId;
            }

            missingId = "wtLabel6";
            TextView wtLabel6 = (TextView) rootView.findViewById(R.id.wt_label6);
            if (wtLabel6 == null) {
                break missingId;
            }

            missingId = "wtLabel7";
            TextView wtLabel7 = (TextView) rootView.findViewById(R.id.wt_label7);
            if (wtLabel7 == null) {
                break missingId;
            }

            missingId = "wtLabel8";
            TextView wtLabel8 = (TextView) rootView.findViewById(R.id.wt_label8);
            if (wtLabel8 == null) {
                break missingId;
            }

            missingId = "wtLabel9";
            TextView wtLabel9 = (TextView) rootView.findViewById(R.id.wt_label9);
            if (wtLabel9 == null) {
                break missingId;
            }

            // The nine list containers are looked up after all nine labels. If both wt_label5 and
            // wt_list_container2 were absent, the message would name wtLabel5.
            missingId = "wtListContainer1";
            LinearLayout wtListContainer1 = (LinearLayout) rootView.findViewById(R.id.wt_list_container1);
            if (wtListContainer1 == null) {
                break missingId;
            }

            missingId = "wtListContainer2";
            LinearLayout wtListContainer2 = (LinearLayout) rootView.findViewById(R.id.wt_list_container2);
            if (wtListContainer2 == null) {
                break missingId;
            }

            missingId = "wtListContainer3";
            LinearLayout wtListContainer3 = (LinearLayout) rootView.findViewById(R.id.wt_list_container3);
            if (wtListContainer3 == null) {
                break missingId;
            }

            missingId = "wtListContainer4";
            LinearLayout wtListContainer4 = (LinearLayout) rootView.findViewById(R.id.wt_list_container4);
            if (wtListContainer4 == null) {
                break missingId;
            }

            missingId = "wtListContainer5";
            LinearLayout wtListContainer5 = (LinearLayout) rootView.findViewById(R.id.wt_list_container5);
            if (wtListContainer5 == null) {
                break missingId;
            }

            missingId = "wtListContainer6";
            LinearLayout wtListContainer6 = (LinearLayout) rootView.findViewById(R.id.wt_list_container6);
            if (wtListContainer6 == null) {
                break missingId;
            }

            missingId = "wtListContainer7";
            LinearLayout wtListContainer7 = (LinearLayout) rootView.findViewById(R.id.wt_list_container7);
            if (wtListContainer7 == null) {
                break missingId;
            }

            missingId = "wtListContainer8";
            LinearLayout wtListContainer8 = (LinearLayout) rootView.findViewById(R.id.wt_list_container8);
            if (wtListContainer8 == null) {
                break missingId;
            }

            missingId = "wtListContainer9";
            LinearLayout wtListContainer9 = (LinearLayout) rootView.findViewById(R.id.wt_list_container9);
            if (wtListContainer9 == null) {
                break missingId;
            }

            missingId = "yearForm1";
            LinearLayout yearForm1 = (LinearLayout) rootView.findViewById(R.id.year_form1);
            if (yearForm1 == null) {
                break missingId;
            }

            missingId = "yearForm2";
            LinearLayout yearForm2 = (LinearLayout) rootView.findViewById(R.id.year_form2);
            if (yearForm2 == null) {
                break missingId;
            }

            // Last lookup. Getting past this check means all 100 views were found and no break was
            // taken.
            missingId = "yqsffhyq";
            RadioElement yqsffhyq = (RadioElement) rootView.findViewById(R.id.yqsffhyq);
            if (yqsffhyq == null) {
                break missingId;
            }

            // The cast of rootView to ScrollView happens only here, after every id has been found.
            // A root of another type therefore passes all the lookups and then throws
            // ClassCastException instead of the missing-view exception. Arguments must stay in the
            // constructor's parameter order.
            return new ActivityTpfInspectBinding((ScrollView) rootView, DWFRSF, DWSBGRY,
                    DWWTJCJGMC, DWWTJCQSF, DWWTJCSYJL, DWWTJCSYRY, DWZXJCJZJL, DWZXJCQSF,
                    DWZXJCRLYLY, DWZXJCRYZZ, DWZXJCTZJL, DWZXJCYSSJ, GRBSF, GRSYDLSF, HTLSBGRY,
                    HTLWTJCJGMC, HTLWTJCQSF, HTLWTJCSYJL, HTLWTJCSYRY, HTLZXJCJZJL, HTLZXJCRYZZ,
                    HTLZXJCTZJL, HTLZXJCYSSJ, HTLZXJCZD, JSFS, MYCYZBSF, MYLY, QYXXSF, RLDWMYLY,
                    RLHRZSF, RSXHLSF, TLGCPFSF, TLGCTSYLY, TYHLSF, TYHLSJLY, addWt1, addWt2,
                    addWt3, addWt4, addWt5, addWt6, addWt7, addWt8, addWt9, czgc,
                    evidencesContainerJbxx, evidencesContainerPehs, evidencesContainerPflhs,
                    evidencesContainerRldwfrl, evidencesContainerRldwrz, indicator, jcbgsfzs,
                    jcbgzsx, jcbzsffhyq, jcjgsfjbzz, jcjgsfyzz, jcjlbzyq, jd, locationAddress,
                    locationIndicator, locationWrapper, noCode, queryHistory, region, rlSjly,
                    rldwfrlJcfs, rlhtlJcfs, rootScroll, rwdwrzFjLayout, sczt, selectProcessor,
                    syssffhyq, taskProcessor, tbnd, thlcdfhyq, wd, wrybh, wrydz, wrymc, wtLabel1,
                    wtLabel2, wtLabel3, wtLabel4, wtLabel5, wtLabel6, wtLabel7, wtLabel8, wtLabel9,
                    wtListContainer1, wtListContainer2, wtListContainer3, wtListContainer4,
                    wtListContainer5, wtListContainer6, wtListContainer7, wtListContainer8,
                    wtListContainer9, yearForm1, yearForm2, yqsffhyq);
        }
        // Reached only through a break, when missingId holds the field name of the first view not
        // found. concat joins it to the fixed prefix: for example, when R.id.wt_label3 is absent,
        // the message is "Missing required view with ID: wtLabel3".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
