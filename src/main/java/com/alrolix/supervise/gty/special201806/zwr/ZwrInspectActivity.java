/*
 * On-site inspection variant of the shared task-check form, tagged RW. Five single selectors share
 * one listener that routes each choice to its own container through the base updateViewVisible,
 * while mSfyz and the multi-select mSjgzxm toggle single views directly. initFormView builds one
 * code-to-view map for all containers, and initSpinner fills the selectors from code lists.
 * initLayoutWithData replays the saved choices from a loaded record, so the same views appear
 * before its values are bound.
 */
package com.alrolix.supervise.gty.special201806.zwr;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.bean.CommonCode;
import com.alrolix.supervise.gty.special201806.view.LabelBindableEdit;
import com.alrolix.supervise.gty.special201806.view.MultiSelectElement;
import com.alrolix.supervise.gty.special201806.view.PropertyView;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.fenrito.android.platform.view.AutoLineFeedLayout;

import org.json.JSONObject;

import java.util.List;

/**
 * 攻坚任务核查 现场检查
 */
public class ZwrInspectActivity extends ZwrFormActivity {

    LinearLayout subContainer;
    SingleSelectElement mQjxmxz;
    LinearLayout qjxmContainer;
    MultiSelectElement mSjgzxm;
    SingleSelectElement mZxxmxz;
    SingleSelectElement mSfys;
    SingleSelectElement mSfyz;
    LinearLayout mCzclWrapper;
    PropertyView mZxxmmc;
    PropertyView mZxxmhylx;
    AutoLineFeedLayout mCzEvidenceContainer;
    AutoLineFeedLayout mEvidenceContainerPzsx;
    PropertyView mXzszd;
    PropertyView qjhylb;
    SingleSelectElement mSjgzsfws;
    LinearLayout zxxmContainer;
    SingleSelectElement dfzgfs;
    LabelBindableEdit yy;
    LabelBindableEdit gzjz;
    LabelBindableEdit mBz;
    PropertyView qycn;
    PropertyView gzyjhcn;
    SingleSelectElement sfwsdyxfs;
    LabelBindableEdit cnzhfams;

    public ZwrInspectActivity() {
        super(R.layout.activity_inspect_zwr, "RW");
    }

    @Override
    AutoLineFeedLayout[] evidenceContainers() {
        // This order pairs with evidenceTypes index by index: mCzEvidenceContainer is ZZCL,
        // mEvidenceContainerXz is XCZP and mEvidenceContainerPzsx is PZSXJYSCL.
        return new AutoLineFeedLayout[]{mCzEvidenceContainer, mEvidenceContainerXz, mEvidenceContainerPzsx};
    }

    @Override
    String[] evidenceTypes() {
        return new String[]{"ZZCL", "XCZP", "PZSXJYSCL"};
    }

