/*
 * Checks that the location upload service started by the home screen stores one POSITION row per
 * run on the backend. It also checks that a row the backend could not take is sent again when the
 * home screen next opens. setUp writes stub coordinates into the default preferences before
 * backend.home(), so the service reads them. Each test then takes the queued service intent and
 * runs it by hand through runStartedService.
 */
package com.alrolix.supervise.gty.special201806.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.alrolix.supervise.gty.special201806.BackendRule;
import com.alrolix.supervise.gty.special201806.ScreenOpener;
import com.alrolix.supervise.gty.special201806.activity.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;


import java.util.List;
import java.util.Map;

/** The position upload that the home screen starts after a login. */
@RunWith(RobolectricTestRunner.class)
public class UploadLocationTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void setUp() throws Exception {
        // Written with commit so the values are saved before home starts the service; the stored
        // JD and WD must equal these exact strings.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("stub_location_latitude", "39.93").putString("stub_location_longitude", "119.6").commit();
        backend.home();
    }

    /** Runs the service that MainActivity started, as the system would. */
    private static ServiceController<UploadLocationService> runStartedService() throws Exception {
        // Takes the next intent queued by startService; checking its component first fails plainly
        // if home started a different service.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UploadLocationService.class.getName(), intent.getComponent().getClassName());
        ServiceController<UploadLocationService> service =
                Robolectric.buildService(UploadLocationService.class, intent).create().startCommand(0, 1);
        ScreenOpener.settle();
        return service;
    }

    @Test
    public void serviceSendsThePosition() throws Exception {
        runStartedService().destroy();
        List<Map<String, Object>> rows = backend.store().where("POSITION");
        assertEquals(1, rows.size());
        assertEquals("U0001", rows.get(0).get("yhid"));
        assertEquals("119.6", rows.get(0).get("JD"));
        assertEquals("39.93", rows.get(0).get("WD"));
        // The send time must have the shape yyyy-MM-dd HH:mm:ss: a four-digit year, then two-digit
        // fields.
        assertTrue(String.valueOf(rows.get(0).get("SCSJ")).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    /** A position the server did not take is sent when the home screen opens again. */
    @Test
    public void failedPositionIsSentLater() throws Exception {
        // With the backend down the service's send fails, so the single row can only come from the
        // freshly built MainActivity once the backend is back.
        backend.stop();
        runStartedService().destroy();
        backend.start();
        Robolectric.buildActivity(MainActivity.class).setup();
        ScreenOpener.settle();
        List<Map<String, Object>> rows = backend.store().where("POSITION");
        assertEquals(1, rows.size());
        assertEquals("U0001", rows.get(0).get("yhid"));
    }
}
