/*
 * Wraps one page of list entries, each a DatasBean that holds either a post or a question in the
 * same set of fields, so one adapter can show both kinds. getItemType returns each entry's
 * itemType to satisfy MultiItemEntity. Two other types hang off each entry: AnswerBeanBean for a
 * question's chosen answer, and the topic bean of CommunityTopic for a post's tags. Every type is
 * Serializable, but a page serializes only if its List implementations are serializable too. With
 * no serialVersionUID declared, the JVM derives one from the class shape, so adding or removing a
 * field makes earlier serialized copies unreadable.
 */
package com.ixranix.community.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Posts and questions of a list, in the one shape the list adapter shows.
 */
public class CommunityModule implements Serializable {
    /**
     * Null until setDatas. Java serialization of the page works only when this List's
     * implementation, such as ArrayList, is itself Serializable.
     */
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * One post (itemType 1) or question (itemType 0) of a list.
     */
    public static class DatasBean implements Serializable, MultiItemEntity {
        /**
         * Leaves itemType at 0, so a bean made this way counts as itemType 0 for getItemType until
         * setItemType changes it.
         */
        public DatasBean() {
        }

        /**
         * Sets only itemType and leaves every other field at its Java default: null strings, zero
         * ints, no answer and no topics.
         */
        public DatasBean(int itemType) {
            this.itemType = itemType;
        }

        /**
         * Chooses the row layout. It is kept apart from type, a separate int field that
         * getItemType never reads.
         */
        private int itemType;
        private int type;
        /**
         * pid identifies the entry. Nothing here checks it for null or uniqueness, so two beans
         * with the same pid can sit in one list.
         */
        private String pid;
        private String catalogId;
        private String catalogName;
        private String content;
        private String description;
        private String createDate;
        private String createUserName;
        private String departmentName;
        private String imageUrl;
        /**
         * images and imageUrl are separate String fields that nothing here ties together, so each
         * must be set on its own.
         */
        private String images;
        private String linkUrl;
        private String logoUrl;
        /**
         * The switches isAnonymous, isEssence, isPraised and isTop are ints rather than booleans,
         * and they read 0 when never set.
         */
        private int isAnonymous;
        private int isEssence;
        private int isPraised;
        private int isTop;
        private int postsType;
        /**
         * The counters are plain ints with no bounds check, so setters store negative values
         * exactly as given.
         */
        private int praiseCount;
        private int commentCount;
        private int replyCount;
        private int viewCount;
        private int questionStatus;
        private int rewardPoint;
        /**
         * Null for entries without a chosen answer, so readers must check it before using its
         * content.
         */
        private AnswerBeanBean answerBean;
        /**
         * Reuses the topic bean of CommunityTopic, so topics here carry the same pid and title as
         * the topic list. It is null when the entry has no topics.
         */
        private List<CommunityTopic.DatasBean> topicList;

        /**
         * Reports the row kind to the list adapter by returning the itemType field unchanged.
         */
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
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

        public String getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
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

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public int getIsAnonymous() {
            return isAnonymous;
        }

        public void setIsAnonymous(int isAnonymous) {
            this.isAnonymous = isAnonymous;
        }

        public int getIsEssence() {
            return isEssence;
        }

        public void setIsEssence(int isEssence) {
            this.isEssence = isEssence;
        }

        public int getIsPraised() {
            return isPraised;
        }

        public void setIsPraised(int isPraised) {
            this.isPraised = isPraised;
        }

        public int getIsTop() {
            return isTop;
        }

        public void setIsTop(int isTop) {
            this.isTop = isTop;
        }

        public int getPostsType() {
            return postsType;
        }

        public void setPostsType(int postsType) {
            this.postsType = postsType;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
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

        public int getQuestionStatus() {
            return questionStatus;
        }

        public void setQuestionStatus(int questionStatus) {
            this.questionStatus = questionStatus;
        }

        public int getRewardPoint() {
            return rewardPoint;
        }

        public void setRewardPoint(int rewardPoint) {
            this.rewardPoint = rewardPoint;
        }

        /**
         * May return null, so read content and createUserName only after a null check.
         */
        public AnswerBeanBean getAnswerBean() {
            return answerBean;
        }

        public void setAnswerBean(AnswerBeanBean answerBean) {
            this.answerBean = answerBean;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it alter this bean.
         */
        public List<CommunityTopic.DatasBean> getTopicList() {
            return topicList;
        }

        public void setTopicList(List<CommunityTopic.DatasBean> topicList) {
            this.topicList = topicList;
        }

        /**
         * The best answer of a question (present once the question has one).
         */
        public static class AnswerBeanBean implements Serializable {
            /**
             * The answer's id, text and author name, all null until their setters run.
             */
            private String pid;
            private String content;
            private String createUserName;

            public String getPid() {
                return pid;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreateUserName() {
                return createUserName;
            }

            public void setCreateUserName(String createUserName) {
                this.createUserName = createUserName;
            }
        }
    }
}
