/*
 * Drives AMapActivity against the BackendRule server from a location written into shared
 * preferences. It checks which backend service each mode button calls, with what coordinates and
 * key, and how many markers come back. Markers are read as titled ImageViews in the first child
 * layer of the MapView. openWindow taps them until the wanted info window shows, and the window's
 * buttons are checked through the intents they start or the dialog and toast text they leave. The
 * nearby and all lists are read through their wrapped adapters, and the last entry of the request
 * log tells which service a step used.
 */
package com.alrolix.supervise.gty.special201806.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrolix.supervise.gty.special201806.BackendRule;
import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.ScreenOpener;
import com.alrolix.supervise.gty.special201806.activity.map.AMapActivity;
import com.alrolix.supervise.gty.special201806.activity.map.AllListActivity;
import com.alrolix.supervise.gty.special201806.activity.map.CompanyInfoActivity;
import com.alrolix.supervise.gty.special201806.activity.map.NearbyListActivity;
import com.alrolix.supervise.gty.special201806.hc.InspectAcitityKt;
import com.alrolix.supervise.gty.special201806.vocs.VocsInspectDetailActivity;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Request;

/** 任务地图: home → 任务地图 (AMapActivity), its modes and filters, info windows, search, locate, distance, the lists. */
@RunWith(RobolectricTestRunner.class)
public class MapTest {

    /**
     * JUnit applies the rule around each test; the home screen, the store and the request log all
     * come from it.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    /** Places the user (the location stand-in's settings), logs in and opens 任务地图 from home. */
    private AMapActivity map(String lat, String lng) throws Exception {
        // The location must be written before the map opens, because the first data request is
        // already sent with it.
        locate(lat, lng);
        Activity main = backend.home();
        ScreenOpener.tap(main.findViewById(R.id.task_map));
        return (AMapActivity) ScreenOpener.next(main);
    }

    private static void locate(String lat, String lng) {
        // commit writes synchronously, so the coordinates are in place when the map reads them;
        // the address and city keys are filled as well.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("stub_location_latitude", lat).putString("stub_location_longitude", lng)
                .putString("stub_location_address", "秦皇岛市海港区").putString("stub_location_city", "秦皇岛市").commit();
    }

    /** The markers that the overlays put (the user's own position has no title). */
    private static List<View> markers(Activity map) {
        // The markers sit in the MapView's first child; only ImageViews with a content description
        // count, which leaves out the user's untitled position marker.
        ViewGroup layer = (ViewGroup) ((MapView) map.findViewById(R.id.mapView)).getChildAt(0);
        List<View> found = new ArrayList<>();
        for (int i = 0; i < layer.getChildCount(); i++) {
            View view = layer.getChildAt(i);
            if (view instanceof ImageView && view.getContentDescription() != null) {
                found.add(view);
            }
        }
        return found;
    }

    private static void click(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        // settle lets any request a click started finish before markers or dialogs are read.
        ScreenOpener.settle();
    }

    /** Taps the markers until the info window of the enterprise shows. */
    private static void openWindow(Activity map, String name) {
        // Markers are tapped in layer order, and the loop stops at the first whose wrymc title
        // matches; a name with no marker fails the test.
        for (View marker : markers(map)) {
            marker.performClick();
            TextView shown = map.findViewById(R.id.wrymc);
            if (shown != null && name.equals(shown.getText().toString())) {
                return;
            }
        }
        throw new AssertionError("no marker " + name);
    }

    private String lastService() {
        List<Request> requests = backend.requests();
        // The request log is in send order, so its last entry is the newest call.
        return requests.get(requests.size() - 1).get("service");
    }