    @Override
    void initFormView() {
        // Both match buttons route through onClick below to matchIndustry on their own industry
        // field.
        findViewById(R.id.qjhylx_match).setOnClickListener(this);
        findViewById(R.id.zxhylx_match).setOnClickListener(this);

        SingleSelectElement.OnItemSelectedListener listener = new SingleSelectElement.OnItemSelectedListener() {
            @Override
            public void onItemSelected(SingleSelectElement element) {
                // Dispatch is by identity, so each selector updates only its own container.
                String value = element.getBindValue();
                if (element == mZgfs) {
                    // subContainer is made visible before its children are filtered, so any ZGFS
                    // choice reveals it.
                    subContainer.setVisibility(View.VISIBLE);
                    updateViewVisible(subContainer, value);
                } else if (element == mQyxz) {
                    updateViewVisible(qyxzContainer, value);
                } else if (element == mQjxmxz) {
                    updateViewVisible(qjxmContainer, value);
                } else if (element == mZxxmxz) {
                    updateViewVisible(zxxmContainer, value);
                } else if (element == mSfyz) {
                    // Only 6802 shows mCzclWrapper; any other value hides it.
                    mCzclWrapper.setVisibility("6802".equals(value) ? View.VISIBLE : View.GONE);
                }
            }
        };
        mZgfs.setOnItemSelectedListener(listener);
        mQyxz.setOnItemSelectedListener(listener);
        mQjxmxz.setOnItemSelectedListener(listener);
        mZxxmxz.setOnItemSelectedListener(listener);
        mSfyz.setOnItemSelectedListener(listener);
        mSjgzxm.setOnItemSelectedListener(new MultiSelectElement.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MultiSelectElement element) {
                String value = element.getBindValue();
                // A substring check on the bind value: mBz shows when 7006 occurs anywhere in it,
                // and hides otherwise, including for a null value.
                mBz.setVisibility(value != null && value.contains("7006") ? View.VISIBLE : View.GONE);
            }
        });

        // One map serves every container. Applying a code only touches the children of the
        // container it is applied to, so one list may name views from different containers.
        putVisibleViews("6701", R.id.qyxz, R.id.qjxmxz, R.id.qjxmmc, R.id.qjxmhylb_wrapper);
        putVisibleViews("6702", R.id.qyxz, R.id.zxxmxz, R.id.zxxmmc, R.id.zxxmhylb_wrapper);
        putVisibleViews("6703", R.id.sjgzxm, R.id.sjgznr, R.id.jzsscgqk, R.id.zlhwryqk, R.id.sfys,
                R.id.sjgzsfws, R.id.ssptyxjwrpfqk, R.id.evidences_container_pzsx);
        putVisibleViews("6704", R.id.qyxz);
        // Empty lists: choosing 6705 or 7201 hides and clears every ordinary child of that
        // container.
        putVisibleViews("6705");
        // Besides its own list, 10280 makes the base class narrow 6903 and 6904 to qdqk until a
        // code is applied to a container other than qyxzContainer.
        putVisibleViews("10280", R.id.qyxz, R.id.qycn, R.id.gzyjhcn, R.id.sfwsdyxfs, R.id.cnzhfams);
        putVisibleViews("6901", R.id.wfssyx, R.id.wrwpfqk);
        putVisibleViews("6902", R.id.qdqk, R.id.wrwpfqk);
        putVisibleViews("6903", R.id.gysscqqk, R.id.cfjzwcqqk, R.id.ylcpqyccqk);
        putVisibleViews("6904", R.id.gysscqqk, R.id.cfjzwcqqk, R.id.ylcpqyccqk);
        putVisibleViews("7101", R.id.yy, R.id.gzjz);
        putVisibleViews("7102", R.id.yy, R.id.gzjz, R.id.xzszd, R.id.gyymc);
        putVisibleViews("7103", R.id.jsjz, R.id.xzszd, R.id.gyymc);
        putVisibleViews("7104", R.id.qjyyzk, R.id.xzszd, R.id.gyymc);
        putVisibleViews("7201");
        putVisibleViews("7202", R.id.zxjsjz);
        putVisibleViews("7203", R.id.zxyyzk);
    }

    @Override
    void initSpinner(List<CommonCode> codes) {
        // The extra RW argument is passed only for the two ZGFS selectors.
        initSingleSelectElement(mZgfs, codes, "ZWR_ZGFS", "RW");
        initSingleSelectElement(dfzgfs, codes, "ZWR_ZGFS", "RW");
        initSingleSelectElement(mQyxz, codes, "ZWR_QYXZ");
        initSingleSelectElement(mQjxmxz, codes, "ZWR_QJXMXZ");
        initSingleSelectElement(mZxxmxz, codes, "ZWR_ZXXMXZ");
        initSingleSelectElement(mSfyz, codes, "ZWR_SF");
        initSingleSelectElement(mSfys, codes, "ZWR_YSWCQK");
        initSingleSelectElement(mSjgzsfws, codes, "ZWR_SF");
        initSingleSelectElement(mSfwczg, codes, "ZWR_SF");
        initSingleSelectElement(sfwsdyxfs, codes, "ZWR_SF");
        initMultiSelectElement(mSjgzxm, codes, "ZWR_SJGZXM", null);
    }

    @Override
    void initLayoutWithData(JSONObject data) {
        // Loaded data only turns mCzclWrapper and mBz on, never off.
        if ("6802".equals(data.optString("SFYTSDZGFSYZ"))) {
            mCzclWrapper.setVisibility(View.VISIBLE);
        }
        // ZGFS is replayed before QYXZ, so a saved 10280 has already narrowed 6903 and 6904 when
        // the QYXZ list is applied. Example: ZGFS 10280 with QYXZ 6903 shows only qdqk in
        // qyxzContainer.
        String zgfs = data.optString("ZGFS");
        // optString returns an empty string for missing keys, so trim never sees null and absent
        // selectors are skipped.
        if (!TextUtils.isEmpty(zgfs.trim())) {
            subContainer.setVisibility(View.VISIBLE);
            updateViewVisible(subContainer, zgfs);
        }
        String qyxz = data.optString("QYXZ");
        if (!TextUtils.isEmpty(qyxz.trim())) {
            updateViewVisible(qyxzContainer, qyxz);
        }
        String qjxmxz = data.optString("QJXMXZ");
        if (!TextUtils.isEmpty(qjxmxz.trim())) {
            updateViewVisible(qjxmContainer, qjxmxz);
        }
        String zxxmxz = data.optString("ZXXMXZ");
        if (!TextUtils.isEmpty(zxxmxz.trim())) {
            updateViewVisible(zxxmContainer, zxxmxz);
        }
        // Same substring test as the mSjgzxm listener.
        if (data.optString("SJGZXM").contains("7006")) {
            mBz.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks not handled here, including hylx_match and qx, fall through to the base handler.
        if (v.getId() == R.id.qjhylx_match) {
            matchIndustry(qjhylb);
        } else if (v.getId() == R.id.zxhylx_match) {
            matchIndustry(mZxxmhylx);
        } else {
            super.onClick(v);
        }
    }
}
