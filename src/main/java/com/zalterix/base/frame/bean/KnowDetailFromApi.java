package com.zalterix.base.frame.bean;

import com.zalterix.base.frame.utils.Utils;
import com.zalterix.sdk.course.lib.bean.WaterMarkBean;

import java.io.Serializable;
import java.util.List;

//详情页
public class KnowDetailFromApi implements Serializable{
    /**
     * Changing this value makes instances serialized under the old value fail to deserialize with
     * an InvalidClassException, so keep it while the field layout stays compatible. Every
     * non-transient field that is non-null, including the chapter list, the watermark bean and the
     * H5 detail, must itself be serializable or writing this object fails.
     */
    private static final long serialVersionUID = 3005122041950251207L;
    private String id;
    private String knowledgeType;
    /**
     * Unset String fields stay null. Only getShareSourceType substitutes a value, so callers of
     * the other String getters must handle null.
     */
    private String orgId,fileType,title,summary,content,photoUrl,knowledgeFileUrl,relativeFileUrl,fileid,htmlSuffix;
    /**
     * Unset int fields read as 0, so a missing count or flag cannot be told apart from an explicit
     * zero.
     */
    private int readCount,commentCount,standardStudyHours,kngDownVideo,totalCommentScore;
    /**
     * pagesize is held as text, not a number. Any numeric use needs a parse, which fails on null
     * or non-numeric text.
     */
    private String courseId,pagesize,masterId;
    private int supportCount,favoritedCount,totalCommentScoreCount,isMarked,isFav,isNewModel,downloadType,rewardPersonsCount;
    private double averageCommentScore;
    /**
     * These are doubles, so fractional values are kept as sent. They also read as 0.0 when never
     * set.
     */
    private double standardStudyScore,studyschedule,currentVersion;
    private int haveContributor,distributeSourceType,studyPersonCount,isExpired,needMobile,isNewXuanYes,
        phaseTrackIntervalTime, isAllowToShare;

    private int isSupport,isSupportApp,isNoIframe;//是否赞过

    private String contributorsId;
    private String orginalKnowledgeId;
    private String sourceId,shareSourceType;
    private String distributeOrgId;

    private KnowDetailFromH5 knowDetailFromH5;

    /**
     * These are kept as int rather than boolean so the 0/1 values map directly. The setters do not
     * check the value, so any other number is stored unchanged.
     */
    private int multipled,draged;//0不支持 1支持

    /**
     * These two fields have package access, so other classes in this package can read or write
     * them without going through the accessors.
     */
    WaterMarkBean waterMarkBean;
    /**
     * This defaults to false when never set.
     */
    boolean vertical;
    /**
     * This starts as "0", so an object whose flag was never set keeps the watermark shown. Passing
     * null to the setter replaces this default with null.
     */
    private String hasWatermark="0";//0不隐藏水印 1隐藏水印

    private String startTrackPreventCheat,trackToolTip;
    private String studyKnwoledgeTitle,studyKnwoledgeId,h5PlayShortUrl,userKnowledgeId,viewSchedule;

    /**
     * This is null until set. The setter stores the caller's list itself and the getter returns
     * that same list, so a change made through either reference shows up here.
     */
    private List<ScormKnowledge4GetsBean> scormKnowledge4Gets;

    private String lecturesTeacherId;
    private String lecturesTeacherUserName;
    private String lecturesTeacherAvator;
    private String lecturesTeacherDescription;
    private boolean lecturesTeacherIsTeacher;
    private String orgGroupId;

    public int getDraged() {
        return draged;
    }

    public void setDraged(int draged) {
        this.draged = draged;
    }

    public int getMultipled() {
        return multipled;
    }

    public void setMultipled(int multipled) {
        this.multipled = multipled;
    }

    public WaterMarkBean getWaterMarkBean() {
        return waterMarkBean;
    }

    public void setWaterMarkBean(WaterMarkBean waterMarkBean) {
        this.waterMarkBean = waterMarkBean;
    }

