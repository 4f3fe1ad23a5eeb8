/*
 * Returns the 16-byte MD5 digest of the given bytes, unencoded.
 */
package com.zalterix.sdk.xuanke.utils.service;

import java.security.MessageDigest;

/** MD5 digest of bytes. */
public class md5 {

    public static byte[] encryptMD5(byte[] data) throws Exception {
        return MessageDigest.getInstance("MD5").digest(data);
    }
}
