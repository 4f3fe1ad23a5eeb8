package io.bravitra.starfish.logic.eventbus.common;

import io.bravitra.starfish.logic.eventbus.eventbase.EventBaseObj;

/**
 * Carries no data; only its class tells receivers what happened.
 */
public class EventViewResume extends EventBaseObj {
    @Override
    public int getType() {
        return 1;
    }

    @Override
    public String toString() {
        return EventViewResume.class.getSimpleName();
    }
}
