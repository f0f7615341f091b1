/*
 * Opens the settings screen from the home screen after the rule's login and checks it. It checks
 * the user name, the version line and cache clearing, the two-step logout dialog, and that each
 * entry carries a label and starts the screen it leads to. label finds an entry's text depth-first
 * through its view tree. click finds a dialog button by its visible text, so the tests never
 * depend on button ids.
 */
package com.alrolix.supervise.gty.special201806.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.BackendRule;
import com.alrolix.supervise.gty.special201806.ScreenOpener;
import com.alrolix.supervise.gty.special201806.WebMainActivity;
import com.alrolix.supervise.gty.special201806.car.CarEvaluateListActivity;
import com.alrolix.supervise.gty.special201806.car.CarInfoListActivity;
import com.alrolix.supervise.gty.special201806.company.CompanyMainActivity;
import com.alrolix.supervise.gty.special201806.feedback.FeedbackActivity;
import com.alrolix.supervise.gty.special201806.login.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/** The settings screen that 个人 on the home screen opens after a login. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    /**
     * JUnit builds a new instance for each test, so each test starts from a fresh backend and
     * login.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    private Activity openSetting() throws Exception {
        Activity main = backend.home();
        ScreenOpener.tap(main.findViewById(R.id.oneself_btn));
        Activity setting = ScreenOpener.next(main);
        // Fails early if the button opened some other screen.
        assertEquals(SettingActtivity.class, setting.getClass());
        return setting;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsUserAndVersionAndClearsCache() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File cached = new File(app.getCacheDir(), "photo.jpg");
        // Writes 300 × 1024 zero bytes, so the cache cannot read "0K" before it is cleared.
        Files.write(cached.toPath(), new byte[300 * 1024]);
        Activity setting = openSetting();
        assertEquals("张伟", text(setting, R.id.login_name));
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        // Expected form is versionName, then "(Build ", versionCode and ")", taken from the
        // installed package rather than fixed in the test.
        assertEquals(info.versionName + "(Build " + info.versionCode + ")", text(setting, R.id.app_version));
        assertNotEquals("0K", text(setting, R.id.cache_size));

        // No settle follows, so the size label and the file must both be updated within the click
        // itself.
        setting.findViewById(R.id.clear_data).performClick();
        assertEquals("0K", text(setting, R.id.cache_size));
        assertFalse(cached.exists());
    }

    @Test
    public void logoutAsksThenReturnsToLogin() throws Exception {
        Activity setting = openSetting();
        setting.findViewById(R.id.logout).performClick();
        click(ShadowDialog.getLatestDialog(), "取消");
        // Cancel must start nothing; getNextStartedActivity also empties the queue before the
        // second try.
        assertNull(shadowOf(setting).getNextStartedActivity());

        setting.findViewById(R.id.logout).performClick();
        click(ShadowDialog.getLatestDialog(), "确定");
        Intent intent = shadowOf(setting).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // Exactly these two flags, so the login screen starts a new task and clears the old one,
        // leaving no settings or home screen to go back to.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
    }

    /** Each entry carries a word and opens its screen; the upgrade check finds no new version and shows nothing. */
    @Test
    public void entriesOpenTheirScreens() throws Exception {
        Activity setting = openSetting();
        // Pairs of entry id and the screen it must start. A null screen means only its label is
        // checked: sync, clear and version start nothing here, and logout first asks in a dialog.
        Object[] entries = {R.id.modify_pwd, PasswordModifyActivity.class,
                R.id.examination_table, ExaminationTableActivity.class, R.id.feedback_wrapper, FeedbackActivity.class,
                R.id.company_wrapper, CompanyMainActivity.class, R.id.ycdj, CarInfoListActivity.class,
                R.id.ycpj, CarEvaluateListActivity.class, R.id.personal_info, WebMainActivity.class,
                R.id.work_course, WorkCourseActivity.class, R.id.sync_data, null, R.id.clear_data, null,
                R.id.version_wrapper, null, R.id.logout, null};
        for (int i = 0; i < entries.length; i += 2) {
            View entry = setting.findViewById((Integer) entries[i]);
            // The entry's resource name, used to say which entry failed.
            String name = setting.getResources().getResourceEntryName(entry.getId());
            assertTrue(name + " has no word", label(entry).length() > 0);
            if (entries[i + 1] == null) {
                continue;
            }
            entry.performClick();
            // get rather than peek consumes the intent, so each pass sees only the intent from its
            // own click.
            Intent intent = shadowOf(setting).getNextStartedActivity();
            assertEquals(name, ((Class<?>) entries[i + 1]).getName(), intent.getComponent().getClassName());
        }
        // Clicked again because the loop consumed its intent; this pass checks the url extra.
        setting.findViewById(R.id.personal_info).performClick();
        assertEquals("powerapp/pages/login/infoDetail?type=detail",
                shadowOf(setting).getNextStartedActivity().getStringExtra("url"));

        // Remembers the latest dialog so the check below shows the upgrade check opened none.
        Dialog before = ShadowDialog.getLatestDialog();
        setting.findViewById(R.id.version_wrapper).performClick();
        ScreenOpener.settle();
        assertNull(shadowOf(setting).getNextStartedActivity());
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    /** The text of the entry, or of the first text inside it. */
    private static String label(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = label(((ViewGroup) view).getChildAt(i));
            if (!text.isEmpty()) {
                return text;
            }
        }
        return "";
    }

    /** Clicks the shown button of the dialog that carries the word. */
    private static void click(Dialog dialog, String word) {
        // The text search can match several views, hidden ones among them, so the first one shown
        // is the one clicked.
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view.isShown()) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + word);
    }
}
