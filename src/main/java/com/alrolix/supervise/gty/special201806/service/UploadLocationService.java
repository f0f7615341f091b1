/*
 * Background service that owns its own location client, which asks for a fix every five minutes
 * without an address and passes each successful fix to UploadLocationUtils.uploadLocation. The
 * client is built in onCreate, started on the first start command and destroyed in onDestroy.
 */
package com.alrolix.supervise.gty.special201806.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * <p>Description: 位置上报服务：定时定位，并上报每次定位成功的位置。It has its own location client, so
 * screens using ALocationHelper are not disturbed.</p>
 */
public class UploadLocationService extends Service {

    /** 上报间隔：5分钟 */
    private static final long UPLOAD_INTERVAL = 5 * 60 * 1000;

    private AMapLocationClient mClient;

    @Override
    public void onCreate() {
        super.onCreate();
        mClient = new AMapLocationClient(this);
        mClient.setLocationOption(new AMapLocationClientOption()
                .setInterval(UPLOAD_INTERVAL)
                .setNeedAddress(false));
        mClient.setLocationListener(mListener);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Repeated start commands leave a running client alone, so the five-minute schedule is not
        // reset.
        if (!mClient.isStarted()) {
            mClient.startLocation();
        }
        // START_STICKY lets the system recreate the service after killing it; onCreate then builds
        // a new client, and onStartCommand starts it again.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        mClient.onDestroy();
        super.onDestroy();
    }

    private final AMapLocationListener mListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // Null results and results with any error code are dropped without a retry.
            if (location != null && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                UploadLocationUtils.uploadLocation(UploadLocationService.this, location);
            }
        }
    };
}
