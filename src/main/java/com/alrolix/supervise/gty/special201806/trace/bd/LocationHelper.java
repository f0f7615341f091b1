/*
 * Singleton that drives one Baidu LocationClient and delivers each result to a single
 * PinLocationListener. startLocation reads the current mode state from TraceProxy, so TraceProxy
 * must be initialized first, then applies common settings, replaces the listener and starts the
 * client. The client's callback classifies each result by its location type code into success, key
 * error or other failure. setScanSpan must be called before startLocation, since the span is read
 * both when configuring the client and on every result.
 */
package com.alrolix.supervise.gty.special201806.trace.bd;

import android.os.Handler;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.alrolix.supervise.gty.special201806.trace.TraceProxy;
import com.alrolix.supervise.gty.special201806.trace.state.IModeState;
import com.alrolix.supervise.gty.special201806.trace.state.StateDeviceSensors;
import com.alrolix.supervise.gty.special201806.trace.state.StateOffline;

import java.util.HashSet;
import java.util.Set;

/**
 * <p>Description:百度定位帮助类。扫描间隔小于1秒时收到一次结果即停止定位；
 * 离线模式下请求一次离线定位；设备传感器模式下短间隔定位2分钟内未结束则自动停止并回调超时错误。</p>
 */
public class LocationHelper {

    /**
     * Coordinate type names for setCoorType; startLocation uses only gcj02.
     */
    public static final String COOR_TYPE_GCJ02 = "gcj02";
    public static final String COOR_TYPE_BD09LL = "bd09ll";
    public static final String COOR_TYPE_BD09 = "bd09";
    private static final String TAG = "LocationHelper.java";

    /**
     * Only one listener is held; a later startLocation replaces it, so the earlier caller gets no
     * further callbacks.
     */
    public interface PinLocationListener {
        void onSuccess(BDLocation location);
        void onFailure(int errorCode);
    }

    /** 接收为有效定位的错误码集合 */
    static Set<Integer> CodeEftLoc = new HashSet<>();
    static {
        CodeEftLoc.add(61);
        CodeEftLoc.add(65);
        CodeEftLoc.add(66);
        CodeEftLoc.add(68);
        CodeEftLoc.add(161);
    }

    /** key错误错误码集合 */
    static Set<Integer> CodeKeyError = new HashSet<>();
    static {
        CodeKeyError.add(501);
        CodeKeyError.add(502);
        CodeKeyError.add(505);
        CodeKeyError.add(601);
        CodeKeyError.add(602);
        CodeKeyError.add(700);
    }

    private static volatile LocationHelper INSTANCE = null;
    private static Object mLock = new Object();

    private LocationClient mClient;
    private PinLocationListener mListener;
    /**
     * The default 0 is below 1000, so without setScanSpan every request stops after its first
     * result; setScanSpan(5000), for example, keeps the client running.
     */
    private int mScanSpan = 0;
    /**
     * Read only when a client already exists, to decide whether the running request must be
     * stopped first.
     */
    private boolean isStopped;
    private Handler mAutoFinishHandler = null;
    /**
     * Records whether the timeout task was posted, so stop removes it only then.
     */
    private boolean mShouldAutoFinish = false;

    private LocationHelper() {
        // new Handler() binds to the current thread's Looper, so the first getInstance must run on
        // a thread that has one, or construction throws.
        mAutoFinishHandler = new Handler();
    }

    public static LocationHelper getInstance() {
        if (INSTANCE == null) {
            synchronized (mLock) {
                if (INSTANCE == null) {
                    INSTANCE = new LocationHelper();
                }
            }
        }
        return INSTANCE;
    }


    // 2分钟自动停止
    private Runnable mAutoFinishTask = new Runnable() {
        @Override
        public void run() {
            // Stops first so no further results arrive, then reports the timeout.
            stopRequestLocation();
            if (mListener != null) {
                mListener.onFailure(901);//超时错误码
            }
        }
    };

    public void setScanSpan(int span) {
        mScanSpan = span;
    }
    /**
     * 开启定位
     */
    public void startLocation(PinLocationListener listener) {
        // The same lock guards singleton creation, so setup and creation never interleave.
        synchronized (mLock) {
            if (null == mClient) {
                mClient = new LocationClient(TraceProxy.getInstance().getContext());
                mClient.registerLocationListener(mBDListener);
            } else {
                // A still-running request is stopped and its pending timeout cancelled, so only
                // one request and one timer exist at a time.
                if (!isStopped) {
                    mClient.stop(); // 确保只有一个定位源
                    mAutoFinishHandler.removeCallbacks(mAutoFinishTask);
                    mShouldAutoFinish = false;
                }
            }
            // Throws NullPointerException if TraceProxy.initialize has not run, since the mode
            // holder is still null.
            IModeState state = TraceProxy.getInstance().getModeHolder().getState();
            LocationClientOption option = state.getOptionHolder().getOption();
            option.setCoorType(LocationHelper.COOR_TYPE_GCJ02); //使用gcj02坐标系
            option.setScanSpan(mScanSpan);
            option.setIsNeedAddress(true);
            option.setNeedDeviceDirect(true);
            option.setTimeOut(10 * 1000); // 设置超时等待时间为10s
            mClient.setLocOption(option);
            // Assigned before start so the first result already goes to the new listener.
            mListener = listener; // 设置监听器
            mClient.start();  //开始
            if (state instanceof StateOffline) {
                mClient.requestOfflineLocation(); //请求离线定位
            } else if (state instanceof StateDeviceSensors) {
                // 设备传感器模式下，1000毫秒以内认定为短定时，启动2分钟自动停止
                if (mScanSpan < 1000) {
                    // For example, a span of 0 in device-sensor mode posts the task for 120000 ms;
                    // a span of 1000 or more posts nothing.
                    mAutoFinishHandler.postDelayed(mAutoFinishTask, 120 * 1000);
                    mShouldAutoFinish = true;
                }
            }
            // Set last, after the client has started.
            isStopped = false;
        }
    }

    /** 停止定位，并取消自动停止任务 **/
    public void stopRequestLocation() {

        // Set even when no client exists, so a later startLocation will not try to stop one.
        isStopped = true;
        if (null != mClient) {
            mClient.stop();
        }
        // Only a posted timeout is cancelled; in offline mode or with long spans nothing was
        // posted.
        if (mShouldAutoFinish) {
            mShouldAutoFinish = false;
            mAutoFinishHandler.removeCallbacks(mAutoFinishTask);
        }
    }

    // 定位监听
    private BDLocationListener mBDListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // 短间隔扫描时收到结果即停止定位
            if (mScanSpan < 1000) {
                // Stopping here also cancels the two-minute task, and the result is still
                // delivered below.
                stopRequestLocation();
            }

            // 返回正确定位数据
            int code = bdLocation.getLocType();
            // Codes in CodeEftLoc go to onSuccess; any other code reaches onFailure unchanged.
            if (CodeEftLoc.contains(code)) {
                mListener.onSuccess(bdLocation);
            } else if (CodeKeyError.contains(code)) {
                // Key errors are also logged before being reported like any other failure.
                Log.e(TAG, "请正确配置百度KEY, 错误代码：" + code);
                mListener.onFailure(code);
            } else {
                mListener.onFailure(code);
            }
        }

    };

}
