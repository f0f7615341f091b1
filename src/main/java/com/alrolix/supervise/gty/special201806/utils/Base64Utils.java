/*
 * Thin static wrappers over the platform Base64 codec for converting between bytes and text.
 */
package com.alrolix.supervise.gty.special201806.utils;

import com.fenrito.android.platform.security.Base64;

/**
 * Base64 编解码（RSA 密钥与密文用），编码结果不换行
 */
public class Base64Utils {

    private Base64Utils() {
    }

    public static String encode(byte[] data) {
        return Base64.encode(data);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text);
    }
}
