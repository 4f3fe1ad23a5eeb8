/*
 * Holds one card-study entry as CardStudyPresenter parses it from the server's JSON list: status
 * and kind numbers, study and apply date ranges, progress, ids and an image url. It has only
 * getters, so once filled its values cannot be changed through this class. Being Serializable lets
 * it go whole into an Intent or Bundle.
 */
package com.zenletix.module.cardstudy.bean;

import java.io.Serializable;

/** What the server sends for this module: CardStudyBean. */
public class CardStudyBean implements Serializable {
    private int status;

    public int getStatus() {
        return status;
    }

    private int isGroup;

    public int getIsGroup() {
        return isGroup;
    }

    private int type;

    public int getType() {
        return type;
    }

    /**
     * Dates are kept as the server's strings, not parsed, so comparing or formatting them is left
     * to whoever reads them.
     */
    private String endDate;

    public String getEndDate() {
        return endDate;
    }

    /**
     * Progress is text as received, so any arithmetic on it needs parsing first.
     */
    private String progress;

    public String getProgress() {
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


    private String id;

    public String getId() {
        return id;
    }

    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    private String masterId;

    public String getMasterId() {
        return masterId;
    }

    /**
     * Both getMapId and getMapid return this one field, so the two names can never disagree.
     */
    private String mapId;

    public String getMapId() {
        return mapId;
    }

    /** The same id, as the older card screens read it. */
    public String getMapid() {
        return mapId;
    }

    private String examArrangeId;

    public String getExamArrangeId() {
        return examArrangeId;
    }

    private String viewPassword;

    public String getViewPassword() {
        return viewPassword;
    }
}
