/*
 * Carries the feed's moments as parsed data. Each moment nests its media in ContentsBean, its
 * place in MapDetailsBean, and its likes and comments in lists of PraiseUsersBean and
 * CommentUsersBean. Every class is a plain holder: nothing is computed or checked here, so every
 * rule about meaning lives with the code that reads these objects. Serializable throughout lets a
 * whole moment, with its nested lists, be passed in an Intent or Bundle.
 */
package com.ixranix.justmoment.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A page of moments.
 */
public class MomentModule implements Serializable {
    /**
     * Null until setDatas is called, so an unset page and an empty one are not the same.
     */
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * One moment: its text (title), pictures or video, place, likes and comments; status 0 is hidden, isDeleted 1 deleted.
     */
    public static class DatasBean implements Serializable {
        private String pid;
        private String momentId;
        private String title;
        /**
         * An int whose meanings are not fixed here; like status, it reads 0 when absent.
         */
        private int type;
        /**
         * Being an int, status reads 0 when the data leaves it out, and by the class rule 0 means
         * hidden. A moment must therefore carry its status to be taken as shown.
         */
        private int status;
        /**
         * isDeleted also defaults to 0, which is not the deleted value 1, so a missing field reads
         * as not deleted.
         */
        private int isDeleted;
        private String creator;
        /**
         * These are stored on the moment itself, so reading them needs no other object.
         */
        private String fullName;
        private String departmentName;
        private String imageUrl;
        private String createTime;
        /**
         * The lists and mapDetails are null when the data has none, not empty. Code that counts
         * likes or comments, or shows a place, must check for null first.
         */
        private List<ContentsBean> contents;
        private MapDetailsBean mapDetails;
        /**
         * Likes and comments arrive inside the moment. Changing one on screen means changing these
         * lists, since nothing here reloads them.
         */
        private List<PraiseUsersBean> praiseUsers;
        private List<CommentUsersBean> commentUsers;

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getMomentId() {
            return momentId;
        }

        public void setMomentId(String momentId) {
            this.momentId = momentId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getIsDeleted() {
            return isDeleted;
        }

        public void setIsDeleted(int isDeleted) {
            this.isDeleted = isDeleted;
        }

        public String getCreator() {
            return creator;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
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

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public List<ContentsBean> getContents() {
            return contents;
        }

        public void setContents(List<ContentsBean> contents) {
            this.contents = contents;
        }

        public MapDetailsBean getMapDetails() {
            return mapDetails;
        }

        public void setMapDetails(MapDetailsBean mapDetails) {
            this.mapDetails = mapDetails;
        }

        public List<PraiseUsersBean> getPraiseUsers() {
            return praiseUsers;
        }

        public void setPraiseUsers(List<PraiseUsersBean> praiseUsers) {
            this.praiseUsers = praiseUsers;
        }

        public List<CommentUsersBean> getCommentUsers() {
            return commentUsers;
        }

        public void setCommentUsers(List<CommentUsersBean> commentUsers) {
            this.commentUsers = commentUsers;
        }

        /**
         * A picture (type 0) or video (fileUrl, with imageUrl as its cover) of a moment.
         */
        public static class ContentsBean implements Serializable {
            /**
             * Defaults to 0, the picture value, so by the class rule an item whose type is missing
             * is treated as a picture.
             */
            private int type;
            private String imageUrl;
            private String fileUrl;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getFileUrl() {
                return fileUrl;
            }

            public void setFileUrl(String fileUrl) {
                this.fileUrl = fileUrl;
            }
        }

        /**
         * Where a moment was posted.
         */
        public static class MapDetailsBean implements Serializable {
            private String address;
            /**
             * Latitude and longitude arrive as Strings and must be parsed into numbers before use;
             * an empty or null value will not parse.
             */
            private String latitude;
            private String longitude;

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getLatitude() {
                return latitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }
        }

        /**
         * A like of a moment.
         */
        public static class PraiseUsersBean implements Serializable {
            private String pid;
            private String momentId;
            private String userId;
            /**
             * Only a name is held for display. A like carries no picture, unlike CommentUsersBean,
             * which has imageUrl.
             */
            private String fullName;

            public String getPid() {
                return pid;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public String getMomentId() {
                return momentId;
            }

            public void setMomentId(String momentId) {
                this.momentId = momentId;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getFullName() {
                return fullName;
            }

            public void setFullName(String fullName) {
                this.fullName = fullName;
            }
        }

        /**
         * A comment of a moment, maybe a reply to targetUserId.
         */
        public static class CommentUsersBean implements Serializable {
            /**
             * A comment is keyed by commentId, not by pid like the other items.
             */
            private String commentId;
            private String momentId;
            private String content;
            /**
             * Kept as the String given, so any formatting is done by the reader.
             */
            private String createTime;
            /**
             * creator and creatorName pair an id with a name, as targetUserId and targetUserName
             * do for the reply target. Each name is stored beside its id, not looked up.
             */
            private String creator;
            private String creatorName;
            private String imageUrl;
            /**
             * For a comment that answers no one, these stay as the data gives them, possibly null,
             * so a reader must not assume a target is present.
             */
            private String targetUserId;
            private String targetUserName;

            public String getCommentId() {
                return commentId;
            }

            public void setCommentId(String commentId) {
                this.commentId = commentId;
            }

            public String getMomentId() {
                return momentId;
            }

            public void setMomentId(String momentId) {
                this.momentId = momentId;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getCreator() {
                return creator;
            }

            public void setCreator(String creator) {
                this.creator = creator;
            }

            public String getCreatorName() {
                return creatorName;
            }

            public void setCreatorName(String creatorName) {
                this.creatorName = creatorName;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getTargetUserId() {
                return targetUserId;
            }

            public void setTargetUserId(String targetUserId) {
                this.targetUserId = targetUserId;
            }

            public String getTargetUserName() {
                return targetUserName;
            }

            public void setTargetUserName(String targetUserName) {
                this.targetUserName = targetUserName;
            }
        }
    }
}
