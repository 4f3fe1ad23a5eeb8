/*
 * Encrypts and decrypts bytes with DES, and turns bytes into Base64 text and back. It works like
 * aes, but with an 8-byte key and 8-byte blocks. Each call derives the key from the text key again
 * and builds a new Cipher, so encrypt and decrypt must be given the same text key. Text results
 * come from chaining encrypt with encryptBASE64, and are reversed with decryptBASE64 followed by
 * decrypt.
 */
package com.zalterix.sdk.xuanke.utils.service;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES with a text key (the key's bytes, padded by its SHA-256 hash to 8 bytes), and the Base64
 * form of the encrypted bytes.
 */
public class des {

    /**
     * Example: the key "abc" is 3 bytes, so the last 5 bytes come from its SHA-256 hash. A key of
     * 8 bytes or more is cut to its first 8, so longer keys that share their first 8 bytes act the
     * same.
     */
    private static SecretKeySpec keyOf(String key) throws Exception {
        byte[] raw = key.getBytes(StandardCharsets.UTF_8);
        if (raw.length < 8) {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(raw);
            byte[] padded = Arrays.copyOf(raw, 8);
            System.arraycopy(hash, 0, padded, raw.length, 8 - raw.length);
            raw = padded;
        }
        return new SecretKeySpec(Arrays.copyOf(raw, 8), "DES");
    }

    public static byte[] encrypt(byte[] data, String key) throws Exception {
        // The output is padded up to the next multiple of 8 bytes: 20 bytes become 24 and 8 bytes
        // become 16.
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, keyOf(key));
        return cipher.doFinal(data);
    }

    public static byte[] decrypt(byte[] data, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, keyOf(key));
        // Throws when the length is not a multiple of 8 or the padding does not match, for example
        // when the key is different.
        return cipher.doFinal(data);
    }

    public static String encryptBASE64(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decryptBASE64(String data) {
        return Base64.decode(data, Base64.NO_WRAP);
    }
}
