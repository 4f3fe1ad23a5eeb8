package com.zalterix.base.frame.bean;

import java.io.Serializable;

/**
 * Event carrying a background flag, read through isB.
 */
public class EventBackgroud implements Serializable{
    private boolean background = false;
    public EventBackgroud(){

    }
    public EventBackgroud(boolean background){
        this.background = background;
    }

    public boolean isB() {
        return background;
    }
}
