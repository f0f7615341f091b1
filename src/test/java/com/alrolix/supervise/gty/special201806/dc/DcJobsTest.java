/*
 * Robolectric tests that drive the supervision tab screen against the BackendRule backend, then
 * check both the widgets and the rows held in the backend store. Before every test, openTabs
 * writes a location to preferences, opens the home screen, clicks the supervise button and keeps
 * the resulting TabMainActivity in the tabs field. Helpers take a tab's list by index in TABS,
 * read company names from its rows, open a row, fill a form and tap dialogs. After each click that
 * sets off background work, ScreenOpener.settle runs before any assertion. Results of started
 * screens are handed back by hand through receiveResult.
 */
package com.alrolix.supervise.gty.special201806.dc;

import static com.alrolix.supervise.gty.special201806.ScreenOpener.find;
import static com.alrolix.supervise.gty.special201806.ScreenOpener.menu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alrolix.supervise.gty.special201806.BackendRule;
import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.ScreenOpener;
import com.alrolix.supervise.gty.special201806.TabMainActivity;
import com.alrolix.supervise.gty.special201806.activity.map.CompanyInfoActivity;
import com.alrolix.supervise.gty.special201806.fragment.TaskType;
import com.alrolix.supervise.gty.special201806.fragment.dc.SuperviseBackFragment;
import com.alrolix.supervise.gty.special201806.fragment.dc.SuperviseConfirmFragment;
import com.alrolix.supervise.gty.special201806.fragment.dc.SuperviseSaveFragment;
import com.alrolix.supervise.gty.special201806.fragment.dc.SuperviseTaskFragment;
import com.alrolix.supervise.gty.special201806.fragment.dc.SupervisedCountListFragment;
import com.alrolix.supervise.gty.special201806.fragment.dc.SupervisedListActivity;
import com.alrolix.supervise.gty.special201806.view.DropdownButton;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The 督查 jobs from the home screen: home → 督查 → the tabs 任务 / 已保存 / 待确认 / 已退回 / 已检查. */
@RunWith(RobolectricTestRunner.class)
public class DcJobsTest {

    /**
     * Gives each test its backend: home() opens the home screen, store() reads and changes its
     * tables, and last(service) returns the latest request sent to a service.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * Set by openTabs before each test; tab(index) reads its pages, and the search and menu calls
     * act on it.
     */
    private TabMainActivity tabs;

    @Before
    public void openTabs() throws Exception {
        // commit() writes synchronously rather than in the background, so both coordinates are in
        // place before the home screen opens.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("stub_location_latitude", "39.93").putString("stub_location_longitude", "119.6").commit();
        // The click starts the tab screen, and ScreenOpener.next returns the activity that main
        // started; the cast fails the test if some other screen opened.
        Activity main = backend.home();
        main.findViewById(R.id.supervise).performClick();
        tabs = (TabMainActivity) ScreenOpener.next(main);
    }

    /**
     * Positions match the javadoc's tab order, so tab(0) is the task list, tab(1) the drafts,
     * tab(2) to confirm, tab(3) returned and tab(4) the checked counts; the class is passed so
     * that page can check the fragment it finds.
     */
    private static final Class<?>[] TABS = {SuperviseTaskFragment.class, SuperviseSaveFragment.class,
            SuperviseConfirmFragment.class, SuperviseBackFragment.class, SupervisedCountListFragment.class};

    /** The list of the tab at the index. */
    private ListView tab(int index) throws Exception {
        // An index above 4 throws ArrayIndexOutOfBoundsException before any page is looked up.
        return ScreenOpener.page(tabs, index, TABS[index]);
    }

