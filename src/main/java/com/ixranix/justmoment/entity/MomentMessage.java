/*
 * Carries the messages about the user's moments as parsed data. Each item names the moment it
 * concerns by momentId and the person by fullName and imageUrl. MomentMessageAdapter reads
 * content, fullName, imageUrl and createTime to draw a row.
 */
package com.ixranix.justmoment.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Messages about my moments (likes and comments).
 */
public class MomentMessage implements Serializable {
    /**
     * Null until setDatas is called, not an empty list.
     */
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * One message and the moment it is about.
     */
    public static class DatasBean implements Serializable {
        private String pid;
        private String momentId;
        private int type;
        /**
         * An empty content is how MomentMessageAdapter tells a praise from a comment, so a comment
         * must carry text to be shown as one.
         */
        private String content;
        private String fullName;
        private String imageUrl;
        /**
         * MomentMessageAdapter cuts this at its first dot and reads the rest as yyyy-MM-dd
         * HH:mm:ss. A null time shows as an empty label.
         */
        private String createTime;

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

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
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
    }
}
