/*
 * Computes MD5 hex digests of text through one shared instance. A salt algorithm set on that
 * instance changes the text before hashing for every caller. Any failure returns an empty string.
 */
package com.fenrito.android.platform.util;

import java.security.MessageDigest;

/**
 * 加密工具
 */
public class CipherUtils {

    private static Object LOCK = new Object();

    private static CipherUtils INSTANCE;

    /**
     * MD5加密
     */
    public static final String ENCRYPT_TYPE_MD5 = "MD5";

    private ISaltAlgorithm mSaltAlgorithm;

    private CipherUtils() {
    }

    public static CipherUtils getInstance() {
        if (INSTANCE == null) {
            synchronized (LOCK) {
                if (INSTANCE == null) {
                    INSTANCE = new CipherUtils();
                }
            }
        }
        return INSTANCE;
    }

    public CipherUtils setSaltAlgorithm(ISaltAlgorithm algorithm) {
        this.mSaltAlgorithm = algorithm;
        return this;
    }

    public ISaltAlgorithm getSaltAlgorithm(){
        return mSaltAlgorithm;
    }

    /**
     * MD5加密步骤
     *
     * @param key
     * @return
     */
    public String md5Encrypt(String key) {
        try {
            if (mSaltAlgorithm != null) {
                // Salt is applied before hashing; a null key with no salt algorithm set throws
                // inside the try, so the method returns "".
                key = mSaltAlgorithm.addSalt(key);
            }
            MessageDigest digest = MessageDigest.getInstance(ENCRYPT_TYPE_MD5);
            digest.reset();
            digest.update(key.getBytes("UTF-8"));
            byte[] bit = digest.digest();
            StringBuffer sb = new StringBuffer();
            // Each byte widens to a sign-extended int and is masked back to 0..255; `0 + tmp`
            // joins as text, so 7 becomes "07".
            for (int i : bit) {
                String tmp = Integer.toHexString(i & 0XFF);
                if (tmp.length() < 2)
                    tmp = 0 + tmp;
                sb.append(tmp);
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public interface ISaltAlgorithm {

        String addSalt(String key);
    }
}
