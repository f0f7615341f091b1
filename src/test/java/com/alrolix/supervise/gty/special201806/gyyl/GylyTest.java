/*
 * Drives the industrial-furnace screens end to end under Robolectric against a backend rule that
 * logs each service request and keeps rows in named tables, checking both what the screens show
 * and what lands in the store. Each test reaches the tab screen through tabs(), picks one of four
 * list pages through page, opens a row, then acts through menu clicks, dialog presses and replayed
 * activity results. After each asynchronous step it calls ScreenOpener.settle before asserting.
 * Helpers read a stored row by its XH key, the last request's service name and the HTML a WebView
 * was pointed at.
 */
package com.alrolix.supervise.gty.special201806.gyyl;

import static com.alrolix.supervise.gty.special201806.ScreenOpener.open;
import static com.alrolix.supervise.gty.special201806.ScreenOpener.press;
import static com.alrolix.supervise.gty.special201806.ScreenOpener.rows;
import static com.alrolix.supervise.gty.special201806.ScreenOpener.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alrolix.supervise.gty.special201806.BackendRule;
import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.ScreenOpener;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.TabMainActivity;
import com.alrolix.supervise.gty.special201806.fragment.gyly.GylyBackFragment;
import com.alrolix.supervise.gty.special201806.fragment.gyly.GylyConfirmFragment;
import com.alrolix.supervise.gty.special201806.fragment.gyly.GylyTaskFragment;
import com.alrolix.supervise.gty.special201806.fragment.gyly.GylyYjcFragment;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/** 工业炉窑: home → 专项任务 → 工业炉窑专项, its four lists, an enterprise and its furnaces, confirm and revise, the requirement pages, photos. */
@RunWith(RobolectricTestRunner.class)
public class GylyTest {

    /**
     * JUnit builds a new test instance for every test method, so each test gets its own rule,
     * store and request log. Rows inserted or changed in one test never appear in another, and
     * counts such as three 待检查 rows are what the rule holds at the start of each test.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * Every test starts here: the home screen's 工业炉窑专项 tile is tapped and the activity it opens,
     * which holds the four list pages, is returned.
     */
    private FragmentActivity tabs() throws Exception {
        return tile(backend.home(), "工业炉窑专项");
    }

    /**
     * Indexed 0 to 3 in the tab order that page() documents. Any other index throws
     * ArrayIndexOutOfBoundsException before any screen is touched.
     */
    private static final Class<?>[] PAGES = {GylyTaskFragment.class, GylyConfirmFragment.class, GylyBackFragment.class,
            GylyYjcFragment.class};

