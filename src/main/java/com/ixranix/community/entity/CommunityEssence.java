/*
 * Data holder for featured posts; the nested bean carries one post's fields, several of which
 * CommunityEssenceAdapter reads when it draws a row. The getters return fields unchanged, and
 * unset fields keep Java's defaults.
 */
package com.ixranix.community.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Essence (featured) posts.
 */
public class CommunityEssence implements Serializable {
    /**
     * Null until it is set.
     */
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * One featured post.
     */
    public static class DatasBean implements Serializable {
        private String pid;
        private String catalogId;
        /**
         * An empty or null name hides the plate label in the row.
         */
        private String catalogName;
        /**
         * Shown in the row only when description is empty or null.
         */
        private String content;
        /**
         * Preferred over content as the row's text whenever it is not empty.
         */
        private String description;
        /**
         * Kept as a String; the adapter passes it to CommunityUtils.formatDate with the pattern
         * yyyy-MM-dd HH:mm.
         */
        private String createDate;
        /**
         * Not shown when isAnonymous is 1; a string resource is shown in its place.
         */
        private String createUserName;
        /**
         * Shown as empty text for anonymous posts.
         */
        private String departmentName;
        /**
         * The author's head picture, loaded only for posts that are not anonymous.
         */
        private String imageUrl;
        /**
         * A single String, not a list; nothing here splits it.
         */
        private String images;
        /**
         * The adapter treats only 1 as anonymous; any other value shows the author.
         */
        private int isAnonymous;
        private int isEssence;
        /**
         * 1 shows the praise icon as selected; any other value leaves it unselected.
         */
        private int isPraised;
        private int postsType;
        /**
         * praiseCount and commentCount are shown as plain numbers through String.valueOf.
         */
        private int praiseCount;
        private int commentCount;
        /**
         * CommunityEssenceAdapter draws neither replyCount nor viewCount.
         */
        private int replyCount;
        private int viewCount;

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
    }
}
