package com.zenletix.module.play.bean;

import java.io.Serializable;

/**
 * One recommended item as shown by RecommendVideoAdapter. Unset fields keep the defaults below.
 */
public class RecommendVideoBean implements Serializable {
    private static final long serialVersionUID = 22506450545407L;

    /**
     * Only policyId defaults to null; the other strings start non-null.
     */
    private String policyId;
    /**
     * Exposed through getKngId and setKngId, not getId and setId.
     */
    private String id = "";
    /**
     * An item never given a title, photo or count still shows this title, loads this URL and
     * reports 22 learners in the adapter.
     */
    private String title = "测试";
    private String photoUrl = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1544026185493&di=b0de801d670982d9cc49719e4288b6dc&imgtype=0&src=http%3A%2F%2Fphotocdn.sohu.com%2F20160314%2Fmp63389847_1457956272691_11.gif";
    private int studyPersonCount = 22;
    private String knowledgeType = "";
    /**
     * "" matches no adapter case and yields the default icon. Null makes the adapter's switch
     * throw.
     */
    private String fileType = "";
    /**
     * Both scores default to 0.0, giving credit "0" and zero stars.
     */
    private double standardStudyScore;
    private double averageCommentScore;
    /**
     * int flag, default 1.
     */
    private int isSupportApp = 1;

    private String knowledgeUrl = "";
    private String version = "";
    private String extend = "";
    private int isUploadImg;//是否上传了封面图片(1是)

    public int getIsUploadImg() {
        return isUploadImg;
    }

    public void setIsUploadImg(int isUploadImg) {
        this.isUploadImg = isUploadImg;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public String getPolicyId() {
        return policyId;
    }

    public void setPolicyId(String policyId) {
        this.policyId = policyId;
    }

    public String getKngId() {
        return id;
    }

    public void setKngId(String kngId) {
        this.id = kngId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public int getStudyPersonCount() {
        return studyPersonCount;
    }

    public void setStudyPersonCount(int studyPersonCount) {
        this.studyPersonCount = studyPersonCount;
    }

    public String getKnowledgeType() {
        return knowledgeType;
    }

    public void setKnowledgeType(String knowledgeType) {
        this.knowledgeType = knowledgeType;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getKnowledgeUrl() {
        return knowledgeUrl;
    }

    public void setKnowledgeUrl(String knowledgeUrl) {
        this.knowledgeUrl = knowledgeUrl;
    }

    public int getIsSupportApp() {
        return isSupportApp;
    }

    public void setIsSupportApp(int isSupportApp) {
        this.isSupportApp = isSupportApp;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public double getStandardStudyScore() {
        return standardStudyScore;
    }

    public void setStandardStudyScore(double standardStudyScore) {
        this.standardStudyScore = standardStudyScore;
    }

    public double getAverageCommentScore() {
        return averageCommentScore;
    }

    public void setAverageCommentScore(double averageCommentScore) {
        this.averageCommentScore = averageCommentScore;
    }
}
