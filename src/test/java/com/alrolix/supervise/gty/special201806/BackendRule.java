package com.alrolix.supervise.gty.special201806;

import android.app.Activity;

import org.junit.rules.ExternalResource;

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

    /** Logs in as the first seed user through LoginActivity and opens the home screen that login starts. */
    public Activity home() throws Exception {
        return ScreenOpener.next(ScreenOpener.login("13800000001", "Jc@20260101"));
    }
}
