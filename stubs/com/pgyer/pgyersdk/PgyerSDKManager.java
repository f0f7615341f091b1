/*
 * Stand-in for the Pgyer SDK (com.pgyer.pgyersdk.PgyerSDKManager): written for this project from
 * its callers, not taken from the library.
 */
package com.pgyer.pgyersdk;

import android.util.Log;

/**
 * Crash and exception reporting. The stand-in sends nothing: it writes the report to the log.
 */
public class PgyerSDKManager {

    private static final String TAG = "PgyerSDK";

    private PgyerSDKManager() {
    }

    public static void reportException(Exception e) {
        Log.e(TAG, "reportException", e);
    }
}
