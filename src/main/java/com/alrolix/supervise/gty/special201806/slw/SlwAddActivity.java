package com.alrolix.supervise.gty.special201806.slw;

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

/**
 * 散乱污 新增检查
 */
public class SlwAddActivity extends EvidenceFormActivity {

    public static final int STATE_REVISE = 31;
    public static final int STATE_CREATE = 47;

    private final int MENU_ID_SUBMIT = 31;// 提交

    public final static int SELECTPERSONCODE = 47;
    private final static int SELECTAREAINFO = 287;

    private BindableTextView editProcessor;
    private TextView mRegion;
    private TextView mTxtAddress;
    private TextView mEditID;
    private TextView mTxtJd;
    private TextView mTxtWd;
    private EditText mEditName;
    private EditText mEditAddress;
    private SingleSelectElement mQyzt, mHbsxqq, mHbssws, mHbsszcyx;
    private AutoLineFeedLayout mEvidenceContainerXz;

    private int mCurrentState;
    private boolean isDoSubmitted = false;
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
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_add_inspect_slw, new LinearLayout(this), false);
        mViewBinder = new CustomViewBinder(rootView);
        setContentView(rootView);
        initActionBar("现场检查");

        mCurrentState = getIntent().getIntExtra("STATE", STATE_CREATE);
        recordID = getIntent().getStringExtra("XH");
        if (TextUtils.isEmpty(recordID)) {
            recordID = DateUtils.formatDate(new Date(), "yyyyMMddhhmmss") + UUID.randomUUID().toString().replace("-", "");
            mDataJson = new JSONObject();
            try {
                mDataJson.put("XH", recordID);
                mDataJson.put("SJLY", "XJ");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            loadNetData();
        }

        initView();
        initSpinner();
        initEvidenceItemDimenDelay(mEvidenceContainerXz, mEvidenceContainerXz);
        initProcessor();
    }

    private void initProcessor() {
        LoginUser user = SystemConfig.getInstance().getLoginedUser();
        processerId = user.getMemberId();
        editProcessor.setText(user.getMember());
    }

    private void initView() {
        editProcessor = findViewAutoConvert(R.id.task_processor);
        mRegion = findViewAutoConvert(R.id.region);
        mTxtAddress = findViewAutoConvert(R.id.location_address);
        mEditID = findViewAutoConvert(R.id.wrybh);
        mTxtJd = findViewAutoConvert(R.id.jd);
        mTxtWd = findViewAutoConvert(R.id.wd);
        mEditName = findViewAutoConvert(R.id.wrymc);
        mEditAddress = findViewAutoConvert(R.id.wrydz);
        mQyzt = findViewAutoConvert(R.id.qyzt);
        mHbsxqq = findViewAutoConvert(R.id.zxyyzk);
        mHbssws = findViewAutoConvert(R.id.hbssws);
        mHbsszcyx = findViewAutoConvert(R.id.hbsszcyx);
        mEvidenceContainerXz = findViewAutoConvert(R.id.evidences_container_xz);

        findViewById(R.id.select_processor).setOnClickListener(this);
        findViewById(R.id.query_history).setOnClickListener(this);
        findViewById(R.id.no_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditID.setText("000000000000000000");
            }
        });
        mRegion.setOnClickListener(this);
        mTxtAddress.setOnClickListener(this);

        evidenceMap.put(mEvidenceContainerXz.getTag().toString(), new SparseArray<Evidence>());
    }

    private void loadNetData() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InvokeParams params = new InvokeParams(ServiceType.GET_DETAIL_SLW);
                params.addQueryStringParameter("xh", recordID);
                params.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
                new HttpTask(SlwAddActivity.this, "正在加载").executePost(params, new ResponseProcessor<JSONObject>() {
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
                        JSONObject fjxx = data.optJSONObject("FJXX");
                        if (fjxx != null) {
                            loadServerEvidences(fjxx.optJSONArray("XZ"), getString(R.string.evidence_xz), mEvidenceContainerXz);
                        }
                    }
                });
            }
        }, 100);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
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
                        submit();
                    }
                });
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

    private JSONObject packRecord() {
        JSONObject object = new JSONObject();
        mViewBinder.recursiveFetchJson(object);
        try {
            object.put("ZFRYID", processerId);
            object.put("SSSF", provId);
            object.put("SSDS", cityId);
            object.put("SJLY", "XJ");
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

    private void submit() {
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

        ServiceType serviceType = mCurrentState == STATE_REVISE ? ServiceType.UPDATE_DATA_SLW : ServiceType.SUBMIT_DATA_SLW;
        UploadParams params = new UploadParams(serviceType);
        params.addFormData("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        params.addFormData("data", jsonObject.toString());
        addEvidenceFiles(params);

        if (submitItem != null) {
            submitItem.setEnabled(false);
        }
        HttpTask task = new TimeHttpTask(this, "正在提交...");
        task.setTimeOut(60000);
        task.executePost(params, true, new SuperviseResponseProcessor<JSONObject>() {
            @Override
            public void onSuccessTyped(JSONObject response) {
                if (submitItem != null) {
                    submitItem.setEnabled(true);
                }
                if ("1".equals(response.optString("result"))) {
                    isDoSubmitted = true;
                    mDataJson = jsonObject;
                    MessageDialog dialog = new MessageDialog(SlwAddActivity.this, "提交成功");
                    dialog.show();
                    dialog.setNegativeButton("确定", new BaseDialog.OnDialogButtonClickListener() {
                        @Override
                        public void onClick(Dialog dialog, View view) {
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
                    new MessageDialog(SlwAddActivity.this, response.optString("message")).show();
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
        generateFjxx(array, evidenceMap.get(getString(R.string.evidence_xz)), "XZ");
        try {
            jsonObject.put("FJXX", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected void initSpinner() {
        try {
            List<CommonCode> codes = DbHelper.getDao().selector(CommonCode.class).where("SFYX", "=", "1").orderBy("ZXPRIORITY").findAll();
            initSingleSelectElement(mQyzt, codes, "SLW_QYZT", "6190");
            initSingleSelectElement(mHbsxqq, codes, "SLW_SFWZ");
            initSingleSelectElement(mHbssws, codes, "SLW_SFWZ");
            initSingleSelectElement(mHbsszcyx, codes, "SLW_SFWZ");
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
        } else {
            onEvidenceClick(v);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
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
        if (keyCode == KeyEvent.KEYCODE_BACK && !isDoSubmitted) {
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