    @Test
    public void eachModeAndFilterMarksWhatLiesAroundTheUser() throws Exception {
        AMapActivity map = map("39.9354", "119.6005");
        // The opening request sends longitude as JD and latitude as WD, the reverse of the
        // map(lat, lng) argument order, along with the user's group.
        assertEquals("GET_MAP_DATA_RWTS", lastService());
        Request asked = backend.requests().get(backend.requests().size() - 1);
        assertEquals("119.6005,39.9354,秦皇岛市第一检查组", asked.get("JD") + "," + asked.get("WD") + "," + asked.get("JCZMC"));
        assertEquals(6, markers(map).size());
        // Each row pairs a filter button with the marker count it should leave; the two state
        // filters give 4 and 2, which add up to the 6 of the all filter.
        Object[][] filters = {{R.id.djcWry, 4}, {R.id.yjcWry, 2}, {R.id.white, 3}, {R.id.allWry, 6}};
        for (Object[] filter : filters) {
            click(map, (Integer) filter[0]);
            assertEquals(filter[1], markers(map).size());
        }
        // Each mode row holds its button, the service it must call and the marker count expected;
        // the hc and vocs buttons share one service but get different counts.
        Object[][] modes = {{R.id.fjBtn, "GET_MAP_DATA_NEARBY", 4}, {R.id.zcjlBtn, "GET_MAP_DATA_ZCJL", 2},
                {R.id.bmdBtn, "GET_MAP_DATA_BMD", 2}, {R.id.hcBtn, "GET_MAP_NEARBY_DATA", 2},
                {R.id.vocsBtn, "GET_MAP_NEARBY_DATA", 1}, {R.id.gzqBtn, "GET_GZQ_LIST", 2},
                {R.id.yqBtn, "GET_MAP_DATA_YQ", 2}, {R.id.rywzBtn, "REAL_TIME_LOCATION", 3}};
        for (Object[] mode : modes) {
            click(map, (Integer) mode[0]);
            assertEquals(mode[1], lastService());
            assertEquals(mode[1].toString(), mode[2], markers(map).size());
        }
        // a person's marker opens the default window of its title and group
        markers(map).get(0).performClick();
        ArrayList<View> window = new ArrayList<>();
        map.findViewById(R.id.mapView).findViewsWithText(window, "秦皇岛市第一检查组", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, window.size());
        click(map, R.id.zwrBtn);
        // The zwr button sends RWLX ZWR and leaves a single marker.
        assertEquals("ZWR", backend.requests().get(backend.requests().size() - 1).get("RWLX"));
        assertEquals(1, markers(map).size());
    }

