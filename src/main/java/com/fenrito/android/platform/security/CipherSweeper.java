/*
 * Hashes text to lowercase MD5 hex and encrypts or decrypts text with DES in CBC mode, carrying
 * the ciphertext as Base64. Each public static method calls getInstance() and then a private
 * method on the one shared instance, so the salt algorithm and default DES key set through the
 * chained setters apply to every caller in the process. The DES calls with no key argument depend
 * on setDESEncryptKey having been called first; if it was not, the null key fails inside the try
 * and the call returns null. Every failure prints a stack trace and returns null, except the
 * byte[] MD5 path, which returns an empty string.
 */
package com.fenrito.android.platform.security;

import android.text.TextUtils;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 密码工具，使用MD5/DES加解密
 */
public class CipherSweeper {

    /**
     * Charset name used both to turn text into bytes and to build the decrypted String, so
     * decrypting gives back exactly the text that was encrypted.
     */
    private static final String UTF_8 = "utf-8";

    /**
     * Default DES key, used whenever a caller passes a null or empty key; its UTF-8 bytes become
     * the key material, and a key the DES provider rejects makes init throw, so the call returns
     * null.
     */
    private String mDESEncryptKey;

    /**
     * Optional; applied only by the String MD5 overload, so hashing raw bytes never adds salt.
     */
    private ISaltAlgorithm mMD5SaltAlgorithm;

    // 初始化向量,iv
    private static byte[] DES_VECTOR = {(byte) 0x09, (byte) 0x16, (byte) 0x1F, (byte) 0x04, (byte) 0x08, (byte) 0x01,
            (byte) 0x12, (byte) 0x00};

    /**
     * Created on the first getInstance call and kept for the life of the process, which makes
     * setter configuration global.
     */
    private static CipherSweeper INSTANCE;

    /**
     * Monitor that guards creation of INSTANCE.
     */
    private static Object LOCK = new Object();

    private CipherSweeper() {
    }

    /**
     * The outer null check avoids locking once the instance exists; the inner check stops two
     * threads that both passed the first check from each creating an instance.
     */
    public static CipherSweeper getInstance() {
        if (INSTANCE == null) {
            synchronized (LOCK) {
                if (INSTANCE == null) {
                    INSTANCE = new CipherSweeper();
                }
            }
        }
        return INSTANCE;
    }

    public CipherSweeper setMD5SaltAlgorithm(ISaltAlgorithm mMD5SaltAlgorithm) {
        this.mMD5SaltAlgorithm = mMD5SaltAlgorithm;
        return this;
    }

    public CipherSweeper setDESEncryptKey(String mDESKey) {
        this.mDESEncryptKey = mDESKey;
        return this;
    }

    public static String encryptMD5(String content) {
        return getInstance().encryptByMD5(content);
    }

    public static String encryptMD5(byte[] data) {
        return getInstance().encryptByMD5(data);
    }

    public static String encryptDES(String content) {
        return getInstance().encryptByDES(content, null);
    }

    public static String encryptDES(String content, String key) {
        return getInstance().encryptByDES(content, key);
    }

    public static String decryptDES(String content) {
        return getInstance().decryptByDES(content, null);
    }

    public static String decryptDES(String content, String key) {
        return getInstance().decryptByDES(content, key);
    }

    /**
     * Null or empty content returns null without hashing, unlike the byte[] overload, which always
     * returns a string.
     */
    private String encryptByMD5(String content) {
        String result = null;
        try {
            if (!TextUtils.isEmpty(content)) {
                if (mMD5SaltAlgorithm != null) {
                    content = mMD5SaltAlgorithm.addSalt(content);
                }
                result = encryptByMD5(content.getBytes(UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Each byte is masked with 0xFF so a negative byte gives its unsigned value, and values below
     * 0x10 get a leading "0"; 0x0A becomes "0a" and -1 becomes "ff", so the 16 digest bytes always
     * make 32 characters.
     */
    private String encryptByMD5(byte[] data) {
        StringBuffer md5StrBuff = new StringBuffer();
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(data);
            byte[] byteArray = messageDigest.digest();
            for (int i = 0; i < byteArray.length; i++) {
                if (Integer.toHexString(0xFF & byteArray[i]).length() == 1) {
                    md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
                } else {
                    md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
                }
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return md5StrBuff.toString();
    }

    /**
     * Encrypts the UTF-8 bytes with PKCS5 padding and Base64-encodes the result. Padding rounds up
     * to the next multiple of 8, so 5 input bytes give 8 bytes of ciphertext and 8 input bytes
     * give 16. Null content or a null key ends in the generic catch and returns null.
     */
    private String encryptByDES(String content, String key) {
        if (TextUtils.isEmpty(key)) {
            key = mDESEncryptKey;
        }
        String result;
        try {
            // Both directions build the same IV from DES_VECTOR; without it the first decrypted
            // block would not match.
            IvParameterSpec iv = new IvParameterSpec(DES_VECTOR);
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(UTF_8), "DES");

            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);

            byte[] encrypted = cipher.doFinal(content.getBytes(UTF_8));
            result = Base64.encode(encrypted);
        } catch (NoSuchAlgorithmException e) {
            result = null;
            e.printStackTrace();
        } catch (Exception e) {
            result = null;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Reverses encryptByDES: Base64-decodes, then decrypts with the same key rule, mode and IV. A
     * wrong key or damaged text usually fails the padding check, and every catch clause returns
     * null.
     */
    private String decryptByDES(String content, String key) {
        String result;
        if (TextUtils.isEmpty(key)) {
            key = mDESEncryptKey;
        }
        try {
            byte[] encrypted1 = Base64.decode(content);

            IvParameterSpec iv = new IvParameterSpec(DES_VECTOR);
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(UTF_8), "DES");

            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);

            byte[] origin = cipher.doFinal(encrypted1);

            // Decoded as UTF-8 to match the encoding used when encrypting.
            result = new String(origin, UTF_8);

        } catch (NoSuchAlgorithmException e) {
            result = null;
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            result = null;
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            result = null;
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            result = null;
            e.printStackTrace();
        } catch (BadPaddingException e) {
            result = null;
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            result = null;
            e.printStackTrace();
        } catch (Exception e) {
            result = null;
            e.printStackTrace();
        }
        return result;
    }

}
