package com.alrolix.supervise.gty.special201806.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.bean.Evidence;
import com.alrolix.supervise.gty.special201806.bean.InspectRecord;
import com.alrolix.supervise.gty.special201806.bean.InspectRecordCopy;
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.alrolix.supervise.gty.special201806.net.UploadParams;
import com.alrolix.supervise.gty.special201806.utils.ImageHelper;
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask;
import com.fenrito.android.platform.db.DbHelper;
import com.fenrito.android.platform.http.HttpTask;
import com.fenrito.android.platform.util.BeanUtil;
import com.fenrito.android.platform.util.DateUtils;
import com.fenrito.android.platform.util.DimensionUtils;
import com.fenrito.android.platform.util.JsonUtils;
import com.fenrito.android.platform.util.StringUtils;
import com.fenrito.android.platform.view.AutoLineFeedLayout;
import com.fenrito.android.platform.view.CustomViewBinder;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.xutils.ex.DbException;

/**
 * 未上传的核查记录详情界面
 */
public class InspectNotDetailActivity extends BaseActivity implements View.OnClickListener {

    private static final int MENU_ID_SUBMIT = 31;
    private CustomViewBinder mViewBinder;
    private AutoLineFeedLayout mEvidenceContainer;
    private List<Evidence> mEvidences = new ArrayList<>();
    private InspectRecordCopy record;
    private JSONObject detailJson;
    private MenuItem submitItem;
    private int mEvidenceColumnCount = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspect_revise);
        initActionBar("详细信息");
        mViewBinder = new CustomViewBinder(findViewById(android.R.id.content));
        mEvidenceContainer = findViewById(R.id.evidences_container);
        loadDetail();
    }

    /**
     * 读取本地保存的核查记录及附件
     */
    private void loadDetail() {
        String zfid = getIntent().getStringExtra("ZFID");
        try {
            record = DbHelper.getDao().selector(InspectRecordCopy.class).where("ZFID", "=", zfid).findFirst();
            if (record == null) {
                return;
            }
            detailJson = BeanUtil.entitys2JsonObj(record);
            InspectRecord inspect = DbHelper.getDao().selector(InspectRecord.class).where("XH", "=", zfid).findFirst();
            if (inspect != null) {
                JsonUtils.put(detailJson, "WRYMC", inspect.getWrymc());
                JsonUtils.put(detailJson, "WRYDZ", inspect.getWrydz());
            }
            final List<Evidence> evidenceList = DbHelper.getDao().selector(Evidence.class)
                    .where("RECORDID", "=", record.getXh()).findAll();
            if (evidenceList != null && evidenceList.size() > 0) {
                mEvidenceContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        for (Evidence evidence : evidenceList) {
                            addEvidenceItem(evidence);
                        }
                    }
                }, 300);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (detailJson != null) {
            mViewBinder.recursiveBindData(detailJson, false);
        }
    }

    private void addEvidenceItem(Evidence evidence) {
        if (evidence == null) {
            return;
        }
        int margin = DimensionUtils.dip2Px(getApplication(), 10);
        mEvidenceContainer.setHorizontalMargin(margin);
        mEvidenceContainer.setVerticalMargin(margin);
        int columnWidth = (mEvidenceContainer.getMeasuredWidth() - margin * (mEvidenceColumnCount - 1)
                - mEvidenceContainer.getPaddingLeft() * 2) / mEvidenceColumnCount;
        ImageView imageView = new ImageView(this);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(columnWidth, columnWidth));
        imageView.setOnClickListener(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mEvidences.add(evidence);
        mEvidenceContainer.addView(imageView, mEvidenceContainer.getChildCount());
        ImageHelper.load(imageView, evidence.getCompressPath());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, MENU_ID_SUBMIT, 0, "提交");
        submitItem = menu.findItem(MENU_ID_SUBMIT);
        submitItem.setIcon(R.drawable.record_submit).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_ID_SUBMIT) {
            if (record != null) {
                submitItem.setEnabled(false);
                submit();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 上传核查记录及附件
     */
    private void submit() {
        UploadParams params = new UploadParams(ServiceType.SUBMIT_HCJC_ZX_NEW);
        params.addFormData("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        JsonUtils.put(detailJson, "XGSJ", DateUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss"));
        params.addFormData("data", detailJson.toString());
        for (Evidence evidence : mEvidences) {
            String path = evidence.getCompressPath();
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                if (file.exists() && file.isFile()) {
                    params.addBodyParameter(StringUtils.parseFileName(path), file, "application/octet-stream");
                }
            }
        }
        HttpTask task = new TimeHttpTask(this, "正在提交...");
        task.setTimeOut(60000);
        task.executePost(params, true, new SuperviseResponseProcessor<JSONObject>() {
            @Override
            public void onSuccessTyped(JSONObject response) {
                submitItem.setEnabled(true);
                if ("1".equals(response.optString("result"))) {
                    record.setSubmitted(true);
                    try {
                        DbHelper.getDao().saveOrUpdate(record);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Toast.makeText(getApplicationContext(), "提交成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), response.optString("message", "提交失败"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                submitItem.setEnabled(true);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int index = mEvidenceContainer.indexOfChild(v);
        Intent intent = new Intent("com.alrolix.supervise.gty.special201806.IMAGE_SHOW");
        intent.putExtra("showType", 2);
        intent.putExtra("image_paths", mEvidences.get(index).getCompressPath());
        startActivity(intent);
    }
}
