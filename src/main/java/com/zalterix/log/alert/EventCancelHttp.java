package com.zalterix.log.alert;

/**
 * Posted on the EventBus to cancel the HTTP requests tagged with a screen's name
 * (HttpUtil.cancel(tag)), e.g. when its loading dialog is dismissed.
 */
public class EventCancelHttp {

    private final String tag;

    public EventCancelHttp(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
