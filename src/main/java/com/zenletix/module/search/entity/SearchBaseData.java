/*
 * The base of every search row; getItemType gives BaseQuickAdapter's multi-item lists the row
 * type. Both fields are transient, so serialisers that honour the modifier skip them. Subclasses
 * set itemType in their constructors. Only headers built with the two-argument constructor get a
 * searchType other than -1.
 */
package com.zenletix.module.search.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of a search result list. itemType picks the row layout; searchType is the tab (0 all,
 * 1 knowledge, 2 community, 3 moment, 4 lecturer) a section header leads to, -1 for a result row.
 */
public class SearchBaseData implements MultiItemEntity {
    private transient int itemType;
    private transient int searchType = -1;

    public SearchBaseData() {
    }

    public SearchBaseData(int itemType, int searchType) {
        this.itemType = itemType;
        this.searchType = searchType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getSearchType() {
        return searchType;
    }
}
