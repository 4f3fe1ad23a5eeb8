package io.bravitra.starfish.logic.eventbus.user;

import io.bravitra.starfish.logic.eventbus.eventbase.EventBaseObj;

//参数为本次改变的organization的ID
public class EventContactUpdate extends EventBaseObj {
    public final long orgID;

    /**
     * The organization ID cannot change after construction.
     */
    public EventContactUpdate(long orgID) {
        this.orgID = orgID;
    }
    @Override
    public int getType() {
        return 1;
    }

    @Override
    public String toString() {
        return EventContactUpdate.class.getSimpleName();
    }

}
