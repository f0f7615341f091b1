/*
 * Robolectric tests of the 信息查询 cards and of a history button on a supervision form, run against
 * BackendRule's fake backend. card() opens a card by its label. texts() and text() flatten each
 * list row into a string of its TextView texts. tap() clicks the first row holding the given words
 * and returns the intent it started, and assertOpens() checks that intent's target class and its
 * XH, STATE and DETAIL_STATE extras. Tests seed or edit data through backend.store() before
 * opening screens and check the last request of each kind through backend.last().
 * ScreenOpener.next gives the screen started from the activity passed to it.
 */
package com.alrolix.supervise.gty.special201806.query;

import static com.alrolix.supervise.gty.special201806.ScreenOpener.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alrolix.supervise.gty.special201806.BackendRule;
import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.ScreenOpener;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.activity.DetailActivity;
import com.alrolix.supervise.gty.special201806.activity.InspectedDetailActivity;
import com.alrolix.supervise.gty.special201806.activity.map.CompanyInfoActivity;
import com.alrolix.supervise.gty.special201806.cnjy.JbqkInspectActivity;
import com.alrolix.supervise.gty.special201806.fragment.dc.SuperviseConfirmFragment;
import com.alrolix.supervise.gty.special201806.company.CompanyDetailActivity;
import com.alrolix.supervise.gty.special201806.company.PmWCQKDetailListActivity;
import com.alrolix.supervise.gty.special201806.gyyl.GyylInspectDetailActivity;
import com.alrolix.supervise.gty.special201806.hc.InspectAcitityKt;
import com.alrolix.supervise.gty.special201806.mgd.MgdDetailActivity;
import com.alrolix.supervise.gty.special201806.mgq.MgqInspectActivity;
import com.alrolix.supervise.gty.special201806.news.NewsListActivity;
import com.alrolix.supervise.gty.special201806.pwxk.PwxkFileListActivity;
import com.alrolix.supervise.gty.special201806.slw.SlwAddDetailActivity;
import com.alrolix.supervise.gty.special201806.table.TableAdapter;
import com.alrolix.supervise.gty.special201806.table.TableFixHeaders;
import com.alrolix.supervise.gty.special201806.view.MyXListView;
import com.alrolix.supervise.gty.special201806.vocs.VocsInspectDetailActivity;
import com.alrolix.supervise.gty.special201806.zwr.ZwrAddDetailActivity;
import com.alrolix.supervise.gty.special201806.zwr20.ZwryjInspectActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Request;

