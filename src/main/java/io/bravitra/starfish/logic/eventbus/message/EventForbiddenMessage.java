package io.bravitra.starfish.logic.eventbus.message;

import io.bravitra.starfish.logic.eventbus.eventbase.EventBaseObj;

/**
 * Slow by default and does not override addSub, so only the first one in each batch window is
 * posted.
 */
public class EventForbiddenMessage extends EventBaseObj {

    private String peerKey;

    public EventForbiddenMessage(long peerId, int peerType) {
        // For example, peerId 42 and peerType 1 give "42_1".
        peerKey = peerId + "_" + peerType;
    }

    public String getPeerKey() {
        return peerKey;
    }

    @Override
    public String toString() {
        return EventForbiddenMessage.class.getSimpleName();
    }
}
