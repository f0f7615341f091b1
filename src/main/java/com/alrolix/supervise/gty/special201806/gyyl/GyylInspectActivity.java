/*
 * Enterprise-level inspection form that either creates a new record or, given an XH, loads the
 * saved record and its list of furnace sub-records. Each furnace row opens GyylYlInspectActivity
 * under request code INSPECT_YL, passing the enterprise number, a state, mDetailState and the ZHY
 * text. A RESULT_OK return or a successful delete reloads the list from the server. Saving and
 * submitting go through the base class, which asks uploadServiceType for the service to call.
 */
package com.alrolix.supervise.gty.special201806.gyyl;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.activity.EvidenceFormActivity;
import com.alrolix.supervise.gty.special201806.bean.CommonCode;
import com.alrolix.supervise.gty.special201806.net.InvokeParams;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.alrolix.supervise.gty.special201806.net.UploadParams;
import com.alrolix.supervise.gty.special201806.view.PropertyView;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.fenrito.android.platform.db.DbHelper;
import com.fenrito.android.platform.dialog.BaseDialog;
import com.fenrito.android.platform.dialog.MessageDialog;
import com.fenrito.android.platform.http.HttpTask;
import com.fenrito.android.platform.http.ResponseProcessor;
import com.fenrito.android.platform.view.AutoLineFeedLayout;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

import butterknife.ButterKnife;

/**
 * 工业炉窑 企业检查
 */
public class GyylInspectActivity extends EvidenceFormActivity {

    /**
     * State codes read from the STATE extra; STATE_CREATE is also the default when the extra is
     * absent.
     */
    public static final int STATE_TASK = 47;
    public static final int STATE_CREATE = 79;

    /**
     * Request code shared by every furnace screen this form starts, checked in onActivityResult.
     */
    private final static int INSPECT_YL = 0x110;

    LinearLayout ylContainer;
    SingleSelectElement qysfnrdfjpqd;
    SingleSelectElement qysfbzyjjpya;
    AutoLineFeedLayout mQyEvidenceContainer;
    PropertyView zhy;
    private SingleSelectElement mQDLY;

    /**
     * Read from DETAIL_STATE with a default of 63 and forwarded unchanged to every furnace screen.
     */
    private int mDetailState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFormContentView(R.layout.activity_inspect_gyyl, "现场检查");
        ButterKnife.bind(this);

        mCurrentState = getIntent().getIntExtra("STATE", STATE_CREATE);
        mDetailState = getIntent().getIntExtra("DETAIL_STATE", 63);
        // A new record pins the location; an existing one fills the form from the server and
        // fetches its furnaces, keyed by the XH that becomes recordID.
        if (mCurrentState == STATE_CREATE) {
            createRecord();
            startPinLocation();
        } else {
            recordID = getIntent().getStringExtra("XH");
            loadRecord(ServiceType.GET_DETAIL_QY_GYLY, recordID);
            loadYlList();
        }