    /** The company names that the rows show. */
    private static String rows(ListView list) {
        // A list with a header or footer wraps its adapter in HeaderViewListAdapter; unwrapping it
        // means only data rows are counted and searched for company_name. An empty list gives "",
        // and "".split(",") still has length 1, so a count assertion never sees 0.
        ListAdapter adapter = list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter() : list.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes getView build a new row for each position; a row layout
            // without company_name would throw NullPointerException here.
            names.add(((TextView) adapter.getView(i, null, list).findViewById(R.id.company_name)).getText().toString());
        }
        return String.join(",", names);
    }

    /** Taps the row (the list has one header row) and opens the screen it starts. */
    private Activity open(ListView list, int row) throws Exception {
        // The header takes list position 0, so data row 0 is clicked at position 1, row 1 at
        // position 2, and so on.
        list.performItemClick(null, row + 1, 0);
        // The list's context is the activity that hosts it, so next reads what that activity
        // started.
        return ScreenOpener.next((Activity) list.getContext());
    }

    /** Taps the view of the latest dialog that shows the text. */
    private static void tap(String text) throws Exception {
        // Takes the newest dialog Robolectric has seen, which may still be the one an earlier tap
        // opened if this tap's dialog never appeared.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = find(dialog.getWindow().getDecorView(), text);
        // When no view shows the text, an AlertDialog falls back to its positive button; a dialog
        // of another kind leaves view null and the click throws, which fails the test.
        if (view == null && dialog instanceof AlertDialog) {
            view = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        }
        view.performClick();
        ScreenOpener.settle();
    }

    /**
     * Returns null once the row is gone, which the deletion tests check with assertNull.
     */
    private Map<String, Object> record(String xh) {
        return backend.store().find("DC", "XH", xh);
    }

    /** Fills what submit checks: region (as the area picker returns it) and the required selects. */
    private static void fill(SuperviseActivity form) throws Exception {
        // Map.of gives an immutable map; copying it into a HashMap gives a mutable map that can be
        // cast to Serializable for the extra.
        Map<String, String> area = new HashMap<>(Map.of("provId", "130000", "provName", "河北省", "cityId", "130300",
                "cityName", "秦皇岛市", "districtId", "130302", "districtName", "海港区"));
        ScreenOpener.tap(form.findViewById(R.id.region));
        // getNextStartedActivity removes the picker intent from the queue, so later checks of
        // started activities do not see it again.
        Intent pick = shadowOf(form).getNextStartedActivity();
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("addressInfo", (java.io.Serializable) area));
        ((SingleSelectElement) form.findViewById(R.id.pwxkgllb_type)).setBindValue("DC_PWXKGLLB_2");
        ((SingleSelectElement) form.findViewById(R.id.sczt)).setBindValue("DC_SCZT_1");
        ((SingleSelectElement) form.findViewById(R.id.xcjcjg_type)).setBindValue("DC_XCJCJG_1");
        ((SingleSelectElement) form.findViewById(R.id.task_type)).setBindValue("5311");
        ((TextView) form.findViewById(R.id.wrydz)).setText("秦皇岛市海港区东港路18号");
    }

    /** Picks the entry of the list page's dropdown. */
    private static void drop(ListView list, int id, String text) throws Exception {
        ((View) list.getParent()).findViewById(id).performClick();
        // The click opens a popup; its list is read from the latest popup window. Every entry
        // whose getDMNR equals the text is clicked because the loop has no break, and if no entry
        // matches, nothing is picked and nothing fails here.
        ListView items = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (text.equals(((DropdownButton.DropBean) items.getAdapter().getItem(i)).getDMNR())) {
                items.performItemClick(null, i, i);
            }
        }
        ScreenOpener.settle();
    }

    /** Picks a new photo (the picker's result) into the form's container. */
    private static void photo(SuperviseActivity form, int container, String name) throws Exception {
        // The last tile of the container is the add tile; clicking it starts the image picker,
        // whose intent is taken below.
        ViewGroup tiles = form.findViewById(container);
        tiles.getChildAt(tiles.getChildCount() - 1).performClick();
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // A real 60 by 40 PNG is written into the cache dir so that the path returned in
        // IMAGE_PATH points to a readable image file.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(60, 40, 1), "png", file);
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("IMAGE_PATH", file.getPath()));
        ScreenOpener.settle();
    }

    /**
     * The task list is filtered by type and status, paged, searched, and a row is carried through
     * to a submitted inspection.
     */
    @Test
    public void taskListSearchesAndStartsAnInspectionOfTheCompany() throws Exception {
        ListView tasks = tab(0);
        assertEquals(3, rows(tasks).split(",").length); // not yet checked: RW0001-RW0003
        drop(tasks, R.id.btn_screen, "日常督查");
        assertEquals("秦皇岛市海港区宏达铸造有限公司", rows(tasks));
        drop(tasks, R.id.btn_is_check, "是");
        assertEquals("昌黎县恒丰玻璃制品厂", rows(tasks));
        drop(tasks, R.id.btn_screen, "任务类型：全部");
        // i runs from 10 to 22, so "RW00" + i inserts 13 tasks named RW0010 to RW0022 for the same
        // user.
        for (int i = 10; i < 23; i++) {
            backend.store().insert("DC_TASK", new HashMap<>(Map.of("RWXH", "RW00" + i, "YHID", "U0001", "WRYMC", "企业" + i, "SFDJC", "是")));
        }
        // With the three seeded tasks and the 13 inserted, 16 match, so the first page stops at 15
        // and the footer brings in the last row.
        drop(tasks, R.id.btn_is_check, "否"); // 16 not done: a page of 15, then the footer loads the last
        assertEquals(15, rows(tasks).split(",").length);
        // The last adapter position is the footer, built fresh here; its click loads the next
        // page.
        tasks.getAdapter().getView(tasks.getAdapter().getCount() - 1, null, tasks).performClick();
        ScreenOpener.settle();
        assertEquals(16, rows(tasks).split(",").length);
        EditText key = tabs.findViewById(R.id.key_word_ed);
        key.setText("华信");
        // The search runs on the IME search action, not on each text change, which is why the
        // action is sent by hand.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ScreenOpener.settle();
        assertEquals("秦皇岛市海港区华信包装印刷厂", rows(tasks));

        CompanyInfoActivity company = (CompanyInfoActivity) open(tasks, 0);
        // The detail request proves that the one row left by the search is task RW0002.
        assertEquals("RW0002", backend.last("GET_DJC_XCJC_DETAIL_ZX_NEW").get("RWXH"));
        menu(company, 79); // 检查
        SuperviseActivity form = (SuperviseActivity) ScreenOpener.next(company);
        assertEquals("秦皇岛市海港区华信包装印刷厂", ((TextView) form.findViewById(R.id.wrymc)).getText().toString());
        assertEquals("10500", ((SingleSelectElement) form.findViewById(R.id.task_type)).getBindValue());

        // fill sets task_type to 5311, so the next line puts back the task's own type 10500, which
        // the form showed on opening.
        fill(form);
        ((SingleSelectElement) form.findViewById(R.id.task_type)).setBindValue("10500");
        menu(form, 31); // 提交
        // The first tap answers the confirm question; the second closes the success dialog, after
        // which the form finishes.
        tap("确认");
        tap("确定");
        assertTrue(form.isFinishing());
        // Submitting marks the task in DC_TASK and adds exactly one DC record for RW0002 with
        // status 待确认.
        Map<String, Object> task = backend.store().find("DC_TASK", "RWXH", "RW0002");
        assertEquals("否", task.get("SFDJC"));
        assertEquals(1, backend.store().where("DC", "RWXH", "RW0002", "ZT", "待确认").size());
    }

    /**
     * A new inspection goes through each save and submit check in turn before it is saved as a
     * draft with two photos.
     */
    @Test
    public void newInspectionIsCheckedThenSavedAsDraft() throws Exception {
        menu(tabs, 31); // 新增
        SuperviseActivity form = (SuperviseActivity) ScreenOpener.next(tabs);
        // Saving with an empty company name only shows a message; no record is stored.
        menu(form, 47); // 保存 with no name
        assertTrue(ScreenOpener.dialogText().contains("请填写企业名称后再保存"));
        ((TextView) form.findViewById(R.id.wrymc)).setText("华信");
        ScreenOpener.tap(form.findViewById(R.id.wry_match));
        // The match popup's content view holds one ViewGroup whose children are the matches; the
        // typed name gives exactly one.
        ViewGroup matches = (ViewGroup) ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0);
        assertEquals(1, matches.getChildCount());
        matches.getChildAt(0).performClick(); // fills the code and the name
        assertEquals("130302000000000002", ((TextView) form.findViewById(R.id.wrybh)).getText().toString());
        assertEquals("秦皇岛市海港区华信包装印刷厂", ((TextView) form.findViewById(R.id.wrymc)).getText().toString());
        ((TextView) form.findViewById(R.id.wrymc)).setText("秦皇岛市海港区新建机械厂");
        // settle lets the edit's background lookup finish, so the last GET_IN_WHITE_LIST request
        // carries the edited name.
        ScreenOpener.settle();
        assertEquals("秦皇岛市海港区新建机械厂", backend.last("GET_IN_WHITE_LIST").get("WRYMC"));
        // After no_code is tapped, saving still stops because no region has been picked yet.
        ScreenOpener.tap(form.findViewById(R.id.no_code));
        menu(form, 47);
        assertTrue(ScreenOpener.dialogText().contains("污染源地区必填"));
        fill(form);
        ((SingleSelectElement) form.findViewById(R.id.sczt)).setBindValue("");
        menu(form, 31); // 提交: a required select is empty
        assertTrue(ScreenOpener.dialogText(), ScreenOpener.dialogText().contains("请选择生产状态"));
        ((TextView) form.findViewById(R.id.qzryzw)).setText("厂长");
        menu(form, 31); // the signer's position without a signature
        assertTrue(ScreenOpener.dialogText().contains("请企业人员签字并填写签字人员职务"));

        photo(form, R.id.evidences_container, "site.png");
        photo(form, R.id.evidences_container_qy, "gate.png");
        menu(form, 47);
        tap("确定");
        assertTrue(form.isFinishing());
        Map<String, Object> saved = backend.store().where("DC", "WRYMC", "秦皇岛市海港区新建机械厂").get(0);
        // SSQX is the districtId given by fill, and the three names concatenate into province,
        // city and district; WRYBH is the value stored once no_code has been tapped.
        assertEquals("待检查|130302|河北省秦皇岛市海港区|U0001|000000000000000000", saved.get("ZT") + "|" + saved.get("SSQX")
                + "|" + saved.get("SFMC") + saved.get("DSMC") + saved.get("QXMC") + "|" + saved.get("YHID") + "|" + saved.get("WRYBH"));
        List<Map<String, Object>> photos = backend.store().where("PHOTO", "RECORDID", (String) saved.get("XH"));
        assertEquals("XCZP,QYZP", photos.get(0).get("LX") + "," + photos.get(1).get("LX"));
        // The drafts list shows the new record first.
        assertTrue(rows(tab(1)).startsWith("秦皇岛市海港区新建机械厂,"));
    }

    @Test
    public void draftOpensToGoOnAndLongPressDeletes() throws Exception {
        ListView drafts = tab(1);
        assertEquals("抚宁区金源建材有限公司,秦皇岛市海港区宏达铸造有限公司", rows(drafts));
        // The listener is called directly with position 1, which after the header is the first
        // row, DC0002; the positive button then confirms the delete.
        drafts.getOnItemLongClickListener().onItemLongClick(drafts, null, 1, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ScreenOpener.settle();
        assertNull(record("DC0002"));
        assertEquals("秦皇岛市海港区宏达铸造有限公司", rows(drafts));

        // A stored photo for DC0001 is inserted before the form opens, so it appears as the first
        // tile.
        backend.store().insert("PHOTO", new HashMap<>(Map.of("XH", "P0002", "RECORDID", "DC0001", "LX", "XCZP",
                "NAME", "a.png", "LINK", "http://127.0.0.1:1/supervise/files/a.png")));
        SuperviseActivity form = (SuperviseActivity) open(drafts, 0);
        assertEquals("秦皇岛市海港区宏达铸造有限公司", ((TextView) form.findViewById(R.id.wrymc)).getText().toString());
        ViewGroup tiles = form.findViewById(R.id.evidences_container);
        // Long-clicking a stored tile offers removal; after it, only the add tile is left.
        tiles.getChildAt(0).performLongClick(); // the stored photo is removed on the server
        tap("移除");
        assertNull(backend.store().find("PHOTO", "XH", "P0002"));
        assertEquals(1, tiles.getChildCount());
        ((TextView) form.findViewById(R.id.wrymc)).setText("秦皇岛市宏达铸造有限公司");
        menu(form, 47);
        tap("确定");
        // Saving keeps the draft's status and stores the edited name.
        assertEquals("秦皇岛市宏达铸造有限公司|待检查", record("DC0001").get("WRYMC") + "|" + record("DC0001").get("ZT"));
    }

    @Test
    public void problemsAreAddedEditedAndDeleted() throws Exception {
        // Answering yes to the problem question makes submit require at least one problem.
        SuperviseActivity form = (SuperviseActivity) open(tab(1), 0); // DC0002 (newest first), task content 日常督查
        // The child with id 1 inside the answer group is the yes choice.
        form.findViewById(R.id.is_exist_environment_problem).findViewById(1).performClick(); // 是
        fill(form);
        menu(form, 31);
        assertTrue(ScreenOpener.dialogText().contains("请添加存在的问题"));

        ScreenOpener.tap(form.findViewById(R.id.add_wt));
        // peekNextStartedActivity leaves the intent queued so that next can still open the screen;
        // add is kept to hand the result back later.
        Intent add = shadowOf(form).peekNextStartedActivity();
        SuperviseIssuesActivity issue = (SuperviseIssuesActivity) ScreenOpener.next(form);
        menu(issue, 31); // 保存 empty
        assertTrue(ScreenOpener.dialogText().contains("请选择问题类别"));
        SingleSelectElement classify = issue.findViewById(R.id.inspect_environment_classify);
        classify.setBindValue("DC_WTLX_1");
        // performOnSelect refills the type list for the chosen class, so the type value is set
        // only after it.
        classify.performOnSelect(); // fills the types of the class
        ((SingleSelectElement) issue.findViewById(R.id.inspect_environment_type)).setBindValue("DC_WTXL_11");
        ((TextView) issue.findViewById(R.id.problem_adjust)).setText("厂区道路积尘");
        menu(issue, 31);
        tap("确定");
        // The result code of the issue screen is handed back with no data; the form then reloads
        // its problems.
        shadowOf(form).receiveResult(add, shadowOf(issue).getResultCode(), null);
        ScreenOpener.settle();
        Map<String, Object> added = backend.store().where("DC_WT", "DCXH", "DC0002").get(0);
        assertEquals("厂区道路积尘|DC_WTLX_1", added.get("WTNR") + "|" + added.get("WTLB"));
        ViewGroup problems = form.findViewById(R.id.wt_list_container);
        // Stored problems are listed with a number prefix, so the first one reads "1、" followed by
        // its text.
        assertEquals("1、厂区道路积尘", ((TextView) problems.getChildAt(0).findViewById(R.id.item_yl_title)).getText().toString());

        // edit: the row opens the problem with what was stored
        problems.getChildAt(0).performClick();
        SuperviseIssuesActivity edit = (SuperviseIssuesActivity) ScreenOpener.next(form);
        assertEquals("厂区道路积尘", ((TextView) edit.findViewById(R.id.problem_adjust)).getText().toString());
        // the add tile has no long-press
        ViewGroup tiles = edit.findViewById(R.id.evidences_container);
        // Only the stored-photo tiles respond to a long press; the trailing add tile is not
        // long-clickable.
        assertFalse(tiles.getChildAt(tiles.getChildCount() - 1).isLongClickable());

        // Deleting asks for confirmation; after the positive button, both the DC_WT row and the
        // list entry are gone.
        problems.getChildAt(0).findViewById(R.id.item_yl_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ScreenOpener.settle();
        assertTrue(backend.store().where("DC_WT", "DCXH", "DC0002").isEmpty());
        assertEquals(0, problems.getChildCount());
    }

    /**
     * A photo stored for problem WT0001 is renamed, then deleted, and each step is checked both in
     * the store and in the tiles.
     */
    @Test
    public void problemPhotosAreRenamedAndDeletedOnTheServer() throws Exception {
        Map<String, Object> photo = new HashMap<>(Map.of("XH", "P0001", "RECORDID", "WT0001", "LX", "",
                "NAME", "料场.jpg", "LINK", "http://127.0.0.1:1/supervise/files/liaochang.jpg"));
        backend.store().insert("PHOTO", photo);
        // The to-confirm list has no header of its own here, so position 1 in open is the second
        // record, DC0003.
        SuperviseActivity form = (SuperviseActivity) open(tab(2), 1); // DC0003, its problems
        ((ViewGroup) form.findViewById(R.id.wt_list_container)).getChildAt(0).performClick();
        SuperviseIssuesActivity issue = (SuperviseIssuesActivity) ScreenOpener.next(form);
        assertEquals("料场未苫盖，扬尘明显", ((TextView) issue.findViewById(R.id.problem_adjust)).getText().toString());
        ViewGroup tiles = issue.findViewById(R.id.evidences_container);
        // Two tiles: the stored photo and the add tile.
        assertEquals(2, tiles.getChildCount());

        tiles.getChildAt(0).performLongClick();
        // The first tap picks the rename action; the name field is then filled, and the second tap
        // confirms.
        tap("重命名");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.file_name)).setText("料场苫盖");
        tap("确定");
        assertEquals("料场苫盖", photo.get("NAME"));
        // The name shows in the tile's second child, and it changes here without the screen being
        // reopened.
        assertEquals("料场苫盖", ((TextView) ((ViewGroup) tiles.getChildAt(0)).getChildAt(1)).getText().toString()); // from newLink
        tiles.getChildAt(0).performLongClick();
        // Deleting asks again, so the remove button has to be tapped as well before the PHOTO row
        // disappears.
        tap("删除");
        tap("移除");
        assertTrue(backend.store().where("PHOTO", "XH", "P0001").isEmpty());
        assertEquals(1, tiles.getChildCount());
    }

    /**
     * A record waiting for confirmation opens with the confirm and revise menu items visible and
     * the signature hidden.
     */
    @Test
    public void toConfirmOpensReadOnlyAndConfirms() throws Exception {
        ListView confirm = tab(2);
        assertEquals("昌黎县恒丰玻璃制品厂,秦皇岛市海港区华信包装印刷厂", rows(confirm));
        SuperviseActivity form = (SuperviseActivity) open(confirm, 0);
        assertTrue(menu(form).findItem(79).isVisible());
        assertTrue(menu(form).findItem(63).isVisible());
        assertEquals(View.GONE, form.findViewById(R.id.signature).getVisibility());
        menu(form, 79); // 确认
        tap("确定");
        // Confirming moves DC0004 to 已检查.
        assertEquals("已检查", record("DC0004").get("ZT"));
    }

    /**
     * A returned record offers revise but not confirm; the revised copy is submitted and the app
     * goes back to the DC tabs.
     */
    @Test
    public void returnedIsRevisedAndSubmittedAgain() throws Exception {
        ListView back = tab(3);
        assertEquals("抚宁区金源建材有限公司,秦皇岛市海港区宏达铸造有限公司", rows(back));
        SuperviseActivity detail = (SuperviseActivity) open(back, 1);
        assertTrue(menu(detail).findItem(63).isVisible());
        assertFalse(menu(detail).findItem(79).isVisible());
        // Revising opens a second SuperviseActivity for editing rather than unlocking the detail
        // screen.
        menu(detail, 63); // 修改
        SuperviseActivity revise = (SuperviseActivity) ScreenOpener.next(detail);
        assertEquals("秦皇岛市海港区宏达铸造有限公司", ((TextView) revise.findViewById(R.id.wrymc)).getText().toString());
        ((TextView) revise.findViewById(R.id.wrymc)).setText("秦皇岛市海港区宏达铸造股份有限公司");
        menu(revise, 31);
        tap("确认");
        tap("确定");
        // After the resubmit, DC0005 has the new name and status 待确认.
        assertEquals("秦皇岛市海港区宏达铸造股份有限公司|待确认", record("DC0005").get("WRYMC") + "|" + record("DC0005").get("ZT"));
        // The screen started after the submit carries TaskType.DC, the tab set it returns to.
        Intent home = shadowOf(revise).getNextStartedActivity();
        assertEquals(TaskType.DC, home.getSerializableExtra("TaskType"));
    }

    /**
     * The checked tab lists counts by city and district; a count row opens its records, and a
     * record opens read-only with no submit item.
     */
    @Test
    public void checkedCountsByAreaOpenTheRecords() throws Exception {
        ListView counts = tab(4);
        assertEquals("秦皇岛市-昌黎县,秦皇岛市-海港区", rows(counts));
        SupervisedListActivity area = (SupervisedListActivity) open(counts, 1);
        ListView records = area.findViewById(R.id.supervised_list_view);
        assertEquals("秦皇岛市海港区华信包装印刷厂,秦皇岛市海港区宏达铸造有限公司", rows(records));
        SuperviseActivity form = (SuperviseActivity) open(records, 1);
        assertEquals("秦皇岛市海港区宏达铸造有限公司", ((TextView) form.findViewById(R.id.wrymc)).getText().toString());
        assertFalse(menu(form).findItem(63).isVisible());
        assertNull(menu(form).findItem(31));
    }
}
