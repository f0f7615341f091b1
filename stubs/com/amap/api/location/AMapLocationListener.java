/*
 * Stand-in for the AMap location SDK (com.amap.api.location.AMapLocationListener): written for
 * this project from its callers, not taken from the SDK.
 */
package com.amap.api.location;

/**
 * Gets each result of an {@link AMapLocationClient}, on the main thread.
 */
public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
