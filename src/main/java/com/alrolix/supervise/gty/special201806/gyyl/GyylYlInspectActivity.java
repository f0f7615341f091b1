/*
 * A Java Android form screen for one kiln inspection record. It runs in create, copy or another
 * state, chosen by the intent's "STATE" extra. A new record starts from the intent's QYXH; any
 * other state loads a stored record by XH through GET_DETAIL_LY_GYLY. Dropdown choices come from
 * CommonCode rows read from the local database, and one shared selection listener shows or hides
 * the fields that depend on them. Saving runs checkRecord and then submit; this class gives the
 * base form the view values, the XH and QYXH keys and a service type chosen by state, and on
 * success it returns RESULT_OK and closes.
 */
package com.alrolix.supervise.gty.special201806.gyyl;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.activity.EvidenceFormActivity;
import com.alrolix.supervise.gty.special201806.bean.CommonCode;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.alrolix.supervise.gty.special201806.view.LabelBindableEdit;
import com.alrolix.supervise.gty.special201806.view.MultiSelectElement;
import com.alrolix.supervise.gty.special201806.view.PropertyView;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.fenrito.android.platform.db.DbHelper;
import com.fenrito.android.platform.view.AutoLineFeedLayout;
import com.fenrito.android.platform.view.BindableTextView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import butterknife.ButterKnife;

/**
 * 工业炉窑 炉窑检查
 */
public class GyylYlInspectActivity extends EvidenceFormActivity {

    /**
     * These are values of the "STATE" extra. Any other value, such as the base class's
     * STATE_REVISE, loads the existing record and keeps its own XH.
     */
    public static final int STATE_COPY = 63;
    public static final int STATE_CREATE = 79;

    /**
     * These are form views bound by ButterKnife.bind in onCreate, so they are null before that
     * call.
     */
    SingleSelectElement YXZT;
    SingleSelectElement LYLB;
    SingleSelectElement LYZL;
    SingleSelectElement RLLX;
    SingleSelectElement ZLCS_CC;
    SingleSelectElement ZLCS_TL;
    SingleSelectElement ZLCS_TX;
    MultiSelectElement ZLCS_VOCS;
    SingleSelectElement mLYSCGYCCD;
    SingleSelectElement mWLCC;
    SingleSelectElement mWLSSCCD;
    SingleSelectElement mWLSS;
    SingleSelectElement mSFZLWC;
    SingleSelectElement SFAZZDJKSS;
    SingleSelectElement ZDJKSSAZQK;
    SingleSelectElement SFDB;
    BindableTextView TCSJ_N;
    BindableTextView TCSJ_Y;
    PropertyView LYZLQT;
    PropertyView ZDJKSSAZQKQT;
    MultiSelectElement mRWWCNR;
    PropertyView ZLWCBZ;
    AutoLineFeedLayout mCzEvidenceContainer;
    LinearLayout subContainer;
    SingleSelectElement sfwcdbrw;
    SingleSelectElement sfczhjwt;
    MultiSelectElement wtlx;
    LabelBindableEdit wtxx;
    AutoLineFeedLayout mHjEvidenceContainer;
    TextView mTextViewEwpQd;
    TextView mTextViewDFQD;

    /**
     * Taken from the "ZHY" extra and passed unchanged to the web page screen in onClick.
     */
    private String ZHY;
    /**
     * Active code rows are read once in initSpinner and reused each time LYZL's choices are
     * rebuilt. The field stays null if that query fails.
     */
    private List<CommonCode> codes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFormContentView(R.layout.activity_yl_inspect_gyyl, "炉窑检查");
        // Views must be bound before initView and initSpinner touch them.
        ButterKnife.bind(this);

        // With no "STATE" extra the screen starts a new record.
        mCurrentState = getIntent().getIntExtra("STATE", STATE_CREATE);
        ZHY = getIntent().getStringExtra("ZHY");

