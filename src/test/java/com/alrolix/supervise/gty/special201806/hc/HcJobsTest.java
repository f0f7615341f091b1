/*
 * Drives the HC screens under Robolectric against the BackendRule server, and every test starts
 * from the tab screen that openTabs reaches from home. Helpers turn a tab page or a list into
 * comma-joined row texts and open a row into the activity it starts. Other helpers fill the
 * selects, the inspector list and the photos of the InspectAcitityKt form. Actions go through menu
 * item ids and through dialogs pressed by their button label. Outcomes are read back from the
 * backend's store tables HC, HC_WT and PHOTO and from its request log, so assertions depend on the
 * records the rule serves and on earlier steps of the same test.
 */
package com.alrolix.supervise.gty.special201806.hc;

import static com.alrolix.supervise.gty.special201806.ScreenOpener.menu;
import static com.alrolix.supervise.gty.special201806.ScreenOpener.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alrolix.supervise.gty.special201806.BackendRule;
import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.ScreenOpener;
import com.alrolix.supervise.gty.special201806.TabMainActivity;
import com.alrolix.supervise.gty.special201806.activity.FirstReviewActivity;
import com.alrolix.supervise.gty.special201806.activity.ImproveInfoActivity;
import com.alrolix.supervise.gty.special201806.activity.InspectSubActivity;
import com.alrolix.supervise.gty.special201806.activity.InspectedSubActivity;
import com.alrolix.supervise.gty.special201806.bean.ZfryXx;
import com.alrolix.supervise.gty.special201806.company.CompanyHistoryActivity;
import com.alrolix.supervise.gty.special201806.dc.SuperviseActivity;
import com.alrolix.supervise.gty.special201806.fragment.TaskType;
import com.alrolix.supervise.gty.special201806.fragment.hc.InspectBackFragment;
import com.alrolix.supervise.gty.special201806.fragment.hc.InspectConfirmFragment;
import com.alrolix.supervise.gty.special201806.fragment.hc.InspectTaskFragment;
import com.alrolix.supervise.gty.special201806.fragment.hc.InspectedListFragment;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.fenrito.android.platform.dialog.CustomProgressDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The 核查 jobs from the home screen: home → 核查 → the tabs 待检查 / 待确认 / 已退回 / 已检查. */
@RunWith(RobolectricTestRunner.class)
public class HcJobsTest {

    /**
     * JUnit applies the rule around each test; the home screen, the record store, the request log
     * and stop() are all reached through this field.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * Assigned by openTabs before each test and read by tab() to reach the page lists.
     */
    private TabMainActivity tabs;

    @Before
    public void openTabs() throws Exception {
        Activity main = backend.home();
        main.findViewById(R.id.hc_btn_container).performClick();
        // next returns the activity that the click started, so the cast fails the test at once if
        // the HC entry opens anything other than the tab screen.
        tabs = (TabMainActivity) ScreenOpener.next(main);
    }

    /**
     * Entry i is the fragment class expected on page i, so tab(0) to tab(3) give the pending,
     * to-confirm, returned and checked lists; the order must follow the tab screen's pages.
     */
    private static final Class<?>[] TABS = {InspectTaskFragment.class, InspectConfirmFragment.class,
            InspectBackFragment.class, InspectedListFragment.class};

    private ListView tab(int index) throws Exception {
        // ScreenOpener.page is handed the expected fragment class along with the index and returns
        // that page's ListView.
        return ScreenOpener.page(tabs, index, TABS[index]);
    }

    /** The texts of the view id in each row. */
    private static String rows(ListView list, int id) {
        ListAdapter adapter = ScreenOpener.rows(list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Every row is inflated fresh with a null convertView and read through the given id,
            // so a row lacking that view fails with a NullPointerException; two rows give "a,b"
            // and an empty list gives an empty string.
            texts.add(((TextView) adapter.getView(i, null, list).findViewById(id)).getText().toString());
        }
        return String.join(",", texts);
    }

