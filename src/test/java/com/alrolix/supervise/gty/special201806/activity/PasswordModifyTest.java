/*
 * Tests PasswordModifyActivity reached the way a user reaches it: no stored user, then a login
 * with the second seed user's initial password, which raises a non-cancelable dialog whose
 * positive button clears the password field and opens the change screen. One test changes the
 * password, then logs in again on the same LoginActivity to check that the old password is refused
 * and the new one opens MainActivity. The other types a series of inputs and checks which rule
 * message shows and whether the change button is enabled. The backend's store shows what the
 * server side kept after each attempt.
 */
package com.alrolix.supervise.gty.special201806.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.BackendRule;
import com.alrolix.supervise.gty.special201806.ScreenOpener;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.login.LoginActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PasswordModifyTest {

    @Rule
    public final BackendRule backend = new BackendRule();
    /**
     * Set by openFromWeakLogin and reused by loginAgain, so the later logins run on the screen the
     * first login left behind.
     */
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        // Clearing the stored user makes each test begin as a first start, so the login screen and
        // the forced dialog appear the same way in both tests.
        ScreenOpener.forgetUsers();
    }

    /** Logs in with the initial password; the forced dialog's button opens PasswordModify. */
    private PasswordModifyActivity openFromWeakLogin() throws Exception {
        login = ScreenOpener.login("13800000002", "qhdc123.");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ScreenOpener.settle();
        // The dialog's button empties the password field, which is why loginAgain types the
        // password again.
        assertEquals("", ((TextView) login.findViewById(R.id.password_input)).getText().toString());
        return (PasswordModifyActivity) ScreenOpener.next(login);
    }

    /**
     * All three fields are set on every call; the screen's checks react to the texts as the last
     * setText leaves them.
     */
    private static void type(PasswordModifyActivity screen, String old, String new1, String new2) {
        ((EditText) screen.findViewById(R.id.set_keyword_old)).setText(old);
        ((EditText) screen.findViewById(R.id.set_keyword_new1)).setText(new1);
        ((EditText) screen.findViewById(R.id.set_keyword_new2)).setText(new2);
    }

    private static String shown(PasswordModifyActivity screen, int id) {
        TextView view = screen.findViewById(id);
        // A hidden message counts as "", so an expected "" passes both when the view is gone and
        // when it shows no text.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    private void loginAgain(String password) throws Exception {
        ((EditText) login.findViewById(R.id.password_input)).setText(password);
        // performClick runs the listener even on a disabled view, so the enabled state is asserted
        // on its own before the click.
        assertTrue(login.findViewById(R.id.login_btn).isEnabled());
        login.findViewById(R.id.login_btn).performClick();
        ScreenOpener.settle();
    }

    @Test
    public void weakPasswordIsChangedAndOnlyTheNewOneLogsIn() throws Exception {
        PasswordModifyActivity screen = openFromWeakLogin();
        assertFalse(screen.findViewById(R.id.set_keyword_btn).isEnabled());
        type(screen, "qhdc123.", "Ln#20261217", "Ln#20261217");
        assertTrue(screen.findViewById(R.id.set_keyword_btn).isEnabled());
        screen.findViewById(R.id.set_keyword_btn).performClick();
        ScreenOpener.settle();
        assertTrue(ScreenOpener.dialogText(), ScreenOpener.dialogText().contains("修改成功"));
        // The store holds the new password, which shows the change request reached the backend and
        // was applied there.
        assertEquals("Ln#20261217", backend.store().find("USER", "YHSJH", "13800000002").get("YHMM"));
        String query = backend.last("MODIFY_USER_PASSWORD_NEW").query; // the passwords go in the body, not the address
        assertFalse(query, query.contains("oldPass") || query.contains("newPass"));
        // The locally stored login user is updated too, so later checks against the local password
        // use the new one.
        assertEquals("Ln#20261217", SystemConfig.getInstance().getLoginedUser().getPassword());
        clickDialogButton("确定");
        // The success dialog's 确定 button finishes the change screen, leaving the LoginActivity
        // held in login on top.
        assertTrue(screen.isFinishing());

        loginAgain("qhdc123.");
        // The refusal of the old password comes as a dialog, and no screen is started after it.
        assertTrue(ScreenOpener.dialogText(), ScreenOpener.dialogText().contains("手机号或密码错误"));
        assertNull(shadowOf(login).getNextStartedActivity());
        loginAgain("Ln#20261217");
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * findViewsWithText matches views whose text contains the given text, ignoring case, so the
     * message view may match too; only the first visible Button among them is clicked.
     */
    private static void clickDialogButton(String text) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (view instanceof Button && view.getVisibility() == View.VISIBLE) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    @Test
    public void theFormRulesGateTheButton() throws Exception {
        PasswordModifyActivity screen = openFromWeakLogin();
        View button = screen.findViewById(R.id.set_keyword_btn);
        type(screen, "qhdc123", "Ab#12345", "Ab#12345");
        assertEquals("原密码错误", shown(screen, R.id.msg_old_password_error));
        assertFalse(button.isEnabled());
        type(screen, "qhdc123.", "Ab#1234", "Ab#1234");
        assertEquals("", shown(screen, R.id.msg_old_password_error));
        assertEquals(screen.getString(R.string.msg_new_password_length_error), shown(screen, R.id.msg_new_password_error));
        assertFalse(button.isEnabled());
        type(screen, "qhdc123.", "Ab#1234567890abcd", "Ab#1234567890abcd");
        assertEquals(screen.getString(R.string.msg_new_password_length_error), shown(screen, R.id.msg_new_password_error));
        type(screen, "qhdc123.", "Abc12345", "Abc12345");
        assertEquals(screen.getString(R.string.msg_new_password_mix_error), shown(screen, R.id.msg_new_password_error));
        assertFalse(button.isEnabled());
        type(screen, "qhdc123.", "Ab#12345", "Ab#12346");
        assertEquals("", shown(screen, R.id.msg_new_password_error));
        assertEquals(screen.getString(R.string.msg_new_password_same_error), shown(screen, R.id.msg_new_password_error2));
        assertFalse(button.isEnabled());
        // A new password equal to the old one passes every rule in the form, so the button
        // enables; the refusal only comes after the click, as a toast, and the stored password
        // stays as it was.
        type(screen, "qhdc123.", "qhdc123.", "qhdc123.");
        assertEquals("", shown(screen, R.id.msg_new_password_error2));
        assertTrue(button.isEnabled());
        button.performClick();
        ScreenOpener.settle();
        assertEquals("新旧密码相同", ShadowToast.getTextOfLatestToast());
        assertEquals("qhdc123.", backend.store().find("USER", "YHSJH", "13800000002").get("YHMM"));
    }
}
