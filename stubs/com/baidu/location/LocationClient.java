/*
 * Stand-in for the Baidu location SDK (com.baidu.location.LocationClient): written for this
 * project from its callers, not taken from the SDK.
 */
package com.baidu.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reports the location that a setting gives: the default shared preferences
 * {@link #KEY_LATITUDE} and {@link #KEY_LONGITUDE} (numbers, or text holding a number), with
 * {@link #KEY_ADDRESS} when the option asks for an address. Without them each result has
 * {@link BDLocation#TypeCriteriaException} (offline: {@link BDLocation#TypeOffLineLocationFail}).
 * <p>
 * The listeners get results on the main thread: once after {@link #start()} when the scan span is
 * under 1000 ms, else at once and then every scan span until {@link #stop()}.
 */
public class LocationClient {

    public static final String KEY_LATITUDE = "stub_location_latitude";
    public static final String KEY_LONGITUDE = "stub_location_longitude";
    public static final String KEY_ADDRESS = "stub_location_address";

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted = false;

    private final Runnable mReport = new Runnable() {
        @Override
        public void run() {
            if (!mStarted) {
                return;
            }
            if (mOption.getScanSpan() >= 1000) {
                mHandler.postDelayed(this, mOption.getScanSpan());
            }
            deliver(readLocation(false));
        }
    };

    public LocationClient(Context context) {
        mContext = context.getApplicationContext();
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void start() {
        mHandler.removeCallbacks(mReport);
        mStarted = true;
        mHandler.post(mReport);
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacksAndMessages(null);
    }

    public boolean isStarted() {
        return mStarted;
    }

    /**
     * Asks for one result from the offline data; 0 when the request was taken.
     */
    public int requestOfflineLocation() {
        if (!mStarted) {
            return 1;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                deliver(readLocation(true));
            }
        });
        return 0;
    }

    private void deliver(BDLocation location) {
        for (BDLocationListener listener : new ArrayList<>(mListeners)) {
            listener.onReceiveLocation(location);
        }
    }

    private BDLocation readLocation(boolean offline) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        Map<String, ?> all = prefs.getAll();
        Double latitude = number(all.get(KEY_LATITUDE));
        Double longitude = number(all.get(KEY_LONGITUDE));
        BDLocation location = new BDLocation();
        if (latitude == null || longitude == null) {
            location.setLocType(offline ? BDLocation.TypeOffLineLocationFail : BDLocation.TypeCriteriaException);
            return location;
        }
        location.setLocType(offline ? BDLocation.TypeOffLineLocation : BDLocation.TypeGpsLocation);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        if (mOption.isNeedAddress()) {
            location.setAddrStr(prefs.getString(KEY_ADDRESS, ""));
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
