package com.zenletix.module.mixtrain.bean;

/**
 * Result summary for a whole project. Only projectId has a default, an empty string; the other
 * strings are null until set.
 */
public class MixTrainSummaryBean {

    /**
     * projectId :
     * projectName :
     * totalTaskCount :
     * qualifiedTaskCount :
     * notQualifiedTaskCount :
     * projectScore :
     * isQualified :
     * comments :
     * isOutstanding :
     * certificateId :
     * certificateName :
     * certificateNo :
     * certificateOrgName :
     * certificateType :
     * userCertificateId :
     */

    private String projectId = "";
    private String projectName;
    /**
     * The task counts are strings. Parse them before comparing, and expect null when a count was
     * never set.
     */
    private String totalTaskCount;
    private String qualifiedTaskCount;
    private String notQualifiedTaskCount;
    private String projectScore;
    /**
     * The default 0 reads as not qualified.
     */
    private int isQualified; //1 是 0 否
    private String comments;
    /**
     * The default 0 reads as not outstanding.
     */
    private int isOutstanding;//1 是优秀 0非优秀
    private String certificateId;
    private String certificateName;
    private String certificateNo;
    private String certificateOrgName;
    /**
     * The default 0 means no certificate, so an unset summary reports none, and the certificate
     * strings are then usually null.
     */
    private int certificateType;//1:学时证书；2:毕业证书；0无证书
    private String userCertificateId;//证书预览id

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getTotalTaskCount() {
        return totalTaskCount;
    }

    public void setTotalTaskCount(String totalTaskCount) {
        this.totalTaskCount = totalTaskCount;
    }

    public String getQualifiedTaskCount() {
        return qualifiedTaskCount;
    }

    public void setQualifiedTaskCount(String qualifiedTaskCount) {
        this.qualifiedTaskCount = qualifiedTaskCount;
    }

    public String getNotQualifiedTaskCount() {
        return notQualifiedTaskCount;
    }

    public void setNotQualifiedTaskCount(String notQualifiedTaskCount) {
        this.notQualifiedTaskCount = notQualifiedTaskCount;
    }

    public String getProjectScore() {
        return projectScore;
    }

    public void setProjectScore(String projectScore) {
        this.projectScore = projectScore;
    }

    public int getIsQualified() {
        return isQualified;
    }

    public void setIsQualified(int isQualified) {
        this.isQualified = isQualified;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public int getIsOutstanding() {
        return isOutstanding;
    }

    public void setIsOutstanding(int isOutstanding) {
        this.isOutstanding = isOutstanding;
    }

    public String getCertificateId() {
        return certificateId;
    }

    public void setCertificateId(String certificateId) {
        this.certificateId = certificateId;
    }

    public String getCertificateName() {
        return certificateName;
    }

    public void setCertificateName(String certificateName) {
        this.certificateName = certificateName;
    }

    public String getCertificateNo() {
        return certificateNo;
    }

    public void setCertificateNo(String certificateNo) {
        this.certificateNo = certificateNo;
    }

    public String getCertificateOrgName() {
        return certificateOrgName;
    }

    public void setCertificateOrgName(String certificateOrgName) {
        this.certificateOrgName = certificateOrgName;
    }

    public int getCertificateType() {
        return certificateType;
    }

    public void setCertificateType(int certificateType) {
        this.certificateType = certificateType;
    }

    public String getUserCertificateId() {
        return userCertificateId;
    }

    public void setUserCertificateId(String userCertificateId) {
        this.userCertificateId = userCertificateId;
    }
}
