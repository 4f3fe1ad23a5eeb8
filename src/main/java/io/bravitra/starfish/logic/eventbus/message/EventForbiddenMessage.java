package io.bravitra.starfish.logic.eventbus.message;

import io.bravitra.starfish.logic.eventbus.eventbase.EventBaseObj;

/**
 * Slow by default and does not override addSub, so only the first one for each peer in each batch
 * window is posted.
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

    /**
     * One name per peer, so events of different peers in one batch window are not merged.
     */
    @Override
    public String getName() {
        return super.getName() + "_" + peerKey;
    }

    @Override
    public String toString() {
        return EventForbiddenMessage.class.getSimpleName();
    }
}
