/*
 * Hashes UTF-8 text with MD5 and writes the 16-byte digest as 32 lowercase hex characters, two per
 * byte, high nibble first. Both checked exceptions are rethrown unchecked because every Java
 * platform must provide MD5 and UTF-8.
 */
package com.fenrito.android.platform.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 消息摘要帮助类（MD5）
 */
public class MessageDigestHelper {
    private static final String ALGORITHM = "MD5";

    /**
     * 文本（UTF-8）的 MD5 摘要，32 位小写十六进制
     */
    public String getHexStringDigest(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance(ALGORITHM);
            // text must not be null; getBytes on null throws NullPointerException before any
            // hashing.
            byte[] bytes = digest.digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // The & 0xF removes sign extension: byte -1 (0xFF) shifts to -1 and masks to 15,
                // giving 'f', and its low nibble also gives 'f'.
                sb.append(Character.forDigit((b >> 4) & 0xF, 16));
                sb.append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
