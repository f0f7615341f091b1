/*
 * Base for error resolvers that keeps the context they may show feedback in. Subclasses implement
 * resolve and use isForeground to decide whether any UI is allowed.
 */
package com.fenrito.android.platform.http.impl;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;

import com.fenrito.android.platform.http.IErroResolver;

/**
 * 异常处理器基类
 *
 * @param <T> 处理的异常类型（构造时传入该异常）
 */
public abstract class AbsErroResolver<T extends Throwable> implements IErroResolver {

    private Context mContext;

    public AbsErroResolver(Context context, Throwable throwable) {
        this.mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * 是否可以在前台提示：当前为主线程，且上下文是未结束的Activity
     */
    protected boolean isForeground() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return false;
        }
        Context context = mContext;
        // Unwraps layers such as a themed context until it reaches an Activity or a base that is
        // not a wrapper. An application context ends on a non-Activity, so the result is false.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity && !((Activity) context).isFinishing();
    }
}
