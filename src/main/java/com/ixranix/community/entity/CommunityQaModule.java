/*
 * Holds one page of questions for the question-and-answer list as a list of DatasBean. Each bean
 * implements MultiItemEntity through its itemType field, like CommunityModule, so a layout can be
 * picked per row. The remaining fields carry the question text, author, plate, counters and
 * reward. The beans are Serializable carriers with no logic: every value comes in through a setter
 * and leaves through a getter.
 */
package com.ixranix.community.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Questions of the Q&A list.
 */
public class CommunityQaModule implements Serializable {
    /**
     * Null until setDatas, so iterate only after a null check.
     */
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * One question; status 1 open, 2 answered (bestAnswer set).
     */
    public static class DatasBean implements Serializable, MultiItemEntity {
        /**
         * No constructor sets this, so it stays 0 until setItemType is called; getItemType returns
         * it unchanged.
         */
        private int itemType;
        /**
         * The id here is questionId, while CommunityModule.DatasBean uses pid. No shared supertype
         * links the two beans, so any copying between them is done field by field.
         */
        private String questionId;
        private String catalogId;
        private String catalogName;
        private String content;
        private String description;
        private String createDate;
        private String createUserName;
        /**
         * The author's department is createUserDepartmentName here, not departmentName as in
         * CommunityModule.DatasBean.
         */
        private String createUserDepartmentName;
        /**
         * imageUrl and images are two independent strings, each null until set.
         */
        private String imageUrl;
        private String images;
        /**
         * isAnonymous and isTop are int switches that default to 0, not booleans.
         */
        private int isAnonymous;
        private int isTop;
        /**
         * Stored as given with no range check. getStatus returns whatever setStatus last wrote, or
         * 0 if it was never called.
         */
        private int status;
        /**
         * The counters default to 0 and are never validated.
         */
        private int favoriteCount;
        private int replyCount;
        private int viewCount;
        private int rewardPoint;
        /**
         * Typed as Object, so it can hold any value the caller sets, including null. Readers must
         * test its runtime type before casting.
         */
        private Object bestAnswer;

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public String getQuestionId() {
            return questionId;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        public String getCatalogId() {
            return catalogId;
        }

        public void setCatalogId(String catalogId) {
            this.catalogId = catalogId;
        }

        public String getCatalogName() {
            return catalogName;
        }

        public void setCatalogName(String catalogName) {
            this.catalogName = catalogName;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public void setCreateUserName(String createUserName) {
            this.createUserName = createUserName;
        }

        public String getCreateUserDepartmentName() {
            return createUserDepartmentName;
        }

        public void setCreateUserDepartmentName(String createUserDepartmentName) {
            this.createUserDepartmentName = createUserDepartmentName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public int getIsAnonymous() {
            return isAnonymous;
        }

        public void setIsAnonymous(int isAnonymous) {
            this.isAnonymous = isAnonymous;
        }

        public int getIsTop() {
            return isTop;
        }

        public void setIsTop(int isTop) {
            this.isTop = isTop;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getFavoriteCount() {
            return favoriteCount;
        }

        public void setFavoriteCount(int favoriteCount) {
            this.favoriteCount = favoriteCount;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        public int getViewCount() {
            return viewCount;
        }

        public void setViewCount(int viewCount) {
            this.viewCount = viewCount;
        }

        public int getRewardPoint() {
            return rewardPoint;
        }

        public void setRewardPoint(int rewardPoint) {
            this.rewardPoint = rewardPoint;
        }

        /**
         * Returns the raw Object; this class offers no typed view of the answer.
         */
        public Object getBestAnswer() {
            return bestAnswer;
        }

        public void setBestAnswer(Object bestAnswer) {
            this.bestAnswer = bestAnswer;
        }
    }
}
