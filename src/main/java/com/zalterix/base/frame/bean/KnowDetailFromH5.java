/*
 * Flat, mutable carrier for one knowledge item with no logic of its own; its fields are read and
 * written only through the accessors below. Being Serializable, a whole instance can pass through
 * Java serialization. No serialVersionUID is declared, so the JVM derives one from the class's
 * members. Adding, removing or renaming a field therefore makes bytes written under the old shape
 * fail to read back.
 */
package com.zalterix.base.frame.bean;

import java.io.Serializable;

/**
 * A knowledge (course item) as the web pages hand it to the app: its id, course (cid), package
 * and parent (pid), type t, study rules and the study-log values.
 */
public class KnowDetailFromH5 implements Serializable {

    /**
     * Every id, including cid, pid, packageId and upid, is a string kept exactly as set; compare
     * them with equals, not ==.
     */
    private String id;
    private String cid;
    private String pid;
    private String packageId;
    /**
     * t is stored apart from type further down, and neither setter touches the other's field, so
     * one never fills the other.
     */
    private String t;
    private String title;
    /**
     * draged, isPreview and multipled are int flags that read 0 until set; nothing here limits
     * them to 0 or 1.
     */
    private int draged;
    private int isPreview;
    private int multipled;
    /**
     * The four log values are opaque strings: this class never parses, checks or combines them.
     */
    private String logId;
    private String logPolicyId;
    private String logVersion;
    private String logExtend;
    /**
     * The boolean switches read false until set.
     */
    private boolean shop;
    private boolean lecture;
    private boolean needSubmitStudy;
    private boolean recommend;
    private boolean showSummary;
    /** 1 when the task checks the learner's face before study. */
    private int isFace;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getDraged() {
        return draged;
    }

    public void setDraged(int draged) {
        this.draged = draged;
    }

    public int getIsPreview() {
        return isPreview;
    }

    public void setIsPreview(int isPreview) {
        this.isPreview = isPreview;
    }

    public int getMultipled() {
        return multipled;
    }

    public void setMultipled(int multipled) {
        this.multipled = multipled;
    }

    public String getLogId() {
        return logId;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public String getLogPolicyId() {
        return logPolicyId;
    }

    public void setLogPolicyId(String logPolicyId) {
        this.logPolicyId = logPolicyId;
    }

    public String getLogVersion() {
        return logVersion;
    }

    public void setLogVersion(String logVersion) {
        this.logVersion = logVersion;
    }

    public String getLogExtend() {
        return logExtend;
    }

    public void setLogExtend(String logExtend) {
        this.logExtend = logExtend;
    }

    /**
     * shop, lecture and recommend are independent, and the class allows any combination of them,
     * including all true.
     */
    public boolean isShop() {
        return shop;
    }

    public void setShop(boolean shop) {
        this.shop = shop;
    }

    public boolean isLecture() {
        return lecture;
    }

    public void setLecture(boolean lecture) {
        this.lecture = lecture;
    }

    /**
     * needSubmitStudy is only a stored switch; this class submits nothing itself.
     */
    public boolean isNeedSubmitStudy() {
        return needSubmitStudy;
    }

    public void setNeedSubmitStudy(boolean needSubmitStudy) {
        this.needSubmitStudy = needSubmitStudy;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public boolean isShowSummary() {
        return showSummary;
    }

    public void setShowSummary(boolean showSummary) {
        this.showSummary = showSummary;
    }

    /**
     * fileType, url and content are kept independently; nothing checks that the type matches the
     * address or the content.
     */
    private String fileType;
    private String upid;
    private String url;
    private String content;
    /**
     * orgGroupId, userKnowledgeId and surveyId are plain string references, null until set.
     */
    private String orgGroupId;
    private String userKnowledgeId;
    private String surveyId;
    /**
     * origin and isNew are int codes, 0 until set; this class gives their values no meaning.
     */
    private int origin;
    private int isNew;
    private String type;

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getUpid() {
        return upid;
    }

    public void setUpid(String upid) {
        this.upid = upid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getOrgGroupId() {
        return orgGroupId;
    }

    public void setOrgGroupId(String orgGroupId) {
        this.orgGroupId = orgGroupId;
    }

    public String getUserKnowledgeId() {
        return userKnowledgeId;
    }

    public void setUserKnowledgeId(String userKnowledgeId) {
        this.userKnowledgeId = userKnowledgeId;
    }

    public String getSurveyId() {
        return surveyId;
    }

    public void setSurveyId(String surveyId) {
        this.surveyId = surveyId;
    }

    public int getOrigin() {
        return origin;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    /**
     * courseName is set on its own; nothing keeps it in step with cid.
     */
    private String courseName;

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setIsFace(int isFace) {
        this.isFace = isFace;
    }
}
