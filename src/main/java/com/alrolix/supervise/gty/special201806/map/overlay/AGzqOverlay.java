/*
 * Places a marker for each located point of an AGzqResult on an AMap and shows a custom info
 * window for those markers, with a button that starts route planning from the location given to
 * the constructor. The constructor registers the overlay as the map's info-window adapter but not
 * as its marker-click listener. setData only stores the result; addToMap then clears earlier
 * markers, builds options from the stored points and caches the added markers. Each marker's title
 * holds its point's list index, which render parses back to find the record.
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
import com.alrolix.supervise.gty.special201806.databinding.LayoutMapGzqBinding;
import com.alrolix.supervise.gty.special201806.map.MapRouteUtils;
import com.fenrito.android.platform.dialog.MessageDialog;
import com.fenrito.android.platform.util.DateUtils;
import com.fenrito.android.platform.util.DimensionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class AGzqOverlay implements AMap.OnMarkerClickListener
        ,AMap.InfoWindowAdapter {

    private AGzqResult mPoiResult = null;
    private final Context mContext;
    /**
     * A null map makes addToMap and removeFromMap return immediately.
     */
    AMap aMap=null;

    /**
     * Route origin for GoToGaoDe; a null value is concatenated into the link as the text "null".
     */
    private Double mCurrentLat;
    private Double mCurrentLng;
    private String mCurrentAddress;
    private static String APP_NAME = "强化督查";

    public AGzqOverlay(Context context,
                      AMap amap,
                      Double currentLat,
                      Double currentLng,
                      String currentAddress) {

        this.mContext = context;
        aMap=amap;
        mCurrentLat=currentLat;
        mCurrentLng=currentLng;
        mCurrentAddress=currentAddress;
        //显示在地图上的地图标记信息集合
        if (mOverlayOptionList == null){
            mOverlayOptionList = new ArrayList<>();
        }
        //Marker集合
        if (mOverlayList == null){
            mOverlayList = new ArrayList<>();
        }
        // Replaces any adapter set on the map before; markers from other layers still get the
        // default window because getInfoWindow returns null for them.
        amap.setInfoWindowAdapter(this);
    }

    /**
     * 添加地图元素到地图上
     */


    public final void addToMap() {
        if (aMap == null) {
            return;
        }
        // Clearing first keeps repeated calls from stacking duplicate markers and empties the
        // option list before it is refilled.
        removeFromMap();
        if (getOverlayOptions() != null) {
            mOverlayOptionList.addAll(getOverlayOptions());
        }
        System.out.println("地图渲染开始：" + DateUtils.formatDate(new Date(),"HH:mm:ss:SSS"));
        // The false argument asks AMap not to move the camera to the new markers.
        List<Marker> markerList = aMap.addMarkers(mOverlayOptionList, false);
        if (markerList == null) {
            markerList = Collections.emptyList();
        }
        // Cached so removeFromMap can remove them and so the click and info-window handlers can
        // tell this overlay's markers apart.
        mOverlayList.addAll(markerList);
        System.out.println("地图渲染结束：" + DateUtils.formatDate(new Date(),"HH:mm:ss:SSS"));
    }

    /**
     * 从地图清除所有本元素
     */
    public final void removeFromMap() {
        if (aMap == null) {
            return;
        }
        for (Marker marker : mOverlayList) {
            marker.remove();
        }
        mOverlayOptionList.clear();
        mOverlayList.clear();
    }

    /**
     * 缓存Marker集合
     */
    ArrayList<Marker> mOverlayList = null;
    /**
     * 缓存显示在地图上的对象集合
     */
    private ArrayList<MarkerOptions> mOverlayOptionList = null;

    /**
     * Markers are not updated here; addToMap must follow. Changing the data while old markers
     * remain changes which record their title indexes point to.
     */
    public void setData(AGzqResult result) {
        this.mPoiResult = result;
    }

    private static final int MAX_POI_SIZE = 100;
    /**
     * 生成可供添加至地图的Marker列表
     *
     * @return 可供添加至地图的Marker列表
     */
    public final List<MarkerOptions> getOverlayOptions() {
        // With no result or a null list this returns an immutable empty list.
        if (mPoiResult != null &&mPoiResult.getAllPoi() != null) {
            List<MarkerOptions> markerOptionsList = new ArrayList<>();
            for (int i = 0; i < mPoiResult.getAllPoi().size(); i++) {
                AGzqModel parkInfo = mPoiResult.getAllPoi().get(i);
                // Points missing a coordinate get no marker, but the loop index still advances:
                // for [A without coordinates, B] the single marker is titled "1" and maps back to
                // B.
                if (parkInfo.JD == null || parkInfo.WD == null) {
                    continue;
                }
                // LatLng takes latitude first, so WD is latitude and JD longitude.
                LatLng latLng = new LatLng(parkInfo.WD, parkInfo.JD);
                //生成地图标记
                markerOptionsList.add(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromAsset("icon_map_yq.png"))
                        .title(String.valueOf(i))
                        .position(latLng));
            }
            return markerOptionsList;
        }
        return Collections.emptyList();
    }

    /**
     * 获取缓存数据的方法
     */
    public AGzqResult getPoiResult() {
        return mPoiResult;
    }

    /*** 对marker标注点点击响应事件*/
    public boolean onPoiClick(int index) {
        // Needs a non-null result and an index inside the list, else get throws; the return value
        // is false in every case.
        if(mPoiResult.getAllPoi() != null &&mPoiResult.getAllPoi().get(index) != null) {
            AGzqModel info = mPoiResult.getAllPoi().get(index);
            TextView text = new TextView(mContext);
            text.setBackgroundColor(Color.GRAY);
            int padding= DimensionUtils.dip2Px(mContext,8);
            text.setPadding(padding,padding,padding,padding);
            text.setTextColor(Color.WHITE);
        }
        return false;
    }

    /*** 点击marker时显示信息窗口*/

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Only this overlay's markers open the info window and consume the click.
        if (mOverlayList.contains(marker)) {
            marker.showInfoWindow();
            return true;
        }
        return false;
    }


    @Override
    public View getInfoWindow(final Marker marker) {
        if (!mOverlayList.contains(marker)) {// 不是本图层的marker点，使用默认信息窗口
            return null;
        }
        // A new layout is inflated for every request, so listeners set in render belong to that
        // view alone.
        LayoutMapGzqBinding binding = LayoutMapGzqBinding.inflate(LayoutInflater.from(mContext));
        render(marker, binding);
        return binding.getRoot();
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }


    public void render(Marker marker, LayoutMapGzqBinding binding) {
        // The title was written as String.valueOf(i) in getOverlayOptions, and only markers in
        // mOverlayList reach here, so the parse gets a number.
        int index = Integer.valueOf(marker.getTitle());

        // get throws for an out-of-range index; the check guards only a null list and null
        // entries.
        if (mPoiResult.getAllPoi() != null && mPoiResult.getAllPoi().get(index) != null) {
            AGzqModel nearbyModel = mPoiResult.getAllPoi().get(index);
            binding.name.setText(nearbyModel.QYMC);
            binding.xydm.setText(nearbyModel.TYSHXYDM);
            // Null fields are shown as the text "null".
            binding.cityCountry.setText(nearbyModel.SF + " - " + nearbyModel.DS + " - " + nearbyModel.QX);

            binding.industry.setText("行业名称：" + nearbyModel.HYMC);
            binding.industryCode.setText("行业代码：" + nearbyModel.HYBM);
            binding.registerAddr.setText("注册地址：" + nearbyModel.ZCDZ);
            binding.addr.setText("生产经营场所地址：" + nearbyModel.SCJYCSDZ);
            binding.pwxk.setText("排污许可证管理类别：" + nearbyModel.PWXKZGLLB);
            binding.wg.setText("所在网格：" + nearbyModel.SZWG);

            binding.toGaode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoToGaoDe(nearbyModel);

                }
            });
        }
    }

    private void GoToGaoDe(AGzqModel nearbyModel) {
        // toGaoDeRoute pins its intent to GAODE_MAP, so without that app it would throw; a dialog
        // is shown instead.
        if (!MapRouteUtils.isInstalled(mContext, MapRouteUtils.GAODE_MAP)) {
            new MessageDialog(mContext, "请您安装高德地图").show();
            return;
        }
        // sid and did are a single space, which toGaoDeRoute drops by trimmed length; coordinates
        // become text by concatenation, so 30.5 gives "30.5", and dev and t are both "0".
        MapRouteUtils.toGaoDeRoute(mContext, APP_NAME, " ", mCurrentLat + "", mCurrentLng + "", mCurrentAddress,
                " ", nearbyModel.WD + "", nearbyModel.JD + "",
                nearbyModel.QYMC, "0", "0");
    }

}
