/*
 * Singleton that registers itself with Android's LocationManager and keeps the latest non-null fix
 * in mPinnedLocation. start picks the GPS provider when StateUtils reports GPS on, otherwise the
 * network provider if the network is on, and otherwise registers nothing while still marking
 * itself started. Two flags record which registrations were made, so stop removes only those and
 * then drops the pinned fix. GPS status events show a toast when GPS starts and count satellites
 * that have an almanac, ephemeris, or were used in the fix.
 */
package com.alrolix.supervise.gty.special201806.trace;

import android.content.Context;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.Toast;

import com.alrolix.supervise.gty.special201806.trace.util.StateUtils;

import java.text.SimpleDateFormat;

public class LocationPinner implements LocationListener, GpsStatus.Listener {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile LocationPinner INSTANCE = null;
    private static Object mLock = new Object();
    private static final String TAG = "LocationPinner.java";
    private Context mContext;
    private LocationManager mLocationManager;
    /**
     * Guards start against registering twice; only stop resets it.
     */
    private boolean isStarted = false;
    /**
     * Set only on the GPS path, so stop removes the status listener only if it was added.
     */
    private boolean mHasRequestGpsStatus = false;
    private boolean mHasRequestLocation = false;
    private Location mPinnedLocation;
    private String provider = null;
    // 定位时间间隔：10秒
    private long mInterval = 10000;
    private int mSatelliteCount = 0;
    private SimpleDateFormat mNameFormat, mIdFormat, mTimeFormat;

    /**
     * Kept for toasts and StateUtils checks for the lifetime of the singleton.
     */
    private LocationPinner(Context ctx) {
        mContext = ctx;
        mLocationManager = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Only the context passed on the first call is stored; contexts passed later are ignored.
     */
    public static LocationPinner getInstance(Context ctx) {
        if (INSTANCE == null) {
            synchronized (mLock) {
                if (INSTANCE == null) {
                    INSTANCE = new LocationPinner(ctx);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 开启定位
     */
    public void start() {
        if (isStarted) {
            return;
        }
        // Set before a provider is chosen, so even when neither GPS nor network is on, later start
        // calls do nothing until stop is called.
        isStarted = true;
        if (StateUtils.isGpsOpened(mContext)) {
            doGpsTrace();
        } else {
            doNetworkTrace();
        }
    }

    private void doGpsTrace() {
        provider = LocationManager.GPS_PROVIDER;
        mLocationManager.addGpsStatusListener(this);
        mHasRequestGpsStatus = true;
        // minTime is mInterval (10000 ms) and minDistance is 0, so updates are limited by time
        // only, not by distance moved.
        mLocationManager.requestLocationUpdates(provider, mInterval, 0, this);
        mHasRequestLocation = true;
    }


    private void doNetworkTrace() {
        // With the network off nothing is registered and provider stays null.
        if (!StateUtils.isNetworkOpened(mContext)) {
            return;
        }

        provider = LocationManager.NETWORK_PROVIDER;
        mLocationManager.requestLocationUpdates(provider, mInterval, 0, this);
        mHasRequestLocation = true;
    }

    /**
     * Can be called without a prior start; the flags skip removals for registrations never made.
     */
    public void stop() {
        isStarted = false;

        if (mHasRequestGpsStatus) {
            mLocationManager.removeGpsStatusListener(this);
            mHasRequestGpsStatus = false;
        }

        if (mHasRequestLocation) {
            mLocationManager.removeUpdates(this);
            mHasRequestLocation = false;
        }
        // Cleared so a fix from a previous session is not kept after stopping.
        mPinnedLocation = null;

    }

    public boolean isStarted() {
        return isStarted;
    }

    @Override
    public void onGpsStatusChanged(int event) {
        // Fetched for every event type, though its satellites are only read for satellite status
        // events.
        GpsStatus gpsStatus = mLocationManager.getGpsStatus(null);
        int count = 0;
        StringBuilder gpsStatusInfoBuilder = new StringBuilder();
        switch (event) {
            case GpsStatus.GPS_EVENT_STARTED:
                Toast.makeText(mContext, "定位启动", Toast.LENGTH_SHORT).show();
                break;

            case GpsStatus.GPS_EVENT_STOPPED:
                break;

            case GpsStatus.GPS_EVENT_FIRST_FIX:

                break;
            case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                // A satellite counts if any of the three flags holds; for example three
                // satellites, one with only an almanac, one used in the fix and one with none,
                // give a count of 2.
                for (GpsSatellite satellite : gpsStatus.getSatellites()) {
                    gpsStatusInfoBuilder.append("\r\n" + "轨：" + (satellite.hasAlmanac() ? "有" : "无") + "星：" + (satellite.hasEphemeris() ? "有" : "无") + "计：" + (satellite.usedInFix() ? "有" : "无"));
                    if (satellite.hasAlmanac() || satellite.hasEphemeris() || satellite.usedInFix()) {
                        count++;
                    }
                }
                String res = "卫星数量" + count;
            default:
                break;
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // 回调函数里先可能会第一次返回空，读不到位置

        if (location != null) {

            double longitude = location.getLongitude();
            double latitude = location.getLatitude();
            double speed = location.getSpeed();
            // A null callback leaves the previous fix in place rather than clearing it.
            mPinnedLocation = location;
        }

    }

    @Override
    public void onProviderEnabled(String provider) {
        // Only logs; the registered provider is not switched.
        System.out.println(TAG + "：开启Gps");
    }

    @Override
    public void onProviderDisabled(String provider) {
        System.out.println(TAG + "：定位不可用");
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

}
