package com.alrolix.supervise.gty.special201806.zwr;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.alrolix.supervise.gty.special201806.view.ILabelView;
import com.alrolix.supervise.gty.special201806.view.LabelBindableEdit;
import com.alrolix.supervise.gty.special201806.view.MultiSelectElement;
import com.alrolix.supervise.gty.special201806.view.PropertyView;
import com.alrolix.supervise.gty.special201806.view.RadioElement;
import com.alrolix.supervise.gty.special201806.view.ScrollMessageDialog;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.amap.api.location.AMapLocation;
import com.fenrito.android.platform.db.DbHelper;
import com.fenrito.android.platform.dialog.BaseDialog;
import com.fenrito.android.platform.dialog.MessageDialog;
import com.fenrito.android.platform.http.HttpTask;
import com.fenrito.android.platform.http.ResponseProcessor;
import com.fenrito.android.platform.view.AutoLineFeedLayout;
import com.fenrito.android.platform.view.BindableEditText;
import com.fenrito.android.platform.view.BindableTextView;
import com.fenrito.android.platform.view.CustomViewBinder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import butterknife.ButterKnife;

/**
 * 攻坚任务核查 现场检查与新增检查共用的表单
 */
abstract class ZwrFormActivity extends EvidenceFormActivity {

    public static final int STATE_REVISE = 31;
    public static final int STATE_CREATE = 47;

    private final int MENU_ID_SUBMIT = 31;// 提交
    private final int MENU_ID_SAVE = 47;// 保存

    public final static int SELECTPERSONCODE = 47;
    private final static int SELECTAREAINFO = 287;
    private final static int SELECT_AREAINFO_QX = 303;

    BindableTextView editProcessor;
    TextView mRegion;
    TextView mQxRegion;
    TextView mTxtAddress;
    TextView mEditID;
    TextView mTxtJd;
    TextView mTxtWd;
    EditText mEditName;
    EditText mEditAddress;
    SingleSelectElement mZgfs;
    SingleSelectElement mQyxz;
    LinearLayout qyxzContainer;
    BindableTextView jhwcsjn;
    BindableTextView jhwcsjy;
    BindableTextView yjwcsjn;
    BindableTextView yjwcsjy;
    AutoLineFeedLayout mEvidenceContainerXz;
    SingleSelectElement mSfwczg;
    PropertyView hylb;

    private final int mLayoutId;
    private final String mSjly;
    private int mCurrentState;
    private boolean isDoSubmitted = false;
    private boolean isDoSaved = false;
    private CustomViewBinder mViewBinder;
    JSONObject mDataJson;
    String recordID;
    private String notEmptyMsg;
    private String processerId = "", provId, cityId, mDistrict;
    private AMapLocation mPinnedLocation;
    Map<String, List<Integer>> viewMap = new HashMap<>();
    private MenuItem submitItem;

    /**
     * @param sjly 数据来源，提交时写入 SJLY
     */
    ZwrFormActivity(int layoutId, String sjly) {
        mLayoutId = layoutId;
        mSjly = sjly;
    }

    /**
     * 照片容器与其附件类型（FJXX 中的 LX），顺序即提交时的顺序
     */
    abstract AutoLineFeedLayout[] evidenceContainers();

    abstract String[] evidenceTypes();

    /**
     * 绑定各表单自有的监听并填写 viewMap
     */
    abstract void initFormView();

    abstract void initSpinner(List<CommonCode> codes);

    abstract void initLayoutWithData(JSONObject data);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = LayoutInflater.from(this).inflate(mLayoutId, new LinearLayout(this), false);
        mViewBinder = new CustomViewBinder(rootView);
        setContentView(rootView);
        initActionBar("现场检查");
        ButterKnife.bind(this);

        mCurrentState = getIntent().getIntExtra("STATE", STATE_CREATE);
        recordID = getIntent().getStringExtra("XH");

