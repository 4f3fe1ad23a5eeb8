/*
 * Holds the parsed datas list of the hot list, with one DatasBean per person exposing
 * headPictureUrl, cnName, departmentName and weiKeCount as read from the response, in the order
 * the server sends them.
 */
package com.zenletix.module.xuanke.bean;

import java.io.Serializable;

/** What the server sends for this module: WeikeHotMenBean. */
public class WeikeHotMenBean implements Serializable {

    public static class DatasBean implements java.io.Serializable {
        private String headPictureUrl;

        public String getHeadPictureUrl() {
            return headPictureUrl;
        }

        private String cnName;

        public String getCnName() {
            return cnName;
        }

        private String departmentName;

        public String getDepartmentName() {
            return departmentName;
        }

        /**
         * Stays 0 when the response leaves the field out.
         */
        private int weiKeCount;

        public int getWeiKeCount() {
            return weiKeCount;
        }

    }

    private java.util.List<DatasBean> datas;

    public java.util.List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(java.util.List<DatasBean> datas) {
        this.datas = datas;
    }
}
