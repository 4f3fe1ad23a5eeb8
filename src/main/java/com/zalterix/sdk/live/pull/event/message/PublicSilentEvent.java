package com.zalterix.sdk.live.pull.event.message;

import com.zalterix.sdk.live.lib.eventbus.base.EventDataBaseObj;

/**
 * 全员禁言状态
 */
public class PublicSilentEvent extends EventDataBaseObj<Boolean> {

    /**
     * Payload is true when everyone is muted; getType returns 1.
     */
    public PublicSilentEvent(boolean silent) {
        super(silent);
    }

    @Override
    public int getType() {
        return 1;
    }
}
