/*
 * Baidu Map overlay that turns a PoiResult into markers and shows a details InfoWindow when one of
 * them is clicked. It extends OverlayManager, which supplies mBaiduMap and mOverlayList. Each
 * marker carries a Bundle with the point's index in the result list and some name and address
 * strings. onMarkerClick reads that index and passes it to onPoiClick. onPoiClick builds the
 * window from the point at that index, with a button that opens CompanyInfoActivity.
 */
package com.alrolix.supervise.gty.special201806.map.overlay;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.alrolix.supervise.gty.special201806.activity.map.CompanyInfoActivity;
import com.alrolix.supervise.gty.special201806.databinding.LayoutMapInfoBinding;
import com.fenrito.android.platform.util.DimensionUtils;

import java.util.ArrayList;
import java.util.List;

public class PoiOverlay extends OverlayManager {
    private static final int MAX_POI_SIZE = 100;

    /**
     * Null until setData; getOverlayOptions then returns null.
     */
    private PoiResult mPoiResult = null;

    /**
     * The window from the most recent onPoiClick; each click replaces it.
     */
    private InfoWindow mInfoWindow;


    public PoiOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }


    public void setData(PoiResult poiResult) {
        this.mPoiResult = poiResult;
    }

    @Override
    public final List<OverlayOptions> getOverlayOptions() {
        // Returns null here rather than an empty list, so whatever consumes it must handle null.
        if (null == mPoiResult || null == mPoiResult.getAllPoi()) {
            return null;
        }
        List<OverlayOptions> overlayOptionList = new ArrayList<>();
        for (int i = 0; i < mPoiResult.getAllPoi().size(); i++) {
            NearbyModel poi = mPoiResult.getAllPoi().get(i);
            if (poi.location != null) {
                // The "index" key counts points skipped for lacking a location, so it matches the
                // full list; it is the only key read in this file.
                Bundle bundle = new Bundle();
                bundle.putInt("index", i);
                bundle.putString("WRYMC", poi.getWrymc());
                bundle.putString("WRYDZ", poi.getWrydz());
                bundle.putString("SFMC", poi.getSfmc());
                bundle.putString("DSMC", poi.getDsmc());
                bundle.putString("QXMC", poi.getQxmc());
                MarkerOptions oo = new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromAssetWithDpi("icon_marker_yjc.png"))
                        .extraInfo(bundle)
                        .position(poi.location);
                // 按 sfrw 和 sfdjc 选择标记图标
                if ("是".equals(poi.sfrw)) {
                    // Same icon mapping as the AMap overlay: both flags "是" gives icon_rw_djc,
                    // sfrw only gives icon_rw_yjc, sfdjc only gives icon_marker_djc, and otherwise
                    // icon_marker_yjc.
                    if ("是".equals(poi.getSfdjc())) {
                        oo.icon(BitmapDescriptorFactory.fromAssetWithDpi("icon_rw_djc.png"));
                    } else {
                        oo.icon(BitmapDescriptorFactory.fromAssetWithDpi("icon_rw_yjc.png"));
                    }
                } else {
                    if ("是".equals(poi.getSfdjc())) {
                        oo.icon(BitmapDescriptorFactory.fromAssetWithDpi("icon_marker_djc.png"));
                    } else {
                        oo.icon(BitmapDescriptorFactory.fromAssetWithDpi("icon_marker_yjc.png"));
                    }
                }
                overlayOptionList.add(oo);
            }
        }
        return overlayOptionList;
    }

    public PoiResult getPoiResult() {
        return mPoiResult;
    }


    /**
     * 覆写此方法以改变默认点击行为
     *
     * @param index 被点击的poi在
     *              {@link PoiResult}中的索引
     * @return 是否处理了该点击事件
     */
    public boolean onPoiClick(int index) {
        // Needs mPoiResult set and index in range, or get throws.
        if (mPoiResult.getAllPoi() != null &&
                mPoiResult.getAllPoi().get(index) != null) {
            final NearbyModel nearbyModel = mPoiResult.getAllPoi().get(index);
            TextView textView = new TextView(BMapManager.getContext());
            textView.setBackgroundColor(Color.GRAY);
            int padding = DimensionUtils.dip2Px(BMapManager.getContext(), 8);
            textView.setPadding(padding, padding, padding, padding);
            textView.setText(nearbyModel.getWrymc());
            textView.setTextColor(Color.WHITE);
            LayoutMapInfoBinding binding = LayoutMapInfoBinding.inflate(LayoutInflater.from(BMapManager.getContext()));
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
            binding.wrydz.setText(ssb);
            binding.xydm.setText("信用代码: " + nearbyModel.shxydm);
            binding.hylx.setText("行业: " + nearbyModel.hylx);
            binding.distance.setText(nearbyModel.distance);
            binding.toDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(BMapManager.getContext(), CompanyInfoActivity.class);
                    intent.putExtra("XH", nearbyModel.getXh());
                    intent.putExtra("SFRW", nearbyModel.sfrw);
                    // Starting an activity from a Context that is not an Activity requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BMapManager.getContext().startActivity(intent);
                }
            });
            // The window is placed at the point's location, with -100 passed as the vertical
            // offset.
            mInfoWindow = new InfoWindow(binding.getRoot(),
                    nearbyModel.location, -100);
            mBaiduMap.showInfoWindow(mInfoWindow);
        }
        // Returns false even after the window is shown.
        return false;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        // Markers this overlay does not own are left to other handlers.
        if (!mOverlayList.contains(marker)) {
            return false;
        }
        // A marker without extra info has no index, so the click is not handled.
        if (marker.getExtraInfo() != null) {
            return onPoiClick(marker.getExtraInfo().getInt("index"));
        } else {
            return false;
        }
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        return false;
    }
}
