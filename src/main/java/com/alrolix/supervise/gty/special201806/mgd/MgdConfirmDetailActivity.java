/*
 * Builds on the detail screen with a single confirm action. A tap opens a yes/no dialog; choosing
 * yes posts the logged-in user's id and the intent's XH to UPDATE_DATA_MGD. The screen closes only
 * after the reply's result is "1" and the user taps the success dialog's button.
 */
package com.alrolix.supervise.gty.special201806.mgd;

import android.app.Dialog;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.http.SuperviseResponseProcessor;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.alrolix.supervise.gty.special201806.net.UploadParams;
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask;
import com.fenrito.android.platform.dialog.BaseDialog;
import com.fenrito.android.platform.dialog.MessageDialog;
import com.fenrito.android.platform.http.HttpTask;

import org.json.JSONObject;

/**
 * 煤改电调查确认：详情加“确认”菜单，确认经 UPDATE_DATA_MGD 提交。
 */
public class MgdConfirmDetailActivity extends MgdDetailActivity {

    /**
     * The id of the confirm menu item, checked in onOptionsItemSelected before the call is passed
     * to the parent.
     */
    private static final int MENU_ID_CONFIRM = 63;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // super.onCreateOptionsMenu is not called, so this item is the only one added here.
        menu.add(Menu.NONE, MENU_ID_CONFIRM, 1, "确认").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (MENU_ID_CONFIRM == item.getItemId()) {
            new MessageDialog(this, "是否确认提交").setPositiveButton("确定", new BaseDialog.OnDialogButtonClickListener() {
                @Override
                public void onClick(Dialog dialog, View view) {
                    confirm();
                }
            }).setNegativeButton("取消", null).show();
            // Returns at once; the request starts only from the dialog's positive button.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void confirm() {
        UploadParams params = new UploadParams(ServiceType.UPDATE_DATA_MGD);
        params.addFormData("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        params.addFormData("xh", getIntent().getStringExtra("XH"));
        HttpTask task = new TimeHttpTask(this, "正在提交...");
        // Allows up to 60000 ms, that is 60 seconds, for the reply.
        task.setTimeOut(60000);
        task.executePost(params, true, new SuperviseResponseProcessor<JSONObject>() {
            @Override
            public void onSuccessTyped(JSONObject response) {
                // Any other result, or a missing one (optString gives ""), shows nothing and
                // leaves the screen open.
                if ("1".equals(response.optString("result"))) {
                    MessageDialog messageDialog = new MessageDialog(MgdConfirmDetailActivity.this, "确认成功");
                    messageDialog.show();
                    messageDialog.setNegativeButton("确定", new BaseDialog.OnDialogButtonClickListener() {
                        @Override
                        public void onClick(Dialog dialog, View view) {
                            finish();
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The base handling still runs, so errors thrown while handling the reply are
                // still posted with the reply text.
                super.onError(ex, isOnCallback);
                ex.printStackTrace();
            }
        });
    }
}
