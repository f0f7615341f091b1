package com.baidu.platform.comjni.map.cloud;

import com.baidu.mapapi.http.HttpClient;

/**
 * Completion callback for one request, bound to the a instance that sent it.
 */
class b extends HttpClient.ProtoResultCallback {

    final a a;

    b(a owner) {
        this.a = owner;
    }

    @Override
    public void onFailed(HttpClient.HttpStateError error) {
        // Only NETWORK_ERROR maps to -3. Every other failure is reported as 1.
        if (error == HttpClient.HttpStateError.NETWORK_ERROR) {
            a.a(-3);
        } else {
            a.a(1);
        }

    }

    @Override
    public void onSuccess(String result) {
        // Stores the raw reply before dispatch. It is parsed immediately on the main thread,
        // otherwise posted through handler g.
        a.h = result;
        if (a.a()) {
            a.f(result);
        } else {
            a.g.post(new c(this, result));
        }
    }
}
