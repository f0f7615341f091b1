/*
 * Stand-in for TinkerPatch (com.tinkerpatch.sdk.TinkerPatch): written for this project from its
 * callers, not taken from the library.
 */
package com.tinkerpatch.sdk;

import android.util.Log;

/**
 * Hot-patch client. The stand-in has no patch server: a fetch only logs that no patch is
 * available.
 */
public class TinkerPatch {

    private static final String TAG = "TinkerPatch";
    private static final TinkerPatch INSTANCE = new TinkerPatch();

    private TinkerPatch() {
    }

    public static TinkerPatch with() {
        return INSTANCE;
    }

    /**
     * @param immediately whether to ask the server now rather than at the next interval
     */
    public TinkerPatch fetchPatchUpdate(boolean immediately) {
        Log.i(TAG, "fetchPatchUpdate(" + immediately + "): no patch server, nothing to apply");
        return this;
    }
}
