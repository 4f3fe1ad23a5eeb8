/*
 * Encrypts and decrypts bytes with AES, and turns bytes into Base64 text and back. Each call
 * derives the 16-byte key from the text key again and builds a new Cipher. Both directions use the
 * same derivation, so the same text key must be passed to each. Callers that want text usually
 * encrypt and then call encryptBASE64, and reverse this with decryptBASE64 and then decrypt.
 */
package com.zalterix.sdk.xuanke.utils.service;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES with a text key (the key's bytes, padded by its SHA-256 hash to 16 bytes), and the Base64
 * form of the encrypted bytes.
 */
public class aes {

    /**
     * Example: the key "abc" is 3 bytes, so bytes 4 to 16 are the first 13 bytes of its SHA-256
     * hash. A key of 16 bytes or more is cut to its first 16, so keys that share those bytes give
     * the same AES key.
     */
    private static SecretKeySpec keyOf(String key) throws Exception {
        byte[] raw = key.getBytes(StandardCharsets.UTF_8);
        if (raw.length < 16) {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(raw);
            byte[] padded = Arrays.copyOf(raw, 16);
            System.arraycopy(hash, 0, padded, raw.length, 16 - raw.length);
            raw = padded;
        }
        return new SecretKeySpec(Arrays.copyOf(raw, 16), "AES");
    }

    public static byte[] encrypt(byte[] data, String key) throws Exception {
        // PKCS5 padding rounds the output up to the next multiple of 16 bytes and always adds at
        // least one byte. For example, 20 bytes become 32 and 16 bytes become 32.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, keyOf(key));
        return cipher.doFinal(data);
    }

    public static byte[] decrypt(byte[] data, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, keyOf(key));
        // Throws if the data length is not a multiple of 16 or if the padding does not check out,
        // which is the usual result of using a different key.
        return cipher.doFinal(data);
    }

    public static String encryptBASE64(byte[] data) {
        // NO_WRAP gives one line with no line breaks, and decryptBASE64 reads it back with the
        // same flag.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decryptBASE64(String data) {
        return Base64.decode(data, Base64.NO_WRAP);
    }
}
