/*
 * Draws one marker for each record of an APoiResult that has a location, picks the icon from
 * whether the record is a task, is waiting for inspection or is temporary, and draws an info
 * window whose buttons open a detail screen, a Gaode route or a distance dialog. addToMap replaces
 * the markers placed earlier with new ones built by getOverlayOptions and keeps track of them in
 * mOverlayList. Each title is the record's index in the result, and render parses it back.
 * addMarkerToMap takes a separate path: it adds markers whose icons are views drawn by
 * getInfoWindowRYWZ and whose titles are free text, so getInfoWindow leaves those markers to the
 * default window. The dataType given at construction decides which detail screen opens and is
 * passed on to it.
 */
package com.alrolix.supervise.gty.special201806.map.overlay;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.activity.map.AMapActivity;
import com.alrolix.supervise.gty.special201806.activity.map.CompanyInfoActivity;
import com.alrolix.supervise.gty.special201806.databinding.LayoutMapInfoBinding;
import com.alrolix.supervise.gty.special201806.activity.DetailActivity;
import com.alrolix.supervise.gty.special201806.gyyl.GyylInspectDetailActivity;
import com.alrolix.supervise.gty.special201806.hc.InspectAcitityKt;
import com.alrolix.supervise.gty.special201806.map.MapRouteUtils;
import com.alrolix.supervise.gty.special201806.mgd.MgdDetailActivity;
import com.alrolix.supervise.gty.special201806.mgq.MgqInspectActivity;
import com.alrolix.supervise.gty.special201806.slw.SlwInspectDetailActivity;
import com.alrolix.supervise.gty.special201806.vocs.VocsInspectDetailActivity;
import com.alrolix.supervise.gty.special201806.zwr20.ZwryjInspectActivity;
import com.fenrito.android.platform.dialog.MessageDialog;
import com.fenrito.android.platform.util.DateUtils;
import com.fenrito.android.platform.util.DimensionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用于显示一组Marker的类。
 */
public class APoiOverlay implements AMap.OnMarkerClickListener, AMap.InfoWindowAdapter {

    /** The max number of pois can be shown */
    private static final int MAX_POI_SIZE = 100;

    /** The Context to use */
    private final Context mContext;
    /**
     * Sent as the "TYPE" extra; the value "zcjl" changes the default detail target to
     * DetailActivity.
     */
    private final String dataType;
    /**
     * getOverlayOptions reads this when markers are built and render reads it when a window is
     * drawn, so titles index whatever list this holds at drawing time.
     */
    private APoiResult mPoiResult = null;
    AMap aMap = null;

    private ArrayList<MarkerOptions> mOverlayOptionList = null;
    /**
     * Holds only the markers placed by addToMap. Markers from addMarkerToMap are not recorded
     * here, so removeFromMap leaves them on the map and onMarkerClick returns false for them.
     */
    ArrayList<Marker> mOverlayList = null;

    private Double mCurrentLat;
    private Double mCurrentLng;
    private String mCurrentAddress;
    private static String APP_NAME= "强化督查";

    /**
     * 通过此构造函数创建主页地图Overlay。
     *
     * @param context The context.
     * @param aMap The AMap
     * @param dataType 数据类型
     * @param lat
     * @param lng
     * @param address
     */
    public APoiOverlay(Context context, AMap aMap, String dataType, Double lat, Double lng, String address) {
        this.mContext = context;
        this.aMap = aMap;
        this.dataType = dataType;
        this.mCurrentLat = lat;
        this.mCurrentLng = lng;
        this.mCurrentAddress = address;
        // The fields start as null, so in the constructor both lists are created here.
        if (null == mOverlayOptionList) {
            mOverlayOptionList = new ArrayList<MarkerOptions>();
        }
        if (mOverlayList == null) {
            mOverlayList = new ArrayList<Marker>();
        }
        aMap.setInfoWindowAdapter(this);// 监听信息窗口的渲染事件
    }

    /**
     * 添加Marker到地图中。
     */
    public final void addToMap() {
        if (null == aMap) {
            return;
        }
        // Clearing first makes repeated calls replace the markers instead of piling them up.
        removeFromMap();
        if(getOverlayOptions() != null) {
            mOverlayOptionList.addAll(getOverlayOptions());
        }
        System.out.println("地图渲染开始："+DateUtils.formatDate(new Date(),"HH:mm:ss:SSS"));
        // Passing false keeps the camera where it is.
        List<Marker> markerList = aMap.addMarkers(mOverlayOptionList, false);
        mOverlayList.addAll(null == markerList ? Collections.EMPTY_LIST : markerList);
        System.out.println("地图渲染结束："+DateUtils.formatDate(new Date(),"HH:mm:ss:SSS"));
    }

