/*
 * Plain holder: both fields stay null until their setters run, and the ranking type travels as
 * text such as "1" rather than as an int.
 */
package com.zalterix.sdk.rankinglist.bean;

import java.io.Serializable;

/**
 * Posted by the ranking list's share button: the main screen opens the shareable view of the
 * ranking of this type (0 credits, 1 points, 2 study hours) and sub type (the tab).
 */
public class EventShare implements Serializable {

    private String type;
    private String subType;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }
}
