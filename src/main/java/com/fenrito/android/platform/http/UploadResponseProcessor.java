/*
 * Extends ResponseProcessor for uploads, receiving xUtils progress callbacks and routing them
 * either to an attached IProgressChangeView or, in background mode, to a PercentNotification.
 * Success runs the parent's conversion and onSuccessTyped first, then tells the view it finished.
 * The title and background flag should be set before progress arrives, because the notification
 * takes the title only once, when it is created.
 */
package com.fenrito.android.platform.http;

import android.app.Dialog;

import com.fenrito.android.platform.dialog.PercentNotification;
import com.fenrito.android.platform.http.impl.IProgressChangeView;

import org.xutils.common.Callback;

/**
 * 用于文件上传
 */

public abstract  class UploadResponseProcessor<T> extends ResponseProcessor<T> implements Callback.ProgressCallback<String> {

    private boolean isBackgroundUpload = false;//是否后台上传

    private IProgressChangeView mChangeView;

    private String mTitle;

    /* 通知对象 */
    private PercentNotification mNotice = null;
    /**
     * 设置后台上传时通知栏显示的标题
     *
     * @param title
     */
    public void setTitle(String  title){
        this.mTitle = title;
    }

    /**
     * 设置后台上传标志,通过通知栏显示进度
     */
    public void setBackgroundUpload(boolean isBackgroundUpload) {
        this.isBackgroundUpload = isBackgroundUpload;
    }

    @Override
    public void onWaiting() {
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onSuccess(String value) {
        super.onSuccess(value);
        if(mChangeView != null){
            mChangeView.onFinish();
        }
    }

    @Override
    public void onLoading(long total, long current, boolean isDownloading) {
        if(isBackgroundUpload){
            noticeUpload(total, current, isDownloading);
            // In background mode a view that is a Dialog is closed and gets no percent; a view
            // that is not a Dialog still receives progress alongside the notification.
            if(mChangeView != null && mChangeView instanceof Dialog){
                if(((Dialog)mChangeView).isShowing())
                    ((Dialog)mChangeView).dismiss();
                return;
            }
        }

        //得到百分比
        int percent = (int) ((Double.valueOf(current + "") / Double.valueOf(total + "")) * 100);
        if(mChangeView != null)
            mChangeView.onProgressChanged(total, current, percent);
    }



    private void noticeUpload(long total, long current, boolean isDownloading) {
        // The notification is created on the first background update, with the title and total
        // fixed at that moment.
        if (mNotice == null) {
            mNotice = new PercentNotification(getContext()).title(mTitle).total(total);
        }
        mNotice.current(current);
        mNotice.notice();
        // Once current equals total the notification is cancelled, but mNotice is kept.
        if (current == total) {
            mNotice.cancel();
        }
    }

    public IProgressChangeView getChangeView() {
        return mChangeView;
    }

    public void setChangeView(IProgressChangeView view) {
        mChangeView = view;
    }

}
