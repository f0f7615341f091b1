/*
 * Request parameters for an API call. The constructor copies the resident parameters for the given
 * service type into the query string, then points the request at the service URL. Callers add more
 * query parameters from string maps, or body parameters from object maps.
 */
package com.alrolix.supervise.gty.special201806.net;

import java.io.Serializable;
import java.util.Map;

/**
 * api调用参数
 */
public class InvokeParams extends YdzfParams implements Serializable {

    private static final long serialVersionUID = 7952189972051065194L;
    private IServiceType serviceType;

    public InvokeParams() {
        this(null);
    }

    public InvokeParams(IServiceType serviceType) {
        this.serviceType = serviceType;
        // With a null service type the resident map has no "service" entry, so no such query
        // parameter is sent.
        addMapParameter(getResidentParams(serviceType).getResidentParams());
        setUri(getServiceUrl());
    }

    public void addMapParameter(Map<String, String> params) {
        if (params != null) {
            for (String key : params.keySet()) {
                addQueryStringParameter(key, params.get(key));
            }
        }
    }

    public void addObjectMapParameter(Map<String, Object> params) {
        if (params != null) {
            for (String key : params.keySet()) {
                // Values must be non-null, because each value's toString() supplies the body text.
                addBodyParameter(key, params.get(key).toString());
            }
        }
    }

    public IServiceType getServiceType() {
        return serviceType;
    }

}
