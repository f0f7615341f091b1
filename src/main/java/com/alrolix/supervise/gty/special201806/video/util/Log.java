/*
 * Forwards info-level messages to android.util.Log with the same tag and text.
 */
package com.alrolix.supervise.gty.special201806.video.util;

/**
 * 日志输出，转交 {@link android.util.Log}
 */
public class Log {

    private Log() {
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }
}
