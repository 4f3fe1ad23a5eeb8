/*
 * Data holder for the banner list; the outer list and each nested banner implement Serializable,
 * so the whole tree can be serialized as one object.
 */
package com.ixranix.community.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Banners on top of the community home.
 */
public class CommunityBanner implements Serializable {
    /**
     * Null until it is set, not an empty list, so callers must check it before iterating.
     */
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * One banner: its picture and the topic it opens.
     */
    public static class DatasBean implements Serializable {
        private String pid;
        private String title;
        /**
         * The address of the banner's picture.
         */
        private String bannerImageUrl;
        /**
         * The id of the topic the banner opens, kept as a String like pid.
         */
        private String topicId;

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBannerImageUrl() {
            return bannerImageUrl;
        }

        public void setBannerImageUrl(String bannerImageUrl) {
            this.bannerImageUrl = bannerImageUrl;
        }

        public String getTopicId() {
            return topicId;
        }

        public void setTopicId(String topicId) {
            this.topicId = topicId;
        }
    }
}
