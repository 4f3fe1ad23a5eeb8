/*
 * Groups plates under their community. Each DatasBean carries a community name and a list of
 * CatalogsBean, which inherit every field and accessor of CommunityCommonPlate.DatasBean and add
 * none of their own.
 */
package com.ixranix.community.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Plates grouped by community (two-level plate list).
 */
public class CommunityPlateSecond implements Serializable {
    /**
     * Null until setDatas.
     */
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * One community and its plates.
     */
    public static class DatasBean implements Serializable {
        private String communityName;
        /**
         * Null until setCatalogs, so code that walks every community must skip communities whose
         * list is null.
         */
        private List<CatalogsBean> catalogs;

        public String getCommunityName() {
            return communityName;
        }

        public void setCommunityName(String communityName) {
            this.communityName = communityName;
        }

        public List<CatalogsBean> getCatalogs() {
            return catalogs;
        }

        public void setCatalogs(List<CatalogsBean> catalogs) {
            this.catalogs = catalogs;
        }

        /**
         * One plate of the community.
         */
        public static class CatalogsBean extends CommunityCommonPlate.DatasBean {
        }
    }
}
