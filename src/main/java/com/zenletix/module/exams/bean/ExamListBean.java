package com.zenletix.module.exams.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 描述 考试返回参数
 */

public class ExamListBean implements Serializable{

    /**
     * Holds one page of exam entries and its paging data. The serialVersionUID is fixed so that
     * serialized copies stay readable from one build to the next. Changing it makes old copies
     * fail to read. Renaming a field keeps the same ID but silently drops that field's old data,
     * and an incompatible type change makes old copies fail to read.
     */
    private static final long serialVersionUID = 1905111111950250097L;

    /**
     * Neither field has a default, so both are null until set, and callers must check them before
     * use.
     */
    private PagingBean paging;
    /**
     * Serializing this bean also writes every element of this list, so each element must stay a
     * Serializable DatasBean.
     */
    private List<DatasBean> datas;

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
     * This class is static, so it can be created and serialized without an outer ExamListBean. It
     * must stay Serializable, or writing an ExamListBean with paging set throws
     * NotSerializableException.
     */
    public static class PagingBean implements Serializable{

        /**
         * Each nested class has its own serialVersionUID, which is checked separately from the
         * outer one.
         */
        private static final long serialVersionUID = 1905111333950250097L;

        /**
         * All four counters are ints and read 0 when never set, so a real 0 cannot be told apart
         * from a missing value. Nothing here keeps them consistent; for example, pages is not
         * worked out from count and limit.
         */
        private int offset;
        private int count;
        private int limit;
        private int pages;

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
     * One exam entry. Field declarations are scattered between the accessors. Declaration order
     * does not matter to Java serialization, which matches fields by name.
     */
    public static class DatasBean implements Serializable {

        private static final long serialVersionUID = 1905444333950250097L;

        public int getIsImportant() {
            return isImportant;
        }

        public void setIsImportant(int isImportant) {
            this.isImportant = isImportant;
        }

        public int getIsShowExamScore() {
            return isShowExamScore;
        }

        public void setIsShowExamScore(int isShowExamScore) {
            this.isShowExamScore = isShowExamScore;
        }

        public int getIsShowPass() {
            return isShowPass;
        }

        public void setIsShowPass(int isShowPass) {
            this.isShowPass = isShowPass;
        }

        public int getIsGroupData() {
            return isGroupData;
        }

        public void setIsGroupData(int isGroupData) {
            this.isGroupData = isGroupData;
        }

        /**
         * The is* flags are ints, not booleans, and read 0 when unset. No range check is made, so
         * any int stored comes back unchanged.
         */
        private int isImportant;
        private String examId;
        private String arrangeId;
        private String arrangeName;
        private String arrangeStatus;
        private String createUserName;
        private String creatorAvatar;
        /**
         * Dates and times are kept as raw strings. Nothing here parses or validates them, so
         * format rules belong to whoever reads them.
         */
        private String releaseDate;
        private int isControlTime;
        private int duration;
        private String currentSystemTime;
        private int isEnableFaceRecognize;
        /**
         * Nothing keeps faceRecognizeMinvalue at or below faceRecognizeMaxvalue, so code comparing
         * against both must not assume their order.
         */
        private int faceRecognizeMinvalue;
        private int faceRecognizeMaxvalue;

        public String getCurrentSystemTime() {
            return currentSystemTime;
        }

        public void setCurrentSystemTime(String currentSystemTime) {
            this.currentSystemTime = currentSystemTime;
        }

        public int getIsEnableFaceRecognize() {
            return isEnableFaceRecognize;
        }

        public int getFaceRecognizeMinvalue() {
            return faceRecognizeMinvalue;
        }

        public int getFaceRecognizeMaxvalue() {
            return faceRecognizeMaxvalue;
        }

        private int isShowExamScore;
        private int isShowPass;
        private int isGroupData;

        public void setIsEnableFaceRecognize(int isEnableFaceRecognize) {
            this.isEnableFaceRecognize = isEnableFaceRecognize;
        }

        public void setFaceRecognizeMinvalue(int faceRecognizeMinvalue) {
            this.faceRecognizeMinvalue = faceRecognizeMinvalue;
        }

        public void setFaceRecognizeMaxvalue(int faceRecognizeMaxvalue) {
            this.faceRecognizeMaxvalue = faceRecognizeMaxvalue;
        }

        private int isControlSameTime;
        private String controlSubmitTime;
        private int isControlDate;
        private String startDate;
        private String endDate;
        private int isAllowRepeat;
        /**
         * examTimes and usedExamTimes are independent ints. Nothing here keeps the used count at
         * or under examTimes.
         */
        private int examTimes;
        private int isResit;
        private String resitArrangeId;
        /**
         * maxScore is a double but passScore is a String. Comparing the two means parsing
         * passScore, which may be null or not numeric.
         */
        private double maxScore;
        private String passScore;
        private int isAppExam;
        private int isScanQrCodeOnly;
        private String codeUrl;
        private String shortUrl;

        private int totalQuestionQty;
        public int getTotalQuestionQty() {
            return totalQuestionQty;
        }

        public void setTotalQuestionQty(int totalQuestionQty) {
            this.totalQuestionQty = totalQuestionQty;
        }

