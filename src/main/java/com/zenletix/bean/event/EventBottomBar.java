package com.zenletix.bean.event;

import java.io.Serializable;

/**
 * The org's bottom bar has been fetched; needRef when the main screen, already open, rebuilds its
 * bar from it.
 */
public class EventBottomBar implements Serializable {

    private boolean needRef;

    public EventBottomBar() {
    }

    public EventBottomBar(boolean needRef) {
        this.needRef = needRef;
    }

    public boolean isNeedRef() {
        return needRef;
    }
}
