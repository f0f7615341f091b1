package com.alrolix.supervise.gty.special201806;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;
import androidx.viewpager.widget.ViewPager;

import com.alrolix.supervise.gty.special201806.login.LoginActivity;
import com.alrolix.supervise.gty.special201806.login.LoginUser;
import com.alrolix.supervise.gty.special201806.trace.gd.ALocationHelper;
import com.fenrito.android.platform.db.DbHelper;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowEnvironment;

import backend.Backend;

import java.lang.reflect.Field;
import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

/** Opens a screen as the program does after a login: the user that login stores, then the caller's intent. */
public final class ScreenOpener {

    private ScreenOpener() {
    }

    public static LoginUser storeLoginUser() throws Exception {
        LoginUser user = new LoginUser();
        user.setUserId("u1");
        user.setName("张三");
        user.setPhoneNum("13800000001");
        user.setLoginTime(new Date());
        user.setPassword("Abc123!");
        user.setDwp("Abc123!");
        user.setMember("张三");
        user.setMemberId("m1");
        user.setJcz("第一组");
        user.setLc("202103");
        DbHelper.getDao().saveOrUpdate(user);
        SystemConfig.getInstance().initLoginedUser(null);
        return user;
    }

    /** Starts the backend stand-in on a free loopback port and points the app's service URL at it. */
    public static Backend startBackend() throws Exception {
        // the location singleton's client keeps the context of an earlier test: a new one reads this test's settings
        ALocationHelper.getInstance().destroyLocation();
        // as on a device, DCIM lies in the external storage that the FileProvider's external-path serves; its roots
        // are kept in a static cache that an earlier test filled with its own folders
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        freshEventBus();
        Backend backend = new Backend().start(0);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("ydzf_service_url", backend.url()).commit();
        return backend;
    }

    /**
     * Starts the test on a new EventBus default. The old one keeps the activities of earlier tests, and once Robolectric
     * cleared the main looper with its message still queued, it brings no worker thread's event to the main thread.
     */
    public static void freshEventBus() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Opens LoginActivity, types the phone number and password, taps 登录 and lets the reply arrive. */
    public static LoginActivity login(String phone, String password) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        settle();
        ((EditText) login.findViewById(R.id.phone_num_input)).setText(phone);
        ((EditText) login.findViewById(R.id.password_input)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        settle();
        return login;
    }

