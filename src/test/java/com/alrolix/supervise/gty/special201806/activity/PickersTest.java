/*
 * Drives the inspector and area pickers of the new 督查 form under Robolectric against the rule's
 * backend, and checks what each picker hands back to the form. openPicker stores the form and the
 * intent that started the picker in two fields. returnResult needs both to deliver the picker's
 * result to that same form, so every test must call openPicker first. The helpers read list rows
 * as text with ✓ marks, tap a row by name, run a search and press the confirm menu item, returning
 * any dialog text so refusals can be checked.
 */
package com.alrolix.supervise.gty.special201806.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.BackendRule;
import com.alrolix.supervise.gty.special201806.ScreenOpener;
import com.alrolix.supervise.gty.special201806.bean.AreaInfo;
import com.alrolix.supervise.gty.special201806.bean.ZfryXx;
import com.alrolix.supervise.gty.special201806.dc.SuperviseActivity;
import com.fenrito.android.platform.db.DbHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Request;

/** The inspector and area pickers, opened from the new 督查 form (home → 督查 → 新增). */
@RunWith(RobolectricTestRunner.class)
public class PickersTest {

    /**
     * JUnit builds a new test instance for each test, so each test gets its own rule; its store
     * holds the rows the checks count against, and requests() holds what the app sent.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * Set by openPicker; returnResult uses it as the activity that receives the picker's result.
     */
    private Activity form;
    /**
     * The intent the form started for the picker; returnResult passes it back so the result is
     * matched to that request.
     */
    private Intent started;

    /** Opens the new DC form from the home screen, taps the picker's button and opens the picker it starts. */
    private Activity openPicker(int button) throws Exception {
        // The picker screens read the area table from the local database, so the loop below waits
        // for it to be filled.
        Activity main = backend.home();
        // the area table that login syncs
        int areas = backend.store().where("T_ZFPT_AREAINFO_DQQHDC").size();
        // Settles until the table exists and holds as many AreaInfo rows as the store has. It
        // stops after 30 rounds, so a sync that never finishes fails later on the assertions
        // instead of hanging.
        for (int i = 0; i < 30 && (!DbHelper.isTableExist("T_ZFPT_AREAINFO_DQQHDC")
                || DbHelper.getDao().selector(AreaInfo.class).count() < areas); i++) {
            ScreenOpener.settle();
        }
        ScreenOpener.tap(main.findViewById(R.id.supervise));
        Activity tab = ScreenOpener.next(main);
        // Menu item 31 on the 督查 tab screen; superviseTabsFromHome checks that its title is 新增.
        shadowOf(tab).clickMenuItem(31);
        form = ScreenOpener.next(tab);
        assertEquals(SuperviseActivity.class, form.getClass());
        form.findViewById(button).performClick();
        // peek leaves the intent queued, so ScreenOpener.next can still open it, and started keeps
        // it for returnResult.
        started = shadowOf(form).peekNextStartedActivity();
        return ScreenOpener.next(form);
    }

