package com.zenletix.module.simpleKnowledge.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 简化知识列表
 */

public class SimpleKnowledgeListBean implements Serializable {
    /**
     * Fixed id. Each nested class also declares its own id because each one is serialized as a
     * separate Serializable type.
     */
    private static final long serialVersionUID = 2250122747436974407L;
    /**
     * Stays null until set, so callers should not assume an empty list. The adapter skips null
     * elements.
     */
    private List<DatasBean> datas;
    private PagingBean paging;

    public PagingBean getPaging() {
        return paging;
    }

    public void setPaging(PagingBean paging) {
        this.paging = paging;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * Paging counters for a list response. They are primitive ints, so any value never set reads
     * as 0 rather than null.
     */
    public static class PagingBean implements Serializable {
        private static final long serialVersionUID = 58964L;
        private int limit;
        private int offset;
        private int pages;
        private int count;

        public int getLimit() {
            return limit;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public int getOffset() {
            return offset;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    /**
     * One row of the knowledge list. The adapter reads fileType, knowledgeType, isSupportApp,
     * photoUrl, title, studyPersonCount, standardStudyScore, averageCommentScore and updateDate.
     */
    public static class DatasBean implements Serializable {
        private static final long serialVersionUID = 589641L;
        private String enStatus;
        private String statuSremark;

        public String getEnStatus() {
            return enStatus;
        }

        public void setEnStatus(String enStatus) {
            this.enStatus = enStatus;
        }

        public String getStatuSremark() {
            return statuSremark;
        }

        public void setStatuSremark(String statuSremark) {
            this.statuSremark = statuSremark;
        }

        private String author;
        private String id;
        private String title;
        private String newVersionUploadDate;
        private String recommendLevel;
        /**
         * Kept as text. The adapter concatenates it with "" before number formatting, so a null
         * value arrives there as the text "null".
         */
        private String studyPersonCount;
        private String status;
        private String uploadUserName;
        private String uploadDate;
        private String version;
        private String contributorsName;
        private String isvisiableForuser;
        /**
         * The adapter compares this to "Video" ignoring case, but compares the course file types
         * with case-sensitive equals.
         */
        private String fileType;
        private String knowledgeType;
        /**
         * Only the value 1 marks EBookCourse or ScormCourse as supported. Any other value,
         * including the default 0, counts as unsupported.
         */
        private int isSupportApp;
        private String standardStudyHours;
        /**
         * Shown as-is, followed by the credits label, and never parsed as a number.
         */
        private String standardStudyScore;
        private String knowledgeCatalogName;
        private String ispigeonhole;
        /**
         * Rounded to the nearest whole star for display, so 4.5 shows 5 stars.
         */
        private double averageCommentScore;
        /**
         * Parsed with milliseconds, then with seconds, then as a bare day. A value within 7 days
         * of now shows the new tip.
         */
        private String updateDate;
        /**
         * Used as the cover only when it starts with "http". Otherwise the file-type default image
         * is shown.
         */
        private String photoUrl;
        private String checkUserCname;
        /**
         * The show flags are primitive booleans, so a flag that is never set reads as false.
         */
        private boolean showApp;
        private boolean showNew;
        private boolean showDownload;
        private boolean showQRcode;
        private boolean showDelete;
        private boolean showArchive;
        private boolean showHide;
        private String sourceId;
        /**
         * These fields have package access, so code in this package can read or write them
         * directly without going through the accessors.
         */
        String pagesize;
        String fileId;
        int supportCount;  // 支持人数
        int isCollection;      // 是否收藏
        int isSupport; //支持状态
        String contributorsId;
        int isAllowToShare;

        /**
         * The field name starts with a capital letter, so the setter's parameter isNewModel does
         * not shadow it and no "this." is needed. The accessors use the lower-case form.
         */
        private int IsNewModel;

        private String summary;//摘要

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

        public String getNewVersionUploadDate() {
            return newVersionUploadDate;
        }

        public void setNewVersionUploadDate(String newVersionUploadDate) {
            this.newVersionUploadDate = newVersionUploadDate;
        }

        public String getRecommendLevel() {
            return recommendLevel;
        }

        public void setRecommendLevel(String recommendLevel) {
            this.recommendLevel = recommendLevel;
        }

        public String getStudyPersonCount() {
            return studyPersonCount;
        }

        public void setStudyPersonCount(String studyPersonCount) {
            this.studyPersonCount = studyPersonCount;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getUploadUserName() {
            return uploadUserName;
        }

        public void setUploadUserName(String uploadUserName) {
            this.uploadUserName = uploadUserName;
        }

        public String getUploadDate() {
            return uploadDate;
        }

        public void setUploadDate(String uploadDate) {
            this.uploadDate = uploadDate;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getContributorsName() {
            return contributorsName;
        }

        public void setContributorsName(String contributorsName) {
            this.contributorsName = contributorsName;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getIsvisiableForuser() {
            return isvisiableForuser;
        }

        public void setIsvisiableForuser(String isvisiableForuser) {
            this.isvisiableForuser = isvisiableForuser;
        }

        public String getFileType() {
            return fileType;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public String getKnowledgeType() {
            return knowledgeType;
        }

        public void setKnowledgeType(String knowledgeType) {
            this.knowledgeType = knowledgeType;
        }

        public int getIsSupportApp() {
            return isSupportApp;
        }

        public void setIsSupportApp(int isSupportApp) {
            this.isSupportApp = isSupportApp;
        }

        public String getStandardStudyHours() {
            return standardStudyHours;
        }

        public void setStandardStudyHours(String standardStudyHours) {
            this.standardStudyHours = standardStudyHours;
        }

        public String getStandardStudyScore() {
            return standardStudyScore;
        }

        public void setStandardStudyScore(String standardStudyScore) {
            this.standardStudyScore = standardStudyScore;
        }

        public String getKnowledgeCatalogName() {
            return knowledgeCatalogName;
        }

        public void setKnowledgeCatalogName(String knowledgeCatalogName) {
            this.knowledgeCatalogName = knowledgeCatalogName;
        }

        public String getIspigeonhole() {
            return ispigeonhole;
        }

        public void setIspigeonhole(String ispigeonhole) {
            this.ispigeonhole = ispigeonhole;
        }

        public double getAverageCommentScore() {
            return averageCommentScore;
        }

        public void setAverageCommentScore(double averageCommentScore) {
            this.averageCommentScore = averageCommentScore;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public String getCheckUserCname() {
            return checkUserCname;
        }

        public void setCheckUserCname(String checkUserCname) {
            this.checkUserCname = checkUserCname;
        }

        public String getSourceId() {
            return sourceId;
        }

        public void setSourceId(String sourceId) {
            this.sourceId = sourceId;
        }

        public boolean isShowApp() {
            return showApp;
        }

        public void setShowApp(boolean showApp) {
            this.showApp = showApp;
        }

        public boolean isShowNew() {
            return showNew;
        }

        public void setShowNew(boolean showNew) {
            this.showNew = showNew;
        }

        public boolean isShowDownload() {
            return showDownload;
        }

        public void setShowDownload(boolean showDownload) {
            this.showDownload = showDownload;
        }

        public boolean isShowQRcode() {
            return showQRcode;
        }

        public void setShowQRcode(boolean showQRcode) {
            this.showQRcode = showQRcode;
        }

        public boolean isShowDelete() {
            return showDelete;
        }

        public void setShowDelete(boolean showDelete) {
            this.showDelete = showDelete;
        }

        public boolean isShowArchive() {
            return showArchive;
        }

        public void setShowArchive(boolean showArchive) {
            this.showArchive = showArchive;
        }

        public boolean isShowHide() {
            return showHide;
        }

        public void setShowHide(boolean showHide) {
            this.showHide = showHide;
        }

        public String getPagesize() {
            return pagesize;
        }

        public void setPagesize(String pagesize) {
            this.pagesize = pagesize;
        }

        public String getFileId() {
            return fileId;
        }

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }

        public int getSupportCount() {
            return supportCount;
        }

        public void setSupportCount(int supportCount) {
            this.supportCount = supportCount;
        }

        public int getIsCollection() {
            return isCollection;
        }

        public void setIsCollection(int isCollection) {
            this.isCollection = isCollection;
        }

        public int getIsSupport() {
            return isSupport;
        }

        public void setIsSupport(int isSupport) {
            this.isSupport = isSupport;
        }

        public String getContributorsId() {
            return contributorsId;
        }

        public void setContributorsId(String contributorsId) {
            this.contributorsId = contributorsId;
        }

        public int getIsAllowToShare() {
            return isAllowToShare;
        }

        public void setIsAllowToShare(int isAllowToShare) {
            this.isAllowToShare = isAllowToShare;
        }

        public int getIsNewModel() {
            return IsNewModel;
        }

        public void setIsNewModel(int isNewModel) {
            IsNewModel = isNewModel;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }
    }
}
