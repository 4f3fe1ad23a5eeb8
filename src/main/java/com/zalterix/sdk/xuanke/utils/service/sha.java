/*
 * Hashes bytes with whichever SHA variant is named and returns the raw digest.
 */
package com.zalterix.sdk.xuanke.utils.service;

import java.security.MessageDigest;

/** SHA digests of bytes; the algorithm is "SHA-1", "SHA-256", "SHA-384" or "SHA-512". */
public class sha {

    /**
     * The digest is 20, 32, 48 or 64 bytes for SHA-1, SHA-256, SHA-384 or SHA-512. A name the
     * platform does not know throws NoSuchAlgorithmException.
     */
    public static byte[] encryptSHA(byte[] data, String algorithm) throws Exception {
        return MessageDigest.getInstance(algorithm).digest(data);
    }
}
