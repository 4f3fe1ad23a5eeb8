/*
 * Models a paged answer of works as nested static classes that mirror the answer's object levels.
 * The outer class holds the status fields and data, OneData holds result, TwoData holds the two
 * work lists, and ThreeData describes one work. Every class only stores and returns what a setter
 * or a deserializer put in, with no checks or conversions. Readers walk getData().getResult() and
 * then pick datas or content by request kind, checking each step for null, since a level that was
 * never set stays null.
 */
package com.zalterix.sdk.xuanke.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of works: data.result.content for the square, tag and own lists, data.result.datas
 * for a search.
 */
public class SquareListBean implements Serializable {

    /**
     * Status, message and mode arrive as raw strings and are never parsed or checked here; a
     * caller that tests for success must compare the string itself.
     */
    private String status;
    private String msg;
    private String mode;
    /**
     * Null until set, so getData().getResult() throws a NullPointerException for an answer that
     * carried no data object; check it first.
     */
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
     * Static nested so it serializes without an enclosing SquareListBean and a deserializer can
     * build it on its own.
     */
    public static class OneData implements Serializable {

        private TwoData result;

        public TwoData getResult() {
            return result;
        }

        public void setResult(TwoData result) {
            this.result = result;
        }

        /**
         * Holds both list fields side by side so one class serves search pages and the other list
         * kinds.
         */
        public static class TwoData implements Serializable {

            /**
             * Only one of datas and content is expected per page, so treat the other as possibly
             * null. Neither list is copied, so a change made through a getter reaches the stored
             * list.
             */
            private List<ThreeData> datas;
            private List<ThreeData> content;

            public List<ThreeData> getDatas() {
                return datas;
            }

            public void setDatas(List<ThreeData> datas) {
                this.datas = datas;
            }

            public List<ThreeData> getContent() {
                return content;
            }

            public void setContent(List<ThreeData> content) {
                this.content = content;
            }

            /**
             * One work on a page. Every field is a String, numbers and flags included, so counts
             * such as praiseCnt must be parsed by the caller, and a value that was never set stays
             * null.
             */
            public static class ThreeData implements Serializable {

                private String id;
                private String title;
                private String desc;
                private String workType;
                private String workUrl;
                /**
                 * islocal, isDefault, isPrivate, lock and push hold whatever text the answer gave;
                 * nothing here maps them to booleans, so compare them as strings.
                 */
                private String islocal;
                private String isDefault;
                private String isPrivate;
                private String lock;
                private String ossNum;
                private String pageNum;
                /**
                 * Integer.parseInt(getPraiseCnt()) throws NumberFormatException when the value is
                 * null or empty, so a caller must guard before parsing this or readCnt.
                 */
                private String praiseCnt;
                private String push;
                private String readCnt;
                private String smallThumbnailUrl;
                /**
                 * Kept as the raw string, with no date format assumed here.
                 */
                private String utime;
                private String version;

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

                public String getIslocal() {
                    return islocal;
                }

                public void setIslocal(String islocal) {
                    this.islocal = islocal;
                }

                public String getIsDefault() {
                    return isDefault;
                }

                public void setIsDefault(String isDefault) {
                    this.isDefault = isDefault;
                }

                public String getIsPrivate() {
                    return isPrivate;
                }

                public void setIsPrivate(String isPrivate) {
                    this.isPrivate = isPrivate;
                }

                public String getLock() {
                    return lock;
                }

                public void setLock(String lock) {
                    this.lock = lock;
                }

                public String getOssNum() {
                    return ossNum;
                }

                public void setOssNum(String ossNum) {
                    this.ossNum = ossNum;
                }

                public String getPageNum() {
                    return pageNum;
                }

                public void setPageNum(String pageNum) {
                    this.pageNum = pageNum;
                }

                public String getPraiseCnt() {
                    return praiseCnt;
                }

                public void setPraiseCnt(String praiseCnt) {
                    this.praiseCnt = praiseCnt;
                }

                public String getPush() {
                    return push;
                }

                public void setPush(String push) {
                    this.push = push;
                }

                public String getReadCnt() {
                    return readCnt;
                }

                public void setReadCnt(String readCnt) {
                    this.readCnt = readCnt;
                }

                public String getSmallThumbnailUrl() {
                    return smallThumbnailUrl;
                }

                public void setSmallThumbnailUrl(String smallThumbnailUrl) {
                    this.smallThumbnailUrl = smallThumbnailUrl;
                }

                public String getUtime() {
                    return utime;
                }

                public void setUtime(String utime) {
                    this.utime = utime;
                }

                public String getVersion() {
                    return version;
                }

                public void setVersion(String version) {
                    this.version = version;
                }

            }

        }

    }

}
