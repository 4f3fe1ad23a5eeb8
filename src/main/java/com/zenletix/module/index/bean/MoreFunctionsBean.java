package com.zenletix.module.index.bean;

import java.io.Serializable;

/** What the server sends for this module: MoreFunctionsBean. */
public class MoreFunctionsBean implements Serializable {
    private java.util.List<Object> datas;

    public java.util.List<Object> getDatas() {
        return datas;
    }

}
