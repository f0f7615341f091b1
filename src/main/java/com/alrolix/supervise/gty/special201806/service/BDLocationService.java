/*
 * Wraps a map SDK location client for a map screen. The constructor sets up repeating requests
 * every five seconds with address lookup and registers mListener. Each result, successful or not,
 * becomes a broadcast limited to this app's package. A GPS, network or offline fix also adds a
 * Location extra and animates the map to that point at zoom 18. Callers drive it with start() and
 * stop().
 */
package com.alrolix.supervise.gty.special201806.service;

import android.content.Context;
import android.content.Intent;

import com.alrolix.supervise.gty.special201806.bean.Location;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;

/**
 * <p>Description: 百度地图页的定位服务：持续定位，每次定位结果以广播发出（action为本类名，
 * 由LocationBroadcastReceiver接收），定位成功时地图移到当前位置。</p>
 */
public class BDLocationService {

    /**
     * The action is this class's full name, so receivers must filter on that same string.
     */
    private static final String ACTION = BDLocationService.class.getName();
    /** 定位结果（bean.Location），定位失败时没有 */
    public static final String EXTRA_LOCATION = "location";

    /** 定位间隔：5秒 */
    private static final int SCAN_SPAN = 5 * 1000;

    private final Context mContext;
    private final MapView mMapView;
    private final LocationClient mClient;

    public BDLocationService(Context context, MapView mapView) {
        mContext = context.getApplicationContext();
        mMapView = mapView;
        mClient = new LocationClient(mContext);
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll"); // 百度地图坐标系
        option.setScanSpan(SCAN_SPAN);
        option.setIsNeedAddress(true);
        mClient.setLocOption(option);
        // mListener is a field initialiser, which runs before the constructor body, so it is
        // already set here.
        mClient.registerLocationListener(mListener);
    }

    /**
     * 开始定位；已在定位时重新开始，马上给出一次结果
     */
    public void start() {
        mClient.start();
    }

    public void stop() {
        mClient.stop();
    }

    private final BDLocationListener mListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Only in-app receivers get the fix. A failed result is sent without a location.
            Intent intent = new Intent(ACTION).setPackage(mContext.getPackageName());
            // Any other location type counts as a failure: the intent goes out without
            // EXTRA_LOCATION, and the map stays where it is.
            int type = location.getLocType();
            if (type == BDLocation.TypeGpsLocation || type == BDLocation.TypeNetWorkLocation
                    || type == BDLocation.TypeOffLineLocation) {
                intent.putExtra(EXTRA_LOCATION,
                        new Location(location.getLatitude(), location.getLongitude(), location.getAddrStr()));
                LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
                mMapView.getMap().animateMapStatus(MapStatusUpdateFactory.newMapStatus(
                        new MapStatus.Builder().target(point).zoom(18.0f).build()));
            }
            mContext.sendBroadcast(intent);
        }
    };
}