    /** The list of page n (待检查, 待确认, 已退回, 已检查), shown. */
    private static ListView page(FragmentActivity tabs, int n) throws Exception {
        return ScreenOpener.page(tabs, n, PAGES[n]);
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView, and
     * NullPointerException if the activity has no such id; both surface as test errors, not
     * assertion failures.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Picks the item by its visible text, not by its stored code, and later visibility assertions
     * depend on the screen reacting to this choice.
     */
    private static void select(Activity activity, int id, String item) {
        ((SingleSelectElement) activity.findViewById(id)).setSelectionItem(item);
    }

    /**
     * Looks a row up by its XH column; the delete tests use a null result to prove the row left
     * the store.
     */
    private Map<String, Object> stored(String table, String xh) {
        return backend.store().find(table, "XH", xh);
    }

    /** The page the WebView of the screen was asked to load (its URL starting so), as the stand-in serves it. */
    private static String served(Activity page, String start) throws Exception {
        // Reads the last URL the WebView was asked to load; the prefix check pins the page name
        // and query, which leaves the trailing time value free.
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(start));
        // The query holds raw Chinese, so URI's ASCII form is what URL opens; try-with-resources
        // closes the stream, and the whole body is decoded as UTF-8.
        try (InputStream in = new URL(new URI(url).toASCIIString()).openStream()) { // as a browser escapes it
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The stand-in's site: the service URL without its /invoke. */
    private static String site() {
        // For a service URL of the form <base>/invoke this returns <base>: "/invoke" is seven
        // characters, and they are cut without first checking that the suffix is there.
        String url = SystemConfig.getInstance().getServiceUrl();
        return url.substring(0, url.length() - "/invoke".length());
    }

    /**
     * Takes the last entry of the request log, so it must be read right after the action under
     * test. An empty log throws IndexOutOfBoundsException.
     */
    private String lastService() {
        return backend.requests().get(backend.requests().size() - 1).get("service");
    }

    @Test
    public void listsShowEachStateAndFilterByDistrictAndName() throws Exception {
        FragmentActivity tabs = tabs();
        ListView todo = page(tabs, 0);
        // Three rows wait on the first page before any filter is set.
        assertEquals(3, rows(todo).getCount());
        View root = ((View) todo.getParent()).getRootView();
        // The district button opens a popup; its list is taken from the latest popup window and
        // the item at position 1 is clicked.
        root.findViewById(R.id.btn_qx).performClick();
        ListView districts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list);
        districts.performItemClick(null, 1, 1);
        // settle lets the reload finish before the request log and the list are read.
        ScreenOpener.settle();
        // The reload request carries the chosen district in SSQX and leaves two rows.
        assertEquals("130302", backend.requests().get(backend.requests().size() - 1).get("SSQX"));
        assertEquals(2, rows(todo).getCount());
        EditText key = root.findViewById(R.id.key_word_ed);
        key.setText("玻璃");
        // Firing the search editor action runs the keyword query, which narrows the two rows to
        // one.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ScreenOpener.settle();
        assertEquals(1, rows(todo).getCount());
        // Each of the other three pages is opened in turn and shows two rows.
        assertEquals(2, rows(page(tabs, 1)).getCount());
        assertEquals(2, rows(page(tabs, 2)).getCount());
        assertEquals(2, rows(page(tabs, 3)).getCount());
    }

    @Test
    public void aNewEnterpriseNeedsItsNameIsSavedThenSubmittedWithItsPhoto() throws Exception {
        FragmentActivity tabs = tabs();
        // The tab screen's menu starts the blank enterprise form, and ScreenOpener.next hands back
        // the activity it started.
        shadowOf(tabs).clickMenuItem(31);
        Activity form = ScreenOpener.next(tabs);
        assertEquals(GyylInspectActivity.class, form.getClass());
        // The same menu id on the form, with no name entered, is refused with the 请填写企业名称 prompt.
        shadowOf(form).clickMenuItem(31);
        assertTrue(ScreenOpener.dialogText(), ScreenOpener.dialogText().contains("请填写企业名称"));

        ((EditText) form.findViewById(R.id.wrymc)).setText("秦皇岛新华铸业有限公司");
        // The source is chosen by its text; the saved row holds its code GYLY_QDLY_2 instead.
        select(form, R.id.QDLY, "市级排查新增");
        // no location at opening; with a fix to report, the location line fills the coordinates
        assertEquals("定位失败，点击手动定位", text(form, R.id.location_address));
        // Coordinates go into default shared preferences under the stub_location_* keys, and a tap
        // on the location line reads them. The saved row then shows longitude 119.6 in JD and
        // latitude 39.93 in WD.
        PreferenceManager.getDefaultSharedPreferences(form).edit().putString("stub_location_latitude", "39.93")
                .putString("stub_location_longitude", "119.6").commit();
        ScreenOpener.tap(form.findViewById(R.id.location_address));
        // a photo: picked, then previewed
        ViewGroup photos = form.findViewById(R.id.evidences_container_xz);
        // The first child of an empty container starts the image picker for a result; the action
        // string checked below identifies that picker.
        photos.getChildAt(0).performClick();
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals("com.alrolix.supervise.gty.special201806.IMAGE_BROWSER", pick.getAction());
        // A real 60 by 40 PNG is written to external storage so that the form has an actual image
        // file to take.
        File photo = new File(Environment.getExternalStorageDirectory(), "IMG_1.png");
        photo.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "png", photo);
        // The picker's answer is replayed with the file's path under IMAGE_PATH.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("IMAGE_PATH", photo.getPath()));
        ScreenOpener.settle();
        // The container now has two children, and child 0 is the new photo, since tapping it
        // previews the image.
        assertEquals(2, photos.getChildCount());
        photos.getChildAt(0).performClick();
        // The previewed path is not the picked one but ends with _IMG_1.png.
        assertTrue(shadowOf(form).getNextStartedActivity().getStringExtra("image_paths").endsWith("_IMG_1.png"));

        // Saving puts the record in GYLY as 待检查, with ZFRY already filled even though the test
        // never typed it.
        shadowOf(form).clickMenuItem(47);
        ScreenOpener.settle();
        assertTrue(ScreenOpener.dialogText(), ScreenOpener.dialogText().contains("保存成功"));
        Map<String, Object> saved = backend.store().find("GYLY", "WRYMC", "秦皇岛新华铸业有限公司");
        assertEquals("待检查", saved.get("ZT"));
        assertEquals("GYLY_QDLY_2", saved.get("QDLY"));
        assertEquals("119.6|39.93", saved.get("JD") + "|" + saved.get("WD"));
        assertEquals("张伟", saved.get("ZFRY"));
        press("确定");

        // Submitting asks first; 提交 sends SUBMIT_DATA_GYLY, moves ZT to 待确认 and stores the photo
        // as one PHOTO row whose RECORDID is the record's XH.
        shadowOf(form).clickMenuItem(31);
        press("提交");
        assertTrue(ScreenOpener.dialogText(), ScreenOpener.dialogText().contains("提交成功"));
        assertEquals("待确认", saved.get("ZT"));
        assertEquals("SUBMIT_DATA_GYLY", lastService());
        List<Map<String, Object>> stored = backend.store().where("PHOTO", "RECORDID", (String) saved.get("XH"));
        assertEquals(1, stored.size());
        assertEquals("FJXX", stored.get(0).get("LX"));
        press("确定");
        // Closing the success dialog finishes the form, and 待确认 grows from two rows to three.
        assertTrue(form.isFinishing());
        assertEquals(3, rows(page(tabs, 1)).getCount());
    }

