/*
 * Checks LoginActivity against the BackendRule server. The login button follows its two fields,
 * and a right password opens MainActivity and stores the user in SystemConfig and in the database.
 * A wrong password shows the server's text and keeps the screen, and a user whose getIsQianshu is
 * "0" is sent to WebMainActivity on the checkMainInfo page. setUp clears the stored users first,
 * so the one-row and no-user assertions start from empty.
 */
package com.alrolix.supervise.gty.special201806.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.BackendRule;
import com.alrolix.supervise.gty.special201806.ScreenOpener;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.WebMainActivity;
import com.alrolix.supervise.gty.special201806.activity.MainActivity;
import com.fenrito.android.platform.db.DbHelper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void setUp() throws Exception {
        // Without this, stored users and the held user would carry over between tests and break
        // the single-row count and the null-user check.
        ScreenOpener.forgetUsers();
    }

    @Test
    public void firstStartShowsLabelsAndEnablesLoginOnlyWithBothFields() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.phone_num_input);
        EditText password = login.findViewById(R.id.password_input);
        TextView button = login.findViewById(R.id.login_btn);
        assertEquals("移动执法", ((TextView) login.findViewById(R.id.app_name)).getText().toString());
        assertEquals("请输入手机号|请输入密码|登录", phone.getHint() + "|" + password.getHint() + "|" + button.getText());
        // The button is enabled only while both fields hold text; clearing the phone disables it
        // again.
        assertFalse(button.isEnabled());
        phone.setText("13800000001");
        assertFalse(button.isEnabled());
        password.setText("Jc@20260101");
        assertTrue(button.isEnabled());
        phone.setText("");
        assertFalse(button.isEnabled());
    }

    @Test
    public void rightPasswordOpensMainAndStoresTheUser() throws Exception {
        LoginActivity login = ScreenOpener.login("13800000001", "Jc@20260101");
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The login screen finishes once MainActivity has been started.
        assertTrue(login.isFinishing());
        LoginUser user = SystemConfig.getInstance().getLoginedUser();
        // In this reply the password, getDwp and the typed password are the same text, and
        // getIsQianshu is "1".
        assertEquals("U0001|13800000001|Jc@20260101|Jc@20260101|秦皇岛市第一检查组|1", user.getUserId() + "|"
                + user.getPhoneNum() + "|" + user.getPassword() + "|" + user.getDwp() + "|" + user.getJcz()
                + "|" + user.getIsQianshu());
        // One login leaves exactly one stored LoginUser row, which also carries the name from the
        // reply.
        List<LoginUser> rows = DbHelper.getDao().selector(LoginUser.class).findAll();
        assertEquals(1, rows.size());
        assertEquals("U0001|张伟|Jc@20260101", rows.get(0).getUserId() + "|" + rows.get(0).getName() + "|"
                + rows.get(0).getPassword());
    }

    @Test
    public void wrongPasswordShowsTheServerMessage() throws Exception {
        LoginActivity login = ScreenOpener.login("13800000001", "Jc@20269999");
        assertTrue(ScreenOpener.dialogText(), ScreenOpener.dialogText().contains("手机号或密码错误"));
        // A refused login starts nothing, keeps the screen open and holds no user.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertNull(SystemConfig.getInstance().getLoginedUser());
    }

    @Test
    public void unsignedCommitmentOpensCheckMainInfo() throws Exception {
        LoginActivity login = ScreenOpener.login("13800000003", "Wq#20260315");
        // next returns the started screen, which must be the web one with the page path in its url
        // extra.
        Activity web = ScreenOpener.next(login);
        assertTrue(web instanceof WebMainActivity);
        assertEquals("powerapp/pages/login/checkMainInfo", web.getIntent().getStringExtra("url"));
        assertFalse(web.isFinishing());
        assertEquals("0", SystemConfig.getInstance().getLoginedUser().getIsQianshu());
    }
}
