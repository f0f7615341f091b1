/*
 * Sends POST and download requests through one ApiService that all helper instances share. The
 * shared Retrofit, OkHttp client and service are kept in static fields. Each instance holds its
 * own context, tip message and progress dialogs. executePost enqueues the request and hands the
 * dialog and context to a ResponseCallback, while execute runs the same request synchronously.
 * downloadFile reports an existing file under external storage at once, and otherwise enqueues a
 * download to a DownloadResponseCallback. refreshServerConfig rebuilds the client stack against
 * the current service URL. Every later call through any instance then uses the rebuilt service.
 */
package com.alrolix.supervise.gty.special201806.retrofit.net;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.retrofit.api.ApiService;
import com.alrolix.supervise.gty.special201806.retrofit.converter.MixConverterFactory;
import com.alrolix.supervise.gty.special201806.retrofit.param.RequestParams;
import com.alrolix.supervise.gty.special201806.video.util.Log;
import com.fenrito.android.platform.dialog.CustomProgressDialog;
import com.fenrito.android.platform.dialog.PercentProgressDiaog;
import com.fenrito.android.platform.http.impl.IProgressChangeView;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit帮助类。用于远程服务器请求。
 */
public class RetrofitHelper {
    //临时下载文件扩展
    public static final String TEMP_DOWNLOAD_FILE_SUFFIX = ".dltemp";

    //连接和读取超时时间，ms
    private static final int TIME_OUT_DEFAULT = 1 * 60 * 1000;

    //单例模式相关定义
    private static ApiService service;
    /**
     * Static, so the first base URL stays in effect for all instances until refreshServerConfig
     * rebuilds it.
     */
    private static Retrofit retrofit;
    private static OkHttpClient okHttpClient;
    /**
     * Holds the parameters of the most recent executePost or execute call.
     */
    private RequestParams requestParams;
    private Context mContext;

    //是否显示进度对话框
    private boolean showProgressDiallog;

    //设置进度对话框
    private CustomProgressDialog mDialog;
    //数据等待提示信息
    private String tipMsg = "正在请求数据...";
    //<editor-fold desc="下载文件相关">
    private PercentProgressDiaog mPercentDiaog;//下载通用获取的进度条
    /**
     * Holds the callback of the most recent downloadFile call.
     */
    private DownloadResponseCallback mDownloadProcessor;
    //</editor-fold>

    //省略超时时间，使用默认超时时长
    private int mTimeOut = 0;

    public RetrofitHelper() {
        // With a null context and message, no progress dialog is ever shown.
        this(null, null);
    }

    public RetrofitHelper(Context context) {
        this(context, null);
    }

    /**
     * 创建请求帮助类，提示信息为空时不显示进度对话框
     *
     * @param context 上下文
     * @param msg     提示消息
     */
    public RetrofitHelper(Context context, String msg) {
        mContext = context;
        tipMsg = msg;
        // An empty or null message turns the dialog off for this instance.
        showProgressDiallog = !TextUtils.isEmpty(msg);

        //使用普通单例模式
        if (service == null) {
            synchronized (RetrofitHelper.class) {
                if (service == null) {
                    // The first construction builds Retrofit and the client through getRetrofit,
                    // and later instances reuse the static service.
                    service = getRetrofit().create(ApiService.class);
                }
            }
        }
    }

    /**
     * 预处理
     */
    private void onPreInvoke() {
        //如需要等待对话框，需要显示
        if (showProgressDiallog) {
            // One dialog is created per helper and reused; its message is set only when it is
            // created.
            if (mDialog == null) {
                mDialog = new CustomProgressDialog(mContext);
                mDialog.setMessage(tipMsg);
            }
            mDialog.show();
        }
    }

    /**
     * 执行POST请求
     *
     * @param requestParams http请求参数
     * @param callback      回调处理类
     */
    public void executePost(final RequestParams requestParams, ResponseCallback callback) {
        // Passing true still shows a dialog only when the helper has a non-empty tip message.
        executePost(requestParams, true, callback);
    }

    public RequestParams getRequestParams() {
        return requestParams;
    }

    /**
     * 执行POST请求
     *
     * @param requestParams http请求参数
     * @param showDialog    是否显示进度对话框
     * @param callback      回调函数
     */
    public void executePost(final RequestParams requestParams, boolean showDialog, ResponseCallback callback) {
        this.requestParams = requestParams;

        //是否显示进度对话框
        this.showProgressDiallog = showDialog && !TextUtils.isEmpty(tipMsg);

        //预先处理
        onPreInvoke();
        if (showDialog && mDialog != null) {
            // The callback receives the dialog so it can dismiss it in onResponse or onFailure.
            callback.setProgressDialog(mDialog);
        }
        //设置上下文
        if (mContext != null) {
            callback.setContext(mContext);
        }

        //调取请求
        String url = requestParams.getUrl();
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("未设置Url");
        }

