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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.TabMainActivity;
import com.alrolix.supervise.gty.special201806.activity.AreaSelectActivity;
import com.alrolix.supervise.gty.special201806.activity.EvidenceFormActivity;
import com.alrolix.supervise.gty.special201806.activity.SelectPersonActivity;
import com.alrolix.supervise.gty.special201806.bean.CommonCode;
import com.alrolix.supervise.gty.special201806.bean.Evidence;
import com.alrolix.supervise.gty.special201806.bean.ZfryXx;
import com.alrolix.supervise.gty.special201806.company.CompanyHistoryActivity;
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor;
import com.alrolix.supervise.gty.special201806.login.LoginUser;
import com.alrolix.supervise.gty.special201806.net.InvokeParams;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.alrolix.supervise.gty.special201806.net.UploadParams;
import com.alrolix.supervise.gty.special201806.trace.gd.ALocationHelper;
import com.alrolix.supervise.gty.special201806.utils.RegionHelper;
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask;
import com.alrolix.supervise.gty.special201806.view.PropertyView;
import com.alrolix.supervise.gty.special201806.view.ScrollMessageDialog;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.amap.api.location.AMapLocation;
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

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import butterknife.ButterKnife;

/**
 * 工业炉窑 企业检查
 */
public class GyylInspectActivity extends EvidenceFormActivity {

    public static final int STATE_REVISE = 31;
    public static final int STATE_TASK = 47;
    public static final int STATE_CREATE = 79;

    private final int MENU_ID_SUBMIT = 31;// 提交
    private final int MENU_ID_SAVE = 47;// 保存

    public final static int SELECTPERSONCODE = 47;
    private final static int SELECTAREAINFO = 287;
    private final static int INSPECT_YL = 0x110;

    BindableTextView editProcessor;
    TextView mRegion;
    TextView mTxtAddress;
    TextView mEditID;
    TextView mTxtJd;
    TextView mTxtWd;
    EditText mEditName;
    EditText mEditAddress;
    LinearLayout ylContainer;
    SingleSelectElement qysfnrdfjpqd;
    SingleSelectElement qysfbzyjjpya;
    AutoLineFeedLayout mQyEvidenceContainer;
    PropertyView zhy;
    private SingleSelectElement mQDLY;

