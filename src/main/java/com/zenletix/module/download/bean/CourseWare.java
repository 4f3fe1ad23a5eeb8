package com.zenletix.module.download.bean;

import java.io.Serializable;

/**
 * One courseware entry parsed from the course download response. After parsing, DownloadPresenter
 * overwrites courseId, sourceId and sourceType with values from the owning Course.
 */
public class CourseWare implements Serializable {
    private String id;
    private String sourceId;
    private String title;
    private String knowledgeType;
    /**
     * DownloadPresenter.isValidFileType matches this case-insensitively against a fixed set of
     * types. Null or any other value marks the item unsupported, so it is dropped from the list
     * and its row is not filled.
     */
    private String fileType;
    private String knowledgeFileUrl;
    private int standardStudyHours;
    private String status;
    private int isSupportApp;
    /**
     * The adapter scales this by 1024 when displayed. Zero or a negative value means no size text
     * is shown.
     */
    private int filesize;
    private String pagesize;
    private String fileid;
    private int isNewModel;
    private String courseId;
    private int sourceType;
    private String relativeFileUrl;
    private int distributeSourceType;
    private String shareSourceType;

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * This is UI selection state. As a non-transient field it is serialized together with the rest
     * of the bean.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * 是否选中
     */
    private boolean isSelected=false;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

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

    public String getKnowledgeFileUrl() {
        return knowledgeFileUrl;
    }

    public void setKnowledgeFileUrl(String knowledgeFileUrl) {
        this.knowledgeFileUrl = knowledgeFileUrl;
    }

    public int getStandardStudyHours() {
        return standardStudyHours;
    }

    public void setStandardStudyHours(int standardStudyHours) {
        this.standardStudyHours = standardStudyHours;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getIsSupportApp() {
        return isSupportApp;
    }

    public void setIsSupportApp(int isSupportApp) {
        this.isSupportApp = isSupportApp;
    }

    public int getFilesize() {
        return filesize;
    }

    public void setFilesize(int filesize) {
        this.filesize = filesize;
    }

    public String getPagesize() {
        return pagesize;
    }

    public void setPagesize(String pagesize) {
        this.pagesize = pagesize;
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

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getRelativeFileUrl() {
        return relativeFileUrl;
    }

    public void setRelativeFileUrl(String relativeFileUrl) {
        this.relativeFileUrl = relativeFileUrl;
    }

    public int getDistributeSourceType() {
        return distributeSourceType;
    }

    public void setDistributeSourceType(int distributeSourceType) {
        this.distributeSourceType = distributeSourceType;
    }

    public String getShareSourceType() {
        return shareSourceType;
    }

    public void setShareSourceType(String shareSourceType) {
        this.shareSourceType = shareSourceType;
    }
}
