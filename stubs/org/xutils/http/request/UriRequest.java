/*
 * Stand-in for xUtils 3 (org.xutils.http.request.UriRequest): written for this project from its
 * callers, not taken from the library.
 */
package org.xutils.http.request;

import org.xutils.common.util.KeyValue;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.http.body.ProgressHandler;
import org.xutils.http.body.RequestBody;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

/**
 * One HTTP exchange over HttpURLConnection: sends the request built from the params and gives
 * the reply's status, headers and body.
 */
public class UriRequest implements Closeable {

    /**
     * Cookies shared by every request that uses cookies.
     */
    private static final CookieManager COOKIE_MANAGER = new CookieManager();

    private final RequestParams params;
    private final HttpMethod method;
    private final String requestUri;
    private long rangeStart = 0;
    private HttpURLConnection connection;
    private int responseCode;

    public UriRequest(RequestParams params, HttpMethod method) throws IOException {
        this.params = params;
        this.method = method;
        this.requestUri = params.buildUrl(method);
    }

    public RequestParams getParams() {
        return params;
    }

    public HttpMethod getMethod() {
        return method;
    }

    /**
     * The full address, query string included.
     */
    public String getRequestUri() {
        return requestUri;
    }

    /**
     * Asks for the reply from this byte on (resuming a download); 0 for all of it.
     */
    public void setRangeStart(long rangeStart) {
        this.rangeStart = rangeStart;
    }

    /**
     * Connects, sends headers and body and reads the status line.
     *
     * @param progress told the upload progress of the body, may be null
     */
    public void sendRequest(ProgressHandler progress) throws IOException {
        URL url = new URL(requestUri);
        connection = (HttpURLConnection) (params.getProxy() != null
                ? url.openConnection(params.getProxy()) : url.openConnection());
        connection.setConnectTimeout(params.getConnectTimeout());
        connection.setReadTimeout(params.getReadTimeout());
        connection.setInstanceFollowRedirects(params.getRedirectHandler() == null);
        if (connection instanceof HttpsURLConnection && params.getSslSocketFactory() != null) {
            ((HttpsURLConnection) connection).setSSLSocketFactory(params.getSslSocketFactory());
        }
        connection.setRequestMethod(method.name());

        boolean hasContentType = false;
        for (KeyValue header : params.getHeaders()) {
            connection.addRequestProperty(header.key, header.getValueStrOrNull());
            hasContentType |= "Content-Type".equalsIgnoreCase(header.key);
        }
        if (params.isUseCookie()) {
            Map<String, List<String>> cookies = COOKIE_MANAGER.get(toURI(), Collections.<String, List<String>>emptyMap());
            for (Map.Entry<String, List<String>> entry : cookies.entrySet()) {
                for (String value : entry.getValue()) {
                    connection.addRequestProperty(entry.getKey(), value);
                }
            }
        }
        if (rangeStart > 0) {
            connection.setRequestProperty("Range", "bytes=" + rangeStart + "-");
        }

        if (HttpMethod.permitsRequestBody(method)) {
            RequestBody body = params.getRequestBody();
            if (!hasContentType) {
                connection.setRequestProperty("Content-Type", body.getContentType());
            }
            long length = body.getContentLength();
            if (length >= 0) {
                connection.setFixedLengthStreamingMode(length);
            } else {
                connection.setChunkedStreamingMode(0);
            }
            connection.setDoOutput(true);
            OutputStream out = connection.getOutputStream();
            try {
                body.writeTo(out, progress);
            } finally {
                out.close();
            }
        }

        responseCode = connection.getResponseCode();
        if (params.isUseCookie()) {
            COOKIE_MANAGER.put(toURI(), connection.getHeaderFields());
        }
    }

    private URI toURI() throws IOException {
        try {
            return new URL(requestUri).toURI();
        } catch (Exception e) {
            throw new IOException("bad uri: " + requestUri, e);
        }
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() throws IOException {
        return connection == null ? null : connection.getResponseMessage();
    }

    public String getResponseHeader(String name) {
        return connection == null ? null : connection.getHeaderField(name);
    }

    public Map<String, List<String>> getResponseHeaders() {
        return connection == null ? null : connection.getHeaderFields();
    }

    /**
     * Length of the reply body, -1 when unknown.
     */
    public long getContentLength() {
        return connection == null ? -1 : connection.getContentLengthLong();
    }

    /**
     * The reply body (the error body for a status of 400 and above).
     */
    public InputStream getInputStream() throws IOException {
        return responseCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
    }

    @Override
    public void close() {
        if (connection != null) {
            connection.disconnect();
        }
    }
}
