/*
 * Holds a list of mall courses, each with a product name, an H5 product link, a logo URL and a
 * file type string. Entries offer getters only.
 */
package com.zenletix.module.my.bean;

import java.io.Serializable;

/** What the server sends for the "my" screens: MyMallCourse. */
public class MyMallCourse implements Serializable {
    private java.util.List<DatasBean> datas;

    public java.util.List<DatasBean> getDatas() {
        return datas;
    }


    public static class DatasBean implements java.io.Serializable {
        private String productName;

        public String getProductName() {
            return productName;
        }

        private String productLinkH5;

        public String getProductLinkH5() {
            return productLinkH5;
        }

        private String logoUrl;

        public String getLogoUrl() {
            return logoUrl;
        }

        /**
         * A string here, as in the favourites and history entries, but an int in MyCard.
         */
        private String fileType;

        public String getFileType() {
            return fileType;
        }

    }
}
