/*
 * Stand-in for xUtils 3 (org.xutils.HttpManager): written for this project from its callers, not
 * taken from the library.
 */
package org.xutils;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.HttpRequestTask;
import org.xutils.http.RequestParams;

/**
 * Sends HTTP requests over HttpURLConnection on a worker thread; callbacks run on the main
 * thread. Got from {@link x#http()}.
 */
public final class HttpManager {

    HttpManager() {
    }

    public <T> Callback.Cancelable get(RequestParams entity, Callback.CommonCallback<T> callback) {
        return request(HttpMethod.GET, entity, callback);
    }

    public <T> Callback.Cancelable post(RequestParams entity, Callback.CommonCallback<T> callback) {
        return request(HttpMethod.POST, entity, callback);
    }

    public <T> Callback.Cancelable request(HttpMethod method, RequestParams entity, Callback.CommonCallback<T> callback) {
        entity.setMethod(method);
        HttpRequestTask<T> task = new HttpRequestTask<>(method, entity,
                HttpRequestTask.callbackResultType(callback), callback);
        task.start();
        return task;
    }

    /**
     * POSTs on the calling thread (not the main thread) and returns the reply as resultType.
     */
    @SuppressWarnings("unchecked")
    public <T> T postSync(RequestParams entity, Class<T> resultType) throws Throwable {
        entity.setMethod(HttpMethod.POST);
        return (T) new HttpRequestTask<T>(HttpMethod.POST, entity, resultType, null).executeSync();
    }
}
