/*
 * Stand-in for xUtils 3 (org.xutils.http.app.RedirectHandler): written for this project from its
 * callers, not taken from the library.
 */
package org.xutils.http.app;

import org.xutils.http.RequestParams;
import org.xutils.http.request.UriRequest;

/**
 * Decides where a 3xx reply leads. Without one, HttpURLConnection follows redirects itself.
 */
public interface RedirectHandler {

    /**
     * @return the params of the next request, or null to stop and treat the 3xx as an error
     */
    RequestParams getRedirectParams(UriRequest request) throws Throwable;
}
