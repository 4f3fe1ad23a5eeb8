/*
 * Holds one page of xuanke works as parsed from a list response: datas with the works of the page,
 * and paging with the count the presenters use to decide whether a further page exists.
 * XuankeSquareListPresenter compares that count with the number of items loaded so far, while
 * XuankeMyPresenter compares it with page indexes. Fields are filled only by deserialization, and
 * int fields stay 0 when absent.
 */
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

        /**
         * viewCount is also the sort key the square list sends when hot order is chosen.
         */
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

    
        private int shareType;

        public int getShareType() {
            return shareType;
        }

        private int checkStatus;

        public int getCheckStatus() {
            return checkStatus;
        }

        private int isUpdate;

        public int getIsUpdate() {
            return isUpdate;
        }

        private String description;

        public String getDescription() {
            return description;
        }

        private String workUrl;

        public String getWorkUrl() {
            return workUrl;
        }

        private int type;

        public int getType() {
            return type;
        }

        private String typeName;

        public String getTypeName() {
            return typeName;
        }

        /**
         * Kept as the server's text without parsing; the square list's new order sends updateDate
         * as its sort key.
         */
        private String updateDate;

        public String getUpdateDate() {
            return updateDate;
        }
}

    private java.util.List<DatasBean> datas;

    public java.util.List<DatasBean> getDatas() {
        return datas;
    }

    private PagingBean paging;

    public PagingBean getPaging() {
        return paging;
    }

    /**
     * When paging is sent but count is absent, count is 0, and the square list then stops loading
     * more after the first page.
     */
    public static class PagingBean implements java.io.Serializable {
        private int count;

        public int getCount() {
            return count;
        }
    }
}
