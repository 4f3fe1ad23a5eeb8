/*
 * A holder for a reply with three lists, weike, view and create, each of its own nested type, with
 * getters only. The three nested types have the same fields: image and head picture URLs, title,
 * view and praise counts, work id and id. Code can therefore read each kind the same way, though
 * they are separate types and cannot be swapped for one another.
 */
package com.zenletix.module.xuanke.bean;

import java.io.Serializable;

/** What the server sends for this module: WeikeCenterDataBean. */
public class WeikeCenterDataBean implements Serializable {

    /**
     * Entries of the weike list.
     */
    public static class WeikeBean implements java.io.Serializable {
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

        /**
         * The counts are ints, so a missing value reads as 0.
         */
        private int viewCount;

        public int getViewCount() {
            return viewCount;
        }

        private int praiseCount;

        public int getPraiseCount() {
            return praiseCount;
        }

    
        /**
         * workId is kept beside id, and both are strings.
         */
        private String workId;

        public String getWorkId() {
            return workId;
        }

        private String id;

        public String getId() {
            return id;
        }
}

    /**
     * Entries of the view list, with the same fields as WeikeBean.
     */
    public static class ViewBean implements java.io.Serializable {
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

    /**
     * Entries of the create list, with the same fields as the other two.
     */
    public static class CreateBean implements java.io.Serializable {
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

    /**
     * Each of the three lists is null when the reply lacks it, since nothing here gives them a
     * default.
     */
    private java.util.List<WeikeBean> weike;

    public java.util.List<WeikeBean> getWeike() {
        return weike;
    }

    private java.util.List<ViewBean> view;

    public java.util.List<ViewBean> getView() {
        return view;
    }

    private java.util.List<CreateBean> create;

    public java.util.List<CreateBean> getCreate() {
        return create;
    }
}
