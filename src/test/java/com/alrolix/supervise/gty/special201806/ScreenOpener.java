package com.alrolix.supervise.gty.special201806;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.alrolix.supervise.gty.special201806.login.LoginUser;
import com.fenrito.android.platform.db.DbHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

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

    /** Opens the screen with the intent's extras and checks that it reached RESUMED. */
    public static <T extends Activity> T assertOpens(Class<T> type, Intent intent) throws Exception {
        storeLoginUser();
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(type.getSimpleName() + " finished", activity.isFinishing());
        assertEquals(type.getSimpleName(), Stage.RESUMED,
                ActivityLifecycleMonitorRegistry.getInstance().getLifecycleStageOf(activity));
        return activity;
    }
}
