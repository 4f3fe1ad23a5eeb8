package com.zenletix.module.my.bean;

import java.io.Serializable;

/** What the server sends for the "my" screens: MyCollectionBean. */
public class MyCollectionBean implements Serializable {
    private java.util.List<DatasBean> datas;

    public java.util.List<DatasBean> getDatas() {
        return datas;
    }


    public static class DatasBean implements java.io.Serializable {
        private boolean selected;

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        private String createDate;

        public String getCreateDate() {
            return createDate;
        }

        public boolean isSelected() {
            return selected;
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

        private String masterId;

        public String getMasterId() {
            return masterId;
        }

        private int knowledgeType;

        public int getKnowledgeType() {
            return knowledgeType;
        }

        private String isSupportApp;

        public String getIsSupportApp() {
            return isSupportApp;
        }

        private String id;

        public String getId() {
            return id;
        }

    }
}
