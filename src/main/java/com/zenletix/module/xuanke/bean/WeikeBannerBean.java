/*
 * A holder for a banner list reply, with getters only. datas holds one DatasBean per banner, each
 * with an image URL, a numeric type, a link, and the knowledge type, file type and knowledge id as
 * strings.
 */
package com.zenletix.module.xuanke.bean;

import java.io.Serializable;

/** What the server sends for this module: WeikeBannerBean. */
public class WeikeBannerBean implements Serializable {
    private java.util.List<DatasBean> datas;

    public java.util.List<DatasBean> getDatas() {
        return datas;
    }


    /**
     * Serializable, so each banner can travel whole together with the outer bean.
     */
    public static class DatasBean implements Serializable {
    
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        private int type;

        public int getType() {
            return type;
        }

        private String linkUrl;

        public String getLinkUrl() {
            return linkUrl;
        }

        private String fileType;

        public String getFileType() {
            return fileType;
        }

        private String knowledgeType;

        public String getKnowledgeType() {
            return knowledgeType;
        }

        private String knowledgeId;

        public String getKnowledgeId() {
            return knowledgeId;
        }
}
}
