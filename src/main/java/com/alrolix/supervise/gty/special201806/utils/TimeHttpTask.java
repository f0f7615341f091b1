/*
 * Wraps the base HTTP task with a five-minute timeout that is set at construction and set again as
 * the read timeout of each GET and POST, and adds file download. downloadUrlFile starts a
 * background task that streams the URL's response body into the given path. When that task
 * finishes, the callback runs only if the copy succeeded. Each download call replaces the stored
 * background task, so cancel acts on the most recent download only.
 */
package com.alrolix.supervise.gty.special201806.utils;

import android.content.Context;

import com.fenrito.android.platform.UniversalAsyncTask;
import com.fenrito.android.platform.http.HttpTask;
import com.fenrito.android.platform.http.ParamsWrapper;
import com.fenrito.android.platform.http.ResponseProcessor;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 长超时的HTTP任务，支持文件下载
 */
public class TimeHttpTask extends HttpTask {
    /**
     * 5 * 60 * 1000 = 300000 ms, five minutes; passed to setTimeOut and to every request's read
     * timeout.
     */
    private final int TIME_OUT_CONFIG = 5*60*1000;
    private Context mContext;
    private String tipMsg;
    private UniversalAsyncTask asyncTask;
    public TimeHttpTask(Context context,String tipMsg){
        super(context,tipMsg);
        this.mContext = context;
        this.tipMsg = tipMsg;
        setTimeOut(TIME_OUT_CONFIG);
    }
    public TimeHttpTask(Context context){
       this(context,null);
    }

    @Override
    public void executeGet(ParamsWrapper paramsWrapper, boolean async, ResponseProcessor responseProcessor) {
        paramsWrapper.setReadTimeout(TIME_OUT_CONFIG);
        super.executeGet(paramsWrapper,async,responseProcessor);
    }

    @Override
    public void executePost(ParamsWrapper paramsWrapper, boolean async, ResponseProcessor responseProcessor) {
        paramsWrapper.setReadTimeout(TIME_OUT_CONFIG);
        // Asks the server to close the connection after the response, so POSTs do not reuse a
        // kept-alive connection.
        paramsWrapper.addHeader("Connection","close");
        super.executePost(paramsWrapper,async,responseProcessor);
    }

    @Override
    public void downloadUrlFile(final String url, final String path,final Runnable callback) {
        asyncTask = new UniversalAsyncTask(mContext,tipMsg){
            @Override
            protected Object doInBackground(Object... params) {
                // params arrive in the order given to execute below: index 0 is the URL and index
                // 1 is the target path.
                return syncDownloadUrlFile(params[0].toString(),params[1].toString());
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                // o is the Boolean from syncDownloadUrlFile, so a failed download or a null
                // callback skips it.
                if((boolean)o && callback != null){
                    callback.run();
                }
            }
        };
        asyncTask.execute(url,path);
    }

    /**
     * Runs on the background thread and returns true only after the whole body has been written;
     * any exception while connecting, creating the file, reading or writing is printed and gives
     * false.
     */
    private boolean syncDownloadUrlFile(String url, String path) {
        HttpURLConnection connection = null;
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        boolean connected = false;
        boolean isSuccess = false;
        try {
            URL u = new URL(url);
            connection = (HttpURLConnection) u.openConnection();
            connection.connect();
            connected = true;
            // 获取相应输入流
            InputStream input = connection.getInputStream();
            if (input != null) {
                bis = new BufferedInputStream(input);
                File file = new File(path);
                File parentFile = file.getParentFile();
                if (!parentFile.exists()) {
                    // Missing parent directories are created first, since FileOutputStream fails
                    // if the folder does not exist.
                    parentFile.mkdirs();
                }
                bos = new BufferedOutputStream(new FileOutputStream(file));
                // Copies in 2048-byte chunks, writing only the count actually read on each pass.
                byte[] tempBytes = new byte[1024 * 2];
                int read = 0;
                while ((read = bis.read(tempBytes)) != -1) {
                    bos.write(tempBytes, 0, read);
                }
                isSuccess = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            isSuccess = false;
        } finally {
            try {
                // 仅在连接建立后断开
                if (connection != null && connected) {
                    connection.disconnect();
                }
                if (bos != null) {
                    bos.close();
                    bis.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isSuccess;
    }

    public void cancel() {
        // Interrupts the running download if there is one and it is not already cancelled; calling
        // it before any download does nothing.
        if(asyncTask != null && !asyncTask.isCancelled()){
            asyncTask.cancel(true);
        }
    }
}
