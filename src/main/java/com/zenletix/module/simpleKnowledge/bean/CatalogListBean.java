/*
 * A serializable catalog list whose datas entries each hold an id and a catalog name. datas has no
 * setter and nothing here assigns it, so getDatas returns null until it is filled.
 */
package com.zenletix.module.simpleKnowledge.bean;

import java.io.Serializable;

/** What the server sends for this module: CatalogListBean. */
public class CatalogListBean implements Serializable {
    private java.util.List<DatasBean> datas;

    public java.util.List<DatasBean> getDatas() {
        return datas;
    }


    public static class DatasBean implements java.io.Serializable {
        private String id;
        private String catalogName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCatalogName() {
            return catalogName;
        }

        public void setCatalogName(String catalogName) {
            this.catalogName = catalogName;
        }
    }
}
