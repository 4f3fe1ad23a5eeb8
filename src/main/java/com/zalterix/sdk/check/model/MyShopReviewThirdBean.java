/*
 * Holds a flat list of check items with no tree, under its own types. Its items have the same
 * fields as MyShopReviewBean's ChildItemsBean but are a different class, so moving data between
 * them means copying field by field.
 */
package com.zalterix.sdk.check.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The check items of one sub-category of a review, with their results and scores.
 */
public class MyShopReviewThirdBean implements Serializable {

    private int standard;
    /**
     * Empty by default; setItems replaces the list by reference.
     */
    private List<ItemsBean> items = new ArrayList<>();

    public int getStandard() { return standard; }
    public void setStandard(int standard) { this.standard = standard; }
    public List<ItemsBean> getItems() { return items; }
    public void setItems(List<ItemsBean> items) { this.items = items; }

    /** A check item: its result ("1" passed, "2" failed, "3" not applicable) and score. */
    public static class ItemsBean implements Serializable {
        private String pid;
        private String name;
        /**
         * Text codes: compare with "1", "2" and "3" using equals; goal is also text and must be
         * parsed before any sums.
         */
        private String isQualified;
        private String property;
        private String goal;

        public String getPid() { return pid; }
        public void setPid(String pid) { this.pid = pid; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getIsQualified() { return isQualified; }
        public void setIsQualified(String isQualified) { this.isQualified = isQualified; }
        public String getProperty() { return property; }
        public void setProperty(String property) { this.property = property; }
        public String getGoal() { return goal; }
        public void setGoal(String goal) { this.goal = goal; }
    }
}
