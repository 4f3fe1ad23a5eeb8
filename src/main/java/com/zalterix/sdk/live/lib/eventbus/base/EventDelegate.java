/*
 * Thin wrappers over the default EventBus, so every subscriber and sender in the live module
 * shares one bus and its sticky events.
 */
package com.zalterix.sdk.live.lib.eventbus.base;

import com.zalterix.sdk.live.lib.eventbus.ui.UIActionEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * All events of the live module go through here, on the default EventBus.
 */
public class EventDelegate {

    public static void register(Object subscriber) {
        // EventBus rejects a second registration of the same subscriber with an exception, so this
        // check makes repeated register calls harmless.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void sendEventMsg(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void sendStickyEventMsg(Object event) {
        // A sticky event stays on the bus, the latest one per event class, until removeStickyEvent
        // is given it.
        EventBus.getDefault().postSticky(event);
    }

    public static void removeStickyEvent(Object event) {
        EventBus.getDefault().removeStickyEvent(event);
    }

    /** A user action on a live screen's controls (rate, line, audio change ...). */
    public static void sendUIEvent(UIActionEvent event) {
        EventBus.getDefault().post(event);
    }
}
