/*
 * Robolectric tests that drive the 碳排放 and 碳排放整改核查 tiles end to end against the backend that
 * BackendRule supplies. Each test logs in through tab(), moves the ViewPager to a page, taps rows,
 * menu items and dialog buttons, and then checks both the views and what the backend received or
 * holds in its store. The helpers find a page's fragment by class-name suffix, read list rows,
 * search through the editor action, pick a district from its popup and hand a finished screen's
 * result back to the screen that started it. settle() follows almost every action, so queued work
 * runs before anything is read.
 */
package com.alrolix.supervise.gty.special201806.tpf;

import static com.alrolix.supervise.gty.special201806.ScreenOpener.dialogText;
import static com.alrolix.supervise.gty.special201806.ScreenOpener.find;
import static com.alrolix.supervise.gty.special201806.ScreenOpener.press;
import static com.alrolix.supervise.gty.special201806.ScreenOpener.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alrolix.supervise.gty.special201806.BackendRule;
import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.ScreenOpener;
import com.alrolix.supervise.gty.special201806.bean.CommonCode;
import com.alrolix.supervise.gty.special201806.bean.AreaInfo;
import com.alrolix.supervise.gty.special201806.view.DropdownButton;
import com.alrolix.supervise.gty.special201806.view.MyXListView;
import com.alrolix.supervise.gty.special201806.view.RadioElement;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.fenrito.android.platform.db.DbHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** 碳排放 (TPF) and 碳排放整改核查 (TPFZGHC): home → 专项任务 → the tile → TabMainActivity and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class TpfTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets a rule of its own.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    /** Logs in, waits for the code and area tables that login syncs and opens the tile's TabMainActivity. */
    private AppCompatActivity tab(String tile) throws Exception {
        Activity main = backend.home();
        // Polls with settle() until three things hold: the area table exists, it holds at least as
        // many AreaInfo rows as the backend store has for it (with 12 rows on the backend, 11
        // local rows keep it waiting), and the CommonCode row with DMZBH 20220722-9 is present.
        // isTableExist is tested first, so the count query never runs on a missing table. After 30
        // rounds the tile is opened anyway, so a slow sync shows up as a later assertion failure,
        // not a timeout.
        for (int i = 0; i < 30 && (!DbHelper.isTableExist("T_ZFPT_AREAINFO_DQQHDC")
                || DbHelper.getDao().selector(AreaInfo.class).count() < backend.store().where("T_ZFPT_AREAINFO_DQQHDC").size()
                || DbHelper.getDao().selector(CommonCode.class).where("DMZBH", "=", "20220722-9").findFirst() == null); i++) {
            settle();
        }
        return ScreenOpener.tile(main, tile);
    }

    /** The tab's page (待检查, 待确认, 已退回, 已检查), shown. */
    private static Fragment fragment(AppCompatActivity tab, int page) throws Exception {
        ((ViewPager) tab.findViewById(R.id.viewPager)).setCurrentItem(page);
        // Lets the pager create the page's fragment and its view before the fragment manager is
        // searched.
        settle();
        // Pages 0 to 3 map to these class-name suffixes; any other index throws
        // ArrayIndexOutOfBoundsException before the search starts.
        String name = new String[]{"TaskFragment", "ConfirmFragment", "BackFragment", "YjcFragment"}[page];
        for (Fragment f : tab.getSupportFragmentManager().getFragments()) {
            // Matching by suffix accepts any prefix on the class name, and a fragment with no view
            // yet is skipped, so only a page that has been shown is returned; the first match in
            // the manager's list wins.
            if (f.getClass().getSimpleName().endsWith(name) && f.getView() != null) {
                return f;
            }
        }
        // Reached when no shown fragment matches, which fails the test with the page index.
        throw new AssertionError("no page " + page);
    }

    private static View page(AppCompatActivity tab, int page) throws Exception {
        return fragment(tab, page).getView();
    }

    private static ListView list(View page) {
        return page.findViewById(R.id.supervised_list_view);
    }

    /** The company names the list shows. */
    private static List<String> names(View page) {
        // Only the rows the ListView has laid out as children are read, not every item of its
        // adapter; children without a company_name view are skipped.
        List<String> names = new ArrayList<>();
        ListView list = list(page);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.company_name);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    private static int rows(View page) {
        // The count is whatever ScreenOpener.rows reports for the list, not the number of laid-out
        // children that names() reads.
        return ScreenOpener.rows(list(page)).getCount();
    }

    /** Types the search text and sends it as the keyboard's search key does. */
    private static void search(View page, String text) throws Exception {
        EditText key = page.findViewById(R.id.key_word_ed);
        key.setText(text);
        // IME_ACTION_SEARCH runs the EditText's editor-action handling as the keyboard's search
        // key would, without sending any key events; an empty text is how the tests clear the
        // keyword.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    /** Picks the district in the page's district dropdown. */
    private static void pickDistrict(View page, String name) throws Exception {
        page.findViewById(R.id.btn_qx).performClick();
        // The dropdown shows a popup window, and the list inside the latest one Robolectric
        // recorded holds the district beans.
        ListView districts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.list);
        // Every item whose DMNR equals the name is clicked, by position and with no view; a name
        // that matches nothing clicks nothing.
        for (int i = 0; i < districts.getAdapter().getCount(); i++) {
            if (name.equals(((DropdownButton.DropBean) districts.getAdapter().getItem(i)).getDMNR())) {
                districts.performItemClick(null, i, i);
            }
        }
        settle();
    }

    /** Taps the list's row of that company and opens the screen it starts. */
    private static Activity openRow(Activity tab, View page, String name) throws Exception {
        return ScreenOpener.open(tab, list(page), name);
    }

    /**
     * Child 0 of a RadioElement is taken as the yes answer and child 1 as the no answer.
     */
    private static void choose(Activity form, int radio, boolean yes) {
        ((RadioElement) form.findViewById(radio)).getChildAt(yes ? 0 : 1).performClick();
    }

    private static void select(Activity form, int select, String item) {
        ((SingleSelectElement) form.findViewById(select)).setSelectionItem(item);
    }

    private Map<String, Object> row(String table, String xh) {
        // Looks the row up by its XH key; the tests expect null once the row has been deleted.
        return backend.store().find(table, "XH", xh);
    }

    /** Hands the result of the screen that the form started with the intent back to the form. */
    private static void returnTo(Activity form, Intent intent, Activity started) throws Exception {
        // The started screen must already have finished, or its result code and intent are not
        // final; passing the original intent lets Robolectric match the result to the form's
        // request.
        assertTrue(started.isFinishing());
        shadowOf(form).receiveResult(intent, shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        settle();
    }

    /** The form's menu item, as the activity holds it. */
    private static MenuItem item(Activity form, String field) throws Exception {
        // getDeclaredField sees only fields declared on the form's own class, so a field inherited
        // from a superclass throws NoSuchFieldException; setAccessible lets a private field be
        // read.
        Field item = form.getClass().getDeclaredField(field);
        item.setAccessible(true);
        return (MenuItem) item.get(form);
    }

    @Test
    public void tpfListsSearchPageAndFilterByDistrict() throws Exception {
        // Fifteen copies of TPF0002, each with its own XH and name, fill the 待检查 list beyond its
        // first load.
        for (int i = 0; i < 15; i++) {
            // Copying into a new map leaves the stored TPF0002 row unchanged while the copy gets a
            // new XH and WRYMC.
            Map<String, Object> row = new LinkedHashMap<>(row("TPF", "TPF0002"));
            row.put("XH", "TPFX" + i);
            row.put("WRYMC", "碳排放企业" + i);
            backend.store().insert("TPF", row);
        }
        AppCompatActivity tab = tab("碳排放专项");
        View task = page(tab, 0);
        // The first load is expected to show 15 rows; onLoadMore, called on the fragment as the
        // list's listener instead of scrolling, brings the total to 17.
        assertEquals(15, rows(task));
        assertEquals("秦皇岛市第一检查组", backend.last("GET_LIST_DJC_TPF_NEW").get("JCZ"));
        ((MyXListView.IXListViewListener) fragment(tab, 0)).onLoadMore();
        settle();
        assertEquals(17, rows(task));
        search(task, "宏达");
        assertEquals(List.of("秦皇岛市海港区宏达铸造有限公司"), names(task));
        // Clearing the keyword first keeps 宏达 from narrowing the district result; the district
        // then goes out by its code, 130302 for 海港区.
        search(task, "");
        pickDistrict(task, "海港区");
        assertEquals("130302", backend.last("GET_LIST_DJC_TPF_NEW").get("SSQX"));
        assertEquals(List.of("秦皇岛市海港区宏达铸造有限公司"), names(task));

        assertEquals(List.of("秦皇岛市海港区华信包装印刷厂", "昌黎县恒丰玻璃制品厂"), names(page(tab, 1)));
        View back = page(tab, 2);
        assertEquals(2, rows(back));
        assertEquals("已退回", ((TextView) list(back).getChildAt(1).findViewById(R.id.confirm_status)).getText().toString());
        assertEquals(2, rows(page(tab, 3)));
        assertEquals("202612", backend.last("GET_LIST_YJC_TPF_NEW").get("LC"));
    }

    /** Pulls the list down past its header as a finger does, and lets it settle. */
    private static void pull(ListView list) throws Exception {
        // All three events share one down time: the finger goes down at y 50, moves to y 450 ten
        // milliseconds later and lifts there, a 400-pixel drag down the list.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 450, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 450, 0));
        settle();
    }

    @Test
    public void tpfListRefreshesAgainAfterAPullWithoutNetwork() throws Exception {
        AppCompatActivity tab = tab("碳排放专项");
        ListView task = list(page(tab, 0));
        ConnectivityManager network = (ConnectivityManager) tab.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network info, the device looks offline for the first pull.
        shadowOf(network).setActiveNetworkInfo(null);
        pull(task);
        shadowOf(network).setActiveNetworkInfo(online);
        // The count is taken after the network is back and before the second pull, so the
        // assertion needs exactly one new GET_LIST_DJC_TPF_NEW request from that pull; the failed
        // pull must not leave the list unable to refresh.
        int asked = backend.asked("GET_LIST_DJC_TPF_NEW").size();
        pull(task);
        assertEquals(asked + 1, backend.asked("GET_LIST_DJC_TPF_NEW").size());
    }

    @Test
    public void tpfNewInspectionChecksItsFieldsAndSaves() throws Exception {
        AppCompatActivity tab = tab("碳排放专项");
        shadowOf(tab).clickMenuItem(31); // 新增
        Activity form = ScreenOpener.next(tab);
        assertEquals(com.alrolix.supervise.gty.special201806.tpf1.TpfInspectActivity.class, form.getClass());
        shadowOf(form).clickMenuItem(31); // 提交
        // Both missing fields are reported in the same dialog text.
        assertTrue(dialogText(), dialogText().contains("请填写污染源名称"));
        assertTrue(dialogText().contains("请选择生产状态"));

        ((EditText) form.findViewById(R.id.wrymc)).setText("秦皇岛市新建热力有限公司");
        select(form, R.id.sczt, "正常生产");
        // The four questions are answered 否, so no issue has to be added before saving.
        for (int radio : new int[]{R.id.SFCZNXZJ, R.id.SFCZBZQ, R.id.SFCZBGF, R.id.SFCZQTWT}) {
            choose(form, radio, false);
        }
        shadowOf(form).clickMenuItem(47); // 保存
        settle();
        assertTrue(dialogText().contains("保存成功"));
        press("确定");
        assertTrue(form.isFinishing());
        // The new row is found by its name because its XH is generated; only the XH's length is
        // checked.
        Map<String, Object> saved = backend.store().find("TPF", "WRYMC", "秦皇岛市新建热力有限公司");
        assertEquals("待检查", saved.get("ZT"));
        // The picked 生产状态 is stored as its code, not as its text.
        assertEquals("TPF_SCZT_1", saved.get("SCZT"));
        assertEquals("XZ", saved.get("SJLY"));
        assertEquals("U0001", saved.get("YHID"));
        assertEquals(46, saved.get("XH").toString().length());
    }

    @Test
    public void tpfInspectionOpensAddsAnIssueAndIsSubmitted() throws Exception {
        AppCompatActivity tab = tab("碳排放专项");
        Activity form = openRow(tab, page(tab, 0), "秦皇岛市海港区宏达铸造有限公司");
        assertEquals("秦皇岛市海港区东港路18号", ((TextView) form.findViewById(R.id.wrydz)).getText().toString());
        assertEquals("130302000000000001", ((TextView) form.findViewById(R.id.wrybh)).getText().toString());
        assertEquals("正常生产", ((SingleSelectElement) form.findViewById(R.id.sczt)).getText());

        // A yes to 弄虚作假 shows the add button for that group's issues, and submitting before such
        // an issue exists is refused.
        choose(form, R.id.SFCZNXZJ, true);
        assertEquals(View.VISIBLE, form.findViewById(R.id.add_wt1).getVisibility());
        shadowOf(form).clickMenuItem(31); // a "yes" without an issue: nothing is sent
        assertTrue(dialogText().contains("请添加弄虚作假问题"));

        form.findViewById(R.id.add_wt1).performClick();
        // The intent is peeked, not taken, so the start stays recorded for ScreenOpener.next; it
        // is also kept for returnTo to hand the result back to the form.
        Intent add = shadowOf(form).peekNextStartedActivityForResult().intent;
        Activity issue = ScreenOpener.next(form);
        assertEquals(View.VISIBLE, issue.findViewById(R.id.ZXJG).getVisibility());
        shadowOf(issue).clickMenuItem(31); // 保存
        assertTrue(dialogText().contains("请选择问题类型"));
        select(issue, R.id.inspect_environment_type, "数据弄虚作假");
        select(issue, R.id.jtwt, "篡改燃料检测报告");
        ((EditText) issue.findViewById(R.id.problem_adjust)).setText("燃料检测报告日期被改动");
        // The second save has the type, the specific issue and a description, so it goes through
        // and asks for 确定.
        shadowOf(issue).clickMenuItem(31);
        settle();
        press("确定");
        // Once the result reaches the form, its issue list is expected to hold one row titled with
        // the picked specific issue.
        returnTo(form, add, issue);
        ViewGroup issues = form.findViewById(R.id.wt_list_container1);
        assertEquals(1, issues.getChildCount());
        assertEquals("篡改燃料检测报告", ((TextView) issues.getChildAt(0).findViewById(R.id.item_yl_title)).getText().toString());
        // The issue row links to its record through XTXH and holds the group code NXZJ.
        Map<String, Object> saved = backend.store().find("TPFZB", "XTXH", "TPF0001");
        assertEquals("NXZJ", saved.get("WTDM"));
        assertEquals("燃料检测报告日期被改动", saved.get("WTMS"));

        // A yes to 准不准 without an issue is refused in the same way; answering 否 lets the submit
        // reach its 确认 prompt.
        choose(form, R.id.SFCZBZQ, true);
        shadowOf(form).clickMenuItem(31);
        assertTrue(dialogText().contains("请添加准不准问题"));
        choose(form, R.id.SFCZBZQ, false);
        shadowOf(form).clickMenuItem(31);
        press("确认");
        assertTrue(dialogText().contains("提交成功"));
        // After the submit, the record moves to 待确认 and keeps the 弄虚作假 answer as 1.
        assertEquals("待确认", row("TPF", "TPF0001").get("ZT"));
        assertEquals("1", row("TPF", "TPF0001").get("SFCZNXZJ"));
    }

    @Test
    public void tpfRecordIsRevisedItsIssuesEditedAndDeletedThenConfirmed() throws Exception {
        AppCompatActivity tab = tab("碳排放专项");
        View confirm = page(tab, 1);
        Activity detail = openRow(tab, confirm, "昌黎县恒丰玻璃制品厂");
        // Visibility is read from the MenuItem objects that the detail activity keeps in these
        // fields.
        assertTrue(item(detail, "reviseItem").isVisible()); // 修改
        assertTrue(item(detail, "confirmItem").isVisible()); // 确认
        ViewGroup issues = detail.findViewById(R.id.wt_list_container2);
        // On the detail screen, the issue rows hide their delete button.
        assertEquals(View.GONE, issues.getChildAt(0).findViewById(R.id.item_yl_delete).getVisibility());

        // Menu id 63 on the detail starts the revise screen, and that screen's issue list is used
        // from here on.
        shadowOf(detail).clickMenuItem(63);
        Activity revise = ScreenOpener.next(detail);
        issues = revise.findViewById(R.id.wt_list_container2);
        // Tapping an issue row opens its editor, filled from the stored TPFZB0001 row.
        issues.getChildAt(0).performClick();
        Activity issue = ScreenOpener.next(revise);
        EditText text = issue.findViewById(R.id.problem_adjust);
        assertEquals("燃煤消耗量与台账不符", text.getText().toString());
        text.setText("燃煤消耗量少报");
        shadowOf(issue).clickMenuItem(31);
        settle();
        press("确定");
        // Saving the edited issue writes its new text and SFXYQR 1 to the issue row straight away,
        // before the record is submitted.
        assertEquals("燃煤消耗量少报", row("TPFZB", "TPFZB0001").get("WTMS"));
        assertEquals("1", row("TPFZB", "TPFZB0001").get("SFXYQR"));

        // issues now holds the revise screen's list; its delete button removes the issue from the
        // store and from the list.
        issues.getChildAt(0).findViewById(R.id.item_yl_delete).performClick();
        settle();
        assertNull(row("TPFZB", "TPFZB0001"));
        assertEquals(0, issues.getChildCount());
        // With the issue gone, 准不准 is answered 否, because a yes with no issue is refused, as the
        // previous test shows.
        choose(revise, R.id.SFCZBZQ, false);
        shadowOf(revise).clickMenuItem(31);
        press("确认");
        // The revised record goes to the backend as UPDATE_DATA_TPF_NEW and stays 待确认 with the new
        // answer.
        assertEquals("UPDATE_DATA_TPF_NEW", backend.last("UPDATE_DATA_TPF_NEW").get("service"));
        assertEquals("待确认", row("TPF", "TPF0003").get("ZT"));
        assertEquals("0", row("TPF", "TPF0003").get("SFCZBZQ"));

        Activity other = openRow(tab, confirm, "秦皇岛市海港区华信包装印刷厂");
        // On the other record's detail, menu id 79 followed by 确定 confirms it and moves it to 已检查.
        shadowOf(other).clickMenuItem(79);
        press("确定");
        assertTrue(dialogText().contains("确认成功"));
        assertEquals("已检查", row("TPF", "TPF0004").get("ZT"));
    }

    @Test
    public void tpfPhotosAreSavedPreviewedRenamedAndDeleted() throws Exception {
        // The picker result needs files that exist, so two small files are written under the
        // public DCIM/Camera folder and their absolute paths are kept.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        dir.mkdirs();
        List<String> paths = new ArrayList<>();
        for (String name : new String[]{"site1.png", "site2.png"}) {
            File photo = new File(dir, name);
            Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
            paths.add(photo.getAbsolutePath());
        }
        AppCompatActivity tab = tab("碳排放专项");
        Activity form = openRow(tab, page(tab, 0), "抚宁区金源建材有限公司");
        ViewGroup tiles = form.findViewById(R.id.evidences_container_pehs);
        tiles.getChildAt(0).performClick();
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals("com.alrolix.supervise.gty.special201806.IMAGE_BROWSER", pick.getAction());
        // The picker answers with both paths joined by commas in IMAGE_PATH; the container then
        // holds three tiles, the two photos and the add tile.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("IMAGE_PATH", String.join(",", paths)));
        settle();
        assertEquals(3, tiles.getChildCount());
        // Saving stores one PHOTO row per picked file under the record's XH TPF0002, typed
        // TPF_NEW_XCQK.
        shadowOf(form).clickMenuItem(47);
        settle();
        press("确定");
        List<Map<String, Object>> photos = backend.store().where("PHOTO", "RECORDID", "TPF0002");
        assertEquals(2, photos.size());
        assertEquals("TPF_NEW_XCQK", photos.get(0).get("LX"));

        // Reopening the record builds the tiles from the stored PHOTO rows, so tile 0 now previews
        // the first photo by its LINK instead of opening the picker.
        form = openRow(tab, page(tab, 0), "抚宁区金源建材有限公司");
        tiles = form.findViewById(R.id.evidences_container_pehs);
        assertEquals(3, tiles.getChildCount());
        tiles.getChildAt(0).performClick();
        Intent show = shadowOf(form).getNextStartedActivity();
        assertEquals(photos.get(0).get("LINK"), show.getStringExtra("image_paths"));

        // The label is the tile's second child and shows the name without its .png ending.
        TextView label = (TextView) ((ViewGroup) tiles.getChildAt(0)).getChildAt(1);
        assertEquals(photos.get(0).get("NAME"), label.getText() + ".png"); // a stored photo's tile shows its name
        // A long click opens the sheet, and its rename button opens a second dialog; the name
        // field of that second dialog is the one filled in.
        tiles.getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_rename).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.file_name)).setText("厂区全景");
        press("确定");
        // The new name is stored as typed, with no .png added, and the tile label follows it.
        assertEquals("厂区全景", row("PHOTO", photos.get(0).get("XH").toString()).get("NAME"));
        assertTrue(dialogText().contains("重命名成功"));
        assertEquals("厂区全景", label.getText().toString());

        // Deleting the second tile after the 移除 prompt drops both the tile and its PHOTO row.
        tiles.getChildAt(1).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete).performClick();
        press("移除");
        assertEquals(2, tiles.getChildCount());
        assertEquals(1, backend.store().where("PHOTO", "RECORDID", "TPF0002").size());
    }

    @Test
    public void tpfIssueAddPhotoTileOffersNoDeleteOrRename() throws Exception {
        AppCompatActivity tab = tab("碳排放专项");
        Activity form = openRow(tab, page(tab, 0), "秦皇岛市海港区宏达铸造有限公司");
        choose(form, R.id.SFCZNXZJ, true);
        form.findViewById(R.id.add_wt1).performClick();
        Activity issue = ScreenOpener.next(form);
        ViewGroup tiles = issue.findViewById(R.id.evidences_container);
        assertEquals(1, tiles.getChildCount()); // only the add tile
        // The dialog shown before the long click is kept for comparison; a sheet would make the
        // latest dialog a different object. assertSame also passes when no dialog was ever shown,
        // since both are then null.
        Dialog shown = ShadowDialog.getLatestDialog();
        tiles.getChildAt(0).performLongClick();
        assertSame(shown, ShadowDialog.getLatestDialog()); // no delete/rename sheet for a photo that is not there
    }

    @Test
    public void tpfzghcListsSendTheirSearchAndDistrict() throws Exception {
        AppCompatActivity tab = tab("碳排放整改核查");
        View task = page(tab, 0);
        assertEquals(2, rows(task));
        // Each page calls GET_LIST_TPFZB_NEW_APPDATA with its own ZT value, and page 0 sends
        // 220721-0.
        assertEquals("220721-0", backend.last("GET_LIST_TPFZB_NEW_APPDATA").get("ZT"));
        search(task, "金源");
        // The keyword goes out as KEY.
        assertEquals("金源", backend.last("GET_LIST_TPFZB_NEW_APPDATA").get("KEY"));
        assertEquals(List.of("抚宁区金源建材有限公司"), names(task));
        search(task, "");
        pickDistrict(task, "海港区");
        // The 碳排放 list sends the district code as SSQX, but this list sends the district name as
        // QXMC.
        assertEquals("海港区", backend.last("GET_LIST_TPFZB_NEW_APPDATA").get("QXMC"));
        assertEquals(List.of("秦皇岛市海港区宏达铸造有限公司"), names(task));
        assertEquals(2, rows(page(tab, 1)));
        assertEquals(2, rows(page(tab, 2)));
        // This is checked right after page 2 loads and before page 3 is shown, so the last request
        // is still page 2's.
        assertEquals("220721-2", backend.last("GET_LIST_TPFZB_NEW_APPDATA").get("ZT"));
        assertEquals(2, rows(page(tab, 3)));
    }

    @Test
    public void tpfzghcRectificationPhotoLeftAfterADeleteIsPreviewed() throws Exception {
        // Two photos of type TPF_WT_FJ are stored for ZGHC0001 before the check screen opens, 整改前
        // first and 整改后 second.
        for (String name : new String[]{"整改前", "整改后"}) {
            Map<String, Object> photo = new LinkedHashMap<>();
            photo.put("XH", "P" + name);
            photo.put("RECORDID", "ZGHC0001");
            photo.put("LX", "TPF_WT_FJ");
            photo.put("NAME", name + ".png");
            photo.put("LINK", "http://127.0.0.1/supervise/files/" + name + ".png");
            backend.store().insert("PHOTO", photo);
        }
        AppCompatActivity tab = tab("碳排放整改核查");
        Activity check = openRow(tab, page(tab, 0), "秦皇岛市海港区宏达铸造有限公司");
        ViewGroup tiles = check.findViewById(R.id.evidences_container_TpfWtzgfjXX);
        assertEquals(2, tiles.getChildCount()); // this container has no add tile
        // Removing the first tile leaves one, and its preview must point to 整改后, so the remaining
        // tile carries its own photo and not the removed one's.
        tiles.getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete).performClick();
        press("移除");
        assertEquals(1, tiles.getChildCount());
        tiles.getChildAt(0).performClick();
        Intent show = shadowOf(check).getNextStartedActivity();
        assertEquals("com.alrolix.supervise.gty.special201806.IMAGE_SHOW", show.getAction());
        assertTrue(show.getStringExtra("image_paths"), show.getStringExtra("image_paths").endsWith("/files/整改后.png"));
    }

    @Test
    public void tpfzghcCheckAndItsIssuesAreSavedDeletedAndConfirmed() throws Exception {
        AppCompatActivity tab = tab("碳排放整改核查");
        Activity check = openRow(tab, page(tab, 0), "秦皇岛市海港区宏达铸造有限公司");
        // A check opened from the list has a read-only company name.
        assertFalse(check.findViewById(R.id.wrymc).isEnabled());
        assertEquals("张伟", ((TextView) check.findViewById(R.id.task_processor)).getText().toString());
        ViewGroup issues = check.findViewById(R.id.wt_list_container1);
        assertEquals(2, issues.getChildCount());

        // Tapping an issue row opens its editor, which shows the issue type as text.
        issues.getChildAt(0).performClick();
        Activity issue = ScreenOpener.next(check);
        assertEquals("数据质量问题", ((TextView) issue.findViewById(R.id.WTLX)).getText().toString());
        shadowOf(issue).clickMenuItem(31); // 保存
        // Saving without the 是否完成核查 answer is refused.
        assertTrue(dialogText().contains("请选择是否完成核查"));
        choose(issue, R.id.SFWCHC, true);
        // HCMS is a compound view, so find looks up the EditText inside it.
        find(issue.findViewById(R.id.HCMS), EditText.class).setText("已核实整改到位");
        shadowOf(issue).clickMenuItem(31);
        settle();
        press("确定");
        // The editor ends with RESULT_OK after it has written the issue row.
        assertEquals(Activity.RESULT_OK, shadowOf(issue).getResultCode());
        Map<String, Object> saved = row("TPFZGHCWT", "ZGHCWT0001");
        assertEquals("1", saved.get("SFWCHC"));
        assertEquals("已核实整改到位", saved.get("HCMS"));

        // The second issue's delete button removes ZGHCWT0002 from the store and its row from the
        // list at once, before any save.
        issues.getChildAt(1).findViewById(R.id.item_yl_delete).performClick();
        settle();
        assertNull(row("TPFZGHCWT", "ZGHCWT0002"));
        assertEquals(1, issues.getChildCount());

        choose(check, R.id.SF_LACF, true);
        shadowOf(check).clickMenuItem(47); // 保存
        settle();
        press("确定");
        // The save sends the record as JSON in data with CZZT BC and leaves it 待检查, with the
        // SF_LACF answer stored in the SFLACF column as 1.
        assertTrue(backend.last("UPDATE_TPFZB_NEW_APPDETAIL").get("data").contains("\"CZZT\":\"BC\""));
        assertEquals("待检查", row("TPFZGHC", "ZGHC0001").get("ZT"));
        assertEquals("1", row("TPFZGHC", "ZGHC0001").get("SFLACF"));
        assertTrue(check.isFinishing());

        // The record is still on the 待检查 page, so it can be opened again; this time it is
        // confirmed and moves to 待确认.
        check = openRow(tab, page(tab, 0), "秦皇岛市海港区宏达铸造有限公司");
        shadowOf(check).clickMenuItem(31); // 确认
        settle();
        press("确定");
        assertEquals("待确认", row("TPFZGHC", "ZGHC0001").get("ZT"));
        assertTrue(check.isFinishing());
    }
}
