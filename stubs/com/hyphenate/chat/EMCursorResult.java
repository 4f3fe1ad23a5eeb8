package com.hyphenate.chat;
/*
 * Stand-in for the Hyphenate (Easemob) chat SDK, an IM service that no registry here serves.
 * It keeps the calls of com.elteVia running on this machine alone: the account that the app's IM
 * backend hands out signs in here, groups live on this device, messages are kept locally and
 * never leave. See EMClient.
 */
public class EMCursorResult<T> {
    private java.util.List<T> data;
    private String cursor;

    /** One page of items (data) and the cursor of the next page, empty on the last. */
    public EMCursorResult(java.util.List<T> data, String cursor) {
        this.data = data;
        this.cursor = cursor;
    }

    public java.util.List<T> getData() {
        return data;
    }

    public String getCursor() {
        return cursor;
    }
}
