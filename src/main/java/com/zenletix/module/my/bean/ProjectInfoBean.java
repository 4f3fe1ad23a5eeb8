package com.zenletix.module.my.bean;

import java.io.Serializable;

/** What the server sends for the "my" screens: ProjectInfoBean. */
public class ProjectInfoBean implements Serializable {
    private java.util.List<Object> datas;

    public java.util.List<Object> getDatas() {
        return datas;
    }

}
