/*
 * Stand-in for the Baidu map SDK (com.baidu.mapapi.BMapManager): written for this project from its
 * callers, not taken from the library.
 */
package com.baidu.mapapi;

import android.content.Context;

/**
 * Gives the map code the application context.
 */
public class BMapManager {

    private BMapManager() {
    }

    /**
     * The running application, as the platform's ActivityThread knows it.
     */
    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application", e);
        }
    }
}
