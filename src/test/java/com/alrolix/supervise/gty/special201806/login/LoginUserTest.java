/*
 * Shows that SystemConfig's logined user is the stored LoginUser with the latest login time, and
 * that saving the same user id again updates its row instead of adding one. initLoginedUser(null)
 * clears the held user, so the next getLoginedUser call picks again from the table.
 */
package com.alrolix.supervise.gty.special201806.login;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.fenrito.android.platform.db.DbHelper;
import com.fenrito.android.platform.db.SQLiteDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xutils.x;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class LoginUserTest {

    /** A user as LoginActivity builds it from the login reply. */
    private static LoginUser loggedIn(String userId, String phone, long time) {
        // Every text field is derived from the id, so the asserted values show which user was
        // picked; only the phone and the login time are passed in separately.
        LoginUser user = new LoginUser();
        user.setUserId(userId);
        user.setName("name-" + userId);
        user.setPhoneNum(phone);
        user.setLoginTime(new Date(time));
        user.setPassword("pw-" + userId);
        user.setDwp("dwp-" + userId);
        user.setJcz("jcz-" + userId);
        user.setLc("202103");
        return user;
    }

    @Test
    public void latestStoredUserIsTheLoginedUser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        x.Ext.init(app);
        SystemConfig.getInstance().initWithContext(app);
        // the DB and SystemConfig outlive a test: start from no stored and no held user
        SQLiteDao dao = DbHelper.getDao();
        dao.delete(LoginUser.class);
        SystemConfig.getInstance().initLoginedUser(null);

        // u2 is saved first but with the later time, 2000000 against 1000000, so the pick follows
        // the time and not the save order.
        dao.saveOrUpdate(loggedIn("u2", "13800000002", 2000000L));
        dao.saveOrUpdate(loggedIn("u1", "13800000001", 1000000L));

        LoginUser user = SystemConfig.getInstance().getLoginedUser();
        assertEquals("u2", user.getUserId());
        assertEquals("13800000002", user.getPhoneNum());
        assertEquals("pw-u2", user.getPassword());
        assertEquals("dwp-u2", user.getDwp());
        assertEquals("jcz-u2", user.getJcz());

        // u1 logs in again: its row is updated, not added, and it becomes the logined user
        dao.saveOrUpdate(loggedIn("u1", "13800000001", 3000000L));
        SystemConfig.getInstance().initLoginedUser(null);
        // u1's new time of 3000000 passes u2's 2000000, and a count of 2 shows that the save
        // replaced u1's row.
        assertEquals("u1", SystemConfig.getInstance().getLoginedUser().getUserId());
        assertEquals(2, dao.selector(LoginUser.class).count());
    }
}
