/*
 * A gift entry read through getters only. GiftBoard prints it as "pid (point)", so a gift with pid
 * "a" and point 5 shows as "a (5)".
 */
package com.zalterix.sdk.live.chat.model;

import java.io.Serializable;

/**
 * A gift of the live gift board: its id and what one costs in points.
 */
public class GiftModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private String pid;
    private int point;

    public String getPid() {
        return pid;
    }

    public int getPoint() {
        return point;
    }
}
