/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.map.OverlayOptions): written for this project
 * from its callers, not taken from the library.
 */
package com.baidu.mapapi.map;

/**
 * What BaiduMap.addOverlay puts on the map: MarkerOptions or PolylineOptions.
 */
public abstract class OverlayOptions {

    OverlayOptions() {
    }

    abstract Overlay createOverlay(BaiduMap map);
}
