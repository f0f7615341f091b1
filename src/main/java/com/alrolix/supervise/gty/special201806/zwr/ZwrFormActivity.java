/*
 * Shared base for the task-check forms: a subclass passes its layout and source code and supplies
 * its photo containers with types, its listeners and code-to-view map, its selectors and its
 * record-driven layout. onCreate binds views, wires these in order and loads the record when an XH
 * was passed. Loaded data reaches initLayoutWithData through beforeBindRecord before the fields
 * are bound. Selector choices call updateViewVisible, which shows and requires the views listed
 * for a code and hides, clears and unrequires the rest, with 6903 and 6904 narrowed while 10280
 * applies.
 */
package com.alrolix.supervise.gty.special201806.zwr;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.activity.AreaSelectActivity;
import com.alrolix.supervise.gty.special201806.activity.EvidenceFormActivity;
import com.alrolix.supervise.gty.special201806.bean.CommonCode;
import com.alrolix.supervise.gty.special201806.bean.Evidence;
import com.alrolix.supervise.gty.special201806.net.InvokeParams;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.alrolix.supervise.gty.special201806.utils.RegionHelper;
import com.alrolix.supervise.gty.special201806.view.ILabelView;
import com.alrolix.supervise.gty.special201806.view.LabelBindableEdit;
import com.alrolix.supervise.gty.special201806.view.MultiSelectElement;
import com.alrolix.supervise.gty.special201806.view.PropertyView;
import com.alrolix.supervise.gty.special201806.view.RadioElement;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.fenrito.android.platform.db.DbHelper;
import com.fenrito.android.platform.http.HttpTask;
import com.fenrito.android.platform.http.ResponseProcessor;
import com.fenrito.android.platform.view.AutoLineFeedLayout;
import com.fenrito.android.platform.view.BindableEditText;
import com.fenrito.android.platform.view.BindableTextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import butterknife.ButterKnife;

/**
 * 攻坚任务核查 现场检查与新增检查共用的表单
 */
abstract class ZwrFormActivity extends EvidenceFormActivity {

    /**
     * Default for the STATE extra when the caller sends none. Any state other than STATE_REVISE
     * submits through SUBMIT_DATA_ZWR.
     */
    public static final int STATE_CREATE = 47;

    /**
     * Request code for AreaSelectActivity; onActivityResult only reads results carrying it.
     */
    private final static int SELECT_AREAINFO_QX = 303;

    TextView mQxRegion;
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
    /**
     * Maps a code value to the IDs of the views shown for it, filled by putVisibleViews in
     * initFormView. The entries for 6903 and 6904 are swapped while 10280 applies.
     */
    Map<String, List<Integer>> viewMap = new HashMap<>();
    /**
     * Holds the lists for 6903 and 6904 from before the 10280 swap. They are put back and this map
     * is emptied on the next selection outside qyxzContainer and label wrappers.
     */
    private final Map<String, List<Integer>> mOriginalViews = new HashMap<>();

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
        setFormContentView(mLayoutId, "现场检查");
        // Binding must follow setting the content view and come before initView, which uses
        // mQxRegion and the photo containers.
        ButterKnife.bind(this);

        mCurrentState = getIntent().getIntExtra("STATE", STATE_CREATE);
        recordID = getIntent().getStringExtra("XH");

