package com.ixranix.community.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level plate data: settings plus a flat list of catalog entries in datas.
 * OverallPlateDataType2Bean has the same fields, but its datas are grouped by community.
 */
public class OverallPlateDataBean implements Serializable {

    /**
     * isEnableCatalog, isExpandCatalog and type are kept as the ints received. This class gives
     * them no meaning, and each reads as 0 until set.
     */
    private int isEnableCatalog;
    private int type;
    private boolean canPublish;
    private int isExpandCatalog;
    /**
     * The spelling defalutHome4App is shared by the field, the getter and the setter. Renaming one
     * without the others breaks any mapping done by name.
     */
    private int defalutHome4App;
    /**
     * datas starts null. getDatas returns the stored list itself, so callers must handle null, and
     * their edits change this object.
     */
    private List<DatasBean> datas;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isCanPublish() {
        return canPublish;
    }

    public void setCanPublish(boolean canPublish) {
        this.canPublish = canPublish;
    }

    public int getIsEnableCatalog() {
        return isEnableCatalog;
    }

    public void setIsEnableCatalog(int isEnableCatalog) {
        this.isEnableCatalog = isEnableCatalog;
    }

    public int getIsExpandCatalog() {
        return isExpandCatalog;
    }

    public void setIsExpandCatalog(int isExpandCatalog) {
        this.isExpandCatalog = isExpandCatalog;
    }

    public int getDefalutHome4App() {
        return defalutHome4App;
    }

    public void setDefalutHome4App(int defalutHome4App) {
        this.defalutHome4App = defalutHome4App;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * One catalog entry. Its canPublish is per catalog and separate from the outer canPublish.
     * Strings start null and counts start 0, so an unset count reads the same as zero.
     */
    public static class DatasBean implements Serializable {

        private boolean canPublish;
        private String catalogId;
        private String communityId;
        private String imageUrl;
        /**
         * The anonymity and limit settings are ints, not booleans, and are stored exactly as given
         * with no range check.
         */
        private int isAnonymousAnswer;
        private int isAnonymousComment;
        private int isAnonymousPost;
        private int isAnonymousQuestion;
        private int isAnswerLimited;
        private int isCommentLimited;
        private int isPublishLimited;
        private int level;
        private String logoUrl;
        private int postsAndQuestionCount;
        private int replyCount;
        private String catalogName;

        public String getCatalogName() {
            return catalogName;
        }

        public void setCatalogName(String catalogName) {
            this.catalogName = catalogName;
        }

        public String getCommunityId() {
            return communityId;
        }

        public void setCommunityId(String communityId) {
            this.communityId = communityId;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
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

        public int getIsAnonymousComment() {
            return isAnonymousComment;
        }

        public void setIsAnonymousComment(int isAnonymousComment) {
            this.isAnonymousComment = isAnonymousComment;
        }

        public int getIsAnonymousAnswer() {
            return isAnonymousAnswer;
        }

        public void setIsAnonymousAnswer(int isAnonymousAnswer) {
            this.isAnonymousAnswer = isAnonymousAnswer;
        }

        public int getIsPublishLimited() {
            return isPublishLimited;
        }

        public void setIsPublishLimited(int isPublishLimited) {
            this.isPublishLimited = isPublishLimited;
        }

        public int getIsCommentLimited() {
            return isCommentLimited;
        }

        public void setIsCommentLimited(int isCommentLimited) {
            this.isCommentLimited = isCommentLimited;
        }

        public int getIsAnswerLimited() {
            return isAnswerLimited;
        }

        public void setIsAnswerLimited(int isAnswerLimited) {
            this.isAnswerLimited = isAnswerLimited;
        }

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
    }
}
