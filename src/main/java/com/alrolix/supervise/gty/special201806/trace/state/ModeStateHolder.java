/*
 * Picks one of four preallocated Baidu mode states from GPS and network state and keeps it as the
 * current state. getState computes it lazily on first use, and the GPS and network receivers call
 * refresh to update it.
 */
package com.alrolix.supervise.gty.special201806.trace.state;

import android.content.Context;

import com.alrolix.supervise.gty.special201806.trace.TraceProxy;
import com.alrolix.supervise.gty.special201806.trace.util.StateUtils;

/**
 * <p>Description: 百度定位的当前模式，GPS或网络状态变化时由GpsStateListener、NetStateListener刷新</p>
 */
public class ModeStateHolder {

    private final IModeState mHighAccuracy = new StateHighAccuracy();
    private final IModeState mBatterySaving = new StateBatterySaving();
    private final IModeState mDeviceSensors = new StateDeviceSensors();
    private final IModeState mOffline = new StateOffline();
    /**
     * Null until the first refresh; afterwards it is always one of the four fields above.
     */
    private IModeState mState;

    /**
     * The first call reads the device state through TraceProxy's context.
     */
    public synchronized IModeState getState() {
        if (mState == null) {
            refresh(TraceProxy.getInstance().getContext());
        }
        return mState;
    }

    public synchronized void refresh(Context context) {
        boolean gps = StateUtils.isGpsOpened(context);
        boolean network = StateUtils.isNetworkOpened(context);
        // Example: network on with GPS off selects battery saving; both off selects offline.
        if (gps && network) {
            mState = mHighAccuracy;
        } else if (network) {
            mState = mBatterySaving;
        } else if (gps) {
            mState = mDeviceSensors;
        } else {
            mState = mOffline;
        }
    }
}
