/*
 * Holds a key and a message as plain strings with no checks; both stay null until set, so test
 * them before showing either.
 */
package com.zalterix.sdk.check.model;

import java.io.Serializable;

/**
 * The error of a failed request: its key and message.
 */
public class ErroDetail implements Serializable {

    private String key;
    private String message;

    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
}
