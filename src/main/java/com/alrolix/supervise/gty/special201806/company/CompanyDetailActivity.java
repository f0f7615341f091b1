package com.alrolix.supervise.gty.special201806.company;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.activity.BaseActivity;
import com.alrolix.supervise.gty.special201806.bean.Evidence;
import com.alrolix.supervise.gty.special201806.databinding.ActivityCompanyDetailBinding;
import com.alrolix.supervise.gty.special201806.net.InvokeParams;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.alrolix.supervise.gty.special201806.utils.ImageHelper;
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask;
import com.google.gson.reflect.TypeToken;
import com.fenrito.android.platform.http.ResponseProcessor;
import com.fenrito.android.platform.util.BeanUtil;
import com.fenrito.android.platform.util.DimensionUtils;
import com.fenrito.android.platform.util.JsonUtils;
import com.fenrito.android.platform.view.AutoLineFeedLayout;
import com.fenrito.android.platform.view.CustomViewBinder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 企业检查记录详情（督查），由企业历史记录和个人检查记录打开，传入记录的XH
 */
public class CompanyDetailActivity extends BaseActivity implements View.OnClickListener {

    private ActivityCompanyDetailBinding binding;
    private List<Evidence> mEvidences;
    private AutoLineFeedLayout mEviContainer;
    private int mEvidenceColumnCount = 4;
    private CustomViewBinder mViewBinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCompanyDetailBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        initActionBar("详细信息");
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
                if (!"1".equals(response.optString("result"))) {
                    return;
                }
                JSONObject detailJson = response.optJSONObject("data");
                if (detailJson == null) {
                    return;
                }
                // 空值和"null"显示为空串
                List<String> resetKeys = new ArrayList<>();
                Iterator<String> keys = detailJson.keys();
                while (keys.hasNext()) {
                    String k = keys.next();
                    String v = detailJson.optString(k, "");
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
                    loadEvidences(mEvidences);
                }
                mViewBinder.recursiveBindData(detailJson, false);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
            }
        });
    }

    /**
     * 加载证据
     */
    private void loadEvidences(final List<Evidence> evidenceList) {
        if (evidenceList != null && evidenceList.size() > 0) {
            mEviContainer.postDelayed(new Runnable() {

                @Override
                public void run() {
                    for (Evidence evidence : evidenceList) {
                        addEvidenceItem(evidence);
                    }
                }
            }, 100);
        }
    }

    /**
     * 添加证据
     */
    private void addEvidenceItem(Evidence e) {
        int margin = DimensionUtils.dip2Px(getApplication(), 10);
        mEviContainer.setHorizontalMargin(margin);
        mEviContainer.setVerticalMargin(margin);
        int cw = mEviContainer.getMeasuredWidth();
        int columnWidth = (cw - margin * (mEvidenceColumnCount - 1) - mEviContainer.getPaddingLeft() * 2) / mEvidenceColumnCount;
        ImageView itemView = new ImageView(this);
        itemView.setLayoutParams(new ViewGroup.LayoutParams(columnWidth, columnWidth));
        itemView.setOnClickListener(this);
        if (null != e) {
            itemView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mEviContainer.addView(itemView, mEviContainer.getChildCount());
            ImageHelper.load(itemView, e.getLink());
        }
    }

    /**
     * 查看图片
     */
    @Override
    public void onClick(View v) {
        int index = mEviContainer.indexOfChild(v);
        if (mEvidences == null || index < 0 || index >= mEvidences.size()) {
            return;
        }
        Intent intent = new Intent("com.alrolix.supervise.gty.special201806.IMAGE_SHOW");
        intent.putExtra("showType", 2);
        intent.putExtra("image_paths", mEvidences.get(index).getLink());
        startActivity(intent);
    }
}