    /**
     * Adds one marker per record straight to the map, reading the location of every record, so
     * setData must have been given a result with a non-null list. Each icon is a bitmap of a view,
     * so the name, value and time show on the map itself.
     */
    public void addMarkerToMap(){
        for (int i = 0; i < mPoiResult.getAllPoi().size(); i++) {
            ANearbyModel nearbyModel = mPoiResult.getAllPoi().get(i);
            LatLng latLng = new LatLng(nearbyModel.location.latitude,nearbyModel.location.longitude);
            aMap.addMarker(new MarkerOptions()
                    .position(latLng)
                    .draggable(false)
                    .title(nearbyModel.getXM()+" "+nearbyModel.getSCSJ())
                    .snippet(nearbyModel.getJCZ())
                    .icon(BitmapDescriptorFactory.fromView(
                            getInfoWindowRYWZ(nearbyModel.getXM(),nearbyModel.getColor()+"",
                                    nearbyModel.getJCZ(),nearbyModel.getSCSJ()))));
        }

    }

    /**
     * Inflates the layout, tints the image and fills two text lines. For example, XM "A", JCZ "5"
     * and time "10:00" give "时间: 10:00" and "A [ 5 ] ".
     */
    public View getInfoWindowRYWZ(String XM ,String color,String JCZ,String time) {
        View view = View.inflate(mContext, R.layout.layout_rywz_info, null);
        TextView textView1 = (TextView) view
                .findViewById(R.id.textview_mark_info1);
        TextView textView2 = (TextView) view
                .findViewById(R.id.textview_mark_info);
        ImageView imageView = (ImageView) view.findViewById(R.id.imagv_info);
        // setColorFilter with an int applies the colour in SRC_ATOP mode, which tints the drawn
        // pixels of the image.
        imageView.setColorFilter(Integer.parseInt(color));

        time = "时间: "+time;
        JCZ = XM+" [ " + JCZ + " ] ";

        textView1.setText(time);
        textView2.setText(JCZ);
        return view;
    }


    /**
     * 从地图上删除Marker。
     */
    public final void removeFromMap() {
        if (null == aMap) {
            return;
        }
        // Takes each marker off the map, then empties both lists so the next addToMap starts from
        // nothing.
        for (Marker mark : mOverlayList) {
            mark.remove();
        }
        mOverlayOptionList.clear();
        mOverlayList.clear();
    }


    public void setData(APoiResult mPoiResult) {
        this.mPoiResult = mPoiResult;
    }

