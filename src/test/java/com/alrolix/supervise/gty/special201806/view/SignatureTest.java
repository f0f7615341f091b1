/*
 * Robolectric tests of the 签字 popup on a new 督查 form. form() logs in and walks from home to a new
 * form, and openSign shows the popup. Each test then either draws a stroke on the SimpleSignView
 * with raw touch events or leaves the board blank before pressing the view with id 3. The checks
 * cover the popup, the form's evidence collection, the evidences_qz tile count against the count
 * taken beforehand, and the folder that SignPopWindow.getDefaultSavePath names.
 */
package com.alrolix.supervise.gty.special201806.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alrolix.supervise.gty.special201806.BackendRule;
import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.ScreenOpener;
import com.alrolix.supervise.gty.special201806.bean.Evidence;
import com.alrolix.supervise.gty.special201806.dc.SuperviseActivity;
import com.alrolix.supervise.gty.special201806.view.signature.SignPopWindow;
import com.alrolix.supervise.gty.special201806.view.signature.SimpleSignView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The signature popup of the 督查 form (home 督查 → 新增 → 签字): a drawn name becomes a PNG on the form. */
@RunWith(RobolectricTestRunner.class)
public class SignatureTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    private SuperviseActivity form() throws Exception {
        Activity main = backend.home();
        // The supervise button on home opens the tab, whose menu then starts the new form.
        main.findViewById(R.id.supervise).performClick();
        Activity tab = ScreenOpener.next(main);
        shadowOf(tab).clickMenuItem(31); // 新增
        return (SuperviseActivity) ScreenOpener.next(tab);
    }

    /** Taps 签字 and returns the popup it shows. */
    private PopupWindow openSign(SuperviseActivity form) throws Exception {
        form.findViewById(R.id.signature).performClick();
        ScreenOpener.settle();
        // The popup is found as the latest one Robolectric recorded, and it must be showing.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    public static void touch(View view, int action, float x, float y) {
        // Down time and event time are both the current uptime, and the meta state is 0.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void drawnSignatureIsSavedAndShownOnTheForm() throws Exception {
        SuperviseActivity form = form();
        ViewGroup signs = form.findViewById(R.id.evidences_qz);
        // The tile count before signing is kept, so the check is relative to any tiles the new
        // form already has.
        int tiles = signs.getChildCount();
        PopupWindow popup = openSign(form);
        SimpleSignView board = ScreenOpener.find(popup.getContentView(), SimpleSignView.class);
        // A down, two moves and an up draw one stroke of three segments, from (100,100) through
        // (200,160) and (300,120) to (320,200).
        touch(board, MotionEvent.ACTION_DOWN, 100, 100);
        touch(board, MotionEvent.ACTION_MOVE, 200, 160);
        touch(board, MotionEvent.ACTION_MOVE, 300, 120);
        touch(board, MotionEvent.ACTION_UP, 320, 200);
        ScreenOpener.settle(); // the word is taken after the pen rests
        popup.getContentView().findViewById(3).performClick(); // 确定
        ScreenOpener.settle();

        assertFalse(popup.isShowing());
        // Exactly one evidence is held, and its local path names a non-empty .png in the default
        // save folder; the folder is compared with a slash added, so getDefaultSavePath ends in
        // one.
        assertEquals(1, form.getMCurEvidences().size());
        Evidence sign = form.getMCurEvidences().valueAt(0);
        File png = new File(sign.getLocalPath());
        assertTrue(png.getPath(), png.isFile() && png.length() > 0 && png.getName().endsWith(".png"));
        assertEquals(SignPopWindow.getDefaultSavePath(form), png.getParent() + "/");
        assertEquals(tiles + 1, signs.getChildCount());
    }

    @Test
    public void emptyBoardIsRefused() throws Exception {
        SuperviseActivity form = form();
        ViewGroup signs = form.findViewById(R.id.evidences_qz);
        int tiles = signs.getChildCount();
        PopupWindow popup = openSign(form);
        popup.getContentView().findViewById(3).performClick(); // 确定 on an empty board
        ScreenOpener.settle();

        // A blank board does not finish the form, adds no evidence or tile, and leaves the save
        // folder uncreated.
        assertFalse(form.isFinishing());
        assertEquals(0, form.getMCurEvidences().size());
        assertEquals(tiles, signs.getChildCount());
        assertFalse(new File(SignPopWindow.getDefaultSavePath(form)).exists());
    }
}
