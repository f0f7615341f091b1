package com.alrolix.supervise.gty.special201806.gyyl;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.activity.EvidenceFormActivity;
import com.alrolix.supervise.gty.special201806.bean.CommonCode;
import com.alrolix.supervise.gty.special201806.bean.Evidence;
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor;
import com.alrolix.supervise.gty.special201806.net.InvokeParams;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.alrolix.supervise.gty.special201806.net.UploadParams;
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask;
import com.alrolix.supervise.gty.special201806.view.LabelBindableEdit;
import com.alrolix.supervise.gty.special201806.view.MultiSelectElement;
import com.alrolix.supervise.gty.special201806.view.PropertyView;
import com.alrolix.supervise.gty.special201806.view.ScrollMessageDialog;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.fenrito.android.platform.db.DbHelper;
import com.fenrito.android.platform.dialog.BaseDialog;
import com.fenrito.android.platform.dialog.MessageDialog;
import com.fenrito.android.platform.http.HttpTask;
import com.fenrito.android.platform.http.ResponseProcessor;
import com.fenrito.android.platform.util.DateUtils;
import com.fenrito.android.platform.view.AutoLineFeedLayout;
import com.fenrito.android.platform.view.BindableTextView;
import com.fenrito.android.platform.view.CustomViewBinder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import butterknife.ButterKnife;

/**
 * 工业炉窑 炉窑检查
 */
public class GyylYlInspectActivity extends EvidenceFormActivity {

    public static final int STATE_REVISE = 31;
    public static final int STATE_COPY = 63;
    public static final int STATE_CREATE = 79;

    private final int MENU_ID_SAVE = 47;// 保存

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

