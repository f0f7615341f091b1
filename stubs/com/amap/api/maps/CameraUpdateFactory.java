/*
 * Stand-in for the AMap map SDK (com.amap.api.maps.CameraUpdateFactory): written for this project
 * from its callers, not taken from the library.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

/**
 * Makes camera moves.
 */
public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(target, zoom);
    }
}
