package com.alrolix.supervise.gty.special201806.map.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of a Baidu map overlay: puts the options a subclass builds on the map as one group, takes
 * them off again, fits the camera to them, and answers marker clicks (set it as the map's
 * OnMarkerClickListener).
 */
public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {

    protected BaiduMap mBaiduMap;

    /**
     * The overlays this manager put on the map, in the order of getOverlayOptions.
     */
    List<Overlay> mOverlayList = new ArrayList<>();

    public OverlayManager(BaiduMap baiduMap) {
        mBaiduMap = baiduMap;
    }

    /**
     * The markers and lines to show; null shows nothing.
     */
    public abstract List<OverlayOptions> getOverlayOptions();

    /**
     * Handles a tap on one of the overlay's lines.
     *
     * @return true when the tap is handled
     */
    public abstract boolean onPolylineClick(Polyline polyline);

    /**
     * Replaces this overlay's previous group on the map with the current options.
     */
    public final void addToMap() {
        if (mBaiduMap == null) {
            return;
        }
        removeFromMap();
        List<OverlayOptions> options = getOverlayOptions();
        if (options == null) {
            return;
        }
        for (OverlayOptions option : options) {
            mOverlayList.add(mBaiduMap.addOverlay(option));
        }
    }

    /**
     * Takes only this overlay's markers and lines off the map.
     */
    public final void removeFromMap() {
        if (mBaiduMap == null) {
            return;
        }
        for (Overlay overlay : mOverlayList) {
            overlay.remove();
        }
        mOverlayList.clear();
    }

    /**
     * Centres the map on this overlay's markers, zoomed in as far as they all still fit. Does
     * nothing when it has no markers.
     */
    public void zoomToSpan() {
        if (mBaiduMap == null) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        boolean hasMarker = false;
        for (Overlay overlay : mOverlayList) {
            if (overlay instanceof Marker) {
                builder.include(((Marker) overlay).getPosition());
                hasMarker = true;
            }
        }
        if (hasMarker) {
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
        }
    }
}
