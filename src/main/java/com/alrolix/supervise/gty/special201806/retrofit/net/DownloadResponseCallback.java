/*
 * Saves a successful Retrofit response body to a file and reports progress while it writes. A
 * non-success status or a call failure closes the progress view, runs the error resolver for the
 * context, and calls onDownloadFailure. The body is copied on an AsyncTask. Its pre, progress and
 * post steps update the optional IProgressChangeView on the main thread. The copy step runs on a
 * worker thread and calls the subclass hooks there. setTargetPath must be called before the
 * response arrives, because onResponse writes to that path.
 */
package com.alrolix.supervise.gty.special201806.retrofit.net;

import android.content.Context;
import android.os.AsyncTask;

import com.fenrito.android.platform.http.ErrorResolverFactory;
import com.fenrito.android.platform.http.IErroResolver;
import com.fenrito.android.platform.http.impl.IProgressChangeView;
import com.fenrito.android.platform.util.FileUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//文件下载处理类
public abstract class DownloadResponseCallback implements Callback<ResponseBody> {

    /**
     * Each read takes up to 8192 bytes, and progress is published once per chunk.
     */
    private static int sBufferSize = 8192;

    private Context mContext;

    /**
     * Assigned only through setTargetPath, which also derives mDownloadFileName from it.
     */
    private String mTargetPath;
    private String mDownloadFileName;

    private boolean isDownloadBackgroud = false;

    /**
     * Optional; when null, no progress or finish events are sent anywhere.
     */
    private IProgressChangeView mProgressView;
    private boolean isAutoRename = false;//是否自动命名文件名

    //设置进度条View
    public IProgressChangeView getProgressView() {
        return mProgressView;
    }

    public void setProgressView(IProgressChangeView mProgressView) {
        this.mProgressView = mProgressView;
    }

    public void setAutoRename(boolean autoRename) {
        isAutoRename = autoRename;
    }

    public boolean isAutoRename() {
        return isAutoRename;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
        // A non-2xx status goes through onFailure with a FileNotFoundException, so it gets the
        // same resolver handling and subclass hook as a transport error.
        if (response.isSuccessful()) {
            writeResponseToDisk(mTargetPath, response);
        } else {
            onFailure(call, new FileNotFoundException());
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // The progress view is finished first, so it closes whether or not a resolver exists for
        // the throwable.
        if (mProgressView != null) {
            mProgressView.onFinish();
        }


        //异常捕获
        IErroResolver erroResolver = ErrorResolverFactory.newResolver(mContext, t);
        // The factory may return no resolver for an unrecognised throwable, so the null check is
        // needed.
        if(erroResolver != null){
            erroResolver.resolve();
        }

        onDownloadFailure(t);
    }

    private void writeResponseToDisk(String filePath, final Response<ResponseBody> response) {
        writeFileFromIS(new File(filePath), response.body());
    }

    /**
     * onPreExecute, onProgressUpdate and onPostExecute run on the main thread. doInBackground runs
     * on a worker, so onDownloadSuccess and onDownloadFailure are called off the main thread.
     */
    private void writeFileFromIS(final File file, final ResponseBody responseBody) {
        AsyncTask<Void, Long, Void> asyncTask = new AsyncTask<Void, Long, Void>() {
            long totalLength = 0;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // OkHttp reports -1 when the length is unknown, and onProgressUpdate guards
                // against that.
                totalLength = responseBody.contentLength();
                if (mProgressView != null) {
                    mProgressView.initProgressMax(totalLength);
                }
            }

            @Override
            protected Void doInBackground(Void... voids) {
                // Missing parent directories and the file are created first. If creation fails,
                // failure is reported and nothing is read from the body.
                if (!file.exists()) {
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                        onDownloadFailure(e);
                        return null;
                    }
                }
                InputStream is = null;
                byte[] buf = new byte[sBufferSize];
                long progress = 0;
                int len = 0;
                OutputStream os = null;
                try {
                    is = responseBody.byteStream();
                    // new FileOutputStream truncates any existing content at this path.
                    os = new BufferedOutputStream(new FileOutputStream(file));
                    while ((len = is.read(buf, 0, sBufferSize)) != -1) {
                        os.write(buf, 0, len);
                        progress += len;
                        // The value published is cumulative bytes written so far, not the size of
                        // this chunk.
                        publishProgress(progress);
                    }
                    os.flush();
                    // Success is reported only after the whole stream has been read and flushed.
                    onDownloadSuccess(file);
                } catch (Exception e) {
                    e.printStackTrace();
                    onDownloadFailure(e);
                } finally {
                    // Each stream is closed in its own try, so a failing close on one still lets
                    // the other close.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }                     }
                    if (os != null) {
                        try {
                            os.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Returning null still triggers onPostExecute, including after the early return on
                // a creation failure, so the view is always finished.
                return null;
            }

            @Override
            protected void onProgressUpdate(Long... values) {
                if (mProgressView == null) {
                    return;
                }
                long read = values[0];
                // The multiply happens in long before the divide. For example, 2048 read of 8192
                // gives 2048*100/8192 = 25. An unknown or zero length gives 0.
                mProgressView.onProgressChanged(totalLength, read, totalLength > 0 ? (int)(read*100/totalLength) : 0);
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (mProgressView != null) {
                    mProgressView.onFinish();
                }
            }
        };
        // The task is queued on AsyncTask's default executor.
        asyncTask.execute();

    }

    /**
     * Also called directly by RetrofitHelper, on the calling thread, when the file already exists.
     */
    public abstract void onDownloadSuccess(final File file);

    public abstract void onDownloadFailure(Throwable t);

    public Context getContext() {
        return mContext;
    }

    public void setContext(Context mContext) {
        this.mContext = mContext;
    }

    public boolean isDownloadBackgroud() {
        return isDownloadBackgroud;
    }

    public String getTargetPath() {
        return mTargetPath;
    }

    /**
     * The parameter is the save target, and its file name is parsed and kept alongside it.
     */
    public void setTargetPath(String mSourcePath) {
        this.mTargetPath = mSourcePath;
        this.mDownloadFileName = FileUtils.parseFileName(mSourcePath);
    }

    public void setDownloadBackgroud(boolean isDownloadBackgroud) {
        this.isDownloadBackgroud = isDownloadBackgroud;
    }

}
