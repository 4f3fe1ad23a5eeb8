/*
 * Data holder for one page of comments: paging totals plus a list of comments, each with author,
 * text, flags, counters and its own list of replies. Nothing here computes; every getter returns
 * the field as stored, so unset lists and strings are null.
 */
package com.zalterix.sdk.comment.bean;

import java.util.List;

/**
 * One page of comments of a knowledge item, as the newcomments/knowledge/{id}/kngcomments call
 * returns it: the comments (datas, each with its replies) and the paging (count = all comments).
 */
public class KngComments {

    /**
     * Null until set; there is no default paging object.
     */
    private PagingBean paging;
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

    public static class PagingBean {
        private int count;
        /**
         * Only count has a setter; offset and limit can only be read here.
         */
        private int offset;
        private int limit;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getOffset() {
            return offset;
        }

        public int getLimit() {
            return limit;
        }
    }

    /**
     * One top-level comment; its replies are nested in replyComments rather than listed as
     * separate entries of datas.
     */
    public static class DatasBean {
        private String id;
        private String userId;
        private String userCName;
        private String userPhotoUrl;
        private String commentContent;
        private String commentTime;
        private String commentType;
        private String fileType;
        private String masterName;
        private String userKnowledgeId;
        /**
         * isTop, isSupport, praiseCount and auditStatus are 0 until filled; only isSupport and
         * praiseCount can be changed through setters.
         */
        private int isTop;
        private int isSupport;
        private int praiseCount;
        private int auditStatus;
        /**
         * Returned and replaced as the same list object, not copied, so edits through the getter
         * change this comment.
         */
        private List<ReplyCommentsBean> replyComments;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserCName() {
            return userCName;
        }

        public void setUserCName(String userCName) {
            this.userCName = userCName;
        }

        public String getUserPhotoUrl() {
            return userPhotoUrl;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public void setCommentContent(String commentContent) {
            this.commentContent = commentContent;
        }

        public String getCommentTime() {
            return commentTime;
        }

        public String getCommentType() {
            return commentType;
        }

        public String getFileType() {
            return fileType;
        }

        public String getMasterName() {
            return masterName;
        }

        public String getUserKnowledgeId() {
            return userKnowledgeId;
        }

        public void setUserKnowledgeId(String userKnowledgeId) {
            this.userKnowledgeId = userKnowledgeId;
        }

        public int getIsTop() {
            return isTop;
        }

        public int getIsSupport() {
            return isSupport;
        }

        public void setIsSupport(int isSupport) {
            this.isSupport = isSupport;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public int getAuditStatus() {
            return auditStatus;
        }

        public List<ReplyCommentsBean> getReplyComments() {
            return replyComments;
        }

        public void setReplyComments(List<ReplyCommentsBean> replyComments) {
            this.replyComments = replyComments;
        }

        /**
         * A reply has no replies of its own and no setters; it keeps only id, author, text and
         * audit status.
         */
        public static class ReplyCommentsBean {
            private String id;
            private String userId;
            private String userCName;
            private String commentContent;
            private int auditStatus;

            public String getId() {
                return id;
            }

            public String getUserId() {
                return userId;
            }

            public String getUserCName() {
                return userCName;
            }

            public String getCommentContent() {
                return commentContent;
            }

            public int getAuditStatus() {
                return auditStatus;
            }
        }
    }
}
