/*
 * Serializable holder for a single isShowShare flag, set through the constructor or the setter;
 * the no-argument constructor leaves it false.
 */
package com.zenletix.bean;

import java.io.Serializable;

public class EventShareIcon implements Serializable {
    public EventShareIcon() {
    }

    public EventShareIcon(boolean isShowShare) {
        this.isShowShare = isShowShare;
    }

    private boolean isShowShare;

    public boolean isShowShare() {
        return isShowShare;
    }

    public void setShowShare(boolean showShare) {
        isShowShare = showShare;
    }
}
