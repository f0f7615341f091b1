/*
 * Base for the request parameter classes. It builds resident parameters from SystemConfig's
 * orientation, context and logged-in user, resolves the target URL, and adds the page-index
 * parameter. Subclass constructors call getResidentParams first, then setUri(getServiceUrl()).
 */
package com.alrolix.supervise.gty.special201806.net;

import android.text.TextUtils;

import com.alrolix.supervise.gty.special201806.SystemConfig;

import com.fenrito.android.platform.http.ParamsWrapper;

public abstract class YdzfParams extends ParamsWrapper {

    /**
     * 请求参数KEY
     */
    public static String KEY_SERVICE = "service";
    public static String KEY_SIM = "sim";
    public static String KEY_IMEI = "imei";
    public static String KEY_USER_ID = "userid";
    public static String KEY_PASSWORD = "password";
    public static String KEY_CLIENT_TYPE = "clientType";
    public static String KEY_OS_VERSION = "osVersion";
    public static String KEY_VERSION = "version";
    public static String KEY_ORGID = "orgid";
    /**
     * 请求的当前页
     */
    public static final String KEY_PAGE_INDEX = "P_CURRENT";
    private static final String TAG = "YdzfParams.java";

    private String mServiceUrl; // api调用URL


    /**
     * 得到常驻参数
     *
     * @return
     */
    public ResidentParams getResidentParams(IServiceType type) {
        // 竖屏为手机端，其余为平板端
        String clientType = SystemConfig.getInstance().getOrientationType().equals(SystemConfig.OrientationType.PORTRAIT) ? "Android" : "ANDROID_PAD";
        // clientType is set after build, so it lands after the "service" entry in the map's order.
        ResidentParams params = ResidentParams.build(SystemConfig.getInstance().getContext(), type).clientType(clientType);
        // With a null type, service stays blank, which never matches the login name, so the
        // password is still added.
        String service = "";
        if (type != null) {
            service = type.toString();
        }
        params.userId("mobile");
        // 登录接口不带密码
        if (!"LOGIN_ZX_NEW".equals(service)) {
            params.password(SystemConfig.getInstance().getLoginedUser().getDwp());
        }
        return params;
    }

    public String getServiceUrl() {
        // TextUtils.isEmpty is true for both null and zero length, so an unset or blank
        // per-instance URL falls back to the global one in SystemConfig.
        if (TextUtils.isEmpty(mServiceUrl)) {
            return SystemConfig.getInstance().getServiceUrl();
        }
        return mServiceUrl;
    }

    /**
     * Stores the URL and updates the request URI at once; from then on getServiceUrl returns this
     * value.
     */
    public void setServicUrl(String url) {
        this.mServiceUrl = url;
        setUri(url);
    }

    /**
     * 请求参数MAP里添加请求的当前页
     */
    public void addCurrentPageIndex(int currentPageIndex) {
        // Sends the page number as text under P_CURRENT; for example, page 3 becomes "3".
        addQueryStringParameter(KEY_PAGE_INDEX, currentPageIndex + "");
    }


}