    /** Opens the screen that the activity started last, as the system does, and lets it settle. */
    public static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent.getComponent() == null) {
            intent.setComponent(intent.resolveActivity(from.getPackageManager()));
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** An intent with the extras given as key, value, key, value… */
    public static Intent intent(Object... extras) {
        Intent intent = new Intent();
        for (int i = 0; i < extras.length; i += 2) {
            String key = (String) extras[i];
            Object value = extras[i + 1];
            if (value instanceof Integer) {
                intent.putExtra(key, (Integer) value);
            } else if (value instanceof Boolean) {
                intent.putExtra(key, (Boolean) value);
            } else if (value instanceof Bundle) {
                intent.putExtra(key, (Bundle) value);
            } else if (value instanceof String) {
                intent.putExtra(key, (String) value);
            } else {
                intent.putExtra(key, (Serializable) value);
            }
        }
        return intent;
    }

    /** Drags the list down from its top and lets go: a pull to refresh. */
    public static void pull(ListView list) throws Exception {
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, actions[i], 100, 10 + 300 * i, 0));
        }
        settle();
    }

    /** Lets delayed posts and the callbacks of requests (refused: no backend runs) reach the main thread. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Opens the screen with the intent's extras, lets it settle and checks that it stays RESUMED. */
    public static <T extends Activity> T assertOpens(Class<T> type, Intent intent) throws Exception {
        storeLoginUser();
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        assertFalse(type.getSimpleName() + " finished", activity.isFinishing());
        assertEquals(type.getSimpleName(), Stage.RESUMED,
                ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(activity));
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content.getChildCount() > 0) {
            View root = content.getChildAt(0);
            assertBelowBar(type.getSimpleName() + "'s content", root, root.getPaddingTop());
        }
        return activity;
    }

    /** Fails where the view's top, plus the offset, lies under the action bar that its window shows. */
    private static void assertBelowBar(String name, View view, int offset) {
        View bar = view.getRootView().findViewById(androidx.appcompat.R.id.action_bar_container);
        for (ViewParent parent = view.getParent(); bar != null && parent != null; parent = parent.getParent()) {
            bar = parent == bar ? null : bar;
        }
        if (bar != null && bar.isShown()) {
            int[] at = new int[2];
            int[] barAt = new int[2];
            view.getLocationInWindow(at);
            bar.getLocationInWindow(barAt);
            assertTrue(name + " lies under the action bar", at[1] + offset >= barAt[1] + bar.getHeight());
        }
    }

    /** A first start: no stored user. */
    public static void forgetUsers() throws Exception {
        SystemConfig.getInstance().initLoginedUser(null);
        if (DbHelper.getDao().isTableExist(LoginUser.class)) {
            DbHelper.getDao().delete(LoginUser.class);
        }
    }

    /** Every text that the latest dialog shows. */
    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? "" : texts(dialog.getWindow().getDecorView());
    }

    /** Home → 专项任务 (ZxMainActivity) → the tile of that name: the screen it opens, settled. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T tile(Activity home, String name) throws Exception {
        tap(home.findViewById(R.id.zxrw_btn));
        Activity zx = next(home);
        RecyclerView grid = zx.findViewById(R.id.recycler_view);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView label = grid.getChildAt(i).findViewById(R.id.menu_name);
            if (name.equals(label.getText().toString())) {
                tap(label);
            }
        }
        return (T) next(zx);
    }

    /** Shows page n of the TabMainActivity and gives the list of its fragment of that class. */
    public static ListView page(Activity tab, int n, Class<?> type) throws InterruptedException {
        ((ViewPager) tab.findViewById(R.id.viewPager)).setCurrentItem(n);
        settle();
        for (Fragment fragment : ((FragmentActivity) tab).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.requireView().findViewById(R.id.supervised_list_view);
            }
        }
        throw new AssertionError("no page " + n);
    }

    /** The rows of a MyXListView: the adapter inside its header and footer. */
    public static ListAdapter rows(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** Taps the first row of the MyXListView that shows the text and opens the screen it starts. */
    public static Activity open(Activity tab, ListView list, String text) throws Exception {
        for (int i = 0; i < rows(list).getCount(); i++) {
            View row = rows(list).getView(i, null, list);
            ArrayList<View> found = new ArrayList<>();
            row.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                list.performItemClick(row, i + 1, i);
                return next(tab);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Checks that a person can see and press the view (shown, with a width and a height, not under the action bar), clicks it, settles. */
    public static void tap(View view) throws InterruptedException {
        String name = String.valueOf(view.getId() == View.NO_ID ? view : view.getResources().getResourceEntryName(view.getId()));
        assertTrue(name + " can't be seen", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        assertBelowBar(name, view, 0);
        view.performClick();
        settle();
    }

    /** Clicks the last shown view of the latest dialog that shows the text, then settles. */
    public static void press(String text) throws InterruptedException {
        View button = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        assertNotNull("no " + text + " in " + dialogText(), button);
        button.performClick();
        settle();
    }

    /** The last shown view under the root that shows the text, or null. */
    public static View find(View root, String text) {
        View found = root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())
                ? root : null;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View child = find(((ViewGroup) root).getChildAt(i), text);
            found = child != null ? child : found;
        }
        return found;
    }

    /** The first view of that type under the root, or null. */
    public static <T> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks the screen's options-menu item and settles. */
    public static void menu(Activity screen, int id) throws InterruptedException {
        shadowOf(screen).clickMenuItem(id);
        settle();
    }

    /** The options menu as the screen builds it now. */
    public static RoboMenu menu(Activity screen) {
        RoboMenu menu = new RoboMenu(screen);
        screen.onCreateOptionsMenu(menu);
        return menu;
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "|" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
