package com.zalterix.sdk.live.pull.event.message;

import com.zalterix.sdk.live.lib.eventbus.base.EventDataBaseObj;

public class ClientOfflineEvent extends EventDataBaseObj<String> {

    /**
     * Payload is the uuid of the client that went offline.
     */
    public ClientOfflineEvent(String uuid) {
        super(uuid);
    }
}
