/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.map.Polyline): written for this project from
 * its callers, not taken from the library.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * A line on the map, made by BaiduMap.addOverlay(PolylineOptions).
 */
public final class Polyline extends Overlay {

    private final List<LatLng> points;
    final int width;
    final int color;

    Polyline(BaiduMap map, List<LatLng> points, int width, int color) {
        super(map);
        this.points = points;
        this.width = width;
        this.color = color;
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
