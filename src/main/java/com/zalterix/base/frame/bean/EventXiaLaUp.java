package com.zalterix.base.frame.bean;

import java.io.Serializable;

/**
 * 下拉刷新
 */

public class EventXiaLaUp implements Serializable{
    /**
     * Defaults to false when built with the no-argument constructor.
     */
    private boolean can = false;
    public EventXiaLaUp(){

    }
    public EventXiaLaUp(boolean can){
        this.can = can;
    }

    public boolean isCan() {
        return can;
    }
}
