/*
 * Stand-in for OkGo (com.lzy.okgo.callback.AbsCallback): written for this project from its
 * callers, not taken from the library.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * A Callback whose onStart, onError and onFinish do nothing; subclasses convert the answer and
 * take the result.
 */
public abstract class AbsCallback<T> implements Callback<T> {

    @Override
    public void onStart(Request<T, ? extends Request> request) {
    }

    @Override
    public void onError(Response<T> response) {
    }

    @Override
    public void onFinish() {
    }
}
