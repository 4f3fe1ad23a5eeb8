/*
 * Event that carries only where the messages came from. getType is not overridden, so the base
 * class's type applies, and toString adds the source for logs.
 */
package com.elteVia.eventbus.message;

import io.bravitra.starfish.logic.eventbus.eventbase.EventBaseObj;

/**
 * Messages came in (source 1: received from Hyphenate) or went out (source 0: sent here), so
 * conversation lists and unread counts are read again.
 */
public class EventMessageReceive extends EventBaseObj {

    private final int source;

    public EventMessageReceive(int source) {
        this.source = source;
    }

    public int getSource() {
        return source;
    }

    @Override
    public String toString() {
        return EventMessageReceive.class.getSimpleName() + ", source:" + source;
    }
}
