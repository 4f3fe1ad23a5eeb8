package io.bravitra.starfish.logic.eventbus.file;

import io.bravitra.starfish.logic.eventbus.eventbase.EventBaseObj;

public class EventUploadImage extends EventBaseObj {

    public final long num;
    public final long msgID;
    public final boolean isEnd;
 
    public EventUploadImage(long num, long msgID, boolean isEnd) {
        this.num = num;
        this.msgID = msgID;
        this.isEnd = isEnd;
    }

    /**
     * Fast, so every update is delivered. Slow batching would keep only the first one of each
     * window.
     */
    @Override
    public int getType() {
        return EventBaseObj.TYPE_FAST;
    }

    @Override
    public String toString() {
        return EventUploadImage.class.getSimpleName() + ", num:" + num + ", msgID:" + msgID + ", isEnd:" + isEnd;
    }
}
