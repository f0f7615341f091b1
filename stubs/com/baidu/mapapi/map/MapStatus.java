/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.map.MapStatus): written for this project from
 * its callers, not taken from the library.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Where the map looks: centre and zoom level (3 to 21, larger is closer). A value left out of
 * the Builder keeps the map's current one.
 */
public final class MapStatus {

    /** Null keeps the centre. */
    public final LatLng target;
    /** NaN keeps the zoom. */
    public final float zoom;

    MapStatus(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public static final class Builder {
        private LatLng target;
        private float zoom = Float.NaN;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(target, zoom);
        }
    }
}
