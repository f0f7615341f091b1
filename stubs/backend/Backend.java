/*
 * Backend stand-in: a small HTTP server on loopback that answers the app's requests
 * (POST <url>/supervise/invoke?service=<ServiceType name>&...) from stored data. It is no part of the
 * app; tests and tries start it in the same JVM and point the preference ydzf_service_url at url().
 * The data of every file in stubs/backend/data is loaded into a Store at start; modules (one class a
 * part of the program) register the services that they answer.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Backend {

    /** What answers one service. */
    public interface Service {
        Object handle(Request request) throws Exception;
    }

    /** The services of one part of the program. */
    public interface Module {
        void register(Backend backend);
    }

    /** Every part's module; a part adds its own line. */
    private static final Module[] MODULES = {
            new BaseModule(),
            new PersonModule(),
            new ManualModule(),
            new CommitmentModule(),
            new PhotoModule(),
            new DcModule(),
            new TpfModule(),
            new GlModule(),
            new MgdModule(),
            new ZwrModule(),
            new VocsModule(),
            new PartyModule(),
            new WorkModule(),
            new SlwModule(),
            new GylyModule(),
            new MapModule(),
            new QueryModule(),
            new HcModule(),
    };

    public static final File DATA_DIR = new File("stubs/backend/data");

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Map<String, Service> services = new HashMap<>();
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    private final Store store;
    private HttpServer server;

    public Backend() throws IOException {
        store = new Store(DATA_DIR);
        for (Module module : MODULES) {
            module.register(this);
        }
    }

    public void on(String service, Service handler) {
        services.put(service, handler);
    }

    public Store store() {
        return store;
    }

    /** Every request served so far, in order. */
    public List<Request> requests() {
        return requests;
    }

    /** Starts listening on loopback; port 0 takes a free one. */
    public Backend start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/supervise/invoke", this::invoke);
        server.createContext("/supervise/files/", this::file);
        server.createContext("/supervise/", this::page);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/supervise";
    }

    /** The service URL the app is given (ends in /invoke). */
    public String url() {
        return baseUrl() + "/invoke";
    }

    private void invoke(HttpExchange exchange) throws IOException {
        Object reply;
        try {
            Request request = new Request(exchange, this);
            requests.add(request);
            Service service = services.get(request.get("service"));
            reply = service == null ? Reply.fail("未知服务：" + request.get("service")) : service.handle(request);
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.fail("服务异常：" + e);
        }
        if (reply instanceof Reply.Raw) {
            Reply.Raw raw = (Reply.Raw) reply;
            if (raw.fileName != null) {
                exchange.getResponseHeaders().set("Content-Disposition", "attachment; filename*=UTF-8''"
                        + URLEncoder.encode(raw.fileName, StandardCharsets.UTF_8).replace("+", "%20"));
            }
            send(exchange, 200, raw.contentType, raw.body);
        } else {
            send(exchange, 200, "application/json;charset=utf-8",
                    GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Serves a stored file back by the link that Store.saveFile gave. */
    private void file(HttpExchange exchange) throws IOException {
        // <stored name>[/<name shown>]: a renamed photo's link ends in its new name
        String name = exchange.getRequestURI().getPath().substring("/supervise/files/".length()).split("/")[0];
        File file = store.file(name);
        if (file == null) {
            send(exchange, 404, "text/plain", new byte[0]);
        } else {
            send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
        }
    }

    /** Serves a web page of the site (…/supervise/<path>) from data/pages/<path>. */
    private void page(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/supervise/".length());
        File file = new File(new File(DATA_DIR, "pages"), path);
        if (path.contains("..") || !file.isFile()) {
            send(exchange, 404, "text/plain", new byte[0]);
        } else {
            send(exchange, 200, path.endsWith(".html") ? "text/html;charset=utf-8" : "application/octet-stream",
                    Files.readAllBytes(file.toPath()));
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
