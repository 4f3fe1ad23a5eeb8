/*
 * Typed form of the error answer whose key ApiErrorConstants.getErrorKey reads from the raw JSON.
 */
package com.zalterix.sdk.live.pull.bean.jsonBean;

import java.io.Serializable;

/**
 * An error answer of the live server: {"error":{"key":"...","message":"..."}}.
 */
public class ApiErrorMessage implements Serializable {
    private static final long serialVersionUID = 1L;

    private Error error;

    public Error getError() {
        return error;
    }

    /**
     * Itself serializable, because the outer class holds one and could not be serialized
     * otherwise.
     */
    public static class Error implements Serializable {
        private static final long serialVersionUID = 1L;

        private String key;
        private String message;

        public String getKey() {
            return key;
        }

        public String getMessage() {
            return message;
        }
    }
}
