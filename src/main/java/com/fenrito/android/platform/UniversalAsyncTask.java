/*
 * Wraps AsyncTask so subclasses supply only doInBackground and can get a waiting dialog.
 * onPreExecute runs on the main thread and creates the dialog only when both a context and a
 * non-empty tip are present. onPostExecute or onCancelled dismisses it, whichever the task
 * reaches.
 */
package com.fenrito.android.platform;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.fenrito.android.platform.dialog.CustomProgressDialog;

/**
 * 通用异步任务：doInBackground在后台线程执行，onPostExecute在主线程执行。
 * 指定提示信息时，任务执行期间显示等待对话框。
 */
public abstract class UniversalAsyncTask extends AsyncTask<Object, Object, Object> {

    private Context mContext;
    private String mTipMsg;
    private CustomProgressDialog mDialog;

    public UniversalAsyncTask(Context context) {
        // A null tip means onPreExecute never creates a dialog.
        this(context, null);
    }

    /**
     * @param context 上下文，显示对话框时须为Activity
     * @param tipMsg  等待提示信息，为空时不显示对话框
     */
    public UniversalAsyncTask(Context context, String tipMsg) {
        this.mContext = context;
        this.mTipMsg = tipMsg;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (mContext != null && !TextUtils.isEmpty(mTipMsg)) {
            mDialog = new CustomProgressDialog(mContext, mTipMsg);
            mDialog.show();
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        // Subclasses that override this must call super, or the dialog stays on screen.
        dismissDialog();
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        dismissDialog();
    }

    private void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }
}
