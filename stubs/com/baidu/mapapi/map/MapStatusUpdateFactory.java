/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.map.MapStatusUpdateFactory): written for this
 * project from its callers, not taken from the library.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

/**
 * Status changes for BaiduMap.setMapStatus and animateMapStatus.
 */
public final class MapStatusUpdateFactory {

    private MapStatusUpdateFactory() {
    }

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status, null);
    }

    /** Centres on the box and zooms in as far as it still fits the view. */
    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds) {
        return new MapStatusUpdate(null, bounds);
    }
}
