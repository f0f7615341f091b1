/*
 * Loads one inspection record from the server by the XH extra and shows it read-only. onCreate
 * inflates the layout, gives the base class its evidence container and starts loadDetail. The
 * response's data object is cleaned of empty values, its FJXX array becomes mEvidences and the
 * attachment row, and the whole object is bound into the form. Clicks on attachment views come
 * back to onClick, which maps the clicked child to its position in mEvidences.
 */
package com.alrolix.supervise.gty.special201806.company;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.activity.EvidenceDetailActivity;
import com.alrolix.supervise.gty.special201806.bean.Evidence;
import com.alrolix.supervise.gty.special201806.databinding.ActivityCompanyDetailBinding;
import com.alrolix.supervise.gty.special201806.net.InvokeParams;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask;
import com.google.gson.reflect.TypeToken;
import com.fenrito.android.platform.http.ResponseProcessor;
import com.fenrito.android.platform.util.BeanUtil;
import com.fenrito.android.platform.util.JsonUtils;
import com.fenrito.android.platform.view.CustomViewBinder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 企业检查记录详情（督查），由企业历史记录和个人检查记录打开，传入记录的XH
 */
public class CompanyDetailActivity extends EvidenceDetailActivity {

    private ActivityCompanyDetailBinding binding;
    private CustomViewBinder mViewBinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCompanyDetailBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        initActionBar("详细信息");
        // Must be set before loadDetail runs, since onClick looks up clicked views by their
        // position in this container.
        mEviContainer = binding.evidencesContainer;
        mViewBinder = new CustomViewBinder(binding.container);
        loadDetail();
    }

    /**
     * 加载详情
     */
    private void loadDetail() {
        String xh = getIntent().getStringExtra("XH");
        InvokeParams params = new InvokeParams(ServiceType.GET_COMPANY_DETAIL);
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        params.addQueryStringParameter("xh", xh);
        new TimeHttpTask(this, "正在加载详情...").executePost(params, true, new ResponseProcessor<JSONObject>() {

            @Override
            public void onSuccessTyped(JSONObject response) {
                // Any result other than "1" ends here silently, leaving the form blank with no
                // message.
                if (!"1".equals(response.optString("result"))) {
                    return;
                }
                detailJson = response.optJSONObject("data");
                if (detailJson == null) {
                    return;
                }
                // 空值和"null"显示为空串
                List<String> resetKeys = new ArrayList<>();
                // Keys are gathered first and rewritten after the loop, so the key iterator is
                // never used while the object changes; arrays such as FJXX read as non-empty text
                // and are kept.
                Iterator<String> keys = detailJson.keys();
                while (keys.hasNext()) {
                    String k = keys.next();
                    String v = detailJson.optString(k, "");
                    // A JSON null reads back from optString as the text null, so this check also
                    // catches it; e.g. {"MC":null,"DZ":""} ends as {"MC":"","DZ":""}.
                    if (TextUtils.isEmpty(v) || "null".equalsIgnoreCase(v)) {
                        resetKeys.add(k);
                    }
                }
                for (String k : resetKeys) {
                    JsonUtils.put(detailJson, k, "");
                }
                JSONArray evidenceArray = detailJson.optJSONArray("FJXX");
                if (evidenceArray != null) {
                    mEvidences = BeanUtil.convertArrayStr2Entitys(evidenceArray.toString(),
                            new TypeToken<List<Evidence>>() {
                            }.getType());
                    loadEvidences(mEvidences, 100);
                }
                // Binding runs last, after the cleanup, so blank fields show as empty text rather
                // than null.
                mViewBinder.recursiveBindData(detailJson, false);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures are only logged, and the screen stays without data.
                ex.printStackTrace();
            }
        });
    }

    /**
     * 查看图片
     */
    @Override
    public void onClick(View v) {
        int index = mEviContainer.indexOfChild(v);
        // Guards against a click before the list is loaded and against views that are not direct
        // children, for which indexOfChild returns -1.
        if (mEvidences == null || index < 0 || index >= mEvidences.size()) {
            return;
        }
        showEvidence(index);
    }
}
