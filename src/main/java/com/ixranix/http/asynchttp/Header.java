/*
 * Holds one immutable pair of header name and value.
 */
package com.ixranix.http.asynchttp;

/**
 * One response header (name and value), as handed to TextHttpResponseHandler.onFailure. HttpUtil
 * passes null for the header array.
 */
public class Header {
    private final String name;
    private final String value;

    public Header(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        // Renders in the usual header line form "name: value"; a null part prints as "null".
        return name + ": " + value;
    }
}
