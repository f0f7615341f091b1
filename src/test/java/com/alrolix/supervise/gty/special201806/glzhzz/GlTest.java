/*
 * Robolectric tests of the boiler work flow: its four lists, the enterprise form, its boilers and
 * photos, all checked against the BackendRule store and the last requests sent. tab() logs in,
 * waits until the local area table has as many rows as the backend's, then opens the tile and
 * keeps the screen in tab; page and open depend on it, so every test calls tab() first. startFor
 * clicks a view, remembers the intent it started in the started field and opens that screen.
 * saveBoiler and the tests later hand the child's result back to the form through receiveResult
 * with that intent. The assertions read form fields and the GL_QY, GL_GL and PHOTO tables.
 */
package com.alrolix.supervise.gty.special201806.glzhzz;

import static com.alrolix.supervise.gty.special201806.ScreenOpener.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alrolix.supervise.gty.special201806.BackendRule;
import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.ScreenOpener;
import com.alrolix.supervise.gty.special201806.bean.AreaInfo;
import com.alrolix.supervise.gty.special201806.bean.ListItem;
import com.alrolix.supervise.gty.special201806.dialog.ActionSheetDialog;
import com.alrolix.supervise.gty.special201806.fragment.gl.GlBackFragment;
import com.alrolix.supervise.gty.special201806.fragment.gl.GlConfirmFragment;
import com.alrolix.supervise.gty.special201806.fragment.gl.GlTaskFragment;
import com.alrolix.supervise.gty.special201806.fragment.gl.GlYjcFragment;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.fenrito.android.platform.db.DbHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** 锅炉综合整治: home → 专项任务 → 锅炉综合整治 → the four lists, the enterprise form and its boilers. */
@RunWith(RobolectricTestRunner.class)
public class GlTest {

    /**
     * store() holds the GL_QY, GL_GL, PHOTO and area tables; last(service) is the latest request
     * to a service and requests() is every request sent.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * Null until tab() runs; page and open read it.
     */
    private FragmentActivity tab;

    /** Logs in, waits for the area table that login syncs, opens the tile 锅炉综合整治. */
    private FragmentActivity tab() throws Exception {
        Activity main = backend.home();
        // The target is the backend's row count of the area table, because the district popup
        // reads the local AreaInfo rows.
        int areas = backend.store().where("T_ZFPT_AREAINFO_DQQHDC").size();
        // Settles again while the local table is missing or has fewer rows than the backend, for
        // at most 30 rounds; reaching the limit does not fail here.
        for (int i = 0; i < 30 && (!DbHelper.isTableExist("T_ZFPT_AREAINFO_DQQHDC")
                || DbHelper.getDao().selector(AreaInfo.class).count() < areas); i++) {
            ScreenOpener.settle();
        }
        tab = ScreenOpener.tile(main, "锅炉综合整治");
        return tab;
    }

    private static final Class<?>[] PAGES = {GlTaskFragment.class, GlConfirmFragment.class, GlBackFragment.class,
            GlYjcFragment.class};

    /** The list of tab page 0 待检查, 1 待确认, 2 已退回, 3 已检查. */
    private ListView page(int index) throws Exception {
        // Index 4 or above throws ArrayIndexOutOfBoundsException.
        return ScreenOpener.page(tab, index, PAGES[index]);
    }

