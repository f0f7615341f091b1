package com.alrolix.supervise.gty.special201806.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.net.InvokeParams;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.alrolix.supervise.gty.special201806.net.UploadParams;
import com.fenrito.android.platform.dialog.BaseDialog;
import com.fenrito.android.platform.dialog.MessageDialog;
import com.fenrito.android.platform.util.DateUtils;
import com.fenrito.android.platform.util.JsonUtils;
import com.fenrito.android.platform.view.CustomViewBinder;

import java.util.Date;

/**
 * 巡查监督 待确认详情界面
 */
public class SuperviseConfirmDetailActivity extends EvidenceDetailActivity {

    private static final int MENU_ID_CONFIRM = 79;
    private CustomViewBinder mViewBinder;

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
        requestDetail(params, mViewBinder);
    }

    @Override
    protected void onDetailLoaded() {
        // 已确认的记录不再显示确认
        if (mActionItem != null) {
            mActionItem.setVisible(!"1".equals(detailJson.optString("SFYQR")));
        }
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
        postAction(params, "确认");
    }

    @Override
    protected void onActionSucceeded() {
        setResult(RESULT_OK);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        addActionItem(menu, MENU_ID_CONFIRM, "确认");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_ID_CONFIRM) {
            MessageDialog dialog = new MessageDialog(this, "是否确认提交");
            dialog.setPositiveButton("确定", new BaseDialog.OnDialogButtonClickListener() {
                @Override
                public void onClick(Dialog dialog, View view) {
                    mActionItem.setEnabled(false);
                    confirm();
                }
            }).setNegativeButton("取消", null).show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
