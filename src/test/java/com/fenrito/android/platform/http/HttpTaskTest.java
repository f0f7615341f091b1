/*
 * Each test starts a JDK HttpServer on a free loopback port. Its /invoke handler decodes the
 * request's query string and form body into the query and form maps, then answers with whatever
 * JSON is in reply. Requests go out through HttpTask.executePost, and the callbacks store their
 * results in AtomicReferences. await idles the main looper until a reference is filled. The tests
 * cover request signing, delivery of a JSON object and of an entity list, and the error path. On
 * that path a connection to a closed port must reach onError and leave a MessageDialog on screen.
 */
package com.fenrito.android.platform.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenrito.android.platform.dialog.MessageDialog;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class HttpTaskTest {

    /**
     * Elements of the reply's data array are filled into these fields by matching names; the class
     * has no setters.
     */
    public static class Item {
        String name;
        int count;
    }

    private HttpServer server;
    /**
     * The handler writes these maps on a server thread; the test reads them only after await has
     * seen the reply.
     */
    private final Map<String, String> query = new HashMap<>();
    private final Map<String, String> form = new HashMap<>();
    /**
     * reply must be set before each request is sent, because the handler reads it on every call.
     */
    private String reply;

    @Before
    public void startServer() throws Exception {
        // Port 0 makes the system choose a free port; url() then reads the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/invoke", exchange -> {
            // The raw query is passed in still encoded, so parse can split it on & before
            // decoding. Encoded & and = inside a value therefore survive intact.
            parse(exchange.getRequestURI().getRawQuery(), query);
            parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), form);
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
            // The exact body length is declared before any bytes are written, and the try block
            // closes the stream, which ends the exchange.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void signsQueryParametersAndDeliversJsonObject() throws Exception {
        reply = "{\"result\":\"1\",\"data\":{\"id\":7}}";
        ParamsWrapper params = new ParamsWrapper().setUri(url());
        params.addQueryStringParameter("service", "LOGIN_ZX_NEW");
        params.addQueryStringParameter("userid", "mobile");
        // The space, the & and the non-ASCII text test the encoding: the server must decode
        // exactly this value.
        params.addQueryStringParameter("area", "城区 A&B");
        // A body parameter has to arrive in the form body, never in the query string.
        params.addBodyParameter("remark", "备注 1&x=2");

        final AtomicReference<JSONObject> result = new AtomicReference<>();
        new HttpTask().executePost(params, new ResponseProcessor<JSONObject>() {
            @Override
            public void onSuccessTyped(JSONObject value) {
                result.set(value);
            }
        });
        await(result);

        assertEquals(7, result.get().getJSONObject("data").getInt("id"));
        assertEquals("城区 A&B", query.get("area"));
        assertEquals("备注 1&x=2", form.get("remark"));
        // names in order: area, service, userid, each followed by its value
        assertEquals(md5("area城区 A&BserviceLOGIN_ZX_NEWuseridmobile"), query.get("_request_sign"));
    }

    @Test
    public void deliversEntityListAndShowsDialogWhenRefused() throws Exception {
        reply = "{\"result\":\"1\",\"data\":[{\"name\":\"a\",\"count\":1},{\"name\":\"b\",\"count\":2}]}";
        // With an Activity the task has a window to show its dialog on. setup() drives the
        // activity to the resumed state first.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        final AtomicReference<List<Item>> items = new AtomicReference<>();
        new HttpTask(activity).executePost(new ParamsWrapper().setUri(url()), new ResponseProcessor<List<Item>>() {
            @Override
            public String optKey() {
                return "data";
            }

            @Override
            public void onSuccessTyped(List<Item> value) {
                items.set(value);
            }
        });
        await(items);
        assertEquals(2, items.get().size());
        assertEquals("b", items.get().get(1).name);
        assertEquals(2, items.get().get(1).count);

        int closedPort;
        // Binding port 0 reserves a free port, and closing the socket leaves nothing listening
        // there, so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        final AtomicReference<Throwable> error = new AtomicReference<>();
        final AtomicReference<Object> success = new AtomicReference<>();
        new HttpTask(activity).executePost(new ParamsWrapper().setUri("http://127.0.0.1:" + closedPort + "/invoke"),
                new ResponseProcessor<JSONObject>() {
                    @Override
                    public void onSuccessTyped(JSONObject value) {
                        success.set(value);
                    }

                    @Override
                    public void onError(Throwable throwable, boolean b) {
                        error.set(throwable);
                        // Calling super keeps the default error handling; the test later expects
                        // the dialog it shows.
                        super.onError(throwable, b);
                    }
                });
        await(error);
        assertTrue(error.get() instanceof java.net.ConnectException);
        assertNull(success.get());

        // The error handling is expected to have shown a MessageDialog that is still open and
        // carries the fixed service-unavailable message.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MessageDialog);
        assertTrue(dialog.isShowing());
        assertTrue(hasText(dialog.getWindow().getDecorView(), "服务不可用，请稍后再试"));
    }

    private String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/invoke";
    }

    /**
     * Runs up to 1000 rounds of idling the main looper and sleeping 10 ms, about 10 s in all.
     * Callbacks are seen only once the looper runs. If the reference is still null at the end, the
     * assertion fails with the message.
     */
    private static void await(AtomicReference<?> ref) throws InterruptedException {
        for (int i = 0; i < 1000 && ref.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no reply within 10 s", ref.get());
    }

    /**
     * Walks the view tree depth-first and returns true at the first TextView whose text equals the
     * given text exactly.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A null or empty input adds nothing, as when a request has no body. Every &-separated pair
     * must contain '='. Name and value are URL-decoded as UTF-8, and a repeated name keeps its
     * last value.
     */
    private static void parse(String encoded, Map<String, String> into) throws java.io.UnsupportedEncodingException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            assertFalse(eq < 0);
            into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /**
     * Copies the stream in chunks of up to 4096 bytes until read returns -1.
     */
    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }

    /**
     * Returns the digest as lower-case hex, two digits per byte: 32 characters for MD5's 16 bytes.
     */
    private static String md5(String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
