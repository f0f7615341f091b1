/*
 * Stand-in for xUtils 3 (org.xutils.http.app.RequestTracker): written for this project from its
 * callers, not taken from the library.
 */
package org.xutils.http.app;

import org.xutils.http.RequestParams;
import org.xutils.http.request.UriRequest;

/**
 * Observes a request. Called on the worker thread; the request is null when none was opened.
 */
public interface RequestTracker {

    void onStart(RequestParams params);

    void onSuccess(UriRequest request, Object result);

    void onError(UriRequest request, Throwable ex);

    void onCancelled(UriRequest request);
}
