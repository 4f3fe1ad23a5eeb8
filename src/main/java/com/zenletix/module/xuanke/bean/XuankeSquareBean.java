package com.zenletix.module.xuanke.bean;

import java.io.Serializable;

/** What the server sends for this module: XuankeSquareBean. */
public class XuankeSquareBean implements Serializable {

    public static class DatasBean implements java.io.Serializable {
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        private String headPictureUrl;

        public String getHeadPictureUrl() {
            return headPictureUrl;
        }

        private String title;

        public String getTitle() {
            return title;
        }

        private int viewCount;

        public int getViewCount() {
            return viewCount;
        }

        private int praiseCount;

        public int getPraiseCount() {
            return praiseCount;
        }

        private String workId;

        public String getWorkId() {
            return workId;
        }

        private String id;

        public String getId() {
            return id;
        }

    }
}
