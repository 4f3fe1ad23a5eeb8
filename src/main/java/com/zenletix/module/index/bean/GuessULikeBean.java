package com.zenletix.module.index.bean;

import java.io.Serializable;
import java.util.List;

/**
 *  Des:  猜您喜欢
 */

public class GuessULikeBean implements Serializable {
    private static final long serialVersionUID = 2250122769690251207L;
    /**
     * There is no initializer, so this is null, not empty, until setDatas is called. Callers must
     * check it before iterating.
     */
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * One guessed item. It must stay Serializable, because serializing the outer bean also
     * serializes every element of datas.
     */
    public static class DatasBean implements Serializable{
        /**
         * A nested class needs its own serialVersionUID. Changing it breaks reading items stored
         * by earlier builds.
         */
        private static final long serialVersionUID = 2250122747450545407L;

        private String id;
        private String knowledgeUrl;
        private String title;
        private String sharePerson;
        private String shareTime;
        /**
         * The count and the average score are held as strings, so callers have to parse them. By
         * contrast, standardStudyScore is a double and totalCommentScoreCount is an int.
         */
        private String studyPersonCount;
        private String averageCommentScore;
        private String photoUrl;
        private String fileType;
        private String recommendLevel;
        private String knowledgeType;
        private String version;
        private String policyId;
        private String extend;
        /**
         * Held as an int here and defaults to 0 when absent. TemplateBean.KnowledgeData holds a
         * field of the same name as a String.
         */
        private int isSupportApp;
        private double standardStudyScore;
        private int totalCommentScoreCount;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getKnowledgeUrl() {
            return knowledgeUrl;
        }

        public void setKnowledgeUrl(String knowledgeUrl) {
            this.knowledgeUrl = knowledgeUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSharePerson() {
            return sharePerson;
        }

        public void setSharePerson(String sharePerson) {
            this.sharePerson = sharePerson;
        }

        public String getShareTime() {
            return shareTime;
        }

        public void setShareTime(String shareTime) {
            this.shareTime = shareTime;
        }

        public String getStudyPersonCount() {
            return studyPersonCount;
        }

        public void setStudyPersonCount(String studyPersonCount) {
            this.studyPersonCount = studyPersonCount;
        }

        public String getAverageCommentScore() {
            return averageCommentScore;
        }

        public void setAverageCommentScore(String averageCommentScore) {
            this.averageCommentScore = averageCommentScore;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }

        public String getFileType() {
            return fileType;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public String getRecommendLevel() {
            return recommendLevel;
        }

        public void setRecommendLevel(String recommendLevel) {
            this.recommendLevel = recommendLevel;
        }

        public String getKnowledgeType() {
            return knowledgeType;
        }

        public void setKnowledgeType(String knowledgeType) {
            this.knowledgeType = knowledgeType;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getPolicyId() {
            return policyId;
        }

        public void setPolicyId(String policyId) {
            this.policyId = policyId;
        }

        public String getExtend() {
            return extend;
        }

        public void setExtend(String extend) {
            this.extend = extend;
        }

        public int getIsSupportApp() {
            return isSupportApp;
        }

        public void setIsSupportApp(int isSupportApp) {
            this.isSupportApp = isSupportApp;
        }

        public double getStandardStudyScore() {
            return standardStudyScore;
        }

        public void setStandardStudyScore(double standardStudyScore) {
            this.standardStudyScore = standardStudyScore;
        }

        public int getTotalCommentScoreCount() {
            return totalCommentScoreCount;
        }

        public void setTotalCommentScoreCount(int totalCommentScoreCount) {
            this.totalCommentScoreCount = totalCommentScoreCount;
        }
    }
}
