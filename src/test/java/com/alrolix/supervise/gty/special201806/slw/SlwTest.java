/*
 * Drives the 散乱污 screens against the data in BackendRule's store. tabs() opens home through
 * backend.home() and then the 散乱污专项 tile, page(n) shows the list fragment at index n of PAGES, and
 * open or next follow the screen that a row or a menu item starts. Each test fills forms through
 * their views, triggers menu items by id and answers dialogs with press. It then reads back the
 * stored SLW row by XH or name, and for revisions the service name of the last request. The row
 * counts and names asserted match that backend data.
 */
package com.alrolix.supervise.gty.special201806.slw;

import static com.alrolix.supervise.gty.special201806.ScreenOpener.open;
import static com.alrolix.supervise.gty.special201806.ScreenOpener.press;
import static com.alrolix.supervise.gty.special201806.ScreenOpener.rows;
import static com.alrolix.supervise.gty.special201806.ScreenOpener.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alrolix.supervise.gty.special201806.BackendRule;
import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.ScreenOpener;
import com.alrolix.supervise.gty.special201806.view.MultiSelectElement;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** 散乱污: home → 专项任务 → 散乱污专项, its four lists, the inspection of a listed site, a new site, confirm and revise. */
@RunWith(RobolectricTestRunner.class)
public class SlwTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    private FragmentActivity tabs() throws Exception {
        return tile(backend.home(), "散乱污专项");
    }

    /**
     * Indexed by page number, so the order must match the tabs 待检查, 待确认, 已退回, 已检查 for page(tabs,
     * n) to check the fragment shown on tab n.
     */
    private static final Class<?>[] PAGES = {com.alrolix.supervise.gty.special201806.fragment.slw.SlwTaskFragment.class,
            com.alrolix.supervise.gty.special201806.fragment.slw.SlwConfirmFragment.class,
            com.alrolix.supervise.gty.special201806.fragment.slw.SlwBackFragment.class,
            com.alrolix.supervise.gty.special201806.fragment.slw.SlwYjcFragment.class};

    /** The list of page n (待检查, 待确认, 已退回, 已检查), shown. */
    private static ListView page(FragmentActivity tabs, int n) throws Exception {
        return ScreenOpener.page(tabs, n, PAGES[n]);
    }

    /**
     * Returns the stored SLW row whose column holds value, e.g. stored("XH", "SLW0001") for the
     * site inspected below.
     */
    private Map<String, Object> stored(String column, String value) {
        return backend.store().find("SLW", column, value);
    }

    @Test
    public void listsShowEachStateAndSearchByName() throws Exception {
        FragmentActivity tabs = tabs();
        ListView todo = page(tabs, 0);
        assertEquals(3, rows(todo).getCount());
        // The search box sits outside the list, so it is found from the root view of the list's
        // parent. Searching 红旗村 cuts 待检查 from 3 rows to 1; the other three pages are then checked
        // with 2 rows each.
        EditText key = ((View) todo.getParent()).getRootView().findViewById(R.id.key_word_ed);
        key.setText("红旗村");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ScreenOpener.settle();
        assertEquals(1, rows(todo).getCount());
        assertEquals(2, rows(page(tabs, 1)).getCount());
        assertEquals(2, rows(page(tabs, 2)).getCount());
        assertEquals(2, rows(page(tabs, 3)).getCount());
    }

    @Test
    public void theEnterKeySearchesOnce() throws Exception {
        ListView back = page(tabs(), 2);
        EditText key = ((View) back.getParent()).findViewById(R.id.key_word_ed);
        key.setText("靖安镇");
        // Dispatches the down and up events of a single Enter press, as a hardware keyboard sends
        // them; 已退回 must then show the one row matching 靖安镇.
        key.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        key.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        ScreenOpener.settle();
        assertEquals(1, rows(back).getCount());
    }

    @Test
    public void inspectingAListedSiteHidesTheFieldsOfItsTypeAndSubmits() throws Exception {
        FragmentActivity tabs = tabs();
        Activity form = open(tabs, page(tabs, 0), "红旗村塑料颗粒加工点");
        assertEquals(SlwInspectActivity.class, form.getClass());
        assertEquals("海港区红旗村塑料颗粒加工点", ((TextView) form.findViewById(R.id.wrymc)).getText().toString());

        // On the untouched form, menu item 31 stops at a prompt asking for 实际整改类型. dialogText is
        // also the assertion message, so a failure shows what was on screen.
        shadowOf(form).clickMenuItem(31);
        assertTrue(ScreenOpener.dialogText(), ScreenOpener.dialogText().contains("请选择实际整改类型"));

        // 关停取缔: the fields of a running site go, and only its states are offered
        ((SingleSelectElement) form.findViewById(R.id.sjzglx)).setSelectionItem("关停取缔");
        assertEquals(View.GONE, form.findViewById(R.id.hbssws).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.evidences_container_xz).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.iszgwc).getVisibility());
        SingleSelectElement state = form.findViewById(R.id.qyzt);
        // 正常生产 is not among the states offered for 关停取缔, so choosing it leaves the bind value
        // empty and the next menu 31 asks for 企业状态.
        state.setSelectionItem("正常生产");
        assertEquals("", state.getBindValue());
        shadowOf(form).clickMenuItem(31);
        assertTrue(ScreenOpener.dialogText(), ScreenOpener.dialogText().contains("请选择企业状态"));

        state.setSelectionItem("已关停取缔");
        ((MultiSelectElement) form.findViewById(R.id.yqyzgqk)).setBindValue("SLW_YQYZGQK_1");
        ViewGroup fields = form.findViewById(R.id.sub_container);
        // Answers 是 for every shown single select that is still empty, so validation passes
        // whichever yes/no fields the chosen type leaves visible.
        for (int i = 0; i < fields.getChildCount(); i++) {
            if (fields.getChildAt(i) instanceof SingleSelectElement && fields.getChildAt(i).isShown()
                    && ((SingleSelectElement) fields.getChildAt(i)).getBindValue().isEmpty()) {
                ((SingleSelectElement) fields.getChildAt(i)).setSelectionItem("是");
            }
        }
        ((EditText) form.findViewById(R.id.schdms)).setText("原址已清空");
        // settle lets the submit reply arrive before the success dialog is read.
        shadowOf(form).clickMenuItem(31);
        ScreenOpener.settle();
        assertTrue(ScreenOpener.dialogText(), ScreenOpener.dialogText().contains("提交成功"));

        // The stored row shows the outcome: status 待确认, 关停取缔 bound as 6101, 已关停取缔 as SLW_QYZT_1,
        // source RW for a listed site, and an empty HBSSWS because that field was hidden.
        Map<String, Object> site = stored("XH", "SLW0001");
        assertEquals("待确认", site.get("ZT"));
        assertEquals("6101", site.get("SJZGLX"));
        assertEquals("SLW_QYZT_1", site.get("QYZT"));
        assertEquals("RW", site.get("SJLY"));
        assertEquals("", site.get("HBSSWS"));
        assertEquals("原址已清空", site.get("SCHDQKMS"));
        // Confirming the success dialog finishes the form.
        press("确定");
        assertTrue(form.isFinishing());
    }

    @Test
    public void aNewSiteNeedsItsNameAndIsSubmittedAsAdded() throws Exception {
        FragmentActivity tabs = tabs();
        // Menu item 31 on the tabs screen opens SlwAddActivity; on the empty form, the same id
        // first asks for 污染源名称.
        shadowOf(tabs).clickMenuItem(31);
        Activity form = ScreenOpener.next(tabs);
        assertEquals(SlwAddActivity.class, form.getClass());
        shadowOf(form).clickMenuItem(31);
        assertTrue(ScreenOpener.dialogText(), ScreenOpener.dialogText().contains("请填写污染源名称"));

        ((EditText) form.findViewById(R.id.wrymc)).setText("海港区东山村木材加工点");
        // query_history starts a screen that carries the typed name as the WRYMC extra; only the
        // queued intent is read here.
        ScreenOpener.tap(form.findViewById(R.id.query_history));
        assertEquals("海港区东山村木材加工点", shadowOf(form).getNextStartedActivity().getStringExtra("WRYMC"));
        // After no_code, the site is stored with WRYBH as eighteen zeros. 停产 is bound as
        // SLW_QYZT_8 and the source is XJ for a new site, and the 待确认 list grows from 2 to 3 rows.
        ScreenOpener.tap(form.findViewById(R.id.no_code));
        ((SingleSelectElement) form.findViewById(R.id.qyzt)).setSelectionItem("停产");
        // On this form, menu 31 brings a confirmation that press answers with 提交.
        shadowOf(form).clickMenuItem(31);
        press("提交");
        Map<String, Object> site = stored("WRYMC", "海港区东山村木材加工点");
        assertEquals("待确认", site.get("ZT"));
        assertEquals("XJ", site.get("SJLY"));
        assertEquals("000000000000000000", site.get("WRYBH"));
        assertEquals("SLW_QYZT_8", site.get("QYZT"));
        assertEquals(3, rows(page(tabs, 1)).getCount());
    }

    @Test
    public void aRecordToConfirmIsConfirmedOrRevised() throws Exception {
        FragmentActivity tabs = tabs();
        // A photo of type YQY tied to SLW0004 is inserted before the detail opens, so it appears
        // in evidences_container. Map.of gives an immutable map; the HashMap copy can be changed.
        Map<String, Object> photo = new HashMap<>(Map.of("XH", "P1", "RECORDID", "SLW0004", "LX", "YQY", "NAME", "a.png"));
        backend.store().insert("PHOTO", photo);
        Activity detail = open(tabs, page(tabs, 1), "西港镇废旧轮胎炼油点");
        assertEquals(SlwInspectDetailActivity.class, detail.getClass());
        assertEquals("关停取缔", ((SingleSelectElement) detail.findViewById(R.id.sjzglx)).getText());
        assertEquals(View.GONE, detail.findViewById(R.id.hbssws).getVisibility());
        // the site's photo, removed on the server too
        ViewGroup photos = detail.findViewById(R.id.evidences_container);
        // A long click offers 移除; pressing it deletes the PHOTO row on the server and empties the
        // container.
        photos.getChildAt(0).performLongClick();
        press("移除");
        assertNull(backend.store().find("PHOTO", "XH", "P1"));
        assertEquals(0, photos.getChildCount());
        // Menu item 63 on the detail asks for confirmation; after 确定, SLW0004's status is 已检查.
        shadowOf(detail).clickMenuItem(63);
        press("确定");
        assertEquals("已检查", stored("XH", "SLW0004").get("ZT"));

        // A 待确认 row added as a new site opens SlwAddDetailActivity instead, and its menu item 47
        // opens SlwAddActivity filled with the stored name.
        Activity added = open(tabs, page(tabs, 1), "留守营铸件打磨点");
        assertEquals(SlwAddDetailActivity.class, added.getClass());
        shadowOf(added).clickMenuItem(47);
        Activity revise = ScreenOpener.next(added);
        assertEquals(SlwAddActivity.class, revise.getClass());
        EditText name = revise.findViewById(R.id.wrymc);
        assertEquals("抚宁区留守营铸件打磨点", name.getText().toString());
        name.setText("抚宁区留守营铸件打磨厂");
        shadowOf(revise).clickMenuItem(31);
        press("提交");
        assertEquals("抚宁区留守营铸件打磨厂", stored("XH", "SLW0005").get("WRYMC"));
        // The last request must be UPDATE_DATA_SLW, and SLW0005 now carries the new name, so the
        // revision changed the existing row.
        assertEquals("UPDATE_DATA_SLW", backend.requests().get(backend.requests().size() - 1).get("service"));
    }

    @Test
    public void aReturnedSiteIsRevisedAndSubmittedAgain() throws Exception {
        FragmentActivity tabs = tabs();
        // For a returned record, menu 47 on the detail opens SlwInspectActivity with the earlier
        // type 整合搬迁 already filled in.
        Activity detail = open(tabs, page(tabs, 2), "靖安镇小化工作坊");
        shadowOf(detail).clickMenuItem(47);
        Activity form = ScreenOpener.next(detail);
        assertEquals(SlwInspectActivity.class, form.getClass());
        assertEquals("整合搬迁", ((SingleSelectElement) form.findViewById(R.id.sjzglx)).getText());
        ((SingleSelectElement) form.findViewById(R.id.qyzt)).setSelectionItem("已搬迁");
        ViewGroup fields = form.findViewById(R.id.sub_container);
        for (int i = 0; i < fields.getChildCount(); i++) {
            if (fields.getChildAt(i) instanceof SingleSelectElement && fields.getChildAt(i).isShown()) {
                ((SingleSelectElement) fields.getChildAt(i)).setSelectionItem("是");
            }
        }
        ((MultiSelectElement) form.findViewById(R.id.yqyzgqk)).setBindValue("SLW_YQYZGQK_4,SLW_YQYZGQK_5");
        ((EditText) form.findViewById(R.id.schdms)).setText("已搬入园区");
        shadowOf(form).clickMenuItem(31);
        ScreenOpener.settle();
        assertTrue(ScreenOpener.dialogText(), ScreenOpener.dialogText().contains("提交成功"));
        assertEquals("待确认", stored("XH", "SLW0006").get("ZT"));
        assertEquals("SLW_YQYZGQK_4,SLW_YQYZGQK_5", stored("XH", "SLW0006").get("YQYZGQK"));
        assertEquals("UPDATE_DATA_SLW", backend.requests().get(backend.requests().size() - 1).get("service"));
    }
}
