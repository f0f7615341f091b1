package com.alrolix.supervise.gty.special201806.activity;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.alrolix.supervise.gty.special201806.bean.Evidence;
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor;
import com.alrolix.supervise.gty.special201806.net.InvokeParams;
import com.alrolix.supervise.gty.special201806.net.UploadParams;
import com.alrolix.supervise.gty.special201806.utils.ImageHelper;
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask;
import com.google.gson.reflect.TypeToken;
import com.fenrito.android.platform.http.HttpTask;
import com.fenrito.android.platform.util.BeanUtil;
import com.fenrito.android.platform.util.DimensionUtils;
import com.fenrito.android.platform.view.AutoLineFeedLayout;
import com.fenrito.android.platform.view.CustomViewBinder;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 带附件图片和提交菜单的详情界面基类
 */
public abstract class EvidenceDetailActivity extends BaseActivity implements View.OnClickListener {

    protected AutoLineFeedLayout mEviContainer;
    protected List<Evidence> mEvidences;
    protected JSONObject detailJson;
    protected MenuItem mActionItem;
    private int mEvidenceColumnCount = 4;

    /**
     * 加载详情
     */
    protected void requestDetail(InvokeParams params, final CustomViewBinder viewBinder) {
        HttpTask task = new TimeHttpTask(this, "正在加载详情...");
        task.executePost(params, true, new SuperviseResponseProcessor<JSONObject>() {

            @Override
            public void onSuccessTyped(JSONObject response) {
                if ("1".equals(response.optString("result"))) {
                    detailJson = response.optJSONObject("data");
                    if (detailJson == null) {
                        return;
                    }
                    clearJsonNull(detailJson);
                    JSONArray evidenceArray = detailJson.optJSONArray("FJXX");
                    if (evidenceArray != null) {
                        mEvidences = BeanUtil.convertArrayStr2Entitys(evidenceArray.toString(),
                                new TypeToken<List<Evidence>>() {
                                }.getType());
                        loadEvidences(mEvidences, 100);
                    }
                    viewBinder.recursiveBindData(detailJson, false);
                    onDetailLoaded();
                }
            }
        });
    }

    protected void onDetailLoaded() {
    }

    protected void loadEvidences(final List<Evidence> evidenceList, long delay) {
        if (evidenceList != null && evidenceList.size() > 0) {
            mEviContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    for (Evidence evidence : evidenceList) {
                        addEvidenceItem(evidence);
                    }
                }
            }, delay);
        }
    }

    protected void addEvidenceItem(Evidence e) {
        int margin = DimensionUtils.dip2Px(getApplication(), 10);
        mEviContainer.setHorizontalMargin(margin);
        mEviContainer.setVerticalMargin(margin);
        int columnWidth = (mEviContainer.getMeasuredWidth() - margin * (mEvidenceColumnCount - 1)
                - mEviContainer.getPaddingLeft() * 2) / mEvidenceColumnCount;
        ImageView itemView = new ImageView(this);
        itemView.setLayoutParams(new ViewGroup.LayoutParams(columnWidth, columnWidth));
        itemView.setOnClickListener(this);
        if (null != e) {
            itemView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mEviContainer.addView(itemView, mEviContainer.getChildCount());
            ImageHelper.load(itemView, getEvidencePath(e));
        }
    }

    protected String getEvidencePath(Evidence e) {
        return e.getLink();
    }

    protected MenuItem addActionItem(Menu menu, int itemId, String title) {
        menu.add(0, itemId, 0, title);
        mActionItem = menu.findItem(itemId);
        mActionItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return mActionItem;
    }

    /**
     * 提交，成功后关闭界面
     */
    protected void postAction(UploadParams params, final String action) {
        HttpTask task = new TimeHttpTask(this, "正在提交...");
        task.setTimeOut(60000);
        task.executePost(params, true, new SuperviseResponseProcessor<JSONObject>() {

            @Override
            public void onSuccessTyped(JSONObject response) {
                mActionItem.setEnabled(true);
                if ("1".equals(response.optString("result"))) {
                    onActionSucceeded();
                    Toast.makeText(getApplicationContext(), action + "成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), response.optString("message", action + "失败"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                mActionItem.setEnabled(true);
            }
        });
    }

    protected void onActionSucceeded() {
    }

    @Override
    public void onClick(View v) {
        showEvidence(mEviContainer.indexOfChild(v));
    }

    protected void showEvidence(int index) {
        Intent intent = new Intent("com.alrolix.supervise.gty.special201806.IMAGE_SHOW");
        intent.putExtra("showType", 2);
        intent.putExtra("image_paths", getEvidencePath(mEvidences.get(index)));
        startActivity(intent);
    }
}
