/*
 * Holds study hours per date plus a total. Each date entry is built from its date and hours, and
 * its hours can be changed afterwards.
 */
package com.zenletix.module.my.bean;

import java.io.Serializable;

/** What the server sends for the "my" screens: MyStudyTime. */
public class MyStudyTime implements Serializable {
    private java.util.List<DataBean> data;

    public java.util.List<DataBean> getData() {
        return data;
    }

    private int totalHours;

    /**
     * Comes with the data and is never recomputed from the list, so changing an entry's hours
     * leaves this total unchanged.
     */
    public int getTotalHours() {
        return totalHours;
    }


    public static class DataBean implements java.io.Serializable {
        public DataBean(String studyDate, int studyHours) {
            this.studyDate = studyDate;
            this.studyHours = studyHours;
        }

        /**
         * The only mutable field of a date entry; the date stays as constructed.
         */
        public void setStudyHours(int studyHours) {
            this.studyHours = studyHours;
        }

        private String studyDate;

        public String getStudyDate() {
            return studyDate;
        }

        private int studyHours;

        public int getStudyHours() {
            return studyHours;
        }

    }
}
