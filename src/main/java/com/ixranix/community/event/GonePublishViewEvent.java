package com.ixranix.community.event;

/**
 * @description：控制发帖按钮的显示与隐藏
 */

public class GonePublishViewEvent {

    /**
     * Every instance comes from the constructor, which always overwrites this default.
     */
    private boolean isShow= true;

    public GonePublishViewEvent(boolean isShow){
        this.isShow = isShow;
    }

    public void setShow(boolean isShow){
        this.isShow = isShow;
    }

    public boolean isShow() {
        return isShow;
    }
}
