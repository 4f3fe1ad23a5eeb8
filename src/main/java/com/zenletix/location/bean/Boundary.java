/*
 * Getter-only model of a place search response: status, message, count and the list of Data
 * places. It has no setters or constructor arguments, so the fields stay 0 or null unless
 * something sets them from outside.
 */
package com.zenletix.location.bean;

import java.util.List;

/**
 * The answer of the map place search around a point ("boundary=nearby(...)"): its status and
 * the places found, nearest first.
 */
public class Boundary {
    private int status;
    private String message;
    private int count;
    private List<Data> data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public int getCount() {
        return count;
    }

    public List<Data> getData() {
        return data;
    }
}