        private int freeLevel;
        private int isShowScore;
        private int isAllowViewResult;
        //个人考试部分数据
        private String userExamMapId;
        private String userStatus;
        /**
         * score is a primitive double, so an entry with no score reads 0.0, the same as a real
         * zero. ExamResultInfoBean holds the same value as a nullable Double.
         */
        private double score;
        private String submitTime;
        private int isAbandoned; //是否放弃
        private int isPass;
        private int usedExamTimes;//已考试次数


        public String getExamId() {
            return examId;
        }

        public void setExamId(String examId) {
            this.examId = examId;
        }

        public String getArrangeId() {
            return arrangeId;
        }

        public void setArrangeId(String arrangeId) {
            this.arrangeId = arrangeId;
        }

        public String getArrangeName() {
            return arrangeName;
        }

        public void setArrangeName(String arrangeName) {
            this.arrangeName = arrangeName;
        }

        public String getArrangeStatus() {
            return arrangeStatus;
        }

        public void setArrangeStatus(String arrangeStatus) {
            this.arrangeStatus = arrangeStatus;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public void setCreateUserName(String createUserName) {
            this.createUserName = createUserName;
        }

        public String getCreatorAvatar() {
            return creatorAvatar;
        }

        public void setCreatorAvatar(String creatorAvatar) {
            this.creatorAvatar = creatorAvatar;
        }

        public String getReleaseDate() {
            return releaseDate;
        }

        public void setReleaseDate(String releaseDate) {
            this.releaseDate = releaseDate;
        }

        public int getIsControlTime() {
            return isControlTime;
        }

        public void setIsControlTime(int isControlTime) {
            this.isControlTime = isControlTime;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getIsControlSameTime() {
            return isControlSameTime;
        }

        public void setIsControlSameTime(int isControlSameTime) {
            this.isControlSameTime = isControlSameTime;
        }

        public String getControlSubmitTime() {
            return controlSubmitTime;
        }

        public void setControlSubmitTime(String controlSubmitTime) {
            this.controlSubmitTime = controlSubmitTime;
        }

        public int getIsControlDate() {
            return isControlDate;
        }

        public void setIsControlDate(int isControlDate) {
            this.isControlDate = isControlDate;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public int getIsAllowRepeat() {
            return isAllowRepeat;
        }

        public void setIsAllowRepeat(int isAllowRepeat) {
            this.isAllowRepeat = isAllowRepeat;
        }

        public int getExamTimes() {
            return examTimes;
        }

        public void setExamTimes(int examTimes) {
            this.examTimes = examTimes;
        }

        public int getIsResit() {
            return isResit;
        }

        public void setIsResit(int isResit) {
            this.isResit = isResit;
        }

        public String getResitArrangeId() {
            return resitArrangeId;
        }

        public void setResitArrangeId(String resitArrangeId) {
            this.resitArrangeId = resitArrangeId;
        }

        public double getMaxScore() {
            return maxScore;
        }

        public void setMaxScore(double maxScore) {
            this.maxScore = maxScore;
        }

        public String getPassScore() {
            return passScore;
        }

        public void setPassScore(String passScore) {
            this.passScore = passScore;
        }

        public int getIsAppExam() {
            return isAppExam;
        }

        public void setIsAppExam(int isAppExam) {
            this.isAppExam = isAppExam;
        }

        public int getIsScanQrCodeOnly() {
            return isScanQrCodeOnly;
        }

        public void setIsScanQrCodeOnly(int isScanQrCodeOnly) {
            this.isScanQrCodeOnly = isScanQrCodeOnly;
        }

        public String getCodeUrl() {
            return codeUrl;
        }

        public void setCodeUrl(String codeUrl) {
            this.codeUrl = codeUrl;
        }

        public String getShortUrl() {
            return shortUrl;
        }

        public void setShortUrl(String shortUrl) {
            this.shortUrl = shortUrl;
        }

        public int getFreeLevel() {
            return freeLevel;
        }

        public void setFreeLevel(int freeLevel) {
            this.freeLevel = freeLevel;
        }

        public int getIsShowScore() {
            return isShowScore;
        }

        public void setIsShowScore(int isShowScore) {
            this.isShowScore = isShowScore;
        }

        public int getIsAllowViewResult() {
            return isAllowViewResult;
        }

        public void setIsAllowViewResult(int isAllowViewResult) {
            this.isAllowViewResult = isAllowViewResult;
        }

        public String getUserExamMapId() {
            return userExamMapId;
        }

        public void setUserExamMapId(String userExamMapId) {
            this.userExamMapId = userExamMapId;
        }

        public String getUserStatus() {
            return userStatus;
        }

        public void setUserStatus(String userStatus) {
            this.userStatus = userStatus;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public String getSubmitTime() {
            return submitTime;
        }

        public void setSubmitTime(String submitTime) {
            this.submitTime = submitTime;
        }

        public int getIsAbandoned() {
            return isAbandoned;
        }

        public void setIsAbandoned(int isAbandoned) {
            this.isAbandoned = isAbandoned;
        }

        public int getIsPass() {
            return isPass;
        }

        public void setIsPass(int isPass) {
            this.isPass = isPass;
        }

        public int getUsedExamTimes() {
            return usedExamTimes;
        }

        public void setUsedExamTimes(int usedExamTimes) {
            this.usedExamTimes = usedExamTimes;
        }
    }

}
