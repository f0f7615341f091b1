/*
 * Stand-in for Tencent TBS (com.tencent.smtt.sdk.ValueCallback): written for this project from its
 * callers, not taken from the library.
 */
package com.tencent.smtt.sdk;

/**
 * Receives one value, as the platform's android.webkit.ValueCallback does.
 */
public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
