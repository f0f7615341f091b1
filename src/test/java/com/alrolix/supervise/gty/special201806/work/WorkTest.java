/*
 * Robolectric tests for the work area, reached from the home screen's work button or from the
 * personal screen's work course. They fill forms through their bindable fields, draw signatures in
 * the signature popup, submit, and then check both the screens and the rows in the BackendRule's
 * store. Helpers find a field by the JSON key it binds, press buttons in dialogs and pickers
 * through ScreenOpener, and count list rows without header or footer views. The car list tests
 * keep the list activity open while a form runs, then hand it the form's result so it reloads.
 * ScreenOpener.settle must follow any click that opens a popup or dialog, because these appear
 * only after pending work runs.
 */
package com.alrolix.supervise.gty.special201806.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alrolix.supervise.gty.special201806.BackendRule;
import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.ScreenOpener;
import com.alrolix.supervise.gty.special201806.WebMainActivity;
import com.alrolix.supervise.gty.special201806.activity.WorkCourseHistoryActivity;
import com.alrolix.supervise.gty.special201806.car.CarEvaluateActivity;
import com.alrolix.supervise.gty.special201806.car.CarInfoActivity;
import com.alrolix.supervise.gty.special201806.car.CarInfoListActivity;
import com.alrolix.supervise.gty.special201806.car.bean.CarItem;
import com.alrolix.supervise.gty.special201806.company.CompanyDetailActivity;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.alrolix.supervise.gty.special201806.view.signature.SimpleSignView;
import com.fenrito.android.platform.view.IBindableView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import backend.Request;

/** 工作 (home 工作 → WorkMainActivity, and 个人 → 工作历程): work course, car use and evaluation, feedback, web pages. */
@RunWith(RobolectricTestRunner.class)
public class WorkTest {

    /**
     * JUnit builds a new test-class instance for each test, so each test starts from its own
     * backend rule.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    /**
     * Returns the screen started by tapping the home screen's work button.
     */
    private Activity workMain() throws Exception {
        Activity main = backend.home();
        ScreenOpener.tap(main.findViewById(R.id.work_btn));
        return ScreenOpener.next(main);
    }

