/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.map.Overlay): written for this project from its
 * callers, not taken from the library.
 */
package com.baidu.mapapi.map;

/**
 * Something on the map (a Marker or a Polyline), there until remove() or BaiduMap.clear().
 */
public abstract class Overlay {

    final BaiduMap map;

    Overlay(BaiduMap map) {
        this.map = map;
    }

    public void remove() {
        map.removeOverlay(this);
    }
}
