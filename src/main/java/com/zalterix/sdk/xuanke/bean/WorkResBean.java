/*
 * Models the detail answer of one work: status fields over data.result, where TwoData holds the
 * work's text, addresses, counters and times. Every field is a string that a setter copies in with
 * no parsing or checks. A reader walks getData().getResult() with a null check at each step, then
 * converts the values it needs.
 */
package com.zalterix.sdk.xuanke.bean;

import java.io.Serializable;

/**
 * One work with its details under data.result.
 */
public class WorkResBean implements Serializable {

    /**
     * status, msg and mode are raw strings; success is decided by the caller comparing status, not
     * here.
     */
    private String status;
    private String msg;
    private String mode;
    private OneData data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public OneData getData() {
        return data;
    }

    public void setData(OneData data) {
        this.data = data;
    }

    /**
     * Static nested, like TwoData, so each level serializes without an outer instance and a
     * deserializer can create it alone.
     */
    public static class OneData implements Serializable {

        private TwoData result;

        public TwoData getResult() {
            return result;
        }

        public void setResult(TwoData result) {
            this.result = result;
        }

        public static class TwoData implements Serializable {

            private String id;
            private String title;
            private String desc;
            private String workType;
            /**
             * workUrl, smallThumbnailUrl and resourceUrl are three separate addresses. Nothing
             * here derives one from another, so each may be null on its own.
             */
            private String workUrl;
            private String smallThumbnailUrl;
            /**
             * Named readCount here while the list bean uses readCnt, so code that maps a list work
             * onto this bean must copy between the two names. As a string it needs parsing, which
             * throws on null or empty.
             */
            private String readCount;
            /**
             * push and lock are flags kept as text; compare them as strings, not as booleans.
             */
            private String push;
            private String pageNum;
            private String lock;
            /**
             * ctime and utime are raw strings with no assumed format, so sorting by them gives
             * text order unless the caller parses them.
             */
            private String ctime;
            private String utime;
            private String resourceUrl;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getWorkType() {
                return workType;
            }

            public void setWorkType(String workType) {
                this.workType = workType;
            }

            public String getWorkUrl() {
                return workUrl;
            }

            public void setWorkUrl(String workUrl) {
                this.workUrl = workUrl;
            }

            public String getSmallThumbnailUrl() {
                return smallThumbnailUrl;
            }

            public void setSmallThumbnailUrl(String smallThumbnailUrl) {
                this.smallThumbnailUrl = smallThumbnailUrl;
            }

            public String getReadCount() {
                return readCount;
            }

            public void setReadCount(String readCount) {
                this.readCount = readCount;
            }

            public String getPush() {
                return push;
            }

            public void setPush(String push) {
                this.push = push;
            }

            public String getPageNum() {
                return pageNum;
            }

            public void setPageNum(String pageNum) {
                this.pageNum = pageNum;
            }

            public String getLock() {
                return lock;
            }

            public void setLock(String lock) {
                this.lock = lock;
            }

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }

            public String getUtime() {
                return utime;
            }

            public void setUtime(String utime) {
                this.utime = utime;
            }

            public String getResourceUrl() {
                return resourceUrl;
            }

            public void setResourceUrl(String resourceUrl) {
                this.resourceUrl = resourceUrl;
            }

        }

    }

}