        // initView must run before initSpinner, because initSpinner fills mQDLY, which initView
        // looks up.
        initView();
        initSpinner();
        initEvidenceItemDimenDelay(mQyEvidenceContainer, mQyEvidenceContainer);
        initProcessor();
    }

    private void initView() {
        mQDLY = findViewAutoConvert(R.id.QDLY);
        initInspectViews();
        findViewById(R.id.add_yl).setOnClickListener(this);
        // Only the revise state hides the location block; other states keep it.
        if (mCurrentState == STATE_REVISE) {
            findViewById(R.id.location_wrapper).setVisibility(View.GONE);
        }

        initEvidenceContainers(new AutoLineFeedLayout[]{mQyEvidenceContainer}, "FJXX");
    }

    @Override
    protected JSONObject evidenceSource(JSONObject data) {
        return data;
    }

    private void loadYlList() {
        InvokeParams params = new InvokeParams(ServiceType.GET_LIST_YL_GYLY);
        params.addQueryStringParameter("qyxh", recordID);
        new HttpTask(this, "正在加载").executePost(params, new ResponseProcessor<JSONObject>() {
            @Override
            public void onSuccessTyped(JSONObject response) {
                // A failed or empty response leaves the current furnace rows untouched.
                if ("1".equals(response.optString("result"))) {
                    JSONArray array = response.optJSONArray("data");
                    if (array != null) {
                        addYlItem(array);
                    }
                }
            }
        });
    }

    private void addYlItem(JSONArray array) {
        // Cleared first so each reload replaces the rows instead of appending to them.
        ylContainer.removeAllViews();
        for (int i = 0; i < array.length(); i++) {
            final JSONObject obj = array.optJSONObject(i);
            View itemView = LayoutInflater.from(this).inflate(R.layout.item_yl, null);
            TextView title = itemView.findViewById(R.id.item_yl_title);
            // Each row shows its LYBH, and the row's XH is captured by its three listeners:
            // delete, copy and open.
            title.setText("编号：" + obj.optString("LYBH"));
            itemView.findViewById(R.id.item_yl_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MessageDialog dialog = new MessageDialog(GyylInspectActivity.this, "是否删除该炉窑？");
                    dialog.show();
                    // Deletion happens only on the dialog's positive button.
                    dialog.setPositiveButton("删除", new BaseDialog.OnDialogButtonClickListener() {
                        @Override
                        public void onClick(Dialog dialog, View view) {
                            deleteYl(obj.optString("XH"));
                        }
                    });
                }
            });
            itemView.findViewById(R.id.item_yl_copy).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openYl(obj.optString("XH"), GyylYlInspectActivity.STATE_COPY);
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Furnaces of a record still being created open with STATE_TASK; otherwise the
                    // form's own state is passed on, e.g. a revised form opens its furnaces with
                    // STATE_REVISE.
                    openYl(obj.optString("XH"), mCurrentState == STATE_CREATE ? STATE_TASK : mCurrentState);
                }
            });
            ylContainer.addView(itemView);
        }
    }

    private void openYl(String xh, int state) {
        Intent intent = new Intent(this, GyylYlInspectActivity.class);
        intent.putExtra("XH", xh);
        intent.putExtra("QYXH", recordID);
        intent.putExtra("STATE", state);
        intent.putExtra("DETAIL_STATE", mDetailState);
        // The ZHY text is forwarded as a String; concatenating with an empty string converts
        // whatever getText returns.
        intent.putExtra("ZHY", zhy.getText() + "");
        startActivityForResult(intent, INSPECT_YL);
    }

    private void deleteYl(String xh) {
        UploadParams params = new UploadParams(ServiceType.DELETE_YL_GYLY);
        params.addFormData("xh", xh);
        params.addFormData("qyxh", recordID);
        params.addFormData("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        // Success reloads the list from the server instead of removing the row locally; a failure
        // shows the server's message.
        new HttpTask(this, "正在删除").executePost(params, new ResponseProcessor<JSONObject>() {
            @Override
            public void onSuccessTyped(JSONObject response) {
                if ("1".equals(response.optString("result"))) {
                    loadYlList();
                } else {
                    new MessageDialog(GyylInspectActivity.this, response.optString("message")).show();
                }
            }
        });
    }

    @Override
    protected ServiceType uploadServiceType(boolean isSubmit) {
        // Example: saving always uses SAVE_QY_GYLY; submitting uses UPDATE_QY_GYLY in the revise
        // state and SUBMIT_DATA_GYLY in any other.
        if (!isSubmit) {
            return ServiceType.SAVE_QY_GYLY;
        }
        return mCurrentState == STATE_REVISE ? ServiceType.UPDATE_QY_GYLY : ServiceType.SUBMIT_DATA_GYLY;
    }

    @Override
    protected boolean isLongUpload() {
        return true;
    }

    protected void initSpinner() {
        try {
            // codes holds every code row with SFYX equal to 1, while codesQDLY is limited to the
            // GYLY_QDLY category; each list is handed over together with its category name.
            List<CommonCode> codes = DbHelper.getDao().selector(CommonCode.class).where("SFYX", "=", "1").orderBy("ZXPRIORITY").findAll();
            List<CommonCode> codesQDLY = DbHelper.getDao().selector(CommonCode.class)
                    .where("DMJBH", "=", "GYLY_QDLY").orderBy("ZXPRIORITY").findAll();
            initSingleSelectElement(mQDLY, codesQDLY, "GYLY_QDLY");
            initSingleSelectElement(qysfnrdfjpqd, codes, "GYLY_WFHQ");
            initSingleSelectElement(qysfbzyjjpya, codes, "GYLY_WFHQ");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.add_yl) {
            // A new furnace gets no XH, only the enterprise number, and opens in the furnace
            // screen's create state.
            Intent intent = new Intent(this, GyylYlInspectActivity.class);
            intent.putExtra("QYXH", recordID);
            intent.putExtra("STATE", GyylYlInspectActivity.STATE_CREATE);
            intent.putExtra("DETAIL_STATE", mDetailState);
            intent.putExtra("ZHY", zhy.getText() + "");
            startActivityForResult(intent, INSPECT_YL);
        } else {
            super.onClick(v);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from a furnace screen reloads the list; other request codes are
        // left to the base class, called above.
        if (requestCode == INSPECT_YL && resultCode == RESULT_OK) {
            loadYlList();
        }
    }
}
