/*
 * A Serializable record keyed by user and course id, holding a logo url, course name, status,
 * creation time and sizes, with plain getters and setters. Being Serializable lets it travel in an
 * Intent or Bundle.
 */
package com.zalterix.sdk.course.download.bean;

public class DownloadPackageInfo implements java.io.Serializable {
    private String userId;
    private String courseId;
    private String logoUrl;
    private String courseName;
    /**
     * Stored as given; nothing here restricts the value.
     */
    private int status;
    private long createtime;
    private int totalSize;
    private int completeSize;

    /**
     * Leaves every field at its default, null or 0, for callers that fill it through setters.
     */
    public DownloadPackageInfo() {
    }

    /**
     * Sets the identity, logo, name and status only; createtime, totalSize and completeSize stay 0
     * until set.
     */
    public DownloadPackageInfo(String userId, String courseId, String logoUrl, String courseName, int status) {
        this.userId = userId;
        this.courseId = courseId;
        this.logoUrl = logoUrl;
        this.courseName = courseName;
        this.status = status;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public int getCompleteSize() {
        return completeSize;
    }

    public void setCompleteSize(int completeSize) {
        this.completeSize = completeSize;
    }
}
