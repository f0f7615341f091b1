/*
 * Encrypts and decrypts files with AES/CFB, and short strings with AES/CBC, deriving the 16-byte
 * key from a password string such as the app's package name. The four defaultAes entry points read
 * the package name and pick a key derivation by the randomKey flag: a cyclic byte fill in
 * aesCipherStable, or seeded key generation in aesCipherRandom. They then hand the key to
 * aesCipher, which streams the file through the cipher in 1024-byte chunks. The string methods
 * pair encrypt with toHex and decrypt with toByte, so ciphertext travels as uppercase hex.
 * Decryption matches encryption only when both use the same password, the same randomKey setting
 * and the same chunking.
 */
package com.fenrito.android.platform.util;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 *	文件加密工具类 【加密时需要判断加密文件是否存在，以及加密文件大小是否与源文件相同】
 **/
public class AESUtils {

    public static final String TAG = AESUtils.class.getSimpleName();
    /** 默认不使用随机密钥 **/
    private boolean randomKey = false;

    /**
     * @param context
     *            上下文，用于获取包名作为密钥种子
     * @param sourceFilePath
     *            需要加密的文件的路径
     * @return true 文件加密成功，false 文件加密失败
     **/
    public boolean defaultAesEncrypt(Context context, String sourceFilePath) {
        // The package name is the key seed, so only code running under the same package name
        // derives the same key for decryption.
        String userId = context.getPackageName();
        // 对被加密文件名进行摘要散列，作为加密文件的文件名
        File sourcefile = new File(sourceFilePath);
        // getPath returns the whole path including the file name, so the substring below strips
        // just the name: "/sdcard/a/video.mp4" becomes "/sdcard/a/" plus the digest name.
        String sourceFileDir = sourcefile.getPath();
        String sourceFileName = sourcefile.getName();
        // The encrypted file's name is the hex digest of the plain file name alone, so the
        // encrypted file always sits next to its source.
        String targetFileName = new MessageDigestHelper()
                .getHexStringDigest(sourceFileName);
        String targetPath = sourceFileDir.substring(0,
                sourceFileDir.length() - sourceFileName.length()) + targetFileName;
        File targetFile = new File(targetPath);
        // 加密文件存在并且加密文件大小和源文件相同时直接返回true
        if (targetFile.exists() && targetFile.length() == sourcefile.length()) {
            // CFB without padding keeps output length equal to input length, so a target of the
            // same size is taken as an earlier finished run and the work is skipped; a target of
            // any other size is rewritten.
            return true;
        }
        // The key derivation chosen here must match the one used later for decryption, or the
        // output will not decrypt.
        if (randomKey) {
            return aesCipherRandom(Cipher.ENCRYPT_MODE, sourceFilePath,
                    targetPath, userId);
        }
        return aesCipherStable(Cipher.ENCRYPT_MODE, sourceFilePath, targetPath,
                userId);
    }

    /**
     * @param context
     *            上下文，用于获取包名作为密钥种子
     * @param sourceFilePath
     *            需要加密的文件的路径
     * @param targetPath
     *            加密文件的路径
     * @return true 文件加密成功，false 文件加密失败
     **/
    public boolean defaultAesEncrypt(Context context, String sourceFilePath,
            String targetPath) {
        // Unlike the one-argument overload, this one has no existing-file check and always runs
        // the cipher, rewriting targetPath.
        String userId = context.getPackageName();
        if (randomKey) {
            return aesCipherRandom(Cipher.ENCRYPT_MODE, sourceFilePath,
                    targetPath, userId);
        }
        return aesCipherStable(Cipher.ENCRYPT_MODE, sourceFilePath, targetPath,
                userId);
    }

