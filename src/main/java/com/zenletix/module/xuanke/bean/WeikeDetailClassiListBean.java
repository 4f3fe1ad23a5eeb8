/*
 * Carries the two-level category list of a xuanke detail, with firstLevel entries that each hold
 * their sencondLevel subcategories, together with the first and second catalog ids. Apart from the
 * select flags, the outer class and FirstLevelBean offer no setters, so their fields are filled
 * only by deserialization; the select flags on both levels are the only state callers change after
 * parsing.
 */
package com.zenletix.module.xuanke.bean;

import java.io.Serializable;

/** What the server sends for this module: WeikeDetailClassiListBean. */
public class WeikeDetailClassiListBean implements Serializable {
    /**
     * Null when the response has no firstLevel entry; the getter returns the field itself, so
     * changes made through the list show in this bean.
     */
    private java.util.List<FirstLevelBean> firstLevel;

    public java.util.List<FirstLevelBean> getFirstLevel() {
        return firstLevel;
    }

    private String firstCatalogId;

    public String getFirstCatalogId() {
        return firstCatalogId;
    }

    private String secongCatalogId;

    public String getSecongCatalogId() {
        return secongCatalogId;
    }


    public static class SencondLevelBean implements java.io.Serializable {
        private String name;

        public void setName(String name) {
            this.name = name;
        }

        private boolean select;

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getName() {
            return name;
        }

        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

    }

    public static class FirstLevelBean implements java.io.Serializable {
        private String id;
        private String name;
        private boolean select;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        private java.util.List<SencondLevelBean> sencondLevel;

        public java.util.List<SencondLevelBean> getSencondLevel() {
            return sencondLevel;
        }
    }
}
