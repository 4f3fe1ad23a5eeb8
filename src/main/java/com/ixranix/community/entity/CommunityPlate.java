/*
 * Holds one page of community plates as a list of DatasBean. Each bean describes a plate's id, its
 * owning community, two picture addresses, counters, a set of int switches for anonymity and
 * limits, and a boolean canPublish. The beans are plain Serializable carriers with no logic or
 * checks of their own: values go in through setters and come out through getters.
 */
package com.ixranix.community.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A page of plates (sections) of the community, as the plate list API returns it.
 */
public class CommunityPlate implements Serializable {
    /**
     * Null until setDatas. An empty list and a missing list are different states, and callers must
     * handle each one.
     */
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * One plate: its id, name, logo, counts and what may be published in it.
     */
    public static class DatasBean implements Serializable {
        /**
         * The only boolean field. It defaults to false, so a plate whose value was never set reads
         * as not publishable.
         */
        private boolean canPublish;
        private String catalogId;
        /**
         * catalogId names the plate and communityId names the community it belongs to; both are
         * null until set.
         */
        private String communityId;
        private String imageUrl;
        /**
         * These switches are ints, not booleans, and they default to 0. In CommunityUtils the
         * same-named switches of the plate settings count as on only when they equal 1, so any
         * other value reads as off there.
         */
        private int isAnonymousAnswer;
        private int isAnonymousComment;
        private int isAnonymousPost;
        private int isAnonymousQuestion;
        private int isAnswerLimited;
        private int isCommentLimited;
        private int isPublishLimited;
        /**
         * Stored as given, with no range check.
         */
        private int level;
        /**
         * logoUrl and imageUrl are two independent picture addresses, and either may be null.
         */
        private String logoUrl;
        /**
         * The counters default to 0 and accept any int, negatives included, without checks.
         */
        private int postsAndQuestionCount;
        private int replyCount;
        private String catalogName;

        /**
         * Named isCanPublish after the boolean field canPublish, following the JavaBean convention
         * for boolean properties.
         */
        public boolean isCanPublish() {
            return canPublish;
        }

        public void setCanPublish(boolean canPublish) {
            this.canPublish = canPublish;
        }

        public String getCatalogId() {
            return catalogId;
        }

        public void setCatalogId(String catalogId) {
            this.catalogId = catalogId;
        }

        public String getCommunityId() {
            return communityId;
        }

        public void setCommunityId(String communityId) {
            this.communityId = communityId;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getIsAnonymousAnswer() {
            return isAnonymousAnswer;
        }

        public void setIsAnonymousAnswer(int isAnonymousAnswer) {
            this.isAnonymousAnswer = isAnonymousAnswer;
        }

        public int getIsAnonymousComment() {
            return isAnonymousComment;
        }

        public void setIsAnonymousComment(int isAnonymousComment) {
            this.isAnonymousComment = isAnonymousComment;
        }

        public int getIsAnonymousPost() {
            return isAnonymousPost;
        }

        public void setIsAnonymousPost(int isAnonymousPost) {
            this.isAnonymousPost = isAnonymousPost;
        }

        public int getIsAnonymousQuestion() {
            return isAnonymousQuestion;
        }

        public void setIsAnonymousQuestion(int isAnonymousQuestion) {
            this.isAnonymousQuestion = isAnonymousQuestion;
        }

        public int getIsAnswerLimited() {
            return isAnswerLimited;
        }

        public void setIsAnswerLimited(int isAnswerLimited) {
            this.isAnswerLimited = isAnswerLimited;
        }

        public int getIsCommentLimited() {
            return isCommentLimited;
        }

        public void setIsCommentLimited(int isCommentLimited) {
            this.isCommentLimited = isCommentLimited;
        }

        public int getIsPublishLimited() {
            return isPublishLimited;
        }

        public void setIsPublishLimited(int isPublishLimited) {
            this.isPublishLimited = isPublishLimited;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public int getPostsAndQuestionCount() {
            return postsAndQuestionCount;
        }

        public void setPostsAndQuestionCount(int postsAndQuestionCount) {
            this.postsAndQuestionCount = postsAndQuestionCount;
        }

        public int getReplyCount() {
            return replyCount;
        }

        public void setReplyCount(int replyCount) {
            this.replyCount = replyCount;
        }

        public String getCatalogName() {
            return catalogName;
        }

        public void setCatalogName(String catalogName) {
            this.catalogName = catalogName;
        }
    }
}
