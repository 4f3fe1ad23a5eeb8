/*
 * Holds a list of topics, each a pid and a title. CommunityModule.DatasBean reuses the nested
 * DatasBean for a post's topic list, so both lists share one shape.
 */
package com.ixranix.community.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Topics a post can be tagged with.
 */
public class CommunityTopic implements Serializable {
    /**
     * Null until setDatas, so callers must check before iterating.
     */
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * One topic.
     */
    public static class DatasBean implements Serializable {
        private String pid;
        private String title;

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
    }
}
