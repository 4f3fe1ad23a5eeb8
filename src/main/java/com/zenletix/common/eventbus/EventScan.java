/*
 * A mutable holder whose url stays null until setUrl is called.
 */
package com.zenletix.common.eventbus;

/** A code has been scanned: what it holds (an address or a protocol text). */
public class EventScan {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
