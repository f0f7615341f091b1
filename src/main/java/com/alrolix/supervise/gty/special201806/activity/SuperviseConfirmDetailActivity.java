package com.alrolix.supervise.gty.special201806.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.bean.Evidence;
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor;
import com.alrolix.supervise.gty.special201806.net.InvokeParams;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.alrolix.supervise.gty.special201806.net.UploadParams;
import com.alrolix.supervise.gty.special201806.utils.ImageHelper;
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask;
import com.google.gson.reflect.TypeToken;
import com.fenrito.android.platform.dialog.BaseDialog;
import com.fenrito.android.platform.dialog.MessageDialog;
import com.fenrito.android.platform.http.HttpTask;
import com.fenrito.android.platform.util.BeanUtil;
import com.fenrito.android.platform.util.DateUtils;
import com.fenrito.android.platform.util.DimensionUtils;
import com.fenrito.android.platform.util.JsonUtils;
import com.fenrito.android.platform.view.AutoLineFeedLayout;
import com.fenrito.android.platform.view.CustomViewBinder;

import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 巡查监督 待确认详情界面
 */
public class SuperviseConfirmDetailActivity extends BaseActivity implements View.OnClickListener {

    private static final int MENU_ID_CONFIRM = 79;
    private CustomViewBinder mViewBinder;
    private AutoLineFeedLayout mEviContainer;
    private List<Evidence> mEvidences;
    private JSONObject detailJson;
    private MenuItem confirmItem;
    private int mEvidenceColumnCount = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        initActionBar("待确认详情");
        mEviContainer = findViewById(R.id.evidences_container);
        mViewBinder = new CustomViewBinder(findViewById(R.id.container));
        loadDetail();
    }

    /**
     * 加载详情
     */
    private void loadDetail() {
        InvokeParams params = new InvokeParams(ServiceType.GET_XCJC_DETAIL_ZX_NEW);
        params.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        params.addQueryStringParameter("xh", getIntent().getStringExtra("XH"));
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
                        loadEvidences();
                    }
                    mViewBinder.recursiveBindData(detailJson, false);
                    // 已确认的记录不再显示确认
                    if (confirmItem != null) {
                        confirmItem.setVisible(!"1".equals(detailJson.optString("SFYQR")));
                    }
                }
            }
        });
    }

    /**
     * 确认提交
     */
    private void confirm() {
        if (detailJson == null) {
            return;
        }
        UploadParams params = new UploadParams(ServiceType.UPTATE_XCJC_DATA_ZX_NEW);
        params.addFormData("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        JsonUtils.put(detailJson, "XGR", SystemConfig.getInstance().getLoginedUser().getUserId());
        JsonUtils.put(detailJson, "XGSJ", DateUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
        params.addFormData("data", detailJson.toString());
        HttpTask task = new TimeHttpTask(this, "正在提交...");
        task.setTimeOut(60000);
        task.executePost(params, true, new SuperviseResponseProcessor<JSONObject>() {

            @Override
            public void onSuccessTyped(JSONObject response) {
                confirmItem.setEnabled(true);
                if ("1".equals(response.optString("result"))) {
                    Toast.makeText(getApplicationContext(), "确认成功", Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), response.optString("message", "确认失败"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                confirmItem.setEnabled(true);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, MENU_ID_CONFIRM, 0, "确认");
        confirmItem = menu.findItem(MENU_ID_CONFIRM);
        confirmItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_ID_CONFIRM) {
            MessageDialog dialog = new MessageDialog(this, "是否确认提交");
            dialog.setPositiveButton("确定", new BaseDialog.OnDialogButtonClickListener() {
                @Override
                public void onClick(Dialog dialog, View view) {
                    confirmItem.setEnabled(false);
                    confirm();
                }
            }).setNegativeButton("取消", null).show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadEvidences() {
        if (mEvidences != null && mEvidences.size() > 0) {
            mEviContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    for (Evidence evidence : mEvidences) {
                        addEvidenceItem(evidence);
                    }
                }
            }, 100);
        }
    }

    private void addEvidenceItem(Evidence e) {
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
            ImageHelper.load(itemView, e.getLink());
        }
    }

    @Override
    public void onClick(View v) {
        int index = mEviContainer.indexOfChild(v);
        Intent intent = new Intent("com.alrolix.supervise.gty.special201806.IMAGE_SHOW");
        intent.putExtra("showType", 2);
        intent.putExtra("image_paths", mEvidences.get(index).getLink());
        startActivity(intent);
    }
}
