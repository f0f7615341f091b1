/*
 * Wraps xUtils requests for an Android screen. It supports asynchronous GET and POST, multipart
 * upload, file download with a percent dialog or a status-bar notification, and synchronous POST.
 * Every request goes through signRequest first, which adds a _request_sign query parameter: an MD5
 * of the sorted query parameters. The most recent request's Cancelable is kept in mCanceler, so
 * the cancel buttons of the upload and download dialogs stop that request. A separate download
 * path uses HttpURLConnection on a background task.
 */
package com.fenrito.android.platform.http;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.fenrito.android.platform.UniversalAsyncTask;
import com.fenrito.android.platform.dialog.BaseDialog;
import com.fenrito.android.platform.dialog.CustomProgressDialog;
import com.fenrito.android.platform.dialog.PercentProgressDiaog;
import com.fenrito.android.platform.http.impl.IProgressChangeView;
import com.fenrito.android.platform.security.CipherSweeper;
import com.fenrito.android.platform.util.CipherUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.xutils.HttpManager;
import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * ClassName: HttpTask
 *
 * 网络访问请求的异步任务的封装
 */

public class HttpTask {
    /**
     * Default connect timeout in milliseconds, used while mTimeOut is 0.
     */
    private static final int TIME_OUT_DEFAULT = 5000;
    /**
     * 0 means "use TIME_OUT_DEFAULT"; setTimeOut overrides it for all later requests.
     */
    private int mTimeOut = 0;
    private Context mContext;
    private PercentProgressDiaog mPercentDiaog;
    private CustomProgressDialog mDialog;
    private HttpManager mHttpManager;
    private boolean showProgressDiallog;
    /**
     * Every constructor overwrites this with its tipMsg argument, so the no-argument forms leave
     * it null.
     */
    private String tipMsg = "正在请求数据...";
    private DownloadResponseProcessor mDownloadProcessor;

    /**
     * Handle of the last request started; each new request replaces it, so the dialog buttons
     * cancel only the latest one.
     */
    private Callback.Cancelable mCanceler = null;

    public HttpTask() {
        this(null, null);
    }

    /**
     * @param ctx
     */
    public HttpTask(Context ctx) {

        this(ctx, null);
    }

    /**
     * 带加载提示的网络访问
     *
     * @param ctx
     * @param tipMsg
     */
    public HttpTask(Context ctx, String tipMsg) {
        this.mContext = ctx;
        this.tipMsg = tipMsg;
        // The loading dialog is enabled only when the tip text is non-null and non-empty.
        this.showProgressDiallog = (tipMsg == null || "".equals(tipMsg)) ? false : true;
        this.mHttpManager = x.http();
    }

    public void setTimeOut(int timeOut) {
        this.mTimeOut = timeOut;
    }

    public HttpManager getHttpProxy() {
        return this.mHttpManager;
    }

    private void onPreInvoke() {
        if (mContext != null) {
            if (showProgressDiallog) {
                // The dialog is created once and reused, so its message stays the tip text from
                // the first call.
                if (mDialog == null) {
                    mDialog = new CustomProgressDialog(mContext);
                    mDialog.setMessage(tipMsg);
                }
                if (!mDialog.isShowing()) mDialog.show();
            }
        }
    }

    public void executePost(ParamsWrapper parameter, ResponseProcessor processor) {
        executePost(parameter, true, processor);
    }

    public void executeGet(ParamsWrapper parameter, ResponseProcessor processor) {
        executeGet(parameter, true, processor);
    }

    public void executePost(ParamsWrapper parameter, boolean showDialog, ResponseProcessor processor) {
        execute("POST", parameter, showDialog, processor);
    }

    public void executeGet(ParamsWrapper parameter, boolean showDialog, ResponseProcessor processor) {
        execute("GET", parameter, showDialog, processor);
    }

