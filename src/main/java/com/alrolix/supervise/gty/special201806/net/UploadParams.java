/*
 * Like InvokeParams, but the resident parameters for the service type are sent as multipart form
 * body parts instead of query string entries. Callers add further parts one at a time or from a
 * string map.
 */
package com.alrolix.supervise.gty.special201806.net;

import java.io.Serializable;
import java.util.Map;

/**
 * 文件上传请求参数
 */
public class UploadParams extends YdzfParams implements Serializable {

    private static final long serialVersionUID = 7952189972051065194L;
    private IServiceType serviceType;

    public UploadParams() {
        this(null);
    }

    public UploadParams(IServiceType serviceType) {
        this.serviceType = serviceType;
        addFormData(getResidentParams(serviceType).getResidentParams());
        setUri(getServiceUrl());
    }

    public void addFormData(String key, Object value) {
        // Each part is sent with the multipart form-data content type and a UTF-8 charset.
        addBodyParameter(key, value, "multipart/form-data;charset=utf-8");
    }

    public void addFormData(Map<String, String> params) {
        if (params != null) {
            for (String key : params.keySet()) {
                addFormData(key, params.get(key));
            }
        }
    }

    public IServiceType getServiceType() {
        return serviceType;
    }
}
