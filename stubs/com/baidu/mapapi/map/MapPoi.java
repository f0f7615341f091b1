/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.map.MapPoi): written for this project from its
 * callers, not taken from the library.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * A named place of the base map. The stand-in draws no base map, so it reports none.
 */
public final class MapPoi {

    private final LatLng position;

    MapPoi(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }
}
