/*
 * Adds a blocking spinner dialog around each request made with this callback, on top of
 * JsonCallback's handling. The OkGo lifecycle shows the dialog in onStart and closes it in
 * onFinish, and subclasses still supply the result handling.
 */
package com.alrolix.supervise.gty.special201806.callback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.view.Window;

import com.lzy.okgo.request.base.Request;

public abstract class DialogCallback<T> extends JsonCallback<T> {

    private ProgressDialog dialog;

    private void initDialog(Activity activity) {
        dialog = new ProgressDialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);  //设置是否显示title
        dialog.setCanceledOnTouchOutside(false);              //设置外部是否可点击
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);//设置显示进度的样式
        dialog.setMessage("请求网络中...");//设置提示文字
    }

    /**
     * The dialog is built here from the given Activity, so the callback must be created while that
     * Activity is alive.
     */
    public DialogCallback(Activity activity) {
        initDialog(activity);
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        // The isShowing guard keeps a second start from stacking another show call on an already
        // visible dialog.
        if (dialog != null && !dialog.isShowing()) dialog.show();
    }

    @Override
    public void onFinish() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
