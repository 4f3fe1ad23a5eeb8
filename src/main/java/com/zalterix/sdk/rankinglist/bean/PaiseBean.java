/*
 * Getters only: paging and datas stay null unless set by whatever builds the object, and datas may
 * also be empty.
 */
package com.zalterix.sdk.rankinglist.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the people who praised a ranking entry.
 */
public class PaiseBean implements Serializable {

    private PagingBean paging;
    private List<DatasBean> datas;

    public PagingBean getPaging() {
        return paging;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    /**
     * Paging data of the page; only count and pages have getters, while offset and limit are
     * stored but not exposed.
     */
    public static class PagingBean implements Serializable {
        private int count;
        private int offset;
        private int limit;
        private int pages;

        public int getCount() {
            return count;
        }

        public int getPages() {
            return pages;
        }
    }

    /**
     * One person who praised: name, department name and head picture address, each possibly null.
     */
    public static class DatasBean implements Serializable {
        private String createUserName;
        private String createDepartmentName;
        private String createHeadPictureUrl;

        public String getCreateUserName() {
            return createUserName;
        }

        public String getCreateDepartmentName() {
            return createDepartmentName;
        }

        public String getCreateHeadPictureUrl() {
            return createHeadPictureUrl;
        }
    }
}