    private int mCurrentState;
    private int mDetailState;
    private boolean isDoSubmitted = false;
    private boolean isDoSaved = false;
    private CustomViewBinder mViewBinder;
    private JSONObject mDataJson;
    private String recordID;
    private String notEmptyMsg;
    private String processerId = "", provId, cityId, mDistrict;
    private AMapLocation mPinnedLocation;
    private MenuItem submitItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_inspect_gyyl, new LinearLayout(this), false);
        mViewBinder = new CustomViewBinder(rootView);
        setContentView(rootView);
        initActionBar("现场检查");
        ButterKnife.bind(this);

        mCurrentState = getIntent().getIntExtra("STATE", STATE_CREATE);
        mDetailState = getIntent().getIntExtra("DETAIL_STATE", 63);
        if (mCurrentState == STATE_CREATE) {
            recordID = DateUtils.formatDate(new Date(), "yyyyMMddhhmmss") + UUID.randomUUID().toString().replace("-", "");
            mDataJson = new JSONObject();
            try {
                mDataJson.put("XH", recordID);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            getALocationPinner().setScanSpan(0);
            getALocationPinner().startLocation(mPinListener);
        } else {
            recordID = getIntent().getStringExtra("XH");
            loadNetData();
            loadYlList();
        }

        initView();
        initSpinner();
        initEvidenceItemDimenDelay(mQyEvidenceContainer, mQyEvidenceContainer);
        initProcessor();
    }

    private void initProcessor() {
        LoginUser user = SystemConfig.getInstance().getLoginedUser();
        processerId = user.getMemberId();
        editProcessor.setText(user.getMember());
    }

    private void initView() {
        mQDLY = findViewAutoConvert(R.id.QDLY);
        findViewById(R.id.select_processor).setOnClickListener(this);
        findViewById(R.id.query_history).setOnClickListener(this);
        findViewById(R.id.add_yl).setOnClickListener(this);
        findViewById(R.id.no_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditID.setText("000000000000000000");
            }
        });
        mRegion.setOnClickListener(this);
        mTxtAddress.setOnClickListener(this);
        if (mCurrentState == STATE_REVISE) {
            findViewById(R.id.location_wrapper).setVisibility(View.GONE);
        }

        evidenceMap.put(mQyEvidenceContainer.getTag().toString(), new SparseArray<Evidence>());
    }

    private void loadNetData() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InvokeParams params = new InvokeParams(ServiceType.GET_DETAIL_QY_GYLY);
                params.addQueryStringParameter("xh", recordID);
                params.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
                new HttpTask(GyylInspectActivity.this, "正在加载").executePost(params, new ResponseProcessor<JSONObject>() {
                    @Override
                    public void onSuccessTyped(JSONObject response) {
                        if (!"1".equals(response.optString("result"))) {
                            return;
                        }
                        JSONObject data = response.optJSONObject("data");
                        if (data == null) {
                            return;
                        }
                        mDataJson = data;
                        provId = data.optString("SSSF");
                        cityId = data.optString("SSDS");
                        mDistrict = data.optString("SSQX");
                        if (!TextUtils.isEmpty(data.optString("ZFRYID"))) {
                            processerId = data.optString("ZFRYID");
                        }
                        try {
                            data.put("SSQXTEXT", RegionHelper.getAllRegion(mDistrict));
                            clearJsonNull(data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        mViewBinder.recursiveBindData(data, true);
                        if (TextUtils.isEmpty(data.optString("ZFRYID"))) {
                            initProcessor();
                        }
                        loadServerEvidences(data.optJSONArray("FJXX"), getString(R.string.evidence_xcjc), mQyEvidenceContainer);
                    }
                });
            }
        }, 100);
    }

    private void loadYlList() {
        InvokeParams params = new InvokeParams(ServiceType.GET_LIST_YL_GYLY);
        params.addQueryStringParameter("qyxh", recordID);
        new HttpTask(this, "正在加载").executePost(params, new ResponseProcessor<JSONObject>() {
            @Override
            public void onSuccessTyped(JSONObject response) {
                if ("1".equals(response.optString("result"))) {
                    JSONArray array = response.optJSONArray("data");
                    if (array != null) {
                        addYlItem(array);
                    }
                }
            }
        });
    }

    private void addYlItem(JSONArray array) {
        ylContainer.removeAllViews();
        for (int i = 0; i < array.length(); i++) {
            final JSONObject obj = array.optJSONObject(i);
            View itemView = LayoutInflater.from(this).inflate(R.layout.item_yl, null);
            TextView title = itemView.findViewById(R.id.item_yl_title);
            title.setText("编号：" + obj.optString("LYBH"));
            itemView.findViewById(R.id.item_yl_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MessageDialog dialog = new MessageDialog(GyylInspectActivity.this, "是否删除该炉窑？");
                    dialog.show();
                    dialog.setPositiveButton("删除", new BaseDialog.OnDialogButtonClickListener() {
                        @Override
                        public void onClick(Dialog dialog, View view) {
                            deleteYl(obj.optString("XH"));
                        }
                    });
                }
            });
            itemView.findViewById(R.id.item_yl_copy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openYl(obj.optString("XH"), 63);
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openYl(obj.optString("XH"), mCurrentState == STATE_CREATE ? STATE_TASK : mCurrentState);
                }
            });
            ylContainer.addView(itemView);
        }
    }

    private void openYl(String xh, int state) {
        Intent intent = new Intent(this, GyylYlInspectActivity.class);
        intent.putExtra("XH", xh);
        intent.putExtra("QYXH", recordID);
        intent.putExtra("STATE", state);
        intent.putExtra("DETAIL_STATE", mDetailState);
        intent.putExtra("ZHY", zhy.getText() + "");
        startActivityForResult(intent, INSPECT_YL);
    }

    private void deleteYl(String xh) {
        UploadParams params = new UploadParams(ServiceType.DELETE_YL_GYLY);
        params.addFormData("xh", xh);
        params.addFormData("qyxh", recordID);
        params.addFormData("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        new HttpTask(this, "正在删除").executePost(params, new ResponseProcessor<JSONObject>() {
            @Override
            public void onSuccessTyped(JSONObject response) {
                if ("1".equals(response.optString("result"))) {
                    loadYlList();
                } else {
                    new MessageDialog(GyylInspectActivity.this, response.optString("message")).show();
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (mCurrentState != STATE_REVISE) {
            menu.add(Menu.NONE, MENU_ID_SAVE, Menu.FIRST, "保存").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        submitItem = menu.add(Menu.NONE, MENU_ID_SUBMIT, Menu.FIRST, "提交");
        submitItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (MENU_ID_SUBMIT == item.getItemId()) {
            if (isRecordEffective()) {
                MessageDialog dialog = new MessageDialog(this, "确认提交数据？");
                dialog.show();
                dialog.setPositiveButton("提交", new BaseDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onClick(Dialog dialog, View view) {
                        submit(true);
                    }
                });
            } else {
                new ScrollMessageDialog(this, notEmptyMsg).show();
            }
            return true;
        } else if (MENU_ID_SAVE == item.getItemId()) {
            submit(false);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private boolean isRecordEffective() {
        mViewBinder.recursiveFetchJson(new JSONObject());
        notEmptyMsg = mViewBinder.getNotEmptyMsg();
        return TextUtils.isEmpty(notEmptyMsg);
    }

    private JSONObject packRecord() {
        JSONObject object = new JSONObject();
        mViewBinder.recursiveFetchJson(object);
        try {
            object.put("ZFRYID", processerId);
            object.put("SSSF", provId);
            object.put("SSDS", cityId);
            if (!TextUtils.isEmpty(mDistrict)) {
                object.put("SSQX", mDistrict);
            }
            if (mPinnedLocation != null) {
                object.put("JD", mPinnedLocation.getLongitude() + "");
                object.put("WD", mPinnedLocation.getLatitude() + "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * @param isSubmit true 提交(修改时为更新), false 保存
     */
    private void submit(final boolean isSubmit) {
        final JSONObject jsonObject = mDataJson == null ? new JSONObject() : mDataJson;
        JSONObject data = packRecord();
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
            if (TextUtils.isEmpty(jsonObject.optString("XH"))) {
                jsonObject.put("XH", recordID);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        addFjxx(jsonObject);

        ServiceType serviceType = ServiceType.SAVE_QY_GYLY;
        if (isSubmit) {
            serviceType = mCurrentState == STATE_REVISE ? ServiceType.UPDATE_QY_GYLY : ServiceType.SUBMIT_DATA_GYLY;
        }
        UploadParams params = new UploadParams(serviceType);
        params.addHeader("Connection", "close");
        params.addFormData("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        params.addFormData("data", jsonObject.toString());
        addEvidenceFiles(params);

        if (submitItem != null) {
            submitItem.setEnabled(false);
        }
        HttpTask task = new TimeHttpTask(this, isSubmit ? "正在提交..." : "正在保存...");
        task.setTimeOut(300000);
        task.executePost(params, true, new SuperviseResponseProcessor<JSONObject>() {
            @Override
            public void onSuccessTyped(JSONObject response) {
                if (submitItem != null) {
                    submitItem.setEnabled(true);
                }
                if ("1".equals(response.optString("result"))) {
                    if (isSubmit) {
                        isDoSubmitted = true;
                    } else {
                        isDoSaved = true;
                    }
                    mDataJson = jsonObject;
                    MessageDialog dialog = new MessageDialog(GyylInspectActivity.this, isSubmit ? "提交成功" : "保存成功");
                    dialog.show();
                    dialog.setNegativeButton("确定", new BaseDialog.OnDialogButtonClickListener() {
                        @Override
                        public void onClick(Dialog dialog, View view) {
                            if (!isSubmit) {
                                return;
                            }
                            if (mCurrentState == STATE_REVISE) {
                                Intent intent = new Intent(getApplicationContext(), TabMainActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                startActivity(intent);
                            }
                            finish();
                        }
                    });
                } else {
                    new MessageDialog(GyylInspectActivity.this, response.optString("message")).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                if (submitItem != null) {
                    submitItem.setEnabled(true);
                }
            }
        });
    }

    private void addFjxx(JSONObject jsonObject) {
        JSONArray array = new JSONArray();
        generateFjxx(array, evidenceMap.get(getString(R.string.evidence_xcjc)), "FJXX");
        try {
            jsonObject.put("FJXX", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected void initSpinner() {
        try {
            List<CommonCode> codes = DbHelper.getDao().selector(CommonCode.class).where("SFYX", "=", "1").orderBy("ZXPRIORITY").findAll();
            List<CommonCode> codesQDLY = DbHelper.getDao().selector(CommonCode.class)
                    .where("DMJBH", "=", "GYLY_QDLY").orderBy("ZXPRIORITY").findAll();
            initSingleSelectElement(mQDLY, codesQDLY, "GYLY_QDLY");
            initSingleSelectElement(qysfnrdfjpqd, codes, "GYLY_WFHQ");
            initSingleSelectElement(qysfbzyjjpya, codes, "GYLY_WFHQ");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.query_history) {
            if (TextUtils.isEmpty(mEditName.getText())) {
                Toast.makeText(getApplicationContext(), "请先填写污染源名称", Toast.LENGTH_LONG).show();
                return;
            }
            Intent intent = new Intent(this, CompanyHistoryActivity.class);
            intent.putExtra("WRYMC", mEditName.getText().toString());
            intent.putExtra("search", mEditName.getText().toString());
            startActivity(intent);
        } else if (id == R.id.location_address) {
            mTxtAddress.setText("定位中...");
            mTxtAddress.setClickable(false);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    getALocationPinner().setScanSpan(0);
                    getALocationPinner().startLocation(mPinListener);
                }
            }, 500);
        } else if (id == R.id.select_processor) {
            startActivityForResult(new Intent(this, SelectPersonActivity.class), SELECTPERSONCODE);
        } else if (id == R.id.region) {
            startActivityForResult(new Intent(this, AreaSelectActivity.class), SELECTAREAINFO);
        } else if (id == R.id.add_yl) {
            Intent intent = new Intent(this, GyylYlInspectActivity.class);
            intent.putExtra("QYXH", recordID);
            intent.putExtra("STATE", 79);
            intent.putExtra("DETAIL_STATE", mDetailState);
            intent.putExtra("ZHY", zhy.getText() + "");
            startActivityForResult(intent, INSPECT_YL);
        } else {
            onEvidenceClick(v);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == INSPECT_YL && resultCode == RESULT_OK) {
            loadYlList();
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case SELECTPERSONCODE:
                ArrayList<ZfryXx> persons = data.getParcelableArrayListExtra("PERSON_RESULT");
                String names = "";
                processerId = "";
                for (ZfryXx person : persons) {
                    names = names + "," + person.getXm();
                    processerId = processerId + "," + person.getYhid();
                }
                editProcessor.setText(names.startsWith(",") ? names.substring(1) : names);
                if (processerId.startsWith(",")) {
                    processerId = processerId.substring(1);
                }
                break;
            case REQUEST_IMAGE_PICK:
                onEvidencePicked(data);
                break;
            case SELECTAREAINFO:
                Map<String, Object> area = (Map<String, Object>) data.getSerializableExtra("addressInfo");
                if (area == null) {
                    break;
                }
                provId = Objects.toString(area.get("provId"), "");
                cityId = Objects.toString(area.get("cityId"), "");
                mDistrict = Objects.toString(area.get("districtId"), "");
                mRegion.setText(Objects.toString(area.get("provName"), "") + Objects.toString(area.get("cityName"), "")
                        + Objects.toString(area.get("districtName"), ""));
                break;
        }
    }

    private ALocationHelper.APinLocationListener mPinListener = new ALocationHelper.APinLocationListener() {
        @Override
        public void onSuccess(AMapLocation aMapLocation) {
            mTxtAddress.setText("点击手动定位");
            mTxtAddress.setClickable(true);
            if (aMapLocation != null) {
                mPinnedLocation = aMapLocation;
                if (!TextUtils.isEmpty(aMapLocation.getAddress()) && TextUtils.isEmpty(mEditAddress.getText())) {
                    mEditAddress.setText(aMapLocation.getAddress());
                }
                mTxtJd.setText(String.valueOf(aMapLocation.getLongitude()));
                mTxtWd.setText(String.valueOf(aMapLocation.getLatitude()));
            }
            getALocationPinner().stopRequestLocation();
        }

        @Override
        public void onFailure(int errCode) {
            mTxtAddress.setText("定位失败，点击手动定位");
            mTxtAddress.setClickable(true);
            getALocationPinner().stopRequestLocation();
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && !isDoSubmitted && !isDoSaved) {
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
}
