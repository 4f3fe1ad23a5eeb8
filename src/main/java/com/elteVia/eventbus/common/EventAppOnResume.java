/*
 * Event with no data that marks the app coming back to the foreground; getType reports TYPE_FAST
 * and toString gives only the class name for logs.
 */
package com.elteVia.eventbus.common;

import io.bravitra.starfish.logic.eventbus.eventbase.EventBaseObj;

/**
 * The app came to the foreground again (IMLibManager's activity callbacks send it).
 */
public class EventAppOnResume extends EventBaseObj {
    @Override
    public int getType() {
        return TYPE_FAST;
    }

    @Override
    public String toString() {
        return EventAppOnResume.class.getSimpleName();
    }
}
