/*
 * Stand-in for xUtils 3 (org.xutils.x): written for this project from its callers, not taken
 * from the library.
 */
package org.xutils;

import android.app.Application;

/**
 * Entry point: the application set at start-up and the shared HTTP manager.
 */
public final class x {

    private static Application sApp;
    private static HttpManager sHttpManager;

    private x() {
    }

    public static Application app() {
        return sApp;
    }

    public static synchronized HttpManager http() {
        if (sHttpManager == null) {
            sHttpManager = new HttpManager();
        }
        return sHttpManager;
    }

    public static class Ext {

        private Ext() {
        }

        /**
         * Called once from Application.onCreate.
         */
        public static void init(Application app) {
            sApp = app;
        }
    }
}
