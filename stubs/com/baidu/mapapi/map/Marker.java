/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.map.Marker): written for this project from its
 * callers, not taken from the library.
 */
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

/**
 * A marker on the map, made by BaiduMap.addOverlay(MarkerOptions).
 */
public final class Marker extends Overlay {

    final BitmapDescriptor icon;
    final float anchorX;
    final float anchorY;
    private final Bundle extraInfo;
    private LatLng position;
    private float rotate;

    Marker(BaiduMap map, LatLng position, BitmapDescriptor icon, Bundle extraInfo,
           float anchorX, float anchorY, float rotate) {
        super(map);
        this.position = position;
        this.icon = icon;
        this.extraInfo = extraInfo;
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        this.rotate = rotate;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        map.overlayChanged();
    }

    /** Degrees counter-clockwise. */
    public float getRotate() {
        return rotate;
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
        map.overlayChanged();
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
