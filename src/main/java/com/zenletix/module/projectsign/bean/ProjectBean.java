/*
 * Holds one server reply for a list of projects: datas, where each DatasBean carries a project's
 * picture, name, price, sign-up and project dates, seat counts, status and id. No field has a
 * setter, so the app only reads these values. Serializable lets the beans travel in an Intent or a
 * Bundle.
 */
package com.zenletix.module.projectsign.bean;

import java.io.Serializable;

/** What the server sends for this module: ProjectBean. */
public class ProjectBean implements Serializable {

    /**
     * One project of the list. Its dates stay as the server's strings and are never parsed here,
     * so any comparison or display format must parse them first.
     */
    public static class DatasBean implements java.io.Serializable {
        private String imgeUrl;

        public String getImgeUrl() {
            return imgeUrl;
        }

        private String name;

        public String getName() {
            return name;
        }

        private int price;

        public int getPrice() {
            return price;
        }

        private int applyTimeMethod;

        public int getApplyTimeMethod() {
            return applyTimeMethod;
        }

        private String projectStartDate;

        public String getProjectStartDate() {
            return projectStartDate;
        }

        private String applyStartDate;

        public String getApplyStartDate() {
            return applyStartDate;
        }

        private String projectEndDate;

        public String getProjectEndDate() {
            return projectEndDate;
        }

        private String applyEndDate;

        public String getApplyEndDate() {
            return applyEndDate;
        }

        private int maxUserCount;

        public int getMaxUserCount() {
            return maxUserCount;
        }

        private int attendUserCount;

        public int getAttendUserCount() {
            return attendUserCount;
        }

        private int status;

        public int getStatus() {
            return status;
        }

    
        private String id;

        public String getId() {
            return id;
        }
}

    /**
     * The field starts as null and nothing here sets it, so it stays null unless the reply fills
     * it; check it before iterating.
     */
    private java.util.List<DatasBean> datas;

    public java.util.List<DatasBean> getDatas() {
        return datas;
    }
}
