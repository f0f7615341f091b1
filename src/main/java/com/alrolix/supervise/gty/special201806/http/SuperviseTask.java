/*
 * Sends POST requests through the xUtils HttpManager, with connect and read timeouts of 60 seconds
 * unless setTimeOut gives another value. Before each request it can show a progress dialog,
 * created once and reused on later calls. It hands that dialog and the context to the
 * ResponseProcessor, so a processor such as SlienceResponseProcessor can dismiss the dialog when
 * the response arrives.
 */
package com.alrolix.supervise.gty.special201806.http;

import android.content.Context;
import android.text.TextUtils;

import com.fenrito.android.platform.dialog.CustomProgressDialog;
import com.fenrito.android.platform.http.ParamsWrapper;
import com.fenrito.android.platform.http.ResponseProcessor;

import org.xutils.HttpManager;
import org.xutils.common.Callback;
import org.xutils.x;

public class SuperviseTask {
    public static final  String  TEMP_DOWNLOAD_FILE_SUFFIX = ".dltemp";

    private HttpManager mHttpManager;

    /**
     * Zero means no custom value, and both timeouts then fall back to TIME_OUT_DEFAULT.
     */
    private int mTimeOut = 0;
    private static final int TIME_OUT_DEFAULT = 60 * 1000;
    private String tipMsg = "正在请求数据...";
    private boolean showProgressDiallog;

    private Callback.Cancelable mCanceler = null;


    public SuperviseTask(Context context, String msg){
        this.mContext = context;
        tipMsg = msg;
        // A dialog is possible only with a non-empty message. The constructors without a message
        // pass null, so they never show one.
        showProgressDiallog = !TextUtils.isEmpty(msg);
        this.mHttpManager = x.http();
    }

    public SuperviseTask(Context context){
        this(context, null);
    }
    public SuperviseTask(){
        this(null, null);
    }

    public void setTimeOut(int timeOut){
        this.mTimeOut = timeOut;
    }

    private CustomProgressDialog mDialog;

    private Context mContext;

    public HttpManager getHttpProxy(){
        return this.mHttpManager;
    }

    private void onPreInvoke(){
        // Without a context or with the flag off, no dialog is created or shown.
        if(this.mContext == null || !showProgressDiallog){
            return;
        }

        // 只在首次请求时创建对话框，之后每次请求都显示
        if(mDialog == null){
            mDialog = new CustomProgressDialog(mContext);
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.setMessage(tipMsg);
        }
        if(!mDialog.isShowing()){
            mDialog.show();
        }

    }

    public void executePost(ParamsWrapper params, boolean needShowProgressDialog, ResponseProcessor processor){
        execute("POST", params, needShowProgressDialog, processor);
    }

    private void execute(String type, ParamsWrapper params, boolean needShowProgressDialog, ResponseProcessor processor){
        int connectTimeOut = this.mTimeOut != 0 ? this.mTimeOut: TIME_OUT_DEFAULT;
        params.setConnectTimeout(connectTimeOut);
        int readTimeOut = this.mTimeOut != 0 ? this.mTimeOut: TIME_OUT_DEFAULT;
        params.setReadTimeout(readTimeOut);
        // Recomputed on every call, so one request with needShowProgressDialog false, or with an
        // empty message set by setMsg, shows no dialog even if earlier calls did.
        this.showProgressDiallog = needShowProgressDialog && !TextUtils.isEmpty(tipMsg);
        params.setMultipart(true);
        onPreInvoke();

        //设置进度对话框
        if (needShowProgressDialog && mDialog != null) {
            processor.setProgressDialog(mDialog);
        }
        //设置上下文
        if (mContext != null) {
            processor.setContext(mContext);
        }
        // executePost always passes "POST", so the GET branch runs only if another caller passes
        // "GET".
        if("GET".equalsIgnoreCase(type)){
            mCanceler = mHttpManager.get(params.getRequestParams(), processor);
        }else{
            mCanceler = mHttpManager.post(params.getRequestParams(), processor);
        }

    }

    /**
     * Only a dialog not yet created picks up the new text, because the message is set once, when
     * the dialog is built.
     */
    public void setMsg(String msg){
        this.tipMsg = msg;
    }
}
