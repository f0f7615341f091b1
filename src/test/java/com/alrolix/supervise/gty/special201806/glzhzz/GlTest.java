package com.alrolix.supervise.gty.special201806.glzhzz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alrolix.supervise.gty.special201806.BackendRule;
import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.ScreenOpener;
import com.alrolix.supervise.gty.special201806.bean.AreaInfo;
import com.alrolix.supervise.gty.special201806.bean.ListItem;
import com.alrolix.supervise.gty.special201806.view.LabelBindableEdit;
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

import backend.Request;

/** 锅炉综合整治: home → 专项任务 → 锅炉综合整治 → the four lists, the enterprise form and its boilers. */
@RunWith(RobolectricTestRunner.class)
public class GlTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    private FragmentActivity tab;

    /** Logs in, waits for the area table that login syncs, opens the tile 锅炉综合整治. */
    private FragmentActivity tab() throws Exception {
        Activity main = backend.home();
        int areas = backend.store().where("T_ZFPT_AREAINFO_DQQHDC").size();
        for (int i = 0; i < 30 && (!DbHelper.isTableExist("T_ZFPT_AREAINFO_DQQHDC")
                || DbHelper.getDao().selector(AreaInfo.class).count() < areas); i++) {
            ScreenOpener.settle();
        }
        main.findViewById(R.id.zxrw_btn).performClick();
        Activity zx = ScreenOpener.next(main);
        RecyclerView grid = zx.findViewById(R.id.recycler_view);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView name = grid.getChildAt(i).findViewById(R.id.menu_name);
            if ("锅炉综合整治".equals(name.getText().toString())) {
                name.performClick();
            }
        }
        tab = (FragmentActivity) ScreenOpener.next(zx);
        return tab;
    }

    /** The list of tab page 0 待检查, 1 待确认, 2 已退回, 3 已检查. */
    private ListView page(int index) throws Exception {
        ((ViewPager) tab.findViewById(R.id.viewPager)).setCurrentItem(index);
        ScreenOpener.settle();
        String[] pages = {"GlTaskFragment", "GlConfirmFragment", "GlBackFragment", "GlYjcFragment"};
        for (Fragment f : tab.getSupportFragmentManager().getFragments()) {
            if (f.getClass().getSimpleName().equals(pages[index])) {
                return f.requireView().findViewById(R.id.supervised_list_view);
            }
        }
        throw new AssertionError("no page " + index);
    }

    /** Each row's name, with its status label where it shows 已退回. */
    private static String rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof ListItem) {
                View row = list.getAdapter().getView(i, null, list);
                String status = ((TextView) row.findViewById(R.id.confirm_status)).getText().toString();
                rows.add(((ListItem) list.getAdapter().getItem(i)).getWrymc() + ("已退回".equals(status) ? "(已退回)" : ""));
            }
        }
        return String.join(",", rows);
    }

    /** Taps the row of the enterprise and opens the form it starts. */
    private GlInspectActivity open(ListView list, String name) throws Exception {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof ListItem && name.equals(((ListItem) item).getWrymc())) {
                list.performItemClick(null, i, 0);
                return (GlInspectActivity) ScreenOpener.next(tab);
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** Taps the button of that text in the latest dialog. */
    private static void press(String text) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View button = find(dialog.getWindow().getDecorView(), text);
        button.performClick();
        ScreenOpener.settle();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void type(Activity form, String label, String text) {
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
        return String.join(",", titles);
    }

    /** Saves the boiler form, confirms its dialog and hands its result to the enterprise form. */
    private void saveBoiler(GlInspectActivity form, Intent started, Activity boiler) throws Exception {
        shadowOf(boiler).clickMenuItem(31); // 保存
        ScreenOpener.settle();
        assertTrue(ScreenOpener.dialogText(), ScreenOpener.dialogText().contains("提交成功"));
        press("确定");
        assertTrue(boiler.isFinishing());
        shadowOf(form).receiveResult(started, shadowOf(boiler).getResultCode(), shadowOf(boiler).getResultIntent());
        ScreenOpener.settle();
    }

    private Activity startBoiler(GlInspectActivity form, View button) throws Exception {
        button.performClick();
        return ScreenOpener.next(form);
    }

    private Request last(String service) {
        Request last = null;
        for (Request request : backend.requests()) {
            last = service.equals(request.get("service")) ? request : last;
        }
        return last;
    }

    private Map<String, Object> enterprise(String xh) {
        return backend.store().find("GL_QY", "XH", xh);
    }

    @Test
    public void fourListsWithSearchAndDistrict() throws Exception {
        tab();
        ListView todo = page(0);
        assertEquals("秦皇岛市北戴河区海滨宾馆,秦皇岛市山海关区长城供热站,秦皇岛市海港区宏达铸造有限公司", rows(todo));
        assertEquals("U0001", last("GET_LIST_DJC_GLZHZZ").get("yhid"));

        // the district button lists the districts of the user's city (秦皇岛市, from JCZ)
        tab.findViewById(R.id.btn_qx).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView districts = popup.getContentView().findViewById(R.id.list);
        assertEquals(8, districts.getAdapter().getCount());
        assertEquals("全部", ((TextView) districts.getAdapter().getView(0, null, districts).findViewById(R.id.name)).getText().toString());
        districts.performItemClick(null, 1, 0); // 海港区
        ScreenOpener.settle();
        assertEquals("130302|海港区", last("GET_LIST_DJC_GLZHZZ").get("SSQX") + "|" + last("GET_LIST_DJC_GLZHZZ").get("QXMC"));
        assertEquals("秦皇岛市海港区宏达铸造有限公司", rows(todo));
        tab.findViewById(R.id.btn_qx).performClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.list)).performItemClick(null, 0, 0); // 全部
        ScreenOpener.settle();

        EditText search = (EditText) ((View) todo.getParent()).getRootView().findViewById(R.id.key_word_ed);
        search.setText("山海关");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ScreenOpener.settle();
        assertEquals("秦皇岛市山海关区长城供热站", rows(todo));

        assertEquals("秦皇岛市抚宁区顺达砖厂,秦皇岛市海港区金海食品厂", rows(page(1)));
        assertEquals("秦皇岛市卢龙县宏图纸业(已退回),秦皇岛市昌黎县兴旺酒业(已退回)", rows(page(2)));
        assertEquals("秦皇岛市青龙县鑫源矿业,秦皇岛市海港区恒通热力公司", rows(page(3)));
    }

    @Test
    public void listPagesLoadMore() throws Exception {
        for (int i = 0; i < 16; i++) {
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
        assertEquals("2", last("GET_LIST_YJC_GLZHZZ").get("P_CURRENT"));
        assertEquals(18, rows(done).split(",").length);
    }
}