    public boolean isVertical() {
        return vertical;
    }

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }

    public String getHasWatermark() {
        return hasWatermark;
    }

    public void setHasWatermark(String hasWatermark) {
        this.hasWatermark = hasWatermark;
    }

    public int getNeedMobile() {
        return needMobile;
    }

    public void setNeedMobile(int needMobile) {
        this.needMobile = needMobile;
    }

    public int getHaveContributor() {
        return haveContributor;
    }

    public void setHaveContributor(int haveContributor) {
        this.haveContributor = haveContributor;
    }

    public String getContributorsId() {
        return contributorsId;
    }

    public String getOrgGroupId() {
        return orgGroupId;
    }

    public void setOrgGroupId(String orgGroupId) {
        this.orgGroupId = orgGroupId;
    }

    public void setContributorsId(String contributorsId) {
        this.contributorsId = contributorsId;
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

    /**
     * This returns "" whenever Utils.isEmpty reports the stored value empty, instead of the stored
     * value. It is the only getter in this class that rewrites its field.
     */
    public String getShareSourceType() {
        return Utils.isEmpty(shareSourceType)?"":shareSourceType;
    }

    public void setShareSourceType(String shareSourceType) {
        this.shareSourceType = shareSourceType;
    }

    public int getStudyPersonCount() {
        return studyPersonCount;
    }

    public void setStudyPersonCount(int studyPersonCount) {
        this.studyPersonCount = studyPersonCount;
    }

    public String getDistributeOrgId() {
        return distributeOrgId;
    }

    public void setDistributeOrgId(String distributeOrgId) {
        this.distributeOrgId = distributeOrgId;
    }

    public double getStudyschedule() {
        return studyschedule;
    }

    public void setStudyschedule(double studyschedule) {
        this.studyschedule = studyschedule;
    }

    public String getHtmlSuffix() {
        return htmlSuffix;
    }

    public void setHtmlSuffix(String htmlSuffix) {
        this.htmlSuffix = htmlSuffix;
    }

    public String getRelativeFileUrl() {
        return relativeFileUrl;
    }

    public void setRelativeFileUrl(String relativeFileUrl) {
        this.relativeFileUrl = relativeFileUrl;
    }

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

    public String getMasterId() {
        return masterId;
    }

    public void setMasterId(String masterId) {
        this.masterId = masterId;
    }

    public double getStandardStudyScore() {
        return standardStudyScore;
    }

    public void setStandardStudyScore(double standardStudyScore) {
        this.standardStudyScore = standardStudyScore;
    }

    public int getTotalCommentScore() {
        return totalCommentScore;
    }

    public void setTotalCommentScore(int totalCommentScore) {
        this.totalCommentScore = totalCommentScore;
    }

    public String getH5PlayShortUrl() {
        return h5PlayShortUrl;
    }

    public void setH5PlayShortUrl(String h5PlayShortUrl) {
        this.h5PlayShortUrl = h5PlayShortUrl;
    }

    public int getIsExpired() {
        return isExpired;
    }

    public void setIsExpired(int isExpired) {
        this.isExpired = isExpired;
    }

    public int getIsNewXuanYes() {
        return isNewXuanYes;
    }

    public void setIsNewXuanYes(int isNewXuanYes) {
        this.isNewXuanYes = isNewXuanYes;
    }

    public String getStartTrackPreventCheat() {
        return startTrackPreventCheat;
    }

    public void setStartTrackPreventCheat(String startTrackPreventCheat) {
        this.startTrackPreventCheat = startTrackPreventCheat;
    }

    public int getPhaseTrackIntervalTime() {
        return phaseTrackIntervalTime;
    }

    public void setPhaseTrackIntervalTime(int phaseTrackIntervalTime) {
        this.phaseTrackIntervalTime = phaseTrackIntervalTime;
    }

    public String getTrackToolTip() {
        return trackToolTip;
    }

    public void setTrackToolTip(String trackToolTip) {
        this.trackToolTip = trackToolTip;
    }

    public String getStudyKnwoledgeTitle() {
        return studyKnwoledgeTitle;
    }

    public void setStudyKnwoledgeTitle(String studyKnwoledgeTitle) {
        this.studyKnwoledgeTitle = studyKnwoledgeTitle;
    }

    public String getStudyKnwoledgeId() {
        return studyKnwoledgeId;
    }

    public void setStudyKnwoledgeId(String studyKnwoledgeId) {
        this.studyKnwoledgeId = studyKnwoledgeId;
    }

    public String getUserKnowledgeId() {
        return userKnowledgeId;
    }

    public void setUserKnowledgeId(String userKnowledgeId) {
        this.userKnowledgeId = userKnowledgeId;
    }

    public int getIsMarked() {
        return isMarked;
    }

    public void setIsMarked(int isMarked) {
        this.isMarked = isMarked;
    }

    public int getRewardPersonsCount() {
        return rewardPersonsCount;
    }

    public void setRewardPersonsCount(int rewardPersonsCount) {
        this.rewardPersonsCount = rewardPersonsCount;
    }

    public int getIsAllowToShare() {
        return isAllowToShare;
    }

    public void setIsAllowToShare(int isAllowToShare) {
        this.isAllowToShare = isAllowToShare;
    }

    public String getViewSchedule() {
        return viewSchedule;
    }

    public void setViewSchedule(String viewSchedule) {
        this.viewSchedule = viewSchedule;
    }


    public List<ScormKnowledge4GetsBean> getScormKnowledge4Gets() {
        return scormKnowledge4Gets;
    }

    public void setScormKnowledge4Gets(List<ScormKnowledge4GetsBean> scormKnowledge4Gets) {
        this.scormKnowledge4Gets = scormKnowledge4Gets;
    }

    public int getIsNoIframe() {
        return isNoIframe;
    }

    public void setIsNoIframe(int isNoIframe) {
        this.isNoIframe = isNoIframe;
    }

    public String getOrgId() {
        return orgId;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    /**
     * This is a static nested class, so it holds no reference to the enclosing detail object and
     * can be serialized on its own. It must stay Serializable because a list of it is stored in a
     * serializable field above.
     */
    public static class ScormKnowledge4GetsBean  implements Serializable {
        /**
         * This version id is independent of the outer class. Changing it breaks reading chapter
         * lists stored with the old value.
         */
        private static final long serialVersionUID = 3205122041950251207L;
        /**
         * Unset chapter fields stay null. The setters store values unchecked.
         */
        private String chapterName,courseName,chapterUrl,chapterID;

        public String getChapterName() {
            return chapterName;
        }

        public void setChapterName(String chapterName) {
            this.chapterName = chapterName;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getChapterUrl() {
            return chapterUrl;
        }

        public void setChapterUrl(String chapterUrl) {
            this.chapterUrl = chapterUrl;
        }

        public String getChapterID() {
            return chapterID;
        }

        public void setChapterID(String chapterID) {
            this.chapterID = chapterID;
        }


    }

    public double getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(double currentVersion) {
        this.currentVersion = currentVersion;
    }

    public String getLecturesTeacherId() {
        return lecturesTeacherId;
    }

    public void setLecturesTeacherId(String lecturesTeacherId) {
        this.lecturesTeacherId = lecturesTeacherId;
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

    /**
     * A boolean bean property gets an "is" getter plus the property name, which gives the doubled
     * "Is". Renaming the getter or the field changes the property name seen by tools that map by
     * bean property names.
     */
    public boolean isLecturesTeacherIsTeacher() {
        return lecturesTeacherIsTeacher;
    }

    public void setLecturesTeacherIsTeacher(boolean lecturesTeacherIsTeacher) {
        this.lecturesTeacherIsTeacher = lecturesTeacherIsTeacher;
    }
}
