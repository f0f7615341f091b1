/*
 * Stand-in for the AMap map SDK (com.amap.api.maps.model.Marker): written for this project from
 * its callers, not taken from the library.
 */
package com.amap.api.maps.model;

/**
 * A marker on the map, made by AMap.addMarker(s). It stays on the map until remove() or
 * AMap.clear(); its info window comes from the map's InfoWindowAdapter.
 */
public final class Marker {

    /**
     * The map that holds the marker (stand-in plumbing between the model and the map).
     */
    public interface Host {
        void removeMarker(Marker marker);

        void showInfoWindow(Marker marker);

        void hideInfoWindow(Marker marker);

        boolean isInfoWindowShown(Marker marker);

        void markerChanged(Marker marker);
    }

    private final Host host;
    private final String title;
    private final String snippet;
    private final BitmapDescriptor icon;
    private LatLng position;
    private Object object;

    public Marker(MarkerOptions options, Host host) {
        this.host = host;
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.icon = options.getIcon();
        this.position = options.getPosition();
    }

    public void remove() {
        host.removeMarker(this);
    }

    public void showInfoWindow() {
        host.showInfoWindow(this);
    }

    public void hideInfoWindow() {
        host.hideInfoWindow(this);
    }

    public boolean isInfoWindowShown() {
        return host.isInfoWindowShown(this);
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        host.markerChanged(this);
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
