/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.map.MapStatusUpdate): written for this project
 * from its callers, not taken from the library.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

/**
 * A change of map status, made by MapStatusUpdateFactory: a status, or a box to fit.
 */
public final class MapStatusUpdate {

    final MapStatus status;
    final LatLngBounds bounds;

    MapStatusUpdate(MapStatus status, LatLngBounds bounds) {
        this.status = status;
        this.bounds = bounds;
    }
}
