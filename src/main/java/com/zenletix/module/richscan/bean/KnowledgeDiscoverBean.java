/*
 * Holds one page of a knowledge list: paging info, and datas, where each Data carries only an
 * image URL. Neither paging nor datas has a setter or a default, so both stay null unless the
 * reply fills them.
 */
package com.zenletix.module.richscan.bean;

import java.io.Serializable;

/** What the server sends for this module: KnowledgeDiscoverBean. */
public class KnowledgeDiscoverBean implements Serializable {
    private PagingBean paging;

    public PagingBean getPaging() {
        return paging;
    }

    private java.util.List<Data> datas;

    public java.util.List<Data> getDatas() {
        return datas;
    }


    public static class Data implements java.io.Serializable {
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }
    }

    /** The page the list is on: count entries in all, limit a page, offset of this page, pages in all. */
    public static class PagingBean implements java.io.Serializable {
        private int count;
        private int limit;
        private int offset;
        /**
         * pages comes from the server as it is; nothing here derives it from count and limit.
         */
        private int pages;

        public int getCount() {
            return count;
        }

        public int getLimit() {
            return limit;
        }

        public int getOffset() {
            return offset;
        }

        public int getPages() {
            return pages;
        }
    }
}