    @Test
    public void furnacesOfAListedEnterpriseAreAddedEditedAndDeleted() throws Exception {
        FragmentActivity tabs = tabs();
        Activity form = open(tabs, page(tabs, 0), "宏达铸造");
        assertEquals(GyylInspectActivity.class, form.getClass());
        assertEquals("秦皇岛宏达铸造有限公司", text(form, R.id.wrymc));
        ViewGroup furnaces = form.findViewById(R.id.yl_list_container);
        // The listed enterprise starts with two furnaces.
        assertEquals(2, furnaces.getChildCount());

        form.findViewById(R.id.add_yl).performClick();
        // The add intent is peeked, not consumed, so ScreenOpener.next can still start the furnace
        // screen; the same intent later carries its result back.
        Intent add = shadowOf(form).peekNextStartedActivityForResult().intent;
        Activity furnace = ScreenOpener.next(form);
        assertEquals(GyylYlInspectActivity.class, furnace.getClass());
        shadowOf(furnace).clickMenuItem(47);
        // Saving an empty furnace stops first at 运行状态.
        assertTrue(ScreenOpener.dialogText(), ScreenOpener.dialogText().contains("请选择运行状态"));
        // the kinds offered follow the type; 其他 asks for the kind's name
        select(furnace, R.id.YXZT, "运行");
        select(furnace, R.id.LYLB, "窑炉");
        select(furnace, R.id.LYZL, "冲天炉");
        // Choosing 冲天炉 under 窑炉 leaves the bind value empty, so that item is not among the kinds
        // offered for this type.
        assertEquals("", ((SingleSelectElement) furnace.findViewById(R.id.LYZL)).getBindValue());
        select(furnace, R.id.LYZL, "其他窑炉");
        assertEquals(View.VISIBLE, furnace.findViewById(R.id.LYZLQT).getVisibility());
        shadowOf(furnace).clickMenuItem(47);
        // While the furnace is running, the save goes on to check more fields and stops at 投产年份.
        assertTrue(ScreenOpener.dialogText(), ScreenOpener.dialogText().contains("请填写投产年份"));
        // a stopped furnace needs none of its details
        select(furnace, R.id.YXZT, "停产");
        // 停产 hides the whole detail container, and the same save now succeeds.
        assertEquals(View.GONE, furnace.findViewById(R.id.sub_container).getVisibility());
        shadowOf(furnace).clickMenuItem(47);
        ScreenOpener.settle();
        assertTrue(ScreenOpener.dialogText(), ScreenOpener.dialogText().contains("保存成功"));
        // The new furnace is stored as LY-03 and linked through QYXH to GYLY0001; 7707 and 9176
        // are the stored codes for the chosen 停产 and 其他窑炉.
        Map<String, Object> added = backend.store().find("GYLY_LY", "LYBH", "LY-03");
        assertEquals("GYLY0001", added.get("QYXH"));
        assertEquals("7707", added.get("YXZT"));
        assertEquals("9176", added.get("LYZL"));
        press("确定");
        assertTrue(furnace.isFinishing());
        // Delivering RESULT_OK for the add request makes the form reload its furnaces, three of
        // them now.
        shadowOf(form).receiveResult(add, Activity.RESULT_OK, null);
        ScreenOpener.settle();
        assertEquals(3, furnaces.getChildCount());

        // The second furnace, stored with 其他窑炉, opens with that kind and with the wtxx section
        // shown; a changed workshop is saved through SAVE_YL_GYLY.
        furnaces.getChildAt(1).performClick();
        Activity edit = ScreenOpener.next(form);
        assertEquals("其他窑炉", ((SingleSelectElement) edit.findViewById(R.id.LYZL)).getText());
        assertEquals(View.VISIBLE, edit.findViewById(R.id.wtxx).getVisibility());
        ((EditText) edit.findViewById(R.id.SSCJ)).setText("二车间");
        shadowOf(edit).clickMenuItem(47);
        ScreenOpener.settle();
        assertEquals("二车间", stored("GYLY_LY", "LY0002").get("SSCJ"));
        assertEquals("SAVE_YL_GYLY", lastService());

        // Deleting asks first; after 删除 the row LY0001 is gone and the list drops back to two.
        furnaces.getChildAt(0).findViewById(R.id.item_yl_delete).performClick();
        press("删除");
        assertNull(stored("GYLY_LY", "LY0001"));
        assertEquals(2, furnaces.getChildCount());
    }

