/*
 * Drives the 攻坚任务核查 screens end to end under Robolectric against the in-memory backend of
 * BackendRule, using the navigation, list and dialog helpers of ZwryjTest. Each test opens the tab
 * activity, reads or taps rows on one of its four pages, and works a form by setting view values
 * and clicking menu items. It then checks the ZWRJG and PHOTO rows that the backend store holds
 * afterwards. Row counts and keys such as ZWRJG0001 come from the data the rule serves.
 */
package com.alrolix.supervise.gty.special201806.zwr;

import static com.alrolix.supervise.gty.special201806.zwr20.ZwryjTest.open;
import static com.alrolix.supervise.gty.special201806.zwr20.ZwryjTest.rows;
import static com.alrolix.supervise.gty.special201806.zwr20.ZwryjTest.tab;
import static com.alrolix.supervise.gty.special201806.zwr20.ZwryjTest.tapDialogButton;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrolix.supervise.gty.special201806.BackendRule;
import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.ScreenOpener;
import com.alrolix.supervise.gty.special201806.fragment.zwrjg.ZwrjgBackFragment;
import com.alrolix.supervise.gty.special201806.fragment.zwrjg.ZwrjgConfirmFragment;
import com.alrolix.supervise.gty.special201806.fragment.zwrjg.ZwrjgTaskFragment;
import com.alrolix.supervise.gty.special201806.fragment.zwrjg.ZwrjgYjcFragment;
import com.alrolix.supervise.gty.special201806.view.LabelBindableEdit;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 攻坚任务核查 (ZWRJG): home → 专项任务 → 攻坚任务核查 → its four lists, the add and edit forms, the detail screens. */
@RunWith(RobolectricTestRunner.class)
public class ZwrjgTest {

    /**
     * JUnit builds a new instance of this class for each test, so each test gets its own
     * BackendRule and no test sees the changes another one made.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * Reads the ZWRJG rows whose ZT column equals the given state text from the store itself, not
     * from any list on screen.
     */
    private List<Map<String, Object>> rowsIn(String state) {
        return backend.store().where("ZWRJG", "ZT", state);
    }

    @Test
    public void newRecordIsCheckedSavedAndSubmitted() throws Exception {
        Activity tab = tab(backend, "攻坚任务核查");
        // Each of the four pages starts with two rows. The record saved below raises the 待检查 count
        // to three, which shows that the save reached the store under that state.
        assertEquals(2, rows(tab, 0, ZwrjgTaskFragment.class));
        assertEquals(2, rows(tab, 1, ZwrjgConfirmFragment.class));
        assertEquals(2, rows(tab, 2, ZwrjgBackFragment.class));
        assertEquals(2, rows(tab, 3, ZwrjgYjcFragment.class));
        // On the tab this menu id starts ZwrAddActivity. On the form the same id runs the check,
        // so the first click with no name only brings up the missing-name message.
        shadowOf(tab).clickMenuItem(31);
        Activity form = ScreenOpener.next(tab);
        assertTrue(form instanceof ZwrAddActivity);
        shadowOf(form).clickMenuItem(31);
        assertTrue(ScreenOpener.dialogText().contains("请填写污染源名称"));
        ((TextView) form.findViewById(R.id.wrymc)).setText("秦皇岛市海港区新建砖厂");
        ((TextView) form.findViewById(R.id.qx)).setText("海港区");
        ((SingleSelectElement) form.findViewById(R.id.zgfs)).setBindValue("6705");
        // 企业性质 取缔: its fields show and are required, the others stay hidden
        ((SingleSelectElement) form.findViewById(R.id.qyxz)).setSelectionItem("取缔");
        // Choosing 取缔 in 企业性质 makes 取缔情况 visible and leaves the wfssyx field hidden.
        assertTrue(form.findViewById(R.id.qdqk).isShown());
        assertFalse(form.findViewById(R.id.wfssyx).isShown());
        shadowOf(form).clickMenuItem(31);
        // The dialog text is passed as the failure message, so a mismatch shows what the form
        // actually asked for.
        assertTrue(ScreenOpener.dialogText(), ScreenOpener.dialogText().contains("请填写取缔情况"));
        ((LabelBindableEdit) form.findViewById(R.id.qdqk)).setBindValue("已断水断电");
        ((LabelBindableEdit) form.findViewById(R.id.wrwpfqk)).setBindValue("无排放");
        // This menu id saves without submitting. After settling, the store holds a third 待检查 row.
        shadowOf(form).clickMenuItem(47);
        ScreenOpener.settle();
        assertEquals(3, rowsIn("待检查").size());
        // The saved row is found by its name. The 企业性质 selection is stored as its code, not as the
        // 取缔 label shown on screen.
        Map<String, Object> row = backend.store().find("ZWRJG", "WRYMC", "秦皇岛市海港区新建砖厂");
        assertEquals("XJ", row.get("SJLY"));
        assertEquals("6902|已断水断电", row.get("QYXZ") + "|" + row.get("QDQK"));
        // Submitting asks for confirmation first. The map fetched before the submit is read again
        // afterwards, so the test relies on find returning the stored map, which the update
        // changes in place.
        shadowOf(form).clickMenuItem(31);
        tapDialogButton("提交");
        ScreenOpener.settle();
        assertEquals("待确认", row.get("ZT"));
    }

