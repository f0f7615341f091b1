/*
 * Generates RSA key pairs, loads RSA keys from Base64 text, streams or decimal modulus and
 * exponent strings, and encrypts or decrypts with them. The String overloads of encryptData and
 * decryptData handle the Base64 on both ends: they load the key with loadPublicKey or
 * loadPrivateKey and call the byte[] overloads, which run the cipher and do no Base64 work. The
 * encrypt and decrypt methods catch every exception and return null. The load methods instead
 * rethrow failures as a plain Exception that carries only a short message. The stream loaders
 * first pass the text through readKey, which drops lines that begin with '-', so PEM-style text
 * can be read.
 */
package com.alrolix.supervise.gty.special201806.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public final class RSAUtils {
    /**
     * Algorithm name used by KeyPairGenerator and KeyFactory; the Cipher uses RSA_ANDROID, which
     * names the mode and padding explicitly so nothing depends on a provider's default for plain
     * "RSA".
     */
    private static String RSA = "RSA";
    private static String RSA_ANDROID = "RSA/ECB/PKCS1Padding";

    /**
     * 生成用于加密的密钥对，默认：1024位
     */
    public static KeyPair generateRSAKeyPair() {
        // Delegates with a 1024-bit modulus, so the generated keys take 128 bytes of ciphertext
        // per encryption.
        return generateRSAKeyPair(1024);
    }

    /**
     * 生成用于加密的密钥对
     * @param keyLength 密钥位数
     */
    public static KeyPair generateRSAKeyPair(int keyLength) {
        try {
            // Only NoSuchAlgorithmException is caught; a keyLength the provider rejects makes
            // initialize throw InvalidParameterException, which is unchecked and reaches the
            // caller.
            KeyPairGenerator kpg = KeyPairGenerator.getInstance(RSA);
            kpg.initialize(keyLength);
            return kpg.genKeyPair();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // Callers must check for null, because a missing algorithm is reported only on the
            // console.
            return null;
        }
    }

    /**
     * 用公钥加密, 加密结果为Base64后的字符串
     * @param data
     *            数据
     * @param publicKeyBase64String
     *            Base64的公钥字符串
     * @return Base64的加密数据字符串
     */
    public static String encryptData(String data, String publicKeyBase64String) {
        // Stays null when any step throws, for example a null data string (NullPointerException at
        // getBytes) or a key that loadPublicKey rejects.
        String result = null;
        try {
            PublicKey publicKey = RSAUtils.loadPublicKey(publicKeyBase64String);
            // getBytes uses the platform default charset, and the String overload of decryptData
            // rebuilds text with the default charset, so a round trip needs both ends to share it;
            // with PKCS#1 padding a 1024-bit key takes at most 128 - 11 = 117 input bytes, and
            // longer input fails in doFinal.
            byte[] encryptedData = encryptData(data.getBytes(), publicKey);
            result = Base64Utils.encode(encryptedData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 用公钥加密
     * @param contentData
     *            明文二进制数据
     * @param publicKey
     *            公钥
     * @return 加密后密文二进制数据
     */
    public static byte[] encryptData(byte[] contentData, PublicKey publicKey) {
        byte[] contentDataBuffer = null;
        try {
            // A new Cipher is created on each call, so calls share no cipher state across threads.
            Cipher cipher = Cipher.getInstance(RSA_ANDROID);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // The output is as long as the modulus in bytes (128 for a 1024-bit key) whatever the
            // input length, and the padding is random, so the same input encrypts differently each
            // time.
            contentDataBuffer = cipher.doFinal(contentData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contentDataBuffer;
    }

    /**
     * 用私钥解密, 密文为Base64后的字符串
     * @param encryptedData
     *            Base64的加密数据字符串
     * @param privateKeyBase64String
     *            Base64的私钥字符串
     */
    public static String decryptData(String encryptedData, String privateKeyBase64String) {
        String result = null;
        try {
            // Decodes the ciphertext first, then loads the key; any failure, including a null from
            // the byte[] overload reaching new String, ends in the catch and returns null.
            byte[] contentDataBuffer = Base64Utils.decode(encryptedData);
            PrivateKey privateKey = loadPrivateKey(privateKeyBase64String);
            byte[] plainContensData = decryptData(contentDataBuffer, privateKey);
            result = new String(plainContensData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 用私钥解密
     * @param encryptedData
     *            密文字节数组
     * @param privateKey
     *            私钥
     */
    public static byte[] decryptData(byte[] encryptedData, PrivateKey privateKey) {
        byte[] decryptedData = null;
        try {
            Cipher cipher = Cipher.getInstance(RSA_ANDROID);
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            // The ciphertext must be exactly one modulus long and must match the key; on any
            // failure this overload returns null and, unlike the others, prints nothing.
            decryptedData = cipher.doFinal(encryptedData);
        } catch (Exception e) {
        }
        return decryptedData;
    }

    /**
     * 从字节数组中获得公钥
     */
    public static PublicKey getPublicKey(byte[] keyBytes) throws NoSuchAlgorithmException, InvalidKeySpecException {
        // Expects DER-encoded X.509 SubjectPublicKeyInfo bytes, the same format loadPublicKey
        // produces after Base64 decoding.
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(RSA);
        return keyFactory.generatePublic(keySpec);
    }

    /**
     * 从字节数组中获得私钥
     */
    public static PrivateKey getPrivateKey(byte[] keyBytes) throws NoSuchAlgorithmException, InvalidKeySpecException {
        // Expects DER-encoded PKCS#8 bytes, the format loadPrivateKey decodes from Base64.
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(RSA);
        return keyFactory.generatePrivate(keySpec);
    }

    /**
     * 从字符串中加载公钥
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeySpecException
     */
    public static PublicKey getPublicKey(String modulus, String exponent) throws NoSuchAlgorithmException,
            InvalidKeySpecException {
        // BigInteger(String) parses base 10, so hex input throws NumberFormatException, which is
        // unchecked and not declared.
        BigInteger bigIntModulus = new BigInteger(modulus);
        BigInteger bigIntPrivateExponent = new BigInteger(exponent);
        RSAPublicKeySpec keySpec = new RSAPublicKeySpec(bigIntModulus, bigIntPrivateExponent);
        KeyFactory keyFactory = KeyFactory.getInstance(RSA);
        return keyFactory.generatePublic(keySpec);
    }

    /**
     * 从字符串中加载私钥
     * @throws InvalidKeySpecException
     * @throws NoSuchAlgorithmException
     */
    public static PrivateKey getPrivateKey(String modulus, String exponent) throws NoSuchAlgorithmException,
            InvalidKeySpecException {
        BigInteger bigIntModulus = new BigInteger(modulus);
        BigInteger bigIntPrivateExponent = new BigInteger(exponent);
        // The spec holds only the modulus and private exponent, with no CRT parameters.
        RSAPrivateKeySpec keySpec = new RSAPrivateKeySpec(bigIntModulus, bigIntPrivateExponent);
        KeyFactory keyFactory = KeyFactory.getInstance(RSA);
        return keyFactory.generatePrivate(keySpec);
    }

    /**
     * 从字符串中加载公钥
     * @param publicKeyBase64String
     *            Base64的公钥字符串
     */
    public static PublicKey loadPublicKey(String publicKeyBase64String) throws Exception {
        try {
            // The three catches below turn each failure kind into a plain Exception with a message
            // and drop the cause; any other exception passes through unchanged.
            byte[] buffer = Base64Utils.decode(publicKeyBase64String);
            KeyFactory keyFactory = KeyFactory.getInstance(RSA);
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
            // A KeyFactory for "RSA" returns RSA keys, so the cast holds; the declared return type
            // is still PublicKey.
            return (RSAPublicKey) keyFactory.generatePublic(keySpec);
        } catch (NoSuchAlgorithmException e) {
            throw new Exception("无此算法");
        } catch (InvalidKeySpecException e) {
            throw new Exception("公钥非法");
        } catch (NullPointerException e) {
            throw new Exception("公钥数据为空");
        }
    }

    /**
     * 从字符串中加载私钥
     * @param privateKeyBase64String
     *            Base64的私钥字符串
     */
    public static PrivateKey loadPrivateKey(String privateKeyBase64String) throws Exception {
        try {
            byte[] buffer = Base64Utils.decode(privateKeyBase64String);
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(buffer);
            KeyFactory keyFactory = KeyFactory.getInstance(RSA);
            return (RSAPrivateKey) keyFactory.generatePrivate(keySpec);
        } catch (NoSuchAlgorithmException e) {
            throw new Exception("无此算法");
        } catch (InvalidKeySpecException e) {
            throw new Exception("私钥非法");
        } catch (NullPointerException e) {
            throw new Exception("私钥数据为空");
        }
    }

    /**
     * 从输入流中加载公钥
     * @param in (如: Java.io.FileInputStream)
     * 公钥输入流
     */
    public static PublicKey loadPublicKey(InputStream in) throws Exception {
        try {
            // readKey strips the armor lines; a NullPointerException caught here comes from a null
            // stream, because loadPublicKey already converts its own.
            return loadPublicKey(readKey(in));
        } catch (IOException e) {
            throw new Exception("公钥数据流读取错误");
        } catch (NullPointerException e) {
            throw new Exception("公钥输入流为空");
        }
    }

    /**
     * 从输入流中加载私钥
     * @param in
     *            私钥输入
     */
    public static PrivateKey loadPrivateKey(InputStream in) throws Exception {
        try {
            // Same flow as the public-key stream loader, but the key text must hold a PKCS#8
            // private key.
            return loadPrivateKey(readKey(in));
        } catch (IOException e) {
            throw new Exception("私钥数据读取错误");
        } catch (NullPointerException e) {
            throw new Exception("私钥输入流为空");
        }
    }

    /**
     * 输入流读取为字符串，跳过以'-'开头的行
     */
    private static String readKey(InputStream in) throws IOException {
        // Reads with the platform default charset, which is enough for ASCII Base64 text.
        BufferedReader br = new BufferedReader(new InputStreamReader(in));
        String readLine = null;
        StringBuilder sb = new StringBuilder();
        while ((readLine = br.readLine()) != null) {
            // For text such as a "-----BEGIN PUBLIC KEY-----" line, the Base64 lines and an END
            // line, only the Base64 lines are kept; each is followed by '\r', so the decoder
            // receives the body with '\r' between lines.
            if (readLine.startsWith("-")) {
                continue;
            } else {
                sb.append(readLine);
                sb.append('\r');
            }
        }
        return sb.toString();
    }

    // 打印公钥信息
    public static void printPublicKeyInfo(PublicKey key) {
        // A key that is not an RSA key fails here with ClassCastException.
        RSAPublicKey rsaKey = (RSAPublicKey) key;
        System.out.println("----------RSAPublicKey----------");
        // bitLength of the modulus gives the key size, for example 1024 for a key from
        // generateRSAKeyPair().
        System.out.println("Modulus.length=" + rsaKey.getModulus().bitLength());
        System.out.println("Modulus=" + rsaKey.getModulus().toString());
        System.out.println("PublicExponent.length=" + rsaKey.getPublicExponent().bitLength());
        System.out.println("PublicExponent=" + rsaKey.getPublicExponent().toString());
    }

    // 打印私钥信息
    public static void printPrivateKeyInfo(PrivateKey key) {
        RSAPrivateKey rsaKey = (RSAPrivateKey) key;
        System.out.println("----------RSAPrivateKey ----------");
        System.out.println("Modulus.length=" + rsaKey.getModulus().bitLength());
        System.out.println("Modulus=" + rsaKey.getModulus().toString());
        System.out.println("PrivateExponent.length=" + rsaKey.getPrivateExponent().bitLength());
        System.out.println("PrivatecExponent=" + rsaKey.getPrivateExponent().toString());
    }

    // 测试用例
    public static void main(String[] args) throws Exception {
        // Runs the byte-level decrypt path: the Base64 ciphertext is decoded and decrypted with
        // the key that loadPrivateKey builds from oPriKey, which must be Base64 PKCS#8 text or
        // loadPrivateKey throws.
        String oEncryptContent =
                "GXTjKAreGRIlAC806aIssiDFQKt8umK302qnOcNjF8CDVVttWGo8Qv2f2lscIXX0AD4torSbhM4m+0l0QuhCO+deVnLZv8AAZVSc8QAcJdZLbTW1NwZT2v6Y8fvS9UIb1MIlhEaxlegFthMA0KyoxjawTBsSwpeRz0oDWI3YVCY=";
        String oPriKey = "YOUR_PRIVATE_KEY";

        // If decryption fails, decryptData returns null and new String throws a
        // NullPointerException out of main.
        String cldata = new String(RSAUtils.decryptData(Base64Utils.decode(oEncryptContent), RSAUtils.loadPrivateKey(oPriKey)));
        System.out.println("-> 密后的数据：" + cldata);
    }

}