    private static Activity open(ListView list, int row) throws Exception {
        // One header row precedes the data rows, so row 0 is clicked as position 1; the started
        // activity is then resolved from the list's own activity.
        list.performItemClick(list.getAdapter().getView(row + 1, null, list), row + 1, 0);
        return ScreenOpener.next((Activity) list.getContext());
    }

    private Map<String, Object> record(String xh) {
        // Looks the HC row up by its XH and returns the stored map whose fields the assertions
        // concatenate.
        return backend.store().find("HC", "XH", xh);
    }

    private static SingleSelectElement select(Activity form, int id) {
        return form.findViewById(id);
    }

    /** The verification form of the 待检查 record in the district row, found by the company name. */
    private InspectAcitityKt pending(int area, String key) throws Exception {
        InspectSubActivity list = (InspectSubActivity) open(tab(0), area);
        EditText search = list.findViewById(R.id.key_word_ed);
        search.setText(key);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // settle lets the reload started by the search action run before the first remaining row
        // is opened.
        ScreenOpener.settle();
        return (InspectAcitityKt) open(list.findViewById(R.id.supervised_list_view), 0);
    }

    private static ViewGroup problems(Activity form) {
        return form.findViewById(R.id.wt_list_container);
    }

    private static String problemText(Activity form, int row) {
        return ((TextView) problems(form).getChildAt(row).findViewById(R.id.item_yl_title)).getText().toString();
    }

    /** Picks a photo (as the image browser returns it) into the screen's evidence container. */
    private static void pickPhoto(Activity screen, String name) throws Exception {
        // The last tile of the evidence container is clicked because it is the one whose
        // start-for-result intent is captured as the picker request.
        ViewGroup tiles = screen.findViewById(R.id.evidences_container);
        tiles.getChildAt(tiles.getChildCount() - 1).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        // A real 40 by 30 JPEG is written to the cache directory so the screen receives a path to
        // a readable file.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // receiveResult replays the captured request with RESULT_OK, which is how the screen's
        // result handler sees the chosen file.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("IMAGE_PATH", photo.getPath()));
        ScreenOpener.settle();
    }

    @Test
    public void pendingCountsByAreaOpenTheAreasRecordsWithSearch() throws Exception {
        // The pending tab lists one row per area with its count text in the company_address view;
        // the second area holds two records, so opening index 1 shows both before the search
        // narrows them to one.
        ListView counts = tab(0);
        assertEquals("秦皇岛市-昌黎县,秦皇岛市-海港区", rows(counts, R.id.company_name));
        assertEquals("待核查：1,待核查：2", rows(counts, R.id.company_address));
        InspectSubActivity area = (InspectSubActivity) open(counts, 1);
        ListView records = area.findViewById(R.id.supervised_list_view);
        assertEquals("秦皇岛市海港区华信包装印刷厂,秦皇岛市海港区宏达铸造有限公司", rows(records, R.id.company_name));
        EditText search = area.findViewById(R.id.key_word_ed);
        search.setText("宏达");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ScreenOpener.settle();
        assertEquals("秦皇岛市海港区宏达铸造有限公司", rows(records, R.id.company_name));

        InspectAcitityKt form = (InspectAcitityKt) open(records, 0);
        assertEquals("HC0001", form.getIntent().getStringExtra("XH"));
        assertEquals("张伟,李娜", ((TextView) form.findViewById(R.id.xcr)).getText().toString());
        // Each problem row shows its text with its check state in parentheses, here one unchecked
        // and one checked.
        assertEquals("料场未苫盖，扬尘明显(未检查)", problemText(form, 0));
        assertEquals("车辆出入未冲洗(已检查)", problemText(form, 1));
        assertEquals("否", ((TextView) form.findViewById(R.id.sfqbzgwc)).getText().toString());
        // Item 63 is absent from this form's menu altogether, while item 47 is present and
        // visible.
        assertNull(menu(form).findItem(63));
        assertTrue(menu(form).findItem(47).isVisible());
    }

