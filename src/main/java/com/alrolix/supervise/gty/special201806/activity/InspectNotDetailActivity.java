package com.alrolix.supervise.gty.special201806.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.bean.Evidence;
import com.alrolix.supervise.gty.special201806.bean.InspectRecord;
import com.alrolix.supervise.gty.special201806.bean.InspectRecordCopy;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.alrolix.supervise.gty.special201806.net.UploadParams;
import com.fenrito.android.platform.db.DbHelper;
import com.fenrito.android.platform.util.BeanUtil;
import com.fenrito.android.platform.util.DateUtils;
import com.fenrito.android.platform.util.JsonUtils;
import com.fenrito.android.platform.util.StringUtils;
import com.fenrito.android.platform.view.CustomViewBinder;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xutils.ex.DbException;

/**
 * 未上传的核查记录详情界面
 */
public class InspectNotDetailActivity extends EvidenceDetailActivity {

    private static final int MENU_ID_SUBMIT = 31;
    private CustomViewBinder mViewBinder;
    private InspectRecordCopy record;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEvidences = new ArrayList<>();
        setContentView(R.layout.activity_inspect_revise);
        initActionBar("详细信息");
        mViewBinder = new CustomViewBinder(findViewById(android.R.id.content));
        mEviContainer = findViewById(R.id.evidences_container);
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
            List<Evidence> evidenceList = DbHelper.getDao().selector(Evidence.class)
                    .where("RECORDID", "=", record.getXh()).findAll();
            loadEvidences(evidenceList, 300);
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (detailJson != null) {
            mViewBinder.recursiveBindData(detailJson, false);
        }
    }

    @Override
    protected void addEvidenceItem(Evidence evidence) {
        if (evidence == null) {
            return;
        }
        mEvidences.add(evidence);
        super.addEvidenceItem(evidence);
    }

    @Override
    protected String getEvidencePath(Evidence evidence) {
        return evidence.getCompressPath();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        addActionItem(menu, MENU_ID_SUBMIT, "提交").setIcon(R.drawable.record_submit);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_ID_SUBMIT) {
            if (record != null) {
                mActionItem.setEnabled(false);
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
        postAction(params, "提交");
    }

    @Override
    protected void onActionSucceeded() {
        record.setSubmitted(true);
        try {
            DbHelper.getDao().saveOrUpdate(record);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
