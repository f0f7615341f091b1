/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.map.PolylineOptions): written for this project
 * from its callers, not taken from the library.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * A line to add through some points, in pixels wide and an ARGB colour.
 */
public final class PolylineOptions extends OverlayOptions {

    private List<LatLng> points = new ArrayList<>();
    private int width = 5;
    private int color = 0xFF000000;

    public PolylineOptions points(List<LatLng> points) {
        this.points = points;
        return this;
    }

    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    /** An image drawn along the line; the stand-in draws the plain colour instead. */
    public PolylineOptions customTexture(BitmapDescriptor customTexture) {
        return this;
    }

    @Override
    Overlay createOverlay(BaiduMap map) {
        return new Polyline(map, new ArrayList<>(points), width, color);
    }
}
