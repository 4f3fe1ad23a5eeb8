/*
 * Tells a successful comment request from a failed one by its HTTP status alone: 200 through 299
 * pass, so 204 passes and 300 fails.
 */
package com.zalterix.sdk.comment.utils;

/**
 * Status codes of the comment calls.
 */
public class HttpCodeUtils {

    /**
     * Any 2xx status is a success (the comment API answers 200 and 201).
     */
    public static boolean isSucess(int statusCode) {
        return statusCode >= 200 && statusCode < 300;
    }
}
