/*
 * Plain mutable bean carrying the fields of one study upload: ids for the master item, device,
 * knowledge item, organisation, package and user, plus page counts, study time, a result type, a
 * source type and an offline flag. There is no constructor logic or validation, so every field
 * keeps its Java default (null, 0 or false) until its setter runs.
 */
package com.zenletix.download.entity;

public class StudyUploadModule {
    /**
     * Field names start with a capital letter, so any serializer that reads fields directly uses
     * these exact spellings as its keys.
     */
    private String MasterID;//专项id
    private String DeviceId;//HttpConstants.deviceId,
    private String MasterType;//类型
    private String KnowledgeID;//单品id
    private String OrgID;//我所在的机构ID
    private String PackageID;//课程id
    private int PageSize;//服务器获取到的总页数
    private int StudySize;//学习到的页数
    /**
     * StudyTime is an int here, while StudyTimeModule keeps its study time as a long, so any value
     * stored here must fit in int range.
     */
    private int StudyTime;//学习的时间
    private int Type;//成功还是失败
    private String UserID;//我的id
    /**
     * sourceType is a String here, whereas StudyTimeModule stores its source type as an int.
     */
    private String sourceType;
    private boolean IsOffLine;

    public String getMasterID() {
        return MasterID;
    }

    public void setMasterID(String masterID) {
        MasterID = masterID;
    }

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

    public void setIsOffLine(boolean IsOffLine) {
        this.IsOffLine = IsOffLine;
    }

    public boolean getIsOffLine() {
        return IsOffLine;
    }

}
