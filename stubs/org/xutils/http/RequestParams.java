/*
 * Stand-in for xUtils 3 (org.xutils.http.RequestParams): written for this project from its callers
 * (the platform library's http/ParamsWrapper delegates every member), not taken from the library.
 */
package org.xutils.http;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.task.Priority;
import org.xutils.common.util.KeyValue;
import org.xutils.http.app.HttpRetryHandler;
import org.xutils.http.app.RedirectHandler;
import org.xutils.http.app.RequestTracker;
import org.xutils.http.body.BodyItem;
import org.xutils.http.body.MultipartBody;
import org.xutils.http.body.RequestBody;
import org.xutils.http.body.StringBody;
import org.xutils.http.body.UrlEncodedBody;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.Proxy;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

import javax.net.ssl.SSLSocketFactory;

/**
 * Everything one request needs: address, method, headers, query and body parameters, timeouts
 * and download options.
 * <p>
 * Query parameters go into the URL. Body parameters go into the body of a POST/PUT (form
 * url-encoded, or multipart when multipart is set or a file is present) and into the URL of the
 * other methods. A body content, when set, replaces the form body.
 */
public class RequestParams {

    private String uri;
    private String charset = "UTF-8";
    private HttpMethod method = HttpMethod.GET;
    private boolean multipart = false;
    private boolean asJsonContent = false;
    private String bodyContent;

    private final List<KeyValue> headers = new ArrayList<>();
    private final List<KeyValue> queryParams = new ArrayList<>();
    private final List<BodyItem> bodyItems = new ArrayList<>();

    private SSLSocketFactory sslSocketFactory;
    private boolean useCookie = true;
    private Proxy proxy;
    private Priority priority = Priority.DEFAULT;
    private int connectTimeout = 15 * 1000;
    private int readTimeout = 15 * 1000;
    private String cacheDirName;
    private long cacheSize;
    private long cacheMaxAge;
    private Executor executor;
    private boolean autoResume = true;
    private boolean autoRename = false;
    private String saveFilePath;
    private int maxRetryCount = 2;
    private boolean cancelFast = false;
    private int loadingUpdateMaxTimeSpan = 300;
    private HttpRetryHandler httpRetryHandler;
    private RedirectHandler redirectHandler;
    private RequestTracker requestTracker;

    public RequestParams() {
    }

    public RequestParams(String uri) {
        this.uri = uri;
    }

