/*
 * Encrypts and decrypts with RSA. Keys come in as Base64 text: public keys in X.509 form and
 * private keys in PKCS#8 form. Each public method decodes its key and then passes it to run, which
 * builds a new Cipher for that one call. Data encrypted with one key of a pair is decrypted with
 * the other, so encryptByPublicKey goes with decryptByPrivateKey and encryptByPrivateKey goes with
 * decryptByPublicKey.
 */
package com.zalterix.sdk.xuanke.utils.service;

import android.util.Base64;

import java.security.Key;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA with keys given in Base64 (public key X.509, private key PKCS#8).
 */
public class rsa {

    private static Key publicKey(String key) throws Exception {
        // Base64 DEFAULT accepts key text that contains line breaks; text that does not parse as a
        // key of this kind throws.
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)));
    }

    private static Key privateKey(String key) throws Exception {
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)));
    }

    private static byte[] run(int mode, Key key, byte[] data) throws Exception {
        // PKCS1 padding limits the input to the key size in bytes minus 11. For a 2048-bit key
        // that is 245 bytes, and larger data throws rather than being split into pieces.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(mode, key);
        return cipher.doFinal(data);
    }

    public static byte[] encryptByPublicKey(byte[] data, String key) throws Exception {
        return run(Cipher.ENCRYPT_MODE, publicKey(key), data);
    }

    public static byte[] encryptByPrivateKey(byte[] data, String key) throws Exception {
        return run(Cipher.ENCRYPT_MODE, privateKey(key), data);
    }

    public static byte[] decryptByPublicKey(byte[] data, String key) throws Exception {
        return run(Cipher.DECRYPT_MODE, publicKey(key), data);
    }

    public static byte[] decryptByPrivateKey(byte[] data, String key) throws Exception {
        return run(Cipher.DECRYPT_MODE, privateKey(key), data);
    }
}
