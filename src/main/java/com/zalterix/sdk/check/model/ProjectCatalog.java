/*
 * Holds the catalogue as one unpaged list of DatasBean rows. A single row class covers every kind
 * of entry, and the int viewType tells them apart, so fields a kind does not use stay null.
 */
package com.zalterix.sdk.check.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The catalogue of check projects.
 */
public class ProjectCatalog implements Serializable {

    /**
     * Empty by default; setDatas replaces the list by reference.
     */
    private List<DatasBean> datas = new ArrayList<>();

    public List<DatasBean> getDatas() { return datas; }
    public void setDatas(List<DatasBean> datas) { this.datas = datas; }

    /** One project or person of the catalogue; viewType tells which row it is. */
    public static class DatasBean implements Serializable {
        private String pid;
        private String name;
        private String templateName;
        private String headPictureUrl;
        /**
         * Starts at 0, so a row with no viewType set reads as type 0.
         */
        private int viewType;

        public String getPid() { return pid; }
        public void setPid(String pid) { this.pid = pid; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getTemplateName() { return templateName; }
        public void setTemplateName(String templateName) { this.templateName = templateName; }
        public String getHeadPictureUrl() { return headPictureUrl; }
        public void setHeadPictureUrl(String headPictureUrl) { this.headPictureUrl = headPictureUrl; }
        public int getViewType() { return viewType; }
        public void setViewType(int viewType) { this.viewType = viewType; }
    }
}
