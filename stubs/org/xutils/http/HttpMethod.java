/*
 * Stand-in for xUtils 3 (org.xutils.http.HttpMethod): written for this project from its callers,
 * not taken from the library.
 */
package org.xutils.http;

/**
 * HTTP request methods that HttpURLConnection can send.
 */
public enum HttpMethod {
    GET, POST, PUT, DELETE, HEAD, OPTIONS, TRACE;

    /**
     * Whether a request of this method carries the body parameters in its body; the others
     * send them in the query string.
     */
    public static boolean permitsRequestBody(HttpMethod method) {
        return method == POST || method == PUT;
    }
}