        // initView fills viewMap before any record loads, so updateViewVisible called from
        // initLayoutWithData finds its entries.
        initView();
        initSpinner();
        initEvidenceItemDimenDelay(mEvidenceContainerXz, evidenceContainers());
        initProcessor();
        if (!TextUtils.isEmpty(recordID)) {
            loadRecord(ServiceType.GET_DETAIL_ZWR, recordID);
        }
    }

    private void initView() {
        initInspectViews();
        findViewById(R.id.hylx_match).setOnClickListener(this);
        mQxRegion.setOnClickListener(this);

        initEvidenceContainers(evidenceContainers(), evidenceTypes());
        initFormView();
    }

    @Override
    protected void onRecordLoaded(JSONObject data) {
        HeavyPollutantViewResolver.Companion.adapterVersionDifferent(this, data);
        super.onRecordLoaded(data);
    }

    @Override
    protected void putRegionText(JSONObject data) throws JSONException {
        // SSDS is expanded with getAllRegion and SSQX with getSingleRegion into the two *TEXT
        // display keys.
        data.put("SSDSTEXT", RegionHelper.getAllRegion(data.optString("SSDS")));
        data.put("SSQXTEXT", RegionHelper.getSingleRegion(data.optString("SSQX")));
    }

    @Override
    protected void beforeBindRecord(JSONObject data) {
        // Lets the subclass set visibility from the saved selector values before the fields are
        // bound.
        initLayoutWithData(data);
    }

    @Override
    protected String recordSource() {
        return mSjly;
    }

    @Override
    protected ServiceType uploadServiceType(boolean isSubmit) {
        if (!isSubmit) {
            return ServiceType.SAVE_DATA_ZWR;
        }
        // Save always uses SAVE_DATA_ZWR whatever the state. Submit updates in STATE_REVISE and
        // submits otherwise.
        return mCurrentState == STATE_REVISE ? ServiceType.UPDATE_DATA_ZWR : ServiceType.SUBMIT_DATA_ZWR;
    }

    private void initSpinner() {
        try {
            // Only active codes (SFYX = 1), sorted by ZXPRIORITY, reach the subclass. On a
            // database exception the stack trace is printed and no selector is filled here.
            initSpinner(DbHelper.getDao().selector(CommonCode.class).where("SFYX", "=", "1").orderBy("ZXPRIORITY").findAll());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.hylx_match) {
            matchIndustry(hylb);
        } else if (id == R.id.qx) {
            // R.id.qx starts the area picker; the chosen district name is written to mQxRegion in
            // onActivityResult.
            startActivityForResult(new Intent(this, AreaSelectActivity.class), SELECT_AREAINFO_QX);
        } else {
            super.onClick(v);
        }
    }

    /**
     * 按填写的行业名称匹配行业类别
     */
    void matchIndustry(final TextView target) {
        InvokeParams params = new InvokeParams(ServiceType.GET_HYLB_ZWR);
        // The current text of target is the search key, and the chosen name later replaces it.
        params.addQueryStringParameter("KEY", target.getText().toString());
        new HttpTask(this, "正在匹配行业").executePost(params, new ResponseProcessor<JSONObject>() {
            @Override
            public void onSuccessTyped(JSONObject response) {
                JSONArray array = response.optJSONArray("data");
                // A result other than 1, a missing data array or an empty one all end with the
                // same toast and no dialog.
                if (!"1".equals(response.optString("result")) || array == null || array.length() == 0) {
                    Toast.makeText(getApplicationContext(), "未匹配到行业类别", Toast.LENGTH_SHORT).show();
                    return;
                }
                final String[] names = new String[array.length()];
                for (int i = 0; i < array.length(); i++) {
                    // Dialog items are the HYMC values in server order, so which indexes straight
                    // into names.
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
        if (requestCode == SELECT_AREAINFO_QX && resultCode == RESULT_OK && data != null) {
            Map<String, Object> area = readArea(data);
            if (area != null) {
                mQxRegion.setText(Objects.toString(area.get("districtName"), ""));
            }
        }
    }

    void putVisibleViews(String zxlx, Integer... ids) {
        // Replaces any earlier list for the code. With no IDs the entry is empty, which hides
        // every ordinary child, unlike a missing entry, which changes nothing.
        viewMap.put(zxlx, new ArrayList<Integer>(Arrays.asList(ids)));
    }

    void updateViewVisible(ViewGroup container, String zxlx) {
        // Selecting 10280 narrows 6903 and 6904 to qdqk alone. The containsKey check keeps the
        // first saved list, so repeated or recursive calls with 10280 don't save the already
        // narrowed one. Example: with 10280 chosen, a QYXZ of 6903 then shows only qdqk in
        // qyxzContainer.
        if (TextUtils.equals(zxlx, "10280")) {
            for (String key : new String[]{"6903", "6904"}) {
                if (!mOriginalViews.containsKey(key)) {
                    mOriginalViews.put(key, viewMap.get(key));
                }
                viewMap.put(key, new ArrayList<Integer>(Arrays.asList(R.id.qdqk)));
            }
        } else if (container != qyxzContainer && !"label_wrapper".equals(String.valueOf(container.getTag()))) {
            viewMap.putAll(mOriginalViews);
            mOriginalViews.clear();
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
                    // Hidden fields are cleared and lose their empty-value message, so no stale
                    // value or prompt stays behind a hidden field.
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

    /**
     * Children keep their own visibility; only their values, their empty messages and the
     * wrapper's visibility change.
     */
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
            // When required, label-bearing fields get 请选择 or 请填写 plus their label text, and an
            // empty message otherwise. A plain BindableEditText uses its hint instead of a label.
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
            // Only the first child of a match_wrapper is updated; views of any other type are left
            // unchanged.
            updateViewNotEmpty(((RelativeLayout) v).getChildAt(0), enabled);
        }
    }

    private void resetChildView(View v) {
        // Each field type is cleared through its own reset call; views of other types keep their
        // content.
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
            // The photo container is emptied and given one fresh item from addEvidenceItem(v,
            // null). The evidenceMap entry under its tag is then cleared, if present.
            addEvidenceItem((AutoLineFeedLayout) v, null);
            SparseArray<Evidence> sparseArray = evidenceMap.get(v.getTag().toString());
            if (sparseArray != null) {
                sparseArray.clear();
            }
        }
    }
}
