/*
 * Turns strings into hex digests (MD5, SHA family) and into encrypted text (DES and AES as Base64,
 * RSA as hex) through the helper classes in the service package, and reverses the ciphers. Every
 * method is static and shares no state, and each encrypt method pairs with the decrypt method that
 * reads its output format. Failures are printed, not thrown, so callers get an empty string (or
 * null from Encrypt) instead of an exception.
 */
package com.zalterix.sdk.xuanke.utils;

import android.text.TextUtils;

import com.zalterix.sdk.xuanke.utils.service.aes;
import com.zalterix.sdk.xuanke.utils.service.des;
import com.zalterix.sdk.xuanke.utils.service.md5;
import com.zalterix.sdk.xuanke.utils.service.rsa;
import com.zalterix.sdk.xuanke.utils.service.sha;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public class CryptoUtils {
    public static final String ALGORITHM_DES = "DES";
    public static final String ALGORITHM_AES = "AES";
    public CryptoUtils() {
    }

    public static String encryptMd5(String data) {
        String lastWord = null;
        byte[] dataBytes = data.getBytes();
        BigInteger bi = null;
        try {
            byte[] encDataBytes = md5.encryptMD5(dataBytes);
            // Signum 1 reads the digest bytes as a positive magnitude, so a first byte such as
            // 0x9c does not make the number negative.
            bi = new BigInteger(1, encDataBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // toString(16) drops leading zero digits; a digest starting with byte 0x0a gives "a..." of
        // 31 characters, which the loop pads back to 32 (16 bytes times two).
        lastWord = bi.toString(16);
        // 补齐前导零至32位
        while (lastWord.length() < 32) {
            lastWord = "0" + lastWord;
        }
        return lastWord;
    }

    public static String encryptSHA_1(String data) {
        // Empty input returns "" instead of the digest of zero bytes; the SHA-384 and SHA-512
        // methods do the same.
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        byte[] dataBytes = data.getBytes();
        // If the helper throws, this empty array stays in place and bytes2Hex turns it into "".
        byte[] encDataBytes = new byte[0];
        try {
            encDataBytes = sha.encryptSHA(dataBytes, "SHA-1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes2Hex(encDataBytes);
    }

    public static String encryptSHA_256(String data) {
        //SHA-1, SHA-256, SHA-384, SHA-512
        return Encrypt(data, "SHA-256");
    }

    /**
     * Hashes strSrc with whatever MessageDigest algorithm name encName gives and returns lowercase
     * hex.
     */
    public static String Encrypt(String strSrc, String encName) {
        MessageDigest md = null;
        String strDes = null;

        byte[] bt = strSrc.getBytes();
        try {
            md = MessageDigest.getInstance(encName);
            md.update(bt);
            strDes = bytes2Hex(md.digest()); //to HexString
        } catch (NoSuchAlgorithmException e) {
            System.out.println("签名失败！");
            // An unknown algorithm name returns null, not "", so callers must check for both.
            return null;
        }
        return strDes;
    }
    /**
     * Emits two lowercase hex digits per byte, so n bytes give 2n characters and an empty array
     * gives "".
     */
    public static String bytes2Hex(byte[] bts) {
        String des = "";
        String tmp = null;
        for (int i = 0; i < bts.length; i++) {
            // Masking with 0xFF turns the signed byte -1 into 255 ("ff"); without it toHexString
            // would return "ffffffff".
            tmp = (Integer.toHexString(bts[i] & 0xFF));
            // Single-digit values such as 10 ("a") get a leading zero, giving "0a", so every byte
            // keeps its two-character width.
            if (tmp.length() == 1) {
                des += "0";
            }
            des += tmp;
        }
        return des;
    }

    public static String encryptSHA_384(String data) {
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        byte[] dataBytes = data.getBytes();
        byte[] encDataBytes = new byte[0];
        try {
            encDataBytes = sha.encryptSHA(dataBytes, "SHA-384");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes2Hex(encDataBytes);
    }

    public static String encryptSHA_512(String data) {
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        byte[] dataBytes = data.getBytes();
        byte[] encDataBytes = new byte[0];
        try {
            encDataBytes = sha.encryptSHA(dataBytes, "SHA-512");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes2Hex(encDataBytes);
    }


    /**
     * Encrypts the text with the key and returns Base64, which decryptDES reads back.
     */
    public static String encryptDES(String data, String key) {
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        byte[] dataBytes = data.getBytes();
        String lastWord = "";
        try {
            byte[] encDataBytes = des.encrypt(dataBytes, key);
            lastWord = des.encryptBASE64(encDataBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lastWord;
    }

    public static String decryptDES(String data, String key) {
        if (TextUtils.isEmpty(data)) {
            return "";
        }

        byte[] decDataBytes = new byte[0];
        try {
            decDataBytes = des.decrypt(des.decryptBASE64(data), key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // After any failure the bytes stay empty and the result is "".
        return new String(decDataBytes);
    }

    /**
     * Same flow as the DES pair, through the AES helper.
     */
    public static String encryptAES(String data, String key) {
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        byte[] dataBytes = data.getBytes();
        String lastWord = "";
        try {
            byte[] encDataBytes = aes.encrypt(dataBytes, key);
            lastWord = aes.encryptBASE64(encDataBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lastWord;
    }

    public static String decryptAES(String data, String key) {
        if (TextUtils.isEmpty(data)) {
            return "";
        }

        byte[] decDataBytes = new byte[0];
        try {
            decDataBytes = aes.decrypt(aes.decryptBASE64(data), key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new String(decDataBytes);
    }

    public static String encryptRSA_ByPublicKey(String data, String publicKey) {
        if (TextUtils.isEmpty(data)) {
            return "";
        }

        byte[] dataBytes = data.getBytes();
        try {
            byte[] encDataBytes = rsa.encryptByPublicKey(dataBytes, publicKey);
            // The ciphertext is returned as unsigned hex; like the MD5 path, this drops any
            // leading zero digits, and it is not padded.
            return new BigInteger(1, encDataBytes).toString(16);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String encryptRSA_ByPrivateKey(String data, String privateKey) {
        if (TextUtils.isEmpty(data)) {
            return "";
        }

        byte[] dataBytes = data.getBytes();
        try {
            byte[] encDataBytes = rsa.encryptByPrivateKey(dataBytes, privateKey);
            return new BigInteger(1, encDataBytes).toString(16);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The declared exception is never thrown, since every failure is caught; input that is empty
     * or not hex fails in the BigInteger parse and returns "".
     */
    public static String decryptRSA_ByPublicKey(String data, String publicKey) throws Exception {
        try {
            // The hex text of the encrypt methods, as bytes again, less the sign byte BigInteger adds.
            byte[] dataBytes = new BigInteger(data, 16).toByteArray();
            // A ciphertext starting with byte 0x80 prints as "80...", and toByteArray gives it
            // back as 0x00, 0x80, ..., so the extra zero is cut before decryption.
            if (dataBytes.length > 1 && dataBytes[0] == 0) {
                dataBytes = Arrays.copyOfRange(dataBytes, 1, dataBytes.length);
            }
            byte[] decDataBytes = rsa.decryptByPublicKey(dataBytes, publicKey);
            return new String(decDataBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Mirror of decryptRSA_ByPublicKey, for hex text made with the public-key encrypt method.
     */
    public static String decryptRSA_ByPrivateKey(String data, String privateKey) throws Exception {
        try {
            // The hex text of the encrypt methods, as bytes again, less the sign byte BigInteger adds.
            byte[] dataBytes = new BigInteger(data, 16).toByteArray();
            if (dataBytes.length > 1 && dataBytes[0] == 0) {
                dataBytes = Arrays.copyOfRange(dataBytes, 1, dataBytes.length);
            }
            byte[] decDataBytes = rsa.decryptByPrivateKey(dataBytes, privateKey);
            return new String(decDataBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
