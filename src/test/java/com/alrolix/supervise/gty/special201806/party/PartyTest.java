/*
 * Robolectric tests of the 党建 section opened from the home screen's party button. The entries
 * shown depend on the signed-in member's DNSF in the PARTY_MEMBER fixture row, which a test
 * changes before the screen opens. Web entries start WebMainActivity with a page path in the url
 * extra. The commitment screen reads its signature link from the COMMITMENT row. The
 * self-examination table is answered through its RadioElements, signed in a popup, submitted with
 * menu item 31 and checked in the ZCS rows for the member and period.
 */
package com.alrolix.supervise.gty.special201806.party;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alrolix.supervise.gty.special201806.BackendRule;
import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.ScreenOpener;
import com.alrolix.supervise.gty.special201806.WebMainActivity;
import com.alrolix.supervise.gty.special201806.activity.ChengNuoShuActivity;
import com.alrolix.supervise.gty.special201806.activity.ExaminationTableActivity;
import com.alrolix.supervise.gty.special201806.activity.PartyMainActivity;
import com.alrolix.supervise.gty.special201806.view.RadioElement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

/** 党建 from the home screen: the role entries, the web pages, the commitment and the self-examination table. */
@RunWith(RobolectricTestRunner.class)
public class PartyTest {

    /**
     * A new BackendRule per test, so fixture edits made by one test do not carry into another.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    private Activity party() throws Exception {
        Activity main = backend.home();
        ScreenOpener.tap(main.findViewById(R.id.party_btn));
        Activity party = ScreenOpener.next(main);
        // Fails at once if the party button leads to another screen, before any view lookups go
        // wrong.
        assertTrue(party instanceof PartyMainActivity);
        return party;
    }

    private static Activity open(Activity from, int id) throws Exception {
        from.findViewById(id).performClick();
        return ScreenOpener.next(from);
    }

    @Test
    public void secretarySeesTheRoleEntriesAndWebEntriesOpenTheirPages() throws Exception {
        Activity party = party();
        assertEquals(View.VISIBLE, party.findViewById(R.id.evaluation).getVisibility());
        assertEquals(View.VISIBLE, party.findViewById(R.id.self_inspection_report).getVisibility());
        // The two arrays are parallel: ids[i] must open pages[i].
        int[] ids = {R.id.file, R.id.activity_record, R.id.build_situation, R.id.evaluation, R.id.self_inspection_report};
        String[] pages = {"pgoverment/file/fileList/fileList", "ActivityRecord/CityActivities",
                "EstablishmentBranch/InformationPerfection", "EvaluationList/evaluate", "inspectionReport/Layout"};
        for (int i = 0; i < ids.length; i++) {
            party.findViewById(ids[i]).performClick();
            Intent intent = shadowOf(party).getNextStartedActivity();
            assertEquals(WebMainActivity.class.getName(), intent.getComponent().getClassName());
            // Page paths reach the web activity prefixed with powerapp/pages/.
            assertEquals("powerapp/pages/" + pages[i], intent.getStringExtra("url"));
        }
    }

    @Test
    public void aPlainMemberDoesNotSeeThem() throws Exception {
        // The fixture row is changed before the screen opens, because visibility is decided when
        // the screen is built. With DNSF "DY" both role entries are hidden.
        backend.store().find("PARTY_MEMBER", "YHID", "U0001").put("DNSF", "DY");
        Activity party = party();
        assertEquals(View.GONE, party.findViewById(R.id.evaluation).getVisibility());
        assertEquals(View.GONE, party.findViewById(R.id.self_inspection_report).getVisibility());
    }

    @Test
    public void commitmentShowsTheSignatureAndSigningDateWithoutTheAgreeButton() throws Exception {
        Activity party = party();
        // The bytes of a drawable in the app's resources stand in for a signature image. The
        // stored file's link from the first request goes into QMLJ.
        String sign = backend.store().saveFile("qm.png", Files.readAllBytes(Paths.get("src/main/res/drawable/arrow.png")));
        backend.store().find("COMMITMENT", "YHID", "U0001").put("QMLJ", backend.requests().get(0).link(sign));
        Activity cns = open(party, R.id.commitment);
        assertTrue(cns instanceof ChengNuoShuActivity);
        // The signing date is shown formatted with 年, 月 and 日.
        assertEquals("2026年01月02日", ((TextView) cns.findViewById(R.id.tv_time)).getText().toString());
        // Once signed, the agree checkbox is hidden and the signature image is loaded.
        assertEquals(View.GONE, cns.findViewById(R.id.cb_tongyi).getVisibility());
        assertNotNull(((ImageView) cns.findViewById(R.id.img_qianming)).getDrawable());
    }

    @Test
    public void selfExaminationIsCheckedSignedSubmittedAndRevised() throws Exception {
        ExaminationTableActivity form = (ExaminationTableActivity) open(party(), R.id.check_oneself);
        assertEquals("张伟", text(form, R.id.textview_name_content));
        assertEquals("2026-12-01", text(form, R.id.textview_work_time_start));
        assertEquals("2026-12-31", text(form, R.id.textview_work_time_end));

        // nothing chosen: the not-empty messages; all chosen but no signature: its toast
        submit(form);
        // The dialog text is passed as the failure message, so a failing check prints what was
        // actually shown.
        assertTrue(ScreenOpener.dialogText(), ScreenOpener.dialogText().contains("请选择第1项"));
        assertTrue(ScreenOpener.dialogText().contains("请填写存在问题及整改措施"));
        for (int i = 1; i <= 12; i++) {
            // Item 5 gets 否 (button 1) and every other item 是 (button 0). They are stored as "0"
            // and "1": 是 is "1", 否 is "0".
            answer(form, i, i == 5 ? 1 : 0);
        }
        ((EditText) form.findViewById(R.id.problem_adjust)).setText("曾在驻地附近餐馆与企业人员同桌就餐，已退还餐费");
        submit(form);
        // Without a signature, submit only shows a toast and stores nothing.
        assertEquals("请签名", ShadowToast.getTextOfLatestToast());
        assertTrue(zcs().isEmpty());

        sign(form);
        submit(form);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // A successful submit closes the form.
        assertTrue(form.isFinishing());
        List<Map<String, Object>> stored = zcs();
        assertEquals(1, stored.size());
        Map<String, Object> table = stored.get(0);
        assertEquals("待确认", table.get("ZT"));
        assertEquals("1", table.get("SFRDWGRW_1"));
        assertEquals("0", table.get("SFRDWGRW_5"));
        assertEquals("曾在驻地附近餐馆与企业人员同桌就餐，已退还餐费", table.get("WTZG"));
        // The signature is stored as a PHOTO with LX "QZ" against the table's XH.
        assertEquals(1, backend.store().where("PHOTO", "RECORDID", (String) table.get("XH"), "LX", "QZ").size());

        // opened again: the stored answers; a change is sent without a new signature and revises the same table
        form = (ExaminationTableActivity) open(party(), R.id.check_oneself);
        // Reopened, item 5 shows its stored 否 as child 1 checked.
        assertTrue(((RadioButton) ((RadioElement) form.findViewById(R.id.sfrdwgrw_5)).getChildAt(1)).isChecked());
        answer(form, 5, 0);
        submit(form);
        stored = zcs();
        // Still one row. The resubmit revises the same table, with item 5 now "1", and needs no
        // new signature.
        assertEquals(1, stored.size());
        assertEquals("1", stored.get(0).get("SFRDWGRW_5"));
        assertEquals("待确认", stored.get(0).get("ZT"));
    }

    private List<Map<String, Object>> zcs() {
        // LC "202612" is the period the fixture's table belongs to, so at most the current
        // member's table for that period matches.
        return backend.store().where("ZCS", "YHID", "U0001", "LC", "202612");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Checks 是 (0) or 否 (1) of item n. */
    private static void answer(Activity form, int n, int button) {
        // Item views are named sfrdwgrw_1 to sfrdwgrw_12, so the id is looked up by name.
        int id = form.getResources().getIdentifier("sfrdwgrw_" + n, "id", form.getPackageName());
        ((RadioButton) ((RadioElement) form.findViewById(id)).getChildAt(button)).setChecked(true);
    }

    private static void submit(Activity form) throws Exception {
        // Menu item 31 is the form's submit. Settling lets the dialogs, toasts and requests finish
        // before assertions.
        shadowOf(form).clickMenuItem(31);
        ScreenOpener.settle();
    }

    /** Taps the signature, draws a stroke and confirms. */
    private static void sign(Activity form) throws Exception {
        ScreenOpener.tap(form.findViewById(R.id.imagev_singature));
        ScreenOpener.settle();
        // The signature board is the first child of the latest popup's content.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View board = ((ViewGroup) popup.getContentView()).getChildAt(0);
        float[][] points = {{100, 100}, {200, 160}, {300, 120}, {320, 200}};
        // One DOWN, two MOVEs and an UP make a single stroke through the four points.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < points.length; i++) {
            long now = SystemClock.uptimeMillis();
            board.dispatchTouchEvent(MotionEvent.obtain(now, now, actions[i], points[i][0], points[i][1], 0));
        }
        ScreenOpener.settle();
        // The view with id 3 in the popup is the one this helper clicks to confirm the signature.
        popup.getContentView().findViewById(3).performClick();
        ScreenOpener.settle();
    }
}
