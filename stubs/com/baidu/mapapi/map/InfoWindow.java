/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.map.InfoWindow): written for this project from
 * its callers, not taken from the library.
 */
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

/**
 * A view shown on the map with its bottom centre at a point, moved up or down by yOffset pixels
 * (negative is up).
 */
public class InfoWindow {

    final View view;
    final LatLng position;
    final int yOffset;

    public InfoWindow(View view, LatLng position, int yOffset) {
        this.view = view;
        this.position = position;
        this.yOffset = yOffset;
    }
}
