package com.zenletix.module.index.bean;

import java.io.Serializable;

/** What the server sends for this module: ColumnItemsBean. */
public class ColumnItemsBean implements Serializable {
    private String name;//名称
    private String remark;//说明

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