    private void execute(String httpMethod, ParamsWrapper parameter, boolean showDialog, ResponseProcessor processor) {

        // Applied on every call, so a setTimeOut made between requests takes effect on the next
        // one.
        parameter.setConnectTimeout(mTimeOut == 0 ? TIME_OUT_DEFAULT : mTimeOut);

        // Worked out again per call: showDialog false always disables the dialog, and true enables
        // it only when a tip text exists.
        showProgressDiallog = showDialog ? (tipMsg == null || "".equals(tipMsg)) ? false : true : false;

        onPreInvoke();

        // A dialog left over from an earlier call is handed over only when this call asks for one.
        if (showDialog && mDialog != null) {
            processor.setProgressDialog(mDialog);
        }

        if (mContext != null) processor.setContext(mContext);

        executeFinally(httpMethod, parameter.getRequestParams(), processor);
    }

    /**
     * Signs the request and then dispatches it. Any method other than "GET" (case-insensitive) is
     * sent as POST.
     */
    public void executeFinally(String httpMethod, RequestParams requestParams, Callback.CommonCallback processor) {

        signRequest(requestParams);

        if ("GET".equalsIgnoreCase(httpMethod)) {
            mCanceler = mHttpManager.get(requestParams, processor);
        } else {
            mCanceler = mHttpManager.post(requestParams, processor);
        }
    }

    /**
     * 表单提交+文件上传
     *
     * @param parameter
     * @param processor
     */
    public void uploadFile(final ParamsWrapper parameter, final ResponseProcessor processor) {
        // The dialog is shown first; its cancel button relies on mCanceler, which the inner
        // uploadFile sets right after.
        PercentProgressDiaog diaog = new PercentProgressDiaog(mContext, "上传文件");

        diaog.setPositiveButton("后台上传", new BaseDialog.OnDialogButtonClickListener() {

            @Override
            public void onClick(Dialog dialog, View v) {

                dialog.dismiss();
                // Background mode can only be switched on for an UploadResponseProcessor; other
                // processors just lose the dialog.
                if (processor instanceof UploadResponseProcessor) {
                    processor.setContext(mContext);
                    ((UploadResponseProcessor) processor).setTitle("上传文件");
                    ((UploadResponseProcessor) processor).setBackgroundUpload(true);
                }
            }
        }).setNegativeButton("取消上传", new BaseDialog.OnDialogButtonClickListener() {

            @Override
            public void onClick(Dialog dialog, View v) {

                dialog.dismiss();
                if (mCanceler != null) mCanceler.cancel();
            }
        });

        diaog.show();

        uploadFile(parameter, diaog, processor);
    }