        // initSpinner must run before initIntent, because onRecordLoaded rebuilds LYZL from codes.
        initView();
        initSpinner();
        initEvidenceItemDimenDelay(mCzEvidenceContainer, mCzEvidenceContainer, mHjEvidenceContainer);
        initIntent();
    }

    private void initIntent() {
        if (mCurrentState == STATE_CREATE) {
            createRecord("QYXH", getIntent().getStringExtra("QYXH"));
        } else {
            // A copy gets a fresh id before loading, so the loaded fields fill a new record.
            // onRecordLoaded keeps this id instead of the loaded XH.
            if (mCurrentState == STATE_COPY) {
                recordID = newRecordID();
            }
            loadRecord(ServiceType.GET_DETAIL_LY_GYLY, getIntent().getStringExtra("XH"));
        }
    }

    private void initView() {
        mTextViewDFQD.setOnClickListener(this);
        mTextViewEwpQd.setOnClickListener(this);
        // The two containers are given with the keys FJXX and WTFJXX, the same keys a copy drops
        // in onRecordLoaded.
        initEvidenceContainers(new AutoLineFeedLayout[]{mCzEvidenceContainer, mHjEvidenceContainer}, "FJXX", "WTFJXX");

        // One listener serves six elements and tells them apart by reference. The other dropdowns
        // get no listener and change no visibility.
        SingleSelectElement.OnItemSelectedListener listener = new SingleSelectElement.OnItemSelectedListener() {
            @Override
            public void onItemSelected(SingleSelectElement element) {
                String value = element.getBindValue();
                if (element == YXZT) {
                    updateYxzt(value);
                } else if (element == LYLB) {
                    // A new LYLB makes the old LYZL pick stale, so the selection is cleared and
                    // the choices are rebuilt with the LYLB value. updateLyzl("") then hides
                    // LYZLQT, because "" matches none of its codes.
                    LYZL.resetSelection();
                    initSingleSelectElement(LYZL, codes, "GYLY_LYZL", value);
                    updateLyzl("");
                } else if (element == LYZL) {
                    updateLyzl(value);
                } else if (element == ZDJKSSAZQK) {
                    // Only code 8707 shows ZDJKSSAZQKQT; any other value hides it.
                    ZDJKSSAZQKQT.setVisibility("8707".equals(value) ? View.VISIBLE : View.GONE);
                } else if (element == mSFZLWC) {
                    updateSfzlwc(value);
                } else if (element == sfczhjwt) {
                    updateSfczhjwt(value);
                }
            }
        };
        YXZT.setOnItemSelectedListener(listener);
        LYLB.setOnItemSelectedListener(listener);
        LYZL.setOnItemSelectedListener(listener);
        ZDJKSSAZQK.setOnItemSelectedListener(listener);
        mSFZLWC.setOnItemSelectedListener(listener);
        sfczhjwt.setOnItemSelectedListener(listener);
    }

    private void updateYxzt(String value) {
        // Codes 7707, 10240 and 10241 hide the whole subContainer; any other value, including "",
        // shows it.
        if ("7707".equals(value) || "10240".equals(value) || "10241".equals(value)) {
            subContainer.setVisibility(View.GONE);
            TCSJ_N.setEmptyMsg("");
        } else {
            subContainer.setVisibility(View.VISIBLE);
        }
    }

    private void updateLyzl(String value) {
        // Eight LYZL codes show LYZLQT. For example, 9124 shows it, while 9125 or "" hides it.
        if ("9124".equals(value) || "9136".equals(value) || "9154".equals(value) || "9159".equals(value)
                || "9167".equals(value) || "9170".equals(value) || "9174".equals(value) || "9176".equals(value)) {
            LYZLQT.setVisibility(View.VISIBLE);
        } else {
            LYZLQT.setVisibility(View.GONE);
        }
    }

    private void updateSfzlwc(String value) {
        // Code 10050 shows mRWWCNR and 10053 shows ZLWCBZ, so at most one is visible; any other
        // value hides both.
        mRWWCNR.setVisibility("10050".equals(value) ? View.VISIBLE : View.GONE);
        ZLWCBZ.setVisibility("10053".equals(value) ? View.VISIBLE : View.GONE);
    }

    private void updateSfczhjwt(String value) {
        // Only 9201 shows wtlx and wtxx, and the two always share one visibility.
        int visibility = "9201".equals(value) ? View.VISIBLE : View.GONE;
        wtlx.setVisibility(visibility);
        wtxx.setVisibility(visibility);
    }

    @Override
    protected void onRecordLoaded(JSONObject data) {
        // JSON nulls are cleared before the object is kept as mDataJson and bound.
        clearJsonNull(data);
        mDataJson = data;
        // A copy drops the source record's attachment lists, so no evidence carries over to the
        // new record.
        if (mCurrentState == STATE_COPY) {
            data.remove("FJXX");
            data.remove("WTFJXX");
        } else {
            recordID = data.optString("XH");
        }
        // LYZL's choices for the saved LYLB are set up before the binder fills in the saved
        // values.
        initSingleSelectElement(LYZL, codes, "GYLY_LYZL", data.optString("LYLB"));
        mViewBinder.recursiveBindData(data, true);
        // The visibility rules otherwise run only from the selection listener, so they are
        // reapplied here from the loaded values.
        updateYxzt(data.optString("YXZT"));
        updateLyzl(data.optString("LYZL"));
        ZDJKSSAZQKQT.setVisibility("8707".equals(data.optString("ZDJKSSAZQK")) ? View.VISIBLE : View.GONE);
        updateSfzlwc(data.optString("SFZLWC"));
        updateSfczhjwt(data.optString("SFCZHJWT"));
        loadServerEvidences(data);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The item is kept in the base class's uploadItem field.
        uploadItem = menu.add(Menu.NONE, MENU_ID_SAVE, Menu.FIRST, "保存");
        uploadItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (MENU_ID_SAVE == item.getItemId()) {
            // The tap is consumed even when checkRecord fails and nothing is sent.
            if (checkRecord()) {
                submit(false);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected JSONObject packRecord() {
        JSONObject object = new JSONObject();
        // Gathers the values of every bound view into a new object; XH and QYXH are added later in
        // completeRecord.
        mViewBinder.recursiveFetchJson(object);
        return object;
    }

    @Override
    protected void completeRecord(JSONObject jsonObject) throws JSONException {
        jsonObject.put("XH", recordID);
        // An empty or missing QYXH extra leaves that key as packRecord left it.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("QYXH"))) {
            jsonObject.put("QYXH", getIntent().getStringExtra("QYXH"));
        }
    }

    @Override
    protected ServiceType uploadServiceType(boolean isSubmit) {
        // Only revise updates. Create and copy both save, since both carry a fresh id.
        return mCurrentState == STATE_REVISE ? ServiceType.UPDATE_YL_GYLY : ServiceType.SAVE_YL_GYLY;
    }

    @Override
    protected boolean isLongUpload() {
        return true;
    }

    @Override
    protected void onUploadConfirmed(boolean isSubmit) {
        // Tells the calling screen the record was stored.
        setResult(RESULT_OK);
        finish();
    }

    protected void initSpinner() {
        try {
            // Only rows with SFYX "1" are read, in ZXPRIORITY order. If any step throws, the stack
            // trace is printed and the elements after it stay uninitialised.
            codes = DbHelper.getDao().selector(CommonCode.class).where("SFYX", "=", "1").orderBy("ZXPRIORITY").findAll();
            initSingleSelectElement(YXZT, codes, "GYLY_YXZT");
            initSingleSelectElement(LYLB, codes, "GYLY_LYLB");
            initSingleSelectElement(RLLX, codes, "GYLY_RLLX");
            initSingleSelectElement(ZLCS_CC, codes, "GYLY_ZLCS_CC");
            initSingleSelectElement(ZLCS_TL, codes, "GYLY_ZLCS_TL");
            initSingleSelectElement(ZLCS_TX, codes, "GYLY_ZLCS_TX");
            initMultiSelectElement(ZLCS_VOCS, codes, "GYLY_ZLCS_VOCS", "");
            initSingleSelectElement(mLYSCGYCCD, codes, "GYLY_CCD");
            initSingleSelectElement(mWLCC, codes, "GYLY_WLCC");
            initSingleSelectElement(mWLSS, codes, "GYLY_WLSS");
            initSingleSelectElement(mWLSSCCD, codes, "GYLY_WLCCD");
            initSingleSelectElement(mSFZLWC, codes, "GYLY_SFZLWC");
            initMultiSelectElement(mRWWCNR, codes, "GYLY_WWCRWNR", null);
            initMultiSelectElement(wtlx, codes, "GYLY_WTLX", "");
            // sfczhjwt and sfwcdbrw share the COMMON_SF code type; the others use GYLY_ types.
            initSingleSelectElement(sfczhjwt, codes, "COMMON_SF");
            initSingleSelectElement(SFAZZDJKSS, codes, "GYLY_SF");
            initSingleSelectElement(ZDJKSSAZQK, codes, "GYLY_ZDJKSSAZQK");
            initSingleSelectElement(SFDB, codes, "GYLY_SFDB");
            initSingleSelectElement(sfwcdbrw, codes, "COMMON_SF");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both ids open the same web page screen, and TYPE "dfqd" or "ewp" tells it which one.
        if (id == R.id.DFQD || id == R.id.ewpqd) {
            Intent intent = new Intent(this, EWPWebViewActivity.class);
            intent.putExtra("ZHY", ZHY);
            intent.putExtra("TYPE", id == R.id.DFQD ? "dfqd" : "ewp");
            startActivity(intent);
        } else {
            // Any other click goes to the base class's evidence handling.
            onEvidenceClick(v);
        }
    }
}
