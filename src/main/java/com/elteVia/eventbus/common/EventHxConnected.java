/*
 * Event with no data, posted when the Hyphenate connection comes up; it reports TYPE_FAST and
 * prints as its class name.
 */
package com.elteVia.eventbus.common;

import io.bravitra.starfish.logic.eventbus.eventbase.EventBaseObj;

/**
 * The Hyphenate connection is up.
 */
public class EventHxConnected extends EventBaseObj {
    @Override
    public int getType() {
        return TYPE_FAST;
    }

    @Override
    public String toString() {
        return EventHxConnected.class.getSimpleName();
    }
}
