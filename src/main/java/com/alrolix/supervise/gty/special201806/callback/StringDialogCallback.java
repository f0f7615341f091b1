/*
 * Wraps OkGo's StringCallback for plain-text responses. It shows a non-dismissable spinner while
 * the request runs and hides it when OkGo reports the request finished; subclasses handle the
 * string result.
 */
package com.alrolix.supervise.gty.special201806.callback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.Window;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.base.Request;

public abstract class StringDialogCallback extends StringCallback {

    private ProgressDialog dialog;

    /**
     * Sets up the same dialog as DialogCallback, inline, with no title, no outside-touch cancel
     * and a spinner style.
     */
    public StringDialogCallback(Activity activity) {
        dialog = new ProgressDialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);  //设置是否显示title
        dialog.setCanceledOnTouchOutside(false);              //设置外部是否可点击
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);//设置显示进度的样式
        dialog.setMessage("请求网络中...");//设置提示文字
    }

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        if (dialog != null && !dialog.isShowing()) dialog.show();
    }

    @Override
    public void onFinish() {
        // OkGo calls onFinish after both success and error, so the dialog closes whatever the
        // outcome. The guard skips dismissing a dialog that is not showing.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
