/*
 * Stand-in for OkGo (com.lzy.okgo.callback.StringCallback): written for this project from its
 * callers, not taken from the library.
 */
package com.lzy.okgo.callback;

import okhttp3.ResponseBody;

/**
 * A callback that takes the answer's body as text.
 */
public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        try {
            return body.string();
        } finally {
            response.close();
        }
    }
}