    /**
     * @param context
     *            上下文，用于获取包名作为密钥种子
     * @param sourceFilePath
     *            需要解密的文件的路径
     * @return true 文件解密成功，false 文件解密失败
     **/
    public boolean defaultAesDecrypt(Context context, String sourceFilePath) {
        // The naming must match defaultAesEncrypt exactly, because the digest path computed here
        // is where the encrypted file is expected.
        String userId = context.getPackageName();
        // 对被加密文件名进行摘要散列，得到加密文件的文件名
        File sourcefile = new File(sourceFilePath);
        String sourceFileDir = sourcefile.getPath();
        String sourceFileName = sourcefile.getName();
        String targetFileName = new MessageDigestHelper()
                .getHexStringDigest(sourceFileName);
        String targetPath = sourceFileDir.substring(0,
                sourceFileDir.length() - sourceFileName.length()) + targetFileName;
        File targetFile = new File(targetPath);
        // 解密文件存在并且解密文件大小和源文件相同时直接返回true
        if (sourcefile.exists() && sourcefile.length() == targetFile.length()) {
            // Decryption is skipped when the plain file already exists with the same size as the
            // encrypted one.
            return true;
        }
        if (randomKey) {
            // The digest path is the input and sourceFileDir, which holds the full original path,
            // is the output, so the plain file is written back under its original name.
            return aesCipherRandom(Cipher.DECRYPT_MODE, targetPath,
                    sourceFileDir, userId);
        }
        return aesCipherStable(Cipher.DECRYPT_MODE, targetPath, sourceFileDir,
                userId);
    }

    /**
     * @param context
     *            上下文，用于获取包名作为密钥种子
     * @param sourceFilePath
     *            需要解密的文件的路径
     * @param targetPath
     *            解密文件的路径
     * @return true 文件解密成功，false 文件解密失败
     **/
    public boolean defaultAesDecrypt(Context context, String sourceFilePath,
            String targetPath) {
        String userId = context.getPackageName();
        if (randomKey) {
            return aesCipherRandom(Cipher.DECRYPT_MODE, sourceFilePath,
                    targetPath, userId);
        }
        return aesCipherStable(Cipher.DECRYPT_MODE, sourceFilePath, targetPath,
                userId);
    }

    /**
	 * 
	 * @param cipherMode
	 *            加密模式（1）还是解密模式（2）
	 * @param sourceFilePath
	 *            要被加密或解密的文件的路径
	 * @param targetPath
	 *            加密后的文件存放的路径
	 * @param userPassword
	 *            用户自定义密钥种子
	 * @return true 文件加密成功，false 文件加密失败
	 **/
    public boolean aesCipherStable(int cipherMode, String sourceFilePath,
            String targetPath, String userPassword) {
        // Stable derivation: the key is just the password bytes cut or repeated to 16, so the same
        // password always gives the same key.
        byte[] enCodeFormat = new byte[16];
        byte[] userPasswordByte = userPassword.getBytes();

        // key截取或循环填充为16字节
        if (userPasswordByte.length >= 16) {
            enCodeFormat = Arrays.copyOf(userPasswordByte, 16);
        } else {
            // Short passwords are repeated cyclically, e.g. "com.ab" (6 bytes) fills as
            // com.abcom.abcom. to 16 bytes; an empty password makes i % 0 throw
            // ArithmeticException, which is not caught here.
            for (int i = 0; i < 16; i++) {
                enCodeFormat[i] = userPasswordByte[i % userPasswordByte.length];
            }
        }
        return aesCipher(cipherMode, sourceFilePath, targetPath, enCodeFormat);
    }

