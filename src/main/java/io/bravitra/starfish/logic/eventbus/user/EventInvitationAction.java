package io.bravitra.starfish.logic.eventbus.user;

import io.bravitra.starfish.logic.eventbus.eventbase.EventBaseObj;

//本地邀请操作
public class EventInvitationAction extends EventBaseObj {
    /**
     * Carries no payload; receivers only learn that the action happened.
     */
    @Override
    public int getType() {
        return 1;
    }

    @Override
    public String toString() {
        return EventInvitationAction.class.getSimpleName();
    }

}