    /**
     * Returns an empty list rather than null when there is no result or list. The index i becomes
     * each title so that render can find the record later.
     */
    public final List<MarkerOptions> getOverlayOptions() {
        if (mPoiResult != null && mPoiResult.getAllPoi() != null) {
            List<MarkerOptions> markerOptionslist = new ArrayList<MarkerOptions>();
            for (int i = 0; i < mPoiResult.getAllPoi().size(); i++) {
                ANearbyModel poi = mPoiResult.getAllPoi().get(i);
                // A record without a location gets no marker, but its index is still used up, so
                // titles stay equal to list positions.
                if(poi.location == null){
                    continue;
                }
                // The icon set here is replaced in every branch below.
                MarkerOptions markerOptions = new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromAsset("icon_marker_yjc.png"))
                        .title(String.valueOf(i))
                        .position(poi.location);
                // Icon choice: a task waiting for inspection gets icon_rw_djc and any other task
                // gets icon_rw_yjc. A non-task waiting for inspection gets icon_marker_djc and any
                // other non-task gets icon_marker_yjc.
                if ("是".equals(poi.sfrw)) {// 任务
                    if ("是".equals(poi.getSfdjc())) {//是否待检查
                        markerOptions.icon(BitmapDescriptorFactory.fromAsset("icon_rw_djc.png"));
                    } else {
                        markerOptions.icon(BitmapDescriptorFactory.fromAsset("icon_rw_yjc.png"));
                    }
                } else {// 非任务
                    if ("是".equals(poi.getSfdjc())) {
                        markerOptions.icon(BitmapDescriptorFactory.fromAsset("icon_marker_djc.png"));
                    } else {
                        markerOptions.icon(BitmapDescriptorFactory.fromAsset("icon_marker_yjc.png"));
                    }
                    // This check comes after the waiting-for-inspection choice, so a non-task
                    // record with sfls "1" gets icon_rw_yjc_ls either way.
                    if ("1".equals(poi.sfls)) {//临时检查
                        markerOptions.icon(BitmapDescriptorFactory.fromAsset("icon_rw_yjc_ls.png"));
                    }
                }
                markerOptionslist.add(markerOptions);
            }
            return markerOptionslist;
        }
        return Collections.emptyList();
    }

    public APoiResult getPoiResult() {
        return mPoiResult;
    }

    public boolean onPoiClick(int position) {
        if(mPoiResult.getAllPoi() != null && mPoiResult.getAllPoi().get(position) != null) {
            final ANearbyModel nearbyModel = mPoiResult.getAllPoi().get(position);

            TextView textView = new TextView(mContext);
            textView.setBackgroundColor(Color.GRAY);
            int padding = DimensionUtils.dip2Px(mContext, 8);
            textView.setPadding(padding, padding, padding, padding);
            textView.setText(nearbyModel.getWrymc());
            textView.setTextColor(Color.WHITE);

            LayoutMapInfoBinding binding = LayoutMapInfoBinding.inflate(LayoutInflater.from(mContext));

            binding.wrymc.setText(nearbyModel.getWrymc());
            StringBuilder stringBuilder = new StringBuilder();
            if(!TextUtils.isEmpty(nearbyModel.sfmc)) {
                stringBuilder.append(nearbyModel.sfmc);
            }
            if(!TextUtils.isEmpty(nearbyModel.dsmc)) {
                stringBuilder.append(" - ");
                stringBuilder.append(nearbyModel.dsmc);
            }
            if(!TextUtils.isEmpty(nearbyModel.qxmc)) {
                stringBuilder.append(" - ");
                stringBuilder.append(nearbyModel.qxmc);
            }
            binding.wrydz.setText(stringBuilder);
            binding.xydm.setText("信用代码: " + nearbyModel.shxydm);
            binding.hylx.setText("行业: " + nearbyModel.hylx);
            binding.distance.setText(nearbyModel.distance);

            binding.toDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
        // Markers that are not in this overlay return false and go to other handling. Returning
        // true after showing the window marks the click as handled.
        if(!mOverlayList.contains(marker)) {// 不是企业marker点，直接返回
            return false;
        }
        // 显示信息窗口
        marker.showInfoWindow();
        return true;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Markers whose title is not an index, such as those from addMarkerToMap, use the default
        // info window.
        if (TextUtils.isEmpty(marker.getTitle()) || !TextUtils.isDigitsOnly(marker.getTitle())) {
            return null;
        }
        // A new binding is inflated for each request, so the listeners that render sets belong to
        // this window alone.
        LayoutMapInfoBinding binding = LayoutMapInfoBinding.inflate(LayoutInflater.from(mContext));
        render(marker, binding);

        return binding.getRoot();
    }

    public void render(Marker marker, final LayoutMapInfoBinding binding) {
        // getInfoWindow has already made sure the title holds only digits. A title of "3" reads
        // the fourth record of mPoiResult.
        int position = Integer.valueOf(marker.getTitle());

        if(mPoiResult.getAllPoi() != null && mPoiResult.getAllPoi().get(position) != null) {
            final ANearbyModel nearbyModel = mPoiResult.getAllPoi().get(position);

            binding.rwlx.setText(nearbyModel.rwlxmc);
            binding.wrymc.setText(nearbyModel.getWrymc());
            // Joins the non-empty sfmc, dsmc and qxmc values with " - "; with all three set to a,
            // b and c the text is "a - b - c".
            StringBuilder stringBuilder = new StringBuilder();
            if(!TextUtils.isEmpty(nearbyModel.sfmc)) {
                stringBuilder.append(nearbyModel.sfmc);
            }
            if(!TextUtils.isEmpty(nearbyModel.dsmc)) {
                stringBuilder.append(" - ");
                stringBuilder.append(nearbyModel.dsmc);
            }
            if(!TextUtils.isEmpty(nearbyModel.qxmc)) {
                stringBuilder.append(" - ");
                stringBuilder.append(nearbyModel.qxmc);
            }

            // Maps each rwlx code to the activity opened for it. The click handler looks up this
            // map only after checking that the code is one of its seven keys.
            Map<String, Class> map = new HashMap<>();
            map.put("GYLY", GyylInspectDetailActivity.class);
            map.put("VOCS", VocsInspectDetailActivity.class);
            map.put("SLW", SlwInspectDetailActivity.class);
            map.put("ZWR", ZwryjInspectActivity.class);
            map.put("MGQ", MgqInspectActivity.class);
            map.put("MGD",MgdDetailActivity.class);
            map.put("HC", InspectAcitityKt.class);

            binding.wrydz.setText(stringBuilder);
            binding.xydm.setText("信用代码: " + nearbyModel.shxydm);
            binding.hylx.setText(nearbyModel.wrydz);
            binding.distance.setText(nearbyModel.distance);

            // The target is chosen in order: CompanyInfoActivity by default, DetailActivity when
            // dataType is "zcjl", and then the activity mapped to a listed rwlx code, which
            // overrides both. The extras XH, SFRW and TYPE are added for every target.
            binding.toDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳转到检查详情
                    Intent intent = new Intent(mContext, CompanyInfoActivity.class);
                    if("zcjl".equals(dataType)) {
                        intent.setClass(mContext, DetailActivity.class);
                    }
                    if("VOCS".equals(nearbyModel.rwlx) || "GYLY".equals(nearbyModel.rwlx)
                            || "SLW".equals(nearbyModel.rwlx) || "ZWR".equals(nearbyModel.rwlx)
                            || "MGQ".equals(nearbyModel.rwlx) || "MGD".equals(nearbyModel.rwlx)
                            || "HC".equals(nearbyModel.rwlx)) {
                        intent.putExtra("STATE", 95);
                        intent.setClass(mContext, map.get(nearbyModel.rwlx));
                    }

                    // Only the ZWR code gets the extra DETAIL_STATE value in addition to STATE.
                    if("ZWR".equals(nearbyModel.rwlx)){
                        intent.putExtra("DETAIL_STATE",63);
                    }
                    intent.putExtra("XH", nearbyModel.getXh());
                    intent.putExtra("SFRW", nearbyModel.sfrw);
                    intent.putExtra("TYPE", dataType);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            });

            binding.toGaode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoToGaoDe(nearbyModel);
                }
            });

            // The distance is shown only when the context is an AMapActivity, measured from its
            // mCurrentPoint. Below 1000 it shows plain metres; otherwise it shows kilometres with
            // two decimals, so 1534.7 m becomes "1.53千米".
            binding.distanceCal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LatLng end = new LatLng(Double.valueOf(nearbyModel.location.latitude),Double.valueOf(nearbyModel.location.longitude));
                    if(mContext instanceof AMapActivity) {
                        float distance = AMapUtils.calculateLineDistance(((AMapActivity) mContext).mCurrentPoint, end);
                        String message = "";
                        if(distance < 1000) {
                            message = "与当前位置距离为：" + distance + "米";
                        } else {
                            message = "与当前位置距离为：" + String.format("%.2f",(distance / 1000)) + "千米";
                        }
                        new MessageDialog(mContext, message).show();
                    }
                }
            });
        }

    }

    /**
     * Shows a dialog and stops when the Gaode app is missing. Otherwise it passes the current
     * point as the start and the record's location and wrymc as the destination, with coordinates
     * turned into text.
     */
    private void GoToGaoDe(ANearbyModel aNearbyModel) {
        // 判断是否安装高德地图
        if (!MapRouteUtils.isInstalled(mContext, MapRouteUtils.GAODE_MAP)) {
            new MessageDialog(mContext, "请您安装高德地图").show();
            return;
        }
        // 启动高德地图
        MapRouteUtils.toGaoDeRoute(mContext, APP_NAME, " ", mCurrentLat
                        + "", mCurrentLng + "", mCurrentAddress,
                " ", aNearbyModel.location.latitude + "", aNearbyModel.location.longitude + "",aNearbyModel.wrymc,"0","0");
    }

    /**
     * Together with the null from getInfoWindow for markers whose title is not an index, this
     * leaves the map's default window for those markers.
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
