/*
 * Holds one category of the xuanke classification as parsed from JSON: its id, its name and the
 * list of its subcategories in sencondLevel. Each subcategory carries a select flag next to its id
 * and name, so a selection can be kept on the beans themselves while the tree is shown.
 */
package com.zenletix.module.xuanke.bean;

import java.io.Serializable;

/** What the server sends for this module: WeikeClassiTreeBean. */
public class WeikeClassiTreeBean implements Serializable {

    /**
     * A subcategory; select is false unless the parsed data or setSelect sets it.
     */
    public static class SencondLevelBean implements java.io.Serializable {
        private String name;

        public String getName() {
            return name;
        }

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

    
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
}

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private java.util.List<SencondLevelBean> sencondLevel;

    public java.util.List<SencondLevelBean> getSencondLevel() {
        return sencondLevel;
    }

    public void setSencondLevel(java.util.List<SencondLevelBean> sencondLevel) {
        this.sencondLevel = sencondLevel;
    }
}