    @Test
    public void verificationChecksItsSelectsAndTheFieldsTheyRequireThenSubmits() throws Exception {
        InspectAcitityKt form = pending(1, "华信"); // HC0002, no problems
        menu(form, 31); // 提交 with empty selects
        // Both missing selects are reported together in one dialog; the first assertion passes the
        // dialog text as its message so a failure shows what was said.
        assertTrue(ScreenOpener.dialogText(), ScreenOpener.dialogText().contains("请选择是否责令整改"));
        assertTrue(ScreenOpener.dialogText().contains("请选择是否立案处罚"));
        select(form, R.id.sfzlzg).setSelectionItem("是");
        select(form, R.id.sflacf).setSelectionItem("已立案处罚");
        select(form, R.id.sfysjl).setSelectionItem("是");
        select(form, R.id.sfczxjfyzg).setSelectionItem("是");
        // Choosing 是 for sfysjl shows the ysjlrs field, and with sfczxjfyzg also at 是 both that
        // count and the description become required on the next submit.
        assertEquals(View.VISIBLE, form.findViewById(R.id.ysjlrs).getVisibility());
        menu(form, 31);
        assertTrue(ScreenOpener.dialogText(), ScreenOpener.dialogText().contains("请填写已送拘留人数"));
        assertTrue(ScreenOpener.dialogText().contains("请填写虚假敷衍整改描述"));
        select(form, R.id.sfczxjfyzg).setSelectionItem("否"); // hides and no longer requires its description
        assertEquals(View.GONE, form.findViewById(R.id.xjfyzgms_edit).getVisibility());
        ((TextView) form.findViewById(R.id.ysjlrs)).setText("2");
        ((TextView) form.findViewById(R.id.cfje)).setText("5");
        // Submit first asks for 确认, and a second dialog is closed with 确定, after which the form
        // finishes.
        menu(form, 31);
        press("确认");
        press("确定");
        assertTrue(form.isFinishing());
        Map<String, Object> stored = record("HC0002");
        // Picks are stored as codes, 是 as 9201 and 否 as 9202 here; sflacf keeps its own code, ZT
        // moves to 待确认, and ZFRYID holds inspector ids the test never picked.
        assertEquals("待确认|9201|HC_SFLACF_1|9201|2|9202|5|U0001,U0002", stored.get("ZT") + "|" + stored.get("SFZLZG") + "|"
                + stored.get("SFLACF") + "|" + stored.get("SFYSJL") + "|" + stored.get("YSJLRS") + "|"
                + stored.get("SFCZXJFYZG") + "|" + stored.get("CFJE") + "|" + stored.get("ZFRYID"));
    }

