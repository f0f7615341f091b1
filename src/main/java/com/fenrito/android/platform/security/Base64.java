/*
 * Thin wrapper over android.util.Base64: encoding gives one unbroken line, while decoding uses the
 * default flags.
 */
package com.fenrito.android.platform.security;

/**
 * 标准 Base64 编解码（不换行）
 */
public class Base64 {

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    /**
     * 解码 Base64 文本；其中的换行等空白会被忽略
     */
    public static byte[] decode(String text) {
        return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
    }
}
