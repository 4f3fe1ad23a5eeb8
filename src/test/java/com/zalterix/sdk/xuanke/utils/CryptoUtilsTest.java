/*
 * Generates a fresh 1024-bit RSA pair on each run. It checks that both CryptoUtils directions
 * return the original text: public-key encryption with private-key decryption, and the reverse.
 */
package com.zalterix.sdk.xuanke.utils;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import java.security.KeyPair;
import java.security.KeyPairGenerator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Xuanke's RSA helpers: the hex text that an encrypt method returns decrypts to the text given. */
@RunWith(RobolectricTestRunner.class)
public class CryptoUtilsTest {

    @Test
    public void theHexTextOfTheEncryptMethodsDecryptsToTheText() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        // Keys are passed as Base64 of their encoded forms, and DEFAULT inserts line breaks, so
        // the helpers are handed wrapped text.
        String publicKey = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.DEFAULT);
        String privateKey = Base64.encodeToString(pair.getPrivate().getEncoded(), Base64.DEFAULT);

        // Each encrypt result goes straight into decrypt, so the hex form one produces must be
        // what the other reads.
        assertEquals("hello xuanke", CryptoUtils.decryptRSA_ByPrivateKey(
                CryptoUtils.encryptRSA_ByPublicKey("hello xuanke", publicKey), privateKey));
        assertEquals("hello xuanke", CryptoUtils.decryptRSA_ByPublicKey(
                CryptoUtils.encryptRSA_ByPrivateKey("hello xuanke", privateKey), publicKey));
    }
}
