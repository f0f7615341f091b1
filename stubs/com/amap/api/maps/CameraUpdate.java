/*
 * Stand-in for the AMap map SDK (com.amap.api.maps.CameraUpdate): written for this project from
 * its callers, not taken from the library.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

/**
 * A camera move made by CameraUpdateFactory: a new centre, a new zoom, or both.
 */
public final class CameraUpdate {

    /** Null keeps the centre. */
    final LatLng target;
    /** NaN keeps the zoom. */
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