    @Test
    public void linkedRecordFirstReviewRectificationHistoryAndInspectors() throws Exception {
        InspectAcitityKt form = pending(1, "宏达"); // HC0001 of DC0007
        // peekNextStartedActivity leaves the intent queued, so ScreenOpener.next can still open
        // the linked screen afterwards.
        ScreenOpener.tap(form.findViewById(R.id.dcxx));
        Intent dc = shadowOf(form).peekNextStartedActivity();
        // The linked screen receives the linked record's XH and two state ints.
        assertEquals("DC0007|95|63", dc.getStringExtra("XH") + "|" + dc.getIntExtra("STATE", 0) + "|" + dc.getIntExtra("DETAIL_STATE", 0));
        SuperviseActivity linked = (SuperviseActivity) ScreenOpener.next(form);
        assertEquals("秦皇岛市海港区宏达铸造有限公司", ((TextView) linked.findViewById(R.id.wrymc)).getText().toString());

        ScreenOpener.tap(form.findViewById(R.id.csxx));
        // The first review lists two issues, and one of them carries the first problem's text.
        FirstReviewActivity review = (FirstReviewActivity) ScreenOpener.next(form);
        ViewGroup issues = review.findViewById(R.id.issue_wrapper);
        assertEquals(2, issues.getChildCount());
        ArrayList<View> found = new ArrayList<>();
        issues.findViewsWithText(found, "料场未苫盖，扬尘明显", View.FIND_VIEWS_WITH_TEXT);
        assertFalse(found.isEmpty());
        ScreenOpener.tap(form.findViewById(R.id.dfzgxx));
        ImproveInfoActivity improve = (ImproveInfoActivity) ScreenOpener.next(form);
        found.clear();
        // The rectification screen lists the checked problem behind its 已整改 prefix.
        improve.findViewById(R.id.wrapper).findViewsWithText(found, "已整改：车辆出入未冲洗", View.FIND_VIEWS_WITH_TEXT);
        assertFalse(found.isEmpty());

        ScreenOpener.tap(form.findViewById(R.id.indicator));
        // getNextStartedActivity consumes the history intent without opening it; the company name
        // is passed as its search text.
        Intent history = shadowOf(form).getNextStartedActivity();
        assertEquals(CompanyHistoryActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("秦皇岛市海港区宏达铸造有限公司", history.getStringExtra("search"));

        ScreenOpener.tap(form.findViewById(R.id.select_processor));
        // The inspector picker is started for a result; answering with two ZfryXx entries under
        // PERSON_RESULT replaces the shown names with the picked ones.
        Intent people = shadowOf(form).getNextStartedActivityForResult().intent;
        ArrayList<ZfryXx> picked = new ArrayList<>();
        for (String[] person : new String[][]{{"张伟", "U0001"}, {"王强", "U0003"}}) {
            ZfryXx one = new ZfryXx();
            one.setXm(person[0]);
            one.setYhid(person[1]);
            picked.add(one);
        }
        shadowOf(form).receiveResult(people, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("PERSON_RESULT", picked));
        assertEquals("张伟,王强", ((TextView) form.findViewById(R.id.xcr)).getText().toString());
        menu(form, 47); // 保存
        press("确定");
        // Saving keeps ZT at 待检查 and stores names and ids comma-joined in picking order.
        assertEquals("张伟,王强|U0001,U0003|待检查", record("HC0001").get("ZFRY") + "|" + record("HC0001").get("ZFRYID")
                + "|" + record("HC0001").get("ZT"));
    }

    @Test
    public void problemIsVerifiedWithAPhotoAndSubmitWaitsForEveryProblem() throws Exception {
        InspectAcitityKt form = pending(1, "宏达"); // HC0001: one problem 未检查
        // Submit is refused while any problem is unchecked, and the refusal leaves ZT unchanged.
        menu(form, 31);
        assertTrue(ScreenOpener.dialogText(), ScreenOpener.dialogText().contains("请检查完所有问题后提交"));
        assertEquals("待检查", record("HC0001").get("ZT"));

        problems(form).getChildAt(0).performClick();
        // Peeking keeps the request so it can be answered with receiveResult once the issue screen
        // has saved.
        Intent opened = shadowOf(form).peekNextStartedActivityForResult().intent;
        assertNull(opened.getStringExtra("SFXYQR")); // not a revision
        InspectIssuesActivity issue = (InspectIssuesActivity) ScreenOpener.next(form);
        menu(issue, 31); // 保存 with the select empty
        assertTrue(ScreenOpener.dialogText(), ScreenOpener.dialogText().contains("请选择是否整改到位"));
        // Once the select is set and a photo is picked, save closes the issue screen with
        // RESULT_OK.
        select(issue, R.id.inspect_environment_type).setSelectionItem("是");
        pickPhoto(issue, "整改后.jpg");
        menu(issue, 31);
        press("确定");
        assertEquals(Activity.RESULT_OK, shadowOf(issue).getResultCode());
        Map<String, Object> problem = backend.store().find("HC_WT", "XH", "HW0001");
        // The problem row is marked checked with its select stored as 9201 and keeps HCXH pointing
        // to its HC record; its photo is stored under the problem's own XH.
        assertEquals("已检查|9201|HC0001", problem.get("SFJC") + "|" + problem.get("SFZG") + "|" + problem.get("HCXH"));
        assertEquals(1, backend.store().where("PHOTO", "RECORDID", "HW0001").size());
        // Replaying the captured request with RESULT_OK makes the form refresh its problem list,
        // which now shows the first problem as checked.
        shadowOf(form).receiveResult(opened, Activity.RESULT_OK, null);
        ScreenOpener.settle();
        assertEquals("料场未苫盖，扬尘明显(已检查)", problemText(form, 0));

        // the record's own photo is stored with it on save
        pickPhoto(form, "现场.jpg");
        menu(form, 47);
        press("确定");
        // Save leaves ZT at 待检查 and stores the form's own photo under the record's XH with type
        // HCZP.
        assertEquals("待检查", record("HC0001").get("ZT"));
        assertEquals("HCZP", backend.store().where("PHOTO", "RECORDID", "HC0001").get(0).get("LX"));
    }

    @Test
    public void toConfirmIsConfirmedOrRevisedAndSubmittedAgain() throws Exception {
        ListView confirm = tab(1);
        // The to-confirm tab lists records directly rather than area counts, so index 0 opens a
        // record form.
        assertEquals("昌黎县恒丰玻璃制品厂,秦皇岛市海港区宏达铸造有限公司", rows(confirm, R.id.company_name));
        InspectAcitityKt detail = (InspectAcitityKt) open(confirm, 0); // HC0005
        assertTrue(menu(detail).findItem(79).isVisible());
        assertTrue(menu(detail).findItem(63).isVisible());
        // In this detail view both item 79 and item 63 show, and the fields are disabled.
        assertFalse(detail.findViewById(R.id.cfje).isEnabled()); // read-only
        menu(detail, 79); // 确认
        press("确定");
        // Confirming passes through two dialogs, and only after both does ZT become 已检查.
        press("确定");
        assertEquals("已检查", record("HC0005").get("ZT"));

        InspectAcitityKt other = (InspectAcitityKt) open(confirm, 1); // HC0004
        menu(other, 63); // 修改
        // Item 63 opens a second InspectAcitityKt with the stored values filled in.
        InspectAcitityKt revise = (InspectAcitityKt) ScreenOpener.next(other);
        assertEquals("是", select(revise, R.id.sfzlzg).getText());
        problems(revise).getChildAt(0).performClick();
        // A problem opened from a revision carries SFXYQR "1", whereas the pending form sends no
        // such extra.
        assertEquals("1", shadowOf(revise).getNextStartedActivityForResult().intent.getStringExtra("SFXYQR"));
        select(revise, R.id.sfzlzg).setSelectionItem("否");
        menu(revise, 31);
        press("确认");
        press("确定");
        // Resubmitting the revision keeps ZT at 待确认, stores the changed select, sends its last
        // request under that service name and starts a screen carrying TaskType.HC.
        assertEquals("待确认|9202", record("HC0004").get("ZT") + "|" + record("HC0004").get("SFZLZG"));
        assertEquals("UPTATE_HCJC_DATA_ZX_NEW", backend.requests().get(backend.requests().size() - 1).get("service"));
        assertEquals(TaskType.HC, shadowOf(revise).getNextStartedActivity().getSerializableExtra("TaskType"));
    }

    @Test
    public void returnedIsRevisedAndSubmittedAgain() throws Exception {
        ListView back = tab(2);
        // Row 1 on the returned tab opens a record on which only item 63 shows.
        assertEquals("昌黎县恒丰玻璃制品厂,秦皇岛市海港区华信包装印刷厂", rows(back, R.id.company_name));
        InspectAcitityKt detail = (InspectAcitityKt) open(back, 1); // HC0006
        assertTrue(menu(detail).findItem(63).isVisible());
        assertFalse(menu(detail).findItem(79).isVisible());
        menu(detail, 63);
        InspectAcitityKt revise = (InspectAcitityKt) ScreenOpener.next(detail);
        assertNull(menu(revise).findItem(47)); // a revision is submitted, not saved
        ((TextView) revise.findViewById(R.id.cfje)).setText("3");
        menu(revise, 31);
        press("确认");
        press("确定");
        // ZT goes back to 待确认 and the new amount is stored.
        assertEquals("待确认|3", record("HC0006").get("ZT") + "|" + record("HC0006").get("CFJE"));
    }

    @Test
    public void refusedSubmitKeepsThePickedPhotoForTheNextSubmit() throws Exception {
        InspectAcitityKt detail = (InspectAcitityKt) open(tab(2), 1); // HC0006
        menu(detail, 63);
        InspectAcitityKt revise = (InspectAcitityKt) ScreenOpener.next(detail);
        pickPhoto(revise, "补拍.jpg");
        // The record's stored photos are counted before any submit.
        int photos = backend.store().where("PHOTO", "RECORDID", "HC0006").size();
        Map<String, Object> stored = record("HC0006");
        backend.store().table("HC").remove(stored); // the server refuses: 记录不存在
        // The first submit fails while the row is missing; the row is put back before the second
        // submit.
        menu(revise, 31);
        press("确认");
        backend.store().table("HC").add(stored);
        menu(revise, 31);
        press("确认");
        press("确定");
        // Exactly one new photo row exists after both submits, so the picked photo is neither lost
        // by the refusal nor stored twice.
        assertEquals(photos + 1, backend.store().where("PHOTO", "RECORDID", "HC0006").size());
    }

    @Test
    public void checkedCountsOpenTheAreasRecordsReadOnly() throws Exception {
        ListView counts = tab(3);
        // On the checked tab the same areas come in a different order than on the pending tab,
        // each with its 已核查 count.
        assertEquals("秦皇岛市-海港区,秦皇岛市-昌黎县", rows(counts, R.id.company_name));
        assertEquals("已核查：2,已核查：1", rows(counts, R.id.company_address));
        InspectedSubActivity area = (InspectedSubActivity) open(counts, 0);
        ListView records = area.findViewById(R.id.supervised_list_view);
        assertEquals("秦皇岛市海港区华信包装印刷厂,秦皇岛市海港区宏达铸造有限公司", rows(records, R.id.company_name));
        InspectAcitityKt detail = (InspectAcitityKt) open(records, 1); // HC0008
        assertEquals("是", select(detail, R.id.sfzlzg).getText());
        assertFalse(menu(detail).findItem(63).isVisible());
        assertFalse(menu(detail).findItem(79).isVisible());
        // The checked detail shows the stored select but hides items 63 and 79 and has no item 31.
        assertNull(menu(detail).findItem(31));
    }

    @Test
    public void failedCountsCloseTheLoadingDialogAndTellWhy() throws Exception {
        // With the backend stopped the count request fails; the dialog must name the cause, and no
        // CustomProgressDialog may still be showing.
        backend.stop();
        tab(3);
        assertTrue(ScreenOpener.dialogText(), ScreenOpener.dialogText().contains("服务不可用"));
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown instanceof CustomProgressDialog && shown.isShowing());
        }
    }

    @Test
    public void offlineSearchLeavesNoStaleRowAndThePullWorksAgainOnline() throws Exception {
        ListView back = tab(2);
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        ShadowConnectivityManager net = shadowOf(manager);
        // The active network is kept so it can be restored before the second pull.
        NetworkInfo online = manager.getActiveNetworkInfo();
        // With no active network, the search sent from the field in the list's parent leaves the
        // list with only its header and footer rows.
        net.setActiveNetworkInfo(null);
        ((EditText) ((View) back.getParent()).findViewById(R.id.key_word_ed)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ScreenOpener.settle();
        assertEquals(back.getHeaderViewsCount() + back.getFooterViewsCount(), back.getCount()); // no stale row to tap
        // An offline pull comes first, so the online pull after it shows the list recovers and
        // reloads the returned records.
        ScreenOpener.pull(back);
        net.setActiveNetworkInfo(online);
        ScreenOpener.pull(back);
        assertEquals("昌黎县恒丰玻璃制品厂,秦皇岛市海港区华信包装印刷厂", rows(back, R.id.company_name));
    }
}