    private Activity open(Activity from, int id) throws Exception {
        from.findViewById(id).performClick();
        return ScreenOpener.next(from);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * getCount includes header and footer views. A count of 10 with one header and one footer
     * gives 8 data rows, which is why data rows start at position 1 in the pull lists below.
     */
    private static int rows(ListView list) {
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The bindable view of the field (the JSON key the form sends). */
    private static IBindableView field(View view, String key) {
        // Depth-first search: a view matches when it is bindable and its bind handler's field
        // equals key, and the first match in child order wins. A bindable group that does not
        // match is still searched inside. The result is null when nothing matches, which makes
        // fill throw on setBindValue.
        if (view instanceof IBindableView && key.equals(((IBindableView) view).getBindHandler().getField())) {
            return (IBindableView) view;
        }
        // Folding the instanceof test into the loop condition lets a plain view skip the loop
        // without a cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            IBindableView found = field(((ViewGroup) view).getChildAt(i), key);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void fill(Activity form, String... keyValues) {
        // Arguments alternate key and value, so fill(form, "PF", "95") sets the PF field to "95";
        // an odd count makes keyValues[i + 1] go out of bounds.
        for (int i = 0; i < keyValues.length; i += 2) {
            field(form.getWindow().getDecorView(), keyValues[i]).setBindValue(keyValues[i + 1]);
        }
    }

    /** Lets the dialog come, then clicks its shown view that carries the word. */
    private static void clickInDialog(String word) throws Exception {
        ScreenOpener.settle();
        ScreenOpener.press(word);
    }

    /** Taps the "+" tile of the signature container, draws a name when asked and taps 确定. */
    private static void sign(Activity form, int container, boolean draw) throws Exception {
        ViewGroup signs = form.findViewById(container);
        // The last child of the container is the "+" tile, and stored signatures come before it
        // (as storedCarUseOpens… shows).
        signs.getChildAt(signs.getChildCount() - 1).performClick();
        ScreenOpener.settle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (draw) {
            SimpleSignView pad = ScreenOpener.find(popup.getContentView(), SimpleSignView.class);
            float[][] points = {{100, 100}, {200, 160}, {300, 120}, {320, 200}};
            int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
            for (int i = 0; i < points.length; i++) {
                long now = SystemClock.uptimeMillis();
                pad.dispatchTouchEvent(MotionEvent.obtain(now, now, actions[i], points[i][0], points[i][1], 0));
            }
            // Settling after the stroke lets the pad take it in before 确定 is tapped; with draw
            // false the pad stays empty.
            ScreenOpener.settle();
        }
        popup.getContentView().findViewById(3).performClick(); // 确定
        ScreenOpener.settle();
    }

    /** Picks a date in the date picker that the view opens (today, the wheel's first choice). */
    private static void pickToday(Activity form, int id) throws Exception {
        // Confirming at once, without turning a wheel, keeps the picker's first choice.
        form.findViewById(id).performClick();
        clickInDialog("确定");
    }

    @Test
    public void workCourseShowsCountsAndOpensItsLists() throws Exception {
        Activity main = backend.home();
        Activity course = open(open(main, R.id.oneself_btn), R.id.work_course);
        assertEquals("参与督查2轮次", text(course, R.id.one_tv));
        assertEquals("参加督查工作3天", text(course, R.id.two_tv));
        assertEquals("检查企业4家", text(course, R.id.three_tv));
        assertEquals("发现问题企业2家", text(course, R.id.four_tv));

        // four_tv opens the history list of problem inspections: the request carries WT "1" and
        // shows 2 rows, while three_tv below sends WT "" and shows all 4. These match the counts
        // shown on the course screen.
        Activity problems = open(course, R.id.four_tv);
        assertTrue(problems instanceof WorkCourseHistoryActivity);
        assertEquals("1", backend.last("GET_GRSJFX_LIST").get("WT"));
        ListView list = problems.findViewById(R.id.supervised_list_view);
        assertEquals(2, rows(list));
        // Position 1 is the first data row; the detail screen receives the inspection's number as
        // the XH extra.
        list.performItemClick(null, 1, 0); // a row opens its inspection by its type
        Intent detail = shadowOf(problems).getNextStartedActivity();
        assertEquals(CompanyDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("WH0001", detail.getStringExtra("XH"));
        Activity all = open(course, R.id.three_tv);
        assertEquals(4, rows((ListView) all.findViewById(R.id.supervised_list_view)));
        assertEquals("", backend.last("GET_GRSJFX_LIST").get("WT"));
    }

    @Test
    public void carUseIsAddedWithSignaturesAndTheListReloads() throws Exception {
        Activity list = open(workMain(), R.id.car_register);
        ListView rows = list.findViewById(R.id.listView);
        assertEquals(8, rows(rows)); // the group's records in every state, not another group's
        View newest = rows.getChildAt(1); // CI0008, no driver
        assertFalse(newest.findViewById(R.id.sj).isShown());
        rows.scrollListBy(rows.getHeight() / 2); // its row is reused for a record further down, which has one
        ScreenOpener.settle();
        // The same row View now shows sj, so binding a reused row restores the driver field and
        // the hidden state from CI0008 does not stick.
        assertTrue(newest.findViewById(R.id.sj).isShown());
        // 0x1f equals 31, the item id clicked on the form below. Peeking keeps the started intent,
        // so receiveResult can answer it later.
        shadowOf(list).clickMenuItem(0x1f); // 添加
        Intent add = shadowOf(list).peekNextStartedActivityForResult().intent;
        CarInfoActivity form = (CarInfoActivity) ScreenOpener.next(list);

        shadowOf(form).clickMenuItem(31); // 提交 with nothing filled
        // Submitting an empty form lists every missing field, one per line, in the dialog.
        assertTrue(ScreenOpener.dialogText().contains("请填写车牌号\n请填写驾驶员\n请选择用车开始时间\n请选择用车结束时间\n请填写用车事由|"));
        form.findViewById(R.id.ycjssj).performClick(); // the end without a start
        assertEquals("请您先选择用车开始时间", ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.yckssj)).setText("2099-01-01");
        pickToday(form, R.id.ycjssj); // an end before the start
        assertEquals("结束时间不能再开始时间之前", ShadowToast.getTextOfLatestToast());
        // A rejected end day is not kept; the field is cleared.
        assertEquals("", text(form, R.id.ycjssj));
        pickToday(form, R.id.yckssj);
        pickToday(form, R.id.ycjssj); // a one-day trip
        assertEquals(text(form, R.id.yckssj), text(form, R.id.ycjssj));
        ((TextView) form.findViewById(R.id.yckssj)).setText("2026-01-02");
        pickToday(form, R.id.ycjssj);
        assertFalse(text(form, R.id.ycjssj).isEmpty());

        fill(form, "CPH", "冀C·K0001", "SJXM", "刘洋", "CX", "小型客车", "WTMS", "帮扶检查");
        sign(form, R.id.evidences_one, false); // an empty board adds nothing
        // The empty board added no tile, so only "+" remains.
        assertEquals(1, ((ViewGroup) form.findViewById(R.id.evidences_one)).getChildCount());
        sign(form, R.id.evidences_one, true);
        // Each container stores its signature under its own photo type: evidences_one as SJZP and
        // evidences_two as JCZZP, both tied to the record's XH (checked below).
        sign(form, R.id.evidences_two, true);
        shadowOf(form).clickMenuItem(31);
        clickInDialog("确定"); // 提交成功
        assertTrue(form.isFinishing());
        // RESULT_OK is the answer the list passes back through receiveResult to make itself
        // reload.
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        Map<String, Object> row = backend.store().find("CAR_INFO", "CPH", "冀C·K0001");
        assertEquals("待确认", row.get("ZT"));
        assertEquals("刘洋", row.get("SJXM"));
        assertEquals("2026-01-02", row.get("YCKSSJ"));
        assertEquals(1, backend.store().where("PHOTO", "RECORDID", (String) row.get("XH"), "LX", "SJZP").size());
        assertEquals(1, backend.store().where("PHOTO", "RECORDID", (String) row.get("XH"), "LX", "JCZZP").size());
        // Handing the form's result to the list, as the framework would, makes it reload: one more
        // row, with the new record first at position 1.
        shadowOf(list).receiveResult(add, Activity.RESULT_OK, null);
        ScreenOpener.settle();
        assertEquals(9, rows(rows));
        CarItem first = (CarItem) rows.getItemAtPosition(1);
        assertEquals("冀C·K0001", first.getCPH());
        assertEquals("1", first.getSJQZSL());
    }

    @Test
    public void storedCarUseOpensAndALongPressRemovesItsSignature() throws Exception {
        CarInfoListActivity list = (CarInfoListActivity) open(workMain(), R.id.car_register);
        ListView rows = list.findViewById(R.id.listView);
        int position = 1;
        // The search starts past the header row and steps until it finds the stored record CI0001.
        while (!"CI0001".equals(((CarItem) rows.getItemAtPosition(position)).getXH())) {
            position++;
        }
        rows.performItemClick(null, position, 0);
        CarInfoActivity form = (CarInfoActivity) ScreenOpener.next(list);
        assertEquals("冀C·A1234", field(form.getWindow().getDecorView(), "CPH").getBindValue());
        assertEquals("2026-12-01", text(form, R.id.yckssj));
        ViewGroup driver = form.findViewById(R.id.evidences_one);
        assertEquals(2, driver.getChildCount()); // the stored signature and "+"

        // A long press on a stored signature offers 移除. Removal sends DELETE_PIC_ZX_NEW with the
        // photo's xh and TYPE YC, deletes that photo row, and keeps the record's other photo.
        driver.getChildAt(0).performLongClick();
        clickInDialog("移除");
        assertEquals(1, driver.getChildCount());
        Request delete = backend.last("DELETE_PIC_ZX_NEW");
        assertEquals("PCI0001S", delete.get("xh"));
        assertEquals("YC", delete.get("TYPE"));
        assertEquals(null, backend.store().find("PHOTO", "XH", "PCI0001S"));
        assertEquals(1, backend.store().where("PHOTO", "RECORDID", "CI0001").size());
        driver.getChildAt(0).performLongClick(); // the "+" tile has no signature to remove
        // The latest dialog is still the dismissed 移除 dialog, so a long press on "+" opened
        // nothing new.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void carEvaluationIsAddedAndOpened() throws Exception {
        Activity list = open(workMain(), R.id.car_evaluation);
        ListView rows = list.findViewById(R.id.listView);
        assertEquals(8, rows(rows));
        shadowOf(list).clickMenuItem(31); // 添加 (Menu.FIRST + 30)
        CarEvaluateActivity form = (CarEvaluateActivity) ScreenOpener.next(list);
        SingleSelectElement types = form.findViewById(R.id.cllx);
        // The type is chosen by its label and stored as its code, CLLX_2 here.
        types.setSelectionItem("中型客车");
        fill(form, "CPH", "冀C·K0002", "SJXM", "马超");
        pickToday(form, R.id.cckssj);
        pickToday(form, R.id.ccjssj); // a one-day trip
        assertEquals(text(form, R.id.cckssj), text(form, R.id.ccjssj));
        shadowOf(form).clickMenuItem(31);
        // Every other field is filled, so the missing score is the only problem listed.
        assertTrue(ScreenOpener.dialogText().contains("|请填写评分|"));
        fill(form, "PF", "95");
        // As on the car form, the empty board adds nothing; the drawn one that follows becomes the
        // single JCZZP photo.
        sign(form, R.id.evidences_two, false);
        sign(form, R.id.evidences_two, true);
        shadowOf(form).clickMenuItem(31);
        clickInDialog("确定");
        assertTrue(form.isFinishing());
        Map<String, Object> row = backend.store().find("CAR_EVALUATE", "CPH", "冀C·K0002");
        assertEquals("CLLX_2", row.get("CLLX"));
        assertEquals("待确认", row.get("ZT"));
        assertEquals(1, backend.store().where("PHOTO", "RECORDID", (String) row.get("XH"), "LX", "JCZZP").size());

        // The stored record CE0002 opens with its type label, its score, and one stored signature
        // before the "+" tile.
        int position = 1;
        while (!"CE0002".equals(((CarItem) rows.getItemAtPosition(position)).getXH())) {
            position++;
        }
        rows.performItemClick(null, position, 0);
        CarEvaluateActivity stored = (CarEvaluateActivity) ScreenOpener.next(list);
        assertEquals("中型客车", ((SingleSelectElement) stored.findViewById(R.id.cllx)).getText());
        assertEquals("89", field(stored.getWindow().getDecorView(), "PF").getBindValue());
        assertEquals(2, ((ViewGroup) stored.findViewById(R.id.evidences_two)).getChildCount());
    }

    @Test
    public void carEvaluationPullStopsWhenTheListDoesNotLoad() throws Exception {
        Activity list = open(workMain(), R.id.car_evaluation);
        ListView rows = list.findViewById(R.id.listView);
        View spinner = rows.findViewById(R.id.xlistview_header_progressbar);
        ConnectivityManager network = (ConnectivityManager) list.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network the pull leaves no rows and still hides the header spinner, so
        // the pull is ended instead of spinning.
        shadowOf(network).setActiveNetworkInfo(null);
        ScreenOpener.pull(rows);
        assertEquals(0, rows(rows));
        assertEquals(View.INVISIBLE, spinner.getVisibility());
        shadowOf(network).setActiveNetworkInfo(online);
        backend.store().table("CAR_EVALUATE").add(null); // a row the stand-in cannot read: it answers result 0
        ScreenOpener.pull(rows);
        // The open and this pull make two requests, so the offline pull never reached the backend.
        // The unreadable row makes the reply a failure, yet the spinner is hidden again.
        assertEquals(2, backend.asked("GET_CAR_EVALUATE_LIST").size());
        assertEquals(View.INVISIBLE, spinner.getVisibility());
        // Even when the request itself fails, the pull must still end with the spinner hidden.
        backend.stop(); // the request fails
        ScreenOpener.pull(rows);
        assertEquals(View.INVISIBLE, spinner.getVisibility());
    }

    @Test
    public void feedbackIsRefusedWhenEmptyThenSent() throws Exception {
        Activity feedback = open(workMain(), R.id.feedback);
        // 0x1f (31) is the submit item here as well; empty fields are listed and nothing is sent.
        shadowOf(feedback).clickMenuItem(0x1f);
        assertTrue(ScreenOpener.dialogText().contains("|请选择反馈类型\n请填写反馈内容|"));
        assertEquals(null, backend.last("SUBMIT_FEEDBACK"));

        SingleSelectElement type = feedback.findViewById(R.id.comment_type);
        type.setSelectionItem("投诉建议（已停用）"); // a code no longer valid is not offered
        // A label with no valid code leaves the bound value as "".
        assertEquals("", type.getBindValue());
        type.setSelectionItem("问题反馈");
        fill(feedback, "YJNR", "列表加载慢");
        shadowOf(feedback).clickMenuItem(0x1f);
        clickInDialog("确定"); // 反馈提交成功
        assertTrue(feedback.isFinishing());
        // The sent feedback is stored under YHID U0001, with the label 问题反馈 saved as the code
        // YJLX_2.
        List<Map<String, Object>> sent = backend.store().where("FEEDBACK", "YHID", "U0001");
        assertEquals(1, sent.size());
        assertEquals("YJLX_2", sent.get(0).get("YJLX"));
        assertEquals("列表加载慢", sent.get(0).get("YJNR"));
    }

    @Test
    public void lodgingAndWorkLogOpenTheirPages() throws Exception {
        Activity work = workMain();
        // The routes line up with ids by index: zs loads accommodation/Layout and work_log loads
        // workLog/Layout.
        String[] pages = {"powerapp/pages/accommodation/Layout", "powerapp/pages/workLog/Layout"};
        int[] ids = {R.id.zs, R.id.work_log};
        for (int i = 0; i < ids.length; i++) {
            Activity web = open(work, ids[i]);
            assertTrue(web instanceof WebMainActivity);
            assertEquals("file:///android_asset/h5/index.html#/" + pages[i],
                    shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        }
    }
}
