/*
 * Wraps an AMap location client as a lazily created singleton that runs one location request at a
 * time and hands each result to one caller-supplied listener. startLocation builds the client on
 * first use, reads the shared option from TraceProxy's AMap mode holder, picks one-shot or
 * periodic mode from the scan span, and arms a two-minute timeout on the main thread for one-shot
 * requests in device-sensor mode. The AMap callback stops one-shot requests on the first result
 * and reports success or the error code. stopRequestLocation cancels the timeout, and
 * destroyLocation also releases the client.
 */
package com.alrolix.supervise.gty.special201806.trace.gd;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alrolix.supervise.gty.special201806.trace.TraceProxy;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * <p>Description:高德定位帮助类（百度LocationHelper的高德版）。扫描间隔小于1秒时单次定位，收到一次结果即停止；
 * 设备传感器模式下单次定位2分钟内未结束则自动停止并回调超时错误。</p>
 */
public class ALocationHelper {

    private static final String TAG = "ALocationHelper.java";

    /** 超时错误码 */
    private static final int ERROR_CODE_TIMEOUT = 901;

    /**
     * Receives results from startLocation; onFailure gets either an AMap error code or
     * ERROR_CODE_TIMEOUT when the auto-stop task fires.
     */
    public interface APinLocationListener {
        void onSuccess(AMapLocation location);

        void onFailure(int errorCode);
    }

    /**
     * Double-checked lazy singleton; volatile makes the fully built instance visible to threads
     * that skip the lock.
     */
    private static volatile ALocationHelper INSTANCE = null;
    /**
     * Guards singleton creation and also serializes startLocation and destroyLocation.
     */
    private static final Object mLock = new Object();

    /**
     * Null until the first startLocation, and null again after destroyLocation.
     */
    private AMapLocationClient mClient;
    private APinLocationListener mListener;
    /**
     * Milliseconds between fixes; any value below 1000, including the default 0, means a single
     * fix per start.
     */
    private int mScanSpan = 0;
    /**
     * True while no request is running, so startLocation skips stopping an idle client.
     */
    private boolean isStopped = true;
    /**
     * Bound to the main looper, so the timeout task runs on the main thread whichever thread
     * started the request.
     */
    private final Handler mAutoFinishHandler = new Handler(Looper.getMainLooper());
    /**
     * True only while mAutoFinishTask is posted, so it is removed at most once.
     */
    private boolean mShouldAutoFinish = false;

    private ALocationHelper() {
    }

    public static ALocationHelper getInstance() {
        if (INSTANCE == null) {
            synchronized (mLock) {
                if (INSTANCE == null) {
                    INSTANCE = new ALocationHelper();
                }
            }
        }
        return INSTANCE;
    }

    // 2分钟自动停止
    private final Runnable mAutoFinishTask = new Runnable() {
        @Override
        public void run() {
            // Stops the client before reporting, so the listener sees the timeout after the
            // request has ended.
            stopRequestLocation();
            if (mListener != null) {
                mListener.onFailure(ERROR_CODE_TIMEOUT);
            }
        }
    };

    public void setScanSpan(int span) {
        mScanSpan = span;
    }

    /**
     * 开启定位。The listener replaces any earlier one; results go to the latest listener only.
     */
    public void startLocation(APinLocationListener listener) {
        synchronized (mLock) {
            // The client is created on the first call with TraceProxy's context, so
            // TraceProxy.initialize must already have run.
            if (mClient == null) {
                mClient = new AMapLocationClient(TraceProxy.getInstance().getContext());
                mClient.setLocationListener(mAListener);
            } else if (!isStopped) {
                mClient.stopLocation(); // 确保只有一个定位源
            }
            // Cancels a timeout left from an earlier one-shot request so it cannot fire against
            // this new one.
            if (mShouldAutoFinish) {
                mShouldAutoFinish = false;
                mAutoFinishHandler.removeCallbacks(mAutoFinishTask);
            }
            // The option object is shared with AModeStateHolder and changed in place, so the
            // settings below remain on it after this call.
            AMapLocationClientOption option = TraceProxy.getInstance().getAModeHolder().getOption();
            // Example: span 0 or 500 gives a single fix; span 5000 gives a fix every 5 seconds.
            boolean once = mScanSpan < 1000;
            option.setOnceLocation(once);
            if (!once) {
                option.setInterval(mScanSpan);
            }
            option.setNeedAddress(true);
            mClient.setLocationOption(option);
            // Set before startLocation so the first callback already reaches the new listener.
            mListener = listener;
            mClient.startLocation();
            // 设备传感器模式下，单次定位启动2分钟自动停止
            if (once && option.getLocationMode() == AMapLocationClientOption.AMapLocationMode.Device_Sensors) {
                // 120 * 1000 ms is the two-minute limit.
                mAutoFinishHandler.postDelayed(mAutoFinishTask, 120 * 1000);
                mShouldAutoFinish = true;
            }
            isStopped = false;
        }
    }

    /** 停止定位，并取消自动停止任务 **/
    public void stopRequestLocation() {
        isStopped = true;
        if (mClient != null) {
            mClient.stopLocation();
        }
        if (mShouldAutoFinish) {
            mShouldAutoFinish = false;
            mAutoFinishHandler.removeCallbacks(mAutoFinishTask);
        }
    }

    /** 停止定位并释放定位客户端，下次startLocation时重新创建 **/
    public void destroyLocation() {
        synchronized (mLock) {
            stopRequestLocation();
            if (mClient != null) {
                // The client is released and nulled, so the next startLocation builds a fresh one
                // and attaches mAListener again.
                mClient.onDestroy();
                mClient = null;
            }
            mListener = null;
        }
    }

    // 定位监听
    private final AMapLocationListener mAListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation location) {
            // 单次定位时收到结果即停止定位
            if (mScanSpan < 1000) {
                // Checks the current span and stops on any callback, including an error or a null
                // location, so a one-shot request ends after its first result; stopping also
                // cancels the pending timeout.
                stopRequestLocation();
            }
            // Results that arrive after destroyLocation cleared the listener are dropped.
            if (mListener == null || location == null) {
                return;
            }
            int code = location.getErrorCode();
            // Only LOCATION_SUCCESS counts as a fix; any other code is logged with its description
            // and passed to onFailure.
            if (code == AMapLocation.LOCATION_SUCCESS) {
                mListener.onSuccess(location);
            } else {
                Log.e(TAG, "定位失败，错误代码：" + code + " " + location.getErrorInfo());
                mListener.onFailure(code);
            }
        }
    };
}
