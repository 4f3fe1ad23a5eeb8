/*
 * Carries one page of moments as parsed data, each item keeping only a moment's id, title, type,
 * creation time and media.
 */
package com.ixranix.justmoment.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A page of one user's moments.
 */
public class MomentListModule implements Serializable {
    /**
     * Null until setDatas is called, not an empty list, so a page with no items must be checked
     * before iterating.
     */
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * One moment of the list.
     */
    public static class DatasBean implements Serializable {
        private String pid;
        private String title;
        /**
         * Reads 0, the int default, when never set.
         */
        private int type;
        private String createTime;
        /**
         * Reuses the feed's media item type, so a moment's pictures and video read the same here
         * as in MomentModule.
         */
        private List<MomentModule.DatasBean.ContentsBean> contents;

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public List<MomentModule.DatasBean.ContentsBean> getContents() {
            return contents;
        }

        public void setContents(List<MomentModule.DatasBean.ContentsBean> contents) {
            this.contents = contents;
        }
    }
}
