package com.zenletix.bean;

/**
 * Request body for reporting knowledge study progress; most fields are strings, even counts and
 * times.
 */
public class KnowledgeBean {

    private String apikey;
    private String salt;
    private String signature;
    /**
     * Capitalised field names are kept as they stand because the serialized keys may follow them.
     */
    private String OrgID;
    private String UserID;
    private String KnowledgeID;
    private String MasterID;
    private String MasterType;
    private String PackageID;
    private String StudyTime;
    private String PageSize;
    private String StudySize;
    private String Type;
    private String uuId;
    private String viewSchedule;
    /**
     * The getter is named isIsOffLine because the field itself starts with "Is".
     */
    private boolean IsOffLine;
    private String DeviceId;

    public String getApikey() {
        return apikey;
    }

    public void setApikey(String apikey) {
        this.apikey = apikey;
    }

    public String getSalt() {
        return salt;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getOrgID() {
        return OrgID;
    }

    public void setOrgID(String OrgID) {
        this.OrgID = OrgID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public String getKnowledgeID() {
        return KnowledgeID;
    }

    public void setKnowledgeID(String KnowledgeID) {
        this.KnowledgeID = KnowledgeID;
    }

    public String getMasterID() {
        return MasterID;
    }

    public void setMasterID(String MasterID) {
        this.MasterID = MasterID;
    }

    public String getMasterType() {
        return MasterType;
    }

    public void setMasterType(String MasterType) {
        this.MasterType = MasterType;
    }

    public String getPackageID() {
        return PackageID;
    }

    public void setPackageID(String PackageID) {
        this.PackageID = PackageID;
    }

    public String getStudyTime() {
        return StudyTime;
    }

    public void setStudyTime(String StudyTime) {
        this.StudyTime = StudyTime;
    }

    public String getPageSize() {
        return PageSize;
    }

    public void setPageSize(String PageSize) {
        this.PageSize = PageSize;
    }

    public String getStudySize() {
        return StudySize;
    }

    public void setStudySize(String StudySize) {
        this.StudySize = StudySize;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public String getViewSchedule() {
        return viewSchedule;
    }

    public void setViewSchedule(String viewSchedule) {
        this.viewSchedule = viewSchedule;
    }

    public boolean isIsOffLine() {
        return IsOffLine;
    }

    public void setIsOffLine(boolean isOffLine) {
        IsOffLine = isOffLine;
    }

    public String getUuId() {
        return uuId;
    }

    public void setUuId(String uuId) {
        this.uuId = uuId;
    }

    /**
     * DeviceId has a setter but no getter, so only a field-based serializer can read it.
     */
    public void setDeviceId(String deviceToken) {
        this.DeviceId = deviceToken;

    }
}
