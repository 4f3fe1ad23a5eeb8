/*
 * Carries one course package as a plain mutable bean. It holds ids, display text and image,
 * lecturer details, counts, int flags and comment scores, plus the KnowDetailFromH5 it came with.
 * Every field except studySchedule has a getter and setter that read or write it directly, with no
 * checks or conversion. Any value, null included, is therefore stored exactly as given. Being
 * Serializable lets the whole detail go into an Intent or Bundle.
 */
package com.zenletix.module.coursepackage.bean;

import com.zalterix.base.frame.bean.KnowDetailFromH5;

import java.io.Serializable;

/** What the server sends for this module: CoursePackageDetail (a course package and the knowledge it was opened from). */
public class CoursePackageDetail implements Serializable {
    private String id;
    private String title;
    /**
     * sourceId, masterId and orgId are independent strings; nothing here checks that they agree
     * with id or with each other.
     */
    private String sourceId;
    private String masterId;
    private String orgId;
    private String photoUrl;
    private String summary;
    private String knowledgeType;
    private String fileType;
    /**
     * The short play url is stored as given; it is neither checked nor completed against any host.
     */
    private String h5PlayShortUrl;
    private String lecturesTeacherUserName;
    private String lecturesTeacherAvator;
    private String lecturesTeacherDescription;
    /**
     * studyPersonCount and readCount are text while commentCount is an int, so they can be shown
     * without conversion but must be parsed before any arithmetic.
     */
    private String studyPersonCount;
    private String readCount;
    /**
     * integral is a double and may hold a fraction, so a screen showing a whole number has to
     * choose how to round it.
     */
    private double integral;
    /**
     * isFav, isAllowtoShare, kngDownVideo, needMobile, isExpired, multipled, draged and
     * controlOrder are ints, not booleans, and stay 0 if never set. A check on them must therefore
     * compare against the exact value it means.
     */
    private int isFav;
    private int isAllowtoShare;
    private int kngDownVideo;
    private int needMobile;
    private int isExpired;
    private int multipled;
    private int draged;
    private int controlOrder;
    /**
     * averageCommentScore is stored, not computed from commentCount and totalCommentScoreCount, so
     * nothing here keeps the three consistent.
     */
    private int commentCount;
    private int totalCommentScoreCount;
    private float averageCommentScore;
    /**
     * studySchedule has a getter but no setter, so other code can read it but never change it
     * through this class; it stays 0.0 unless the object is filled some other way.
     */
    private double studySchedule;
    /**
     * For the detail to serialize, this value must be null or of a serializable type, or writing
     * the whole object fails with NotSerializableException.
     */
    private KnowDetailFromH5 knowDetailFromH5;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getMasterId() {
        return masterId;
    }

    public void setMasterId(String masterId) {
        this.masterId = masterId;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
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

    public String getH5PlayShortUrl() {
        return h5PlayShortUrl;
    }

    public void setH5PlayShortUrl(String h5PlayShortUrl) {
        this.h5PlayShortUrl = h5PlayShortUrl;
    }

    public String getLecturesTeacherUserName() {
        return lecturesTeacherUserName;
    }

    public void setLecturesTeacherUserName(String lecturesTeacherUserName) {
        this.lecturesTeacherUserName = lecturesTeacherUserName;
    }

    public String getLecturesTeacherAvator() {
        return lecturesTeacherAvator;
    }

    public void setLecturesTeacherAvator(String lecturesTeacherAvator) {
        this.lecturesTeacherAvator = lecturesTeacherAvator;
    }

    public String getLecturesTeacherDescription() {
        return lecturesTeacherDescription;
    }

    public void setLecturesTeacherDescription(String lecturesTeacherDescription) {
        this.lecturesTeacherDescription = lecturesTeacherDescription;
    }

    public String getStudyPersonCount() {
        return studyPersonCount;
    }

    public void setStudyPersonCount(String studyPersonCount) {
        this.studyPersonCount = studyPersonCount;
    }

    public String getReadCount() {
        return readCount;
    }

    public void setReadCount(String readCount) {
        this.readCount = readCount;
    }

    public double getIntegral() {
        return integral;
    }

    public void setIntegral(double integral) {
        this.integral = integral;
    }

    public int getIsFav() {
        return isFav;
    }

    public void setIsFav(int isFav) {
        this.isFav = isFav;
    }

    public int getIsAllowtoShare() {
        return isAllowtoShare;
    }

    public void setIsAllowtoShare(int isAllowtoShare) {
        this.isAllowtoShare = isAllowtoShare;
    }

    public int getKngDownVideo() {
        return kngDownVideo;
    }

    public void setKngDownVideo(int kngDownVideo) {
        this.kngDownVideo = kngDownVideo;
    }

    public int getNeedMobile() {
        return needMobile;
    }

    public void setNeedMobile(int needMobile) {
        this.needMobile = needMobile;
    }

    public int getIsExpired() {
        return isExpired;
    }

    public void setIsExpired(int isExpired) {
        this.isExpired = isExpired;
    }

    public int getMultipled() {
        return multipled;
    }

    public void setMultipled(int multipled) {
        this.multipled = multipled;
    }

    public int getDraged() {
        return draged;
    }

    public void setDraged(int draged) {
        this.draged = draged;
    }

    public int getControlOrder() {
        return controlOrder;
    }

    public void setControlOrder(int controlOrder) {
        this.controlOrder = controlOrder;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getTotalCommentScoreCount() {
        return totalCommentScoreCount;
    }

    public void setTotalCommentScoreCount(int totalCommentScoreCount) {
        this.totalCommentScoreCount = totalCommentScoreCount;
    }

    public float getAverageCommentScore() {
        return averageCommentScore;
    }

    public void setAverageCommentScore(float averageCommentScore) {
        this.averageCommentScore = averageCommentScore;
    }

    public KnowDetailFromH5 getKnowDetailFromH5() {
        return knowDetailFromH5;
    }

    public void setKnowDetailFromH5(KnowDetailFromH5 knowDetailFromH5) {
        // The reference is stored, not copied, so later changes to that KnowDetailFromH5 show
        // through this detail too.
        this.knowDetailFromH5 = knowDetailFromH5;
    }

    public double getStudySchedule() {
        return studySchedule;
    }
}
