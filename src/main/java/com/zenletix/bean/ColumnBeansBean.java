package com.zenletix.bean;

import com.zenletix.module.index.bean.ColumnItemsBean;

import java.util.List;

/**
 * Plain bean for one column entry, filled by JSON mapping, with its items in columnItems.
 */
public class ColumnBeansBean {

    private int autoModel;
    private int courseCount;
    private String id;
    private String knowledgeCatalogIds;
    private String knowledgeCatalogNames;
    private String name;
    private int orderIndex;
    private int template;
    private int rule;
    private List<ColumnItemsBean> columnItems;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getTemplate() {
        return template;
    }

    public void setTemplate(int template) {
        this.template = template;
    }

    public int getAutoModel() {
        return autoModel;
    }

    public void setAutoModel(int autoModel) {
        this.autoModel = autoModel;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public int getRule() {
        return rule;
    }

    public void setRule(int rule) {
        this.rule = rule;
    }

    public int getCourseCount() {
        return courseCount;
    }

    public void setCourseCount(int courseCount) {
        this.courseCount = courseCount;
    }

    /**
     * Declared to return Object although the field is a String, so callers must cast or call
     * toString.
     */
    public Object getKnowledgeCatalogIds() {
        return knowledgeCatalogIds;
    }

    public void setKnowledgeCatalogIds(String knowledgeCatalogIds) {
        this.knowledgeCatalogIds = knowledgeCatalogIds;
    }

    /**
     * Same as getKnowledgeCatalogIds: Object return type over a String field.
     */
    public Object getKnowledgeCatalogNames() {
        return knowledgeCatalogNames;
    }

    public void setKnowledgeCatalogNames(String knowledgeCatalogNames) {
        this.knowledgeCatalogNames = knowledgeCatalogNames;
    }

    public List<ColumnItemsBean> getColumnItems() {
        return columnItems;
    }

    public void setColumnItems(List<ColumnItemsBean> columnItems) {
        this.columnItems = columnItems;
    }
}
