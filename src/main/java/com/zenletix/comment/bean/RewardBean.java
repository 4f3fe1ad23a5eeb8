/*
 * Models one page of rewarders as a list of DatasBean entries, each naming a user with their
 * points and a date.
 */
package com.zenletix.comment.bean;

import java.util.List;

/**
 * One page of the people who rewarded a knowledge's contributor.
 */
public class RewardBean {
    /**
     * Null until set.
     */
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /** One reward: who gave it (name, picture), how many points, and when. */
    public static class DatasBean {
        /**
         * The entry has getters only, so the code shown cannot change it once it is built.
         */
        private String userId;
        private String cnName;
        private String headPictureUrl;
        private int points;
        /**
         * Kept as text and shown as it is, with no parsing.
         */
        private String createDate;

        public String getUserId() {
            return userId;
        }

        public String getCnName() {
            return cnName;
        }

        public String getHeadPictureUrl() {
            return headPictureUrl;
        }

        public int getPoints() {
            return points;
        }

        public String getCreateDate() {
            return createDate;
        }
    }
}
