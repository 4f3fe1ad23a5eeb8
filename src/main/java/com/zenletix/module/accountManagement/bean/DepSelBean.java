/*
 * Parsed data for selecting a department. It holds a list of entries, each a full name with an
 * ouId. There are only getters, so values come from parsing and nothing here changes them.
 */
package com.zenletix.module.accountManagement.bean;

import java.io.Serializable;

/** What the server sends for this module: DepSelBean. */
public class DepSelBean implements Serializable {

    public static class DatasBean implements java.io.Serializable {
        private String fullName;

        public String getFullName() {
            return fullName;
        }

        private String ouId;

        public String getOuId() {
            return ouId;
        }

    }

    private java.util.List<DatasBean> datas;

    public java.util.List<DatasBean> getDatas() {
        return datas;
    }
}