/** 信息查询: home → 信息查询 → each card: companies and their history, work tables, permits, white list, own history, vehicles, data page. */
@RunWith(RobolectricTestRunner.class)
public class QueryTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    /** Opens the card of the 信息查询 screen. */
    private Activity card(String name) throws Exception {
        // The card screen is the one the query screen starts, so the click has to happen before
        // ScreenOpener.next(query).
        Activity main = backend.home();
        ScreenOpener.tap(main.findViewById(R.id.info_query_btn));
        Activity query = ScreenOpener.next(main);
        RecyclerView grid = query.findViewById(R.id.recycler_view);
        // Only the grid children that currently exist are compared, and every child whose label
        // equals the name is clicked.
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView item = grid.getChildAt(i).findViewById(R.id.item_name);
            if (name.equals(item.getText().toString())) {
                item.performClick();
            }
        }
        return ScreenOpener.next(query);
    }

    /** The texts of each row. */
    private static List<String> texts(ListView list) {
        List<String> texts = new ArrayList<>();
        // getView is called with a null convertView, so each row view is built new from the
        // adapter.
        for (int i = 0; i < rows(list).getCount(); i++) {
            texts.add(text(rows(list).getView(i, null, list)));
        }
        return texts;
    }

    private static String text(View view) {
        // Depth-first walk: each TextView adds its text followed by "|", and each ViewGroup adds
        // its children in order. An empty TextView followed by one holding "a.pdf" gives
        // "|a.pdf|".
        StringBuilder out = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "|" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** Taps the first row holding the words and gives the intent it started. */
    private static Intent tap(Activity screen, ListView list, String... words) {
        List<String> texts = texts(list);
        for (int i = 0; i < texts.size(); i++) {
            boolean all = true;
            for (String word : words) {
                // Every word has to appear as a substring of the row's flattened text; a single
                // missing word rejects the row.
                all &= texts.get(i).contains(word);
            }
            if (all) {
                // The click position is i + 1 because adapter position 0 comes before the data
                // rows that texts() numbers from 0.
                list.performItemClick(null, i + 1, i);
                // peekNextStartedActivity reads the started intent without removing it from the
                // shadow's queue, unlike getNextStartedActivity.
                return shadowOf(screen).peekNextStartedActivity();
            }
        }
        throw new AssertionError("no row " + String.join(" ", words) + " in " + texts);
    }

    private static void assertOpens(Intent intent, Class<?> screen, String xh, Integer state, Integer detailState) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(xh, intent.getStringExtra("XH"));
        // An absent extra becomes null, so passing null asserts that the intent carries no such
        // extra at all; a present one is boxed for the comparison.
        assertEquals(state, intent.hasExtra("STATE") ? (Integer) intent.getIntExtra("STATE", 0) : null);
        assertEquals(detailState, intent.hasExtra("DETAIL_STATE") ? (Integer) intent.getIntExtra("DETAIL_STATE", 0) : null);
    }

    private static String shown(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void search(Activity screen, String key) throws Exception {
        ((EditText) screen.findViewById(R.id.key_word_ed)).setText(key);
        // The search runs when query_one is tapped; settle() waits for its request to finish.
        ScreenOpener.tap(screen.findViewById(R.id.query_one));
        ScreenOpener.settle();
    }

    @Test
    public void companiesByKeywordAndTheirHistoryOpenEachRecord() throws Exception {
        Activity companies = card("企业查询");
        search(companies, "");
        assertEquals("请输入统一社会信用代码或企业名称！", ShadowToast.getTextOfLatestToast());
        // An empty keyword is rejected on the device, so no company list request is ever recorded.
        assertNull(backend.last("GET_COMPANY_LIST"));

        search(companies, "海港区");
        ListView list = companies.findViewById(R.id.supervised_list_view);
        assertEquals(2, rows(list).getCount());
        tap(companies, list, "华信包装印刷厂");
        Activity history = ScreenOpener.next(companies);
        ListView rows = history.findViewById(R.id.supervised_list_view);
        assertEquals(3, rows(rows).getCount());
        // an older record (LC up to 202102) opens in the old detail, photos with it
        backend.store().insert("PHOTO", new HashMap<>(Map.of("XH", "P1", "RECORDID", "HC0010", "LX", "HCZP",
                "NAME", "a.jpg", "LINK", "http://127.0.0.1:1/supervise/files/a.jpg")));
        // The photo row is inserted before the record opens, linked by RECORDID and of type HCZP,
        // so that the older detail shows it as its one evidence view.
        assertOpens(tap(history, rows, "核查", "2020-12-14"), InspectedDetailActivity.class, "HC0010", null, null);
        Activity older = ScreenOpener.next(history);
        assertEquals("秦皇岛市海港区华信包装印刷厂|料场全部苫盖", shown(older, R.id.wrymc) + "|" + shown(older, R.id.problem_adjust));
        assertEquals(1, ((ViewGroup) older.findViewById(R.id.evidences_container)).getChildCount());

        Intent intent = tap(companies, list, "宏达铸造");
        // A company row passes its credit code on to the history screen.
        assertEquals("130302000000000001", intent.getStringExtra("TYSHXYDM"));
        history = ScreenOpener.next(companies);
        rows = history.findViewById(R.id.supervised_list_view);
        assertEquals(6, rows(rows).getCount());
        // These newer records open their own forms with STATE 95 and DETAIL_STATE 63; only 企业基本情况
        // gets STATE 63 and no DETAIL_STATE.
        assertOpens(tap(history, rows, "核查", "2026-12-12"), InspectAcitityKt.class, "HC0008", 95, 63);
        assertOpens(tap(history, rows, "工业炉窑"), GyylInspectDetailActivity.class, "GYLY0001", 95, 63);
        assertOpens(tap(history, rows, "重污染天气台账"), ZwrAddDetailActivity.class, "ZWRJG0008", 95, 63);
        assertOpens(tap(history, rows, "重污染天气应急"), ZwryjInspectActivity.class, "ZWR0008", 95, 63);
        assertOpens(tap(history, rows, "企业基本情况"), JbqkInspectActivity.class, "CNJY0001", 63, null);

        intent = tap(history, rows, "督查");
        assertOpens(intent, CompanyDetailActivity.class, "DC0007", null, null);
        Activity detail = ScreenOpener.next(history);
        assertEquals("秦皇岛市海港区东港路18号", shown(detail, R.id.wrydz));
        assertEquals("海港区", shown(detail, R.id.region));
        // The detail request sends the record number under a lowercase key.
        assertEquals("DC0007", backend.last("GET_COMPANY_DETAIL").get("xh"));
    }

    @Test
    public void aFormsHistoryButtonShowsItsCompanysHistoryByName() throws Exception {
        Activity main = backend.home();
        ScreenOpener.tap(main.findViewById(R.id.supervise));
        FragmentActivity tabs = (FragmentActivity) ScreenOpener.next(main);
        ((ViewPager) tabs.findViewById(R.id.viewPager)).setCurrentItem(2);
        ScreenOpener.settle();
        ListView confirm = null;
        for (Fragment page : tabs.getSupportFragmentManager().getFragments()) {
            // The last SuperviseConfirmFragment found wins; confirm stays null if the manager
            // holds none.
            confirm = page instanceof SuperviseConfirmFragment ? page.requireView().findViewById(R.id.supervised_list_view) : confirm;
        }
        tap(tabs, confirm, "昌黎县恒丰玻璃制品厂");
        Activity form = ScreenOpener.next(tabs);
        form.findViewById(R.id.query_history).performClick();
        Activity history = ScreenOpener.next(form);
        assertEquals("昌黎县恒丰玻璃制品厂", backend.last("GET_COMPANY_HISTORY_LIST").get("WRYMC"));
        // Opened from a form, the history is asked for by company name with an empty credit code.
        assertEquals("", backend.last("GET_COMPANY_HISTORY_LIST").get("TYSHXYDM"));
        ListView rows = history.findViewById(R.id.supervised_list_view);
        assertEquals(2, rows(rows).getCount());
        assertOpens(tap(history, rows, "督查", "2026-11"), CompanyDetailActivity.class, "DC0009", null, null);
    }

    @Test
    public void ownHistoryPagesAndOpensEachRecordByItsType() throws Exception {
        Activity own = card("个人检查记录查询");
        // The history is asked for by the logged-in user's phone number.
        assertEquals("13800000001", backend.last("GET_ZC_HISTORY_LIST").get("SJHM"));
        ListView rows = own.findViewById(R.id.supervised_list_view);
        assertEquals(15, rows(rows).getCount());
        ((MyXListView.IXListViewListener) own).onLoadMore();
        ScreenOpener.settle();
        // Page 2 is requested and its rows are appended after the first 15.
        assertEquals("2", backend.last("GET_ZC_HISTORY_LIST").get("P_CURRENT"));
        assertTrue(rows(rows).getCount() > 15);
        String all = String.join("\n", texts(rows));
        // No row of the boiler type or of the heavy-pollution emergency type is listed in the
        // user's history.
        assertFalse(all, all.contains("锅炉") || all.contains("重污染天气应急"));

        // 煤改气 opens the 煤改气 form
        assertOpens(tap(own, rows, "煤改气", "台营新村"), MgqInspectActivity.class, "MGQ0007", 95, 63);
        assertOpens(tap(own, rows, "散乱污", "废塑料再生点"), SlwAddDetailActivity.class, "SLW0009", 63, null);
        assertOpens(tap(own, rows, "VOCs专项", "顺达印刷"), VocsInspectDetailActivity.class, "VOCS0007", 95, null);
        assertOpens(tap(own, rows, "重污染天气台账"), ZwrAddDetailActivity.class, "ZWRJG0008", 95, 63);
        Intent intent = tap(own, rows, "煤改电", "台营村");
        // The 煤改电 detail is started with neither STATE nor DETAIL_STATE.
        assertOpens(intent, MgdDetailActivity.class, "MGD0007", null, null);
        Activity village = ScreenOpener.next(own);
        assertEquals("抚宁区台营村", shown(village, R.id.task_type));
        assertEquals("MGD0007", backend.last("GET_DETAIL_MGD").get("xh"));
    }

    /** The table's cell (row and column as the adapter counts them) tapped; the intent it started. */
    private static Intent cell(Activity tables, int section, int row, int column) throws Exception {
        // Child 1 of the section view is the table. Its private mAdapter is read by reflection so
        // the cell view can be built directly from the adapter, without a layout pass.
        TableFixHeaders table = (TableFixHeaders) ((ViewGroup) tables.findViewById(section)).getChildAt(1);
        Field field = TableFixHeaders.class.getDeclaredField("mAdapter");
        field.setAccessible(true);
        View view = ((TableAdapter) field.get(table)).getView(row, column, null, table);
        // The click listener sits on the cell's table_item view, not on the view that getView
        // returns.
        view.findViewById(R.id.table_item).performClick();
        return shadowOf(tables).peekNextStartedActivity();
    }

    private static void pickDate(Activity tables, int field) throws Exception {
        tables.findViewById(field).performClick();
        ArrayList<View> found = new ArrayList<>();
        // The confirm button is looked up only when a dialog is showing. When the screen rejects
        // the tap with a toast and shows no dialog, nothing more is clicked.
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, "确定", View.FIND_VIEWS_WITH_TEXT);
            // found.get(0) throws if the showing dialog has no view with the text 确定.
            found.get(0).performClick();
        }
    }

    @Test
    public void workTablesForADateRangeOpenTheirLists() throws Exception {
        Activity tables = card("工作完成情况查询");
        assertEquals("督查任务完成情况", shown(tables, R.id.title));
        // The inspection-task section is hidden on this screen.
        assertEquals(View.GONE, tables.findViewById(R.id.hcrw_view).getVisibility());
        assertEquals("煤改电检查情况", shown(tables, R.id.mgd_title));

        pickDate(tables, R.id.textview_end_time);
        assertEquals("请您先选择开始时间", ShadowToast.getTextOfLatestToast());
        // The date dialog defaults to the current day, so confirming it yields today in
        // yyyy-MM-dd.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        pickDate(tables, R.id.textview_start_time);
        assertEquals(today, shown(tables, R.id.textview_start_time));
        // An end date equal to the start date is accepted.
        pickDate(tables, R.id.textview_end_time); // a one-day range
        assertEquals(today, shown(tables, R.id.textview_end_time));
        ((TextView) tables.findViewById(R.id.textview_start_time)).setText("2099-01-01");
        pickDate(tables, R.id.textview_end_time);
        assertEquals("结束时间不能在开始时间之前", ShadowToast.getTextOfLatestToast());
        // A rejected end date leaves the end field empty.
        assertEquals("", shown(tables, R.id.textview_end_time));
        ((TextView) tables.findViewById(R.id.textview_start_time)).setText("2026-11-01");
        pickDate(tables, R.id.textview_end_time);
        assertEquals(today, shown(tables, R.id.textview_end_time));
        tables.findViewById(R.id.textview_query).performClick();
        ScreenOpener.settle();
        // The query sends the picked range as KSSJ and JSSJ.
        assertEquals("2026-11-01", backend.last("GET_JCTJ_CITY").get("KSSJ"));
        assertEquals(today, backend.last("GET_JCTJ_CITY").get("JSSJ"));

        // 发现问题 of the first group: its sent records with a problem, each opening its detail
        Intent intent = cell(tables, R.id.all_view, 0, 3);
        assertEquals(PmWCQKDetailListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("SFCZWT", intent.getStringExtra("ClickType"));
        assertEquals("秦皇岛市第一检查组", intent.getStringExtra("name"));
        assertEquals("130300", intent.getStringExtra("SSDS"));
        Activity records = ScreenOpener.next(tables);
        assertEquals("2026-11-01", backend.last("GET_XCJC_LIST_ZX_NEW").get("KSSJ"));
        ListView list = records.findViewById(R.id.supervised_list_view);
        assertEquals(1, rows(list).getCount());
        intent = tap(records, list, "秦皇岛市海港区华信包装印刷厂");
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("秦皇岛市海港区文化北路66号", shown(ScreenOpener.next(records), R.id.wrydz));

        // 任务数: the group's tasks, asked for the dates and round it is sent
        intent = cell(tables, R.id.all_view, 0, 1);
        assertEquals(NewsListActivity.class.getName(), intent.getComponent().getClassName());
        Activity tasks = ScreenOpener.next(tables);
        Request asked = backend.last("GET_ALL_DATA_RWTS");
        assertEquals("2026-11-01", asked.get("KSSJ"));
        assertEquals(today, asked.get("JSSJ"));
        // LC is the user's current round, 202612; it is sent alongside the picked dates and the
        // group name.
        assertEquals("202612", asked.get("LC"));
        assertEquals("秦皇岛市第一检查组", asked.get("JCZ"));
        list = tasks.findViewById(R.id.supervised_list_view);
        assertTrue(rows(list).getCount() > 1);
        intent = tap(tasks, list, "宏达铸造");
        assertEquals(CompanyInfoActivity.class.getName(), intent.getComponent().getClassName());
        // A task row hands its task number to the company screen as RWXH.
        assertEquals("RW0001", intent.getStringExtra("RWXH"));
    }

    /** The shown cell of the section's table in the column under the header, in the row (from 0). */
    private static TextView shownCell(Activity tables, int section, String header, int row) {
        ViewGroup table = (ViewGroup) ((ViewGroup) tables.findViewById(section)).getChildAt(1);
        // The column is located by the left edge of the header view's parent, so this relies on
        // the table having been laid out.
        int left = ((View) ScreenOpener.find(table, header).getParent()).getLeft();
        List<View> cells = new ArrayList<>();
        for (int i = 0; i < table.getChildCount(); i++) {
            // Children at that left edge with top 0 form the header row and are left out; the rest
            // are data cells of that column.
            if (table.getChildAt(i).getLeft() == left && table.getChildAt(i).getTop() > 0) {
                cells.add(table.getChildAt(i));
            }
        }
        // Sorting by top puts the cells in display order, so row 0 is the first data row under the
        // header.
        cells.sort(Comparator.comparingInt(View::getTop));
        return cells.get(row).findViewById(R.id.table_item);
    }

    @Test
    public void eachWorkCellListsWhatItsNumberCounts() throws Exception {
        // a problem confirmed (已检查) in the range, one before it; the second group has one task and no record
        backend.store().find("DC", "XH", "DC0008").putAll(Map.of("SFCZHJWT", "1", "CJSJ", "2026-12-02 10:00:00"));
        backend.store().find("DC", "XH", "DC0009").put("SFCZHJWT", "1");
        Activity tables = card("工作完成情况查询");
        ((TextView) tables.findViewById(R.id.textview_start_time)).setText("2026-12-01");
        // Only the start date is set before querying; the end field keeps whatever the screen
        // already holds.
        ScreenOpener.tap(tables.findViewById(R.id.textview_query));
        List<String> numbers = new ArrayList<>();
        // Two groups times four headers gives eight cells, each one opened in turn.
        for (int row = 0; row < 2; row++) {
            for (String header : new String[]{"任务数", "已完成", "发现问题", "认定问题"}) {
                TextView cell = shownCell(tables, R.id.all_view, header, row);
                ScreenOpener.tap(cell);
                Activity list = ScreenOpener.next(tables);
                // Task lists are filtered through the popup: item 1 is picked for 已完成 and item 0
                // for the others, so the shown rows match what the cell counts.
                if (list instanceof NewsListActivity) { // the tasks, checked or not as the cell counts them
                    list.findViewById(R.id.btn_is_check).performClick();
                    ListView items = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                            .getContentView().findViewById(R.id.list);
                    items.performItemClick(null, header.equals("已完成") ? 1 : 0, 0);
                    ScreenOpener.settle();
                }
                ListView rows = list.findViewById(R.id.supervised_list_view);
                // Each cell's number has to equal the count of rows in the list it opens; the
                // message names the row and the header that failed.
                assertEquals(row + " " + header, cell.getText().toString(), String.valueOf(rows(rows).getCount()));
                numbers.add(cell.getText().toString());
            }
        }
        // The first group shows 3 tasks, none finished, 2 problems found and 1 confirmed; the
        // second group shows 1 task and zeros.
        assertEquals("3,0,2,1,1,0,0,0", String.join(",", numbers));
    }

    @Test
    public void permitsByKeywordTheirFileAndTheFileLists() throws Exception {
        Activity permits = card("排污许可查询");
        search(permits, "");
        assertEquals("请输入统一社会信用代码或企业名称！", ShadowToast.getTextOfLatestToast());
        search(permits, "海港区");
        // Unlike the company card, a permit search opens its results on a new screen.
        Activity list = ScreenOpener.next(permits);
        ListView rows = list.findViewById(R.id.supervised_list_view);
        assertEquals(2, rows(rows).getCount());

        tap(list, rows, "华信包装印刷厂");
        Activity detail = ScreenOpener.next(list);
        assertEquals("91130302MA0002XK001V", shown(detail, R.id.xkzbm));
        ScreenOpener.tap(detail.findViewById(R.id.gyfb));
        assertEquals("文件不存在", ShadowToast.getTextOfLatestToast());
        // A permit with no file shows a toast and sends no download request.
        assertNull(backend.last("DOWNLOAD_FILE_PWXZ"));

        tap(list, rows, "宏达铸造");
        detail = ScreenOpener.next(list);
        // External storage is marked mounted before this download, whose file is written under the
        // app's file root.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ScreenOpener.tap(detail.findViewById(R.id.gyfb));
        ScreenOpener.settle();
        assertEquals("PWXK_PX0001.pdf", backend.last("DOWNLOAD_FILE_PWXZ").get("FILEURL"));
        // The download lands in the pwxkz folder under the root path taken from SystemConfig;
        // saved[0] assumes it is the only file there.
        File[] saved = new File(SystemConfig.getInstance().getFileRootPath() + "pwxkz").listFiles();
        assertEquals("PWXK_PX0001.pdf", saved[0].getName());
        assertTrue(new String(Files.readAllBytes(saved[0].toPath()), StandardCharsets.ISO_8859_1).contains("permit PX0001"));
        // The viewer is started with the absolute path of the saved file.
        assertEquals(saved[0].getAbsolutePath(), shadowOf(detail).getNextStartedActivity().getStringExtra("p_option_path"));

        ScreenOpener.tap(permits.findViewById(R.id.query_two));
        Activity files = ScreenOpener.next(permits);
        assertEquals(PwxkFileListActivity.class, files.getClass());
        ListView fileRows = files.findViewById(R.id.law_manual_list);
        assertEquals(List.of("|2026年排污许可证核发清单.pdf|", "|2026年排污许可证变更清单.pdf|"), texts(fileRows));
        // Position 2 with id 1 clicks the second file, 变更清单, past the same position-0 offset.
        fileRows.performItemClick(null, 2, 1);
        ScreenOpener.settle();
        Intent viewer = shadowOf(files).getNextStartedActivity();
        assertEquals("com.alrolix.supervise.gty.special201806.VIEW_PDF", viewer.getAction());
        assertEquals("2026年排污许可证变更清单", viewer.getStringExtra("p_option_title"));
        // The file is downloaded by its id before the viewer opens with the name, extension
        // removed.
        assertEquals("PX0102", backend.last("DOWNLOAD_MANUAL_FILE").get("fileId"));
    }

    @Test
    public void tasksSearchedWithAHardwareEnterListEachTaskOnce() throws Exception {
        Activity tables = card("工作完成情况查询");
        ((TextView) tables.findViewById(R.id.textview_start_time)).setText("2026-11-01");
        pickDate(tables, R.id.textview_end_time);
        tables.findViewById(R.id.textview_query).performClick();
        ScreenOpener.settle();
        cell(tables, R.id.all_view, 0, 1);
        Activity tasks = ScreenOpener.next(tables);
        ListView list = tasks.findViewById(R.id.supervised_list_view);
        int shown = rows(list).getCount();
        EditText key = tasks.findViewById(R.id.key_word_ed);
        // A key press sends both an ACTION_DOWN and an ACTION_UP Enter; the row count must stay
        // the same, so the list is not filled twice.
        key.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        key.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        ScreenOpener.settle();
        assertEquals(shown, rows(list).getCount());
    }

    @Test
    public void whiteListByName() throws Exception {
        Activity white = card("白名单查询");
        search(white, "");
        assertEquals("请输入统一社会信用代码或企业名称！", ShadowToast.getTextOfLatestToast());
        search(white, "印刷");
        // White-list results show in place, in a list with a different id from the other cards.
        ListView rows = white.findViewById(R.id.listView);
        assertEquals(1, rows(rows).getCount());
        assertTrue(texts(rows).get(0).contains("秦皇岛市海港区华信包装印刷厂"));
        assertTrue(texts(rows).get(0).contains("|130302000000000002|"));
        search(white, "宏达");
        assertEquals(0, rows(rows).getCount());
        // A search with no match empties the list and shows the no-data view.
        assertEquals(View.VISIBLE, white.findViewById(R.id.no_data).getVisibility());
    }

    @Test
    public void vehicleByVin() throws Exception {
        Activity cars = card("应急车辆查询");
        search(cars, "");
        assertEquals("请输入机动车发动机号（VIN号）！", ShadowToast.getTextOfLatestToast());
        // An empty VIN is rejected before any vehicle request is sent.
        assertNull(backend.last("GET_ZXXD_YJCL_LIST"));
        search(cars, "LFV0000000000000");
        // A VIN the backend does not know shows a toast instead of vehicle fields.
        assertEquals("未查询到车辆信息", ShadowToast.getTextOfLatestToast());
        search(cars, "LFV2A21K8E3046213");
        assertEquals("重型载货汽车", shown(cars, R.id.lx));
        search(cars, "LZZ1CLSB7JA123456");
        // A second lookup replaces the fields shown for the first.
        assertEquals("LZZ1CLSB7JA123456", shown(cars, R.id.vin));
        assertEquals("国六", shown(cars, R.id.pfjd));
        assertEquals("2021-08-03", shown(cars, R.id.scrq));
    }

    @Test
    public void dataPageOfTheUsersRound() throws Exception {
        Activity page = card("数据整合");
        // The web view is the first child of the container, which suggests it is added at run time
        // rather than declared in a layout.
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.web_container)).getChildAt(0);
        String url = shadowOf(web).getLastLoadedUrl();
        // The page URL carries any port and any numeric version, plus the user id, round and group
        // of the logged-in user.
        assertTrue(url, url.matches("http://127\\.0\\.0\\.1:\\d+/supervise/zxxdNew/dist/sjzh/index\\.html\\?version=\\d+"
                + "&yhid=U0001&LC=202612&JCZ=秦皇岛市第一检查组"));
        // new URI(url).toASCIIString() percent-encodes the Chinese group name before the stream is
        // opened; the served page must read JCZ from its query.
        try (InputStream in = new URL(new URI(url).toASCIIString()).openStream()) { // as a browser escapes it
            String served = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(served, served.contains("<title>数据整合</title>") && served.contains("param('JCZ')"));
        }
    }
}
