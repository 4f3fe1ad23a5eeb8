package com.zenletix.module.cardstudy.bean;

import java.io.Serializable;

/** What the server sends for this module: CardStudyBean. */
public class CardStudyBean implements Serializable {
    private int status;

    public int getStatus() {
        return status;
    }

    private String isGroup;

    public String getIsGroup() {
        return isGroup;
    }

    private int type;

    public int getType() {
        return type;
    }

    private String endDate;

    public String getEndDate() {
        return endDate;
    }

    private int progress;

    public int getProgress() {
        return progress;
    }

    private String startDate;

    public String getStartDate() {
        return startDate;
    }

    private String applyStartDate;

    public String getApplyStartDate() {
        return applyStartDate;
    }

    private String applyEndDate;

    public String getApplyEndDate() {
        return applyEndDate;
    }

    private String principal;

    public String getPrincipal() {
        return principal;
    }

    private String name;

    public String getName() {
        return name;
    }

}
