/*
 * Holds one page of mixed-training entries received from the server: a paging block and a list of
 * entry beans. The outer class has setters for both, while the nested paging and entry classes
 * expose getters only, so no code here sets their fields.
 */
package com.zenletix.module.mixtrain.bean;

import java.io.Serializable;
import java.util.List;

/**
 * What the server sends for this module: MixTrainListBean, one page of mixed trainings (the
 * paging, and for each training its id, name, picture, leads, dates, group and description).
 */
public class MixTrainListBean implements Serializable {
    private PagingBean paging;
    private List<DatasBean> datas;

    public PagingBean getPaging() {
        return paging;
    }

    public void setPaging(PagingBean paging) {
        this.paging = paging;
    }

    /**
     * Returns the stored list itself, which is null when nothing has set it.
     */
    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        // The list is stored as given, not copied, so the caller and this bean share it.
        this.datas = datas;
    }

    /**
     * Counters that describe the page; nothing here checks how count, limit, offset and pages
     * relate to each other.
     */
    public static class PagingBean implements Serializable {
        private int count;
        private int limit;
        private int offset;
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

    /**
     * One entry, whose dates and principals stay the raw strings received; nothing here parses
     * them.
     */
    public static class DatasBean implements java.io.Serializable {
        private String id;
        private String name;
        private String imageUrl;
        private String principals;
        private String startDate;
        private String endDate;
        private String orgGroupId;
        private String description;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getPrincipals() {
            return principals;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getOrgGroupId() {
            return orgGroupId;
        }

        public String getDescription() {
            return description;
        }
    }
}
