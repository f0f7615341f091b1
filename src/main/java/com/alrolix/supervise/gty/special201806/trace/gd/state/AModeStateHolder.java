/*
 * Keeps one AMap option whose location mode follows GPS and network state: high accuracy when both
 * are on, device sensors when only GPS is on, and battery saving otherwise. getOption fills it
 * lazily on first use, and the GPS and network receivers call refresh when either state changes.
 */
package com.alrolix.supervise.gty.special201806.trace.gd.state;

import android.content.Context;

import com.alrolix.supervise.gty.special201806.trace.TraceProxy;
import com.alrolix.supervise.gty.special201806.trace.util.StateUtils;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;

/**
 * <p>Description: 高德定位的当前模式与参数，GPS或网络状态变化时由GpsStateListener、NetStateListener刷新</p>
 */
public class AModeStateHolder {

    private final AMapLocationClientOption mOption = new AMapLocationClientOption();
    /**
     * False until the first refresh, so the device state is read on demand only once.
     */
    private boolean mRefreshed = false;

    /**
     * The option is shared and changed in place by ALocationHelper. The first call reads the
     * device state through TraceProxy's context.
     */
    public synchronized AMapLocationClientOption getOption() {
        if (!mRefreshed) {
            refresh(TraceProxy.getInstance().getContext());
        }
        return mOption;
    }

    public synchronized void refresh(Context context) {
        boolean gps = StateUtils.isGpsOpened(context);
        boolean network = StateUtils.isNetworkOpened(context);
        if (gps && network) {
            mOption.setLocationMode(AMapLocationMode.Hight_Accuracy);
        } else if (gps) {
            mOption.setLocationMode(AMapLocationMode.Device_Sensors);
        } else {
            mOption.setLocationMode(AMapLocationMode.Battery_Saving);
        }
        mRefreshed = true;
    }
}