    /** Each row's name, with its status label where it shows 已退回. */
    private static String rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Only ListItem rows count, so a footer or header in the adapter is skipped.
            if (list.getAdapter().getItem(i) instanceof ListItem) {
                View row = list.getAdapter().getView(i, null, list);
                String status = ((TextView) row.findViewById(R.id.confirm_status)).getText().toString();
                // The suffix is added only when the row's confirm_status text equals 已退回, so two
                // names with the same text can still be told apart by status.
                rows.add(((ListItem) list.getAdapter().getItem(i)).getWrymc() + ("已退回".equals(status) ? "(已退回)" : ""));
            }
        }
        return String.join(",", rows);
    }

    /** Taps the row of the enterprise and opens the form it starts. */
    private GlInspectActivity open(ListView list, String name) throws Exception {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // The first row whose getWrymc equals the name is clicked; the form is taken from tab
            // because the list lives there.
            if (item instanceof ListItem && name.equals(((ListItem) item).getWrymc())) {
                list.performItemClick(null, i, 0);
                return (GlInspectActivity) ScreenOpener.next(tab);
            }
        }
        // Reached only when no row matches, so a missing fixture fails with the name that was
        // asked for.
        throw new AssertionError("no row " + name);
    }

    private static void type(Activity form, String label, String text) {
        // getTouchables returns only views that can be touched now, so a field that is hidden
        // cannot be typed into; fields are found by hint text, and the first match wins.
        for (View v : form.findViewById(android.R.id.content).getTouchables()) {
            if (v instanceof EditText && label.equals(String.valueOf(((EditText) v).getHint()))) {
                ((EditText) v).setText(text);
                return;
            }
        }
        throw new AssertionError("no field " + label);
    }

    private static void choose(Activity form, int id, String item) {
        ((SingleSelectElement) form.findViewById(id)).setSelectionItem(item);
    }

    private static String boilers(GlInspectActivity form) {
        ViewGroup list = form.findViewById(R.id.yl_list_container);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.item_yl_title)).getText().toString());
        }
        // Titles in container order; an empty container gives "".
        return String.join(",", titles);
    }

    /** Saves the boiler form, confirms its dialog and hands its result to the enterprise form. */
    private void saveBoiler(GlInspectActivity form, Activity boiler) throws Exception {
        // Precondition: the boiler screen was opened by startFor, because the intent in started is
        // what receiveResult pairs with.
        shadowOf(boiler).clickMenuItem(31); // 保存
        ScreenOpener.settle();
        assertTrue(ScreenOpener.dialogText(), ScreenOpener.dialogText().contains("提交成功"));
        press("确定");
        assertTrue(boiler.isFinishing());
        // The boiler's result code and intent go back to the form, which then lists the boiler
        // again.
        shadowOf(form).receiveResult(started, shadowOf(boiler).getResultCode(), shadowOf(boiler).getResultIntent());
        ScreenOpener.settle();
    }

    /**
     * Overwritten by each startFor, so it always holds the intent of the last screen opened that
     * way.
     */
    private Intent started;

    /** Taps the button (or row) and opens the screen it starts for a result. */
    private Activity startFor(Activity form, View button) throws Exception {
        button.performClick();
        // peek leaves the intent queued so that ScreenOpener.next can still open the screen it
        // names.
        started = shadowOf(form).peekNextStartedActivityForResult().intent;
        return ScreenOpener.next(form);
    }

    private static String text(Activity form, int id) {
        return ((TextView) form.findViewById(id)).getText().toString();
    }

    private static View tile(GlInspectActivity form, int index) {
        // The index counts the photo tiles in evidences_container_xcqk, the add tile included.
        return ((ViewGroup) form.findViewById(R.id.evidences_container_xcqk)).getChildAt(index);
    }

    private Map<String, Object> enterprise(String xh) {
        return backend.store().find("GL_QY", "XH", xh);
    }

    @Test
    public void fourListsWithSearchAndDistrict() throws Exception {
        tab();
        ListView todo = page(0);
        assertEquals("秦皇岛市北戴河区海滨宾馆,秦皇岛市山海关区长城供热站,秦皇岛市海港区宏达铸造有限公司", rows(todo));
        // The list request carries the logged-in user's id.
        assertEquals("U0001", backend.last("GET_LIST_DJC_GLZHZZ").get("yhid"));

        // the district button lists the districts of the user's city (秦皇岛市, from JCZ)
        tab.findViewById(R.id.btn_qx).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView districts = popup.getContentView().findViewById(R.id.list);
        // Eight entries: the all entry at position 0 and seven districts of the user's city.
        assertEquals(8, districts.getAdapter().getCount());
        assertEquals("全部", ((TextView) districts.getAdapter().getView(0, null, districts).findViewById(R.id.name)).getText().toString());
        districts.performItemClick(null, 1, 0); // 海港区
        ScreenOpener.settle();
        // The district pick is sent as both code and name, and the list narrows to one row.
        assertEquals("130302|海港区", backend.last("GET_LIST_DJC_GLZHZZ").get("SSQX") + "|" + backend.last("GET_LIST_DJC_GLZHZZ").get("QXMC"));
        assertEquals("秦皇岛市海港区宏达铸造有限公司", rows(todo));
        // The all entry at position 0 clears the district filter before the search runs.
        tab.findViewById(R.id.btn_qx).performClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.list)).performItemClick(null, 0, 0); // 全部
        ScreenOpener.settle();

        // The search field lies outside the list, so it is found from the root view.
        EditText search = (EditText) ((View) todo.getParent()).getRootView().findViewById(R.id.key_word_ed);
        search.setText("山海关");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ScreenOpener.settle();
        assertEquals("秦皇岛市山海关区长城供热站", rows(todo));

        assertEquals("秦皇岛市抚宁区顺达砖厂,秦皇岛市海港区金海食品厂", rows(page(1)));
        assertEquals("秦皇岛市卢龙县宏图纸业(已退回),秦皇岛市昌黎县兴旺酒业(已退回)", rows(page(2)));
        assertEquals("秦皇岛市青龙县鑫源矿业,秦皇岛市海港区恒通热力公司", rows(page(3)));
    }

    /**
     * Sixteen done enterprises are added to the two in the fixtures, which makes 18 rows over two
     * pages.
     */
    @Test
    public void listPagesLoadMore() throws Exception {
        for (int i = 0; i < 16; i++) {
            // Each copy is a LinkedHashMap of its own, so changing XH and QYMC leaves GL0008 as it
            // was.
            Map<String, Object> row = new java.util.LinkedHashMap<>(enterprise("GL0008"));
            row.put("XH", "GLP" + i);
            row.put("QYMC", "分页企业" + i);
            backend.store().insert("GL_QY", row);
        }
        tab();
        ListView done = page(3);
        assertEquals(15, rows(done).split(",").length);
        // the footer under the last row loads the next page
        done.getAdapter().getView(done.getAdapter().getCount() - 1, null, done).performClick();
        ScreenOpener.settle();
        // The footer asks for page 2, and the list grows from 15 rows to 18.
        assertEquals("2", backend.last("GET_LIST_YJC_GLZHZZ").get("P_CURRENT"));
        assertEquals(18, rows(done).split(",").length);
    }

    @Test
    public void newEnterpriseIsSavedWithItsBoiler() throws Exception {
        // The address is written along with the coordinates, and the new form shows all three.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("stub_location_latitude", "39.93").putString("stub_location_longitude", "119.6")
                .putString("stub_location_address", "秦皇岛市海港区河滨路1号").commit();
        tab();
        shadowOf(tab).clickMenuItem(31); // 新增
        GlInspectActivity form = (GlInspectActivity) ScreenOpener.next(tab);
        assertEquals("秦皇岛市海港区河滨路1号", text(form, R.id.wrydz));
        assertEquals("119.6|39.93", text(form, R.id.jd) + "|" + text(form, R.id.wd));
        assertEquals("张伟", text(form, R.id.task_processor));
        form.findViewById(R.id.query_history).performClick();
        // The history query needs a company name first; without one only a toast shows.
        assertEquals("请先填写污染源名称", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        type(form, "请填写企业名称", "秦皇岛市海港区新建锅炉厂");
        form.findViewById(R.id.query_history).performClick();
        assertEquals("秦皇岛市海港区新建锅炉厂", shadowOf(form).getNextStartedActivity().getStringExtra("WRYMC"));
        // submit with required fields empty: their messages, nothing sent
        shadowOf(form).clickMenuItem(31);
        String missing = ScreenOpener.dialogText();
        assertTrue(missing, missing.contains("请填写统一社会信用代码") && missing.contains("请选择所属区域")
                && missing.contains("请选择生产状态") && !missing.contains("请填写企业名称"));
        assertEquals(null, backend.last("SUBMIT_DATA_GLZHZZ"));

        ScreenOpener.tap(form.findViewById(R.id.no_code));
        // The region picker is a FragmentActivity with one fragment per level; each round reads
        // the newest fragment's list.
        FragmentActivity picker = (FragmentActivity) startFor(form, form.findViewById(R.id.region));
        for (String area : new String[] {"河北省", "秦皇岛市", "山海关区"}) {
            List<Fragment> fragments = picker.getSupportFragmentManager().getFragments();
            ListView list = fragments.get(fragments.size() - 1).requireView().findViewById(R.id.refresh_list_view);
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // Items are matched by String.valueOf, and the break stops at the first match, so
                // each level takes one click.
                if (area.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                    list.performItemClick(null, i, 0);
                    ScreenOpener.settle();
                    break;
                }
            }
        }
        // The picker's result code and intent go back to the form through the intent started for
        // it.
        shadowOf(form).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("河北省秦皇岛市山海关区", text(form, R.id.region));
        shadowOf(form).clickMenuItem(47); // 保存
        ScreenOpener.settle();
        assertTrue(ScreenOpener.dialogText().contains("保存成功"));
        Map<String, Object> saved = backend.store().find("GL_QY", "QYMC", "秦皇岛市海港区新建锅炉厂");
        // SSQX is the code of the picked district, WRYDZ is the address from preferences, and SJLY
        // marks the record as newly added.
        assertEquals("待检查|000000000000000000|130303|秦皇岛市海港区河滨路1号|XZ|U0001", saved.get("ZT") + "|"
                + saved.get("TYSHXYDM") + "|" + saved.get("SSQX") + "|" + saved.get("WRYDZ") + "|" + saved.get("SJLY") + "|" + saved.get("YHID"));

        // a boiler: 燃气 makes 燃气种类 required
        Activity boiler = startFor(form, form.findViewById(R.id.add_yl));
        type(boiler, "请填写锅炉台数", "2");
        type(boiler, "请填写总蒸吨数", "4");
        choose(boiler, R.id.glyt, "供暖");
        choose(boiler, R.id.jcqk, "未完成治理");
        // The gas type field is hidden until the fuel chosen is gas; it then shows and becomes
        // required.
        assertEquals(View.GONE, boiler.findViewById(R.id.zzqrllx).getVisibility());
        choose(boiler, R.id.rllx, "燃气");
        assertEquals(View.VISIBLE, boiler.findViewById(R.id.zzqrllx).getVisibility());
        shadowOf(boiler).clickMenuItem(31);
        assertTrue(ScreenOpener.dialogText().contains("请填写燃气种类"));
        type(boiler, "如天然气、液化石油气", "天然气");
        saveBoiler(form, boiler);
        // The boiler's title is built from fuel, count and tonnage, here 2 boilers and 4 tonnes.
        assertEquals("燃气锅炉 2台 4蒸吨", boilers(form));
        Map<String, Object> stored = backend.store().find("GL_GL", "QYXH", String.valueOf(saved.get("XH")));
        // The fuel and use are stored as codes, and the gas type as the text that was typed.
        assertEquals("10254|天然气|GLZL_GLYT_1", stored.get("RLLX") + "|" + stored.get("ZZQRLLX") + "|" + stored.get("GLYT"));
    }

    @Test
    public void savedEnterpriseIsSubmittedWithInspectors() throws Exception {
        tab();
        GlInspectActivity form = open(page(0), "秦皇岛市山海关区长城供热站");
        assertEquals("河北省秦皇岛市山海关区|南关街道|张伟,李娜", text(form, R.id.region) + "|" + text(form, R.id.ssxz)
                + "|" + text(form, R.id.task_processor));
        assertEquals("", boilers(form));
        // The person picker opens for a result and lists people in law_manual_list.
        Activity persons = startFor(form, form.findViewById(R.id.select_processor));
        ListView people = persons.findViewById(R.id.law_manual_list);
        for (int i = 0; i < people.getAdapter().getCount(); i++) {
            Object row = people.getAdapter().getItem(i);
            if (row instanceof com.alrolix.supervise.gty.special201806.bean.ZfryXx
                    && "王强刘洋".contains(((com.alrolix.supervise.gty.special201806.bean.ZfryXx) row).getXm())) {
                people.performItemClick(null, i, 0);
                ScreenOpener.settle();
            }
        }
        // The menu item with id 0x8f ends the picker and sets its result.
        shadowOf(persons).clickMenuItem(0x8f); // 确定
        shadowOf(form).receiveResult(started, shadowOf(persons).getResultCode(), shadowOf(persons).getResultIntent());
        assertEquals("王强,刘洋", text(form, R.id.task_processor));
        choose(form, R.id.sfczhjwt, "是");
        // Answering yes to the problem question shows the problem type, and submit then requires
        // it.
        assertEquals(View.VISIBLE, form.findViewById(R.id.wtlx).getVisibility());
        shadowOf(form).clickMenuItem(31);
        assertTrue(ScreenOpener.dialogText().contains("请选择问题类型"));
        choose(form, R.id.wtlx, "超标排放");
        shadowOf(form).clickMenuItem(31);
        assertTrue(ScreenOpener.dialogText().contains("确认提交数据？"));
        press("确认");
        assertTrue(ScreenOpener.dialogText().contains("提交成功"));
        press("确定");
        assertTrue(form.isFinishing());
        Map<String, Object> row = enterprise("GL0002");
        assertEquals("待确认|0|王强,刘洋|9201|GLZL_HJWTLX_1", row.get("ZT") + "|" + row.get("SFYQR") + "|"
                + row.get("ZFRY") + "|" + row.get("SFCZQTHJWT") + "|" + row.get("HJWTLX"));
        // Two inspectors chosen give two comma-separated ids in ZFRYID.
        assertEquals(2, String.valueOf(row.get("ZFRYID")).split(",").length);
    }

    @Test
    public void confirmAndRevise() throws Exception {
        tab();
        GlInspectActivity form = open(page(1), "秦皇岛市海港区金海食品厂");
        // A record waiting for confirmation opens with the name disabled and its boilers without a
        // delete button.
        assertFalse(form.findViewById(R.id.wrymc).isEnabled());
        assertEquals("电锅炉 1台 1蒸吨", boilers(form));
        assertEquals(View.GONE, form.findViewById(R.id.yl_list_container).findViewById(R.id.item_yl_delete).getVisibility());
        assertTrue(form.getReviseItem().isVisible() && form.getConfirmItem().isVisible());
        shadowOf(form).clickMenuItem(79); // 确认
        press("确定");
        assertTrue(ScreenOpener.dialogText().contains("确认成功"));
        press("确定");
        assertTrue(form.isFinishing());
        // Confirming sets GL0004 to 已检查 and SFYQR to 1.
        assertEquals("已检查|1", enterprise("GL0004").get("ZT") + "|" + enterprise("GL0004").get("SFYQR"));

        // 已退回: 修改 only; the revised record goes to 待确认 again, its boiler through UPDATE_GL_GLZHZZ
        form = open(page(2), "秦皇岛市昌黎县兴旺酒业");
        assertTrue(form.getReviseItem().isVisible() && !form.getConfirmItem().isVisible());
        shadowOf(form).clickMenuItem(63); // 修改
        GlInspectActivity revise = (GlInspectActivity) ScreenOpener.next(form);
        // The revise screen is told its mode through the STATE extra.
        assertEquals(31, revise.getIntent().getIntExtra("STATE", 0));
        assertTrue(revise.findViewById(R.id.wrymc).isEnabled());
        Activity boiler = startFor(revise, ((ViewGroup) revise.findViewById(R.id.yl_list_container)).getChildAt(0));
        type(boiler, "请填写锅炉台数", "3");
        saveBoiler(revise, boiler);
        // The boiler update request carries its data as JSON, and SFXYQR in it is "1".
        assertEquals("1", json(backend.last("UPDATE_GL_GLZHZZ").get("data")).get("SFXYQR"));
        assertEquals("生物质锅炉 3台 6蒸吨", boilers(revise));
        type(revise, "请填写企业名称", "秦皇岛市昌黎县兴旺酒业有限公司");
        shadowOf(revise).clickMenuItem(31);
        press("确认");
        press("确定");
        // After the resubmit the tab screen starts again; the short class name is stripped down to
        // its last part.
        assertEquals("TabMainActivity", shadowOf(revise).getNextStartedActivity().getComponent().getShortClassName()
                .replaceAll(".*\\.", ""));
        assertEquals("待确认|0|秦皇岛市昌黎县兴旺酒业有限公司", enterprise("GL0006").get("ZT") + "|"
                + enterprise("GL0006").get("SFYQR") + "|" + enterprise("GL0006").get("QYMC"));
        // The enterprise update is sent exactly once, even though a boiler was saved first.
        assertEquals(1, backend.requests().stream().filter(r -> "UPDATE_QY_GLZHZZ".equals(r.get("service"))).count());
    }

    private static Map<String, Object> json(String text) {
        // The anonymous TypeToken subclass keeps the generic type Map<String, Object> so that Gson
        // can fill a map; text that is not valid JSON throws JsonSyntaxException.
        return new com.google.gson.Gson().fromJson(text, new com.google.gson.reflect.TypeToken<Map<String, Object>>() { }.getType());
    }

    @Test
    public void boilersCopyEditDelete() throws Exception {
        tab();
        GlInspectActivity form = open(page(0), "秦皇岛市海港区宏达铸造有限公司");
        // GL0001 starts with two boilers, shown in stored order.
        assertEquals("燃煤锅炉 2台 4蒸吨,燃气锅炉 1台 2蒸吨", boilers(form));
        ViewGroup list = form.findViewById(R.id.yl_list_container);

        Activity copy = startFor(form, list.getChildAt(0).findViewById(R.id.item_yl_copy));
        // The copy opens with the original's fuel code already set.
        assertEquals("10251", ((SingleSelectElement) copy.findViewById(R.id.rllx)).getBindValue());
        type(copy, "请填写锅炉台数", "5");
        saveBoiler(form, copy);
        // The copy adds a third row with 5 boilers and leaves the original at 2.
        assertEquals(3, backend.store().where("GL_GL", "QYXH", "GL0001").size());
        assertEquals(1, backend.store().where("GL_GL", "QYXH", "GL0001", "TS", "5").size());
        assertEquals("2", backend.store().find("GL_GL", "XH", "GLGL0001").get("TS"));

        Activity edit = startFor(form, list.getChildAt(1));
        assertEquals(View.VISIBLE, edit.findViewById(R.id.zzqrllx).getVisibility());
        // Clearing the gas type of a gas boiler blocks its save; switching the fuel to coal hides
        // the field so the save can go through.
        type(edit, "如天然气、液化石油气", "");
        shadowOf(edit).clickMenuItem(31);
        assertTrue(ScreenOpener.dialogText().contains("请填写燃气种类"));
        choose(edit, R.id.rllx, "燃煤");
        assertEquals(View.GONE, edit.findViewById(R.id.zzqrllx).getVisibility());
        saveBoiler(form, edit);
        // After the switch, the boiler's fuel is stored as the coal code and its gas type is no
        // longer kept.
        assertEquals("10251|", backend.store().find("GL_GL", "XH", "GLGL0002").get("RLLX") + "|"
                + backend.store().find("GL_GL", "XH", "GLGL0002").get("ZZQRLLX"));

        // Deleting the first boiler needs no confirmation; the list and the store both go from 3
        // rows to 2, and the delete request names the enterprise.
        list.getChildAt(0).findViewById(R.id.item_yl_delete).performClick();
        ScreenOpener.settle();
        assertEquals(2, list.getChildCount());
        assertEquals(2, backend.store().where("GL_GL", "QYXH", "GL0001").size());
        assertEquals("GL0001", backend.last("DELETE_GL_GLZHZZ").get("qyxh"));
    }

    @Test
    public void boilerAddPhotoTileOffersNoRenameOrDelete() throws Exception {
        tab();
        GlInspectActivity form = open(page(0), "秦皇岛市海港区宏达铸造有限公司");
        Activity boiler = startFor(form, ((ViewGroup) form.findViewById(R.id.yl_list_container)).getChildAt(0));
        ScreenOpener.settle();
        ViewGroup tiles = boiler.findViewById(R.id.evidences_container_xz);
        // Long-pressing the trailing add tile must not open the action sheet that stored photos
        // offer.
        tiles.getChildAt(tiles.getChildCount() - 1).performLongClick();
        assertFalse(ShadowDialog.getLatestDialog() instanceof ActionSheetDialog);
    }

    @Test
    public void photosAddPreviewRenameDelete() throws Exception {
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        // A real 80 by 60 PNG is built in memory and saved as the backend file that the photo's
        // LINK names.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(80, 60, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        Map<String, Object> photo = new java.util.LinkedHashMap<>();
        photo.put("XH", "P1");
        photo.put("RECORDID", "GL0001");
        photo.put("LX", "HJWTZP");
        photo.put("NAME", "site.png");
        photo.put("LINK", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("ydzf_service_url", "").replace("/invoke", "/files/") + backend.store().saveFile("site.png", png.toByteArray()));
        backend.store().insert("PHOTO", photo);
        tab();
        GlInspectActivity form = open(page(0), "秦皇岛市海港区宏达铸造有限公司");
        ViewGroup tiles = form.findViewById(R.id.evidences_container_xcqk);
        // Two tiles: the stored photo and the add tile.
        assertEquals(2, tiles.getChildCount());

        tile(form, 0).performClick();
        // Tapping a stored tile opens a preview whose image_paths extra is the photo's link.
        assertEquals(photo.get("LINK"), shadowOf(form).getNextStartedActivity().getStringExtra("image_paths"));

        tile(form, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_rename).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.file_name)).setText("锅炉房");
        press("确定");
        assertEquals("锅炉房", backend.store().find("PHOTO", "XH", "P1").get("NAME"));

        File local = new File(RuntimeEnvironment.getApplication().getCacheDir(), "boiler.png");
        Files.write(local.toPath(), png.toByteArray());
        tile(form, 1).performClick();
        // The add tile starts the image browser for a result; the local file's path is returned as
        // IMAGE_PATH, and a third tile appears.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals("com.alrolix.supervise.gty.special201806.IMAGE_BROWSER", pick.getAction());
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("IMAGE_PATH", local.getAbsolutePath()));
        ScreenOpener.settle();
        assertEquals(3, tiles.getChildCount());

        tile(form, 0).performLongClick();
        // Deleting a stored photo asks for confirmation, then removes the PHOTO row at once,
        // before the form is saved.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete).performClick();
        press("移除");
        assertEquals(null, backend.store().find("PHOTO", "XH", "P1"));
        assertEquals(2, tiles.getChildCount());

        // Saving uploads the new local photo, so GL0001 keeps one photo of type HJWTZP whose name
        // ends with the local file's name.
        shadowOf(form).clickMenuItem(47); // 保存
        ScreenOpener.settle();
        List<Map<String, Object>> photos = backend.store().where("PHOTO", "RECORDID", "GL0001");
        assertEquals(1, photos.size());
        assertEquals("HJWTZP", photos.get(0).get("LX"));
        assertTrue(String.valueOf(photos.get(0).get("NAME")).endsWith("_boiler.png"));
    }
}