    /**
     * @param cipherMode
     *            加密模式（1）还是解密模式（2）
     * @param sourceFilePath
     *            要被加密或解密的文件的路径
     * @param targetPath
     *            加密后的文件存放的路径
     * @param userPassword
     *            用户自定义密钥种子
     * @return true 文件加密成功，false 文件加密失败
     **/
    public boolean aesCipherRandom(int cipherMode, String sourceFilePath,
            String targetPath, String userPassword) {
        try {
            // The byte[] argument selects the private seeded-random getRawKey, not the public
            // String overload that does the cyclic fill.
            byte[] enCodeFormat = getRawKey(userPassword.getBytes());
            return aesCipher(cipherMode, sourceFilePath, targetPath,
                    enCodeFormat);
        } catch (Exception e) {
            // Any failure, including no SecureRandom provider, is printed and reported as false.
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 加密解密文件
     * 
     * @param cipherMode
     *            加密（1）或者解密（2）
     * @param sourceFilePath
     *            待操作文件源路径
     * @param targetPath
     *            加密或解密后的文件路径
     * @param enCodeFormat
     *            密钥
     * @return true aes加解密成功，false aes加解密失败
     **/
    protected boolean aesCipher(int cipherMode, String sourceFilePath,
                                String targetPath, byte[] enCodeFormat) {
        // The channels are declared outside the try so the finally block can close whichever of
        // them was opened.
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        try {
            Cipher cipher = null;
            File sourcefile = null; // 源文件
            File targetfile = null; // 目标文件
            // key的格式必须为"AES"
            SecretKeySpec key = null;

            // The mode is checked before any file is opened, so a bad mode creates no target file.
            if (cipherMode != Cipher.ENCRYPT_MODE && cipherMode != Cipher.DECRYPT_MODE) {
                Log.d(TAG, "未指明是加密还是解密操作");
                return false;
            }

            // CFB with no padding is a stream mode, so each chunk's output has exactly the input's
            // length and no padding needs removing on decryption.
            cipher = Cipher.getInstance("AES/CFB/NoPadding");

            sourcefile = new File(sourceFilePath);
            targetfile = new File(targetPath);
            inChannel = new RandomAccessFile(sourcefile, "r").getChannel();
            // "rw" creates the target if absent but does not shorten an existing one; the truncate
            // after the loop handles that.
            outChannel = new RandomAccessFile(targetfile, "rw").getChannel();
            // Both derivations supply 16 bytes, so this is AES-128; other lengths would fail at
            // init and return false.
            key = new SecretKeySpec(enCodeFormat, "AES");

            // The IV is block-size zero bytes; decryption must use the same IV, which this method
            // always does.
            cipher.init(cipherMode, key, new IvParameterSpec(new byte[cipher
                    .getBlockSize()]));

            // The 1024-byte chunk size is part of the format, because each chunk is processed on
            // its own below.
            ByteBuffer buf = ByteBuffer.allocate(1024);
            int bytesRead = inChannel.read(buf);
            while (bytesRead != -1) {
                // flip switches the buffer from filling to draining so that exactly the bytes just
                // read are copied.
                buf.flip();

                int remaining = buf.remaining();
                byte[] bytes = new byte[remaining];
                buf.get(bytes, 0, remaining);

                // doFinal resets the cipher to its initialized state, so each chunk starts again
                // from the IV; a 2500-byte file is processed as 1024, 1024 and 452 bytes, and
                // decryption lines up because it reads the same boundaries.
                ByteBuffer finalbuf = ByteBuffer.wrap(cipher.doFinal(bytes));
                outChannel.write(finalbuf);

                // clear resets position and limit so the next read fills the whole buffer again.
                buf.clear();
                bytesRead = inChannel.read(buf);
            }
            // Cuts off any tail left by an older, longer target file, so the file ends exactly
            // where the last write stopped.
            outChannel.truncate(outChannel.position());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Runs on success and failure alike, releasing both files.
                if (inChannel != null)
                    inChannel.close();
                if (outChannel != null)
                    outChannel.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached only after an exception; the successful path returns true inside the try.
        return false;
    }

    /**
     * Despite the parameter name, the input is plain text; its default-charset bytes are encrypted
     * with CBC/PKCS5, e.g. 5 bytes pad to 16 and come back as 32 hex characters, or null on
     * failure.
     */
    public String encrypt(String password, String hexString) {
        byte[] encryptByteResult = null;
        try {
            byte[] enCodeFormat = getRawKey(password.getBytes());
            encryptByteResult = encrypt(enCodeFormat, hexString.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return toHex(encryptByteResult);

    }

    /**
     * The caller's key bytes go straight to SecretKeySpec, so they must have a valid AES length
     * (16, 24 or 32).
     */
    public String encrypt(byte[] enCodeFormat, String hexString) {
        byte[] encryptByteResult = null;
        try {
            encryptByteResult = encrypt(enCodeFormat, hexString.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return toHex(encryptByteResult);

    }

    /**
     * Same cyclic fill as aesCipherStable; getRawKey("x") and getRawKey("x".getBytes()) therefore
     * take different paths and can give different keys.
     */
    public byte[] getRawKey(String userPassword) {
        byte[] enCodeFormat = new byte[16];
        byte[] userPasswordByte = userPassword.getBytes();

        // key截取或循环填充为16字节
        if (userPasswordByte.length >= 16) {
            enCodeFormat = Arrays.copyOf(userPasswordByte, 16);
        } else {
            for (int i = 0; i < 16; i++) {
                enCodeFormat[i] = userPasswordByte[i % userPasswordByte.length];
            }
        }
        return enCodeFormat;
    }

    /**
     * code must be the hex produced by encrypt; the decrypted bytes are turned into a String with
     * the default charset, and any failure gives null.
     */
    public String decrypt(byte[] enCodeFormat, String code) {
        try {
            byte[] result = decrypt(enCodeFormat, toByte(code));
            return new String(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String decrypt(String password, String code) {
        byte[] rawKey = null;
        try {
            // Uses the byte[] overload, the same derivation as encrypt(String, String), so the two
            // are meant to be used as a pair.
            rawKey = getRawKey(password.getBytes());
            byte[] result = decrypt(rawKey, toByte(code));
            return new String(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获得密钥
     * 
     * @param seed
     * @throws NoSuchAlgorithmException
     */
    private byte[] getRawKey(byte[] seed) throws NoSuchAlgorithmException {
        SecureRandom sr = null;

        // 在4.2以上版本中，SecureRandom获取方式发生了改变
        try {
            // On API 17 and above the provider named "Crypto" is requested explicitly; below that
            // the default provider is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                sr = SecureRandom.getInstance("SHA1PRNG", "Crypto");
            } else {
                sr = SecureRandom.getInstance("SHA1PRNG");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The seed is set before the generator first draws from sr, so the generated key depends
        // on the password bytes.
        sr.setSeed(seed);
        KeyGenerator kgen = KeyGenerator.getInstance("AES");
        // 128 bits gives a 16-byte key, the same length as the stable derivation.
        kgen.init(128, sr);
        SecretKey skey = kgen.generateKey();
        return skey.getEncoded();
    }

    /**
     * 加密
     * 
     * @param raw
     * @param clear
     * @throws Exception
     */
    private byte[] encrypt(byte[] raw, byte[] clear) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        // CBC with PKCS5 padding rounds output up to the next multiple of 16; with a fixed zero IV
        // the same key and text always give the same hex.
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding"); // 创建密码器
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(
                new byte[cipher.getBlockSize()]));
        return cipher.doFinal(clear);
    }

    /**
     * 解密
     * 
     * @param raw
     * @param encrypted
     * @throws Exception
     */
    private byte[] decrypt(byte[] raw, byte[] encrypted) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(
                new byte[cipher.getBlockSize()]));
        return cipher.doFinal(encrypted);
    }

    public String toHex(String txt) {
        return toHex(txt.getBytes());
    }

    public String fromHex(String hex) {
        return new String(toByte(hex));
    }

    public byte[] toByte(String hexString) {
        // An odd trailing character is ignored, e.g. "4A1" yields the single byte 0x4A; a non-hex
        // pair throws NumberFormatException.
        int len = hexString.length() / 2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++) {
            // Parsing gives 0 to 255 and byteValue wraps the upper half, e.g. "FF" becomes 255 and
            // then -1.
            result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2),
                    16).byteValue();
        }
        return result;
    }

    public String toHex(byte[] buf) {
        // null or empty input gives an empty string instead of throwing.
        if (buf == null || buf.length <= 0)
            return "";
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            appendHex(result, buf[i]);
        }
        return result.toString();
    }

    private void appendHex(StringBuffer sb, byte b) {
        String HEX = "0123456789ABCDEF";
        // The shift sign-extends negative bytes, so both halves are masked: for b = -1, (b >> 4) &
        // 0x0f and b & 0x0f are both 15, giving "FF".
        sb.append(HEX.charAt((b >> 4) & 0x0f)).append(HEX.charAt(b & 0x0f));
    }

    /**
     * 设置是否启用随机密钥加密数据
     * 
     * @param randomKey
     *            true为启用随机密钥，false或其它为不启用随机秘钥
     **/
    public void setRandomKey(boolean randomKey) {
        // Must hold the same value at decryption time as at encryption time, or a different key is
        // derived.
        this.randomKey = randomKey;
    }

    /**
     * 获取是否启用随机密钥
     * 
     * @return true为启用随机密钥，false为关闭随机密钥
     **/
    public boolean getRandomKey() {
        return this.randomKey;
    }
}
