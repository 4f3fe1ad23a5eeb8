package com.zenletix.bean.event;

import java.io.Serializable;
import java.util.List;

/**
 * @description: 选课层级
 */
public class EventXuankeSelectknowledge implements Serializable {
    private String catalogId;
    private String parentCatalogId;
    private String catalogName;
    /**
     * The list is stored as passed, not copied, so later changes by the sender are seen here.
     */
    private List<String> datasBeenList;

    /**
     * Argument order is catalogId, parentCatalogId, catalogName, list; the three strings are easy
     * to swap.
     */
    public EventXuankeSelectknowledge(String catalogId, String parentCatalogId, String catalogName, List<String> datasBeenList) {
        this.catalogId = catalogId;
        this.parentCatalogId = parentCatalogId;
        this.catalogName = catalogName;
        this.datasBeenList = datasBeenList;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public List<String> getDatasBeenList() {
        return datasBeenList;
    }

    public void setDatasBeenList(List<String> datasBeenList) {
        this.datasBeenList = datasBeenList;
    }

    public String getParentCatalogId() {
        return parentCatalogId;
    }

    public void setParentCatalogId(String parentCatalogId) {
        this.parentCatalogId = parentCatalogId;
    }
}
