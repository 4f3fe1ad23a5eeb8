package com.zenletix.module.xuanke.bean;

import java.io.Serializable;

/** What the server sends for this module: XuankeZenleTixBean. */
public class XuankeZenleTixBean implements Serializable {
    private String data;

    public String getData() {
        return data;
    }

}
