package com.alrolix.supervise.gty.special201806.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrolix.supervise.gty.special201806.ScreenOpener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/**
 * A try, not part of the test run: {@code mvn -B -ntp test -Dtest=LoginTry} starts the backend stand-in and
 * LoginActivity under Robolectric and prints what the screen holds; with {@code -Dphone=… -Dpassword=…} it also
 * logs in and prints the screen that login opens, or
 * the dialog it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTry {

    @Test
    public void showLoginScreen() throws Exception {
        Backend backend = ScreenOpener.startBackend();
        try {
            String phone = System.getProperty("phone");
            Activity login = phone == null ? Robolectric.buildActivity(LoginActivity.class).setup().get()
                    : ScreenOpener.login(phone, System.getProperty("password", ""));
            print(login);
            if (phone != null && shadowOf(login).peekNextStartedActivity() != null) {
                print(ScreenOpener.next(login));
            } else if (phone != null && ShadowDialog.getLatestDialog() != null) {
                System.out.println("== dialog ==");
                print(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "");
            }
        } finally {
            backend.stop();
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        try {
            id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            // no id, or one made at run time
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println(indent + view.getClass().getSimpleName() + " " + id + ": \"" + text.getText() + "\""
                    + (text.getText().length() == 0 && text.getHint() != null ? " (hint \"" + text.getHint() + "\")" : "")
                    + (view.isEnabled() ? "" : " (disabled)"));
        } else if (!id.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + " " + id);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
