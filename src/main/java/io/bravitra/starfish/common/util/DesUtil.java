/*
 * Encrypts text with DES and returns the result as Base64 with no line breaks. A key whose UTF-8
 * form is shorter than eight bytes makes DESKeySpec throw; that case, like any other failure
 * including a null argument, returns an empty string instead of an exception.
 */
package io.bravitra.starfish.common.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES (ECB, PKCS5 padding) of log lines: the key's first eight bytes, the result in Base64.
 */
public class DesUtil {

    public static String enCrypto(String text, String key) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }
}
