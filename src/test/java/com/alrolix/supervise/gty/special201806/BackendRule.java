package com.alrolix.supervise.gty.special201806;

import android.app.Activity;

import org.junit.rules.ExternalResource;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import backend.Request;
import backend.Store;

/** The backend stand-in around each test: {@code @Rule public final BackendRule backend = new BackendRule();} */
public class BackendRule extends ExternalResource {

    private Backend backend;

    @Override
    protected void before() throws Exception {
        start();
    }

    @Override
    protected void after() {
        stop();
    }

    /** Starts it on a free port and points the app at it (ScreenOpener.startBackend). */
    public void start() throws Exception {
        backend = ScreenOpener.startBackend();
    }

    public void stop() {
        if (backend != null) {
            backend.stop();
            backend = null;
        }
    }

    public Store store() {
        return backend.store();
    }

    public List<Request> requests() {
        return backend.requests();
    }

    /** The requests the stand-in got for the service, oldest first. */
    public List<Request> asked(String service) {
        List<Request> asked = new ArrayList<>();
        for (Request request : requests()) {
            if (service.equals(request.get("service"))) {
                asked.add(request);
            }
        }
        return asked;
    }

    /** The last request the stand-in got for the service, or null. */
    public Request last(String service) {
        List<Request> asked = asked(service);
        return asked.isEmpty() ? null : asked.get(asked.size() - 1);
    }

    /** Logs in as the first seed user through LoginActivity and opens the home screen that login starts. */
    public Activity home() throws Exception {
        return ScreenOpener.next(ScreenOpener.login("13800000001", "Jc@20260101"));
    }
}
