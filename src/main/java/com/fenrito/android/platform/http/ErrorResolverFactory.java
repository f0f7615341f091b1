/*
 * Maps a network exception to the resolver object that handles it. Callers pass the context and
 * the throwable, and call resolve() on a non-null result. An exception of any other type gives
 * null.
 */
package com.fenrito.android.platform.http;

import android.content.Context;

import com.fenrito.android.platform.http.impl.ConnectErroResolver;
import com.fenrito.android.platform.http.impl.FZFErroResolver;
import com.fenrito.android.platform.http.impl.PipeBreakResolver;
import com.fenrito.android.platform.http.impl.TimeoutErroResolver;

import java.io.EOFException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.xutils.ex.HttpException;

/**
 * ClassName: ErrorResolverFactory
 *
 * <p/>
 * 异常处理装配工厂
 */
public class ErrorResolverFactory {

    /**
     * Private constructor, so the class is used only through its static method.
     */
    private ErrorResolverFactory() {

    }

    /**
     * 创建异常处理器
     *
     * @param ctx
     * @param t
     * @return 对应的异常处理器，无匹配时为null
     */
    public static IErroResolver newResolver(Context ctx, Throwable t) {

        // The checks run in order and the first match wins, so a subclass must be tested before
        // any superclass it shares with a later branch.
        if (t instanceof ConnectException) {
            return new ConnectErroResolver(ctx, t);
        } else if (t instanceof SocketTimeoutException) {
            return new TimeoutErroResolver(ctx, t);
        } else if (t instanceof HttpException) {
            return new FZFErroResolver(ctx, t);
        } else if (t instanceof EOFException) {
            return new PipeBreakResolver(ctx, t);
        }
        // For example, a plain IOException matches no branch and gets no resolver.
        return null;
    }
}
