/*
 * Handles the callbacks of one file download made through the xUtils HTTP layer. Progress goes to
 * an optional progress view and, once background mode is on and a context is set, to a status-bar
 * percent notification. On success it may move a temporary file to the target path, then tells the
 * subclass through onDownloadSuccess. Errors go to a resolver from ErrorResolverFactory.
 * setTargetPath and setContext must be called before the request starts, because the rename target
 * and the notification title come from them.
 */
package com.fenrito.android.platform.http;

import android.app.NotificationManager;
import android.content.Context;
import android.widget.RemoteViews;

import com.fenrito.android.platform.dialog.PercentNotification;
import com.fenrito.android.platform.http.impl.IProgressChangeView;
import com.fenrito.android.platform.util.FileUtils;

import java.io.File;
import java.io.IOException;

import org.xutils.common.Callback;

/**
 * ClassName: DownloadResponseProcessor
 *
 * 文件下载回调处理器
 */
public abstract class DownloadResponseProcessor implements Callback.ProgressCallback<File> {

    /**
     * Optional receiver of progress and finish events; a null view is skipped in every callback.
     */
    private IProgressChangeView mProgressView;

    /**
     * 进度回调视图
     */
    public IProgressChangeView getProgressView() {

        return mProgressView;
    }

    public void setProgressView(IProgressChangeView mProgressView) {

        this.mProgressView = mProgressView;
    }

    private String mTargetPath;

    /**
     * Needed for the notification service and for error resolvers; while null, no status-bar
     * notification is shown.
     */
    private Context mContext;

    /**
     * Title of the status-bar notification, derived in setTargetPath.
     */
    private String mDownloadFileName;

    private boolean isDownloadBackgroud = false;

    private PercentNotification mNotice;

    private NotificationManager mNoticeManager;

    /**
     * 是否自动重命名
     */
    private boolean isAutoRename = false;

    /**
     * 是否自动重命名
     *
     * @param isAutoRename
     */
    public void setAutoRename(boolean isAutoRename) {

        this.isAutoRename = isAutoRename;
    }

    /**
     * 是否自动重命名
     */
    public boolean isAutoRename() {

        return isAutoRename;
    }

    @Override
    public void onStarted() {

    }

    @Override
    public void onWaiting() {

    }

    @Override
    public void onLoading(long total, long current, boolean isDownloading) {

        // The notification starts only after background mode is switched on, so progress before
        // that point reaches only the progress view.
        if (isDownloadBackgroud && mContext != null) {
            // The notification manager is looked up once, on the first background progress call.
            if (mNoticeManager == null)
                mNoticeManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);

            noticeOnStatuBar(total, current, isDownloading);
        }

        if (mProgressView != null) {
            // The max is set again on every progress call, so a total that changes during the
            // download still reaches the view.
            mProgressView.initProgressMax(total);
            // Percentage of total, truncated to int: total 200 and current 50 give 0.25 * 100 =
            // 25.
            int percent = (int) ((Double.valueOf("" + current) / Double.valueOf("" + total)) * 100);
            mProgressView.onProgressChanged(total, current, percent);
        }
    }

    @Override
    public void onSuccess(File result) {

        // A downloaded file whose suffix is "dltemp" has to be moved to mTargetPath before it is
        // reported.
        String suffix = FileUtils.parseFileSuffix(result.getAbsolutePath());
        //判断文件是否采用了临时文件模式
        if ("dltemp".equals(suffix)) {
            // When the rename fails, the view is closed, onDownloadFailure is called and
            // onDownloadSuccess is skipped.
            if (!result.renameTo(new File(mTargetPath))) {
                if (mProgressView != null)
                    mProgressView.onFinish();
                onDownloadFailure(new IOException("rename failed: " + mTargetPath));
                return;
            }
        }

        // With auto-rename the library may have saved under another name, so the path of the
        // actual result replaces the configured target.
        if (isAutoRename) {
            mTargetPath = result.getAbsolutePath();
        }

        if (mProgressView != null)
            mProgressView.onFinish();

        // 触发文件下载完成事件
        onDownloadSuccess(new File(mTargetPath));
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {

        if (mProgressView != null)
            mProgressView.onFinish();
        // The resolver is picked by exception type; when no type matches, the error is not handled
        // further here.
        IErroResolver resolver = ErrorResolverFactory.newResolver(mContext, ex);
        if (resolver != null) {
            resolver.resolve();
        }
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {

    }

    @Override
    public void onFinished() {

        // Removes the status-bar notification however the download ended.
        if (mNotice != null)
            mNotice.cancel();
    }

    /**
     * 下载成功，在onFinished()之前执行
     *
     * @param targetFile
     */
    public abstract void onDownloadSuccess(File targetFile);

    /**
     * 下载失败
     */
    public abstract void onDownloadFailure(Throwable t);

    public Context getContext() {

        return mContext;
    }

    /**
     * 下载过程需要用户的上下文信息
     *
     * @param mContext
     */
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
     * 设置文件保存路径
     *
     * @param mTargetPath
     */
    public void setTargetPath(String mTargetPath) {

        this.mTargetPath = mTargetPath;
        // Keeps the file name as the notification title, so setting the path also renames later
        // notifications.
        mDownloadFileName = FileUtils.parseFileName(mTargetPath);
    }

    /**
     * 使用状态栏进行后台下载
     *
     * @param isDownloadBackgroud default=false
     */
    public void setDownloadBackgroud(boolean isDownloadBackgroud) {

        this.isDownloadBackgroud = isDownloadBackgroud;
    }


    /**
     * 在状态栏显示通知信息
     *
     * @param total
     * @param current
     * @param isDownloading
     */
    private void noticeOnStatuBar(long total, long current, boolean isDownloading) {
        // The notification is built on the first call, with the total known at that moment; later
        // calls only update current.
        if (mNotice == null) {
            mNotice = new PercentNotification(getContext()).title(mDownloadFileName).total(total);
        }
        mNotice.current(current);

        mNotice.notice();
        // Removes the notification as soon as the last byte arrives; for example, current 200 with
        // total 200 cancels it.
        if (current == total) {
            mNotice.cancel();
        }
    }

    RemoteViews rv = null;

}
