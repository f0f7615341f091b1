/*
 * Stand-in for xUtils 3 (org.xutils.http.app.HttpRetryHandler): written for this project from its
 * callers, not taken from the library.
 */
package org.xutils.http.app;

import org.xutils.ex.HttpException;
import org.xutils.http.HttpMethod;
import org.xutils.http.request.UriRequest;

import java.io.IOException;
import java.net.SocketTimeoutException;

/**
 * Decides whether a failed request is sent again. By default only GET requests are retried,
 * after an I/O failure that is neither an error reply nor a timeout.
 */
public class HttpRetryHandler {

    protected int maxRetryCount = 2;

    public void setMaxRetryCount(int maxRetryCount) {
        this.maxRetryCount = maxRetryCount;
    }

    /**
     * @param count how many times the request has failed so far (1 after the first failure)
     */
    public boolean canRetry(UriRequest request, Throwable ex, int count) {
        if (count > maxRetryCount || request == null) {
            return false;
        }
        if (request.getMethod() != HttpMethod.GET) {
            return false;
        }
        return ex instanceof IOException
                && !(ex instanceof HttpException)
                && !(ex instanceof SocketTimeoutException);
    }
}
