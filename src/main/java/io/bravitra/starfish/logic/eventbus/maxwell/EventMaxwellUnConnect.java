package io.bravitra.starfish.logic.eventbus.maxwell;

import io.bravitra.starfish.logic.eventbus.eventbase.EventBaseObj;

/**
 * 等待拉取离线消息
 */

public class EventMaxwellUnConnect extends EventBaseObj {

    /**
     * Fast, so this state is posted at once rather than batched or merged.
     */
    @Override
    public int getType() {
        return EventBaseObj.TYPE_FAST;
    }

    @Override
    public String toString() {
        return EventMaxwellUnConnect.class.getSimpleName();
    }
}
