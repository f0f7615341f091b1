/*
 * Answers two device questions for the mode holders: whether the GPS provider is enabled and
 * whether a network is connected.
 */
package com.alrolix.supervise.gty.special201806.trace.util;

import android.content.Context;
import android.location.LocationManager;

import com.fenrito.android.platform.util.NetworkUtils;

/**
 * <p>Description: 定位相关的设备状态</p>
 */
public class StateUtils {

    /**
     * GPS是否打开
     */
    public static boolean isGpsOpened(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Reports false when no location service is available.
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 网络是否连接
     */
    public static boolean isNetworkOpened(Context context) {
        return NetworkUtils.isNetworkOpened(context);
    }
}
