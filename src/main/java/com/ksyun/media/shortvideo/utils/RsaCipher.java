package com.ksyun.media.shortvideo.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Every public method prints the stack trace and returns null on any failure, including a bad key
 * or malformed Base64.
 */
public class RsaCipher {
    private static final String ALGORITHM = "RSA";
    /**
     * Base64 text of an X.509 public key, kept with line breaks, for use as publicKeyText.
     */
    public static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDMWEKeQiYlkjHPlByIVlbqcYsH\n" + "lJ5SYkjXqVgvgqbSemloFDfySaYxsWnv8cyq9agYlb8PxjjQcWWqL06O5HKp1ced\n"
            + "bUbjlZ3mRb3qnkLH4j8QTQjyPW6F2nvWln6djF10b2RdGSsYZYqLEk1QkQk50QL1\n" + "gUiL8KtPiDReJet4uQIDAQAB";

    /**
     * Expects Base64 X.509 (SubjectPublicKeyInfo) text. Checked exceptions leave unchecked through
     * rethrowUnchecked.
     */
    private static PublicKey parsePublicKey(String algorithm, String publicKeyText) {
        try {
            byte[] keybyte = Base64.decode(publicKeyText, Base64.DEFAULT);
            X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keybyte);
            KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
            return keyFactory.generatePublic(x509KeySpec);
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Expects Base64 PKCS#8 text.
     */
    private static PrivateKey parsePrivateKey(String algorithm, String privateKeyText) {
        try {
            byte[] keybyte = Base64.decode(privateKeyText, Base64.DEFAULT);
            PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keybyte);
            KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
            return keyFactory.generatePrivate(pkcs8KeySpec);
        } catch (Throwable e) {
            throw rethrowUnchecked(e);
        }
    }

    public static String encryptWithPublicKey(String rawText, String publicKeyText) {
        try {
            PublicKey publicKey = parsePublicKey(ALGORITHM, publicKeyText);
            // The whole input goes into one doFinal. With PKCS#1 padding it must be at most the
            // key's byte length minus 11; longer input throws and yields null.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);

            // Base64.DEFAULT output contains line breaks, including a trailing one.
            return new String(Base64.encode(cipher.doFinal(rawText.getBytes("UTF-8")), Base64.DEFAULT));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String encryptWithPrivateKey(String rawText, String privateKeyText) {
        try {
            PrivateKey privateKey = parsePrivateKey(ALGORITHM, privateKeyText);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, privateKey);

            return new String(Base64.encode(cipher.doFinal(rawText.getBytes("UTF-8")), Base64.DEFAULT));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String decryptWithPublicKey(String srcBase64Str, String publicKeyText) {
        try {
            PublicKey publicKey = parsePublicKey(ALGORITHM, publicKeyText);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, publicKey);//公钥解密

            String miwen = null;
            // Ciphertext is read in 128-byte blocks and each block is decrypted on its own, so the
            // key must produce 128-byte blocks. Any other block size fails and yields null.
            int splitSize = 128;
            //分段解密
            InputStream fileInputStream = new ByteArrayInputStream(Base64.decode(srcBase64Str, Base64.DEFAULT));
            final int size = splitSize;
            byte[] encryptedData = null;
            byte[] decryptedData = null;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            while (true) {
                encryptedData = new byte[size];
                int i = fileInputStream.read(encryptedData);
                if (i == -1)
                    break;
                // ByteArrayInputStream returns a short count only for the final block. That block
                // is trimmed so doFinal sees exactly the bytes read.
                if (size != i) {
                    byte[] encryptedData1 = new byte[i];
                    for (int j = 0; j < i; j++) {
                        encryptedData1[j] = encryptedData[j];
                    }
                    encryptedData = encryptedData1;
                }
                decryptedData = cipher.doFinal(encryptedData);
                out.write(decryptedData);
            }
            // The plaintext of all blocks is joined before UTF-8 decoding, so a character split
            // across blocks still decodes.
            miwen = new String(out.toByteArray(), "utf-8");
            return miwen;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String decryptWithPrivateKey(String srcBase64Str, String privateKeyText) {
        try {
            PrivateKey privateKey = parsePrivateKey(ALGORITHM, privateKeyText);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);

            String miwen = null;
            // Same block scheme as decryptWithPublicKey.
            int splitSize = 128;

            //分段解密
            InputStream fileInputStream = new ByteArrayInputStream(Base64.decode(srcBase64Str, Base64.DEFAULT));
            final int size = splitSize;
            byte[] encryptedData = null;
            byte[] decryptedData = null;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            while (true) {
                encryptedData = new byte[size];
                int i = fileInputStream.read(encryptedData);
                if (i == -1)
                    break;
                if (size != i) {
                    byte[] encryptedData1 = new byte[i];
                    for (int j = 0; j < i; j++) {
                        encryptedData1[j] = encryptedData[j];
                    }
                    encryptedData = encryptedData1;
                }
                decryptedData = cipher.doFinal(encryptedData);
                out.write(decryptedData);
            }
            miwen = new String(out.toByteArray(), "utf-8");
            return miwen;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static class TokenParts {
        String part1;
        String part2;
        String part3;

        public TokenParts(String p1, String p2, String p3) {
            part1 = p1;
            part2 = p2;
            part3 = p3;
        }
    }

    /**
     * Returns null unless the plaintext splits on "-" into exactly three parts. split drops
     * trailing empty strings, so "a-b-" gives two parts and null, while "a--b" gives three parts
     * with an empty middle.
     */
    public static TokenParts decryptPrivateToParts(String encryptedToken,String privateKey) {
        String rawString = decryptWithPrivateKey(encryptedToken,privateKey);
        TokenParts token = null;
        if (!TextUtils.isEmpty(rawString)) {
            String parts[] = rawString.split("-");
            if (parts != null && parts.length == 3) {
                token = new TokenParts(parts[0], parts[1], parts[2]);
                return token;
            }
        }
        return token;
    }

    public static TokenParts decryptPublicToParts(String encryptedToken,String publicKey) {
        String rawString = decryptWithPublicKey(encryptedToken,publicKey);
        TokenParts token = null;
        if (!TextUtils.isEmpty(rawString)) {
            String parts[] = rawString.split("-");
            if (parts != null && parts.length == 3) {
                token = new TokenParts(parts[0], parts[1], parts[2]);
                return token;
            }
        }
        return token;
    }

    /**
     * Casting to the inferred T lets a checked exception leave a method that does not declare it.
     * This never returns; the RuntimeException return type only lets callers write "throw".
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable e) throws T {
        throw (T)e;
    }
}
