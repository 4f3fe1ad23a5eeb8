package com.zenletix.module.index.bean;

import java.io.Serializable;

/** What the server sends for this module: GrowthCollegeBean. */
public class GrowthCollegeBean implements Serializable {

    public static class ContentsBean implements java.io.Serializable {
        private String title;

        public String getTitle() {
            return title;
        }

        private String readCount;

        public String getReadCount() {
            return readCount;
        }

        private java.util.List<Object> groups;

        public java.util.List<Object> getGroups() {
            return groups;
        }

        private java.util.List<Object> coverUrls;

        public java.util.List<Object> getCoverUrls() {
            return coverUrls;
        }

    }
}
