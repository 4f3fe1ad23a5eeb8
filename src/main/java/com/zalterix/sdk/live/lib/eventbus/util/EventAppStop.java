package com.zalterix.sdk.live.lib.eventbus.util;

/**
 * The app went through this step of its life (sent by LiveActivityStack).
 */
public class EventAppStop {
}
