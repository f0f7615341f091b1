/*
 * Form screen for adding or revising an inspection record, built on EvidenceFormActivity. onCreate
 * sets the layout and title and reads STATE and XH from the intent. It calls createRecord with
 * SJLY and XJ when XH is empty, otherwise loadRecord with GET_DETAIL_SLW. It then binds the
 * inherited and own form fields, fills the selectors from locally stored codes, and sets up the
 * evidence container and the processor. The overrides give the base class a canSave of false, the
 * source XJ and the upload service.
 */
package com.alrolix.supervise.gty.special201806.slw;

import android.os.Bundle;
import android.text.TextUtils;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.activity.EvidenceFormActivity;
import com.alrolix.supervise.gty.special201806.bean.CommonCode;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.fenrito.android.platform.db.DbHelper;
import com.fenrito.android.platform.view.AutoLineFeedLayout;

import java.util.List;

/**
 * 散乱污 新增检查
 */
public class SlwAddActivity extends EvidenceFormActivity {

    /**
     * Default state when the intent has no STATE extra.
     */
    public static final int STATE_CREATE = 47;

    private SingleSelectElement mQyzt, mHbsxqq, mHbssws, mHbsszcyx;
    private AutoLineFeedLayout mEvidenceContainerXz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFormContentView(R.layout.activity_add_inspect_slw, "现场检查");

        mCurrentState = getIntent().getIntExtra("STATE", STATE_CREATE);
        recordID = getIntent().getStringExtra("XH");
        // A missing or empty XH extra means there is no record yet.
        if (TextUtils.isEmpty(recordID)) {
            createRecord("SJLY", "XJ");
        } else {
            loadRecord(ServiceType.GET_DETAIL_SLW, recordID);
        }

        // initView must run before initSpinner and the evidence setup, because they use the fields
        // it assigns.
        initView();
        initSpinner();
        initEvidenceItemDimenDelay(mEvidenceContainerXz, mEvidenceContainerXz);
        initProcessor();
    }

    private void initView() {
        editProcessor = findViewAutoConvert(R.id.task_processor);
        mRegion = findViewAutoConvert(R.id.region);
        mTxtAddress = findViewAutoConvert(R.id.location_address);
        mEditID = findViewAutoConvert(R.id.wrybh);
        mTxtJd = findViewAutoConvert(R.id.jd);
        mTxtWd = findViewAutoConvert(R.id.wd);
        mEditName = findViewAutoConvert(R.id.wrymc);
        mEditAddress = findViewAutoConvert(R.id.wrydz);
        mQyzt = findViewAutoConvert(R.id.qyzt);
        mHbsxqq = findViewAutoConvert(R.id.zxyyzk);
        mHbssws = findViewAutoConvert(R.id.hbssws);
        mHbsszcyx = findViewAutoConvert(R.id.hbsszcyx);
        mEvidenceContainerXz = findViewAutoConvert(R.id.evidences_container_xz);

        initInspectViews();

        initEvidenceContainers(new AutoLineFeedLayout[]{mEvidenceContainerXz}, "XZ");
    }

    @Override
    protected boolean canSave() {
        return false;
    }

    @Override
    protected String recordSource() {
        return "XJ";
    }

    @Override
    protected ServiceType uploadServiceType(boolean isSubmit) {
        // Only STATE_REVISE sends UPDATE_DATA_SLW; every other state, including STATE_CREATE,
        // sends SUBMIT_DATA_SLW, whatever isSubmit is.
        return mCurrentState == STATE_REVISE ? ServiceType.UPDATE_DATA_SLW : ServiceType.SUBMIT_DATA_SLW;
    }

    protected void initSpinner() {
        try {
            // One query loads every code row with SFYX equal to 1, ordered by ZXPRIORITY, and each
            // selector is filled from that same list with its own key.
            List<CommonCode> codes = DbHelper.getDao().selector(CommonCode.class).where("SFYX", "=", "1").orderBy("ZXPRIORITY").findAll();
            initSingleSelectElement(mQyzt, codes, "SLW_QYZT", "6190");
            initSingleSelectElement(mHbsxqq, codes, "SLW_SFWZ");
            initSingleSelectElement(mHbssws, codes, "SLW_SFWZ");
            initSingleSelectElement(mHbsszcyx, codes, "SLW_SFWZ");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
