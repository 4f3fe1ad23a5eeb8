package com.zenletix.module.my.bean;

import java.util.List;

/**
 * Response wrapper for a paged list. Field names mirror the JSON keys in the sample below, so
 * renaming a field stops it matching its key.
 */
public class BuyCourses {

    /**
     * datas : [{"createdate":1512008789000,"expiredtime":"","id":"e449ade1-35bc-4d8b-b89e-37419d8ad993","imageurl":null,"knowledgeid":"910b180b-18bb-4b7b-9654-3726dbf488ed","knowledgetype":"产品资料","productname":"gregrsgrsthts","granttype":1,"studyschedule": null,"laststudytime": null,"filetype":"png","isfromorder": 1,"coursetype": 1,"issupportapp": 1,"knowledgeurl": ""}]
     * paging : {"count":1,"limit":10,"offset":0,"pages":1}
     */

    private PagingBean paging;
    /**
     * Null until set, so check it before iterating.
     */
    private List<DatasBean> datas;

    public PagingBean getPaging() {
        return paging;
    }

    public void setPaging(PagingBean paging) {
        this.paging = paging;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * pages is count divided by limit, rounded up: count 1 with limit 10 gives 1 page.
     */
    public static class PagingBean {
        /**
         * count : 1
         * limit : 10
         * offset : 0
         * pages : 1
         */

        private int count;
        private int limit;
        private int offset;
        private int pages;

        public int getLimit() {
            return limit;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public int getOffset() {
            return offset;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    /**
     * One entry of the list. Like the outer class, field names follow the payload keys, all lower
     * case.
     */
    public static class DatasBean {
        /**
         * createdate : 1512008789000
         * expiredtime :
         * id : e449ade1-35bc-4d8b-b89e-37419d8ad993
         * imageurl : null
         * knowledgeid : 910b180b-18bb-4b7b-9654-3726dbf488ed
         * knowledgetype : 产品资料
         * productname : gregrsgrsthts
         * granttype : 1
         * studyschedule : null
         * laststudytime : null
         * filetype: png
         * isfromorder: 1
         * coursetype: 1
         * issupportapp: 1
         * knowledgeurl:
         *
         */

        private long createdate;
        /**
         * May hold an empty string, as in the sample, rather than null.
         */
        private String expiredtime;
        private String id;
        /**
         * Typed as Object because the sample only shows null. Whatever type the payload carries is
         * kept uncast, so check it before use.
         */
        private Object imageurl;
        /**
         * The sample shows 1 here and for isfromorder, coursetype and issupportapp. Their other
         * values are not defined in this class.
         */
        private int granttype;//1
        /**
         * Typed as Object for the same reason as imageurl.
         */
        private Object studyschedule;//null
        private Object laststudytime;//null
        private String knowledgeid;
        private String knowledgetype;
        private String filetype;
        private String productname;
        private int isfromorder;
        private int coursetype;
        private int issupportapp;
        private String knowledgeurl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getKnowledgeid() {
            return knowledgeid;
        }

        public void setKnowledgeid(String knowledgeid) {
            this.knowledgeid = knowledgeid;
        }

        public String getProductname() {
            return productname;
        }

        public void setProductname(String productname) {
            this.productname = productname;
        }

        public Object getImageurl() {
            return imageurl;
        }

        public void setImageurl(Object imageurl) {
            this.imageurl = imageurl;
        }

        public int getGranttype() {
            return granttype;
        }

        public void setGranttype(int granttype) {
            this.granttype = granttype;
        }

        public Object getStudyschedule() {
            return studyschedule;
        }

        public void setStudyschedule(Object studyschedule) {
            this.studyschedule = studyschedule;
        }

        public Object getLaststudytime() {
            return laststudytime;
        }

        public void setLaststudytime(Object laststudytime) {
            this.laststudytime = laststudytime;
        }


        /**
         * Epoch milliseconds held as a long. The sample value is beyond int range.
         */
        public long getCreatedate() {
            return createdate;
        }

        public void setCreatedate(long createdate) {
            this.createdate = createdate;
        }

        public String getExpiredtime() {
            return expiredtime;
        }

        public void setExpiredtime(String expiredtime) {
            this.expiredtime = expiredtime;
        }

        public String getKnowledgetype() {
            return knowledgetype;
        }

        public void setKnowledgetype(String knowledgetype) {
            this.knowledgetype = knowledgetype;
        }

        public String getFiletype() {
            return filetype;
        }

        public void setFiletype(String filetype) {
            this.filetype = filetype;
        }

        public int getIssupportapp() {
            return issupportapp;
        }

        public void setIssupportapp(int issupportapp) {
            this.issupportapp = issupportapp;
        }

        public int getIsfromorder() {
            return isfromorder;
        }

        public void setIsfromorder(int isfromorder) {
            this.isfromorder = isfromorder;
        }

        public int getCoursetype() {
            return coursetype;
        }

        public void setCoursetype(int coursetype) {
            this.coursetype = coursetype;
        }

        public String getKnowledgeurl() {
            return knowledgeurl;
        }

        public void setKnowledgeurl(String knowledgeurl) {
            this.knowledgeurl = knowledgeurl;
        }
    }
}