    @Test
    public void infoWindowOpensTheRecordByTypeMeasuresAndNavigates() throws Exception {
        AMapActivity map = map("39.9354", "119.6005");
        openWindow(map, "秦皇岛市海港区顺达印刷有限公司");
        // The window names the record's type, and to_detail chooses the screen by it: this one
        // opens VocsInspectDetailActivity with its XH and STATE.
        assertEquals("VOCs专项", ((TextView) map.findViewById(R.id.rwlx)).getText().toString());
        click(map, R.id.to_detail);
        Intent intent = shadowOf(map).getNextStartedActivity();
        assertEquals(VocsInspectDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("VOCS0007,95", intent.getStringExtra("XH") + "," + intent.getIntExtra("STATE", 0));

        click(map, R.id.distance_cal);
        // The distance from the user to the marker is shown in metres, here between 800 and 900.
        assertTrue(ScreenOpener.dialogText(), ScreenOpener.dialogText().matches("(?s).*与当前位置距离为：8\\d\\d\\.\\d+米.*"));
        click(map, R.id.to_gaode);
        // Without the navigation package installed, to_gaode only asks for it; once installPackage
        // adds it, the next click starts an intent aimed at that package.
        assertTrue(ScreenOpener.dialogText().contains("请您安装高德地图"));
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        amap.applicationInfo = new android.content.pm.ApplicationInfo();
        amap.applicationInfo.packageName = amap.packageName;
        shadowOf(map.getPackageManager()).installPackage(amap);
        click(map, R.id.to_gaode);
        assertEquals("com.autonavi.minimap", shadowOf(map).getNextStartedActivity().getPackage());

        // a task opens the enterprise's information
        openWindow(map, "秦皇岛市海港区宏达铸造有限公司");
        click(map, R.id.to_detail);
        // peek leaves the intent queued, so ScreenOpener.next can open the company screen, which
        // must show the address exactly once.
        intent = shadowOf(map).peekNextStartedActivity();
        assertEquals(CompanyInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("130302000000000001,是,rwzp", intent.getStringExtra("XH") + "," + intent.getStringExtra("SFRW") + "," + intent.getStringExtra("TYPE"));
        ArrayList<View> address = new ArrayList<>();
        ScreenOpener.next(map).getWindow().getDecorView().findViewsWithText(address, "秦皇岛市海港区东港路18号", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, address.size());

        // a record once inspected opens its inspection
        click(map, R.id.zcjlBtn);
        // In zcjl mode this record opens InspectAcitityKt with its HC XH.
        openWindow(map, "昌黎县恒丰玻璃制品厂");
        click(map, R.id.to_detail);
        intent = shadowOf(map).getNextStartedActivity();
        assertEquals(InspectAcitityKt.class.getName(), intent.getComponent().getClassName());
        assertEquals("HC0009", intent.getStringExtra("XH"));
    }

    @Test
    public void gaodeRouteCarriesTheStartTheDestinationAndTheRouteType() throws Exception {
        AMapActivity map = map("39.9354", "119.6005");
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        amap.applicationInfo = new android.content.pm.ApplicationInfo();
        amap.applicationInfo.packageName = amap.packageName;
        shadowOf(map.getPackageManager()).installPackage(amap);
        openWindow(map, "秦皇岛市海港区顺达印刷有限公司");
        click(map, R.id.to_gaode);
        android.net.Uri link = shadowOf(map).getNextStartedActivity().getData();
        // The route link starts at the user's latitude, names the destination and asks for route
        // type 0.
        assertEquals("39.9354|秦皇岛市海港区顺达印刷有限公司|0", link.getQueryParameter("slat") + "|"
                + link.getQueryParameter("dname") + "|" + link.getQueryParameter("t"));
    }

    @Test
    public void searchLocateMapTypeAndDistanceDialog() throws Exception {
        AMapActivity map = map("39.9354", "119.6005");
        EditText key = map.findViewById(R.id.key_word_ed);
        key.setText("宏达");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ScreenOpener.settle();
        // A search sends its text as KEY and leaves the two matching markers.
        assertEquals("宏达", backend.requests().get(backend.requests().size() - 1).get("KEY"));
        assertEquals(2, markers(map).size());

        AMap aMap = ((MapView) map.findViewById(R.id.mapView)).getMap();
        click(map, R.id.satelliteBtn);
        // The two map-type buttons switch the AMap type directly.
        assertEquals(AMap.MAP_TYPE_SATELLITE, aMap.getMapType());
        click(map, R.id.normalMapBtn);
        assertEquals(AMap.MAP_TYPE_NORMAL, aMap.getMapType());

        // moved to 唐山: no task around there
        key.setText("");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ScreenOpener.settle();
        locate("39.6405", "118.2004");
        // locateBtn reads the new preferences and asks again with the new longitude; nothing lies
        // there, so no markers show, a toast says so and mCurrentPoint moves.
        click(map, R.id.locateBtn);
        assertEquals("118.2004", backend.requests().get(backend.requests().size() - 1).get("JD"));
        assertEquals(0, markers(map).size());
        assertEquals("未查询到企业信息", ShadowToast.getTextOfLatestToast());
        assertEquals(39.6405, map.mCurrentPoint.latitude, 1e-9);
        click(map, R.id.djcWry); // the filter shows none of the tasks around the earlier place
        assertEquals(0, markers(map).size());

        click(map, R.id.calcaulate_distance);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.calcaulate).performClick();
        // Calculating with empty fields is refused with a toast.
        assertEquals("请输入正确的经纬度", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.latitude)).setText("39.9354");
        ((EditText) dialog.findViewById(R.id.longtitude)).setText("119.6005");
        dialog.findViewById(R.id.calcaulate).performClick();
        // With the first place's coordinates filled in, the result is given in kilometres, between
        // 100.00 and 199.99.
        assertTrue(((TextView) dialog.findViewById(R.id.distance_result)).getText().toString().matches("1\\d\\d\\.\\d\\d千米"));
    }

