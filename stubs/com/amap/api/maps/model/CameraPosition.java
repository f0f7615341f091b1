/*
 * Stand-in for the AMap map SDK (com.amap.api.maps.model.CameraPosition): written for this project
 * from its callers, not taken from the library.
 */
package com.amap.api.maps.model;

/**
 * Where the map looks: its centre and zoom level (3 to 20, larger is closer).
 */
public final class CameraPosition {

    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
