/*
 * Holds a review as a two-level tree for an expandable multi-type list, plus a third level of
 * plain data. ItemsBean rows report level 0 and type 0. ChildItemsBeanX rows report type 1 and are
 * not expandable, so they are the last level the list can show. ChildItemsBean is not a
 * MultiItemEntity, so check items are data carried by a sub-category row, not rows of their own.
 * All lists start empty and are replaced by reference through their setters.
 */
package com.zalterix.sdk.check.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The review of a shop check: categories (level 0, expandable) with their sub-categories
 * (level 1), each holding its check items and their results.
 */
public class MyShopReviewBean implements Serializable {

    /**
     * One int for the whole review, 0 until set; the items carry no standard of their own.
     */
    private int standard;
    /**
     * Empty by default; setItems replaces the list by reference.
     */
    private List<ItemsBean> items = new ArrayList<>();

    public int getStandard() { return standard; }
    public void setStandard(int standard) { this.standard = standard; }
    public List<ItemsBean> getItems() { return items; }
    public void setItems(List<ItemsBean> items) { this.items = items; }

    /** A category; its sub-categories are its sub items in the list. */
    public static class ItemsBean extends AbstractExpandableItem<ItemsBean.ChildItemsBeanX> implements MultiItemEntity, Serializable {
        private String pid;
        private String name;
        /**
         * The parsed children. The expandable base keeps its own separate sub-item list, filled
         * through addSubItem or setSubItems, so setting only this list adds no rows when the
         * category expands.
         */
        private List<ChildItemsBeanX> childItems = new ArrayList<>();

        public String getPid() { return pid; }
        public void setPid(String pid) { this.pid = pid; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public List<ChildItemsBeanX> getChildItems() { return childItems; }
        public void setChildItems(List<ChildItemsBeanX> childItems) { this.childItems = childItems; }

        /**
         * Level 0 makes categories the outermost rows when the adapter expands or collapses by
         * level.
         */
        @Override
        public int getLevel() {
            return 0;
        }

        /**
         * Type 0 here and type 1 on sub-categories choose the two row layouts, so the two values
         * must stay distinct and match the types the adapter registers.
         */
        @Override
        public int getItemType() {
            return 0;
        }

        /** A sub-category with its check items. */
        public static class ChildItemsBeanX implements MultiItemEntity, Serializable {
            private String pid;
            private String name;
            /**
             * isQualified and goal are text, as they are on the check items; compare codes with
             * equals and parse goal before any sums.
             */
            private String isQualified;
            private String property;
            private String goal;
            /**
             * Empty by default; these items are not a MultiItemEntity, so they serve as data for
             * the sub-category row rather than as rows.
             */
            private List<ChildItemsBean> childItems = new ArrayList<>();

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
            public List<ChildItemsBean> getChildItems() { return childItems; }
            public void setChildItems(List<ChildItemsBean> childItems) { this.childItems = childItems; }

            /**
             * Type 1; this class is not expandable, so a sub-category never opens further in the
             * list.
             */
            @Override
            public int getItemType() {
                return 1;
            }

            /** A check item: its result ("1" passed, "2" failed, "3" not applicable) and score. */
            public static class ChildItemsBean implements Serializable {
                private String pid;
                private String name;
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
    }
}
