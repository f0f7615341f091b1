/*
 * Stand-in for the AMap map SDK (com.amap.api.maps.AMap): written for this project from its
 * callers, not taken from the library.
 */
package com.amap.api.maps;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The map behind a MapView: its markers (kept in a list, shown by the MapView), the one open
 * info window, the camera centre and the listeners. No tiles are drawn.
 */
public class AMap {

    public interface OnMarkerClickListener {
        /**
         * @return true when the click is handled; otherwise the marker's info window opens
         */
        boolean onMarkerClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        /** The whole window, or null to use getInfoContents. */
        View getInfoWindow(Marker marker);

        /** The contents of a plain window frame, or null for the title and snippet. */
        View getInfoContents(Marker marker);
    }

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    private final MapView mapView;
    int mapType = MAP_TYPE_NORMAL;
    final List<Marker> markers = new ArrayList<>();
    Marker infoWindowMarker;
    View infoWindowView;
    LatLng target = new LatLng(39.909187, 116.397451);
    float zoom = 10f;
    private InfoWindowAdapter infoWindowAdapter;
    private OnMarkerClickListener onMarkerClickListener;

    private final Marker.Host host = new Marker.Host() {
        @Override
        public void removeMarker(Marker marker) {
            if (markers.remove(marker)) {
                if (marker == infoWindowMarker) {
                    closeInfoWindow();
                }
                mapView.refresh();
            }
        }

        @Override
        public void showInfoWindow(Marker marker) {
            if (!markers.contains(marker)) {
                return;
            }
            infoWindowMarker = marker;
            infoWindowView = makeInfoWindow(marker);
            mapView.refresh();
        }

        @Override
        public void hideInfoWindow(Marker marker) {
            if (marker == infoWindowMarker) {
                closeInfoWindow();
                mapView.refresh();
            }
        }

        @Override
        public boolean isInfoWindowShown(Marker marker) {
            return marker == infoWindowMarker;
        }

        @Override
        public void markerChanged(Marker marker) {
            mapView.refresh();
        }
    };

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, host);
        markers.add(marker);
        mapView.refresh();
        return marker;
    }

    /**
     * Adds one marker per option, in order.
     *
     * @param moveToCenter true centres the camera on the new markers
     */
    public ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) {
        ArrayList<Marker> added = new ArrayList<>();
        double south = 90, north = -90, west = 180, east = -180;
        for (MarkerOptions option : options) {
            Marker marker = new Marker(option, host);
            markers.add(marker);
            added.add(marker);
            LatLng p = option.getPosition();
            if (p != null) {
                south = Math.min(south, p.latitude);
                north = Math.max(north, p.latitude);
                west = Math.min(west, p.longitude);
                east = Math.max(east, p.longitude);
            }
        }
        if (moveToCenter && south <= north) {
            target = new LatLng((south + north) / 2, (west + east) / 2);
        }
        mapView.refresh();
        return added;
    }

    /**
     * Removes every marker and the info window.
     */
    public void clear() {
        markers.clear();
        closeInfoWindow();
        mapView.refresh();
    }

    /** MAP_TYPE_NORMAL or MAP_TYPE_SATELLITE; the view only changes its background. */
    public void setMapType(int type) {
        mapType = type;
        mapView.refresh();
    }

    public int getMapType() {
        return mapType;
    }

    /** Moves the camera centre (and zoom, when the update has one). */
    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        if (update.zoom != null) {
            zoom = update.zoom;
        }
        mapView.refresh();
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.onMarkerClickListener = listener;
    }

    /** A tap on a marker's view; a marker with neither title nor snippet opens no info window. */
    void onMarkerTapped(Marker marker) {
        if (onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker)) {
            return;
        }
        if (marker.getTitle() != null || marker.getSnippet() != null) {
            marker.showInfoWindow();
        }
    }

    /** A tap on the map outside the markers closes the info window. */
    void onMapTapped() {
        if (infoWindowMarker != null) {
            closeInfoWindow();
            mapView.refresh();
        }
    }

    private void closeInfoWindow() {
        infoWindowMarker = null;
        infoWindowView = null;
    }

    private View makeInfoWindow(Marker marker) {
        if (infoWindowAdapter != null) {
            View window = infoWindowAdapter.getInfoWindow(marker);
            if (window != null) {
                return window;
            }
            View contents = infoWindowAdapter.getInfoContents(marker);
            if (contents != null) {
                return frame(contents);
            }
        }
        if (marker.getTitle() == null) {
            return null;
        }
        TextView text = new TextView(mapView.getContext());
        text.setTextColor(Color.BLACK);
        text.setText(marker.getSnippet() == null
                ? marker.getTitle() : marker.getTitle() + "\n" + marker.getSnippet());
        return frame(text);
    }

    private View frame(View contents) {
        FrameLayout frame = new FrameLayout(mapView.getContext());
        int padding = (int) (8 * mapView.getResources().getDisplayMetrics().density);
        frame.setPadding(padding, padding, padding, padding);
        frame.setBackgroundColor(Color.WHITE);
        frame.addView(contents);
        return frame;
    }
}