    @Test
    public void aRecordToConfirmShowsItsFurnacesAndPagesAndIsConfirmed() throws Exception {
        FragmentActivity tabs = tabs();
        // A row from 待确认 opens the read-only detail screen, not the edit form.
        Activity detail = open(tabs, page(tabs, 1), "华润耐火");
        assertEquals(GyylInspectDetailActivity.class, detail.getClass());
        assertEquals("秦皇岛华润耐火材料有限公司", text(detail, R.id.wrymc));
        assertEquals("无违法行为", ((SingleSelectElement) detail.findViewById(R.id.qysfnrdfjpqd)).getText());
        ViewGroup furnaces = detail.findViewById(R.id.yl_list_container);
        assertEquals(2, furnaces.getChildCount());

        furnaces.getChildAt(0).performClick();
        Activity furnace = ScreenOpener.next(detail);
        assertEquals(GyylYlInspectDetailActivity.class, furnace.getClass());
        assertEquals("停产", ((SingleSelectElement) furnace.findViewById(R.id.YXZT)).getText());
        // The stopped furnace shows no detail container here either.
        assertEquals(View.GONE, furnace.findViewById(R.id.sub_container).getVisibility());
        // The requirement pages sit under the site root plus /zxxdNew/dist/. Each button opens a
        // WebView screen whose URL carries the industry in ZHY and ends with a time value.
        String site = site() + "/zxxdNew/dist/";
        furnace.findViewById(R.id.DFQD).performClick();
        assertTrue(served(ScreenOpener.next(furnace), site + "gylydfyq.html?ZHY=耐火材料&time=").contains("工业炉窑地方清单"));
        furnace.findViewById(R.id.ewpqd).performClick();
        assertTrue(served(ScreenOpener.next(furnace), site + "gylyzlyq.html?ZHY=耐火材料&time=").contains("重点行业炉窑大气治理要求"));

        // Confirming asks first; after 确定, AFFIRM_DATA_GYLY sets ZT to 已检查, and that page grows
        // from two rows to three.
        shadowOf(detail).clickMenuItem(63);
        press("确定");
        assertTrue(ScreenOpener.dialogText(), ScreenOpener.dialogText().contains("确认成功"));
        assertEquals("已检查", stored("GYLY", "GYLY0004").get("ZT"));
        assertEquals("AFFIRM_DATA_GYLY", lastService());
        press("确定");
        assertTrue(detail.isFinishing());
        assertEquals(3, rows(page(tabs, 3)).getCount());
    }

