package com.zalterix.sdk.live.pull.bean.chatMessage;

import java.io.Serializable;

/**
 * The host's request to collect the viewers' information; notifyId names the request.
 */
public class CollectPlayerInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String notifyId;

    public String getNotifyId() {
        return notifyId;
    }
}
