/*
 * Drives the 重污染天气应急 screens under Robolectric against the in-memory backend of BackendRule, and
 * holds the static helpers that ZwrjgTest imports. tab walks from the home screen to the tab
 * activity. list and rows make a page of its ViewPager current and read that page's list. open
 * taps a row and returns the screen that tap starts. tapDialogButton clicks a labelled button in
 * the latest dialog. The tests combine these helpers with menu clicks and view values, then check
 * the ZWR20, ZWR20WT and PHOTO rows and the request log that the backend keeps. The helpers take
 * the rule or an activity as a parameter and keep no state of their own.
 */
package com.alrolix.supervise.gty.special201806.zwr20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alrolix.supervise.gty.special201806.BackendRule;
import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.ScreenOpener;
import com.alrolix.supervise.gty.special201806.bean.ZfryXx;
import com.alrolix.supervise.gty.special201806.fragment.zwryj.ZwrBackFragment;
import com.alrolix.supervise.gty.special201806.fragment.zwryj.ZwrConfirmFragment;
import com.alrolix.supervise.gty.special201806.fragment.zwryj.ZwrTaskFragment;
import com.alrolix.supervise.gty.special201806.fragment.zwryj.ZwrYjcFragment;
import com.alrolix.supervise.gty.special201806.view.SignatureTest;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.alrolix.supervise.gty.special201806.view.signature.SimpleSignView;
import com.fenrito.android.platform.dialog.MessageDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/** 重污染天气应急 (ZWRYJ): home → 专项任务 → 重污染天气应急 → its four lists, the inspection form, problems, the industry page. */
@RunWith(RobolectricTestRunner.class)
public class ZwryjTest {

