/*
 * Base receiver for the broadcast BDLocationService sends after each location result; it takes the
 * EXTRA_LOCATION extra, cast to Location, and hands it to the subclass's doSomething.
 */
package com.alrolix.supervise.gty.special201806.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alrolix.supervise.gty.special201806.bean.Location;
import com.alrolix.supervise.gty.special201806.service.BDLocationService;

/**
 * <p>Description: 接收BDLocationService的定位广播</p>
 */
public abstract class LocationBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A failed result is broadcast without this extra, so the subclass gets null.
        doSomething((Location) intent.getSerializableExtra(BDLocationService.EXTRA_LOCATION));
    }

    /**
     * @param location 定位结果，定位失败时为null
     */
    public abstract void doSomething(Location location);
}