    @Test
    public void taskIsEditedWithTheIndustryList() throws Exception {
        Activity tab = tab(backend, "攻坚任务核查");
        // Row 1 of the 待检查 list opens the inspect form for ZWRJG0001, the record that the last
        // asserts read back.
        Activity form = open(tab, 0, ZwrjgTaskFragment.class, 1);
        assertTrue(form instanceof ZwrInspectActivity);
        assertEquals("秦皇岛市海港区宏达铸造有限公司", ((TextView) form.findViewById(R.id.wrymc)).getText().toString());
        // 关停取缔 with 企业性质 取缔 shows 取缔情况; 搬迁 shows and requires the relocation project instead; 其他 neither
        assertTrue(form.findViewById(R.id.qdqk).isShown());
        SingleSelectElement zgfs = form.findViewById(R.id.zgfs);
        // Switching 整改方式 to 搬迁 hides 取缔情况 and shows the qjxmmc field, which the check then
        // requires.
        zgfs.setSelectionItem("搬迁");
        assertFalse(form.findViewById(R.id.qdqk).isShown());
        assertTrue(form.findViewById(R.id.qjxmmc).isShown());
        shadowOf(form).clickMenuItem(31);
        assertTrue(ScreenOpener.dialogText(), ScreenOpener.dialogText().contains("请填写迁建项目名称"));
        // Choosing 其他 hides qjxmmc again, so the later submit is not stopped by it.
        zgfs.setSelectionItem("其他");
        assertFalse(form.findViewById(R.id.qjxmmc).isShown());
        ((TextView) form.findViewById(R.id.hylb)).setText("钢");
        // With 钢 typed, the match button lists the industry names that fit that text. The test
        // expects two names and picks the second one, which replaces the typed text.
        ScreenOpener.tap(form.findViewById(R.id.hylx_match));
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(2, dialog.getItems().length);
        dialog.clickOnItem(1);
        assertEquals("钢压延加工", ((TextView) form.findViewById(R.id.hylb)).getText().toString());
        shadowOf(form).clickMenuItem(31);
        tapDialogButton("提交");
        ScreenOpener.settle();
        // Each assert looks the record up again by its XH key.
        assertEquals("待确认", backend.store().find("ZWRJG", "XH", "ZWRJG0001").get("ZT"));
        assertEquals("钢压延加工", backend.store().find("ZWRJG", "XH", "ZWRJG0001").get("HYLB"));
        assertEquals("6705", backend.store().find("ZWRJG", "XH", "ZWRJG0001").get("ZGFS"));
    }

    @Test
    public void closedEnterpriseFieldsReturnAfterPromiseConversion() throws Exception {
        Activity tab = tab(backend, "攻坚任务核查");
        Activity form = open(tab, 0, ZwrjgTaskFragment.class, 1);
        SingleSelectElement zgfs = form.findViewById(R.id.zgfs);
        SingleSelectElement qyxz = form.findViewById(R.id.qyxz);
        // 承诺转换 with 企业性质 关停 shows only 取缔情况
        zgfs.setSelectionItem("承诺转换");
        qyxz.setSelectionItem("关停");
        assertTrue(form.findViewById(R.id.qdqk).isShown());
        assertFalse(form.findViewById(R.id.gysscqqk).isShown());
        // back to 关停取缔: 拆除 shows its own fields again
        zgfs.setSelectionItem("关停取缔");
        qyxz.setSelectionItem("拆除");
        // This second pair checks that leaving 承诺转换 brings back the fields that 拆除 shows, instead
        // of keeping the 取缔情况 layout from the first pair.
        assertFalse(form.findViewById(R.id.qdqk).isShown());
        assertTrue(form.findViewById(R.id.gysscqqk).isShown());
    }

    @Test
    public void pendingRecordIsConfirmedAndReturnedOneRevised() throws Exception {
        Activity tab = tab(backend, "攻坚任务核查");
        // A photo row for ZWRJG0004 is put in the store before the detail opens, so its first
        // evidence tile is that photo.
        backend.store().insert("PHOTO", new HashMap<>(Map.of("XH", "P1", "RECORDID", "ZWRJG0004", "LX", "XCZP", "NAME", "a.png")));
        Activity detail = open(tab, 1, ZwrjgConfirmFragment.class, 0);
        assertTrue(detail instanceof ZwrAddDetailActivity);
        assertEquals("秦皇岛市北戴河区顺达建材有限公司", ((TextView) detail.findViewById(R.id.wrymc)).getText().toString());
        // its photo, removed on the server too
        ViewGroup photos = detail.findViewById(R.id.evidences_container_xz);
        // A long press followed by 移除 deletes the PHOTO row from the store, not only the tile.
        photos.getChildAt(0).performLongClick();
        tapDialogButton("移除");
        ScreenOpener.settle();
        assertNull(backend.store().find("PHOTO", "XH", "P1"));
        // This menu id on the detail confirms the record. After 确定, ZWRJG0004 is 已检查.
        shadowOf(detail).clickMenuItem(63);
        tapDialogButton("确定");
        ScreenOpener.settle();
        assertEquals("已检查", backend.store().find("ZWRJG", "XH", "ZWRJG0004").get("ZT"));

        Activity back = open(tab, 2, ZwrjgBackFragment.class, 1);
        assertTrue(back instanceof ZwrInspectDetailActivity);
        // On the 已退回 detail this menu id starts a ZwrInspectActivity for revising the record.
        shadowOf(back).clickMenuItem(47);
        Activity revise = ScreenOpener.next(back);
        assertTrue(revise instanceof ZwrInspectActivity);
        shadowOf(revise).clickMenuItem(31);
        tapDialogButton("提交");
        ScreenOpener.settle();
        // Only the last logged request is checked, so the submit must be the final call the form
        // makes.
        assertEquals("UPDATE_DATA_ZWR", backend.requests().get(backend.requests().size() - 1).get("service"));
        assertEquals("待确认", backend.store().find("ZWRJG", "XH", "ZWRJG0007").get("ZT"));
    }
}
