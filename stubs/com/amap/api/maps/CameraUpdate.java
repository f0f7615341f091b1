/*
 * Stand-in for the AMap map SDK (com.amap.api.maps.CameraUpdate): written for this project from
 * its callers, not taken from the library.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

/**
 * A camera move made by CameraUpdateFactory and applied by AMap.moveCamera.
 */
public final class CameraUpdate {

    final LatLng target;
    final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
