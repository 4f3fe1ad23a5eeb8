/*
 * Serializable bean for one downloadable course, made only of getters and setters. DBHelperDaoImp
 * fills id, title, logoUrl, sourceType and status through the setters from the course table. id,
 * title, logoUrl, status and the two counts are also public, so callers may set them directly.
 */
package com.zenletix.download.entity;

import java.io.Serializable;

/**
 * A course (or single knowledge item) whose files can be downloaded for offline study: its id,
 * title and cover, the plan it belongs to and the source type, handed to the download screen.
 */
public class Course implements Serializable {

    /**
     * A fixed serialVersionUID keeps instances that were serialized before a change to this class
     * readable after it, as long as the field types stay compatible.
     */
    private static final long serialVersionUID = 1L;

    public String id;
    public String title;
    public String logoUrl;
    /**
     * planId, masterId and packageId are not stored in the course table, so a Course read back
     * from the database has them null.
     */
    private String planId;
    private int sourceType;
    /** True for a course of several items, false for a single item. */
    private boolean course;
    /** The study it belongs to (a plan's master id) and, for an item of a course package, the package. */
    private String masterId;
    /** Download state of the course in the list: 4 downloading, 5 stopped, 6 waiting, 7 done. */
    public int status;
    /**
     * The counts have getters but no setters, so they are set only through these public fields and
     * are 0 otherwise.
     */
    public int completeCount;
    public int totalCount;
    private String packageId;

    public String getMasterId() {
        return masterId;
    }

    public void setMasterId(String masterId) {
        this.masterId = masterId;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public boolean isCourse() {
        return course;
    }

    public void setCourse(boolean course) {
        this.course = course;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCompleteCount() {
        return completeCount;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
