/*
 * Broadcast receiver that, on each location-provider change, recomputes both the Baidu mode in
 * ModeStateHolder and the AMap mode in AModeStateHolder.
 */
package com.alrolix.supervise.gty.special201806.trace.state;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;

import com.alrolix.supervise.gty.special201806.trace.TraceProxy;

/**
 * <p>Description: GPS开关变化时刷新定位模式</p>
 */
public class GpsStateListener extends BroadcastReceiver {

    public static BroadcastReceiver register(Context context) {
        GpsStateListener receiver = new GpsStateListener();
        // PROVIDERS_CHANGED_ACTION is sent when a location provider is switched on or off; the
        // receiver is returned so it can be unregistered.
        context.registerReceiver(receiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
        return receiver;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        TraceProxy proxy = TraceProxy.getInstance();
        proxy.getModeHolder().refresh(context);
        proxy.getAModeHolder().refresh(context);
    }
}
