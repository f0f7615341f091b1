/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.map.BaiduMap): written for this project from
 * its callers, not taken from the library.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The map behind a MapView: its overlays (markers and lines, kept in a list and shown by the
 * MapView), the one info window, the map status and the listeners. No tiles are drawn.
 */
public class BaiduMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        /** A tap on a place of the base map; the stand-in has none, so this is not called. */
        boolean onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView mapView;
    final List<Overlay> overlays = new ArrayList<>();
    InfoWindow infoWindow;
    LatLng target = new LatLng(39.915119, 116.403963);
    float zoom = 12f;
    private OnMapClickListener onMapClickListener;
    private OnMarkerClickListener onMarkerClickListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    /**
     * @return the Marker or Polyline made from the options
     */
    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay(this);
        overlays.add(overlay);
        mapView.refresh();
        return overlay;
    }

    /**
     * Removes every overlay and the info window.
     */
    public void clear() {
        overlays.clear();
        infoWindow = null;
        mapView.refresh();
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        this.infoWindow = infoWindow;
        mapView.refresh();
    }

    public void hideInfoWindow() {
        infoWindow = null;
        mapView.refresh();
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        this.onMapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.onMarkerClickListener = listener;
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.status != null) {
            if (update.status.target != null) {
                target = update.status.target;
            }
            if (!Float.isNaN(update.status.zoom)) {
                zoom = Math.max(3f, Math.min(21f, update.status.zoom));
            }
        } else if (update.bounds != null) {
            target = update.bounds.getCenter();
            float fit = mapView.zoomToFit(update.bounds);
            if (!Float.isNaN(fit)) {
                zoom = Math.max(3f, Math.min(21f, fit));
            }
        }
        mapView.refresh();
    }

    /**
     * Same as setMapStatus: the stand-in jumps at once.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    void removeOverlay(Overlay overlay) {
        if (overlays.remove(overlay)) {
            mapView.refresh();
        }
    }

    void overlayChanged() {
        mapView.refresh();
    }

    /** A tap on a marker's view. */
    void onMarkerTapped(Marker marker) {
        if (onMarkerClickListener != null) {
            onMarkerClickListener.onMarkerClick(marker);
        }
    }

    /** A tap on the map outside the markers. */
    void onMapTapped(LatLng point) {
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(point);
        }
    }
}
