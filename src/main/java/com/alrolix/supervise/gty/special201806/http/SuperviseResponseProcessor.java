/*
 * Sits between the base response processor and the app's error reporting by remembering each
 * reply.
 */
package com.alrolix.supervise.gty.special201806.http;

import com.alrolix.supervise.gty.special201806.event.ReportExceptionEvent;
import com.fenrito.android.platform.http.ResponseProcessor;

import org.greenrobot.eventbus.EventBus;

/**
 * 本应用的应答处理类：转换与网络错误提示同 {@link ResponseProcessor}；
 * 处理应答时抛出的异常（onError 的 isOnCallback 为 true）连同应答原文以
 * {@link ReportExceptionEvent} 发出，由主界面上报
 */
public abstract class SuperviseResponseProcessor<T> extends ResponseProcessor<T> {

    /**
     * 最近一次收到的应答原文
     */
    private String mResult;

    @Override
    public void onSuccess(String result) {
        // Stored before the base handling runs, so an error thrown during that handling posts this
        // reply rather than an older one.
        mResult = result;
        super.onSuccess(result);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        super.onError(ex, isOnCallback);
        // Other errors, such as network failures, get only the base handling.
        if (isOnCallback) {
            EventBus.getDefault().post(new ReportExceptionEvent(ex, mResult));
        }
    }
}
