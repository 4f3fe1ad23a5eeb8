package io.bravitra.starfish.logic.eventbus.org;

import io.bravitra.starfish.logic.eventbus.eventbase.EventBaseObj;

//应用状态改变
public class EventAppStatueUpdate extends EventBaseObj {

    /**
     * Every event in this package returns the same type value, 1; only the user events
     * EventContactInfoChange, EventOwnerOffline, EventOwnerOnlineStatus and EventUserOnlineStatus
     * return 0.
     */
    @Override
    public int getType() {
        return 1;
    }

    @Override
    public boolean getNeedPrintLog() {
        return true;
    }

    @Override
    public String toString() {
        return EventAppStatueUpdate.class.getSimpleName();
    }

}
