package io.bravitra.starfish.logic.eventbus.maxwell;

import io.bravitra.starfish.logic.eventbus.eventbase.EventBaseObj;

/**
 * 离线消息拉取成功
 */

public class EventMaxwellOnConnect extends EventBaseObj {

    /**
     * Fast, so subscribers hear of the connection without the one-second batch delay.
     */
    @Override
    public int getType() {
        return EventBaseObj.TYPE_FAST;
    }

    @Override
    public String toString() {
        return EventMaxwellOnConnect.class.getSimpleName();
    }
}
