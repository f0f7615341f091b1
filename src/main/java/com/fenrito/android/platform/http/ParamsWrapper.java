/*
 * Collects the settings for one HTTP request by forwarding each call to a single xUtils
 * RequestParams. These settings include the URI, method, headers, query, body and file parameters,
 * timeouts, cache, proxy, retry and resume options. Getters read back from that same object, so
 * values set through the wrapper or directly on the exposed RequestParams are seen by both.
 * Setters for headers, parameters, URI, timeouts and resume or rename flags return this, so a
 * request can be built in one chained expression; the other setters return void.
 * addQueryStringParameter is the one method that adds logic of its own, by dropping null values.
 */
package com.fenrito.android.platform.http;

import java.io.File;
import java.net.Proxy;
import java.util.List;
import java.util.concurrent.Executor;

import javax.net.ssl.SSLSocketFactory;

import org.xutils.common.task.Priority;
import org.xutils.common.util.KeyValue;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.http.app.HttpRetryHandler;
import org.xutils.http.app.RedirectHandler;
import org.xutils.http.app.RequestTracker;

/**
 * Wraps xUtils {@link RequestParams}, delegating every call to it.
 */

public class ParamsWrapper {
    /**
     * Public, so callers can change the underlying params directly; the wrapper keeps no other
     * state, so nothing here can fall out of step with it.
     */
    public RequestParams mActualParams;

    public ParamsWrapper(){
        // Each wrapper owns its own RequestParams, so two wrappers never share parameters or
        // headers.
        mActualParams = new RequestParams();
    }

    /**
     * Request Charset
     * @param charset
     */
    public void setCharset(String charset){
        mActualParams.setCharset(charset);
    }

    public String getCharset() {
        return mActualParams.getCharset();
    }

    /**
     * HTTP请求方式
     * @param method
     */
    public void setMethod(HttpMethod method) {
        mActualParams.setMethod(method);
    }

    public HttpMethod getMethod() {
        return mActualParams.getMethod();
    }

    /**
     * Support a multipart/form-data or application/x-www-form-urlencoded entity that makes it
     * possible to do file upload.
     */
    public boolean isMultipart() {
        return mActualParams.isMultipart();
    }

    public void setMultipart(boolean multipart) {
        mActualParams.setMultipart(multipart);
    }

    /**
     * 将params以json格式写入body.
     */
    public boolean isAsJsonContent() {
        return mActualParams.isAsJsonContent();
    }

    public void setAsJsonContent(boolean asJsonContent) {
        mActualParams.setAsJsonContent(asJsonContent);
    }

    /**
     * 设置请求头
     * @param name
     * @param value
     */
    public ParamsWrapper setHeader(String name, String value) {
         // Returns this so header calls can be chained with the parameter and URI setters.
         mActualParams.setHeader(name, value);
        return this;
    }

    public ParamsWrapper addHeader(String name, String value) {
        mActualParams.addHeader(name, value);
        return this;
    }

    public ParamsWrapper addParameter(String name, Object value) {
        mActualParams.addParameter(name, value);
        return this;
    }

    public ParamsWrapper addQueryStringParameter(String name, String value) {
        // A null value is skipped and the wrapper is still returned, so an optional value leaves
        // the query string unchanged without breaking the chain; for example
        // addQueryStringParameter("page", null).addQueryStringParameter("size", "20") adds only
        // size.
        if(value != null)
           mActualParams.addQueryStringParameter(name, value);
        return this;
    }

    /**
     * Unlike the query string method, this passes null on unchanged; a bare null literal as the
     * value does not compile, because both the String and File overloads match it.
     */
    public ParamsWrapper addBodyParameter(String name, String value) {
        mActualParams.addBodyParameter(name, value);
        return this;
    }

    /**
     * The overload is chosen by the argument's static type, so a File held in an Object variable
     * goes to the Object overloads below instead of this one.
     */
    public ParamsWrapper addBodyParameter(String name, File file) {
        mActualParams.addBodyParameter(name, file);
        return this;
    }

    public ParamsWrapper addBodyParameter(String name, Object value, String contentType) {
       mActualParams.addBodyParameter(name,value,contentType);
        return this;
    }

    /**
     * Passes the content type and file name to RequestParams unchanged.
     */
    public ParamsWrapper addBodyParameter(String name, Object value, String contentType, String fileName) {
        mActualParams.addBodyParameter(name, value, contentType, fileName);
        return this;
    }

    /**
     * Returns void, so it must be called in its own statement rather than inside a builder chain.
     */
    public void setBodyContent(String content) {
        mActualParams.setBodyContent(content);
    }

    public String getBodyContent() {
        return mActualParams.getBodyContent();
    }

    /**
     * This and the list getters below return whatever RequestParams returns for the current state
     * of the params.
     */
    public List<KeyValue> getQueryStringParams() {
        return mActualParams.getQueryStringParams();
    }

    public List<KeyValue> getBodyParams() {
        return mActualParams.getBodyParams();
    }

    public List<KeyValue> getFileParams() {
        return mActualParams.getFileParams();
    }
    public List<KeyValue> getStringParams() {
        return mActualParams.getStringParams();
    }

    public String getStringParameter(String name) {
        return mActualParams.getStringParameter(name);
    }

    public List<KeyValue> getParams(String name) {
        return mActualParams.getParams(name);
    }

    /**
     * clear all params that in QueryStringParams/BodyParams/FileParams.
     */
    public void clearParams() {
        // Headers are not named by this call, so clearing parameters says nothing about them.
        mActualParams.clearParams();
    }

