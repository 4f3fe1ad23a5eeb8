package com.zalterix.sdk.rankinglist.bean;

import java.io.Serializable;

/**
 * Has no fields, so any two instances carry identical state.
 */
public class EventRefresh implements Serializable{


    public EventRefresh() {
    }

}
