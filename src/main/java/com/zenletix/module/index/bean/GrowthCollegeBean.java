/*
 * Mirrors a nested response: the outer object holds a list of ContentsBean, each with a title,
 * readCount, a cover address list, a url and a list of GroupsBean names. Every type is
 * Serializable, so the whole tree can go in a Bundle.
 */
package com.zenletix.module.index.bean;

import java.io.Serializable;

/** What the server sends for this module: GrowthCollegeBean. */
public class GrowthCollegeBean implements Serializable {

    public static class GroupsBean implements java.io.Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class ContentsBean implements java.io.Serializable {
        private String title;

        public String getTitle() {
            return title;
        }

        private String readCount;

        public String getReadCount() {
            return readCount;
        }

        private java.util.List<GroupsBean> groups;

        public java.util.List<GroupsBean> getGroups() {
            return groups;
        }

        private java.util.List<String> coverUrls;

        public java.util.List<String> getCoverUrls() {
            return coverUrls;
        }

    
    /**
     * Despite its indentation, this field and getUrl belong to ContentsBean, whose closing brace
     * comes right after them.
     */
    private String url;

    public String getUrl() {
        return url;
    }
}

    private java.util.List<ContentsBean> contents;

    public java.util.List<ContentsBean> getContents() {
        return contents;
    }
}
