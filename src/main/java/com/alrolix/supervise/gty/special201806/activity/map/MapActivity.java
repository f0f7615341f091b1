/*
 * Shows a Baidu map of enterprise records around a point and lets the user switch among four query
 * modes and several filters. A location fix arrives through a broadcast receiver and becomes both
 * the current location and the query center. It triggers a POST whose response is parsed into
 * NearbyModel lists and drawn as clickable markers with an info window; taps on the map or on a
 * map POI requery around the tapped point. clickType picks the service for each query,
 * overlay_type picks which cached list is drawn, and isWindowShow makes a map tap close an open
 * info window instead of querying. A separate trace path turns a list of points into a textured
 * polyline and an arrow marker that a background thread walks along, posting each move to the main
 * thread.
 */
package com.alrolix.supervise.gty.special201806.activity.map;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.activity.BaseActivity;
import com.alrolix.supervise.gty.special201806.bean.Location;
import com.alrolix.supervise.gty.special201806.databinding.ActivityMapBinding;
import com.alrolix.supervise.gty.special201806.databinding.LayoutMapInfoBinding;
import com.alrolix.supervise.gty.special201806.databinding.LayoutWhiteMapInfoBinding;
import com.alrolix.supervise.gty.special201806.map.overlay.NearbyModel;
import com.alrolix.supervise.gty.special201806.map.overlay.PoiOverlay;
import com.alrolix.supervise.gty.special201806.map.overlay.PoiResult;
import com.alrolix.supervise.gty.special201806.net.InvokeParams;
import com.alrolix.supervise.gty.special201806.net.ServiceType;
import com.alrolix.supervise.gty.special201806.receiver.LocationBroadcastReceiver;
import com.alrolix.supervise.gty.special201806.service.BDLocationService;
import com.alrolix.supervise.gty.special201806.utils.TimeHttpTask;
import com.fenrito.android.platform.http.ResponseProcessor;
import com.fenrito.android.platform.util.DimensionUtils;
import com.fenrito.android.platform.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for its own buttons and as the listener for the filter radio group.
 */
