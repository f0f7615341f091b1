package com.alrolix.supervise.gty.special201806.mgd;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.activity.BaseActivity;
import com.alrolix.supervise.gty.special201806.bean.Evidence;
import com.alrolix.supervise.gty.special201806.databinding.ActivityDetailMgdBinding;
import com.alrolix.supervise.gty.special201806.net.InvokeParams;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.alrolix.supervise.gty.special201806.utils.ImageHelper;
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask;
import com.google.gson.reflect.TypeToken;
import com.fenrito.android.platform.http.ResponseProcessor;
import com.fenrito.android.platform.util.BeanUtil;
import com.fenrito.android.platform.util.DimensionUtils;
import com.fenrito.android.platform.view.AutoLineFeedLayout;
import com.fenrito.android.platform.view.CustomViewBinder;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 煤改电调查详情（只读），按 XH 加载 GET_DETAIL_MGD。
 */
public class MgdDetailActivity extends BaseActivity implements View.OnClickListener {

    private ActivityDetailMgdBinding binding;
    private CustomViewBinder mViewBinder;
    private AutoLineFeedLayout mEviContainer;
    private List<Evidence> mEvidences;
    private final int mEvidenceColumnCount = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDetailMgdBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initActionBar("详细信息");
        mViewBinder = new CustomViewBinder(binding.getRoot());
        mEviContainer = binding.evidencesContainer;
        loadDetail();
    }

    private void loadDetail() {
        InvokeParams params = new InvokeParams(ServiceType.GET_DETAIL_MGD);
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        params.addQueryStringParameter("xh", getIntent().getStringExtra("XH"));
        new TimeHttpTask(this, "正在加载详情...").executePost(params, true, new ResponseProcessor<JSONObject>() {
            @Override
            public void onSuccessTyped(JSONObject response) {
                if ("1".equals(response.optString("result"))) {
                    JSONObject data = response.optJSONObject("data");
                    if (data == null) {
                        return;
                    }
                    clearJsonNull(data);
                    JSONArray evidenceArray = data.optJSONArray("FJXX");
                    if (evidenceArray != null) {
                        mEvidences = BeanUtil.convertArrayStr2Entitys(evidenceArray.toString(),
                                new TypeToken<List<Evidence>>() {
                                }.getType());
                        loadEvidences(mEvidences);
                    }
                    mViewBinder.recursiveBindData(data, false);
                    clearHint(binding.getRoot());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                super.onError(ex, isOnCallback);
            }
        });
    }

    private void loadEvidences(final List<Evidence> evidenceList) {
        if (evidenceList != null && evidenceList.size() > 0) {
            mEviContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int margin = DimensionUtils.dip2Px(getApplication(), 10);
                    mEviContainer.setHorizontalMargin(margin);
                    mEviContainer.setVerticalMargin(margin);
                    int columnWidth = (mEviContainer.getMeasuredWidth() - margin * (mEvidenceColumnCount - 1)
                            - mEviContainer.getPaddingLeft() * 2) / mEvidenceColumnCount;
                    for (Evidence evidence : evidenceList) {
                        if (evidence == null) continue;
                        ImageView itemView = new ImageView(MgdDetailActivity.this);
                        itemView.setLayoutParams(new ViewGroup.LayoutParams(columnWidth, columnWidth));
                        itemView.setOnClickListener(MgdDetailActivity.this);
                        itemView.setTag(evidence);
                        itemView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        mEviContainer.addView(itemView);
                        ImageHelper.load(itemView, evidence.getLink());
                    }
                }
            }, 100);
        }
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof Evidence) {
            Intent intent = new Intent("com.alrolix.supervise.gty.special201806.IMAGE_SHOW");
            intent.putExtra("showType", 2);
            intent.putExtra("image_paths", ((Evidence) tag).getLink());
            startActivity(intent);
        }
    }
}
