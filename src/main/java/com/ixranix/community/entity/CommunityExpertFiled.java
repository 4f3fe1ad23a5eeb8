/*
 * Holds a list of expertise fields, each an id (pid) and a display name, as a Serializable bean
 * that is filled through its setters and read through its getters.
 */
package com.ixranix.community.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Fields of expertise.
 */
public class CommunityExpertFiled implements Serializable {
    /**
     * Null until setDatas is called, so callers must check before iterating.
     */
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * One field.
     */
    public static class DatasBean implements Serializable {
        private String pid;
        private String name;

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