    public void removeParameter(String name) {
        mActualParams.removeParameter(name);
    }

    public String toJSONString() {
        return mActualParams.toJSONString();
    }

    public String getUri() {
        return mActualParams.getUri();
    }

    /**
     * 设置请求地址
     * @param uri
     */
    public ParamsWrapper setUri(String uri) {
        // Chainable, so it is usually set inside the same expression that adds parameters.
        mActualParams.setUri(uri);
        return this;
    }

    public String getCacheKey() {
        return mActualParams.getCacheKey();
    }

    public void setSslSocketFactory(SSLSocketFactory sslSocketFactory) {
        mActualParams.setSslSocketFactory(sslSocketFactory);
    }

    public SSLSocketFactory getSslSocketFactory() {
        return mActualParams.getSslSocketFactory();
    }

    public boolean isUseCookie() {
        return mActualParams.isUseCookie();
    }

    public void setUseCookie(boolean useCookie) {
        mActualParams.setUseCookie(useCookie);
    }

    public Proxy getProxy() {
        return mActualParams.getProxy();
    }

    public void setProxy(Proxy proxy) {
        mActualParams.setProxy(proxy);
    }

    public Priority getPriority() {
        return mActualParams.getPriority();
    }

    public void setPriority(Priority priority) {
        mActualParams.setPriority(priority);
    }

    public int getConnectTimeout() {
        return mActualParams.getConnectTimeout();
    }

    /**
     * The value is forwarded as given, with no range check in this class.
     */
    public ParamsWrapper setConnectTimeout(int connectTimeout) {
        mActualParams.setConnectTimeout(connectTimeout);
        return this;
    }

    public int getReadTimeout() {
        return mActualParams.getReadTimeout();
    }

    /**
     * Like the connect timeout, forwarded unchanged and chainable.
     */
    public ParamsWrapper setReadTimeout(int readTimeout) {
        mActualParams.setReadTimeout(readTimeout);
        return this;
    }

    public String getCacheDirName() {
        return mActualParams.getCacheDirName();
    }

    public void setCacheDirName(String cacheDirName) {
        mActualParams.setCacheDirName(cacheDirName);
    }

    public long getCacheSize() {
        return mActualParams.getCacheSize();
    }

    public void setCacheSize(long cacheSize) {
        mActualParams.setCacheSize(cacheSize);
    }

    public long getCacheMaxAge() {
        return mActualParams.getCacheMaxAge();
    }

    public void setCacheMaxAge(long cacheMaxAge) {
        mActualParams.setCacheMaxAge(cacheMaxAge);
    }

    public Executor getExecutor() {
        return mActualParams.getExecutor();
    }

    public void setExecutor(Executor executor) {
        mActualParams.setExecutor(executor);
    }

    public boolean isAutoResume() {
        return mActualParams.isAutoResume();
    }

    /**
     * 是否断点续传下载.
     *
     */
    public ParamsWrapper setAutoResume(boolean autoResume) {
        // Chainable, like the rename flag below.
        mActualParams.setAutoResume(autoResume);
        return this;
    }

    public boolean isAutoRename() {
        return mActualParams.isAutoRename();
    }

    /**
     * 断点下载时, 是否根据Response header confirm的文件信息自动重命名文件.
     *
     */
    public ParamsWrapper setAutoRename(boolean autoRename) {
        mActualParams.setAutoRename(autoRename);
        return this;
    }

    public String getSaveFilePath() {
        return mActualParams.getSaveFilePath();
    }

    public void setSaveFilePath(String saveFilePath) {
        mActualParams.setSaveFilePath(saveFilePath);
    }

    public int getMaxRetryCount() {
        return mActualParams.getMaxRetryCount();
    }
    /**
     * 最大请求错误重试次数
     *
     */
    public void setMaxRetryCount(int maxRetryCount) {
        // Returns void, unlike the timeout setters, so it cannot be chained.
        mActualParams.setMaxRetryCount(maxRetryCount);
    }

    public boolean isCancelFast() {
        return mActualParams.isCancelFast();
    }

    /**
     * 是否在调用cancel方法后立刻回调onCancelled
     *
     */
    public void setCancelFast(boolean cancelFast) {
        mActualParams.setCancelFast(cancelFast);
    }

    public int getLoadingUpdateMaxTimeSpan() {
        return mActualParams.getLoadingUpdateMaxTimeSpan();
    }

    public void setLoadingUpdateMaxTimeSpan(int loadingUpdateMaxTimeSpan) {
        mActualParams.setLoadingUpdateMaxTimeSpan(loadingUpdateMaxTimeSpan);
    }

    public HttpRetryHandler getHttpRetryHandler() {
        return mActualParams.getHttpRetryHandler();
    }

    public void setHttpRetryHandler(HttpRetryHandler httpRetryHandler) {
        mActualParams.setHttpRetryHandler(httpRetryHandler);
    }

    public RedirectHandler getRedirectHandler() {
        return mActualParams.getRedirectHandler();
    }

    public void setRedirectHandler(RedirectHandler redirectHandler) {
        mActualParams.setRedirectHandler(redirectHandler);
    }

    public RequestTracker getRequestTracker() {
        return mActualParams.getRequestTracker();
    }

    public void setRequestTracker(RequestTracker requestTracker) {
        mActualParams.setRequestTracker(requestTracker);
    }

    /**
     * Returns the same object as mActualParams; this is what an xUtils request call needs, and
     * later changes made through the wrapper still reach it.
     */
    public RequestParams getRequestParams(){
        return mActualParams;
    }
}