    private int mCurrentState;
    private boolean isDoSaved = false;
    private CustomViewBinder mViewBinder;
    private JSONObject mDataJson;
    private String recordID;
    private String ZHY;
    private String notEmptyMsg;
    private List<CommonCode> codes;
    private MenuItem saveItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_yl_inspect_gyyl, new LinearLayout(this), false);
        mViewBinder = new CustomViewBinder(rootView);
        setContentView(rootView);
        initActionBar("炉窑检查");
        ButterKnife.bind(this);

        mCurrentState = getIntent().getIntExtra("STATE", STATE_CREATE);
        ZHY = getIntent().getStringExtra("ZHY");

        initView();
        initSpinner();
        initEvidenceItemDimenDelay(mCzEvidenceContainer, mCzEvidenceContainer, mHjEvidenceContainer);
        initIntent();
    }

    private void initIntent() {
        if (mCurrentState == STATE_CREATE || mCurrentState == STATE_COPY) {
            recordID = DateUtils.formatDate(new Date(), "yyyyMMddhhmmss") + UUID.randomUUID().toString().replace("-", "");
        }
        if (mCurrentState == STATE_CREATE) {
            mDataJson = new JSONObject();
            try {
                mDataJson.put("XH", recordID);
                mDataJson.put("QYXH", getIntent().getStringExtra("QYXH"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            loadNetData();
        }
    }

    private void initView() {
        mTextViewDFQD.setOnClickListener(this);
        mTextViewEwpQd.setOnClickListener(this);
        evidenceMap.put(mCzEvidenceContainer.getTag().toString(), new SparseArray<Evidence>());
        evidenceMap.put(mHjEvidenceContainer.getTag().toString(), new SparseArray<Evidence>());

        SingleSelectElement.OnItemSelectedListener listener = new SingleSelectElement.OnItemSelectedListener() {
            @Override
            public void onItemSelected(SingleSelectElement element) {
                String value = element.getBindValue();
                if (element == YXZT) {
                    updateYxzt(value);
                } else if (element == LYLB) {
                    LYZL.resetSelection();
                    initSingleSelectElement(LYZL, codes, "GYLY_LYZL", value);
                    updateLyzl("");
                } else if (element == LYZL) {
                    updateLyzl(value);
                } else if (element == ZDJKSSAZQK) {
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
        if ("7707".equals(value) || "10240".equals(value) || "10241".equals(value)) {
            subContainer.setVisibility(View.GONE);
            TCSJ_N.setEmptyMsg("");
        } else {
            subContainer.setVisibility(View.VISIBLE);
        }
    }

    private void updateLyzl(String value) {
        if ("9124".equals(value) || "9136".equals(value) || "9154".equals(value) || "9159".equals(value)
                || "9167".equals(value) || "9170".equals(value) || "9174".equals(value) || "9176".equals(value)) {
            LYZLQT.setVisibility(View.VISIBLE);
        } else {
            LYZLQT.setVisibility(View.GONE);
        }
    }

    private void updateSfzlwc(String value) {
        mRWWCNR.setVisibility("10050".equals(value) ? View.VISIBLE : View.GONE);
        ZLWCBZ.setVisibility("10053".equals(value) ? View.VISIBLE : View.GONE);
    }

    private void updateSfczhjwt(String value) {
        int visibility = "9201".equals(value) ? View.VISIBLE : View.GONE;
        wtlx.setVisibility(visibility);
        wtxx.setVisibility(visibility);
    }

    private void loadNetData() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InvokeParams params = new InvokeParams(ServiceType.GET_DETAIL_LY_GYLY);
                params.addQueryStringParameter("xh", getIntent().getStringExtra("XH"));
                params.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
                new HttpTask(GyylYlInspectActivity.this, "正在加载").executePost(params, new ResponseProcessor<JSONObject>() {
                    @Override
                    public void onSuccessTyped(JSONObject response) {
                        if (!"1".equals(response.optString("result"))) {
                            return;
                        }
                        JSONObject data = response.optJSONObject("data");
                        if (data == null) {
                            return;
                        }
                        clearJsonNull(data);
                        mDataJson = data;
                        if (mCurrentState == STATE_COPY) {
                            data.remove("FJXX");
                            data.remove("WTFJXX");
                        } else {
                            recordID = data.optString("XH");
                        }
                        initSingleSelectElement(LYZL, codes, "GYLY_LYZL", data.optString("LYLB"));
                        mViewBinder.recursiveBindData(data, true);
                        updateYxzt(data.optString("YXZT"));
                        updateLyzl(data.optString("LYZL"));
                        ZDJKSSAZQKQT.setVisibility("8707".equals(data.optString("ZDJKSSAZQK")) ? View.VISIBLE : View.GONE);
                        updateSfzlwc(data.optString("SFZLWC"));
                        updateSfczhjwt(data.optString("SFCZHJWT"));
                        loadServerEvidences(data.optJSONArray("FJXX"), getString(R.string.evidence_xcjc), mCzEvidenceContainer);
                        loadServerEvidences(data.optJSONArray("WTFJXX"), getString(R.string.evidence_xcjc_hjwt), mHjEvidenceContainer);
                    }
                });
            }
        }, 100);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && !isDoSaved) {
            MessageDialog dialog = new MessageDialog(this, "数据未保存或提交，是否确定退出？");
            dialog.show();
            dialog.setPositiveButton("退出", new BaseDialog.OnDialogButtonClickListener() {
                @Override
                public void onClick(Dialog dialog, View view) {
                    finish();
                }
            });
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        saveItem = menu.add(Menu.NONE, MENU_ID_SAVE, Menu.FIRST, "保存");
        saveItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (MENU_ID_SAVE == item.getItemId()) {
            if (isRecordEffective()) {
                save();
            } else {
                new ScrollMessageDialog(this, notEmptyMsg).show();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private boolean isRecordEffective() {
        mViewBinder.recursiveFetchJson(new JSONObject());
        notEmptyMsg = mViewBinder.getNotEmptyMsg();
        return TextUtils.isEmpty(notEmptyMsg);
    }

    private void save() {
        final JSONObject jsonObject = mDataJson == null ? new JSONObject() : mDataJson;
        JSONObject data = new JSONObject();
        mViewBinder.recursiveFetchJson(data);
        Iterator<String> keys = data.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                jsonObject.put(key, data.getString(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        try {
            jsonObject.put("XH", recordID);
            if (!TextUtils.isEmpty(getIntent().getStringExtra("QYXH"))) {
                jsonObject.put("QYXH", getIntent().getStringExtra("QYXH"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONArray array = new JSONArray();
        generateFjxx(array, evidenceMap.get(getString(R.string.evidence_xcjc)), "FJXX");
        generateFjxx(array, evidenceMap.get(getString(R.string.evidence_xcjc_hjwt)), "WTFJXX");
        try {
            jsonObject.put("FJXX", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        UploadParams params = new UploadParams(mCurrentState == STATE_REVISE ? ServiceType.UPDATE_YL_GYLY : ServiceType.SAVE_YL_GYLY);
        params.addHeader("Connection", "close");
        params.addFormData("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        params.addFormData("data", jsonObject.toString());
        addEvidenceFiles(params);

        saveItem.setEnabled(false);
        HttpTask task = new TimeHttpTask(this, "正在保存...");
        task.setTimeOut(300000);
        task.executePost(params, true, new SuperviseResponseProcessor<JSONObject>() {
            @Override
            public void onSuccessTyped(JSONObject response) {
                saveItem.setEnabled(true);
                if ("1".equals(response.optString("result"))) {
                    isDoSaved = true;
                    MessageDialog dialog = new MessageDialog(GyylYlInspectActivity.this, "保存成功");
                    dialog.show();
                    dialog.setNegativeButton("确定", new BaseDialog.OnDialogButtonClickListener() {
                        @Override
                        public void onClick(Dialog dialog, View view) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
                } else {
                    new MessageDialog(GyylYlInspectActivity.this, response.optString("message")).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                saveItem.setEnabled(true);
            }
        });
    }

    protected void initSpinner() {
        try {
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
        if (id == R.id.DFQD || id == R.id.ewpqd) {
            Intent intent = new Intent(this, EWPWebViewActivity.class);
            intent.putExtra("ZHY", ZHY);
            intent.putExtra("TYPE", id == R.id.DFQD ? "dfqd" : "ewp");
            startActivity(intent);
        } else {
            onEvidenceClick(v);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE_PICK && resultCode == RESULT_OK && data != null) {
            onEvidencePicked(data);
        }
    }
}
