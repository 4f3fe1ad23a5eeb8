package com.zalterix.sdk.selector.bean;

import java.io.Serializable;

/**
 * A single row, either a department or a person. Serializable, so any field added later must be
 * serializable too.
 */
public class ItemEntry implements Serializable {
    /**
     * The public field and isDep() read the same flag.
     */
    public boolean isDep;//是否为部门
    private String parentId, id, name;

    private String describe;
    private String headPictureUrl;

    private String userName;//用户名
    private String email;


    /**
     * Package-private, and 0 unless it is set.
     */
    int viewType;//条目类型

    public ItemEntry(String id) {
        this.id = id;
    }

    /**
     * parentId, describe and headPictureUrl stay null.
     */
    public ItemEntry(boolean isDep, String id, String name) {
        this.isDep = isDep;
        this.id = id;
        this.name = name;
    }

    public ItemEntry(boolean isDep, String id, String name,String describe, String headPictureUrl) {
        this.isDep = isDep;
        this.id = id;
        this.name = name;
        this.describe = describe;
        this.headPictureUrl = headPictureUrl;
    }



    /**
     * Note the order: id comes before parentId here.
     */
    public ItemEntry(boolean isDep, String id, String parentId, String name) {
        this.isDep = isDep;
        this.parentId = parentId;
        this.id = id;
        this.name = name;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public boolean isDep() {
        return isDep;
    }

    public void setDep(boolean isDep) {
        this.isDep = isDep;
    }


    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public String getHeadPictureUrl() {
        return headPictureUrl;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setHeadPictureUrl(String headPictureUrl) {
        this.headPictureUrl = headPictureUrl;
    }

    /**
     * Two entries of the same class are equal when their ids are equal.
     */
    @Override
    public boolean equals(Object obj) {
        // Comparing getClass means a subclass instance never equals a plain ItemEntry.
        if(obj == null || getClass() != obj.getClass()){
            return false;
        }
        ItemEntry itemEntry  = (ItemEntry)obj;
        if (itemEntry == null) {
            return false;
        }
        // Two entries with null ids count as equal.
        return this.getId() == null ? itemEntry.getId() == null : this.getId().equals(itemEntry.getId());
    }

    @Override
    public int hashCode() {
        return this.getId() == null ? 0 : this.getId().hashCode();
    }
}
