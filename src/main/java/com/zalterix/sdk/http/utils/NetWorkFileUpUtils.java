/*
 * A single constant: 60_000 milliseconds, that is 60 seconds.
 */
package com.zalterix.sdk.http.utils;

/**
 * Settings of file uploads: the connect, read and write timeout of an upload client, in
 * milliseconds.
 */
public class NetWorkFileUpUtils {
    public static final long DEFAULT_MILLISECONDS = 60_000L;
}
