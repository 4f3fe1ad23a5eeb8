package com.zenletix.download.entity;

/**
 * Study-progress upload record. Its fields keep capitalised names, so any field-name-based
 * serialisation uses those exact keys.
 */
public class OnlineStudyUploadModule {
    private String DeviceId;
    private String MasterType;
    private String MasterID;
    /**
     * One field is exposed through two getter/setter pairs: isOffLine/setOffLine and
     * getIsOffLine/setIsOffLine. Both pairs read and write the same value.
     */
    private boolean IsOffLine;
    private String KnowledgeID;
    private String OrgID;
    private String PackageID;
    /**
     * Page count, study size, study time and type are ints, so they default to 0 when never set.
     */
    private int PageSize;
    private int StudySize;
    private int StudyTime;
    private int Type;
    private String UserID;
    /**
     * Unlike the int sourceType on CourseWare, this one is a String.
     */
    private String sourceType;

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }

    public String getMasterType() {
        return MasterType;
    }

    public void setMasterType(String masterType) {
        MasterType = masterType;
    }

    public String getMasterID() {
        return MasterID;
    }

    public void setMasterID(String masterID) {
        MasterID = masterID;
    }

    public boolean isOffLine() {
        return IsOffLine;
    }

    public void setOffLine(boolean offLine) {
        IsOffLine = offLine;
    }

    public void setKnowledgeID(String KnowledgeID) {
        this.KnowledgeID = KnowledgeID;
    }

    public String getKnowledgeID() {
        return KnowledgeID;
    }

    public void setOrgID(String OrgID) {
        this.OrgID = OrgID;
    }

    public String getOrgID() {
        return OrgID;
    }

    public void setPackageID(String PackageID) {
        this.PackageID = PackageID;
    }

    public String getPackageID() {
        return PackageID;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setStudySize(int StudySize) {
        this.StudySize = StudySize;
    }

    public int getStudySize() {
        return StudySize;
    }

    public void setStudyTime(int StudyTime) {
        this.StudyTime = StudyTime;
    }

    public int getStudyTime() {
        return StudyTime;
    }

    public void setType(int Type) {
        this.Type = Type;
    }

    public int getType() {
        return Type;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getSourceType() {
        return sourceType;
    }

    /**
     * Writes the same field as setOffLine; it exists alongside it under a second name.
     */
    public void setIsOffLine(boolean IsOffLine) {
        this.IsOffLine = IsOffLine;
    }

    public boolean getIsOffLine() {
        return IsOffLine;
    }
}