    @Test
    public void photosOfARecordToConfirmAreRenamedAndRemoved() throws Exception {
        FragmentActivity tabs = tabs();
        // Two photos for GYLY0005 are put in the store before the screen opens, so the detail
        // screen loads them with the record; their LINK points at the site's /files/ path.
        for (String name : new String[]{"a", "b"}) {
            backend.store().insert("PHOTO", new HashMap<>(Map.of("XH", "P" + name, "RECORDID", "GYLY0005", "LX", "FJXX",
                    "NAME", name + ".png", "LINK", site() + "/files/" + name + ".png")));
        }
        Activity detail = open(tabs, page(tabs, 1), "金达石灰");
        ViewGroup photos = detail.findViewById(R.id.evidences_container_xz);
        assertEquals(2, photos.getChildCount());
        photos.getChildAt(1).performClick();
        // Tapping the second photo previews it through its link, ending /files/b.png.
        assertTrue(shadowOf(detail).getNextStartedActivity().getStringExtra("image_paths").endsWith("/files/b.png"));

        // A long click opens an action dialog, and its rename button opens a second dialog, which
        // becomes the latest one.
        photos.getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_rename).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ArrayList<View> name = new ArrayList<>();
        // The first view whose text contains "a" is taken as the name field.
        rename.getWindow().getDecorView().findViewsWithText(name, "a", View.FIND_VIEWS_WITH_TEXT);
        ((EditText) name.get(0)).setText("窑炉全景");
        press("确定");
        assertEquals("窑炉全景", stored("PHOTO", "Pa").get("NAME"));

        // With the first photo renamed, child 1 is still b; after 移除 its row Pb is deleted and one
        // photo is left.
        photos.getChildAt(1).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete).performClick();
        press("移除");
        assertNull(stored("PHOTO", "Pb"));
        assertEquals(1, photos.getChildCount());
    }

    @Test
    public void aRecordToConfirmIsRevisedAndAReturnedOneSubmittedAgain() throws Exception {
        FragmentActivity tabs = tabs();
        Activity detail = open(tabs, page(tabs, 1), "金达石灰");
        // From the detail screen the same menu id opens the edit form, filled from the stored
        // record.
        shadowOf(detail).clickMenuItem(47);
        Activity form = ScreenOpener.next(detail);
        assertEquals(GyylInspectActivity.class, form.getClass());
        EditText name = form.findViewById(R.id.wrymc);
        assertEquals("山海关金达石灰厂", name.getText().toString());
        // Building the form's options menu into a RoboMenu shows that item 47, which saves a new
        // record in the second test, is not offered for a revision.
        RoboMenu menu = new RoboMenu(form);
        form.onCreateOptionsMenu(menu);
        assertNull("a revision is only submitted", menu.findItem(47));
        name.setText("山海关金达石灰有限公司");
        shadowOf(form).clickMenuItem(31);
        press("提交");
        // The revision goes out through UPDATE_QY_GYLY and changes the stored WRYMC.
        assertEquals("山海关金达石灰有限公司", stored("GYLY", "GYLY0005").get("WRYMC"));
        assertEquals("UPDATE_QY_GYLY", lastService());

        // A row from 已退回 goes through the same detail-then-form path.
        Activity returned = open(tabs, page(tabs, 2), "永盛陶瓷");
        shadowOf(returned).clickMenuItem(47);
        form = ScreenOpener.next(returned);
        ((EditText) form.findViewById(R.id.lxr)).setText("赵敏");
        shadowOf(form).clickMenuItem(31);
        press("提交");
        Map<String, Object> record = stored("GYLY", "GYLY0006");
        // Resubmitting moves the record back to 待确认, stores the new LXR and sets SFYQR to "0".
        assertEquals("待确认", record.get("ZT"));
        assertEquals("赵敏", record.get("LXR"));
        assertEquals("0", record.get("SFYQR"));
        // back to the lists
        press("确定");
        // Here closing the success dialog starts TabMainActivity.
        assertEquals(TabMainActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }
}
