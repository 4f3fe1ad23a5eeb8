/*
 * Holds the details of one project sign-up as the server sends them. These are the ids, the count
 * already signed up and the maximum, dates kept as strings, a tip text, manager ids, and a set of
 * int fields used as flags. Only id and needForm have setters, so those two are the only values
 * the app can change after the object is filled. Everything else is read-only.
 */
package com.zenletix.module.projectsign.bean;

import java.io.Serializable;

/** What the server sends for this module: ProjectDetailBean. */
public class ProjectDetailBean implements Serializable {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private int needForm;

    public int getNeedForm() {
        return needForm;
    }

    public void setNeedForm(int needForm) {
        this.needForm = needForm;
    }

    private int type;

    public int getType() {
        return type;
    }

    private int alreadyApplyCount;

    public int getAlreadyApplyCount() {
        return alreadyApplyCount;
    }

    private int maxUserCount;

    public int getMaxUserCount() {
        return maxUserCount;
    }

    /**
     * This and the other is- and show- fields are ints rather than booleans, so callers compare
     * them with numbers. Each one reads 0 unless the reply fills it.
     */
    private int isAccommodation;

    public int getIsAccommodation() {
        return isAccommodation;
    }

    private int showTip;

    public int getShowTip() {
        return showTip;
    }

    private int isTransportation;

    public int getIsTransportation() {
        return isTransportation;
    }

    private int isAttachment;

    public int getIsAttachment() {
        return isAttachment;
    }

    private String tipContent;

    public String getTipContent() {
        return tipContent;
    }

    /**
     * Stays null, not empty, unless the reply fills it.
     */
    private java.util.List<String> manageIds;

    public java.util.List<String> getManageIds() {
        return manageIds;
    }

    private String projectId;

    public String getProjectId() {
        return projectId;
    }

    private int isNotInTarget;

    public int getIsNotInTarget() {
        return isNotInTarget;
    }

    private int attendUserStatus;

    public int getAttendUserStatus() {
        return attendUserStatus;
    }

    private String name;

    public String getName() {
        return name;
    }

    private String applyStartDate;

    public String getApplyStartDate() {
        return applyStartDate;
    }

    private String applyEndDate;

    public String getApplyEndDate() {
        return applyEndDate;
    }

    private String projectStartDate;

    public String getProjectStartDate() {
        return projectStartDate;
    }

    private String projectEndDate;

    public String getProjectEndDate() {
        return projectEndDate;
    }
}
