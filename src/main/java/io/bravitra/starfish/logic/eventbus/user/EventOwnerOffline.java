package io.bravitra.starfish.logic.eventbus.user;

import io.bravitra.starfish.logic.eventbus.eventbase.EventBaseObj;
import io.bravitra.starfish.logic.model.message.base.Message;

public class EventOwnerOffline extends EventBaseObj {
    public final Message message;

    /**
     * The message is stored as passed; it may be null.
     */
    public EventOwnerOffline(Message message) {
        this.message = message;
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public boolean getNeedPrintLog() {
        return true;
    }

    @Override
    public String toString() {
        return EventOwnerOffline.class.getSimpleName();
    }

}