    // ---------------------------------------------------------------- address, method, body kind

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getCharset() {
        return charset;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    public HttpMethod getMethod() {
        return method;
    }

    public void setMethod(HttpMethod method) {
        this.method = method;
    }

    public boolean isMultipart() {
        return multipart;
    }

    public void setMultipart(boolean multipart) {
        this.multipart = multipart;
    }

    public boolean isAsJsonContent() {
        return asJsonContent;
    }

    /**
     * Sends the body parameters as one JSON object instead of a form.
     */
    public void setAsJsonContent(boolean asJsonContent) {
        this.asJsonContent = asJsonContent;
    }

    // ---------------------------------------------------------------- headers

    /**
     * Replaces every header of that name.
     */
    public void setHeader(String name, String value) {
        removeByName(headers, name, true);
        headers.add(new KeyValue(name, value));
    }

    /**
     * Adds a header, keeping others of the same name.
     */
    public void addHeader(String name, String value) {
        headers.add(new KeyValue(name, value));
    }

    public List<KeyValue> getHeaders() {
        return new ArrayList<>(headers);
    }

    // ---------------------------------------------------------------- parameters

    /**
     * A File value becomes a file part; any other value a body parameter.
     */
    public void addParameter(String name, Object value) {
        bodyItems.add(new BodyItem(name, value, null, null));
    }

    public void addQueryStringParameter(String name, String value) {
        queryParams.add(new KeyValue(name, value));
    }

    public void addBodyParameter(String name, String value) {
        bodyItems.add(new BodyItem(name, value, null, null));
    }

    public void addBodyParameter(String name, File value) {
        bodyItems.add(new BodyItem(name, value, null, null));
    }

    public void addBodyParameter(String name, Object value, String contentType) {
        bodyItems.add(new BodyItem(name, value, contentType, null));
    }

    public void addBodyParameter(String name, Object value, String contentType, String fileName) {
        bodyItems.add(new BodyItem(name, value, contentType, fileName));
    }

    public void setBodyContent(String content) {
        this.bodyContent = content;
    }

    public String getBodyContent() {
        return bodyContent;
    }

    public List<KeyValue> getQueryStringParams() {
        return new ArrayList<>(queryParams);
    }

    /**
     * Body parameters that are not files.
     */
    public List<KeyValue> getBodyParams() {
        List<KeyValue> list = new ArrayList<>();
        for (BodyItem item : bodyItems) {
            if (!item.isFile()) {
                list.add(new KeyValue(item.name, item.value));
            }
        }
        return list;
    }

    public List<KeyValue> getFileParams() {
        List<KeyValue> list = new ArrayList<>();
        for (BodyItem item : bodyItems) {
            if (item.isFile()) {
                list.add(new KeyValue(item.name, item.value));
            }
        }
        return list;
    }

    /**
     * Query parameters followed by the non-file body parameters.
     */
    public List<KeyValue> getStringParams() {
        List<KeyValue> list = getQueryStringParams();
        list.addAll(getBodyParams());
        return list;
    }

    /**
     * First value of a non-file parameter of that name, or null.
     */
    public String getStringParameter(String name) {
        for (KeyValue kv : getStringParams()) {
            if (name != null && name.equals(kv.key)) {
                return kv.getValueStrOrNull();
            }
        }
        return null;
    }

    /**
     * Every parameter (query, body, file) of that name.
     */
    public List<KeyValue> getParams(String name) {
        List<KeyValue> list = new ArrayList<>();
        for (KeyValue kv : queryParams) {
            if (name != null && name.equals(kv.key)) {
                list.add(kv);
            }
        }
        for (BodyItem item : bodyItems) {
            if (name != null && name.equals(item.name)) {
                list.add(new KeyValue(item.name, item.value));
            }
        }
        return list;
    }

    /**
     * Clears query, body and file parameters and the body content.
     */
    public void clearParams() {
        queryParams.clear();
        bodyItems.clear();
        bodyContent = null;
    }

    public void removeParameter(String name) {
        removeByName(queryParams, name, false);
        Iterator<BodyItem> it = bodyItems.iterator();
        while (it.hasNext()) {
            if (name != null && name.equals(it.next().name)) {
                it.remove();
            }
        }
    }

    private static void removeByName(List<KeyValue> list, String name, boolean ignoreCase) {
        Iterator<KeyValue> it = list.iterator();
        while (it.hasNext()) {
            String key = it.next().key;
            if (name != null && (ignoreCase ? name.equalsIgnoreCase(key) : name.equals(key))) {
                it.remove();
            }
        }
    }

    /**
     * The non-file parameters (query and body) as one JSON object.
     */
    public String toJSONString() {
        return toJSONObject(getStringParams()).toString();
    }

    private static JSONObject toJSONObject(List<KeyValue> params) {
        JSONObject json = new JSONObject();
        try {
            for (KeyValue kv : params) {
                json.put(kv.key, kv.value);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return json;
    }

    // ---------------------------------------------------------------- building the request

    /**
     * The URI with the query parameters (and, for a method without a body, the body
     * parameters) appended, URL-encoded in the charset.
     */
    public String buildUrl(HttpMethod method) throws UnsupportedEncodingException {
        StringBuilder query = new StringBuilder();
        for (KeyValue kv : queryParams) {
            appendParam(query, kv.key, kv.getValueStrOrNull());
        }
        if (!HttpMethod.permitsRequestBody(method)) {
            for (BodyItem item : bodyItems) {
                if (!item.isFile()) {
                    appendParam(query, item.name, item.getValueStr());
                }
            }
        }
        String url = uri == null ? "" : uri;
        if (query.length() == 0) {
            return url;
        }
        return url + (url.contains("?") ? (url.endsWith("?") || url.endsWith("&") ? "" : "&") : "?") + query;
    }

    private void appendParam(StringBuilder sb, String name, String value) throws UnsupportedEncodingException {
        if (sb.length() > 0) {
            sb.append('&');
        }
        sb.append(URLEncoder.encode(name, charset)).append('=')
                .append(URLEncoder.encode(value == null ? "" : value, charset));
    }

    /**
     * The body of a POST/PUT: multipart when set or when a file is present, else the body
     * content, else the JSON object of the body parameters, else the url-encoded form.
     */
    public RequestBody getRequestBody() throws IOException {
        boolean hasFile = false;
        for (BodyItem item : bodyItems) {
            hasFile |= item.isFile();
        }
        if (multipart || hasFile) {
            return new MultipartBody(new ArrayList<>(bodyItems), charset);
        }
        if (bodyContent != null) {
            return new StringBody(bodyContent, asJsonContent ? "application/json" : "text/plain", charset);
        }
        if (asJsonContent) {
            return new StringBody(toJSONObject(getBodyParams()).toString(), "application/json", charset);
        }
        return new UrlEncodedBody(new ArrayList<>(bodyItems), charset);
    }

    public String getCacheKey() {
        try {
            return buildUrl(method);
        } catch (UnsupportedEncodingException e) {
            return uri;
        }
    }

    // ---------------------------------------------------------------- connection options

    public SSLSocketFactory getSslSocketFactory() {
        return sslSocketFactory;
    }

    public void setSslSocketFactory(SSLSocketFactory sslSocketFactory) {
        this.sslSocketFactory = sslSocketFactory;
    }

    public boolean isUseCookie() {
        return useCookie;
    }

    public void setUseCookie(boolean useCookie) {
        this.useCookie = useCookie;
    }

    public Proxy getProxy() {
        return proxy;
    }

    public void setProxy(Proxy proxy) {
        this.proxy = proxy;
    }

    public Priority getPriority() {
        return priority;
    }

    public void setPriority(Priority priority) {
        this.priority = priority;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public String getCacheDirName() {
        return cacheDirName;
    }

    public void setCacheDirName(String cacheDirName) {
        this.cacheDirName = cacheDirName;
    }

    public long getCacheSize() {
        return cacheSize;
    }

    public void setCacheSize(long cacheSize) {
        this.cacheSize = cacheSize;
    }

    public long getCacheMaxAge() {
        return cacheMaxAge;
    }

    public void setCacheMaxAge(long cacheMaxAge) {
        this.cacheMaxAge = cacheMaxAge;
    }

    /**
     * Executor the request runs on; null for the shared one.
     */
    public Executor getExecutor() {
        return executor;
    }

    public void setExecutor(Executor executor) {
        this.executor = executor;
    }

    // ---------------------------------------------------------------- download

    public boolean isAutoResume() {
        return autoResume;
    }

    /**
     * Continue a download from its partial file with a Range request.
     */
    public void setAutoResume(boolean autoResume) {
        this.autoResume = autoResume;
    }

    public boolean isAutoRename() {
        return autoRename;
    }

    /**
     * Name the downloaded file after the reply's Content-Disposition file name.
     */
    public void setAutoRename(boolean autoRename) {
        this.autoRename = autoRename;
    }

    public String getSaveFilePath() {
        return saveFilePath;
    }

    /**
     * Saves the reply to this file (or into this folder when it ends with a separator); the
     * result is then the File.
     */
    public void setSaveFilePath(String saveFilePath) {
        this.saveFilePath = saveFilePath;
    }

    // ---------------------------------------------------------------- behaviour

    public int getMaxRetryCount() {
        return maxRetryCount;
    }

    public void setMaxRetryCount(int maxRetryCount) {
        this.maxRetryCount = maxRetryCount;
    }

    public boolean isCancelFast() {
        return cancelFast;
    }

    public void setCancelFast(boolean cancelFast) {
        this.cancelFast = cancelFast;
    }

    public int getLoadingUpdateMaxTimeSpan() {
        return loadingUpdateMaxTimeSpan;
    }

    /**
     * Least time in ms between two onLoading calls.
     */
    public void setLoadingUpdateMaxTimeSpan(int loadingUpdateMaxTimeSpan) {
        this.loadingUpdateMaxTimeSpan = loadingUpdateMaxTimeSpan;
    }

    public HttpRetryHandler getHttpRetryHandler() {
        return httpRetryHandler;
    }

    public void setHttpRetryHandler(HttpRetryHandler httpRetryHandler) {
        this.httpRetryHandler = httpRetryHandler;
    }

    public RedirectHandler getRedirectHandler() {
        return redirectHandler;
    }

    public void setRedirectHandler(RedirectHandler redirectHandler) {
        this.redirectHandler = redirectHandler;
    }

    public RequestTracker getRequestTracker() {
        return requestTracker;
    }

    public void setRequestTracker(RequestTracker requestTracker) {
        this.requestTracker = requestTracker;
    }

    @Override
    public String toString() {
        return getCacheKey();
    }
}
