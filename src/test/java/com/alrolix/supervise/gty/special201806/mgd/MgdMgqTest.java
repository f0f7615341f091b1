/*
 * Robolectric tests that drive the 煤改电 and 煤改气 tiles end to end against the fake backend held by
 * BackendRule. Each test opens the home screen and then a tile. It switches the ViewPager to reach
 * one of four lists, opens rows, fills form views through IBindableView and SingleSelectElement,
 * fires menu items and answers dialogs by their button text. It then checks the backend store's
 * rows and the last request sent. Every UI step that starts asynchronous work is followed by
 * ScreenOpener.settle or ScreenOpener.next before anything is read back.
 */
package com.alrolix.supervise.gty.special201806.mgd;

import static com.alrolix.supervise.gty.special201806.ScreenOpener.menu;
import static com.alrolix.supervise.gty.special201806.ScreenOpener.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alrolix.supervise.gty.special201806.BackendRule;
import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.ScreenOpener;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.view.DropdownButton;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.fenrito.android.platform.view.IBindableView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** 煤改电 / 煤改气: home → 专项任务 → tile → the four lists, the village forms and their households, photos. */
@RunWith(RobolectricTestRunner.class)
public class MgdMgqTest {

    /**
     * JUnit builds a new test instance per test method, so each test starts with its own
     * BackendRule, and its store and request log start from the same fixture.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    /** Home → 专项任务 → the tile: TabMainActivity with its four lists. */
    private Activity tab(String tile) throws Exception {
        // Goes through the real home screen and the 专项任务 entry rather than launching the tab
        // activity directly, so the tests also cover the navigation.
        return ScreenOpener.tile(backend.home(), tile);
    }

    /** The list of the tab page, shown. */
    private static ListView page(Activity tab, int index) throws Exception {
        ((ViewPager) tab.findViewById(R.id.viewPager)).setCurrentItem(index);
        // The page switch is let run before the fragment is looked up, so the fragment for that
        // position exists and has its view.
        ScreenOpener.settle();
        // Throws a NullPointerException if no fragment carries that page's tag yet.
        return fragment(tab, index).getView().findViewById(R.id.supervised_list_view);
    }

