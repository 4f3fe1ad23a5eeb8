package com.zalterix.library.common.http;

/**
 * A failed request of HttpUtils: the error code (HttpUtils.REQUEST_ERROR_NET or
 * REQUEST_ERROR_SERVER) and a message naming the URL and the cause.
 */
public class CommonException extends Exception {

    private final int code;

    public CommonException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
