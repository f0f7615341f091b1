/*
 * Stand-in for the Baidu location SDK (com.baidu.location.BDLocationListener): written for this
 * project from its callers, not taken from the SDK.
 */
package com.baidu.location;

/**
 * Gets each result of a {@link LocationClient}, on the main thread.
 */
public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
