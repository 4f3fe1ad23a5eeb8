package com.zenletix.bean;

import com.zalterix.base.frame.bean.KnowDetailFromH5;

import java.io.Serializable;

/**
 * @类说明: 服务器返回的 详情 信息
 */
public class KnowDetailFromApi implements Serializable {
    /**
     * Fields are filled from the server response; keep names as they are, since the response is
     * read into them by matching names.
     */
    private int totalCommentScoreCount;
    private int commentCount;
    private String shareSourceType;
    private String htmlSuffix;
    private double averageCommentScore;
    private String fileid;
    private int isSupportApp;
    private int readCount;
    private String fileType;
    private String distributeOrgId;
    private int supportCount;
    private String title;
    /**
     * The spelling "orginal" is part of the name in both field and accessors; changing it would
     * change which value is matched.
     */
    private String orginalKnowledgeId;
    private int distributeSourceType;
    private int isFav;
    private String knowledgeType;
    /**
     * Held as a String, unlike the other counts here.
     */
    private String pagesize;
    private String photoUrl;
    private int kngDownVideo;
    /**
     * Flags such as isFav, isSupport and isSupportApp are stored as ints, not booleans.
     */
    private int isSupport;
    private int standardStudyHours;
    private int isNewModel;
    private int favoritedCount;
    private String knowledgeFileUrl;
    private String courseId;
    private String summary;
    private int downloadType;
    /**
     * Nested detail object, which may be null when the response does not hold it.
     */
    private KnowDetailFromH5 knowDetailFromH5;
    private String content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getKnowledgeFileUrl() {
        return knowledgeFileUrl;
    }

    public void setKnowledgeFileUrl(String knowledgeFileUrl) {
        this.knowledgeFileUrl = knowledgeFileUrl;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getStandardStudyHours() {
        return standardStudyHours;
    }

    public void setStandardStudyHours(int standardStudyHours) {
        this.standardStudyHours = standardStudyHours;
    }

    public int getIsSupportApp() {
        return isSupportApp;
    }

    public void setIsSupportApp(int isSupportApp) {
        this.isSupportApp = isSupportApp;
    }

    public String getPagesize() {
        return pagesize;
    }

    public void setPagesize(String pagesize) {
        this.pagesize = pagesize;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public int getFavoritedCount() {
        return favoritedCount;
    }

    public void setFavoritedCount(int favoritedCount) {
        this.favoritedCount = favoritedCount;
    }

    public double getAverageCommentScore() {
        return averageCommentScore;
    }

    public void setAverageCommentScore(double averageCommentScore) {
        this.averageCommentScore = averageCommentScore;
    }

    public int getTotalCommentScoreCount() {
        return totalCommentScoreCount;
    }

    public void setTotalCommentScoreCount(int totalCommentScoreCount) {
        this.totalCommentScoreCount = totalCommentScoreCount;
    }

    public int getSupportCount() {
        return supportCount;
    }

    public void setSupportCount(int supportCount) {
        this.supportCount = supportCount;
    }

    public int getIsFav() {
        return isFav;
    }

    public void setIsFav(int isFav) {
        this.isFav = isFav;
    }

    public int getKngDownVideo() {
        return kngDownVideo;
    }

    public void setKngDownVideo(int kngDownVideo) {
        this.kngDownVideo = kngDownVideo;
    }

    public int getIsSupport() {
        return isSupport;
    }

    public void setIsSupport(int isSupport) {
        this.isSupport = isSupport;
    }

    public String getOrginalKnowledgeId() {
        return orginalKnowledgeId;
    }

    public void setOrginalKnowledgeId(String orginalKnowledgeId) {
        this.orginalKnowledgeId = orginalKnowledgeId;
    }

    public int getDistributeSourceType() {
        return distributeSourceType;
    }

    public void setDistributeSourceType(int distributeSourceType) {
        this.distributeSourceType = distributeSourceType;
    }

    public String getFileid() {
        return fileid;
    }

    public void setFileid(String fileid) {
        this.fileid = fileid;
    }

    public int getIsNewModel() {
        return isNewModel;
    }

    public void setIsNewModel(int isNewModel) {
        this.isNewModel = isNewModel;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public KnowDetailFromH5 getKnowDetailFromH5() {
        return knowDetailFromH5;
    }

    public void setKnowDetailFromH5(KnowDetailFromH5 knowDetailFromH5) {
        this.knowDetailFromH5 = knowDetailFromH5;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public int getDownloadType() {
        return downloadType;
    }

    public void setDownloadType(int downloadType) {
        this.downloadType = downloadType;
    }

    public String getShareSourceType() {
        return shareSourceType;
    }

    public void setShareSourceType(String shareSourceType) {
        this.shareSourceType = shareSourceType;
    }

    public String getDistributeOrgId() {
        return distributeOrgId;
    }

    public void setDistributeOrgId(String distributeOrgId) {
        this.distributeOrgId = distributeOrgId;
    }

    public String getHtmlSuffix() {
        return htmlSuffix;
    }

    public void setHtmlSuffix(String htmlSuffix) {
        this.htmlSuffix = htmlSuffix;
    }
}
