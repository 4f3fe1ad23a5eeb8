package com.hyphenate.chat;
/*
 * Stand-in for the Hyphenate (Easemob) chat SDK, an IM service that no registry here serves.
 * It keeps the calls of com.elteVia running on this machine alone: nobody is signed in, the
 * server has no groups, messages are kept locally and never leave. See EMClient.
 */
public class EMCursorResult<T> {
    private T data;
    private String cursor;

    public EMCursorResult(T data, String cursor) {
        this.data = data;
        this.cursor = cursor;
    }

    public T getData() {
        return data;
    }

    public String getCursor() {
        return cursor;
    }
}
