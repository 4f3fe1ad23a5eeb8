package com.zalterix.sdk.live.lib.eventbus.login;

/**
 * The live user signed out (sent sticky, so a screen opened next also sees it).
 */
public class EventLogout {
}