    @Test
    public void withoutALocationNothingIsAsked() throws Exception {
        // locate is not called, so no coordinates are set; the map shows the failure toast, keeps
        // mCurrentPoint null and sends no GET_MAP_DATA request.
        Activity main = backend.home();
        ScreenOpener.tap(main.findViewById(R.id.task_map));
        AMapActivity map = (AMapActivity) ScreenOpener.next(main);
        assertEquals("定位失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertNull(map.mCurrentPoint);
        for (Request request : backend.requests()) {
            assertTrue(!request.get("service").startsWith("GET_MAP_DATA"));
        }
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        // The wrapped adapter holds only the data rows, so header and footer rows never reach the
        // name|state strings.
        HeaderViewListAdapter rows = (HeaderViewListAdapter) list.getAdapter();
        for (int i = 0; i < rows.getWrappedAdapter().getCount(); i++) {
            View row = rows.getWrappedAdapter().getView(i, null, list);
            names.add(((TextView) row.findViewById(R.id.company_name)).getText() + "|"
                    + ((TextView) row.findViewById(R.id.status_check_state)).getText());
        }
        return names;
    }

    @Test
    public void nearbyAndAllListsSearchPageAndOpenTheEnterprise() throws Exception {
        AMapActivity map = map("39.9354", "119.6005");
        click(map, R.id.nearbyBtn);
        Intent toNearby = shadowOf(map).peekNextStartedActivity();
        // The nearby screen receives the user's longitude and latitude as JD and WD.
        assertEquals("119.6005,39.9354", toNearby.getStringExtra("JD") + "," + toNearby.getStringExtra("WD"));
        Activity nearby = ScreenOpener.next(map);
        assertTrue(nearby instanceof NearbyListActivity);
        ListView list = nearby.findViewById(R.id.supervised_list_view);
        List<String> rows = names(list);
        assertEquals(8, rows.size());
        assertTrue(rows.toString(), rows.contains("昌黎县恒丰玻璃制品厂|已检查") && rows.contains("秦皇岛市海港区华信包装印刷厂|待检查"));
        EditText key = nearby.findViewById(R.id.key_word_ed);
        key.setText("抚宁");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ScreenOpener.settle();
        assertEquals(1, names(list).size());
        // Position 1 is the first data row, after the header.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        Intent intent = shadowOf(nearby).getNextStartedActivity();
        assertEquals(CompanyInfoActivity.class.getName(), intent.getComponent().getClassName());
        // The list row opens CompanyInfoActivity with SFRW and SFDJC both 否 for this enterprise.
        assertEquals("130306000000000001,否,否", intent.getStringExtra("XH") + "," + intent.getStringExtra("SFRW") + "," + intent.getStringExtra("SFDJC"));

        // 全部: every record of the user, 15 a page
        for (int i = 0; i < 10; i++) {
            // Ten more points are stored for the logged-in user so the all list needs more than
            // one page.
            Map<String, Object> row = new HashMap<>();
            row.put("XH", "MPX" + i);
            row.put("YHID", "U0001");
            row.put("WRYMC", "新增企业" + i);
            row.put("SFRW", "是");
            row.put("SFDJC", "是");
            backend.store().insert("MAP_POINT", row);
        }
        click(map, R.id.allBtn);
        Activity all = ScreenOpener.next(map);
        ListView allList = all.findViewById(R.id.supervised_list_view);
        // The first page stops at 15 rows; onLoadMore then brings the list to 17.
        assertEquals(15, names(allList).size());
        ((AllListActivity) all).onLoadMore();
        ScreenOpener.settle();
        assertEquals(17, names(allList).size());

        // a module record (工业炉窑) opens the enterprise of its point, with its address and records
        Activity company = ScreenOpener.open(all, allList, "秦皇岛宏达铸造有限公司");
        // Opening the row by its text gives the screen of that module record, which must show its
        // address and its record line exactly once each.
        assertEquals("GYLY0001", company.getIntent().getStringExtra("XH"));
        for (String shown : new String[]{"秦皇岛市海港区东港路18号", "2026-11-10 09:00:00 已检查"}) {
            ArrayList<View> found = new ArrayList<>();
            company.getWindow().getDecorView().findViewsWithText(found, shown, View.FIND_VIEWS_WITH_TEXT);
            assertEquals(shown, 1, found.size());
        }
    }
}
