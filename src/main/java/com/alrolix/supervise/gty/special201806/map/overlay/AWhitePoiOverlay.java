/*
 * Shows the points of an APoiResult as AMap markers and builds the info window shown for them. The
 * caller passes data with setData, then calls addToMap. addToMap clears the markers this overlay
 * added before, builds one MarkerOptions for each point that has a location, and keeps the Marker
 * objects the map returns in mOverlayList. Each marker's title holds the point's index in the
 * result list as text, and render parses it back to find the point to display. onMarkerClick and
 * getInfoWindow act only on markers found in mOverlayList, so other markers on the same map keep
 * their default behaviour.
 */
package com.alrolix.supervise.gty.special201806.map.overlay;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.alrolix.supervise.gty.special201806.activity.map.CompanyInfoActivity;
import com.alrolix.supervise.gty.special201806.databinding.LayoutMapInfoBinding;
import com.alrolix.supervise.gty.special201806.databinding.LayoutWhiteMapInfoBinding;
import com.fenrito.android.platform.util.DimensionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AWhitePoiOverlay implements AMap.OnMarkerClickListener,
        AMap.InfoWindowAdapter {
    private static final int MAX_POI_SIZE = 100;

    /**
     * Null until setData is called; while it or its list is null, getOverlayOptions yields an
     * empty list and addToMap adds nothing.
     */
    private APoiResult mPoiResult = null;

    AMap aMap = null;

    /**
     * Options built on the last addToMap; removeFromMap empties this list.
     */
    private ArrayList<MarkerOptions> mOverlayOptionList = null;

    /**
     * Markers this overlay has on the map; the contains checks in the click and info window
     * methods test membership here.
     */
    ArrayList<Marker> mOverlayList = null;
    private final Context mContext;
    /**
     * Both lists start empty, so removeFromMap and the contains checks work before the first
     * addToMap.
     */
    public AWhitePoiOverlay(Context context, AMap aMap) {
        this.mContext = context;
        this.aMap = aMap;
        if (null == mOverlayOptionList) {
            mOverlayOptionList = new ArrayList<>();
        }
        if (null == mOverlayList) {
            mOverlayList = new ArrayList<>();
        }
       // The adapter is set for the whole map, so getInfoWindow runs for every marker on it; for
       // markers this overlay did not add it returns null and the default window is used.
       aMap.setInfoWindowAdapter(this);
    }


    /**
     * 将所有Overlay 添加到地图上
     */
    public final void addToMap() {
        // Without a map nothing is added, and the old markers are not cleared either.
        if (aMap == null) {
            return;
        }
        // Clearing first stops a second addToMap from leaving the earlier markers on the map and
        // from appending to old options.
        removeFromMap();
        if(getOverlayOptions() != null){
            mOverlayOptionList.addAll(getOverlayOptions());
        }
        // The true flag asks the map to move the camera so the added markers are in view.
        List<Marker> markers = aMap.addMarkers(mOverlayOptionList, true);
        // A null result is taken as no markers, so mOverlayList stays empty instead of throwing.
        mOverlayList.addAll(markers == null ? Collections.<Marker>emptyList() : markers);
    }


    /**
     * 将所有Overlay从 地图上消除
     */
    public final void removeFromMap() {
        if (aMap == null) {
            return;
        }
        // Each marker is taken off the map before the lists are cleared; after that its clicks no
        // longer match mOverlayList.
        for (Marker marker : mOverlayList) {
            marker.remove();
        }
        mOverlayOptionList.clear();
        mOverlayList.clear();
    }


    /**
     * Only stores the result; the map changes only on the next addToMap.
     */
    public void setData(APoiResult poiResult) {
        this.mPoiResult = poiResult;
    }

    /**
     * Builds a new list on each call; points with a null location are skipped, but i still counts
     * them, so the title is the index in the full list, e.g. points [A without location, B] give
     * one marker titled "1".
     */
    public final List<MarkerOptions> getOverlayOptions() {
        if (null == mPoiResult || null == mPoiResult.getAllPoi()) {
            return Collections.emptyList();
        }
        List<MarkerOptions> overlayOptionList = new ArrayList<>();
        for (int i = 0; i < mPoiResult.getAllPoi().size(); i++) {
            ANearbyModel poi = mPoiResult.getAllPoi().get(i);
            if (poi.location != null) {
                MarkerOptions oo = new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromAsset("icon_marker_yjc.png"))
                        .title(String.valueOf(i))
                        .position(poi.location);
                // 按 sfrw 和 sfdjc 选择标记图标
                if ("是".equals(poi.sfrw)) {
                    // Mapping: sfrw and sfdjc both "是" gives icon_rw_djc, sfrw only gives
                    // icon_rw_yjc, sfdjc only gives icon_marker_djc, neither gives
                    // icon_marker_yjc; a null field counts as not "是" because equals is called on
                    // the literal.
                    if ("是".equals(poi.getSfdjc())) {
                        oo.icon(BitmapDescriptorFactory.fromAsset("icon_rw_djc.png"));
                    } else {
                        oo.icon(BitmapDescriptorFactory.fromAsset("icon_rw_yjc.png"));
                    }
                } else {
                    if ("是".equals(poi.getSfdjc())) {
                        oo.icon(BitmapDescriptorFactory.fromAsset("icon_marker_djc.png"));
                    } else {
                        oo.icon(BitmapDescriptorFactory.fromAsset("icon_marker_yjc.png"));
                    }
                }
                overlayOptionList.add(oo);
            }
        }
        return overlayOptionList;
    }

    public APoiResult getPoiResult() {
        return mPoiResult;
    }

    /**
     * 覆写此方法以改变默认点击行为
     *
     * @param index 被点击的poi在
     *              {@link APoiResult}中的索引
     * @return 是否处理了该点击事件
     */
    public boolean onPoiClick(int index) {
        // Needs mPoiResult set and index within the list, or get throws; fills a
        // LayoutMapInfoBinding with the point's details, wires its toDetail button and returns
        // false.
        if (mPoiResult.getAllPoi() != null &&
                mPoiResult.getAllPoi().get(index) != null) {
            final ANearbyModel nearbyModel = mPoiResult.getAllPoi().get(index);
            TextView textView = new TextView(mContext);
            textView.setBackgroundColor(Color.GRAY);
            int padding = DimensionUtils.dip2Px(mContext, 8);
            textView.setPadding(padding, padding, padding, padding);
            textView.setText(nearbyModel.getWrymc());
            textView.setTextColor(Color.WHITE);
            LayoutMapInfoBinding binding = LayoutMapInfoBinding.inflate(LayoutInflater.from(mContext));
            binding.wrymc.setText(nearbyModel.getWrymc());
            StringBuilder ssb = new StringBuilder();
            // Empty parts are left out and " - " goes before dsmc and qxmc only, e.g. sfmc "A",
            // empty dsmc, qxmc "C" gives "A - C".
            if (!TextUtils.isEmpty(nearbyModel.sfmc)) {
                ssb.append(nearbyModel.sfmc);
            }
            if (!TextUtils.isEmpty(nearbyModel.dsmc)) {
                ssb.append(" - ").append(nearbyModel.dsmc);
            }
            if (!TextUtils.isEmpty(nearbyModel.qxmc)) {
                ssb.append(" - ").append(nearbyModel.qxmc);
            }
            binding.wrydz.setText(ssb);
            binding.xydm.setText("信用代码: " + nearbyModel.shxydm);
            binding.hylx.setText("行业: " + nearbyModel.hylx);
            binding.distance.setText(nearbyModel.distance);
            binding.toDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // CompanyInfoActivity gets the point's xh under "XH" and its sfrw under
                    // "SFRW".
                    Intent intent = new Intent(mContext, CompanyInfoActivity.class);
                    intent.putExtra("XH", nearbyModel.getXh());
                    intent.putExtra("SFRW", nearbyModel.sfrw);
                    mContext.startActivity(intent);
                }
            });

        }
        return false;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // False leaves markers this overlay does not own to the map; true consumes the click after
        // asking for the info window, which calls getInfoWindow.
        if (!mOverlayList.contains(marker)) {
            return false;
        }
        marker.showInfoWindow();
        return true;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        if (!mOverlayList.contains(marker)) {// 不是本图层的marker点，使用默认信息窗口
            return null;
        }
        // A new view is inflated on each call and filled from the marker's point.
        LayoutWhiteMapInfoBinding binding = LayoutWhiteMapInfoBinding.inflate(LayoutInflater.from(mContext));
        render(marker, binding);
        return binding.getRoot();
    }

    @Override
    public View getInfoContents(Marker marker) {
       // getInfoWindow returns a view for this overlay's markers, so this is not used for them.
       return null;
    }

    public void render(Marker marker, LayoutWhiteMapInfoBinding binding) {
        // The title was set from the list index in getOverlayOptions; a title that is not a number
        // throws NumberFormatException.
        int index = Integer.valueOf(marker.getTitle());

        if (mPoiResult.getAllPoi() != null &&
                mPoiResult.getAllPoi().get(index) != null) {
            final ANearbyModel nearbyModel = mPoiResult.getAllPoi().get(index);
            binding.wrymc.setText(nearbyModel.getWrymc());
            StringBuilder ssb = new StringBuilder();
            if (!TextUtils.isEmpty(nearbyModel.sfmc)) {
                ssb.append(nearbyModel.sfmc);
            }
            if (!TextUtils.isEmpty(nearbyModel.dsmc)) {
                ssb.append(" - ").append(nearbyModel.dsmc);
            }
            if (!TextUtils.isEmpty(nearbyModel.qxmc)) {
                ssb.append(" - ").append(nearbyModel.qxmc);
            }
            // Each label is set first and the value appended after it, so the view reads label
            // then value.
            binding.xydm.setText("信用代码：");
            binding.xydm.append(nearbyModel.getShxydm());
            binding.wrydz.setText("地址：");
            binding.wrydz.append(nearbyModel.getWrydz());
            binding.distance.setText(nearbyModel.distance);
        }
    }
}
