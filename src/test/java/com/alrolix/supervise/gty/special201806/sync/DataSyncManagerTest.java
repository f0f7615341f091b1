/*
 * Runs DataSyncManager's sync of CommonCode against a local HTTP server whose reply is either an
 * error status or a truncated XML body, and checks that the local rows survive both. setUp points
 * the ydzf_service_url preference at the server, stores a logged-in user, empties CommonCode and
 * registers FinishListener on a fresh EventBus. tearDown unregisters the listener, stops the
 * server and clears the user. syncInBackground starts the sync on its own thread and pumps the
 * main looper until the finish event arrives.
 */
package com.alrolix.supervise.gty.special201806.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import com.alrolix.supervise.gty.special201806.ScreenOpener;
import com.alrolix.supervise.gty.special201806.SystemConfig;
import com.alrolix.supervise.gty.special201806.bean.CommonCode;
import com.alrolix.supervise.gty.special201806.event.AllSyncFinishEvent;
import com.alrolix.supervise.gty.special201806.login.LoginUser;
import com.fenrito.android.platform.db.DbHelper;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class DataSyncManagerTest {

    /** Receives the event on the main thread, as the Setting screens do. */
    public static class FinishListener {
        /**
         * Set to null before each sync, so a non-null value means that sync's event was delivered.
         */
        final AtomicReference<AllSyncFinishEvent> event = new AtomicReference<>();

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onSyncFinished(AllSyncFinishEvent e) {
            event.set(e);
        }
    }

    /** A reply that breaks off inside its second item. */
    private static final String CUT_REPLY = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<sync>\n"
            + "<table>T_ZFPT_GGDMZ</table>\n<data>\n"
            + "<data-item><data-field field=\"DMZBH\">20101</data-field><data-field field=\"DMNR\">废气</data-field></data-item>\n"
            + "<data-item><data-field field=\"DMZBH\">20102</data-field><data-fie";

    private HttpServer server;
    private final Map<String, String> query = new HashMap<>();
    private int status = 200;
    private final FinishListener listener = new FinishListener();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port; the service URL below reads the actual port
        // back from the server.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/invoke", exchange -> {
            // Decodes each name=value pair of the query, so the test can check the service, table
            // name and password the sync sent.
            for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
                int eq = pair.indexOf('=');
                query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
            byte[] body = CUT_REPLY.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/xml;charset=utf-8");
            // Every request gets CUT_REPLY with the current status. The declared length equals the
            // byte count, so the cut-off lies in the XML, not in the HTTP stream.
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("ydzf_service_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/invoke")
                .commit();

        // stored as login stores it
        LoginUser user = new LoginUser();
        user.setUserId("U1");
        user.setPhoneNum("13800000000");
        user.setDwp("dwp-1");
        user.setLoginTime(new Date());
        SystemConfig.getInstance().initLoginedUser(user);
        DbHelper.getDao().saveOrUpdate(user);

        DbHelper.getDao().createTableIfNotExist(CommonCode.class);
        DbHelper.getDao().delete(CommonCode.class);
        ScreenOpener.freshEventBus();
        EventBus.getDefault().register(listener);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(listener);
        server.stop(0);
        SystemConfig.getInstance().initLoginedUser(null);
    }

    /** The rows of a table whose request fails or whose reply breaks off stay as they were. */
    @Test
    public void keepsTheLocalRowsWhenTheRequestFailsOrTheReplyBreaksOff() throws Exception {
        CommonCode kept = new CommonCode();
        kept.setCode("LOCAL_1");
        DbHelper.getDao().saveOrUpdate(kept);
        // The same local row is checked after a 500 reply and after a 200 reply with the truncated
        // body; in both cases exactly one row, LOCAL_1, must remain.
        for (int reply : new int[]{500, 200}) {
            status = reply;
            listener.event.set(null);
            syncInBackground();

            assertEquals("DATASYNC_REQUEST", query.get("service"));
            assertEquals("T_ZFPT_GGDMZ", query.get("tableName"));
            // The password parameter must carry the dwp value of the user stored in setUp.
            assertEquals("dwp-1", query.get("password"));
            List<CommonCode> codes = DbHelper.getDao().findAll(CommonCode.class);
            assertEquals(1, codes.size());
            assertEquals("LOCAL_1", codes.get(0).getCode());
        }
    }

    /** Runs the sync on a worker thread, as the screens do, and waits for AllSyncFinishEvent. */
    private void syncInBackground() throws InterruptedException {
        new Thread(() -> DataSyncManager.getInstance().syncTable(CommonCode.class)).start();
        // Up to 1000 rounds of idling the main looper, where the MAIN-mode event is delivered,
        // then sleeping 10 ms. That is about 10 s in all, as the failure message says.
        for (int i = 0; i < 1000 && listener.event.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no AllSyncFinishEvent within 10 s", listener.event.get());
    }
}
