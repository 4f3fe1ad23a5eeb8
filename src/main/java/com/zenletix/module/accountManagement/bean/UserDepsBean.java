/*
 * Holds one department listing: a manager user count, an int flag named isQueryAll and a list of
 * DepData entries, each with an id, a name, a parent id and an order index. After creation only a
 * DepData's id and name can be changed; every other field has a getter only.
 */
package com.zenletix.module.accountManagement.bean;

import java.io.Serializable;

/** What the server sends for this module: UserDepsBean. */
public class UserDepsBean implements Serializable {
    private int managerUserCount;

    public int getManagerUserCount() {
        return managerUserCount;
    }

    private java.util.List<DepData> data;

    public java.util.List<DepData> getData() {
        return data;
    }

    private int isQueryAll;

    public int getIsQueryAll() {
        return isQueryAll;
    }


    /**
     * Both this nested class and the outer bean implement Serializable, so a whole bean and its
     * list can go through Java serialization, provided the list implementation is serializable
     * too.
     */
    public static class DepData implements java.io.Serializable {
        private String ouName;

        public String getOuName() {
            return ouName;
        }

        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOuName(String ouName) {
            this.ouName = ouName;
        }

        private String parentId;

        public String getParentId() {
            return parentId;
        }

        private int orderIndex;

        public int getOrderIndex() {
            return orderIndex;
        }

    }
}