        // Asynchronous: Retrofit calls the callback later, and this method returns at once.
        service.executePost(url, requestParams).enqueue(callback);
    }

    /**
     * 同步请求
     *
     * @param requestParams http请求参数
     * @return 返回请求对象
     */
    public Response<ResponseBody> execute(final RequestParams requestParams) throws IOException {
        this.requestParams = requestParams;
        //调取请求
        String url = requestParams.getUrl();
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("未设置Url");
        }

        // Blocks the calling thread until the response arrives. On Android, network I/O on the
        // main thread throws, so callers must run this on a worker thread.
        return service.executePost(url, requestParams).execute();

    }

    /**
     * 下载文件
     *
     * @param params   HTTP请求参数
     * @param callback 下载文件相关回调
     */
    public void downloadFile(String targetPath, RequestParams params, DownloadResponseCallback callback) {
        //进度条
        if (showProgressDiallog) {
            // A fresh percent dialog is created per call only when the helper has a tip message.
            mPercentDiaog = new PercentProgressDiaog(mContext, "下载文件");
        }
        downloadFile(targetPath, params, mPercentDiaog, callback);
    }

    /**
     * 下载文件
     *
     * @param targetPath   文件下载路径
     * @param params       HTTP请求参数
     * @param progressView 进度变化View
     * @param callback     下载文件相关回调
     */
    public void downloadFile(String targetPath, RequestParams params, IProgressChangeView progressView, DownloadResponseCallback callback) {
        this.mDownloadProcessor = callback;
        //设置需要保存到指定路径中
        mDownloadProcessor.setTargetPath(targetPath);
        mDownloadProcessor.setContext(mContext);
        if (mDownloadProcessor == null) {
            Log.i("HttpTask#downloadFile", "参数【DownloadResponseProcessor】不应为null");
            return;
        }

        //设置进度条
        mDownloadProcessor.setProgressView(progressView);

        //检查当前下载文件是否存在
        String localFolder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
        String saveFileName = targetPath;
        if (!saveFileName.startsWith(localFolder)) {
            saveFileName = localFolder + saveFileName;
        }
        if (new File(saveFileName).exists()) {
            // An existing file is reported as success synchronously, without a request and without
            // showing the dialog.
            mDownloadProcessor.onDownloadSuccess(new File(saveFileName));
        } else {
            if (showProgressDiallog && mPercentDiaog != null) {
                mPercentDiaog.show();
            }
            String url = params.getUrl();
            if (TextUtils.isEmpty(url)) {
                throw new IllegalArgumentException("未设置Url");
            }
            // The callback later writes the body to the target path exactly as it was given,
            // without the prefix added above.
            service.download(url, params).enqueue(mDownloadProcessor);
        }
    }

    public Retrofit getRetrofit() {

        if (retrofit == null) {
            synchronized (RetrofitHelper.this) {
                if (retrofit == null) {
                    // Converter factories are tried in the order they were added, so
                    // MixConverterFactory gets the first chance before Gson.
                    retrofit = new Retrofit.Builder()
                            .baseUrl(SystemConfig.getInstance().getServiceUrl())
                            .addConverterFactory(MixConverterFactory.create())
                            .addConverterFactory(GsonConverterFactory.create())
                            .client(getOkHttp())
                            .build();
                }
            }
        }
        return retrofit;
    }

    /**
     * Returns the client built most recently by getOkHttp, or null before any Retrofit has been
     * built.
     */
    public static OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    private OkHttpClient getOkHttp() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // Level NONE means the interceptor is attached but logs nothing.
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        builder.addNetworkInterceptor(logging);
        // Both connect and read timeouts are 60,000 ms.
        builder.connectTimeout(TIME_OUT_DEFAULT, TimeUnit.MILLISECONDS);
        builder.readTimeout(TIME_OUT_DEFAULT, TimeUnit.MILLISECONDS);
        // A new client replaces the static one on every call, including each refreshServerConfig.
        okHttpClient = builder.build();
        return okHttpClient;
    }

    public void refreshServerConfig() {
        // Rebuilt unconditionally, so a changed service URL in SystemConfig takes effect.
        retrofit = new Retrofit.Builder()
                .baseUrl(SystemConfig.getInstance().getServiceUrl())
                .addConverterFactory(MixConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(getOkHttp())
                .build();
        // getRetrofit returns the instance just built, because the field is now non-null.
        service = getRetrofit().create(ApiService.class);
    }

}
