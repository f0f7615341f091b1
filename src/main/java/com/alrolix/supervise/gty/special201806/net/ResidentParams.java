/*
 * Same pattern as CommonParams, but build also takes a service type and adds it after imei, sim,
 * osVersion and version. The userid, password, clientType and orgid entries are left for the
 * caller; YdzfParams.getResidentParams adds clientType, then userid, then the password except for
 * login. The map keeps insertion order, so for a typical call the keys come out as imei, sim,
 * osVersion, version, service, clientType, userid, password. getResidentParams returns the live
 * map, not a copy.
 */
package com.alrolix.supervise.gty.special201806.net;

import android.content.Context;
import android.os.Build;

import com.fenrito.android.platform.util.AppInfoHelper;

import java.util.LinkedHashMap;
import java.util.Map;

public class ResidentParams {

    /* 请求参数KEY */
    public static String KEY_SERVICE = "service";
    public static String KEY_SIM = "sim";
    public static String KEY_IMEI = "imei";
    public static String KEY_USER_ID = "userid";
    public static String KEY_PASSWORD = "password";
    public static String KEY_CLIENT_TYPE = "clientType";
    public static String KEY_OS_VERSION = "osVersion";
    public static String KEY_VERSION = "version";
    public static String KEY_ORGID = "orgid";

    private Map<String, String> mResidentParams = new LinkedHashMap<>();
    private Context mContext;

    private ResidentParams(Context context) {
        this.mContext = context;
    }

    public static ResidentParams build(Context context, IServiceType serviceType) {
        // The order of this chain fixes the first five positions in the map, and so the order in
        // which the parameters are later emitted.
        return new ResidentParams(context).imei().sim().osVersion()
                .version().service(serviceType);
    }
    public Map<String, String> getResidentParams() {
        return mResidentParams;
    }

    /**
     * 请求参数MAP里添加设备IMEI信息
     *
     * @return
     */
    private ResidentParams imei() {
        mResidentParams.put(KEY_IMEI, "131000000");;
        return this;
    }

    /**
     * 请求参数MAP里添加SIM信息
     *
     * @return
     */
    private ResidentParams sim() {
        mResidentParams.put(KEY_SIM, "android");
        return this;
    }

    private ResidentParams version() {
        // String concatenation turns the returned version code into text, since the map holds only
        // strings.
        mResidentParams.put(KEY_VERSION, AppInfoHelper.getVersionCode(mContext) + "");
        return this;
    }

    private ResidentParams service(IServiceType serviceType) {
        // A null type leaves out the "service" key entirely, so the map then starts with only four
        // entries.
        if (serviceType != null) {
            // For a ServiceType constant, toString() gives its constant name, for example
            // LOGIN_ZX_NEW becomes "LOGIN_ZX_NEW"; YdzfParams compares against this text.
            mResidentParams.put(KEY_SERVICE, serviceType.toString());
        }
        return this;
    }

    public ResidentParams userId(String userId) {
        mResidentParams.put(KEY_USER_ID, userId);
        return this;
    }

    public ResidentParams password(String password) {
        mResidentParams.put(KEY_PASSWORD, password);
        return this;
    }

    public ResidentParams clientType(String clientType) {
        // Put after build, so "clientType" follows "service" in the map's order.
        mResidentParams.put(KEY_CLIENT_TYPE, clientType);
        return this;
    }

    public ResidentParams orgid(String orgid) {
        mResidentParams.put(KEY_ORGID, orgid);
        return this;
    }

    /**
     * 请求参数MAP里添加OS支持版本信息
     *
     * @return
     */
    private ResidentParams osVersion() {
        // Build.VERSION.RELEASE is the device's user-visible Android release string, such as "9".
        mResidentParams.put(KEY_OS_VERSION, Build.VERSION.RELEASE);
        return this;
    }

}
