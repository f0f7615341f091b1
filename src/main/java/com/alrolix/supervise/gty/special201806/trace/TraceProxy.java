/*
 * Lazily created process-wide holder that initialize fills with the context, two fresh mode-state
 * holders, and the receivers returned by registering network and GPS state listeners. Other trace
 * code reaches these through getInstance; LocationHelper reads getContext and getModeHolder, so
 * initialize must run before those calls or they return null.
 */
package com.alrolix.supervise.gty.special201806.trace;

import android.content.BroadcastReceiver;
import android.content.Context;

import com.alrolix.supervise.gty.special201806.trace.gd.state.AModeStateHolder;
import com.alrolix.supervise.gty.special201806.trace.state.GpsStateListener;
import com.alrolix.supervise.gty.special201806.trace.state.ModeStateHolder;
import com.alrolix.supervise.gty.special201806.trace.state.NetStateListener;

/**
 * <p>Description: 采集代理器</p>
 */
public class TraceProxy {

    private Context mContext;
    /**
     * Not volatile, unlike the other singletons here; creation is guarded by mLock only.
     */
    private static TraceProxy INSTANCE = null;
    private static Object mLock = new Object();
    private BroadcastReceiver mNetStateListener;
    private BroadcastReceiver mGpsStateListener;
    private ModeStateHolder mModeStateHolder;
    private AModeStateHolder mAModeStateHolder;


    private TraceProxy() {

    }

    public static TraceProxy getInstance() {
        if (INSTANCE == null) {
            synchronized (mLock) {
                if (INSTANCE == null) {
                    INSTANCE = new TraceProxy();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 初始化采集代理器
     */
    public void initialize(Context ctx) {
        // Each call replaces both holders with new instances, discarding whatever state the
        // previous ones held.
        mContext = ctx;
        mModeStateHolder = new ModeStateHolder();
        mAModeStateHolder = new AModeStateHolder();
        mNetStateListener = NetStateListener.register(ctx);
        mGpsStateListener = GpsStateListener.register(ctx);
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Synchronized on the instance, so readers see the holders assigned by initialize.
     */
    public synchronized ModeStateHolder getModeHolder() {
        return mModeStateHolder;
    }

    public synchronized AModeStateHolder getAModeHolder() {
        return mAModeStateHolder;
    }

}
