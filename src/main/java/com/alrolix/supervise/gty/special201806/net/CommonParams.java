/*
 * Builds an insertion-ordered map of fixed request parameters. build() chains private setters that
 * each put one key and return the same instance, so the map fills in call order: imei, sim,
 * osVersion, version, userid, password. After build, a caller can add or override entries through
 * userId, password and orgid. A repeated key replaces its value but keeps its first position,
 * because LinkedHashMap keeps the order of first insertion. getResidentParams returns the field
 * itself, so a caller's changes to that map show up in this object.
 */
package com.alrolix.supervise.gty.special201806.net;

import android.content.Context;
import android.os.Build;

import com.fenrito.android.platform.util.AppInfoHelper;

import java.util.LinkedHashMap;
import java.util.Map;

public class CommonParams {

    /* 请求参数KEY */
    public static String KEY_SERVICE = "service";
    public static String KEY_ORGID = "orgid";
    public static String KEY_SIM = "sim";
    public static String KEY_IMEI = "imei";
    public static String KEY_USER_ID = "userid";
    public static String KEY_PASSWORD = "password";
    public static String KEY_OS_VERSION = "osVersion";
    public static String KEY_VERSION = "version";

    /**
     * LinkedHashMap keeps entries in insertion order, so iterating the map yields parameters in
     * the order the setter chain added them.
     */
    private Map<String, String> mResidentParams = new LinkedHashMap<>();
    /**
     * Read only by version(), to look up the app's version code.
     */
    private Context mContext;

    private CommonParams(Context context) {
        this.mContext = context;
    }

    public static CommonParams build(Context context) {
        return new CommonParams(context).imei().sim().osVersion()
                .version().userId("mobile")
                .password("PASSWORD_PLACEHOLDER");
    }
    public Map<String, String> getResidentParams() {
        return mResidentParams;
    }

    /**
     * 请求参数MAP里添加设备IMEI信息
     *
     * @return
     */
    private CommonParams imei() {
        mResidentParams.put(KEY_IMEI, "13100000000");;
        return this;
    }

    /**
     * 请求参数MAP里添加SIM信息
     *
     * @return
     */
    private CommonParams sim() {
        mResidentParams.put(KEY_SIM, "Android");
        return this;
    }

    private CommonParams version() {
        // String concatenation turns the returned version code into text, since the map holds only
        // strings.
        mResidentParams.put(KEY_VERSION, AppInfoHelper.getVersionCode(mContext) + "");
        return this;
    }

    private CommonParams service(IServiceType serviceType) {
        // A null service type adds no "service" key at all, rather than storing null.
        if (serviceType != null) {
            mResidentParams.put(KEY_SERVICE, serviceType.toString());
        }
        return this;
    }

    public CommonParams userId(String userId) {
        mResidentParams.put(KEY_USER_ID, userId);
        return this;
    }

    public CommonParams password(String password) {
        mResidentParams.put(KEY_PASSWORD, password);
        return this;
    }

    public CommonParams orgid(String orgid) {
        mResidentParams.put(KEY_ORGID, orgid);
        return this;
    }

    /**
     * 请求参数MAP里添加OS支持版本信息
     *
     * @return
     */
    private CommonParams osVersion() {
        // Build.VERSION.RELEASE is the device's user-visible Android release string, such as "9".
        mResidentParams.put(KEY_OS_VERSION, Build.VERSION.RELEASE);
        return this;
    }

}
