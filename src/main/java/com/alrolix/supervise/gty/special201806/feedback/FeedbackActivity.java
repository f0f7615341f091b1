/*
 * Screen that collects a feedback form and posts it to the server. onCreate inflates the layout,
 * wraps it in a CustomViewBinder, binds the views and fills the feedback-type selector from codes
 * stored in the local database. Pressing the submit menu item first validates the form through the
 * binder's not-empty message. If that passes, submit turns the binder's fields into JSON and sends
 * it together with the logged-in user id. The shared submitItem reference lets submit disable the
 * button while the request runs and re-enable it in either callback.
 */
package com.alrolix.supervise.gty.special201806.feedback;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.activity.BaseActivity;
import com.alrolix.supervise.gty.special201806.bean.CommonCode;
import com.alrolix.supervise.gty.special201806.bean.SuperviseRecord;
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.alrolix.supervise.gty.special201806.net.UploadParams;
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask;
import com.alrolix.supervise.gty.special201806.view.ScrollMessageDialog;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.fenrito.android.platform.db.DbHelper;
import com.fenrito.android.platform.dialog.BaseDialog;
import com.fenrito.android.platform.dialog.MessageDialog;
import com.fenrito.android.platform.http.HttpTask;
import com.fenrito.android.platform.view.CustomViewBinder;

import java.util.List;

import org.json.JSONObject;

public class FeedbackActivity extends BaseActivity {
    public final static int SELECTPERSONCODE = 47;
    @BindView(R.id.comment_type)
    SingleSelectElement commentType;// 可用来显示反馈事项
    /**
     * Rows read from the local database in initSpinner; this stays null if that query throws.
     */
    private List<CommonCode> codes; // 标准编码集合
    private View mRootView = null;
    private MenuItem submitItem;
    /**
     * Wraps the inflated root view; validation and JSON packing both read the form through it, so
     * it must exist before any menu action.
     */
    private CustomViewBinder mViewBinder;
    private SuperviseRecord mExistRecord;
    /**
     * Set by isRecordEffective and shown in the dialog when validation fails; empty or null means
     * the form passed.
     */
    private String notEmptyMsg;

    private final int MENU_ID_SUBMIT = 0x1f;
    private final int MENU_ID_SAVE = 0x2f;
    private final int MENU_ID_REVISE = 0x3f;
    private final int MENU_ID_CONFIRM = 0x4f;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating against a throwaway LinearLayout with attachToRoot false gives the root
        // LinearLayout layout params without adding it to that parent.
        mRootView = LayoutInflater
                .from(this)
                .inflate(R.layout.activity_feedback, new LinearLayout(this), false);
        mViewBinder = new CustomViewBinder(mRootView);
        setContentView(mRootView);
        initActionBar("意见反馈");
        // Runs after setContentView because the generated binding searches the window's decor view
        // for comment_type.
        ButterKnife.bind(this);
        // Must follow the binding, since it fills commentType.
        initSpinner();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, MENU_ID_SUBMIT, 2, "提交");
        // Kept so submit can disable and re-enable the button; it is null until the menu is
        // created, which submit checks for.
        submitItem = menu.findItem(MENU_ID_SUBMIT);
        submitItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (MENU_ID_SUBMIT == item.getItemId()) {
            // isRecordEffective refreshes notEmptyMsg, so the dialog below shows the message from
            // this same check.
            if (isRecordEffective()) {
                submit(true);
            } else {
                new ScrollMessageDialog(FeedbackActivity.this, notEmptyMsg).show();
            }

            // The press is consumed whether or not the form was sent.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /***
     * 根据填写的内容生成JSONObject对象,生成的JSON对象用于提交服务器进行数据保存,
     */
    private JSONObject packRecord() {
        JSONObject obj = new JSONObject();
        // recursiveFetchJson writes the bound views' values into obj in place.
        mViewBinder.recursiveFetchJson(obj);

        return obj;
    }

    private void submit(boolean autoFinish) {
        if (submitItem != null) {
            // Disabled first so a second tap cannot send the form again while this request is
            // still running.
            submitItem.setEnabled(false);
        }
        // 下面是数据上传操作
        JSONObject obj = packRecord();
        /**
         * 以上的JSONObject对象生成之后,需要包装成UploadParams对象,以供http服务调用
         */
        UploadParams params = new UploadParams(ServiceType.SUBMIT_FEEDBACK);
        // Form field yhid carries the logged-in user's id; data carries the packed form as a JSON
        // string.
        params.addFormData("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());

        params.addFormData("data", obj.toString());
        /***
         * 数据保存到服务器.
         */
        HttpTask task = new TimeHttpTask(this, "反馈提交中");
        task.setTimeOut(60 * 1000);
        task.executePost(params, true, new SuperviseResponseProcessor<JSONObject>() {

            @Override
            public void onSuccessTyped(JSONObject result) {
                String feebBackResult = result.optString("result");
                // Only the string "1" counts as success; any other result shows nothing and just
                // re-enables submit below.
                if ("1".equals(feebBackResult)) {
                    MessageDialog dialog2 = new MessageDialog(FeedbackActivity.this, "反馈提交成功");
                    dialog2.show();
                    // Pressing OK in the success dialog closes this activity.
                    dialog2.setNegativeButton("确定", new BaseDialog.OnDialogButtonClickListener() {
                        @Override
                        public void onClick(Dialog dialog, View view) {
                            finish();
                        }
                    });
                }
                // Re-enabled on every success reply, including while the success dialog is still
                // open.
                if (submitItem != null) {
                    submitItem.setEnabled(true);
                }
            }

            @Override
            public void onError(Throwable e, boolean isOnCallback) {
                // The processor's default error handling runs first; then the button is freed for
                // a retry.
                super.onError(e, isOnCallback);
                e.printStackTrace();
                if (submitItem != null) {
                    submitItem.setEnabled(true);
                }
            }
        });

    }

    private boolean isRecordEffective() {
        JSONObject obj = new JSONObject();
        mViewBinder.recursiveFetchJson(obj);

        // The binder reports missing required fields as text, so the form is valid exactly when
        // that text is empty or null.
        notEmptyMsg = mViewBinder.getNotEmptyMsg();
        return TextUtils.isEmpty(notEmptyMsg);
    }

    /***
     * 初始化下拉选择框列表
     */
    protected void initSpinner() {
        // fill spinner adapter
        try {
            // Any failure in the query or while filling the selector is only printed, and the
            // screen still opens.
            codes = DbHelper.getDao()
                    .selector(CommonCode.class)
                    .where("SFYX", "=", "1")
                    .and("DMJBH", "=", "YJLX")
                    .orderBy("ZXPRIORITY")
                    .findAll();
            initSingleSelectElement(commentType, codes, "YJLX");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
