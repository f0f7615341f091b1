/*
 * Stand-in for OkGo (com.lzy.okgo.callback.Callback): written for this project from its callers,
 * not taken from the library.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * Hears one request: onStart, then convertResponse on the answer, then onSuccess or onError,
 * then onFinish.
 */
public interface Callback<T> {

    void onStart(Request<T, ? extends Request> request);

    /** Turns the HTTP answer into T. */
    T convertResponse(okhttp3.Response response) throws Throwable;

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();
}
