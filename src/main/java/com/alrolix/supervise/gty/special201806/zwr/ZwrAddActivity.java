/*
 * New-inspection variant of the shared task-check form, tagged with source XJ. It gives the base
 * class one photo container of type XCZP and a QYXZ selector that drives qyxzContainer through the
 * base visibility map. When no XH came in the intent, it also creates a fresh record ID.
 */
package com.alrolix.supervise.gty.special201806.zwr;

import android.os.Bundle;
import android.text.TextUtils;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.bean.CommonCode;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.fenrito.android.platform.util.DateUtils;
import com.fenrito.android.platform.view.AutoLineFeedLayout;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * 攻坚任务核查 新增检查
 */
public class ZwrAddActivity extends ZwrFormActivity {

    SingleSelectElement mDeadlineTaskType;

    public ZwrAddActivity() {
        super(R.layout.activity_add_inspect_zwr, "XJ");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after the base onCreate, which only loads a record when XH was passed, so a
        // generated ID never triggers a load.
        if (TextUtils.isEmpty(recordID)) {
            // A 14-digit timestamp followed by a 32-character UUID with its dashes removed, 46
            // characters in all. XH and SJLY are then seeded into a new mDataJson.
            recordID = DateUtils.formatDate(new Date(), "yyyyMMddHHmmss") + UUID.randomUUID().toString().replace("-", "");
            mDataJson = new JSONObject();
            try {
                mDataJson.put("XH", recordID);
                mDataJson.put("SJLY", "XJ");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    AutoLineFeedLayout[] evidenceContainers() {
        return new AutoLineFeedLayout[]{mEvidenceContainerXz};
    }

    @Override
    String[] evidenceTypes() {
        return new String[]{"XCZP"};
    }

    @Override
    void initFormView() {
        mQyxz.setOnItemSelectedListener(new SingleSelectElement.OnItemSelectedListener() {
            @Override
            public void onItemSelected(SingleSelectElement element) {
                updateViewVisible(qyxzContainer, element.getBindValue());
            }
        });
        // Same entries as the inspect form's 6901 to 6904 codes. A code with no entry leaves
        // qyxzContainer unchanged.
        putVisibleViews("6901", R.id.wfssyx, R.id.wrwpfqk);
        putVisibleViews("6902", R.id.qdqk, R.id.wrwpfqk);
        putVisibleViews("6903", R.id.gysscqqk, R.id.cfjzwcqqk, R.id.ylcpqyccqk);
        putVisibleViews("6904", R.id.gysscqqk, R.id.cfjzwcqqk, R.id.ylcpqyccqk);
    }

    @Override
    void initSpinner(List<CommonCode> codes) {
        initSingleSelectElement(mZgfs, codes, "ZWR_ZGFS");
        initSingleSelectElement(mQyxz, codes, "ZWR_QYXZ");
        initSingleSelectElement(mSfwczg, codes, "ZWR_SF");
    }

    @Override
    void initLayoutWithData(JSONObject data) {
        String qyxz = data.optString("QYXZ");
        // optString gives an empty string for a missing QYXZ, so blank or absent values skip the
        // visibility update.
        if (!TextUtils.isEmpty(qyxz.trim())) {
            updateViewVisible(qyxzContainer, qyxz);
        }
    }
}
