package io.bravitra.starfish.logic.eventbus.user;

import io.bravitra.starfish.logic.eventbus.eventbase.EventBaseObj;

/**
 * Carries no payload; returns type 0.
 */
public class EventOwnerOnlineStatus extends EventBaseObj {

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public String toString() {
        return EventOwnerOnlineStatus.class.getSimpleName();
    }
}
