/*
 * Checks that the code tables CommonCode, AreaInfo and DimArea are filled from the backend on a
 * first login and refilled by the settings sync button. It also checks that they are left alone
 * when home opens soon after a sync, and refilled once SYNC_TIME is more than six hours old. setUp
 * clears the logged-in user and drops all three tables, so each test starts like a first install.
 * The sync runs off the main thread, so tests poll with await, which settles the main looper
 * between checks. awaitTablesFilled waits on DIM_AREA as the last table synced.
 */
package com.alrolix.supervise.gty.special201806.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.BackendRule;
import com.alrolix.supervise.gty.special201806.ScreenOpener;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.activity.MainActivity;
import com.alrolix.supervise.gty.special201806.activity.SettingActtivity;
import com.alrolix.supervise.gty.special201806.bean.AreaInfo;
import com.alrolix.supervise.gty.special201806.bean.CommonCode;
import com.alrolix.supervise.gty.special201806.bean.DimArea;
import com.alrolix.supervise.gty.special201806.utils.RegionHelper;
import com.alrolix.supervise.gty.special201806.utils.SPUtils;
import com.alrolix.supervise.gty.special201806.view.SingleSelectElement;
import com.fenrito.android.platform.db.DbHelper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/** Code-table sync: after the login of a first install, from the settings button, and what a form lists. */
@RunWith(RobolectricTestRunner.class)
public class CodeTableSyncTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void setUp() throws Exception {
        // No user is logged in at the start, so the login in each test is a first login.
        SystemConfig.getInstance().initLoginedUser(null);
        // a first install: no code tables yet
        for (Class<?> table : new Class<?>[]{CommonCode.class, AreaInfo.class, DimArea.class}) {
            DbHelper.getDao().dropTable(table);
        }
    }

    @Test
    public void loginOfFirstInstallFillsTheCodeAndAreaTables() throws Exception {
        ScreenOpener.login("13800000001", "Jc@20260101");
        awaitTablesFilled();

        // The local CommonCode count must equal the server's T_ZFPT_GGDMZ row count. The spot
        // checks then confirm the field mapping, e.g. code 9202 with content 否, group COMMON_SF
        // and priority 2.
        assertEquals(backend.store().where("T_ZFPT_GGDMZ").size(), DbHelper.getDao().findAll(CommonCode.class).size());
        CommonCode no = DbHelper.getDao().findById(CommonCode.class, "9202");
        assertEquals("否", no.getContent());
        assertEquals("COMMON_SF", no.getDmjbh());
        assertEquals(2L, no.getZxpriority());
        assertEquals("5401", DbHelper.getDao().findById(CommonCode.class, "550101").getFbh());
        // 130300 must be stored as a level 2 non-leaf area with seven rows whose AREA_PARENT is
        // its code.
        AreaInfo city = DbHelper.getDao().findById(AreaInfo.class, "130300");
        assertEquals("秦皇岛市", city.getAreaName());
        assertEquals(2, city.getLevel());
        assertFalse(city.isLeaf());
        assertEquals(7, DbHelper.getDao().selector(AreaInfo.class).where("AREA_PARENT", "=", "130300").count());
        DimArea district = DbHelper.getDao().findById(DimArea.class, "130302");
        assertEquals("海港区", district.getAreaName());
        assertEquals("秦皇岛市", district.getParentName());
        assertEquals(Integer.valueOf(3), district.getLevel());
        // getAllRegion builds the full name from the province down, giving 河北省秦皇岛市海港区 for 130302.
        assertEquals("河北省秦皇岛市海港区", RegionHelper.getAllRegion("130302"));
    }

    @Test
    public void settingsButtonRefillsTheTablesAndTheFormListsTheSyncedCodes() throws Exception {
        ScreenOpener.login("13800000001", "Jc@20260101");
        awaitTablesFilled();
        // A code that exists only locally; it must be gone after the settings sync, showing that
        // the sync replaces the table and does not merge into it.
        CommonCode local = new CommonCode();
        local.setCode("LOCAL_1");
        local.setContent("本地旧代码");
        local.setDmjbh("YJLX");
        local.setSfyx("1");
        DbHelper.getDao().saveOrUpdate(local);

        // opened as MainActivity's 个人 button opens it
        SettingActtivity setting = Robolectric.buildActivity(SettingActtivity.class).setup().get();
        setting.findViewById(R.id.sync_data).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // The progress dialog must be showing while the sync runs and be closed once the 同步完成
        // toast appears.
        await(() -> "同步完成".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(progress.isShowing());
        assertNull(DbHelper.getDao().findById(CommonCode.class, "LOCAL_1"));
        assertEquals(backend.store().where("T_ZFPT_GGDMZ").size(), DbHelper.getDao().findAll(CommonCode.class).size());

        // the feedback form's type select lists the valid YJLX codes in ZXPRIORITY order
        setting.findViewById(R.id.feedback_wrapper).performClick();
        FragmentActivity feedback = (FragmentActivity) ScreenOpener.next(setting);
        SingleSelectElement type = feedback.findViewById(R.id.comment_type);
        // Clicks each RadioDialogElement child of the select, which opens its picker under the
        // fragment tag "single".
        for (int i = 0; i < type.getChildCount(); i++) {
            if (type.getChildAt(i) instanceof SingleSelectElement.RadioDialogElement) {
                type.getChildAt(i).performClick();
            }
        }
        ScreenOpener.settle();
        DialogFragment picker = (DialogFragment) feedback.getSupportFragmentManager().findFragmentByTag("single");
        List<String> shown = new ArrayList<>();
        RecyclerView list = picker.getView().findViewById(R.id.recycler_view);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // Rows are created and bound through the adapter directly, without waiting for layout, and
        // the text of every TextView is collected in order. Expected: the 请选择 placeholder, then
        // the three valid YJLX codes by priority.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            texts(row.itemView, shown);
        }
        assertEquals(Arrays.asList("请选择", "功能建议", "问题反馈", "其他"), shown);
    }

    @Test
    public void settingsSyncThatCannotRebuildTheTablesStillClosesItsDialog() throws Exception {
        ScreenOpener.login("13800000001", "Jc@20260101");
        awaitTablesFilled();
        // a view under the code table's name: dropping it as a table fails
        DbHelper.getDao().dropTable(CommonCode.class);
        DbHelper.getDao().execNonQuery("CREATE VIEW T_ZFPT_GGDMZ AS SELECT 1 AS DMZBH");

        try {
            SettingActtivity setting = Robolectric.buildActivity(SettingActtivity.class).setup().get();
            setting.findViewById(R.id.sync_data).performClick();
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress.isShowing());
            // Only the dialog closing is awaited: the table cannot be rebuilt here, yet the dialog
            // must still close.
            await(() -> !progress.isShowing());
        } finally {
            // The view is dropped in finally, so later tests never find a view under the table's
            // name, even after a failed assertion.
            DbHelper.getDao().execNonQuery("DROP VIEW T_ZFPT_GGDMZ");
        }
    }

    @Test
    public void homeSyncsAgainOnceSixHoursHavePassed() throws Exception {
        ScreenOpener.login("13800000001", "Jc@20260101");
        awaitTablesFilled();
        // The server's copy of 9202 changes after the login sync, so a later local value of 否（新）
        // proves a new sync ran.
        backend.store().find("T_ZFPT_GGDMZ", "DMZBH", "9202").put("DMNR", "否（新）");

        // the login's sync was just now: home does not sync
        Robolectric.buildActivity(MainActivity.class).setup();
        ScreenOpener.settle();
        assertEquals("否", DbHelper.getDao().findById(CommonCode.class, "9202").getContent());

        // Moving SYNC_TIME seven hours back, past six, makes the next home screen sync and pick up
        // the changed content.
        SPUtils.setParam(RuntimeEnvironment.getApplication(), "SYNC_TIME", System.currentTimeMillis() - 7 * 3600_000L);
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> "否（新）".equals(DbHelper.getDao().findById(CommonCode.class, "9202").getContent()));
    }

    /**
     * Collects the text of every TextView under view, depth first, in child order.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Lets replies and the sync threads run until the last synced table (DIM_AREA) holds the server's rows. */
    private void awaitTablesFilled() throws Exception {
        int areas = backend.store().where("DIM_AREA").size();
        // The table is checked to exist before findAll runs. The target count is read from the
        // server once, before polling starts.
        await(() -> DbHelper.isTableExist("DIM_AREA") && DbHelper.getDao().findAll(DimArea.class).size() == areas);
    }

    private static void await(Callable<Boolean> done) throws Exception {
        // At most 30 settle rounds, stopping early once done is true; the final call asserts it,
        // then one more settle runs work queued by the last change.
        for (int i = 0; i < 30 && !done.call(); i++) {
            ScreenOpener.settle();
        }
        assertTrue("not done within the wait", done.call());
        ScreenOpener.settle();
    }
}
