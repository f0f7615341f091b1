/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.map.MarkerOptions): written for this project
 * from its callers, not taken from the library.
 */
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

/**
 * A marker to add: position, icon, anchor (0.5, 1 = bottom centre by default), rotation in
 * degrees counter-clockwise, and extra data kept with it.
 */
public final class MarkerOptions extends OverlayOptions {

    private LatLng position;
    private BitmapDescriptor icon;
    private Bundle extraInfo;
    private float anchorX = 0.5f;
    private float anchorY = 1f;
    private float rotate;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions extraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    /** Flat markers lie on the map; the stand-in draws every marker the same way. */
    public MarkerOptions flat(boolean flat) {
        return this;
    }

    public MarkerOptions anchor(float anchorX, float anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        return this;
    }

    public MarkerOptions rotate(float rotate) {
        this.rotate = rotate;
        return this;
    }

    @Override
    Overlay createOverlay(BaiduMap map) {
        return new Marker(map, position, icon, extraInfo, anchorX, anchorY, rotate);
    }
}
