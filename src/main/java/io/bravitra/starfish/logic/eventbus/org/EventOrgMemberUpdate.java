package io.bravitra.starfish.logic.eventbus.org;

import io.bravitra.starfish.logic.eventbus.eventbase.EventBaseObj;

public class EventOrgMemberUpdate extends EventBaseObj {
    public final long orgID;

    /**
     * The organization ID is final, so one instance always refers to one organization.
     */
    public EventOrgMemberUpdate(long orgID) {
        this.orgID = orgID;
    }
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
        return EventOrgMemberUpdate.class.getSimpleName();
    }

}
