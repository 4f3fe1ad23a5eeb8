package com.zalterix.library.common.event;

/**
 * Posted on the event bus when the network state changes; the action names what the player
 * should do ("pop_flow_dialog": ask before playing on mobile data).
 */
public class BN_NetworkStatus {

    private final String action;

    public BN_NetworkStatus(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
