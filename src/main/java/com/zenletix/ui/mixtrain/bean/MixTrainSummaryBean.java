package com.zenletix.ui.mixtrain.bean;

/**
 * 混合式培训-子项目-小结-子项目基本信息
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
     * certificateId : 证书ID
     * certificateName : 证书名称
     * certificateNo : 证书编号
     * certificateOrgName : 证书发证机关
     * certificateType :0
     * userCertificateId : 证书ID
     */

    private String projectId;
    private String projectName;
    /**
     * Task counts and score are strings, so summing or comparing them needs parsing, and null must
     * be handled.
     */
    private String totalTaskCount;
    private String qualifiedTaskCount;
    private String notQualifiedTaskCount;
    private String projectScore;
    /**
     * isQualified and isOutstanding are int flags, defaulting to 0 when the field is missing.
     */
    private int isQualified;
    private String comments;
    private int isOutstanding;
    /**
     * certificateId and userCertificateId are separate fields; keep them apart when looking a
     * certificate up.
     */
    private String certificateId;
    private String certificateName;
    private String certificateNo;
    private String certificateOrgName;
    /**
     * Defaults to 0 when absent, the value the header comment shows.
     */
    private int certificateType;
    private String userCertificateId;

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
