/*
 * Checks the special-task grid reached from the home screen. One test checks the count badges on
 * the tiles, and another checks that each tile starts a tab screen with the right task type and
 * title, or a web page. A last test checks the tabs and the 新增 menu item of the 督查 screen. tile
 * finds a grid tile by its label and returns its name view together with its badge.
 */
package com.alrolix.supervise.gty.special201806.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.BackendRule;
import com.alrolix.supervise.gty.special201806.ScreenOpener;
import com.alrolix.supervise.gty.special201806.TabMainActivity;
import com.alrolix.supervise.gty.special201806.WebActivity;
import com.alrolix.supervise.gty.special201806.fragment.TaskType;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;


/** The special-task grid (ZxMainActivity), opened from the home screen after a login. */
@RunWith(RobolectricTestRunner.class)
public class ZxMainTest {

    /**
     * JUnit builds a new instance for each test, so each test logs in afresh.
     */
    @Rule
    public final BackendRule backend = new BackendRule();

    private Activity zxMain() throws Exception {
        Activity main = backend.home();
        ScreenOpener.tap(main.findViewById(R.id.zxrw_btn));
        return ScreenOpener.next(main);
    }

    /** The tile with that label: its name view and its count badge. */
    private TextView[] tile(Activity zx, String label) {
        RecyclerView grid = zx.findViewById(R.id.recycler_view);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView name = grid.getChildAt(i).findViewById(R.id.menu_name);
            if (label.equals(name.getText().toString())) {
                return new TextView[]{name, grid.getChildAt(i).findViewById(R.id.menu_num)};
            }
        }
        throw new AssertionError("no tile " + label);
    }

    @Test
    public void tilesShowTheOpenTaskCounts() throws Exception {
        Activity zx = zxMain();

        // Label and expected badge text for each tile that shows a count.
        String[][] counts = {{"散乱污专项", "2"}, {"工业炉窑专项", "1"}, {"VOCs专项", "1"}, {"攻坚任务核查", "1"}};
        for (String[] count : counts) {
            assertEquals(count[0], View.VISIBLE, tile(zx, count[0])[1].getVisibility());
            assertEquals(count[0], count[1], tile(zx, count[0])[1].getText().toString());
        }
        // A tile not listed among the counts has its badge hidden.
        assertEquals(View.GONE, tile(zx, "煤改气专项")[1].getVisibility());
        // Twelve tiles: the ten that open tab screens and the two web tiles in
        // eachTileOpensItsScreen.
        assertEquals(12, ((RecyclerView) zx.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void eachTileOpensItsScreen() throws Exception {
        Activity zx = zxMain();
        // Each triple holds a tile label, the TaskType it must pass and the title the opened
        // screen shows.
        Object[][] tiles = {{"散乱污专项", TaskType.SLW, "散乱污"}, {"重污染天气应急", TaskType.ZWRYJ, "重污染天气应急"},
                {"工业炉窑专项", TaskType.GYLY, "工业炉窑"}, {"煤改气专项", TaskType.MGQ, "煤改气"},
                {"煤改电专项", TaskType.MGD, "煤改电"}, {"VOCs专项", TaskType.VOCS, "VOCs专项"},
                {"锅炉综合整治", TaskType.GL, "锅炉综合整治"}, {"攻坚任务核查", TaskType.ZWRJG, "攻坚任务核查"},
                {"碳排放专项", TaskType.TPF, "碳排放"}, {"碳排放整改核查", TaskType.TPFZGHC, "碳排放整改核查"}};
        for (Object[] tile : tiles) {
            tile(zx, (String) tile[0])[0].performClick();
            // peek leaves the intent queued for ScreenOpener.next to open.
            Intent intent = shadowOf(zx).peekNextStartedActivity();
            assertEquals(TabMainActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(tile[1], intent.getSerializableExtra("TaskType"));
            AppCompatActivity tab = (AppCompatActivity) ScreenOpener.next(zx);
            assertFalse(tab.isFinishing());
            // The title sits in the action bar's custom view, not in its title.
            assertEquals(tile[2], ((TextView) tab.getSupportActionBar().getCustomView()).getText().toString());
            TabLayout tabs = tab.findViewById(R.id.tabLayout);
            List<String> titles = new ArrayList<>();
            for (int i = 0; i < tabs.getTabCount(); i++) {
                titles.add(String.valueOf(tabs.getTabAt(i).getText()));
            }
            // Every task type gets the same four tabs.
            assertEquals("[待检查, 待确认, 已退回, 已检查]", titles.toString());
        }
        for (String web : new String[]{"异常高值区排查", "自动监控线索核查"}) {
            tile(zx, web)[0].performClick();
            // get consumes the intent, so the web screen is not opened and the next click is
            // checked on its own.
            Intent intent = shadowOf(zx).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
            // Both web tiles open the same page; only menuName tells them apart.
            assertEquals("powerapp/pages/pgoverment/file/fileList/fileList", intent.getStringExtra("url"));
            assertEquals(web, intent.getStringExtra("menuName"));
        }
    }

    @Test
    public void superviseTabsFromHome() throws Exception {
        Activity main = backend.home();
        main.findViewById(R.id.supervise).performClick();
        TabMainActivity tab = (TabMainActivity) ScreenOpener.next(main);
        TabLayout tabs = tab.findViewById(R.id.tabLayout);
        assertEquals(5, tabs.getTabCount());
        assertEquals("任务", String.valueOf(tabs.getTabAt(0).getText()));
        // Item 31 is the item PickersTest clicks to open a new form.
        assertEquals("新增", String.valueOf(shadowOf(tab).getOptionsMenu().findItem(31).getTitle()));
    }
}
