/*
 * Holds the learner's cards. Each entry carries its type, an id, product, package, plan and
 * knowledge ids, and a swipeOpen flag, which is the only field with a setter. The card manager
 * reads type to name a row and swipeOpen to decide whether its delete button is shown.
 */
package com.zenletix.module.my.bean;

import java.io.Serializable;

/** What the server sends for the "my" screens: MyCard. */
public class MyCard implements Serializable {
    private java.util.List<DatasBean> datas;

    public java.util.List<DatasBean> getDatas() {
        return datas;
    }


    public static class DatasBean implements java.io.Serializable {
        /**
         * Builds an entry whose fields all keep their default values.
         */
        public DatasBean() {
        }

        /** A card of the given type that the learner has not added yet. */
        public DatasBean(int type) {
            this.type = type;
        }

        /**
         * MyInfoCardManagerAdapter reads this to decide whether the row's delete button is
         * visible.
         */
        public boolean isSwipeOpen() {
            return swipeOpen;
        }

        private String id;

        public String getId() {
            return id;
        }

        /**
         * Selects the card's label in MyInfoCardManagerAdapter.cardName. Values 0 to 6 have names,
         * and any other value gets an empty one.
         */
        private int type;

        public int getType() {
            return type;
        }

        /**
         * Starts false for an entry built by either constructor, so a new row's delete button
         * starts hidden.
         */
        private boolean swipeOpen;

        /**
         * The row must be rebound after this call for the delete button to follow the new value.
         */
        public void setSwipeOpen(boolean swipeOpen) {
            this.swipeOpen = swipeOpen;
        }

        private String productLinkH5;

        public String getProductLinkH5() {
            return productLinkH5;
        }

        private String productName;

        public String getProductName() {
            return productName;
        }

        private String packageId;

        public String getPackageId() {
            return packageId;
        }

        private String planId;

        public String getPlanId() {
            return planId;
        }

        private String knowledgeId;

        public String getKnowledgeId() {
            return knowledgeId;
        }

        private int sourceType;

        public int getSourceType() {
            return sourceType;
        }

        private int fileType;

        public int getFileType() {
            return fileType;
        }

        private String userPlanId;

        public String getUserPlanId() {
            return userPlanId;
        }

        private int knowledgeType;

        public int getKnowledgeType() {
            return knowledgeType;
        }

        private String isSupportApp;

        public String getIsSupportApp() {
            return isSupportApp;
        }

    }
}