    /** Hands the picker's result back to the form, as the system does when the picker finishes. */
    private void returnResult(Activity picker) {
        // Only a picker that accepted its confirm has finished; a refused confirm fails here.
        assertTrue(picker.isFinishing());
        shadowOf(form).receiveResult(started, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * Taps the first row whose name matches: ZfryXx rows by getXm, other rows only when the item
     * is a String equal to the name. Settles afterwards so the tap's effects show, and throws if
     * no row matches.
     */
    private static void tap(ListView list, String name) throws Exception {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (name.equals(item instanceof ZfryXx ? ((ZfryXx) item).getXm() : item)) {
                list.performItemClick(null, i, 0);
                ScreenOpener.settle();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** The rows as drawn: each name, with a ✓ where the check mark shows. */
    private static String rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof ZfryXx) {
                View row = list.getAdapter().getView(i, null, list);
                boolean checked = row.findViewById(R.id.imv_status).getVisibility() == View.VISIBLE;
                rows.add(((TextView) row.findViewById(R.id.tv_title)).getText() + (checked ? "✓" : ""));
            }
        }
        return String.join(",", rows);
    }

    private static void search(Activity picker, String name) throws Exception {
        EditText box = picker.findViewById(R.id.key_word_ed);
        box.setText(name);
        // Fires the keyboard's search action, the same path as pressing search on the soft
        // keyboard; the settle that follows lets the backend reply fill the list.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ScreenOpener.settle();
    }

    private static String confirm(Activity picker) {
        shadowOf(picker).clickMenuItem(0x8f); // 确定
        return ScreenOpener.dialogText();
    }

    @Test
    public void twoInspectorsOrMoreFillTheForm() throws Exception {
        Activity picker = openPicker(R.id.select_processor);
        ListView list = picker.findViewById(R.id.law_manual_list);
        // One drawn row for each ZFRY row in the store.
        assertEquals(backend.store().where("ZFRY").size(), rows(list).split(",").length);
        assertTrue(rows(list), rows(list).startsWith("张伟,李娜,王强,刘洋"));

        // none or one chosen: refused, the picker stays
        assertTrue(confirm(picker).contains("执法人员必须选择两人或两人以上"));
        tap(list, "李娜");
        assertTrue(confirm(picker).contains("执法人员必须选择两人或两人以上"));
        assertFalse(picker.isFinishing());

        tap(list, "王强");
        tap(list, "张伟");
        // Taps were 李娜, 王强, 张伟, but the result and the form follow list order, so 张伟, tapped last,
        // comes first.
        confirm(picker);
        ArrayList<ZfryXx> chosen = shadowOf(picker).getResultIntent().getParcelableArrayListExtra("PERSON_RESULT");
        assertEquals("U0001", chosen.get(0).getYhid());
        returnResult(picker);
        assertEquals("张伟,李娜,王强", ((TextView) form.findViewById(R.id.task_processor)).getText().toString());
    }

    @Test
    public void nameSearchShowsTheMatchesUnchecked() throws Exception {
        Activity picker = openPicker(R.id.select_processor);
        ListView list = picker.findViewById(R.id.law_manual_list);
        tap(list, "张伟");
        tap(list, "李娜");

        search(picker, "刘");
        assertEquals("刘洋,刘芳", rows(list));
        Request last = null;
        // Keeps the latest matching request, so the assertion sees the search just made.
        for (Request request : backend.requests()) {
            last = "QUERY_ZFRY_DATA_ZX_NEW".equals(request.get("service")) ? request : last;
        }
        // The request carries the typed name, a page size of 15 and the yhid of the first person
        // in the result above.
        assertEquals("刘|15|U0001", last.get("xm") + "|" + last.get("P_PAGESIZE") + "|" + last.get("yhid"));
        // no match: the empty view; an empty search then puts rows back, none checked
        search(picker, "欧阳");
        assertEquals("", rows(list));
        assertEquals(View.VISIBLE, picker.findViewById(R.id.select_person_empty_view).getVisibility());
        // The empty search restores the rows but drops the earlier checks of 张伟 and 李娜.
        search(picker, "");
        assertFalse(rows(list), rows(list).isEmpty() || rows(list).contains("✓"));
        tap(list, "刘芳");
        tap(list, "刘洋");
        // Tapped 刘芳 before 刘洋, yet the rows keep list order.
        assertEquals("刘洋✓,刘芳✓", rows(list));
        confirm(picker);
        returnResult(picker);
        assertEquals("刘洋,刘芳", ((TextView) form.findViewById(R.id.task_processor)).getText().toString());
    }

    @Test
    public void areaPickerWalksProvinceCityDistrict() throws Exception {
        // Each level is a fragment, so the picker is read through its fragment manager.
        FragmentActivity picker = (FragmentActivity) openPicker(R.id.region);

        assertEquals("河北省", shown(picker));
        tap(visibleList(picker), "河北省");
        assertEquals("唐山市,秦皇岛市,保定市", shown(picker));
        tap(visibleList(picker), "秦皇岛市");
        assertTrue(shown(picker), shown(picker).startsWith("海港区,山海关区,北戴河区"));
        // Tapping a district ends the picker with its result; no confirm step is needed.
        tap(visibleList(picker), "海港区");

        Map<?, ?> address = (Map<?, ?>) shadowOf(picker).getResultIntent().getSerializableExtra("addressInfo");
        // Ids and names joined in order, e.g. 130000 + 河北省 + 130300 + 秦皇岛市 + 130302 + 海港区.
        assertEquals("130000河北省130300秦皇岛市130302海港区", "" + address.get("provId") + address.get("provName")
                + address.get("cityId") + address.get("cityName") + address.get("districtId") + address.get("districtName"));
        returnResult(picker);
        assertEquals("河北省秦皇岛市海港区", ((TextView) form.findViewById(R.id.region)).getText().toString());
    }

    /**
     * The last fragment in the manager's list is taken as the level now showing. requireView
     * throws if that fragment has no view.
     */
    private static ListView visibleList(FragmentActivity picker) {
        List<Fragment> fragments = picker.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1).requireView().findViewById(R.id.refresh_list_view);
    }

    private static String shown(FragmentActivity picker) {
        ListView list = visibleList(picker);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Uses each item's string form, so this depends on how the area items print.
            names.add(String.valueOf(list.getAdapter().getItem(i)));
        }
        return String.join(",", names);
    }
}