    /**
     * A new rule is made for each test instance. It supplies the home activity, the store and the
     * request log that the tests read.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    /** Home → 专项任务 → the tile → TabMainActivity. */
    public static Activity tab(BackendRule backend, String tile) throws Exception {
        Activity main = backend.home();
        // The 专项任务 button starts the module grid, which ScreenOpener.next returns as the started
        // activity.
        main.findViewById(R.id.zxrw_btn).performClick();
        Activity zx = ScreenOpener.next(main);
        RecyclerView grid = zx.findViewById(R.id.recycler_view);
        // Only tiles that the RecyclerView has laid out as children are searched. The loop does
        // not stop at a match, so every tile with that text is clicked.
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView name = grid.getChildAt(i).findViewById(R.id.menu_name);
            if (tile.equals(name.getText().toString())) {
                name.performClick();
            }
        }
        return ScreenOpener.next(zx);
    }

    /**
     * The list of tab page n (待检查, 待确认, 已退回, 已检查), of that fragment type: the page is shown first,
     * as a page queries only when it is the current one.
     */
    public static ListView list(Activity tab, int n, Class<?> type) throws Exception {
        ((ViewPager) tab.findViewById(R.id.viewPager)).setCurrentItem(n);
        // The page is made current and settled before the search. A fragment that is not yet added
        // is not in the manager's list.
        ScreenOpener.settle();
        // The first fragment of the given type wins. If none matches, an AssertionError naming the
        // type fails the test.
        for (Fragment fragment : ((FragmentActivity) tab).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.supervised_list_view);
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    public static int rows(Activity tab, int n, Class<?> type) throws Exception {
        ListAdapter adapter = list(tab, n, type).getAdapter();
        // A ListView with header views wraps its adapter in HeaderViewListAdapter, whose count
        // includes the headers. Counting the wrapped adapter gives data rows only: with one header
        // and two records the wrapper counts 3 and this method returns 2.
        return (adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter).getCount();
    }

    /** Taps the row (adapter position) of the list: the list's positions run one ahead. */
    public static Activity open(Activity tab, int n, Class<?> type, int row) throws Exception {
        ListView list = list(tab, n, type);
        // The header takes position 0, so adapter row r is clicked at r + 1 (row 1 → position 2).
        // The same value is passed as the id.
        list.performItemClick(null, row + 1, row + 1);
        return ScreenOpener.next(tab);
    }

    public static void tapDialogButton(String text) {
        // The cast throws ClassCastException if the newest dialog is not a MessageDialog.
        MessageDialog dialog = (MessageDialog) ShadowDialog.getLatestDialog();
        clickText(dialog.getWindow().getDecorView(), text);
    }

    private static boolean clickText(android.view.View view, String text) {
        // Searches the view tree depth first for a shown TextView whose text equals the label
        // exactly. contentEquals compares the characters of any CharSequence, so styled text
        // matches too. The first match in child order is clicked, and its performClick result ends
        // the search.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view.performClick();
        }
        // The ViewGroup test sits in the loop condition, so a leaf view runs zero passes and
        // returns false.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            if (clickText(((android.view.ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static String text(Activity form, int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    private Map<String, Object> row(String xh) {
        // Each call reads the ZWR20 row again by XH, so the asserts see the state after the latest
        // step.
        return backend.store().find("ZWR20", "XH", xh);
    }

    @Test
    public void listsShowTheUsersRecordsOfEachState() throws Exception {
        Activity tab = tab(backend, "重污染天气应急");
        assertEquals(2, rows(tab, 0, ZwrTaskFragment.class));
        assertEquals(2, rows(tab, 1, ZwrConfirmFragment.class));
        assertEquals(2, rows(tab, 2, ZwrBackFragment.class));
        assertEquals(2, rows(tab, 3, ZwrYjcFragment.class));
        // The check covers the whole request log. GET_LIST_DJC_ZWR_20 must have been sent at some
        // point, not necessarily last. A logged request with no service entry would throw
        // NullPointerException here.
        assertTrue(backend.requests().stream().anyMatch(r -> r.get("service").equals("GET_LIST_DJC_ZWR_20")));
    }

    @Test
    public void newInspectionIsCheckedSavedAndSubmitted() throws Exception {
        Activity tab = tab(backend, "重污染天气应急");
        shadowOf(tab).clickMenuItem(31);
        ZwryjInspectActivity form = (ZwryjInspectActivity) ScreenOpener.next(tab);
        // 企业名称 empty: the check names it and nothing is sent
        shadowOf(form).clickMenuItem(31);
        assertTrue(ScreenOpener.dialogText().contains("请填写企业名称"));
        ((TextView) form.findViewById(R.id.wrymc)).setText("秦皇岛市新港热力有限公司");
        ((TextView) form.findViewById(R.id.region)).setText("河北省秦皇岛市海港区");
        ((SingleSelectElement) form.findViewById(R.id.pwxkgllb_type)).setBindValue("DC_PWXKGLLB_1");
        ((SingleSelectElement) form.findViewById(R.id.sczt)).setBindValue("ZWR20_SCZT_1");
        ((SingleSelectElement) form.findViewById(R.id.yjqdjb)).setBindValue("ZWR20_YJQDJB_1");
        ((SingleSelectElement) form.findViewById(R.id.sfczhjwt)).setBindValue("9202");
        // the location: none at opening; with a fix to report, 点击定位 fills the address and coordinates
        assertEquals("定位失败，点击手动定位", text(form, R.id.location_address));
        // commit writes the stub coordinates synchronously before the tap. The tap fills wrydz
        // with the address, jd with the longitude value and wd with the latitude value.
        PreferenceManager.getDefaultSharedPreferences(form).edit().putString("stub_location_latitude", "39.93")
                .putString("stub_location_longitude", "119.6").putString("stub_location_address", "河北省秦皇岛市海港区东港路18号").commit();
        ScreenOpener.tap(form.findViewById(R.id.location_address));
        assertEquals("河北省秦皇岛市海港区东港路18号|119.6|39.93", text(form, R.id.wrydz) + "|" + text(form, R.id.jd) + "|" + text(form, R.id.wd));
        // a local photo of 执行情况 and the signature
        android.view.ViewGroup photos = form.findViewById(R.id.evidences_container_qy);
        // The last child of the photo container is the add tile. Its click starts a picker, whose
        // result is fed back by hand with IMAGE_PATH set to a 60×40 PNG written to the cache dir.
        photos.getChildAt(photos.getChildCount() - 1).performClick();
        File file = new File(form.getCacheDir(), "site.png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(60, 40, 1), "png", file);
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("IMAGE_PATH", file.getPath()));
        ScreenOpener.settle();
        form.findViewById(R.id.signature).performClick();
        ScreenOpener.settle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View board = ScreenOpener.find(popup.getContentView(), SimpleSignView.class);
        // Three touch events draw one stroke, from (100,100) through (200,160) to (320,200), on
        // the signature board found in the popup.
        SignatureTest.touch(board, MotionEvent.ACTION_DOWN, 100, 100);
        SignatureTest.touch(board, MotionEvent.ACTION_MOVE, 200, 160);
        SignatureTest.touch(board, MotionEvent.ACTION_UP, 320, 200);
        ScreenOpener.settle();
        popup.getContentView().findViewById(3).performClick(); // 确定
        ScreenOpener.settle();
        // Each container now holds its new image plus the add tile, hence two children. The empty
        // signature container holds only the placeholder.
        assertEquals(2, photos.getChildCount());
        assertEquals(2, ((android.view.ViewGroup) form.findViewById(R.id.evidences_qz)).getChildCount());
        shadowOf(form).clickMenuItem(47);
        ScreenOpener.settle();
        assertTrue(ScreenOpener.dialogText().contains("保存成功"));
        // The record key is taken from the form's data JSON after the save.
        String xh = form.getMDataJson().optString("XH");
        assertEquals("待检查", row(xh).get("ZT"));
        assertEquals("119.6|39.93", row(xh).get("JD") + "|" + row(xh).get("WD"));
        List<Map<String, Object>> saved = backend.store().where("PHOTO", "RECORDID", xh);
        // The two PHOTO rows are compared in store order: the 执行情况 photo first, then the
        // signature.
        assertEquals("QYSJZXQKZP,QZWJ", saved.get(0).get("LX") + "," + saved.get(1).get("LX"));
        assertEquals("秦皇岛市新港热力有限公司", row(xh).get("WRYMC"));
        assertEquals("DC_PWXKGLLB_1", row(xh).get("PWXKGLLB"));

        shadowOf(form).clickMenuItem(31);
        // Submitting asks for confirmation first. After 确认 the record is 待确认 and has YHID U0001.
        tapDialogButton("确认");
        ScreenOpener.settle();
        assertTrue(ScreenOpener.dialogText().contains("提交成功"));
        assertEquals("待确认", row(xh).get("ZT"));
        assertEquals("U0001", row(xh).get("YHID"));
    }

    @Test
    public void inspectorsRegionAndHistoryOfANewInspection() throws Exception {
        Activity tab = tab(backend, "重污染天气应急");
        shadowOf(tab).clickMenuItem(31);
        Activity form = ScreenOpener.next(tab);
        // the history needs the name first
        form.findViewById(R.id.query_history).performClick();
        // With the name empty, the history button only shows a toast. peekNextStartedActivity
        // confirms that nothing was started, without taking anything from the queue.
        assertEquals("请先填写污染源名称", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(form).peekNextStartedActivity());

        form.findViewById(R.id.select_processor).performClick();
        // The intent is peeked, not taken, so ScreenOpener.next can still open the picker. The
        // same intent is passed to receiveResult later, so the result is matched to the form's
        // request.
        android.content.Intent started = shadowOf(form).peekNextStartedActivity();
        Activity picker = ScreenOpener.next(form);
        ListView people = picker.findViewById(R.id.law_manual_list);
        // Every list entry whose name is one of the two wanted ones is clicked. ZFRY is later
        // saved as those names joined by a comma.
        for (int i = people.getAdapter().getCount() - 1; i >= 0; i--) {
            Object item = people.getAdapter().getItem(i);
            if (item instanceof ZfryXx && ("李娜".equals(((ZfryXx) item).getXm()) || "王强".equals(((ZfryXx) item).getXm()))) {
                people.performItemClick(null, i, 0);
            }
        }
        shadowOf(picker).clickMenuItem(0x8f);
        // Robolectric does not pass a result between activities by itself, so the picker's code
        // and intent are handed to the form by hand.
        shadowOf(form).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // the area picker's answer (the picker itself: activity/PickersTest)
        form.findViewById(R.id.region).performClick();
        started = shadowOf(form).getNextStartedActivity();
        // The area picker is not run: its answer is supplied as a map of ids and names under
        // addressInfo. The region shows the three names joined, while SSQX is saved as the
        // district id.
        shadowOf(form).receiveResult(started, Activity.RESULT_OK, new android.content.Intent().putExtra("addressInfo", new java.util.HashMap<>(
                Map.of("provId", "130000", "provName", "河北省", "cityId", "130300", "cityName", "秦皇岛市", "districtId", "130302", "districtName", "海港区"))));
        assertEquals("河北省秦皇岛市海港区", ((TextView) form.findViewById(R.id.region)).getText().toString());

        ((TextView) form.findViewById(R.id.wrymc)).setText("秦皇岛市新港热力有限公司");
        ((SingleSelectElement) form.findViewById(R.id.pwxkgllb_type)).setBindValue("DC_PWXKGLLB_1");
        shadowOf(form).clickMenuItem(47);
        ScreenOpener.settle();
        Map<String, Object> saved = backend.store().find("ZWR20", "QYMC", "秦皇岛市新港热力有限公司");
        assertEquals("李娜,王强", saved.get("ZFRY"));
        assertEquals("130302", saved.get("SSQX"));

        form.findViewById(R.id.query_history).performClick();
        // Once the name is set, the history button starts its screen with that name as WRYMC.
        assertEquals("秦皇岛市新港热力有限公司", shadowOf(form).getNextStartedActivity().getStringExtra("WRYMC"));
    }

    @Test
    public void pendingRecordIsConfirmedAndReturnedOneRevised() throws Exception {
        Activity tab = tab(backend, "重污染天气应急");
        // Row 0 of 待确认 opens in the same inspect activity, and its data JSON gives the record key.
        ZwryjInspectActivity detail = (ZwryjInspectActivity) open(tab, 1, ZwrConfirmFragment.class, 0);
        String xh = detail.getMDataJson().optString("XH");
        assertEquals(row(xh).get("QYMC"), ((TextView) detail.findViewById(R.id.wrymc)).getText().toString());
        assertTrue(detail.getConfirmItem().isVisible());
        // This menu id confirms the record. After 确定, ZT is 已检查 and SFYQR is "1".
        shadowOf(detail).clickMenuItem(79);
        tapDialogButton("确定");
        ScreenOpener.settle();
        assertEquals("已检查", row(xh).get("ZT"));
        assertEquals("1", row(xh).get("SFYQR"));

        // 已退回 → 修改 → 提交 (UPDATE_DATA_ZWR_20) reopens it as 待确认
        ZwryjInspectActivity back = (ZwryjInspectActivity) open(tab, 2, ZwrBackFragment.class, 0);
        String backXh = back.getMDataJson().optString("XH");
        assertTrue(back.getReviseItem().isVisible());
        // On a returned record this menu id starts a second inspect activity for editing. region
        // and sfczhjwt are set in it before submitting.
        shadowOf(back).clickMenuItem(63);
        ZwryjInspectActivity revise = (ZwryjInspectActivity) ScreenOpener.next(back);
        ((TextView) revise.findViewById(R.id.region)).setText("河北省秦皇岛市");
        ((SingleSelectElement) revise.findViewById(R.id.sfczhjwt)).setBindValue("9202");
        shadowOf(revise).clickMenuItem(31);
        tapDialogButton("确认");
        ScreenOpener.settle();
        assertEquals("UPDATE_DATA_ZWR_20", backend.requests().get(backend.requests().size() - 1).get("service"));
        assertEquals("待确认", row(backXh).get("ZT"));
    }

    @Test
    public void problemsAreAddedEditedAndDeleted() throws Exception {
        Activity tab = tab(backend, "重污染天气应急");
        ZwryjInspectActivity form = (ZwryjInspectActivity) open(tab, 0, ZwrTaskFragment.class, 1);
        String xh = form.getMDataJson().optString("XH");
        // Row 1 of 待检查 holds SFCZQTHJWT 9201 and shows one listed problem.
        assertEquals("9201", row(xh).get("SFCZQTHJWT"));
        android.view.ViewGroup problems = form.findViewById(R.id.wt_list_container);
        assertEquals(1, problems.getChildCount());

        form.findViewById(R.id.add_wt).performClick();
        Activity issue = ScreenOpener.next(form);
        // The first save with no description only shows a warning. The second save, with a
        // description and a type, adds the row.
        shadowOf(issue).clickMenuItem(android.view.Menu.FIRST + 30);
        assertTrue(ScreenOpener.dialogText().contains("请填写问题描述"));
        ((TextView) issue.findViewById(R.id.problem_adjust)).setText("道路积尘未清扫");
        ((SingleSelectElement) issue.findViewById(R.id.inspect_environment_type)).setBindValue("5401");
        shadowOf(issue).clickMenuItem(android.view.Menu.FIRST + 30);
        ScreenOpener.settle();
        // The new problem is the second ZWR20WT row under this record's DCXH, counted in store
        // order.
        assertEquals(2, backend.store().where("ZWR20WT", "DCXH", xh).size());
        assertEquals("道路积尘未清扫", backend.store().where("ZWR20WT", "DCXH", xh).get(1).get("WTNR"));

        // the listed problem: its photo removed on the server too, its description edited
        String wt = backend.store().where("ZWR20WT", "DCXH", xh).get(0).get("XH").toString();
        // A photo row is inserted for the first problem, so its edit screen shows that photo
        // beside the add tile: two tiles in all.
        backend.store().insert("PHOTO", new java.util.HashMap<>(Map.of("XH", "P1", "RECORDID", wt, "NAME", "a.png")));
        problems.getChildAt(0).performClick();
        Activity edit = ScreenOpener.next(form);
        android.view.ViewGroup photos = edit.findViewById(R.id.evidences_container);
        assertEquals(2, photos.getChildCount());
        // A long press opens a sheet, and its delete button leads to the 移除 confirmation. Removing
        // deletes the PHOTO row and drops the tile, leaving only the add tile.
        photos.getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete).performClick();
        tapDialogButton("移除");
        ScreenOpener.settle();
        assertNull(backend.store().find("PHOTO", "XH", "P1"));
        assertEquals(1, photos.getChildCount());
        ((TextView) edit.findViewById(R.id.problem_adjust)).setText("料场已部分苫盖");
        shadowOf(edit).clickMenuItem(android.view.Menu.FIRST + 30);
        ScreenOpener.settle();
        assertEquals("料场已部分苫盖", backend.store().find("ZWR20WT", "XH", wt).get("WTNR"));
        // The edit updated the existing row, so the count under the record stays two.
        assertEquals(2, backend.store().where("ZWR20WT", "DCXH", xh).size());

        // 删除 on the listed problem
        problems.getChildAt(0).findViewById(R.id.item_yl_delete).performClick();
        // Deleting removes the row from the store and the item from the container without
        // reopening the form.
        ScreenOpener.settle();
        assertEquals(null, backend.store().find("ZWR20WT", "XH", wt));
        assertEquals(1, problems.getChildCount());
    }

    @Test
    public void clearingWithoutASignatureAsksNothing() throws Exception {
        Activity tab = tab(backend, "重污染天气应急");
        shadowOf(tab).clickMenuItem(31);
        Activity form = ScreenOpener.next(tab);
        // only the placeholder: there is no signature to remove
        assertEquals(1, ((android.view.ViewGroup) form.findViewById(R.id.evidences_qz)).getChildCount());
        // Comparing the number of shown dialogs before and after the click proves that the clear
        // button opens none.
        int dialogs = ShadowDialog.getShownDialogs().size();
        form.findViewById(R.id.delete_signature).performClick();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void longPressOnTheAddTileOfAProblemOffersNoRemoval() throws Exception {
        Activity tab = tab(backend, "重污染天气应急");
        Activity form = open(tab, 0, ZwrTaskFragment.class, 1);
        form.findViewById(R.id.add_wt).performClick();
        Activity issue = ScreenOpener.next(form);
        android.view.ViewGroup photos = issue.findViewById(R.id.evidences_container);
        // A new problem shows only the add tile, and a long press on that tile must open no
        // removal dialog.
        assertEquals(1, photos.getChildCount());
        int dialogs = ShadowDialog.getShownDialogs().size();
        photos.getChildAt(0).performLongClick();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void industryPageIsServedByTheBackend() throws Exception {
        Activity tab = tab(backend, "重污染天气应急");
        shadowOf(tab).clickMenuItem(31);
        Activity form = ScreenOpener.next(tab);
        form.findViewById(R.id.query).performClick();
        Activity page = ScreenOpener.next(form);
        assertTrue(page instanceof HyWebViewActivity);
        String url = shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        // The expected URL is built from the first logged request's link("") with /files/ replaced
        // by the page path. The URL is also the failure message.
        assertTrue(url, url.startsWith(backend.requests().get(0).link("").replace("/files/", "/zxxdNew/dist/zwrhyxx.html")));
        // The page is fetched by opening the URL, and its body must contain 39个重点行业.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("39个重点行业"));
        }
    }
}
