/*
 * Robolectric tests drive the app from login into its H5 container screens and talk to the page's
 * bridge directly, the way the page would. Each call goes through the "_dsbridge" object
 * registered on the WebView shadow, using dsBridge's JSON envelope. ScreenOpener moves from the
 * screen that started an activity to the activity it started, and settles pending work after
 * clicks. The BackendRule answers requests, logs them and keeps the table store that the
 * assertions read. The commitment tests follow one path: check page, then enterCNS, then
 * ChengNuoShuActivity, then the signature popup, then the stored rows and the screen that comes
 * next.
 */
package com.alrolix.supervise.gty.special201806.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.supervise.gty.special201806.BackendRule;
import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.ScreenOpener;
import com.alrolix.supervise.gty.special201806.WebActivity;
import com.alrolix.supervise.gty.special201806.WebMainActivity;
import com.alrolix.supervise.gty.special201806.activity.ChengNuoShuActivity;
import com.alrolix.supervise.gty.special201806.activity.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import wendu.dsbridge.DWebView;

/** The H5 pages (WebMainActivity, WebActivity), their JsApi bridge and the commitment they lead to. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /**
     * Every route asserted below is appended to this hash-router prefix, so PAGE +
     * "powerapp/pages/workLog/Layout" is the full URL expected in the WebView.
     */
    private static final String PAGE = "file:///android_asset/h5/index.html#/";

    /**
     * JUnit builds a new test-class instance for each test method, so each test gets its own rule
     * and the rows it changes do not leak into the next test.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    private static String loadedUrl(Activity web) {
        // The shadow records loadUrl calls instead of rendering, so this is the last URL the
        // activity asked to load, not a route the page moved to by itself.
        return shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    /** What the page's dsBridge.call(method, args) gets back through the object the page sees as _dsbridge. */
    private static String call(Activity web, String method, String args) throws Exception {
        // The activity must have registered the bridge under this name by now; a missing
        // registration gives null here and fails at bridge.call.
        DWebView.Bridge bridge = (DWebView.Bridge) shadowOf((WebView) web.findViewById(R.id.webview))
                .getJavascriptInterface("_dsbridge");
        // args must already be JSON text, such as "{}", because it is spliced in as the value of
        // "data". The reply's "data" field comes back as a string, which callers parse again as
        // JSON; a reply without "data" yields "".
        return new JSONObject(bridge.call(method, "{\"data\":" + args + "}")).optString("data");
    }

    /** Logs in as the unsigned seed user and opens the commitment from the check page. */
    private Activity commitment() throws Exception {
        // For the unsigned seed user, login lands on WebMainActivity at the check page; asserting
        // that here makes a later failure point at the right step.
        Activity web = ScreenOpener.next(ScreenOpener.login("13800000003", "Wq#20260315"));
        assertTrue(web instanceof WebMainActivity);
        assertEquals(PAGE + "powerapp/pages/login/checkMainInfo", loadedUrl(web));
        // The reply is ignored; enterCNS matters only for the commitment screen it starts, which
        // the next line picks up.
        call(web, "enterCNS", "{}");
        return ScreenOpener.next(web);
    }

    /** 同意, then a stroke drawn (or none) on the signature board, confirmed. */
    private static void agree(Activity cns, boolean draw) throws Exception {
        // Ticking the agree box opens the signature popup, and settle lets it appear before it is
        // fetched as the latest popup.
        cns.findViewById(R.id.cb_tongyi).performClick();
        ScreenOpener.settle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The drawing board is the first child of the popup's content view.
        View board = ((ViewGroup) popup.getContentView()).getChildAt(0);
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // With draw false the loop never runs, so the board is confirmed with no stroke on it.
        for (int i = 0; draw && i < actions.length; i++) {
            long now = SystemClock.uptimeMillis();
            // The stroke runs through x = 100, 160, 220, 280, with y alternating 100, 140, 100,
            // 140 because of i % 2.
            board.dispatchTouchEvent(MotionEvent.obtain(now, now, actions[i], 100 + 60 * i, 100 + 40 * (i % 2), 0));
        }
        // Confirms through the popup view with id 3; the settle that follows lets the submission,
        // toast and finish happen before the caller asserts.
        popup.getContentView().findViewById(3).performClick();
        ScreenOpener.settle();
    }

    @Test
    public void unsignedUserSignsTheCommitmentAndEntersHome() throws Exception {
        Activity web = ScreenOpener.next(ScreenOpener.login("13800000003", "Wq#20260315"));
        assertEquals(PAGE + "powerapp/pages/login/checkMainInfo", loadedUrl(web));
        // getUserInfo returns the logged-in user as JSON text, parsed here to check its yhid and
        // xm fields.
        JSONObject user = new JSONObject(call(web, "getUserInfo", "{}"));
        assertEquals("U0003", user.getString("yhid"));
        assertEquals("王强", user.getString("xm"));
        assertFalse(new JSONObject(call(web, "getCommonParams", "{}")).getString("serviceUrl").endsWith("/invoke"));
        assertTrue(call(web, "getProvince", "{}").contains("河北省"));
        assertTrue(call(web, "getRegionChildren", "{\"PARENT\":\"130000\"}").contains("唐山市"));
        // The COMMON_SF code table must give exactly two entries, with 是 first.
        JSONArray yesNo = new JSONArray(call(web, "getGGDMZ", "{\"DMJBH\":\"COMMON_SF\"}"));
        assertEquals("是", yesNo.getJSONObject(0).getString("DMNR"));
        assertEquals(2, yesNo.length());

        call(web, "enterCNS", "{}");
        Activity cns = ScreenOpener.next(web);
        assertTrue(cns instanceof ChengNuoShuActivity);
        // When the commitment is opened to be signed, the agree box is visible; opened from the
        // party menu after signing, it is GONE (see the end of menusOpenTheirPages).
        assertEquals(View.VISIBLE, cns.findViewById(R.id.cb_tongyi).getVisibility());
        agree(cns, true);
        // A drawn, confirmed signature must yield exactly one COMMITMENT row for the user.
        List<Map<String, Object>> signed = backend.store().where("COMMITMENT", "YHID", "U0003");
        assertEquals(1, signed.size());
        assertEquals("王强", signed.get(0).get("XM"));
        String link = (String) signed.get(0).get("QMLJ");
        // QMLJ holds a path whose last segment names the stored file; a non-empty file shows the
        // drawn image was uploaded, not just the row written.
        assertTrue(backend.store().file(link.substring(link.lastIndexOf('/') + 1)).length() > 0);
        // SFQSSJCNS set to "1" is what makes the login at the end of this test skip the check page
        // and open MainActivity directly.
        assertEquals("1", backend.store().find("USER", "YHID", "U0003").get("SFQSSJCNS"));
        assertTrue(cns.isFinishing());
        assertTrue(ScreenOpener.next(cns) instanceof MainActivity);

        assertTrue(ScreenOpener.next(ScreenOpener.login("13800000003", "Wq#20260315")) instanceof MainActivity);
    }

    @Test
    public void unsignedOrRefusedSigningStays() throws Exception {
        Activity cns = commitment();
        // An empty board is refused on the device: the toast asks for a signature and no
        // SUBMIT_QSSJCNS request reaches the backend.
        agree(cns, false);
        assertEquals("请签名", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests().stream().noneMatch(r -> r.get("service").equals("SUBMIT_QSSJCNS")));
        // With the user row deleted, the backend refuses the drawn signature; the screen shows
        // 用户不存在, stays open, starts nothing, and no COMMITMENT row is written.
        backend.store().table("USER").remove(backend.store().find("USER", "YHID", "U0003"));
        agree(cns, true);
        assertEquals("用户不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(cns.isFinishing());
        assertNull(shadowOf(cns).getNextStartedActivity());
        assertTrue(backend.store().where("COMMITMENT", "YHID", "U0003").isEmpty());
    }

    @Test
    public void rewrittenSignatureIsNotSent() throws Exception {
        Activity cns = commitment();
        // The steps of agree are inlined here because a tap on the popup view with id 2 has to
        // come between drawing and confirming.
        cns.findViewById(R.id.cb_tongyi).performClick();
        ScreenOpener.settle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View board = ((ViewGroup) popup.getContentView()).getChildAt(0);
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            long now = SystemClock.uptimeMillis();
            board.dispatchTouchEvent(MotionEvent.obtain(now, now, actions[i], 100 + 60 * i, 100 + 40 * (i % 2), 0));
        }
        // Settling after the stroke lets the board take it in before the next tap.
        ScreenOpener.settle();
        // The 请签名 toast expected below shows that, after the tap on id 2, the drawn stroke no
        // longer counts, so confirming sends nothing.
        popup.getContentView().findViewById(2).performClick();
        popup.getContentView().findViewById(3).performClick();
        ScreenOpener.settle();
        assertEquals("请签名", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests().stream().noneMatch(r -> r.get("service").equals("SUBMIT_QSSJCNS")));
        assertTrue(backend.store().where("COMMITMENT", "YHID", "U0003").isEmpty());
    }

    @Test
    public void locationAnswersThePageAlsoWhenItFails() throws Exception {
        Activity web = ScreenOpener.next(ScreenOpener.login("13800000003", "Wq#20260315"));
        WebView view = web.findViewById(R.id.webview);
        DWebView.Bridge bridge = (DWebView.Bridge) shadowOf(view).getJavascriptInterface("_dsbridge");
        // Passing "_dscbstub" makes the call answer asynchronously: the reply arrives as evaluated
        // JavaScript naming that stub, not as the return value.
        bridge.call("pd_native_getlocationTapAction", "{\"data\":{},\"_dscbstub\":\"dscb1\"}");
        // The answer is produced only after pending work runs, so settle must come before reading
        // the last evaluated script.
        ScreenOpener.settle();
        String answer = shadowOf(view).getLastEvaluatedJavascript();
        // With no location stored, the page still gets a reply for dscb1 whose data is the JSON
        // text "{}". The script is passed as the assertion message so a failure shows it.
        assertTrue(answer, answer != null && answer.contains("dscb1") && answer.contains("\"data\":\"{}\""));

        // commit() writes synchronously, so both values are in place before the next bridge call
        // reads them.
        PreferenceManager.getDefaultSharedPreferences(web).edit().putString("stub_location_latitude", "39.93")
                .putString("stub_location_longitude", "119.6").commit();
        bridge.call("pd_native_getlocationTapAction", "{\"data\":{},\"_dscbstub\":\"dscb2\"}");
        ScreenOpener.settle();
        answer = shadowOf(view).getLastEvaluatedJavascript();
        // Once both values are set, the reply for dscb2 carries a JD key and the stored longitude
        // value.
        assertTrue(answer, answer.contains("dscb2") && answer.contains("JD") && answer.contains("119.6"));
    }

    @Test
    public void menusOpenTheirPages() throws Exception {
        Activity main = backend.home();
        // zxrw_btn opens a screen listing its menus in a RecyclerView grid.
        main.findViewById(R.id.zxrw_btn).performClick();
        Activity zx = ScreenOpener.next(main);
        RecyclerView grid = zx.findViewById(R.id.recycler_view);
        for (String menu : new String[]{"异常高值区排查", "自动监控线索核查"}) {
            // Only laid-out children are scanned, so each label must be on screen; if none
            // matches, nothing is clicked.
            for (int i = 0; i < grid.getChildCount(); i++) {
                TextView name = grid.getChildAt(i).findViewById(R.id.menu_name);
                if (menu.equals(name.getText().toString())) {
                    name.performClick();
                }
            }
            AppCompatActivity web = (AppCompatActivity) ScreenOpener.next(zx);
            assertTrue(web instanceof WebActivity);
            // Both grid menus open a WebActivity at the same fileList route, told apart only by
            // the title in the custom action-bar view.
            assertEquals(menu, ((TextView) web.getSupportActionBar().getCustomView()).getText().toString());
            assertEquals(PAGE + "powerapp/pages/pgoverment/file/fileList/fileList", loadedUrl(web));
        }

        // Each row holds the button on main, the entry on the menu it opens, and the route
        // expected; for example, work_btn then zs must load PAGE +
        // "powerapp/pages/accommodation/Layout".
        Object[][] entries = {{R.id.work_btn, R.id.zs, "powerapp/pages/accommodation/Layout"},
                {R.id.work_btn, R.id.work_log, "powerapp/pages/workLog/Layout"},
                {R.id.party_btn, R.id.file, "powerapp/pages/pgoverment/file/fileList/fileList"},
                {R.id.party_btn, R.id.activity_record, "powerapp/pages/ActivityRecord/CityActivities"},
                {R.id.party_btn, R.id.build_situation, "powerapp/pages/EstablishmentBranch/InformationPerfection"},
                {R.id.party_btn, R.id.evaluation, "powerapp/pages/EvaluationList/evaluate"},
                {R.id.party_btn, R.id.self_inspection_report, "powerapp/pages/inspectionReport/Layout"}};
        for (Object[] entry : entries) {
            // Each round clicks the home button again from main, so the rows do not depend on one
            // another.
            main.findViewById((Integer) entry[0]).performClick();
            Activity menu = ScreenOpener.next(main);
            menu.findViewById((Integer) entry[1]).performClick();
            Activity web = ScreenOpener.next(menu);
            assertTrue(web instanceof WebMainActivity);
            assertEquals(PAGE + entry[2], loadedUrl(web));
        }

        main.findViewById(R.id.party_btn).performClick();
        Activity party = ScreenOpener.next(main);
        party.findViewById(R.id.commitment).performClick();
        Activity cns = ScreenOpener.next(party);
        // For a user who has already signed, the commitment shows without the agree box and with
        // the stored signing day in 年月日 form.
        assertEquals(View.GONE, cns.findViewById(R.id.cb_tongyi).getVisibility());
        assertEquals("2026年01月02日", ((TextView) cns.findViewById(R.id.tv_time)).getText().toString());
    }
}
