/*
 * Carries one mixed training project's details as read-only values: status, verdict, dates,
 * principals, grouping and scene. Only getters are declared, so the fields can only be filled by
 * reflection. Otherwise they keep Java defaults: null for strings and lists, and 0 for ints.
 */
package com.zenletix.module.mixtrain.bean;

import java.io.Serializable;

/** What the server sends for this module: MixTrainInfoBean. */
public class MixTrainInfoBean implements Serializable {
    private java.util.List<String> manageIds;

    /**
     * Returns the stored list itself, not a copy, so a caller that changes it changes what every
     * other reader sees; it may be null.
     */
    public java.util.List<String> getManageIds() {
        return manageIds;
    }

    private int status;

    public int getStatus() {
        return status;
    }

    private int isQualified;

    public int getIsQualified() {
        return isQualified;
    }

    /**
     * The start and end dates are kept as strings, so any parsing or comparison is left to
     * callers.
     */
    private String startDate;

    public String getStartDate() {
        return startDate;
    }

    private String endDate;

    public String getEndDate() {
        return endDate;
    }

    private java.util.List<PrincipalBean> principalList;

    public java.util.List<PrincipalBean> getPrincipalList() {
        return principalList;
    }

    private int periodSkipped;

    public int getPeriodSkipped() {
        return periodSkipped;
    }

    private String id;

    public String getId() {
        return id;
    }

    private String name;

    public String getName() {
        return name;
    }

    private String orgGroupId;

    public String getOrgGroupId() {
        return orgGroupId;
    }

    private int isGroup;

    public int getIsGroup() {
        return isGroup;
    }

    private String groupNo;

    public String getGroupNo() {
        return groupNo;
    }

    private String description;

    public String getDescription() {
        return description;
    }

    private int sceneType;

    public int getSceneType() {
        return sceneType;
    }

    private String sceneIco;

    public String getSceneIco() {
        return sceneIco;
    }


    /**
     * Each principal carries only a name, and that name has no setter.
     */
    public static class PrincipalBean implements Serializable {
        private String cnName;

        public String getCnName() {
            return cnName;
        }
    }
}
