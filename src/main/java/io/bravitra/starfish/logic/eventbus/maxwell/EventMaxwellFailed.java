package io.bravitra.starfish.logic.eventbus.maxwell;

import io.bravitra.starfish.logic.eventbus.eventbase.EventBaseObj;

public class EventMaxwellFailed extends EventBaseObj {

    /**
     * Fast, so a failure reaches subscribers without the batch delay.
     */
    @Override
    public int getType() {
        return EventBaseObj.TYPE_FAST;
    }

    @Override
    public String toString() {
        return EventMaxwellFailed.class.getSimpleName();
    }
}
