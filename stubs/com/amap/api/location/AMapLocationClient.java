/*
 * Stand-in for the AMap location SDK (com.amap.api.location.AMapLocationClient): written for this
 * project from its callers, not taken from the SDK.
 */
package com.amap.api.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.util.Map;

/**
 * Reports the location that a setting gives: the default shared preferences
 * {@link #KEY_LATITUDE} and {@link #KEY_LONGITUDE} (numbers, or text holding a number), with
 * {@link #KEY_ADDRESS} and {@link #KEY_CITY} when the option asks for an address. Without them
 * each result fails with {@link AMapLocation#ERROR_CODE_FAILURE_LOCATION}.
 * <p>
 * The listener gets results on the main thread: once after {@link #startLocation()} when the
 * option is once-only, else at once and then every interval until {@link #stopLocation()}.
 */
public class AMapLocationClient {

    public static final String KEY_LATITUDE = "stub_location_latitude";
    public static final String KEY_LONGITUDE = "stub_location_longitude";
    public static final String KEY_ADDRESS = "stub_location_address";
    public static final String KEY_CITY = "stub_location_city";

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private AMapLocationListener mListener;
    private boolean mStarted = false;

    private final Runnable mReport = new Runnable() {
        @Override
        public void run() {
            if (!mStarted) {
                return;
            }
            if (mOption.isOnceLocation()) {
                mStarted = false;
            } else {
                mHandler.postDelayed(this, mOption.getInterval());
            }
            if (mListener != null) {
                mListener.onLocationChanged(readLocation());
            }
        }
    };

    public AMapLocationClient(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void startLocation() {
        mHandler.removeCallbacks(mReport);
        mStarted = true;
        mHandler.post(mReport);
    }

    public void stopLocation() {
        mStarted = false;
        mHandler.removeCallbacks(mReport);
    }

    public boolean isStarted() {
        return mStarted;
    }

    public void onDestroy() {
        stopLocation();
        mListener = null;
    }

    private AMapLocation readLocation() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        Map<String, ?> all = prefs.getAll();
        Double latitude = number(all.get(KEY_LATITUDE));
        Double longitude = number(all.get(KEY_LONGITUDE));
        AMapLocation location = new AMapLocation("gps");
        if (latitude == null || longitude == null) {
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
            location.setErrorInfo("no location set");
            return location;
        }
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        if (mOption.isNeedAddress()) {
            location.setAddress(prefs.getString(KEY_ADDRESS, ""));
            location.setCity(prefs.getString(KEY_CITY, ""));
        }
        return location;
    }

    private static Double number(Object value) {
        if (value == null) {
            return null;
        }
        try {
            return Double.valueOf(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
