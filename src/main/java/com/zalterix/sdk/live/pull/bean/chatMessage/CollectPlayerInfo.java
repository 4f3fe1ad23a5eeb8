/*
 * Read-only holder; items may be null or hold repeats, since the class applies no checks.
 */
package com.zalterix.sdk.live.pull.bean.chatMessage;

import java.io.Serializable;
import java.util.List;

/**
 * The host's request to collect the viewers' information; notifyId names the request.
 */
public class CollectPlayerInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String notifyId;
    /** The indexes of the items to collect (CollectManager.CollectEnum). */
    private List<Integer> items;

    public String getNotifyId() {
        return notifyId;
    }

    public List<Integer> getItems() {
        return items;
    }
}