    /**
     * 表单提交+多文件上传
     *
     * @param parameter
     * @param view
     * @param processor
     */
    public void uploadFile(ParamsWrapper parameter, IProgressChangeView view, ResponseProcessor processor) {

        // A null processor only logs, and nothing is sent.
        if (processor == null) {
            Log.i("HttpTask#uploadFile()", "参数【UploadResponseProcessor】不应为null");
            return;
        }
        // The progress max is the request body's content length; if reading it throws, the upload
        // still goes ahead without a progress view.
        if (view != null && processor instanceof UploadResponseProcessor) {
            try {
                RequestParams requestParams = parameter.getRequestParams();
                long length = requestParams.getRequestBody().getContentLength();
                view.initProgressMax(length);
                ((UploadResponseProcessor) processor).setChangeView(view);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Multipart has to be set before signing and sending.
        parameter.setMultipart(true);

        signRequest(parameter.getRequestParams());
        mCanceler = mHttpManager.post(parameter.getRequestParams(), processor);
    }

    public void downloadFile(String targetPath, ParamsWrapper requestParams, DownloadResponseProcessor processor) {
        // showProgressDiallog comes from the constructor or the last execute call; when it is
        // false, whatever mPercentDiaog holds is passed on, which is null until a dialog has been
        // created.
        if (showProgressDiallog) {
            mPercentDiaog = new PercentProgressDiaog(mContext, "下载文件");

            setOnClickListener();
        }
        downloadFile(targetPath, requestParams, mPercentDiaog, processor);
    }

    public void downloadFile(String targetPath, ParamsWrapper requestParams, IProgressChangeView progressView,
                             DownloadResponseProcessor processor) {

        // A null processor only logs, and no download starts.
        if (processor == null) {
            Log.i("HttpTask#downloadFile", "参数【DownloadResponseProcessor】不应为null");
            return;
        }

        requestParams.setConnectTimeout(mTimeOut == 0 ? TIME_OUT_DEFAULT : mTimeOut);
        requestParams.setAutoRename(processor.isAutoRename());
        // Auto-resume lets the library continue a partial file at the save path.
        requestParams.setAutoResume(true);

        // Kept so the "后台下载" button can switch this processor to background mode later.
        mDownloadProcessor = processor;
        // The target path and context must reach the processor before any callback, because the
        // rename and the notification need them.
        mDownloadProcessor.setTargetPath(targetPath);
        mDownloadProcessor.setContext(mContext);

        processor.setProgressView(progressView);

        // An existing file is reported at once through onDownloadSuccess, with no request and no
        // progress or finish events.
        File file = new File(targetPath);
        //如果文件已经存在，则不再向服务器端请求该文件
        if (file.exists()) {
            processor.onDownloadSuccess(new File(targetPath));
        } else {//下载，保存本地
            if (showProgressDiallog && mPercentDiaog != null) mPercentDiaog.show();

            requestParams.setSaveFilePath(createDownloadPath(targetPath));//一定要设置保存文件的路径

            signRequest(requestParams.getRequestParams());
            // Downloads are always sent as POST.
            mCanceler = mHttpManager.post(requestParams.getRequestParams(), processor);
        }
    }

    /**
     * The returned save path is the target path itself.
     */
    public static String createDownloadPath(String targetPath) {
        int pos = targetPath.lastIndexOf(".");
        return targetPath;
    }

    /**
     * mPercentDiaog must already exist; downloadFile creates it before calling this.
     */
    public void setOnClickListener() {

        mPercentDiaog.setPositiveButton("后台下载", new BaseDialog.OnDialogButtonClickListener() {

            @Override
            public void onClick(Dialog dialog, View v) {

                // Hides the dialog and moves progress to the status-bar notification, which starts
                // on the next progress callback.
                mPercentDiaog.dismiss();
                mDownloadProcessor.setDownloadBackgroud(true);
            }
        }).setNegativeButton("停止下载", new BaseDialog.OnDialogButtonClickListener() {

            @Override
            public void onClick(Dialog dialog, View v) {

                // Cancels only a request that is still running, then closes the dialog.
                if (mCanceler != null && !mCanceler.isCancelled()) {
                    mCanceler.cancel();
                }
                mPercentDiaog.dismiss();
            }
        });
    }

    /**
     * Blocks the calling thread until the POST finishes; any Throwable is printed and null is
     * returned.
     */
    public <E> E sendRequest(ParamsWrapper parameter, Class<E> cls) {
        E result = null;
        try {
            signRequest(parameter.getRequestParams());
            result = mHttpManager.postSync(parameter.getRequestParams(), cls);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Runs syncDownloadUrlFile on a background task with the URL and path as params; the callback
     * runs only when the download returns true.
     */
    public void downloadUrlFile(final String fileUrl, final String saveFilePath, final Runnable callback) {

        new UniversalAsyncTask(null) {

            @Override
            protected Object doInBackground(Object... params) {
                // 启动线程进行下载
                return syncDownloadUrlFile(params[0].toString(), params[1].toString());
            }

            @Override
            protected void onPostExecute(Object result) {

                super.onPostExecute(result);

                if ((Boolean) result) {
                    if (callback != null) callback.run();
                }
            }
        }.execute(fileUrl, saveFilePath);

    }

    /**
     * 使用JDK的HttpURLConnection同步下载文件
     * @param fileUrl
     * @param saveFilePath
     * @return 下载是否成功
     */
    private boolean syncDownloadUrlFile(String fileUrl, String saveFilePath) {
        // Stays true unless an early return sends false, so any exception during connect,
        // directory creation or copy gives false.
        boolean result = true;
        URL url = null;
        HttpURLConnection urlConn = null;
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        InputStream is = null;
        try {
            url = new URL(fileUrl);
            urlConn = (HttpURLConnection) url.openConnection();
            urlConn.connect();
            is = urlConn.getInputStream();
            if (is == null) {
                return false;
            }
            bis = new BufferedInputStream(is);
            File saveFile = new File(saveFilePath);
            File dir = saveFile.getParentFile();
            // Creates missing parent directories before the output stream is opened.
            if (!dir.exists()) {
                dir.mkdirs();
            }
            bos = new BufferedOutputStream(new FileOutputStream(saveFile));
            // Copies in 2048-byte chunks until read returns -1 at end of stream.
            byte[] buffer = new byte[2048];
            int hasRead = 0;
            while ((hasRead = bis.read(buffer)) != -1) {
                bos.write(buffer, 0, hasRead);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                // Disconnects first, then closes the output stream, which flushes its buffer, and
                // then the input; an error while closing is only printed and the result stays as
                // it was.
                if (urlConn != null && result) {
                    urlConn.disconnect();
                }
                if (bos != null) {
                    bos.close();
                    bis.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Deprecated
    public static final String TEMP_DOWNLOAD_FILE_SUFFIX = ".dltemp";

    /**
     * 接口签名算法：
     * <p/>
     * 取所有查询参数名称/值，按照参数名称顺序拼接成字符串，如：param1=v1, param2=v2, ..., paramN=vN得到：
     * <p/>
     * param1v1param2v2…paramNvN，再作MD5加密
     * <p/>
     * 将得到的签名作为_request_sign参数添加至请求参数中。
     *
     * @param params
     */
    private void signRequest(RequestParams params) {
        // Only query-string parameters are signed; with none, no signature is added. For example,
        // b=2 and a=1 become "a1b2", and its MD5 is appended as _request_sign.
        List<KeyValue> queryLst = params.getQueryStringParams();
        if (queryLst != null && !queryLst.isEmpty()) {
            Map<String, String> paramMap = new HashMap<String, String>();
            for (KeyValue item : queryLst) {
                // Duplicate keys collapse, and the last value wins in the signature.
                paramMap.put(item.key, item.getValueStr());
            }
            paramMap = sortMapByKey(paramMap);//按key字母顺序进行排序
            String signParam = "";
            for (String key : paramMap.keySet()) {
                String paramItem = key + paramMap.get(key);
                signParam += paramItem;
            }
            // Uses the salted MD5 from CipherUtils when a salt algorithm is set, otherwise the
            // plain MD5 from CipherSweeper.
            String signValue = CipherUtils.getInstance().getSaltAlgorithm() != null ? CipherUtils.getInstance().md5Encrypt(signParam) : CipherSweeper.encryptMD5(signParam);
            //将签名信息添加至请求参数的末尾
            params.addQueryStringParameter("_request_sign", signValue);
        }
    }

    /**
     * Shared comparator, created on first use.
     */
    private static Comparator<String> SIGN_COMPARATOR;

    private Map<String, String> sortMapByKey(Map<String, String> request_param) {
        if (SIGN_COMPARATOR == null) {
            SIGN_COMPARATOR = new Comparator<String>() {

                @Override
                public int compare(String lhs, String rhs) {
                    // Plain String order compares UTF-16 code units, so "B" sorts before "a".
                    return lhs.compareTo(rhs);// 字母顺序比较
                }
            };
        }

        // The TreeMap iterates in ascending key order, which fixes the order in which signRequest
        // concatenates.
        Map<String, String> sortMap = new TreeMap<String, String>(SIGN_COMPARATOR);
        sortMap.putAll(request_param);
        return sortMap;
    }
}
