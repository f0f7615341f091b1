package com.alrolix.supervise.gty.special201806.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.BackendRule;
import com.alrolix.supervise.gty.special201806.ScreenOpener;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.TabMainActivity;
import com.alrolix.supervise.gty.special201806.activity.map.AMapActivity;
import com.alrolix.supervise.gty.special201806.company.PmMainAcvitiy;
import com.alrolix.supervise.gty.special201806.fragment.TaskType;
import com.alrolix.supervise.gty.special201806.utils.SPUtils;
import com.fenrito.android.platform.util.DateUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import backend.Request;

/** The home screen (MainActivity) after a login through LoginActivity. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * The rule's before() goes through ScreenOpener.startBackend, which also drops the location
     * client, the FileProvider root cache and the EventBus default, so each test starts without an
     * earlier test's state.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    private Activity home() throws Exception {
        return backend.home();
    }

    /**
     * The view is cast to TextView, so a wrong id gives a NullPointerException from getText rather
     * than an assertion message.
     */
    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void aqiCardAndStatisticsFromTheServer() throws Exception {
        // The stub location preferences are written before home() so they are in place when the
        // home screen looks up its location during setup; the city shown is expected without the
        // trailing 市.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("stub_location_latitude", "39.93").putString("stub_location_longitude", "119.6")
                .putString("stub_location_city", "秦皇岛市").commit();
        Activity main = home();
        // Each GET_HOME_DATA_ZX_NEW request is reduced to "yhid,city,SFZXZ" so the two expected
        // calls can be matched as plain strings: the AQI call carries the city and an empty flag
        // ("U0001,秦皇岛,"), the statistics call an empty city and flag 1 ("U0001,,1").
        List<String> asked = new ArrayList<>();
        for (Request request : backend.requests()) {
            if (request.get("service").equals("GET_HOME_DATA_ZX_NEW")) {
                asked.add(request.get("yhid") + "," + request.get("city") + "," + request.get("SFZXZ"));
            }
        }

        assertEquals("秦皇岛", text(main, R.id.city));
        assertEquals("68", text(main, R.id.aqi_value));
        // The text colour is compared as the int that Color.parseColor gives, so the colour for
        // the 良 band must match exactly.
        assertEquals(Color.parseColor("#D8BC37"), ((TextView) main.findViewById(R.id.aqi_value)).getCurrentTextColor());
        assertEquals("良", text(main, R.id.aqi_level_indicator));
        assertEquals("PM2.5", text(main, R.id.principal_factor));
        assertEquals("49", text(main, R.id.pm25_value));
        assertFalse(text(main, R.id.refresh_time).isEmpty());
        // the AQI request and the statistics request; the statistics reply is parsed and the screen stays
        assertTrue(asked.toString(), asked.contains("U0001,秦皇岛,") && asked.contains("U0001,,1"));
        assertFalse(main.isFinishing());
    }

    @Test
    public void refusedSilentReloginClosesHome() throws Exception {
        Activity login = ScreenOpener.login("13800000001", "Jc@20260101");
        // The password is changed only in the backend's store after the login succeeded, so the
        // login the home screen makes when it opens is refused while the local user still holds
        // the old password.
        backend.store().find("USER", "YHSJH", "13800000001").put("YHMM", "Changed#2027");

        Activity main = ScreenOpener.next(login);

        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(main.isFinishing());
    }

    @Test
    public void dailyBannerOpensPmAndHides() throws Exception {
        Activity main = home();

        // REMIND_DATE holds today's date as yyyy-MM-dd; the banner test further down relies on it
        // being set by the first opening.
        assertEquals(DateUtils.formatDate(new Date(), "yyyy-MM-dd"), SPUtils.getParam(main, "REMIND_DATE", ""));
        assertEquals("点击查看昨日检查情况", text(main, R.id.msg_title));
        main.findViewById(R.id.msg_wrap).performClick();
        assertEquals(PmMainAcvitiy.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // After the click the banner is removed from the hierarchy, not only hidden, so
        // findViewById returns null.
        assertNull(main.findViewById(R.id.msg_wrap));
        // once a day: the home screen opened again the same day shows no banner
        Activity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Settling lets the second screen's delayed posts run, so a banner added late would be
        // seen by the check below.
        ScreenOpener.settle();
        assertNull(again.findViewById(R.id.msg_wrap));
    }

    @Test
    public void eachHomeButtonOpensItsScreen() throws Exception {
        Activity main = home();
        // Each row holds the button id, the label of its first child, the activity it must start
        // and the TaskType extra it must carry; a null class marks 环保手册, which starts an intent by
        // action only, and a null TaskType means the extra must be absent.
        Object[][] buttons = {
                {R.id.supervise, "督查", TabMainActivity.class, TaskType.DC},
                {R.id.hc_btn_container, "核查", TabMainActivity.class, TaskType.HC},
                {R.id.zxrw_btn, "专项任务", ZxMainActivity.class, null},
                {R.id.task_map, "任务地图", AMapActivity.class, null},
                {R.id.party_btn, "党建", PartyMainActivity.class, null},
                {R.id.info_query_btn, "信息查询", QueryMainActivity.class, null},
                {R.id.work_btn, "工作", WorkMainActivity.class, null},
                {R.id.oneself_btn, "个人", SettingActtivity.class, null},
                {R.id.book, "环保手册", null, null}};
        for (Object[] button : buttons) {
            ViewGroup view = main.findViewById((Integer) button[0]);
            assertEquals(button[1], ((TextView) view.getChildAt(0)).getText().toString());
            // ScreenOpener.tap fails first if the button is hidden, has no size or lies under the
            // action bar.
            ScreenOpener.tap(view);
            // getNextStartedActivity takes the intent off Robolectric's queue, so each loop turn
            // sees only the intent its own tap started.
            Intent intent = shadowOf(main).getNextStartedActivity();
            if (button[2] == null) {
                assertEquals("com.alrolix.supervise.gty.special201806.LAW_MAUNAL", intent.getAction());
            } else {
                assertEquals(((Class<?>) button[2]).getName(), intent.getComponent().getClassName());
                assertEquals(button[3], intent.getSerializableExtra("TaskType"));
            }
        }
    }

    @Test
    public void weakStoredPasswordKeepsTheForcedDialog() throws Exception {
        Activity login = ScreenOpener.login("13800000001", "Jc@20260101");
        // a password that became weak on both sides (e.g. reset by an administrator)
        backend.store().find("USER", "YHSJH", "13800000001").put("YHMM", "abcd1234");
        // The local user gets the same weak password so that the home screen's login succeeds and
        // the weak-password check then shows the forced dialog.
        SystemConfig.getInstance().getLoginedUser().setPassword("abcd1234");

        Activity main = ScreenOpener.next(login);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // The positive button is the only way out of the dialog that the test checks; it must
        // start PasswordModifyActivity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ScreenOpener.settle();
        assertEquals(PasswordModifyActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
