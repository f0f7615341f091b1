/*
 * Robolectric tests of the VOCs专项 screens and of the 企业基本情况 record, stored in GTQYCNYJ, against
 * the BackendRule backend. List tests open the tile's tab and read each page's ListView through
 * PAGES and rows(). Form tests either open a row with openRow or start an activity directly with
 * Robolectric.buildActivity and the XH and STATE extras; they then fill fields, drive menu items
 * and dialogs, and check the rows the backend store holds. Several tests change a stored row
 * through the map stored() returns before the form opens, then read the saved values from that
 * same map, so they rely on it being the store's own row.
 */
package com.alrolix.supervise.gty.special201806.vocs;

import static com.alrolix.supervise.gty.special201806.ScreenOpener.dialogText;
import static com.alrolix.supervise.gty.special201806.ScreenOpener.intent;
import static com.alrolix.supervise.gty.special201806.ScreenOpener.next;
import static com.alrolix.supervise.gty.special201806.ScreenOpener.press;
import static com.alrolix.supervise.gty.special201806.ScreenOpener.settle;
import static com.alrolix.supervise.gty.special201806.ScreenOpener.tap;
import static com.alrolix.supervise.gty.special201806.ScreenOpener.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alrolix.supervise.gty.special201806.BackendRule;
import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.ScreenOpener;
import com.alrolix.supervise.gty.special201806.cnjy.JbqkInspectActivity;
import com.alrolix.supervise.gty.special201806.cnjy.ZbLtActivity;
import com.alrolix.supervise.gty.special201806.dialog.ActionSheetDialog;
import com.alrolix.supervise.gty.special201806.fragment.voc.VocBackFragment;
import com.alrolix.supervise.gty.special201806.fragment.voc.VocConfirmFragment;
import com.alrolix.supervise.gty.special201806.fragment.voc.VocTaskFragment;
import com.alrolix.supervise.gty.special201806.fragment.voc.VocYjcFragment;
import com.alrolix.supervise.gty.special201806.view.LabelBindableEdit;
import com.alrolix.supervise.gty.special201806.view.MultiSelectElement;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.alrolix.supervise.gty.special201806.vocs.fragment.GytzhyInspectFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/** VOCs专项 from the home screen (home → 专项任务 → VOCs专项) and the 企业基本情况 record of the history lists. */
@RunWith(RobolectricTestRunner.class)
public class VocsJobsTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * Maps each page index, in pager order, to its fragment class; ScreenOpener.page uses it to
     * find the shown page.
     */
    private static final Class<?>[] PAGES = {VocTaskFragment.class, VocConfirmFragment.class, VocBackFragment.class, VocYjcFragment.class};

    private Activity tab() throws Exception {
        return tile(backend.home(), "VOCs专项");
    }

    /** The list of the tab page, after the pager shows it. */
    private static ListView page(Activity tab, int index) throws Exception {
        return ScreenOpener.page(tab, index, PAGES[index]);
    }

    private static String rows(ListView list) {
        StringBuilder names = new StringBuilder();
        // Reads every adapter item between the headers and footers by asking the adapter for a
        // fresh view, so rows that are not laid out count too; two rows give "A;B;" and an empty
        // list gives "".
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            names.append(((TextView) row.findViewById(R.id.company_name)).getText()).append(";");
        }
        return names.toString();
    }

    private static Activity openRow(ListView list, int row) throws Exception {
        // Item-click positions include header rows, so the header count is added to the row index;
        // the started screen is then taken from the activity that owns the list.
        list.performItemClick(null, row + list.getHeaderViewsCount(), 0);
        return next((Activity) list.getContext());
    }

    private Map<String, Object> stored(String table, String xh) {
        return backend.store().find(table, "XH", xh);
    }

    @Test
    public void listsShowTheRecordsOfEachStateAndSearch() throws Exception {
        Activity tab = tab();
        ListView todo = page(tab, 0);
        assertEquals("抚宁区金源包装印刷厂;秦皇岛市海港区宏达涂装有限公司;", rows(todo));
        // The search box is not inside the ListView, so it is found from the root view the list
        // sits in.
        EditText key = ((View) todo.getParent()).getRootView().findViewById(R.id.key_word_ed);
        key.setText("抚宁");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals("抚宁区金源包装印刷厂;", rows(todo));
        assertEquals("抚宁区恒丰涂料厂;秦皇岛市海港区华信化工有限公司;", rows(page(tab, 1)));
        assertEquals("抚宁区鑫达汽修厂;秦皇岛市海港区东方家具厂;", rows(page(tab, 2)));
        assertEquals("抚宁区远航储运有限公司;秦皇岛市海港区顺达印刷有限公司;", rows(page(tab, 3)));
    }

    @Test
    public void hardwareEnterSearchesOnce() throws Exception {
        ListView done = page(tab(), 3);
        // On this page the search box is looked up two parents above the list.
        EditText key = ((View) done.getParent().getParent()).findViewById(R.id.key_word_ed);
        key.setText("抚宁");
        // Both the down and the up of a hardware Enter are sent, as a physical keyboard does, and
        // the list must end up filtered as for a single search.
        key.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        key.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        settle();
        assertEquals("抚宁区远航储运有限公司;", rows(done));
    }

    @Test
    public void newInspectionIsCheckedPicksItsIndustryAndSaves() throws Exception {
        Activity tab = tab();
        shadowOf(tab).clickMenuItem(31);
        VocsInspectActivity form = (VocsInspectActivity) next(tab);
        // Submitting an empty new form reports the missing name and the missing industry in one
        // dialog.
        shadowOf(form).clickMenuItem(31);
        assertTrue(dialogText(), dialogText().contains("请填写污染源名称"));
        assertTrue(dialogText(), dialogText().contains("请选择行业类别"));

        ((TextView) form.findViewById(R.id.wrymc)).setText("北戴河新区宏远涂装厂");
        tap(form.findViewById(R.id.hylx_match));
        // Item 2 of the industry list makes the form load GytzhyInspectFragment into
        // xcjc_container.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
        settle();
        assertTrue(form.getSupportFragmentManager().findFragmentById(R.id.xcjc_container) instanceof GytzhyInspectFragment);
        // the district from the area picker, the address from the location client
        tap(form.findViewById(R.id.region));
        // The area picker's result comes back as an addressInfo map; the region text joins the
        // province, city and district names: 河北省 + 秦皇岛市 + 北戴河区.
        shadowOf(form).receiveResult(shadowOf(form).peekNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("addressInfo", new HashMap<>(Map.of("provId", "130000", "provName", "河北省",
                        "cityId", "130300", "cityName", "秦皇岛市", "districtId", "130304", "districtName", "北戴河区"))));
        assertEquals("河北省秦皇岛市北戴河区", ((TextView) form.findViewById(R.id.region)).getText().toString());
        // commit() writes the preferences synchronously, so the coordinates and address are in
        // place before location_wrapper is tapped.
        PreferenceManager.getDefaultSharedPreferences(form).edit().putString("stub_location_latitude", "39.83")
                .putString("stub_location_longitude", "119.52").putString("stub_location_address", "北戴河区海宁路3号").commit();
        tap(form.findViewById(R.id.location_wrapper));
        assertEquals("北戴河区海宁路3号", ((TextView) form.findViewById(R.id.location_address)).getText().toString());
        // a 否 in the industry module counts as a problem of its group
        ((SingleSelectElement) form.findViewById(R.id.cpsffhxlbz)).setSelectionItem("否");
        shadowOf(form).clickMenuItem(47);
        settle();
        assertTrue(dialogText().contains("保存成功"));
        // The record's generated XH is shown in wrybh, so it is read from there to find the stored
        // row.
        String xh = ((TextView) form.findViewById(R.id.wrybh)).getText().toString();
        Map<String, Object> row = stored("VOCS", xh);
        assertEquals("待检查", row.get("ZT"));
        assertEquals("北戴河新区宏远涂装厂", row.get("WRYMC"));
        // Item 2 of the industry list is stored as HYDM 300000.
        assertEquals("300000", row.get("HYDM"));
        // One assertion covers three columns: SFCZWT_WL 1 from the 否 answer, SSQX 130304 from the
        // picked district and JD 119.52 from the longitude preference give 1|130304|119.52.
        assertEquals("1|130304|119.52", row.get("SFCZWT_WL") + "|" + row.get("SSQX") + "|" + row.get("JD"));

        // the district filter of the 待检查 list finds it
        press("确定");
        ListView todo = page(tab, 0);
        // The district dropdown is opened on the tab, and its list is in the latest popup shown.
        tab.findViewById(R.id.btn_qx).performClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.list)).performItemClick(null, 3, 0); // 北戴河区
        settle();
        // Only the new record is in 北戴河区, so the filtered 待检查 list holds it alone.
        assertEquals("北戴河新区宏远涂装厂;", rows(todo));
    }

    @Test
    public void otherProblemAnsweredYesStaysOpenWhenTheIndustryIsPicked() throws Exception {
        Activity tab = tab();
        shadowOf(tab).clickMenuItem(31);
        VocsInspectActivity form = (VocsInspectActivity) next(tab);
        ((SingleSelectElement) form.findViewById(R.id.sfczhjwt)).setSelectionItem("是");
        // The other-problem answer 是 is set before the industry is picked; picking the industry
        // must not hide the problem-type and description fields that answer shows.
        tap(form.findViewById(R.id.hylx_match));
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
        settle();
        assertEquals(View.VISIBLE, form.findViewById(R.id.wtlx).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.qtwtms).getVisibility());
    }

    @Test
    public void pendingRecordOpensWithItsMeasuresAndIsSubmitted() throws Exception {
        // Row 1 of the 待检查 page is VOCS0001, which has two 治理措施 rows.
        Activity form = openRow(page(tab(), 0), 1);
        assertEquals("秦皇岛市海港区宏达涂装有限公司", ((TextView) form.findViewById(R.id.wrymc)).getText().toString());
        ViewGroup measures = form.findViewById(R.id.yzzpf_list_container);
        assertEquals(2, measures.getChildCount());

        // 治理措施: delete one, then add one through VocsZlcsActivity
        measures.getChildAt(1).findViewById(R.id.item_yl_delete).performClick();
        // The delete removes the row from the store at once, before any save.
        settle();
        assertEquals(1, measures.getChildCount());
        assertEquals(1, backend.store().where("VOCS_ZLCS", "QYXH", "VOCS0001").size());
        tap(form.findViewById(R.id.add_yzzpf_clcs));
        Activity zlcs = next(form);
        assertEquals("VOCS0001", zlcs.getIntent().getStringExtra("QYXH"));
        // The pending record was opened with STATE 47, as its intent shows.
        assertEquals(47, form.getIntent().getIntExtra("STATE", 0));
        shadowOf(zlcs).clickMenuItem(47);
        // Saving an empty measure is refused because its stage name is missing.
        assertTrue(dialogText(), dialogText().contains("请填写有组织排放环节名称"));
        ((TextView) zlcs.findViewById(R.id.yzzpfhjmc)).setText("调漆间");
        ((MultiSelectElement) zlcs.findViewById(R.id.zlcsmc)).setBindValue("VOCS_ZLCSMC_1,VOCS_ZLCSMC_2");
        // The measure names are bound by their codes, separated by commas, so this second save
        // goes through.
        shadowOf(zlcs).clickMenuItem(47);
        settle();
        press("确定");
        assertEquals(2, backend.store().where("VOCS_ZLCS", "QYXH", "VOCS0001").size());
        Fragment industry = ((FragmentActivity) form).getSupportFragmentManager().findFragmentById(R.id.xcjc_container);
        // The result is delivered straight to the industry fragment with request code 1 and no
        // data, after which its list is expected to show two measures again.
        industry.onActivityResult(1, Activity.RESULT_OK, null);
        settle();
        assertEquals(2, measures.getChildCount());
        // the new measure is listed by the names of its measures
        assertEquals("活性炭吸附、催化燃烧", ((TextView) measures.getChildAt(1).findViewById(R.id.item_yl_title)).getText().toString());

        // Submitting asks for 确定, and the record then moves to 待确认.
        shadowOf(form).clickMenuItem(31);
        press("确定");
        assertTrue(dialogText().contains("提交成功"));
        assertEquals("待确认", stored("VOCS", "VOCS0001").get("ZT"));
    }

    @Test
    public void recordToConfirmIsRevisedAndConfirmed() throws Exception {
        Activity tab = tab();
        // Row 0 of the 待确认 page is VOCS0004.
        Activity detail = openRow(page(tab, 1), 0);
        assertEquals("抚宁区恒丰涂料厂", ((TextView) detail.findViewById(R.id.wrymc)).getText().toString());
        // On this detail screen menu id 47 starts the revise screen, and on the revise screen 31
        // saves.
        shadowOf(detail).clickMenuItem(47);
        Activity revise = next(detail);
        ((TextView) revise.findViewById(R.id.lxr)).setText("赵六");
        shadowOf(revise).clickMenuItem(31);
        press("确定");
        // The revised contact is stored with SFXYQR 1, and the last request sent is
        // UPDATE_DATA_VOCS.
        Map<String, Object> row = stored("VOCS", "VOCS0004");
        assertEquals("赵六", row.get("LXR"));
        assertEquals("1", row.get("SFXYQR"));
        assertEquals("UPDATE_DATA_VOCS", backend.requests().get(backend.requests().size() - 1).get("service"));

        // Back on the detail, menu id 63 followed by 确定 confirms the record; ZT is read from the
        // same map fetched above and is expected to be 已检查.
        shadowOf(detail).clickMenuItem(63);
        press("确定");
        assertTrue(dialogText().contains("确认成功"));
        assertEquals("已检查", row.get("ZT"));
    }

    @Test
    public void historyDetailWithState95ShowsTheMeasures() throws Exception {
        // home() logs in first; the detail is then built directly with its XH and STATE extras
        // instead of being reached through a list.
        backend.home();
        Activity detail = Robolectric.buildActivity(VocsInspectDetailActivity.class,
                intent("XH", "VOCS0007", "STATE", 95)).setup().get();
        settle();
        settle();
        assertEquals("秦皇岛市海港区顺达印刷有限公司", ((TextView) detail.findViewById(R.id.wrymc)).getText().toString());
        ViewGroup measures = detail.findViewById(R.id.yzzpf_list_container);
        assertEquals(1, measures.getChildCount());
    }

    @Test
    public void cnjyRecordOpensFromTheHistoryRowAndIsSaved() throws Exception {
        backend.home();
        // the history lists' GTQYCNJY row: XH and STATE 63, read-only
        JbqkInspectActivity view = Robolectric.buildActivity(JbqkInspectActivity.class,
                intent("XH", "CNJY0001", "STATE", 63)).setup().get();
        settle();
        assertEquals("秦皇岛市海港区宏达铸造有限公司", ((TextView) view.findViewById(R.id.jbqk_qymc)).getText().toString());
        // Each of jbqk_gx_jh_zb and jbqk_gx_lt_zb shows one indicator row.
        assertEquals(1, ((ViewGroup) view.findViewById(R.id.jbqk_gx_jh_zb)).getChildCount());
        assertEquals(1, ((ViewGroup) view.findViewById(R.id.jbqk_gx_lt_zb)).getChildCount());

        // revised (STATE 31): an empty required field is refused, then it is saved with its 指标
        JbqkInspectActivity form = Robolectric.buildActivity(JbqkInspectActivity.class,
                intent("XH", "CNJY0001", "QYBH", "130302000000000001", "STATE", 31)).setup().get();
        settle();
        ((TextView) form.findViewById(R.id.jbqk_qymc)).setText("");
        shadowOf(form).clickMenuItem(47);
        assertTrue(dialogText(), dialogText().contains("请填写企业名称"));
        ((TextView) form.findViewById(R.id.jbqk_qymc)).setText("宏达铸造");
        ((TextView) form.findViewById(R.id.jbqk_stcl)).setText("150");
        shadowOf(form).clickMenuItem(47);
        settle();
        assertTrue(dialogText().contains("保存成功"));
        // The record is stored in GTQYCNYJ, and CNJY0001 keeps two indicator rows in all.
        Map<String, Object> row = stored("GTQYCNYJ", "CNJY0001");
        assertEquals("宏达铸造", row.get("QYMC"));
        assertEquals("150", row.get("STCL"));
        assertEquals(2, backend.store().where("GTQYCNYJ_ZB", "RECORDID", "CNJY0001").size());
    }
    @Test
    public void photosOfAPendingRecordAreRenamedRemovedAndAddedWithTheSave() throws Exception {
        // The stored photo P1 belongs to VOCS0001 under the group type VOCS_GYTZ_VOCSWL, so it
        // shows in evidences_one beside the add tile.
        backend.store().insert("PHOTO", new HashMap<>(Map.of("XH", "P1", "RECORDID", "VOCS0001",
                "LX", "VOCS_GYTZ_VOCSWL", "NAME", "a.png", "LINK", "photos/a.png")));
        Activity form = openRow(page(tab(), 0), 1);
        ViewGroup photos = form.findViewById(R.id.evidences_one);
        assertEquals(2, photos.getChildCount());
        // A long click opens the sheet and its rename button opens the name dialog; the new name
        // is stored with no extension.
        photos.getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_rename).performClick();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.file_name)).setText("调漆间");
        press("确定");
        assertEquals("调漆间", backend.store().find("PHOTO", "XH", "P1").get("NAME"));
        // Deleting after 移除 removes the PHOTO row and leaves only the add tile.
        photos.getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete).performClick();
        press("移除");
        assertTrue(backend.store().where("PHOTO", "RECORDID", "VOCS0001").isEmpty());
        assertEquals(1, photos.getChildCount());

        // a photo picked into the group goes up with the save, under the group's type
        File picked = new File(form.getCacheDir(), "IMG_1.png");
        // A 40 by 30 PNG is written into the cache folder with ImageIO as the file to pick.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", picked);
        // Tile 0 is now the add tile, so tapping it starts the picker, whose result passes one
        // path in IMAGE_PATH.
        photos.getChildAt(0).performClick();
        Intent pick = shadowOf(form).peekNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("IMAGE_PATH", picked.getPath()));
        settle();
        assertEquals(2, photos.getChildCount());
        shadowOf(form).clickMenuItem(47);
        settle();
        assertTrue(dialogText().contains("保存成功"));
        Map<String, Object> photo = backend.store().find("PHOTO", "RECORDID", "VOCS0001");
        assertEquals("VOCS_GYTZ_VOCSWL", photo.get("LX"));
        // The saved row takes the group's type, and only the end of its name is checked: an
        // underscore followed by the picked file's name.
        assertTrue(photo.get("NAME").toString().endsWith("_IMG_1.png"));
    }
    @Test
    public void addPhotoTileOffersNoRenameOrDelete() throws Exception {
        Activity form = openRow(page(tab(), 0), 1);
        ViewGroup photos = form.findViewById(R.id.evidences_one);
        // The last tile is the add tile, and its long click must not open the ActionSheetDialog;
        // instanceof is also false when no dialog exists.
        photos.getChildAt(photos.getChildCount() - 1).performLongClick();
        assertFalse(ShadowDialog.getLatestDialog() instanceof ActionSheetDialog);
    }

    @Test
    public void ledgerKeptAgainAfterItsFollowUpWasNoIsNoProblem() throws Exception {
        Activity form = openRow(page(tab(), 0), 1);
        // The ledger is answered 是 with the follow-up 否, then switched to 否 and back to 是; the
        // save must store SFCZWT_TZ 0, so the earlier 否 no longer counts as a problem.
        SingleSelectElement kept = form.findViewById(R.id.sfjltzjl);
        kept.setSelectionItem("是");
        ((SingleSelectElement) form.findViewById(R.id.tzjlsfgf)).setSelectionItem("否");
        kept.setSelectionItem("否");
        kept.setSelectionItem("是");
        shadowOf(form).clickMenuItem(47);
        settle();
        assertTrue(dialogText(), dialogText().contains("保存成功"));
        assertEquals("0", stored("VOCS", "VOCS0001").get("SFCZWT_TZ"));
    }

    @Test
    public void cnjyIndicatorFilledInItsSubFormReturnsToTheRecordAndIsSaved() throws Exception {
        backend.home();
        JbqkInspectActivity form = Robolectric.buildActivity(JbqkInspectActivity.class,
                intent("XH", "CNJY0001", "QYBH", "130302000000000001", "STATE", 31)).setup().get();
        settle();
        // add_zb shows a dialog of indicator kinds; the view whose text is 炼铁 - 高炉 is found in its
        // window and clicked, which starts ZbLtActivity for a result.
        ScreenOpener.tap(form.findViewById(R.id.add_zb));
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, "炼铁 - 高炉", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        // The intent is peeked, not taken, so next() can still open the started screen; it is also
        // kept to hand that screen's result back.
        Intent started = shadowOf(form).peekNextStartedActivityForResult().intent;
        Activity zb = next(form);
        assertTrue(zb instanceof ZbLtActivity);
        ((TextView) zb.findViewById(R.id.zb_bh)).setText("3号");
        ((TextView) zb.findViewById(R.id.zb_scnl)).setText("1200");
        SingleSelectElement sczk = zb.findViewById(R.id.zb_sczk);
        View cs = zb.findViewById(R.id.zb_cs1);
        sczk.setSelectionItem("生产");
        // zb_cs1 is checked on the same view before and after the switch, so one assertion covers
        // both states.
        boolean shownWhenProducing = cs.isShown();
        sczk.setSelectionItem("长期停产");
        assertTrue("生产情况 shows for 生产 and hides for 长期停产", shownWhenProducing && !cs.isShown());
        for (int zw : new int[]{R.id.zb_zw_s1, R.id.zb_zw_s2, R.id.zb_zw_s3}) {
            ((SingleSelectElement) zb.findViewById(zw)).setSelectionItem("是");
        }
        // After 确定 the sub-form must finish, and if it does not, the dialog text becomes the
        // failure message.
        ScreenOpener.tap(zb.findViewById(R.id.zb_save));
        press("确定");
        assertTrue(dialogText(), zb.isFinishing());
        // The sub-form's result reaches the record, which lists the new indicator second in
        // jbqk_gx_lt_zb, titled by kind and number: 高炉（3号）.
        shadowOf(form).receiveResult(started, shadowOf(zb).getResultCode(), shadowOf(zb).getResultIntent());
        ViewGroup lt = form.findViewById(R.id.jbqk_gx_lt_zb);
        assertEquals(2, lt.getChildCount());
        assertEquals("高炉（3号）", ((TextView) lt.getChildAt(1).findViewById(R.id.item_zb_title)).getText().toString());

        // Saving the record stores the new indicator with GX LT beside the two it already had,
        // three in all.
        shadowOf(form).clickMenuItem(47);
        settle();
        assertTrue(dialogText().contains("保存成功"));
        Map<String, Object> added = backend.store().find("GTQYCNYJ_ZB", "BH", "3号");
        assertEquals("1200", added.get("SCNL"));
        assertEquals("LT", added.get("GX"));
        assertEquals(3, backend.store().where("GTQYCNYJ_ZB", "RECORDID", "CNJY0001").size());
    }
    @Test
    public void aGasStationRecordReopensWithItsAnswerAndSavesItsDescription() throws Exception {
        // The record is changed before it opens, to HYDM 600000 and JYZCYJDSFWQMB 9202; the form
        // is expected to show that answer as 否, with the description field visible.
        Map<String, Object> row = stored("VOCS", "VOCS0002");
        row.put("HYDM", "600000");
        row.put("JYZCYJDSFWQMB", "9202");
        // Row 0 of the 待检查 page is expected to be VOCS0002, the record just changed.
        Activity form = openRow(page(tab(), 0), 0);
        assertEquals("否", ((SingleSelectElement) form.findViewById(R.id.jyzcysfmb)).getBindData());
        LabelBindableEdit description = form.findViewById(R.id.wtms_one);
        assertTrue(description.isShown());
        description.setBindValue("卸油口未密闭");
        shadowOf(form).clickMenuItem(47);
        settle();
        assertTrue(dialogText().contains("保存成功"));
        // The save writes the description and marks the group as having a problem, both read from
        // the same map.
        assertEquals("卸油口未密闭", row.get("WTMS_SVOCWZZ"));
        assertEquals("1", row.get("SFCZWT_SVOCWZZ"));
    }

    @Test
    public void aMonitorAnsweredNoCountsAgainOnceTheSalesRiseAbove5000() throws Exception {
        // Trace: with SFAZYQHSZDJKSB 9202, a save at sales 4800 stores SFCZWT_SVOCYZZ 0, and a
        // save at 5200, above 5000, stores 1; each save writes into the same map row.
        Map<String, Object> row = stored("VOCS", "VOCS0002");
        row.put("HYDM", "600000");
        row.put("SFAZYQHSZDJKSB", "9202");
        Activity form = openRow(page(tab(), 0), 0);
        TextView sales = form.findViewById(R.id.qynxsl);
        sales.setText("4800");
        shadowOf(form).clickMenuItem(47);
        settle();
        assertEquals("0", row.get("SFCZWT_SVOCYZZ"));
        sales.setText("5200");
        shadowOf(form).clickMenuItem(47);
        settle();
        assertEquals("1", row.get("SFCZWT_SVOCYZZ"));
    }
}