        initView();
        initSpinner();
        initEvidenceItemDimenDelay(mEvidenceContainerXz, evidenceContainers());
        initProcessor();
        if (!TextUtils.isEmpty(recordID)) {
            loadNetData();
        }
    }

    private void initProcessor() {
        LoginUser user = SystemConfig.getInstance().getLoginedUser();
        processerId = user.getMemberId();
        editProcessor.setText(user.getMember());
    }

    private void initView() {
        findViewById(R.id.select_processor).setOnClickListener(this);
        findViewById(R.id.query_history).setOnClickListener(this);
        findViewById(R.id.hylx_match).setOnClickListener(this);
        findViewById(R.id.no_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEditID.setText("000000000000000000");
            }
        });
        mRegion.setOnClickListener(this);
        mQxRegion.setOnClickListener(this);
        mTxtAddress.setOnClickListener(this);

        for (AutoLineFeedLayout container : evidenceContainers()) {
            evidenceMap.put(container.getTag().toString(), new SparseArray<Evidence>());
        }
        initFormView();
    }

    private void loadNetData() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InvokeParams params = new InvokeParams(ServiceType.GET_DETAIL_ZWR);
                params.addQueryStringParameter("xh", recordID);
                params.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
                new HttpTask(ZwrFormActivity.this, "正在加载").executePost(params, new ResponseProcessor<JSONObject>() {
                    @Override
                    public void onSuccessTyped(JSONObject response) {
                        if (!"1".equals(response.optString("result"))) {
                            return;
                        }
                        JSONObject data = response.optJSONObject("data");
                        if (data == null) {
                            return;
                        }
                        HeavyPollutantViewResolver.Companion.adapterVersionDifferent(ZwrFormActivity.this, data);
                        mDataJson = data;
                        provId = data.optString("SSSF");
                        cityId = data.optString("SSDS");
                        mDistrict = data.optString("SSQX");
                        if (!TextUtils.isEmpty(data.optString("ZFRYID"))) {
                            processerId = data.optString("ZFRYID");
                        }
                        try {
                            data.put("SSDSTEXT", RegionHelper.getAllRegion(cityId));
                            data.put("SSQXTEXT", RegionHelper.getSingleRegion(mDistrict));
                            clearJsonNull(data);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        initLayoutWithData(data);
                        mViewBinder.recursiveBindData(data, true);
                        if (TextUtils.isEmpty(data.optString("ZFRYID"))) {
                            initProcessor();
                        }
                        JSONObject fjxx = data.optJSONObject("FJXX");
                        if (fjxx != null) {
                            AutoLineFeedLayout[] containers = evidenceContainers();
                            String[] types = evidenceTypes();
                            for (int i = 0; i < containers.length; i++) {
                                loadServerEvidences(fjxx.optJSONArray(types[i]), containers[i].getTag().toString(), containers[i]);
                            }
                        }
                    }
                });
            }
        }, 100);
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
            object.put("SJLY", mSjly);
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

        ServiceType serviceType = ServiceType.SAVE_DATA_ZWR;
        if (isSubmit) {
            serviceType = mCurrentState == STATE_REVISE ? ServiceType.UPDATE_DATA_ZWR : ServiceType.SUBMIT_DATA_ZWR;
        }
        UploadParams params = new UploadParams(serviceType);
        params.addFormData("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        params.addFormData("data", jsonObject.toString());
        addEvidenceFiles(params);

        if (submitItem != null) {
            submitItem.setEnabled(false);
        }
        HttpTask task = new TimeHttpTask(this, isSubmit ? "正在提交..." : "正在保存...");
        task.setTimeOut(60000);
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
                    MessageDialog dialog = new MessageDialog(ZwrFormActivity.this, isSubmit ? "提交成功" : "保存成功");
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
                    new MessageDialog(ZwrFormActivity.this, response.optString("message")).show();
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
        AutoLineFeedLayout[] containers = evidenceContainers();
        String[] types = evidenceTypes();
        for (int i = 0; i < containers.length; i++) {
            generateFjxx(array, evidenceMap.get(containers[i].getTag().toString()), types[i]);
        }
        try {
            jsonObject.put("FJXX", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initSpinner() {
        try {
            initSpinner(DbHelper.getDao().selector(CommonCode.class).where("SFYX", "=", "1").orderBy("ZXPRIORITY").findAll());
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
        } else if (id == R.id.hylx_match) {
            matchIndustry(hylb);
        } else if (id == R.id.select_processor) {
            startActivityForResult(new Intent(this, SelectPersonActivity.class), SELECTPERSONCODE);
        } else if (id == R.id.region) {
            startActivityForResult(new Intent(this, AreaSelectActivity.class), SELECTAREAINFO);
        } else if (id == R.id.qx) {
            startActivityForResult(new Intent(this, AreaSelectActivity.class), SELECT_AREAINFO_QX);
        } else {
            onEvidenceClick(v);
        }
    }

    /**
     * 按填写的行业名称匹配行业类别
     */
    void matchIndustry(final TextView target) {
        InvokeParams params = new InvokeParams(ServiceType.GET_HYLB_ZWR);
        params.addQueryStringParameter("KEY", target.getText().toString());
        new HttpTask(this, "正在匹配行业").executePost(params, new ResponseProcessor<JSONObject>() {
            @Override
            public void onSuccessTyped(JSONObject response) {
                JSONArray array = response.optJSONArray("data");
                if (!"1".equals(response.optString("result")) || array == null || array.length() == 0) {
                    Toast.makeText(getApplicationContext(), "未匹配到行业类别", Toast.LENGTH_SHORT).show();
                    return;
                }
                final String[] names = new String[array.length()];
                for (int i = 0; i < array.length(); i++) {
                    names[i] = array.optJSONObject(i).optString("HYMC");
                }
                new AlertDialog.Builder(ZwrFormActivity.this).setTitle("选择行业类别").setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        target.setText(names[which]);
                    }
                }).show();
            }
        });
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
            case SELECT_AREAINFO_QX:
                Map<String, Object> area = (Map<String, Object>) data.getSerializableExtra("addressInfo");
                if (area == null) {
                    break;
                }
                provId = Objects.toString(area.get("provId"), "");
                cityId = Objects.toString(area.get("cityId"), "");
                mDistrict = Objects.toString(area.get("districtId"), "");
                String qxmc = Objects.toString(area.get("districtName"), "");
                if (requestCode == SELECTAREAINFO) {
                    mRegion.setText(Objects.toString(area.get("provName"), "") + Objects.toString(area.get("cityName"), "") + qxmc);
                } else {
                    mQxRegion.setText(qxmc);
                }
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

    void putVisibleViews(String zxlx, Integer... ids) {
        viewMap.put(zxlx, new ArrayList<Integer>(Arrays.asList(ids)));
    }

    void updateViewVisible(ViewGroup container, String zxlx) {
        if (TextUtils.equals(zxlx, "10280")) {
            viewMap.get("6903").clear();
            viewMap.get("6903").add(R.id.qdqk);
            viewMap.get("6904").clear();
            viewMap.get("6904").add(R.id.qdqk);
        }
        List<Integer> visibleViewIds = viewMap.get(zxlx);
        if (visibleViewIds == null) {
            return;
        }
        for (int i = 0; i < container.getChildCount(); i++) {
            View childView = container.getChildAt(i);
            if (childView instanceof LinearLayout && childView.getTag() != null
                    && TextUtils.equals(childView.getTag().toString(), "label_wrapper")) {
                updateViewVisible((LinearLayout) childView, zxlx);
            } else {
                if (visibleViewIds.contains(childView.getId())) {
                    childView.setVisibility(View.VISIBLE);
                    updateViewNotEmpty(childView, true);
                } else {
                    resetChildView(childView);
                    updateViewNotEmpty(childView, false);
                    childView.setVisibility(View.GONE);
                }
                if (childView instanceof LinearLayout && childView.getTag() != null
                        && TextUtils.equals(childView.getTag().toString(), "evidence_wrapper")) {
                    updateChildViewVisible((LinearLayout) childView, visibleViewIds);
                }
            }
        }
    }

    private void updateChildViewVisible(LinearLayout container, List<Integer> visibleViewIds) {
        boolean isVisible = false;
        for (int i = 0; i < container.getChildCount(); i++) {
            View v = container.getChildAt(i);
            if (visibleViewIds.contains(v.getId())) {
                updateViewNotEmpty(v, true);
                isVisible = true;
            } else {
                resetChildView(v);
                updateViewNotEmpty(v, false);
            }
        }
        container.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void updateViewNotEmpty(View v, boolean enabled) {
        if (v instanceof ILabelView) {
            String msg = enabled ? ((ILabelView) v).getLabelText() : null;
            if (v instanceof RadioElement) {
                ((RadioElement) v).setEmptyMsg(enabled ? "请选择" + msg : "");
            } else if (v instanceof PropertyView) {
                ((PropertyView) v).setEmptyMsg(enabled ? "请填写" + msg : "");
            } else if (v instanceof SingleSelectElement) {
                ((SingleSelectElement) v).setEmptyMsg(enabled ? "请选择" + msg : "");
            } else if (v instanceof MultiSelectElement) {
                ((MultiSelectElement) v).setEmptyMsg(enabled ? "请选择" + msg : "");
            } else if (v instanceof LabelBindableEdit) {
                ((LabelBindableEdit) v).setEmptyMsg(enabled ? "请填写" + msg : "");
            }
        } else if (v instanceof BindableEditText) {
            BindableEditText et = (BindableEditText) v;
            et.setEmptyMsg(enabled ? "请填写" + et.getHint() : "");
        } else if (v instanceof RelativeLayout && v.getTag() != null
                && TextUtils.equals(v.getTag().toString(), "match_wrapper")) {
            updateViewNotEmpty(((RelativeLayout) v).getChildAt(0), enabled);
        }
    }

    private void resetChildView(View v) {
        if (v instanceof RadioElement) {
            ((RadioElement) v).clearCheck();
        } else if (v instanceof PropertyView) {
            ((PropertyView) v).setBindValue(null);
        } else if (v instanceof LabelBindableEdit) {
            ((LabelBindableEdit) v).setBindValue(null);
        } else if (v instanceof SingleSelectElement) {
            ((SingleSelectElement) v).resetSelection();
        } else if (v instanceof MultiSelectElement) {
            ((MultiSelectElement) v).resetSelection();
        } else if (v instanceof AutoLineFeedLayout && v.getTag() != null) {
            ((AutoLineFeedLayout) v).removeAllViews();
            addEvidenceItem((AutoLineFeedLayout) v, null);
            SparseArray<Evidence> sparseArray = evidenceMap.get(v.getTag().toString());
            if (sparseArray != null) {
                sparseArray.clear();
            }
        }
    }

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
