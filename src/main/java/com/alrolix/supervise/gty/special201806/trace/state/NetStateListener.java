/*
 * Broadcast receiver that, on each connectivity change, recomputes both the Baidu mode in
 * ModeStateHolder and the AMap mode in AModeStateHolder.
 */
package com.alrolix.supervise.gty.special201806.trace.state;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.alrolix.supervise.gty.special201806.trace.TraceProxy;

/**
 * <p>Description: 网络连接变化时刷新定位模式</p>
 */
public class NetStateListener extends BroadcastReceiver {

    public static BroadcastReceiver register(Context context) {
        NetStateListener receiver = new NetStateListener();
        // CONNECTIVITY_ACTION is sent when a connection is gained, lost or switched; the receiver
        // is returned so it can be unregistered.
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        return receiver;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        TraceProxy proxy = TraceProxy.getInstance();
        proxy.getModeHolder().refresh(context);
        proxy.getAModeHolder().refresh(context);
    }
}