    /**
     * FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so a
     * page's fragment can be found without a reference to the adapter.
     */
    private static Fragment fragment(Activity tab, int index) {
        return ((AppCompatActivity) tab).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + index);
    }

    /** The list's names (WRYMC), header and footer left out. */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Positions with a null item, such as the header and footer, are skipped, so the
            // result holds only record names in list order.
            if (item != null) {
                names.add(((com.alrolix.supervise.gty.special201806.bean.ListItem) item).getWrymc());
            }
        }
        return names;
    }

    /** Opens the record of the list's row. */
    private static Activity open(Activity tab, ListView list, int row) throws Exception {
        // Adapter positions are shifted by one for the header, so data row 1 is clicked at
        // position 2. The same position is passed as both position and id.
        list.performItemClick(list.getAdapter().getView(row + 1, null, list), row + 1, row + 1);
        return ScreenOpener.next(tab);
    }

    private static void type(Activity form, int id, String text) {
        ((IBindableView) form.findViewById(id)).setBindValue(text);
    }

    /**
     * Setting the value alone does not run the selection handler. performOnSelect makes dependent
     * fields react as a user's pick would, for example hiding dwgdqk.
     */
    private static void choose(Activity form, int id, String code) {
        SingleSelectElement select = form.findViewById(id);
        select.setBindValue(code);
        select.performOnSelect();
    }

    /**
     * Returns null once the record has been deleted, which the delete checks rely on.
     */
    private Map<String, Object> row(String table, String xh) {
        return backend.store().find(table, "XH", xh);
    }

    @Test
    public void mgdListsShowEachStateAndFilterByDistrict() throws Exception {
        // Each of the four pages lists its own two villages, one from each district, so a state
        // filter that is wrong shows up as wrong names.
        Activity tab = tab("煤改电专项");
        assertEquals(List.of("海港区石门寨村", "抚宁区杜庄村"), names(page(tab, 0)));
        assertEquals(List.of("海港区驻操营村", "抚宁区大新寨村"), names(page(tab, 1)));
        assertEquals(List.of("海港区海港村", "抚宁区榆关村"), names(page(tab, 2)));
        assertEquals(List.of("海港区北港村", "抚宁区台营村"), names(page(tab, 3)));

        ListView todo = page(tab, 0);
        // The district button opens a popup list. The latest popup window of the application is
        // taken as that list.
        fragment(tab, 0).getView().findViewById(R.id.btn_qx).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView districts = popup.getContentView().findViewById(R.id.list);
        for (int i = 0; i < districts.getAdapter().getCount(); i++) {
            // Matches on the display text DMNR rather than the position, so the order of the
            // district list does not matter.
            if ("抚宁区".equals(((DropdownButton.DropBean) districts.getAdapter().getItem(i)).getDMNR())) {
                districts.performItemClick(null, i, i);
            }
        }
        // The filter reloads the list through a request, so the test waits before reading it
        // again.
        ScreenOpener.settle();
        // The ListView captured before filtering is the same view, now showing only the matching
        // district.
        assertEquals(List.of("抚宁区杜庄村"), names(todo));
        // The filter reaches the backend as the district code in the SSQX field of the latest
        // request.
        assertEquals("130306", backend.requests().get(backend.requests().size() - 1).get("SSQX"));
    }

    @Test
    public void mgdVillageNewSaveSubmitReviseConfirm() throws Exception {
        Activity tab = tab("煤改电专项");
        // Menu item 31 on the tab opens a blank village form. On that form, item 47 saves.
        menu(tab, 31);
        Activity form = ScreenOpener.next(tab);
        menu(form, 47);
        // The first save is tried with no village name, so it only shows the required-field
        // message.
        assertTrue(ScreenOpener.dialogText().contains("请填写村庄名称后再保存"));
        type(form, R.id.sscz, "昌黎县新庄村");
        type(form, R.id.ZHS, "50");
        menu(form, 47);
        assertTrue(ScreenOpener.dialogText().contains("保存成功"));
        // A new village is stored with status 待检查, and the typed household count is kept as a
        // string.
        Map<String, Object> saved = backend.store().find("MGD_CZ", "SSCZ", "昌黎县新庄村");
        assertEquals("待检查", saved.get("ZT"));
        assertEquals("50", saved.get("ZHS"));

        // 待检查 → submit: the required fields, then the rule ZHS − YJNYQYGZWCHS ≥ ELNJHGZHS
        Activity village = open(tab, page(tab, 0), 1);
        assertEquals("抚宁区杜庄村", ((TextView) village.findViewById(R.id.sscz)).getText().toString());
        // The opened village already lists its three fixture households.
        assertEquals(3, ((ViewGroup) village.findViewById(R.id.yl_list_container)).getChildCount());
        // ssxz is cleared so that the required-field check on submit fires first.
        type(village, R.id.ssxz, "");
        menu(village, 31);
        assertTrue(ScreenOpener.dialogText().contains("请填写所属乡镇"));
        type(village, R.id.ssxz, "杜庄镇");
        // 61 fails the rule and 60 passes, so this fixture record sits exactly at the boundary of
        // the check.
        type(village, R.id.elnywcgzhs, "61");
        type(village, R.id.elnjhgzhs, "61");
        menu(village, 31);
        assertTrue(ScreenOpener.dialogText().contains("逻辑错误"));
        type(village, R.id.elnjhgzhs, "60");
        menu(village, 31);
        // Submit asks for confirmation. Only after 确认 is the status moved to 待确认 and the edited
        // fields saved.
        press("确认");
        assertEquals("待确认", row("MGD_CZ", "MGD0001").get("ZT"));
        assertEquals("60", row("MGD_CZ", "MGD0001").get("ELNJHGZHS"));

        // 已退回 → 修改 → submit again (UPDATE_CZ_MGD_20) → 待确认
        Activity back = open(tab, page(tab, 2), 1);
        // A returned record cannot take new households, so the add button is hidden.
        assertEquals(View.GONE, back.findViewById(R.id.add_yl).getVisibility());
        // Menu item 63 opens the revise screen. Its submit sends UPDATE_CZ_MGD_20 and moves the
        // record back to 待确认.
        menu(back, 63);
        Activity revise = ScreenOpener.next(back);
        type(revise, R.id.ZHS, "130");
        menu(revise, 31);
        press("确认");
        assertEquals("UPDATE_CZ_MGD_20", backend.requests().get(backend.requests().size() - 1).get("service"));
        assertEquals("待确认", row("MGD_CZ", "MGD0005").get("ZT"));
        assertEquals("130", row("MGD_CZ", "MGD0005").get("ZHS"));

        // 待确认 (the revised record first) → 确认 → 已检查
        Activity confirm = open(tab, page(tab, 1), 0);
        // Menu item 79 confirms the record after a 确定 dialog and sets it to 已检查.
        menu(confirm, 79);
        press("确定");
        assertEquals("已检查", row("MGD_CZ", "MGD0005").get("ZT"));
        assertTrue(ScreenOpener.dialogText().contains("确认成功"));
    }

    @Test
    public void mgdHouseholdsAddOpenSaveDelete() throws Exception {
        Activity tab = tab("煤改电专项");
        Activity village = open(tab, page(tab, 0), 1);
        ViewGroup households = village.findViewById(R.id.yl_list_container);
        ScreenOpener.tap(village.findViewById(R.id.add_yl));
        Activity add = ScreenOpener.next(village);
        // Each required field is checked in turn. A missing one stops the submit and shows its own
        // message.
        menu(add, 31);
        assertTrue(ScreenOpener.dialogText().contains("请填写户主姓名"));
        type(add, R.id.hzmc, "赵六");
        choose(add, R.id.gznd, "101961");
        menu(add, 31);
        assertTrue(ScreenOpener.dialogText().contains("请选择实际是否完成改造"));
        // The choice made here hides dwgdqk and makes the 未完成改造具体情形 text required instead.
        choose(add, R.id.sjsfwcgz, "10197");
        assertEquals(View.GONE, add.findViewById(R.id.dwgdqk).getVisibility());
        menu(add, 31);
        assertTrue(ScreenOpener.dialogText().contains("请填写未完成改造具体情形"));
        type(add, R.id.wwcgzjtqx, "设备未到货");
        menu(add, 31);
        press("确定");
        Map<String, Object> stored = backend.store().find("MGD_YH", "HZXM", "赵六");
        // A new household is linked to its village by CZXH, which holds the village's XH.
        assertEquals("MGD0001", stored.get("CZXH"));
        assertEquals("设备未到货", stored.get("WWCGZJTQX"));
        // The village only reloads its households when it receives the add screen's RESULT_OK, so
        // that result is handed back by hand. The list then grows from 3 to 4.
        shadowOf(village).receiveResult(shadowOf(village).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        ScreenOpener.settle();
        assertEquals(4, households.getChildCount());

        // Tapping a household row opens that household in the same form, filled from the store.
        households.getChildAt(0).performClick();
        Activity open = ScreenOpener.next(village);
        assertEquals("王建国", ((TextView) open.findViewById(R.id.hzmc)).getText().toString());
        type(open, R.id.hzmc, "王建军");
        menu(open, 31);
        press("确定");
        assertEquals("王建军", row("MGD_YH", "MGDYH11").get("HZXM"));

        // Each row has its own delete button. It removes the record from the store and the row
        // from the container, 4 to 3.
        households.getChildAt(0).findViewById(R.id.item_yl_delete).performClick();
        ScreenOpener.settle();
        assertNull(row("MGD_YH", "MGDYH11"));
        assertEquals(3, households.getChildCount());
    }

    @Test
    public void mgqListsAndVillageWithFewHouseholdsAsksForExplanation() throws Exception {
        Activity tab = tab("煤改气专项");
        // Same list layout as 煤改电, with the 煤改气 records. Page 0 is read below when the village is
        // opened.
        assertEquals(List.of("海港区驻操营新村", "抚宁区大新寨新村"), names(page(tab, 1)));
        assertEquals(List.of("海港区海港新村", "抚宁区榆关新村"), names(page(tab, 2)));
        assertEquals(List.of("海港区北港新村", "抚宁区台营新村"), names(page(tab, 3)));
        menu(tab, 31);
        Activity form = ScreenOpener.next(tab);
        type(form, R.id.sscz, "卢龙县新村");
        menu(form, 47);
        assertEquals("待检查", backend.store().find("MGQ_CZ", "SSCZ", "卢龙县新村").get("ZT"));

        // MGQ0002 has 2 households: submit asks for the explanation CCWWCSM
        Activity village = open(tab, page(tab, 0), 1);
        assertEquals("海港区石门寨新村", ((TextView) village.findViewById(R.id.sscz)).getText().toString());
        // This answer makes the 户外工程未完成原因 text required before the submit can go on.
        choose(village, R.id.hwgzsfwc, "9202");
        menu(village, 31);
        assertTrue(ScreenOpener.dialogText().contains("请填写户外工程未完成原因"));
        type(village, R.id.hwgzwgzyy, "管网未通");
        choose(village, R.id.yjsfnwcrw, "9201");
        menu(village, 31);
        // With too few households the submit opens a dialog that asks for an explanation. Its text
        // goes into the dialog's file_name field and is stored as CCWWCSM.
        assertTrue(ScreenOpener.dialogText().contains("抽查未完成3户"));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.file_name)).setText("两户外出务工");
        press("提交");
        Map<String, Object> submitted = row("MGQ_CZ", "MGQ0002");
        assertEquals("待确认", submitted.get("ZT"));
        assertEquals("两户外出务工", submitted.get("CCWWCSM"));
        // The reason typed into hwgzwgzyy is stored under HWGCWGZYY.
        assertEquals("管网未通", submitted.get("HWGCWGZYY"));

        Activity back = open(tab, page(tab, 2), 0);
        menu(back, 63);
        Activity revise = ScreenOpener.next(back);
        // Revising a 煤改气 village asks for the same explanation before it can be submitted.
        menu(revise, 31);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.file_name)).setText("无人在家");
        press("提交");
        assertEquals("待确认", row("MGQ_CZ", "MGQ0006").get("ZT"));

        Activity confirm = open(tab, page(tab, 1), 0);
        menu(confirm, 79);
        press("确定");
        assertEquals("已检查", row("MGQ_CZ", "MGQ0006").get("ZT"));
    }

    @Test
    public void mgqHouseholdsAddOpenSaveDelete() throws Exception {
        Activity tab = tab("煤改气专项");
        Activity village = open(tab, page(tab, 0), 1);
        ViewGroup households = village.findViewById(R.id.yl_list_container);
        // The first 待检查 煤改气 village has three fixture households.
        assertEquals(3, households.getChildCount());
        ScreenOpener.tap(village.findViewById(R.id.add_yl));
        Activity add = ScreenOpener.next(village);
        type(add, R.id.hzmc, "孙七");
        choose(add, R.id.gznd, "MGQ_GZND_3");
        choose(add, R.id.gzqqnfs, "9305");
        choose(add, R.id.sjsfwcgz, "MGQ_SJSFWCGZ_1");
        choose(add, R.id.sfczxphl, "MGQ_SFYCCYYCNSB_2");
        menu(add, 31);
        // This choice of 取暖方式 requires its explanation, which is stored as GZQDQNFSQT.
        assertTrue(ScreenOpener.dialogText().contains("请填写其他取暖方式说明"));
        type(add, R.id.gzqqnfssm, "电暖器");
        menu(add, 31);
        press("确定");
        Map<String, Object> stored = backend.store().find("MGQ_YH", "HZXM", "孙七");
        assertEquals("MGQ0001", stored.get("CZXH"));
        assertEquals("电暖器", stored.get("GZQDQNFSQT"));

        households.getChildAt(1).performClick();
        Activity open = ScreenOpener.next(village);
        assertEquals("李秀英", ((TextView) open.findViewById(R.id.hzmc)).getText().toString());
        // Here no result is handed back to the village, yet the delete still removes MGQYH12 from
        // the store.
        households.getChildAt(1).findViewById(R.id.item_yl_delete).performClick();
        ScreenOpener.settle();
        assertNull(row("MGQ_YH", "MGQYH12"));
    }

    @Test
    public void villagePhotosAddPreviewDelete() throws Exception {
        // One small file under the app's file root serves as the picked image for both tiles.
        File photo = new File(SystemConfig.getInstance().getFileRootPath(), "IMG_1.png");
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        photos("煤改电专项", "MGD0002", photo);
        photos("煤改气专项", "MGQ0002", photo);
    }

    /** The first 待检查 village of the tile: pick → tile, preview, save → PHOTO (LX ""), reopen, 移除 → DELETE_PIC_ZX_NEW. */
    private void photos(String tile, String xh, File photo) throws Exception {
        Activity tab = tab(tile);
        // Row 0 of page 0 is the village whose XH the caller passes, so the PHOTO rows are looked
        // up by that id.
        Activity village = open(tab, page(tab, 0), 0);
        ViewGroup tiles = village.findViewById(R.id.evidences_container_xz);
        // With no photos the container holds only the add tile. Tapping it starts the image
        // browser for a result.
        tiles.getChildAt(0).performClick();
        Intent pick = shadowOf(village).getNextStartedActivityForResult().intent;
        assertEquals("com.alrolix.supervise.gty.special201806.IMAGE_BROWSER", pick.getAction());
        // The picked path comes back in IMAGE_PATH. After settling, the photo tile is first and
        // the add tile second.
        shadowOf(village).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("IMAGE_PATH", photo.getAbsolutePath()));
        ScreenOpener.settle();
        assertEquals(2, tiles.getChildCount());
        tiles.getChildAt(0).performClick();
        // Tapping the photo tile starts the preview with the image path in image_paths.
        assertTrue(shadowOf(village).getNextStartedActivity().getStringExtra("image_paths").contains("IMG_1.png"));
        // Saving stores one PHOTO row for the village with LX empty.
        menu(village, 47);
        List<Map<String, Object>> stored = backend.store().where("PHOTO", "RECORDID", xh);
        assertEquals(1, stored.size());
        assertEquals("", stored.get(0).get("LX"));

        Activity again = open(tab, page(tab, 0), 0);
        ViewGroup shown = again.findViewById(R.id.evidences_container_xz);
        assertEquals(2, shown.getChildCount());
        // A long press offers 移除. Choosing it sends DELETE_PIC_ZX_NEW, empties the stored photos
        // and leaves only the add tile.
        shown.getChildAt(0).performLongClick();
        press("移除");
        assertEquals("DELETE_PIC_ZX_NEW", backend.requests().get(backend.requests().size() - 1).get("service"));
        assertEquals(0, backend.store().where("PHOTO", "RECORDID", xh).size());
        assertEquals(1, shown.getChildCount());
    }
}
