/*
 * Places one marker for each park record that has both coordinates, and draws a custom info window
 * for those markers with a button that starts a route in the Gaode map app. setData stores the
 * result, and addToMap removes the markers placed before, builds new options through
 * getOverlayOptions and keeps the markers the map returns in mOverlayList. Each marker's title
 * holds the index of its record in the result list, and render parses that title to find the
 * record again. The latitude, longitude and address given to the constructor are used as the start
 * point of every route.
 */
package com.alrolix.supervise.gty.special201806.map.overlay;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.alrolix.supervise.gty.special201806.databinding.LayoutMapParkBinding;
import com.alrolix.supervise.gty.special201806.map.MapRouteUtils;
import com.fenrito.android.platform.dialog.MessageDialog;
import com.fenrito.android.platform.util.DateUtils;
import com.fenrito.android.platform.util.DimensionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class AParkOverlay implements AMap.OnMarkerClickListener, AMap.InfoWindowAdapter {

    /** The max number of pois can be shown */
    private static final int MAX_POI_SIZE = 100;

    /** The Context to use */
    private final Context mContext;
    /**
     * Read by getOverlayOptions when markers are built and by render when a window is drawn, so
     * marker titles index whatever list this holds at drawing time.
     */
    private AParkResult mPoiResult = null;
    AMap aMap = null;

    private ArrayList<MarkerOptions> mOverlayOptionList = null;
    /**
     * Markers placed by this overlay; being in this list decides whether a click or info window
     * request belongs to this overlay.
     */
    ArrayList<Marker> mOverlayList = null;

    /**
     * Start point of the route; GoToGaoDe turns these into text with + "", so a null value becomes
     * the text "null".
     */
    private Double mCurrentLat;
    private Double mCurrentLng;
    private String mCurrentAddress;
    private static String APP_NAME= "强化督查";

    /**
     * 通过此构造函数创建园区地图Overlay。
     *
     * @param context The context.
     * @param aMap The AMap
     * @param lat
     * @param lng
     * @param address
     */
    public AParkOverlay(Context context, AMap aMap, Double lat, Double lng, String address) {
        this.mContext = context;
        this.aMap = aMap;
        this.mCurrentLat = lat;
        this.mCurrentLng = lng;
        this.mCurrentAddress = address;
        // The fields start as null, so in the constructor these checks create both lists.
        if (null == mOverlayOptionList) {
            mOverlayOptionList = new ArrayList<>();
        }
        if (mOverlayList == null) {
            mOverlayList = new ArrayList<>();
        }
        // The map holds one info window adapter, so the most recently constructed overlay is asked
        // for the info window of every marker on this map.
        aMap.setInfoWindowAdapter(this);// 监听信息窗口的渲染事件
    }

    /**
     * 添加Marker到地图中。
     */
    public final void addToMap() {
        if (null == aMap) {
            return;
        }
        // Clearing first means that repeated calls replace the markers instead of adding
        // duplicates.
        removeFromMap();
        // getOverlayOptions returns an empty list rather than null when there is no data.
        if(getOverlayOptions() != null) {
            mOverlayOptionList.addAll(getOverlayOptions());
        }
        System.out.println("地图渲染开始："+DateUtils.formatDate(new Date(),"HH:mm:ss:SSS"));
        // Passing false leaves the camera where it is instead of moving it to the new markers.
        List<Marker> markerList = aMap.addMarkers(mOverlayOptionList, false);
        // A null result from the map counts as no markers placed.
        mOverlayList.addAll(null == markerList ? Collections.EMPTY_LIST : markerList);
        System.out.println("地图渲染结束："+DateUtils.formatDate(new Date(),"HH:mm:ss:SSS"));
    }

    /**
     * 从地图上删除Marker。
     */
    public final void removeFromMap() {
        if (null == aMap) {
            return;
        }
        // Each marker is taken off the map, then both lists are emptied so the next addToMap
        // starts from nothing.
        for (Marker mark : mOverlayList) {
            mark.remove();
        }
        mOverlayOptionList.clear();
        mOverlayList.clear();
    }


    public void setData(AParkResult mPoiResult) {
        this.mPoiResult = mPoiResult;
    }

    /**
     * Builds one option per record with coordinates. For example, records [A without latitude, B,
     * C] give two options titled "1" and "2", so titles keep the list positions even when records
     * are skipped.
     */
    public final List<MarkerOptions> getOverlayOptions() {
        if (mPoiResult != null && mPoiResult.getAllPoi() != null) {
            List<MarkerOptions> markerOptionslist = new ArrayList<MarkerOptions>();
            for (int i = 0; i < mPoiResult.getAllPoi().size(); i++) {
                AParkModel poi = mPoiResult.getAllPoi().get(i);
                // A record that lacks either coordinate gets no marker, but its index is still
                // used up.
                if(poi.getLat() == null || poi.getLng() == null) {
                    continue;
                }
                LatLng latLng = new LatLng(poi.getLat(), poi.getLng());
                // The icon set here is replaced in both branches below.
                MarkerOptions markerOptions = new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromAsset("icon_map_yq.png"))
                        .title(String.valueOf(i))
                        .position(latLng);
                // A park type of "园区" selects the yq icon. Any other value, null included, selects
                // the jq icon.
                if("园区".equals(poi.getPark_type())) {
                    markerOptions.icon(BitmapDescriptorFactory.fromAsset("icon_map_yq.png"));
                } else {
                    markerOptions.icon(BitmapDescriptorFactory.fromAsset("icon_map_jq.png"));
                }
                markerOptionslist.add(markerOptions);
            }
            return markerOptionslist;
        }
        return Collections.emptyList();
    }

    public AParkResult getPoiResult() {
        return mPoiResult;
    }

    public boolean onPoiClick(int position) {
        if(mPoiResult.getAllPoi() != null && mPoiResult.getAllPoi().get(position) != null) {
            AParkModel nearbyModel = mPoiResult.getAllPoi().get(position);

            TextView textView = new TextView(mContext);
            textView.setBackgroundColor(Color.GRAY);
            int padding = DimensionUtils.dip2Px(mContext, 8);
            textView.setPadding(padding, padding, padding, padding);
            textView.setText(nearbyModel.getCity());
            textView.setTextColor(Color.WHITE);
        }
        return false;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Markers from other overlays return false, which leaves them to other handling. Returning
        // true after showing our window tells the map that the click has been handled.
        if(!mOverlayList.contains(marker)) {// 不是本图层的marker点，直接返回
            return false;
        }
        // 显示信息窗口
        marker.showInfoWindow();
        return true;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Returning null here, with getInfoContents also returning null, makes the map use its
        // default window.
        if (!mOverlayList.contains(marker)) {// 不是本图层的marker点，使用默认信息窗口
            return null;
        }
        // A new binding is inflated for each request, so the listener that render sets belongs to
        // this window alone.
        LayoutMapParkBinding binding = LayoutMapParkBinding.inflate(LayoutInflater.from(mContext));
        render(marker, binding);

        return binding.getRoot();
    }

    public void render(Marker marker, final LayoutMapParkBinding binding) {
        if (!mOverlayList.contains(marker)) {// 不是本图层的marker点，直接返回
            return;
        }
        // The title was written by getOverlayOptions as the record index, so a title of "2" reads
        // the third record.
        int position = Integer.valueOf(marker.getTitle());

        if(mPoiResult.getAllPoi() != null && mPoiResult.getAllPoi().get(position) != null) {
            final AParkModel nearbyModel = mPoiResult.getAllPoi().get(position);

            // A null city or county shows up as the text "null".
            binding.cityCountry.setText(nearbyModel.getCity() + " - " + nearbyModel.getCounty());
            binding.industry.setText("行业：" + nearbyModel.getIndustry());
            binding.name.setText(nearbyModel.getName());

            binding.parkType.setText(nearbyModel.getPark_type());
            binding.type.setText(nearbyModel.getType());

            // The record is captured as final, so the button routes to this marker's park even
            // after other windows have been drawn.
            binding.toGaode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    GoToGaoDe(nearbyModel);
                }
            });

        }

    }

    /**
     * Shows a dialog and stops when the Gaode app is not installed. Otherwise it passes the
     * current point as the start and the park as the destination, with every coordinate turned
     * into text.
     */
    private void GoToGaoDe(AParkModel aNearbyModel) {
        // 判断是否安装高德地图
        if (!MapRouteUtils.isInstalled(mContext, MapRouteUtils.GAODE_MAP)) {
            new MessageDialog(mContext, "请您安装高德地图").show();
            return;
        }
        // 启动高德地图
        MapRouteUtils.toGaoDeRoute(mContext, APP_NAME, " ", mCurrentLat
                        + "", mCurrentLng + "", mCurrentAddress,
                " ", aNearbyModel.getLat() + "", aNearbyModel.getLng() + "",aNearbyModel.getName(),"0","0");
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
