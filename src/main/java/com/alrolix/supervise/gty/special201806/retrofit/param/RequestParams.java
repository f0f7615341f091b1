/*
 * Holds the request URL and an insertion-ordered map of form fields that MixConverterFactory
 * encodes as the POST body.
 */
package com.alrolix.supervise.gty.special201806.retrofit.param;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Retrofit 请求的地址与表单参数，由 MixConverterFactory 转成表单请求体
 */
public class RequestParams {

    private final String url;
    private final Map<String, String> bodyParams = new LinkedHashMap<>();

    public RequestParams(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Adding a name again replaces its value but keeps the field's first position.
     */
    public void addBodyParameter(String name, String value) {
        bodyParams.put(name, value);
    }

    public Map<String, String> getBodyParams() {
        return bodyParams;
    }
}
