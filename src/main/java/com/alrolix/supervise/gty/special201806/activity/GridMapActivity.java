/*
 * Loads a location-specific grid map page into a WebView. onCreate enables JavaScript, attaches a
 * progress client and a default chrome client, then asks the location helper for a fix. The
 * listener turns that fix, or no fix on failure, into query parameters and loads the page. The
 * refresh menu item repeats the location request, so every refresh reloads the page through the
 * same listener.
 */
package com.alrolix.supervise.gty.special201806.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.amap.api.location.AMapLocation;
import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.login.LoginUser;
import com.alrolix.supervise.gty.special201806.trace.gd.ALocationHelper;
import com.alrolix.supervise.gty.special201806.web.ProgressWebClient;

/**
 * <p>Description 网格地图</p>
 */
public class GridMapActivity extends BaseActivity {
    /**
     * Item id used both when adding the refresh item and when matching it in
     * onOptionsItemSelected.
     */
    private final int MENU_ID_REFRESH = 31;
    private WebView mGridMapView = null;
    private ProgressWebClient mWebClient = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActionBar("网格地图");
        setContentView(R.layout.activity_grid_map);
        mGridMapView = (WebView) findViewAutoConvert(R.id.grid_map_view);
        mGridMapView.getSettings().setJavaScriptEnabled(true);
        mWebClient = new ProgressWebClient("正在加载网格地图");
        mGridMapView.setWebViewClient(mWebClient);
        mGridMapView.setWebChromeClient(new WebChromeClient());
        // Set before startLocation so the request it begins uses this scan span.
        getALocationPinner().setScanSpan(0);
        getALocationPinner().startLocation(mPinListener);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, MENU_ID_REFRESH, 0, "刷新");
        menu.findItem(MENU_ID_REFRESH).setIcon(R.drawable.menu_icon_refresh).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == MENU_ID_REFRESH) {
            getALocationPinner().startLocation(mPinListener);
            // Switches the client's message from the initial loading text to a refresh text before
            // the new fix reloads the page.
            mWebClient.setTipMsg("正在刷新");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private ALocationHelper.APinLocationListener mPinListener = new ALocationHelper.APinLocationListener() {
        @Override
        public void onSuccess(AMapLocation aMapLocation) {
            loadGridMap(aMapLocation);
        }

        @Override
        public void onFailure(int i) {
            // The page still loads on failure, with empty longitude and latitude values, and
            // further location requests are stopped.
            loadGridMap(null);
            getALocationPinner().stopRequestLocation();
        }
    };

    /**
     * For a fix at 116.4, 39.9 the query becomes
     * "longitude=116.4&latitude=39.9&uuid=<phone>&token=…", appended after the page address's '?'.
     * The uuid value is the logged-in user's phone number.
     */
    private void loadGridMap(AMapLocation location) {
        LoginUser user = SystemConfig.getInstance().getLoginedUser();
        String milongitude = "longitude=" + (location != null ? location.getLongitude(): "");
        String milatitude = "&latitude=" + (location != null ? location.getLatitude(): "");
        String uuidsb = "&uuid=" + user.getPhoneNum();
        String uuidtk = "&token=YOUR_TOKEN";
        String locationURL1= "http://203.0.113.10:18800/SupervisionApp/hotspot_3km_map.html?";
        String locationURL= locationURL1+milongitude+milatitude+uuidsb+uuidtk;
        mGridMapView.loadUrl(locationURL);
    }
}