public class MapActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Last fix delivered by the receiver; it stays null until the first broadcast, and
     * onCheckedChanged and drawNearbyOverlay both test it before use.
     */
    private Location mCurrentLocation;

    private BaiduMap mBaiduMap;
    private MapView mMapView;
    /**
     * Holds the data array of the last trace response from getTraceData.
     */
    private JSONArray array;
    /**
     * Texture applied to the trace polyline built in generateTrace.
     */
    private BitmapDescriptor mBlueTexture = BitmapDescriptorFactory
            .fromAsset("icon_road_blue_arrow.png");
    /**
     * Every record of the last nearby response; djcModelList and yjcModelList split the same
     * objects by the SFDJC field, and drawNearby clears and refills all three together.
     */
    private List<NearbyModel> allModelList = new ArrayList<>();
    private List<NearbyModel> djcModelList = new ArrayList<>();
    private List<NearbyModel> yjcModelList = new ArrayList<>();
    /**
     * Chooses the cached list that drawNearbyOverlay shows: 0 for allModelList, 1 for
     * djcModelList, 2 for yjcModelList, and any other value falls back to allModelList.
     */
    private int overlay_type = 0;

    private BDLocationService locationService;
    /**
     * True while receiver is registered. startLocate registers it at most once, and the receiver
     * and onDestroy unregister it only when it is registered, since unregistering an unregistered
     * receiver throws.
     */
    private boolean isRegister = false;
    /**
     * Set when a marker click opens an info window and cleared when a map tap hides it.
     */
    private boolean isWindowShow = false;
    /**
     * Query mode used by getNearbyData; onClick only ever sets it to "rwzp", "fj", "zcjl" or
     * "bmd", which keeps invokeParams non-null there.
     */
    private String clickType = "rwzp";

    private ActivityMapBinding binding;
    /**
     * Handles one location fix per startLocate call: after the first non-null location it
     * unregisters itself and stops the location service, so another fix needs another startLocate.
     */
    private LocationBroadcastReceiver receiver = new LocationBroadcastReceiver() {
        @Override
        public void doSomething(Location location) {
            if (location == null) {
                return;
            }
            // The coordinates are passed on as strings, longitude as JD and latitude as WD,
            // matching the parameter order of getNearbyData.
            String latitude = location.getLatitude() + "";
            String longitude = location.getLongitude() + "";
            location.getAddr();
            // 确定当前坐标
            mCurrentLocation = location;
            // The query center starts at the fix; later map and POI taps overwrite it without
            // touching mCurrentLocation.
            mCurrentPoint = new LatLng(location.getLatitude(), location.getLongitude());
            unregisterReceiver(this);
            isRegister = false;
            locationService.stop();

            // 若网络不通，则不执行
            if (!NetworkUtils.isNetworkOpened(MapActivity.this.getApplicationContext())) {
                return;
            }
            // Requeries around the fix using the current clickType.
            getNearbyData(longitude, latitude);
        }
    };

    /**
     * Keeps the trace thread looping; onDestroy sets it false, but the loop checks it only before
     * each full pass over the points, so a pass already in progress runs to its end.
     */
    private boolean traceStart = true;
    private Marker mMoveMarker;
    /**
     * Trace points in server order, built by generateTrace; trace reads consecutive pairs as
     * segments.
     */
    private List<LatLng> points;
    private Polyline mPolyline;
    /**
     * Main-looper handler that the trace thread uses to run marker updates on the main thread.
     */
    private Handler mHandler;
    /**
     * Milliseconds the trace thread sleeps between steps.
     */
    private static final int TIME_INTERVAL = 80;
    // 实现平滑移动，此处的变量可调整。具体表现为数值越大，小车走的越快
    private static final double DISTANCE = 0.00002;
    /**
     * Center of the latest query: the last fix, a tapped map point or a tapped POI; nearbyBtn
     * forwards it to the list screen.
     */
    private LatLng mCurrentPoint;

    /**
     * Inflates the view binding, titles the action bar with the logged-in user's getJcz value,
     * wires the views, then starts the first location request, which leads to the first query.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMapBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        initActionBar(SystemConfig.getInstance().getLoginedUser().getJcz());

        initView();
        initBDMapService();
    }

    /**
     * 初始化View
     */
    private void initView() {
        // Created before any trace animation can run, since trace posts to it.
        mHandler = new Handler(Looper.getMainLooper());
        // 1. 获得MapView
        mMapView = binding.bmapView;
        // 2. 获得百度地图
        mBaiduMap = mMapView.getMap();

        binding.locateBtn.setOnClickListener(this);
        binding.nearbyBtn.setOnClickListener(this);
        binding.allBtn.setOnClickListener(this);
        binding.fjBtn.setOnClickListener(this);
        binding.rwzpBtn.setOnClickListener(this);
        binding.zcjlBtn.setOnClickListener(this);
        binding.bmdBtn.setOnClickListener(this);
        binding.radioGroup.setOnCheckedChangeListener(this);
        binding.fjBtn.setBackgroundResource(R.drawable.shape_radio_default);
        binding.zcjlBtn.setBackgroundResource(R.drawable.shape_radio_default);
        binding.rwzpBtn.setBackgroundResource(R.drawable.shape_map_selected);
        binding.bmdBtn.setBackgroundResource(R.drawable.shape_radio_default);

        // A plain map tap either closes the open info window or, when none is open, requeries
        // around the tapped point with the current clickType.
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                if (isWindowShow) {
                    mBaiduMap.hideInfoWindow();
                    isWindowShow = false;
                    return;
                }
                mCurrentPoint = latLng;
                getNearbyData(latLng.longitude + "", latLng.latitude + "");
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                // A POI tap always requeries around the POI position, even while an info window is
                // open, and returns false.
                Log.d(TAG, "onMapPoiClick: " + mapPoi.getPosition().longitude + "," + mapPoi.getPosition().latitude);
                mCurrentPoint = mapPoi.getPosition();
                getNearbyData(mapPoi.getPosition().longitude + "", mapPoi.getPosition().latitude + "");
                return false;
            }
        });
    }

    /**
     * Creates the location service only once, then starts locating.
     */
    private void initBDMapService() {
        if (locationService == null) {
            locationService = new BDLocationService(this, mMapView);
        }
        startLocate();
    }

    /**
     * Starts the service on every call; the receiver hears the fix through the filter action named
     * after BDLocationService.
     */
    private void startLocate() {
        locationService.start();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.alrolix.supervise.gty.special201806.service.BDLocationService");
        // Repeated calls, such as tapping the locate button twice before a fix, keep a single
        // registration.
        if (!isRegister) {
            registerReceiver(receiver, filter);
            isRegister = true;
        }
    }

    /**
     * JD is longitude and WD latitude, sent as strings together with the user's getJcz and getLc
     * values. The service follows clickType: rwzp to GET_MAP_DATA_RWTS, fj to GET_MAP_DATA_NEARBY,
     * zcjl to GET_MAP_DATA_ZCJL, bmd to GET_MAP_DATA_BMD. clickType must be one of these four, or
     * invokeParams stays null when the parameters are added.
     */
    private void getNearbyData(String JD, String WD) {
        InvokeParams invokeParams = null;
        if (clickType.equals("rwzp")) {
            invokeParams = new InvokeParams(ServiceType.GET_MAP_DATA_RWTS);
        } else if (clickType.equals("fj")) {
            invokeParams = new InvokeParams(ServiceType.GET_MAP_DATA_NEARBY);
        } else if (clickType.equals("zcjl")) {
            invokeParams = new InvokeParams(ServiceType.GET_MAP_DATA_ZCJL);
        } else if (clickType.equals("bmd")) {
            invokeParams = new InvokeParams(ServiceType.GET_MAP_DATA_BMD);
        }

        invokeParams.addQueryStringParameter("JD", JD);
        invokeParams.addQueryStringParameter("WD", WD);
        invokeParams.addQueryStringParameter("JCZMC", SystemConfig.getInstance().getLoginedUser().getJcz());
        invokeParams.addQueryStringParameter("LC", SystemConfig.getInstance().getLoginedUser().getLc());
        new TimeHttpTask(this, "加载企业信息...").executePost(invokeParams, true, new ResponseProcessor<JSONObject>() {

            @Override
            public void onSuccessTyped(JSONObject jsonObject) {
                // Drawing happens only when result is "1" and the data array is non-empty. A
                // different result, a missing or empty array, or a failed request all show the
                // same toast and leave the map unchanged.
                String result = jsonObject.optString("result");

                if (!"1".equals(result)) {
                    Toast.makeText(getContext(), "未查询到企业信息", Toast.LENGTH_LONG).show();
                    return;
                }

                JSONArray array = jsonObject.optJSONArray("data");
                if (array != null && array.length() > 0) {
                    drawNearby(array);
                } else {
                    Toast.makeText(getContext(), "未查询到企业信息", Toast.LENGTH_LONG).show();
                    return;
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();

                // Closes the task's dialog if it is still showing before the toast appears.
                if (getDialog() != null && getDialog().isShowing()) {
                    getDialog().dismiss();
                }
                Toast.makeText(getContext(), "未查询到企业信息", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Rebuilds the three cached lists from the response and redraws. Each element becomes one
     * NearbyModel placed in allModelList and in exactly one of the other two lists. An element
     * that is not a JSON object throws JSONException and is skipped, so the remaining elements
     * still load.
     */
    private void drawNearby(JSONArray array) {
        allModelList.clear();
        djcModelList.clear();
        yjcModelList.clear();

        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject object = array.getJSONObject(i);
                // WD is latitude and JD longitude, so LatLng takes WD first; optDouble gives NaN
                // for a missing or non-numeric value.
                double WD = object.optDouble("WD");
                double JD = object.optDouble("JD");
                LatLng nearbyLatio = new LatLng(WD, JD);
                NearbyModel nearbyModel = new NearbyModel();
                nearbyModel.setXh(object.optString("XH"));
                nearbyModel.setWrymc(object.optString("WRYMC"));
                nearbyModel.setWrydz(object.optString("WRYDZ"));
                nearbyModel.setSfmc(object.optString("SFMC"));
                nearbyModel.setDsmc(object.optString("DSMC"));
                nearbyModel.setQxmc(object.optString("QXMC"));
                nearbyModel.setSfdjc(object.optString("SFDJC"));
                nearbyModel.setXzmc(object.optString("SSXZ"));
                nearbyModel.setShxydm(object.optString("SHXYDM"));
                nearbyModel.setHylx(object.optString("HYLX"));
                nearbyModel.setDistance(object.optString("DISTANCE"));
                nearbyModel.setSfrw(object.optString("SFRW"));
                nearbyModel.setLocation(nearbyLatio);
                nearbyModel.setRwnr(object.optString("RWMC"));
                nearbyModel.setWrlx(object.optString("WRLX"));
                allModelList.add(nearbyModel);
                // Only the exact text "是" counts as djc; an empty, missing or any other value goes
                // to yjcModelList.
                if ("是".equals(object.optString("SFDJC"))) {
                    djcModelList.add(nearbyModel);
                } else {
                    yjcModelList.add(nearbyModel);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        drawNearbyOverlay();
    }

    /**
     * Clears every overlay on the map, including any trace polyline and arrow, then redraws the
     * fix marker and the markers of the list picked by overlay_type. It runs after each new
     * response and also when a filter radio changes; in the second case it reuses the cached lists
     * without a request.
     */
    private void drawNearbyOverlay() {
        if (mBaiduMap != null) {
            mBaiduMap.clear();

            // Before the first fix there is no position marker and no recentering, only the record
            // markers.
            if (mCurrentLocation != null) {
                //  我位置
                LatLng latLng = new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
                // Centers on the fix at zoom 18 before the record markers are added.
                positioning(mBaiduMap, latLng);
                // 绘制当前位置标记
                BitmapDescriptor bitmap = BitmapDescriptorFactory
                        .fromResource(R.drawable.ic_current_location);
                //构建MarkerOption，用于在地图上添加Marker
                MarkerOptions option = new MarkerOptions()
                        .position(latLng)
                        .icon(bitmap);
                //在地图上添加Marker，并显示
                mBaiduMap.addOverlay(option);
            }

            PoiResult poiResult = new PoiResult();
            switch (overlay_type) {
                case 0:
                    poiResult.setNearbyModelList(allModelList);
                    break;
                case 1:
                    poiResult.setNearbyModelList(djcModelList);
                    break;
                case 2:
                    poiResult.setNearbyModelList(yjcModelList);
                    break;
                default:
                    poiResult.setNearbyModelList(allModelList);
            }
            // Each new overlay replaces the previous marker click listener, so clicks resolve
            // against the list just drawn.
            MyPoiOverlay poiOverlay = new MyPoiOverlay(mBaiduMap);
            mBaiduMap.setOnMarkerClickListener(poiOverlay);
            poiOverlay.setData(poiResult);
            poiOverlay.addToMap();
            poiOverlay.zoomToSpan();
        }
    }

    /**
     * Marker overlay for nearby records. A click opens an info window with the record's name,
     * region, task name, pollution type and distance, plus a button that leads to the detail
     * screen.
     */
    private class MyPoiOverlay extends PoiOverlay {
        public MyPoiOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        /**
         * i indexes the overlay's PoiResult list. The window is anchored at the record's location
         * with a y offset of -100. Returning true marks the click as handled, whether or not a
         * window opened.
         */
        @Override
        public boolean onPoiClick(int i) {
            if (getPoiResult().getAllPoi() != null && getPoiResult().getAllPoi().get(i) != null) {
                final NearbyModel nearbyModel = getPoiResult().getAllPoi().get(i);
                TextView textView = new TextView(BMapManager.getContext());
                textView.setBackgroundColor(Color.GRAY);
                int padding = DimensionUtils.dip2Px(BMapManager.getContext(), 8);
                textView.setPadding(padding, padding, padding, padding);
                textView.setText(nearbyModel.getWrymc());
                textView.setTextColor(Color.WHITE);
                LayoutMapInfoBinding binding = LayoutMapInfoBinding.inflate(LayoutInflater.from(BMapManager.getContext()));
                binding.wrymc.setText(nearbyModel.getWrymc());
                // The region text joins sfmc, dsmc and qxmc with " - " and skips empty parts: all
                // three give "A - B - C", while an empty sfmc gives " - B - C".
                StringBuilder sb = new StringBuilder();
                if (!TextUtils.isEmpty(nearbyModel.sfmc)) {
                    sb.append(nearbyModel.sfmc);
                }
                if (!TextUtils.isEmpty(nearbyModel.dsmc)) {
                    sb.append(" - ").append(nearbyModel.dsmc);
                }
                if (!TextUtils.isEmpty(nearbyModel.qxmc)) {
                    sb.append(" - ").append(nearbyModel.qxmc);
                }
                binding.wrydz.setText(sb);
                binding.xydm.setText("任务类别: " + nearbyModel.rwnr);
                binding.hylx.setText("污染类型: " + nearbyModel.wrlx);
                binding.distance.setText(nearbyModel.distance);
                // Opens CompanyInfoActivity for this record; XH and RWXH both carry xh, alongside
                // the SFRW and SFDJC values.
                binding.toDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(MapActivity.this, CompanyInfoActivity.class);
                        i.putExtra("XH", nearbyModel.xh);
                        i.putExtra("SFRW", nearbyModel.sfrw);
                        i.putExtra("SFDJC", nearbyModel.sfdjc);
                        i.putExtra("RWXH", nearbyModel.xh);
                        MapActivity.this.startActivity(i);
                    }
                });
                InfoWindow mInfoWindow = new InfoWindow(binding.getRoot(), nearbyModel.location, -100);
                //使InfoWindow生效
                mBaiduMap.showInfoWindow(mInfoWindow);
                // Marks the window as open so the next plain map tap closes it rather than
                // requerying.
                isWindowShow = true;
            }
            return true;
        }
    }

    /**
     * Applies the same zoom-18 status centered on ll twice, first at once and then as an
     * animation.
     */
    private void positioning(BaiduMap baiduMap, LatLng ll) {
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(
                new MapStatus.Builder()
                        .target(ll)
                        .zoom(18.0f)
                        .build());
        //改变地图状态
        baiduMap.setMapStatus(mapStatusUpdate);
        baiduMap.animateMapStatus(mapStatusUpdate);
    }

    //****************执法轨迹画图代码**********************

    private void getTraceData() {
        // Requests trace points for the logged-in user's id. A result of "1" with a non-empty data
        // array is stored in array and drawn by generateTrace; anything else is ignored, apart
        // from a printed stack trace on error.
        InvokeParams invokeParams = new InvokeParams(ServiceType.GET_TRACE_DATA);
        invokeParams.addQueryStringParameter("yhid", SystemConfig.getInstance().getLoginedUser().getUserId());
        new TimeHttpTask(this).executePost(invokeParams, false, new ResponseProcessor<JSONObject>() {

            @Override
            public void onSuccessTyped(JSONObject jsonObject) {
                String result = jsonObject.optString("result");
                if (!"1".equals(result)) {
                    return;
                }

                array = jsonObject.optJSONArray("data");
                if (array != null && array.length() > 0) {
                    try {
                        generateTrace(array);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
            }
        });
    }

    /**
     * Runs trace on a new thread and starts another thread on each call. generateTrace must have
     * run first, since trace reads points and mMoveMarker.
     */
    private void startAnimation() {
        new Thread(trace).start();
    }

    /**
     * Moves mMoveMarker along each segment of points in turn, repeating the route while traceStart
     * holds. For each segment it snaps the marker to the start and posts the segment's rotation.
     * It then steps latitude from start toward end by getXMoveDistance, derives longitude from the
     * segment's line, and posts each new position with an 80 ms sleep between steps.
     */
    private Runnable trace = new Runnable() {

        @Override
        public void run() {
            while (traceStart) {
                for (int i = 0; i < points.size() - 1; i++) {
                    final LatLng startPoint = points.get(i);
                    final LatLng endPoint = points.get(i + 1);
                    mMoveMarker.setPosition(startPoint);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mMapView == null) {
                                return;
                            }
                            mMoveMarker.setRotate((float) getAngle(startPoint, endPoint));
                        }
                    });
                    double slope = getSlope(startPoint, endPoint);
                    // Sets the step direction: when latitude falls along the segment,
                    // xMoveDistance is positive and j counts down; otherwise it is negative and j
                    // counts up.
                    boolean isYReduce = startPoint.latitude > endPoint.latitude;
                    double inter = getInterception(slope, startPoint);
                    double xMoveDistance = isYReduce ?
                            getXMoveDistance(slope) :
                            -1 * getXMoveDistance(slope);
                    // With isYReduce true the loop runs while j is above the end latitude; with it
                    // false, it runs while j is at most the end latitude. Example: a due-north
                    // segment of 0.001 degrees, stepped by DISTANCE 0.00002, takes about 50 steps,
                    // or 4 seconds at 80 ms each.
                    for (double j = startPoint.latitude; !((j > endPoint.latitude) ^ isYReduce); j = j - xMoveDistance) {
                        final LatLng latLng;
                        // A vertical segment keeps the start's longitude; any other segment solves
                        // lat = slope * lng + inter for longitude.
                        if (slope == Double.MAX_VALUE) {
                            latLng = new LatLng(j, startPoint.longitude);
                        } else {
                            latLng = new LatLng(j, (j - inter) / slope);
                        }
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (mMapView == null) {
                                    return;
                                }
                                mMoveMarker.setPosition(latLng);
                            }
                        });
                        try {
                            // This interval and the step size together fix how fast the marker
                            // moves.
                            Thread.sleep(TIME_INTERVAL);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    };


    /**
     * Replaces points with the response's coordinates and draws them as a polyline of width 10 in
     * color 0xAAFF0000 with the blue texture. It then adds a flat arrow marker, anchored at its
     * icon's center, at the first point and rotated for the first segment. The data must hold at
     * least two points, since getAngle(0) throws otherwise.
     */
    private void generateTrace(JSONArray array) throws JSONException {
        points = new ArrayList<LatLng>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            double WD = object.optDouble("WD");
            double JD = object.optDouble("JD");
            LatLng latLng = new LatLng(WD, JD);
            points.add(latLng);
        }
        PolylineOptions ooPolyline = new PolylineOptions().width(10)
                .color(0xAAFF0000).points(points).customTexture(mBlueTexture);
        // Keeps the polyline so that getAngle(int) can read its points back.
        mPolyline = (Polyline) mMapView.getMap().addOverlay(ooPolyline);

        MarkerOptions markerOptions = new MarkerOptions()
                .flat(true)
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.drawable.arrow))
                .position(points.get(0))
                .rotate((float) getAngle(0));
        mMoveMarker = (Marker) mBaiduMap.addOverlay(markerOptions);
    }

    // 根据两点算取图标转的角度

    private double getAngle(int startIndex) {

        // Reads the segment from startIndex to startIndex + 1 of the drawn polyline, so startIndex
        // must have a following point.
        if ((startIndex + 1) >= mPolyline.getPoints().size()) {
            throw new RuntimeException("index out of bonds");
        }

        LatLng startPoint = mPolyline.getPoints().get(startIndex);
        LatLng endPoint = mPolyline.getPoints().get(startIndex + 1);

        return getAngle(startPoint, endPoint);
    }

    /**
     * Returns the arrow rotation in degrees for travel from startPoint to endPoint. A vertical
     * segment gives 0 going north and 180 going south. Otherwise the result is atan(slope) in
     * degrees minus 90, plus 180 when Δlat × slope is negative, which happens when latitude
     * changes while longitude decreases. Example: slope 1 going north-east gives 45 − 90 = −45,
     * and the same slope going south-west gives 45 + 180 − 90 = 135.
     */
    private double getAngle(LatLng startPoint, LatLng endPoint) {

        double slope = getSlope(startPoint, endPoint);
        if (slope == Double.MAX_VALUE) {
            if (endPoint.latitude > startPoint.latitude) {
                return 0;
            } else {
                return 180;
            }

        }
        float deltAngle = 0;
        if ((endPoint.latitude - startPoint.latitude) * slope < 0) {
            deltAngle = 180;
        }
        double radio = Math.atan(slope);
        return 180 * (radio / Math.PI) + deltAngle - 90;
    }

    // 根据点和斜率算取截距

    private double getInterception(double slope, LatLng point) {

        // Intercept b of lat = slope * lng + b through point; for slope Double.MAX_VALUE the value
        // has no meaning, and trace does not use it in that case.
        return point.latitude - slope * point.longitude;
    }

    // 算取斜率

    private double getSlope(LatLng startPoint, LatLng endPoint) {

        // Slope is Δlat / Δlng, latitude over longitude. Equal longitudes return Double.MAX_VALUE
        // as the mark of a vertical segment, which getAngle, getXMoveDistance and trace each test
        // for. Example: from (30.0, 120.0) to (30.002, 120.001) the slope is 0.002 / 0.001 = 2.
        if (endPoint.longitude == startPoint.longitude) {
            return Double.MAX_VALUE;
        }
        return ((endPoint.latitude - startPoint.latitude) / (endPoint.longitude - startPoint.longitude));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards resume to the map view, paired with the forward in onPause.
        mMapView.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops locating when the activity stops; the receiver stays registered until a fix or
        // onDestroy removes it.
        locationService.stop();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // MapView的生命周期与Activity同步，当activity挂起时需调用MapView.onPause()
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // MapView的生命周期与Activity同步，当activity销毁时需调用MapView.destroy()
        mMapView.onDestroy();
        // Ends the trace loop once its current pass finishes.
        traceStart = false;
        // The receiver is still registered only if no fix arrived after the last startLocate,
        // since it removes itself on a fix.
        if (isRegister) {
            unregisterReceiver(receiver);
            isRegister = false;
        }
    }

    // 计算移动的距离

    private double getXMoveDistance(double slope) {
        // Returns the latitude change for one step of length DISTANCE along a line of the given
        // slope, |DISTANCE·slope| / √(1 + slope²), or DISTANCE itself for a vertical line.
        // Example: slope 1 gives 0.00002 / √2 ≈ 0.0000141 degrees per step.
        if (slope == Double.MAX_VALUE) {
            return DISTANCE;
        }
        return Math.abs((DISTANCE * slope) / Math.sqrt(1 + slope * slope));
    }

    /**
     * The locate button refixes and requeries in the current mode. Each of the four mode buttons
     * highlights itself and stores its clickType. It then resets overlay_type to 0 and refixes, so
     * the query runs with the new service. Only rwzp shows the filter radio group.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.locateBtn:
                startLocate();
                break;
            case R.id.nearbyBtn:
                Intent i = new Intent(this, NearbyListActivity.class);
                // mCurrentPoint is set whenever mCurrentLocation is, so this check keeps it
                // non-null; without a fix, the list screen gets no coordinates.
                if (mCurrentLocation != null) {
                    i.putExtra("JD", mCurrentPoint.longitude + "");
                    i.putExtra("WD", mCurrentPoint.latitude + "");
                }
                startActivity(i);
                break;
            case R.id.allBtn:
                Intent intent = new Intent(this, AllListActivity.class);
                startActivity(intent);
                break;
            case R.id.fjBtn:
                binding.radioGroup.setVisibility(View.GONE);
                binding.fjBtn.setBackgroundResource(R.drawable.shape_map_selected);
                binding.zcjlBtn.setBackgroundResource(R.drawable.shape_radio_default);
                binding.rwzpBtn.setBackgroundResource(R.drawable.shape_radio_default);
                binding.bmdBtn.setBackgroundResource(R.drawable.shape_radio_default);
                clickType = "fj";
                overlay_type = 0;
                startLocate();
                break;
            case R.id.rwzpBtn:
                binding.radioGroup.setVisibility(View.VISIBLE);
                binding.fjBtn.setBackgroundResource(R.drawable.shape_radio_default);
                binding.zcjlBtn.setBackgroundResource(R.drawable.shape_radio_default);
                binding.rwzpBtn.setBackgroundResource(R.drawable.shape_map_selected);
                binding.bmdBtn.setBackgroundResource(R.drawable.shape_radio_default);
                clickType = "rwzp";
                overlay_type = 0;
                startLocate();
                break;
            case R.id.zcjlBtn:
                overlay_type = 0;
                binding.radioGroup.setVisibility(View.GONE);
                binding.fjBtn.setBackgroundResource(R.drawable.shape_radio_default);
                binding.zcjlBtn.setBackgroundResource(R.drawable.shape_map_selected);
                binding.rwzpBtn.setBackgroundResource(R.drawable.shape_radio_default);
                binding.bmdBtn.setBackgroundResource(R.drawable.shape_radio_default);
                clickType = "zcjl";
                startLocate();
                break;
            case R.id.bmdBtn:
                overlay_type = 0;
                binding.radioGroup.setVisibility(View.GONE);
                binding.fjBtn.setBackgroundResource(R.drawable.shape_radio_default);
                binding.zcjlBtn.setBackgroundResource(R.drawable.shape_radio_default);
                binding.rwzpBtn.setBackgroundResource(R.drawable.shape_radio_default);
                binding.bmdBtn.setBackgroundResource(R.drawable.shape_map_selected);
                clickType = "bmd";
                startLocate();
                break;
        }
    }

    /**
     * Maps the radio choice to overlay_type; any other id, white included, falls back to 0.
     * Without a fix it only starts locating, and the new filter takes effect when that fix's
     * response is drawn. With a fix it redraws from the cached lists at once. For white it also
     * requests the white list, whose response later clears the map and draws its own markers
     * instead.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i) {
            case R.id.allWry:
                overlay_type = 0;
                break;
            case R.id.djcWry:
                overlay_type = 1;
                break;
            case R.id.yjcWry:
                overlay_type = 2;
                break;
            default:
                overlay_type = 0;
        }
        if (mCurrentLocation == null) {
            startLocate();
            return;
        }
        if (i == R.id.white) {
            getWhiteListData("", "");
        }
        drawNearbyOverlay();
    }

    /**
     * Builds the same request as getNearbyData but always sends it to GET_MAP_WHITE_LIST.
     */
    private void getWhiteListData(String JD, String WD) {
        InvokeParams invokeParams = new InvokeParams(ServiceType.GET_MAP_WHITE_LIST);

        invokeParams.addQueryStringParameter("JD", JD);
        invokeParams.addQueryStringParameter("WD", WD);
        invokeParams.addQueryStringParameter("JCZMC", SystemConfig.getInstance().getLoginedUser().getJcz());
        invokeParams.addQueryStringParameter("LC", SystemConfig.getInstance().getLoginedUser().getLc());
        new TimeHttpTask(this, "加载企业信息...").executePost(invokeParams, true, new ResponseProcessor<JSONObject>() {

            @Override
            public void onSuccessTyped(JSONObject jsonObject) {
                String result = jsonObject.optString("result");

                // Same outcomes as the nearby query: only "1" with a non-empty data array draws,
                // and everything else shows the toast.
                if (!"1".equals(result)) {
                    Toast.makeText(getContext(), "未查询到企业信息", Toast.LENGTH_LONG).show();
                    return;
                }

                JSONArray array = jsonObject.optJSONArray("data");
                if (array != null && array.length() > 0) {
                    drawWhiteList(array);
                } else {
                    Toast.makeText(getContext(), "未查询到企业信息", Toast.LENGTH_LONG).show();
                    return;
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();

                if (getDialog() != null && getDialog().isShowing()) {
                    getDialog().dismiss();
                }
                Toast.makeText(getContext(), "未查询到企业信息", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Parses the white list into a local list, leaving the cached lists untouched, so switching
     * filters afterwards redraws the nearby data. It clears the map, recenters on the fix without
     * a position marker, and draws the records with WhitePoiOverlay. mCurrentLocation must be
     * non-null here, which holds because onCheckedChanged requests the white list only after a
     * fix.
     */
    private void drawWhiteList(JSONArray array) {
        List<NearbyModel> whiteList = new ArrayList<>();

        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject object = array.getJSONObject(i);
                double WD = object.optDouble("WD");
                double JD = object.optDouble("JD");
                LatLng nearbyLatio = new LatLng(WD, JD);
                NearbyModel nearbyModel = new NearbyModel();
                nearbyModel.setXh(object.optString("XH"));
                nearbyModel.setWrymc(object.optString("WRYMC"));
                nearbyModel.setWrydz(object.optString("WRYDZ"));
                nearbyModel.setSfmc(object.optString("SFMC"));
                nearbyModel.setDsmc(object.optString("DSMC"));
                nearbyModel.setQxmc(object.optString("QXMC"));
                nearbyModel.setSfdjc(object.optString("SFDJC"));
                nearbyModel.setXzmc(object.optString("SSXZ"));
                // Takes the credit code from TYSHXYDM here, whereas drawNearby reads SHXYDM.
                nearbyModel.setShxydm(object.optString("TYSHXYDM"));
                nearbyModel.setHylx(object.optString("HYLX"));
                nearbyModel.setDistance(object.optString("DISTANCE"));
                nearbyModel.setSfrw(object.optString("SFRW"));
                nearbyModel.setLocation(nearbyLatio);
                nearbyModel.setRwnr(object.optString("RWMC"));
                nearbyModel.setWrlx(object.optString("WRLX"));
                whiteList.add(nearbyModel);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (mBaiduMap != null) {
            mBaiduMap.clear();

            //  我位置
            LatLng latLng = new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
            positioning(mBaiduMap, latLng);

            PoiResult poiResult = new PoiResult();
            poiResult.setNearbyModelList(whiteList);
            PoiOverlay poiOverlay = new WhitePoiOverlay(mBaiduMap);
            mBaiduMap.setOnMarkerClickListener(poiOverlay);
            poiOverlay.setData(poiResult);
            poiOverlay.addToMap();
            poiOverlay.zoomToSpan();
        }
    }

    /**
     * Marker overlay for white-list records. Its info window shows name, credit code, address and
     * distance, and has no link to a detail screen.
     */
    private class WhitePoiOverlay extends PoiOverlay {
        public WhitePoiOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public boolean onPoiClick(int i) {
            if (getPoiResult().getAllPoi() != null && getPoiResult().getAllPoi().get(i) != null) {
                final NearbyModel nearbyModel = getPoiResult().getAllPoi().get(i);
                TextView textView = new TextView(BMapManager.getContext());
                textView.setBackgroundColor(Color.GRAY);
                int padding = DimensionUtils.dip2Px(BMapManager.getContext(), 8);
                textView.setPadding(padding, padding, padding, padding);
                textView.setText(nearbyModel.getWrymc());
                textView.setTextColor(Color.WHITE);
                LayoutWhiteMapInfoBinding binding = LayoutWhiteMapInfoBinding.inflate(LayoutInflater.from(BMapManager.getContext()));
                binding.wrymc.setText(nearbyModel.getWrymc());
                StringBuilder sb = new StringBuilder();
                if (!TextUtils.isEmpty(nearbyModel.sfmc)) {
                    sb.append(nearbyModel.sfmc);
                }
                if (!TextUtils.isEmpty(nearbyModel.dsmc)) {
                    sb.append(" - ").append(nearbyModel.dsmc);
                }
                if (!TextUtils.isEmpty(nearbyModel.qxmc)) {
                    sb.append(" - ").append(nearbyModel.qxmc);
                }
                // setText followed by append shows the label and then the code, and the address is
                // built the same way.
                binding.xydm.setText("信用代码：");
                binding.xydm.append(nearbyModel.getShxydm());
                binding.wrydz.setText("地址：");
                binding.wrydz.append(nearbyModel.getWrydz());
                binding.distance.setText(nearbyModel.distance);
                InfoWindow mInfoWindow = new InfoWindow(binding.getRoot(), nearbyModel.location, -100);
                //使InfoWindow生效
                mBaiduMap.showInfoWindow(mInfoWindow);
                // Lets the next plain map tap close this window.
                isWindowShow = true;
            }
            return true;
        }
    }
}
