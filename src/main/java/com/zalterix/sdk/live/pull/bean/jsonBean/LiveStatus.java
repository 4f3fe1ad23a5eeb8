/*
 * Holds the room status as an int; an answer without it reads 0, the same code as ended.
 */
package com.zalterix.sdk.live.pull.bean.jsonBean;

import java.io.Serializable;

/**
 * The live room's status: 2 live, 1 or 3 paused, 0 ended.
 */
public class LiveStatus implements Serializable {
    private static final long serialVersionUID = 1L;

    private int status;

    public int getStatus() {
        return status;
    }
}
