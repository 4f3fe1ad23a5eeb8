package com.zalterix.sdk.check.model;

import java.io.Serializable;
import java.util.List;

/**
 * appealStatus is an int here but a String in CheckDataModel, so copying it between them needs a
 * conversion.
 */
public class CheckAppealBean implements Serializable  {

    private String reexamineResult;
    private int appealStatus;
    /**
     * No initializer: items stays null until setItems is called, so check for null before
     * iterating.
     */
    private List<ItemsBean> items;

    public String getReexamineResult() {
        return reexamineResult;
    }

    public void setReexamineResult(String reexamineResult) {
        this.reexamineResult = reexamineResult;
    }

    public int getAppealStatus() {
        return appealStatus;
    }

    public void setAppealStatus(int appealStatus) {
        this.appealStatus = appealStatus;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * Must stay Serializable, because items are written out along with the enclosing bean.
     */
    public static class ItemsBean implements Serializable {

        private String name;
        private String property;
        private String isQualified;
        private String pid;
        private String appealExplain;
        /**
         * A single String here, while CheckDataModel keeps appeal files as a list of PicInfoModel.
         */
        private String appealFiles;
        private int type;
        /**
         * An int, so it reads 0 until set, and an unset value looks the same as a real 0.
         */
        private int haveCotent;

        public int getHaveCotent() {
            return haveCotent;
        }

        public void setHaveCotent(int haveCotent) {
            this.haveCotent = haveCotent;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getProperty() {
            return property;
        }

        public void setProperty(String property) {
            this.property = property;
        }

        public String getIsQualified() {
            return isQualified;
        }

        public void setIsQualified(String isQualified) {
            this.isQualified = isQualified;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getAppealExplain() {
            return appealExplain;
        }

        public void setAppealExplain(String appealExplain) {
            this.appealExplain = appealExplain;
        }

        public String getAppealFiles() {
            return appealFiles;
        }

        public void setAppealFiles(String appealFiles) {
            this.appealFiles = appealFiles;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
