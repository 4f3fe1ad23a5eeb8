package com.zenletix.bean.event;

/**
 * Event telling listeners whether to show the red tip.
 */
public class EventMyRedTip {

    boolean isShowTip;

    public EventMyRedTip(boolean isShowTip) {
        this.isShowTip = isShowTip;
    }

    public boolean isShowTip() {
        return isShowTip;
    }

    public void setShowTip(boolean showTip) {
        isShowTip = showTip;
    }
}
