package com.zenletix.module.simpleKnowledge.bean;

import java.io.Serializable;

/** What the server sends for this module: CatalogListBean. */
public class CatalogListBean implements Serializable {
    private java.util.List<DatasBean> datas;

    public java.util.List<DatasBean> getDatas() {
        return datas;
    }


    public static class DatasBean implements java.io.Serializable {
    }
}
