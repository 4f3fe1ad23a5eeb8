package com.zenletix.module.simpleKnowledge.bean;

import java.io.Serializable;

/**
 * Query parameters for a knowledge list request. Every field is a String, including the paging
 * values limit and offset, so callers must turn numbers into text themselves. Fields that are
 * never set stay null.
 */
public class KnowledgePresenterBean implements Serializable {
    /**
     * A fixed id keeps serialized instances readable after compatible field changes. Changing it
     * makes earlier serialized forms fail to load.
     */
    private static final long serialVersionUID = 2250122747450543607L;

    private String sort;//排序类型
    private String sortType;
    /**
     * Read together with offset, one request covers items offset up to offset + limit - 1.
     */
    private String limit;//每页数量
    private String offset;//偏移量
    private String title;//搜索=知识标题
    private String knowledgeCatalogId;//目录id
    private String knowledgeType;//知识类型
    private String selectOther;
    private String isOnlyNowCatalog;//是否只查询目录ID自己的数据
    private String isShowHide;//是否显示隐藏的
    private String pmType;
    private String fileType;
    private String needCollection;
    private String needSupport;
    private String isSearch;//是否是搜索

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getKnowledgeCatalogId() {
        return knowledgeCatalogId;
    }

    public void setKnowledgeCatalogId(String knowledgeCatalogId) {
        this.knowledgeCatalogId = knowledgeCatalogId;
    }

    public String getKnowledgeType() {
        return knowledgeType;
    }

    public void setKnowledgeType(String knowledgeType) {
        this.knowledgeType = knowledgeType;
    }

    public String getSelectOther() {
        return selectOther;
    }

    public void setSelectOther(String selectOther) {
        this.selectOther = selectOther;
    }

    public String getIsOnlyNowCatalog() {
        return isOnlyNowCatalog;
    }

    public void setIsOnlyNowCatalog(String isOnlyNowCatalog) {
        this.isOnlyNowCatalog = isOnlyNowCatalog;
    }

    public String getIsShowHide() {
        return isShowHide;
    }

    public void setIsShowHide(String isShowHide) {
        this.isShowHide = isShowHide;
    }

    public String getPmType() {
        return pmType;
    }

    public void setPmType(String pmType) {
        this.pmType = pmType;
    }

    public String getNeedCollection() {
        return needCollection;
    }

    public void setNeedCollection(String needCollection) {
        this.needCollection = needCollection;
    }

    public String getNeedSupport() {
        return needSupport;
    }

    public void setNeedSupport(String needSupport) {
        this.needSupport = needSupport;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public String getIsSearch() {
        return isSearch;
    }

    public void setIsSearch(String isSearch) {
        this.isSearch = isSearch;
    }

}
